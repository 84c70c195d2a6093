/*
 * Shows rows of the recent table from the ImageRepository database as a grid with
 * swipe-to-refresh. onCreateView creates the repository and views and attaches
 * RecentRefreshListener. Each pull runs loadImages, which queries the table, maps every row to an
 * ImageModel, stops the spinner and binds a new ImageAdapter. loadImages uses fields that are all
 * set in onCreateView, so it has to run after it.
 */
package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RecentImageFragment extends Fragment {
    public ImageRepository db;
    public WallpaperMainActivity activity;
    public ArrayList<ImageModel> images;
    public RecyclerView recentRecylerview;
    public SwipeRefreshLayout swipeContainer;
    public TextView txtNoCategory;

    public RecentImageFragment() {
    }

    public final void loadImages() {
        ArrayList<ImageModel> list = new ArrayList<>();
        // A readable database is opened on each load and closed again at the end of the block, so
        // no handle is kept between loads.
        SQLiteDatabase readableDatabase = this.db.dbHelper.getReadableDatabase();
        if (readableDatabase != null) {
            // Highest id first, capped at 200 rows. For example, with ids 1 to 250, rows 250 down
            // to 51 are returned.
            Cursor cursor = readableDatabase.rawQuery("select * from recent order by id desc limit 200", null);
            // moveToFirst is false on an empty cursor, so zero rows skip the loop and leave list
            // empty.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
                    // That happens before setRefreshing(false), so RecentRefreshListener catches
                    // it and the spinner stays on.
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
                    String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                    String auther = cursor.getString(cursor.getColumnIndexOrThrow("auther"));
                    String sources = cursor.getString(cursor.getColumnIndexOrThrow("sources"));
                    String licence = cursor.getString(cursor.getColumnIndexOrThrow("licence"));
                    String updateAt = cursor.getString(cursor.getColumnIndexOrThrow("update_at"));
                    ImageModel imageModel = new ImageModel();
                    imageModel.setId(id);
                    imageModel.setImage(image);
                    imageModel.setThumb(thumb);
                    imageModel.setTag(tag);
                    imageModel.setAuther(auther);
                    imageModel.setSources(sources);
                    imageModel.setLicence(licence);
                    imageModel.setUpdate_at(updateAt);
                    list.add(imageModel);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            readableDatabase.close();
        }
        // When readableDatabase is null, list stays empty and the no-content message is shown.
        this.images = list;
        this.swipeContainer.setRefreshing(false);
        // On empty, only the message is shown, and any adapter bound by an earlier load stays on
        // the grid.
        if (this.images == null || this.images.size() <= 0) {
            this.txtNoCategory.setVisibility(View.VISIBLE);
            return;
        }
        this.txtNoCategory.setVisibility(View.GONE);
        this.recentRecylerview.setAdapter(new ImageAdapter(this.activity , this.images));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        View rootView = LayoutInflater.from(this.getActivity()).inflate(R.layout.recent_views_fragment, null);
        this.activity = (WallpaperMainActivity) this.getActivity();
        this.db = new ImageRepository(this.requireContext());
        this.txtNoCategory =  rootView.findViewById(R.id.txtNoCategory);
        this.recentRecylerview = rootView.findViewById(R.id.image_recent_recylerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        this.recentRecylerview.setLayoutManager(gridLayoutManager);
        this.swipeContainer = rootView.findViewById(R.id.swipeContainer);
        this.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.swipeContainer.setOnRefreshListener(new RecentRefreshListener(this));
        return rootView;
    }
}
