/*
 * Feeds a list of image models into a RecyclerView. Each row inflates the image list item layout,
 * loads the model's thumbnail with Glide into the holder's image view, and attaches an
 * AdClickListener for its position. The adapter keeps the list reference and host it was given, so
 * the item count and bound rows follow that list.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.models.ImageModel;

import app.ads.AdLoaderActivity;
import app.holders.ImageViewHolder;

import java.io.File;
import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The host is stored as AppCompatActivity; AdClickListener later checks its concrete type to
     * decide which activity to drive.
     */
    public ImageAdapter(AdLoaderActivity host, ArrayList<ImageModel> images) {
        this.host = host;this.images = images;
    }

    public AppCompatActivity host;
    public ArrayList<ImageModel> images;

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_item,
            parent, false);

        // Every row uses the same view type, so viewType is ignored.
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder instances.
        ImageViewHolder imgHolder = (ImageViewHolder) holder;
        ImageModel imageModel = images.get(position);
        Uri uri;
        if (imageModel.getThumb().contains("http"))
            uri = Uri.parse(imageModel.getThumb());
        else
            uri = Uri.fromFile(new File(imageModel.getThumb()));

        AppCompatActivity activity = host;
        // host is a public mutable field that can be cleared after construction, and a null host
        // fails here before Glide is called.
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // Requests made through this manager are tied to the activity's lifecycle.
        RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
        RequestBuilder<Drawable> request = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(uri);
        // CENTER_OUTSIDE downsamples so the decoded image still covers the view, and CenterCrop
        // trims the overflow; dontAnimate skips the crossfade on recycled rows.
        request.transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop()).dontAnimate().into(imgHolder.imageView);
        // Holders are reused, so each bind replaces the listener with the position it is bound to.
        imgHolder.itemView.setOnClickListener(new AdClickListener(this,position));
    }
}
