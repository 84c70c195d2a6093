/*
 * Shows a grid of random images from ImageRepository with swipe-to-refresh. onCreateView builds
 * the views, the repository and the grid, and hooks RandomRefreshListener to the swipe container.
 * Each pull calls loadImages, which fetches a fresh list, stops the spinner and binds a new
 * ImageAdapter. The span lookup reads the images field on each call, so it follows the list last
 * assigned by loadImages.
 */
package app.ui;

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

public class RandomImageFragment extends Fragment {
    public ImageRepository db;
    public WallpaperMainActivity activity;
    public ArrayList<ImageModel> images = new ArrayList<>();
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public SwipeRefreshLayout swipeContainer;
    public TextView txtNoCategory;

    public RandomImageFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.random_image_fragment, container, false);
        // loadImages uses db, swipeContainer, txtNoCategory and recyclerView, so it can only run
        // after onCreateView has set them here.
        this.db = new ImageRepository(this.requireContext());
        this.activity = (WallpaperMainActivity) getActivity();
        this.txtNoCategory = view.findViewById(R.id.txtNoCategory);
        this.recyclerView = view.findViewById(R.id.image_recylerview);
        this.gridLayoutManager = new GridLayoutManager();
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        this.swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeContainer.setOnRefreshListener(new RandomRefreshListener(this));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // An ImageModel takes one span. Any other entry, including null because instanceof
                // is false for null, takes three.
                return RandomImageFragment.this.images.get(position) instanceof ImageModel ? 1 : 3;
            }
        });
        return view;
    }

    /**
     * The spinner is stopped only after getRandomImages returns. If that call throws,
     * RandomRefreshListener catches the exception and the spinner keeps running.
     */
    public final void loadImages() {
        this.images = this.db.getRandomImages();
        this.swipeContainer.setRefreshing(false);
        // On null or empty, the message is shown, and an empty list is bound in place of the last
        // load's adapter.
        if (this.images == null || this.images.size() <= 0) {
            this.txtNoCategory.setVisibility(View.VISIBLE);
            this.recyclerView.setAdapter(new ImageAdapter(this.activity, new ArrayList<>()));
            return;
        }
        this.txtNoCategory.setVisibility(View.GONE);
        this.recyclerView.setAdapter(new ImageAdapter(this.activity, this.images));
    }
}
