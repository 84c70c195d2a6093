/*
 * Shows up to 200 rows of the images table, the cache that HomeFragment.fetchPage fills and clears
 * on each new day, as a grid, with a fallback text when there are none. onCreateView only builds
 * the views, opens an ImageRepository and attaches a LatestRefreshListener; it does not call
 * loadLatest. loadLatest maps each cursor row to an ImageModel, stores the list in imageList and
 * binds a new ImageAdapter over it.
 */
package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ImageAdapter;
import app.db.ImageRepository;

import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.ImageModel;

import java.util.ArrayList;

public class LatestFragment extends Fragment {
    /**
     * These three view fields are set in onCreateView; loadLatest uses all of them, so it needs
     * onCreateView to have run first.
     */
    public RecyclerView recyclerView;
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Null until the first loadLatest call, then replaced by a new list on each call.
     */
    public ArrayList<ImageModel> imageList;
    public ImageRepository dbHelper;
    public WallpaperMainActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.latest_images_fragment, null);
        activity = (WallpaperMainActivity) getActivity();
        dbHelper = new ImageRepository(requireContext());

        ProgressBar progressBar = view.findViewById(R.id.my_progressBar);
        emptyText = view.findViewById(R.id.txtNoCategory);
        recyclerView = view.findViewById(R.id.image_latest_recylerview);
        GridLayoutManager layoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        swipeRefresh = view.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The listener's onRefresh is what calls loadLatest, so the grid fills on the first pull.
        swipeRefresh.setOnRefreshListener(new LatestRefreshListener(this));

        return view;
    }

    public final void loadLatest() {
        // Read up to 200 cached images, newest first
        ArrayList<ImageModel> images = new ArrayList<>();
        SQLiteDatabase db = dbHelper.dbHelper.getReadableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from images order by id desc limit 200", null);
            // An empty images table skips the loop and leaves images empty, so the else branch
            // below runs.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                    // so the images table must have all eight columns read here.
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
                    String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                    String auther = cursor.getString(cursor.getColumnIndexOrThrow("auther"));
                    String sources = cursor.getString(cursor.getColumnIndexOrThrow("sources"));
                    String licence = cursor.getString(cursor.getColumnIndexOrThrow("licence"));
                    String updateAt = cursor.getString(cursor.getColumnIndexOrThrow("update_at"));
                    ImageModel model = new ImageModel();
                    model.setId(id);
                    model.setImage(image);
                    model.setThumb(thumb);
                    model.setTag(tag);
                    model.setAuther(auther);
                    model.setSources(sources);
                    model.setLicence(licence);
                    model.setUpdate_at(updateAt);
                    images.add(model);
                    cursor.moveToNext();
                }
            }
            // The cursor and database are closed only inside the null check, after the loop has
            // finished with the cursor.
            cursor.close();
            db.close();
        }
        imageList = images;

        // The spinner stops on both branches, including when no rows were read.
        swipeRefresh.setRefreshing(false);
        if (imageList != null && imageList.size() > 0) {
            emptyText.setVisibility(View.GONE);
            ImageAdapter cap = new ImageAdapter(activity, imageList);
            recyclerView.setAdapter(cap);
        } else {
            // The empty list is bound too, so a previous grid does not stay under the empty text.
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new ImageAdapter(activity, imageList));
        }
    }
}
