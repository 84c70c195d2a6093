/*
 * Shows the rows of the favorite table as a grid of ImageAdapter items, with a text view shown in
 * its place when there are none. onCreateView builds the views, opens an ImageRepository and
 * attaches a FavoritesRefreshListener to the swipe layout before making the first loadFavorites
 * call. loadFavorites reads through the repository's inner database helper and maps each cursor
 * row to an ImageModel. It binds a new adapter on every call, so no list or adapter from an
 * earlier load is reused. Every load relies on fields that onCreateView sets, so it cannot run
 * before the view exists.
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

/**
 * Lists saved favorites from the local database. onCreateView loads them, and a pull to refresh
 * loads them again.
 */
public class FavoritesFragment extends Fragment {
    /**
     * These three view fields are set in onCreateView and stay null before it runs; loadFavorites
     * uses all of them.
     */
    public RecyclerView recyclerView;
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced with a new list on every loadFavorites call; the adapter bound at the end of that
     * call is built over this same list.
     */
    public ArrayList<ImageModel> imageList;
    public ImageRepository dbHelper;
    public WallpaperMainActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.favorites_image_fragment, null);
        activity = (WallpaperMainActivity) getActivity();
        dbHelper = new ImageRepository(requireContext());
        emptyText = view.findViewById(R.id.txtNoCategory);
        recyclerView = view.findViewById(R.id.image_favorite_recylerview);
        GridLayoutManager layoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = view.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Registered before the first load, so each later pull runs loadFavorites again through
        // the listener.
        swipeRefresh.setOnRefreshListener(new FavoritesRefreshListener(this));
        loadFavorites();

        return view;
    }

    /**
     * Runs on the thread that calls it, the UI thread from onCreateView or the refresh callback,
     * and does both the SQLite query and the view updates there.
     */
    public final void loadFavorites() {
        imageList = new ArrayList<>();

        // Read up to 200 favorites, newest first
        ArrayList<ImageModel> images = new ArrayList<>();
        SQLiteDatabase db = dbHelper.dbHelper.getReadableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from favorite order by id desc limit 200", null);
            // getCount is checked first, so an empty table skips the loop, leaves images empty and
            // leads to the empty-text branch below.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                    // so all eight columns read here must exist in the favorite table.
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
            // The cursor is closed before the database, and both are closed only when db was
            // non-null.
            cursor.close();
            db.close();
        }
        imageList = images;

        // The spinner is stopped on both branches, including when the table is empty.
        swipeRefresh.setRefreshing(false);
        if (imageList != null && imageList.size() > 0) {
            emptyText.setVisibility(View.GONE);
            ImageAdapter cap = new ImageAdapter(activity, imageList);
            recyclerView.setAdapter(cap);
        } else {
            // The empty list is bound too, so items from an earlier load leave the screen.
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new ImageAdapter(activity, imageList));
        }
    }
}
