package app.ads;

import com.prisanex.christianwallpaper.SearchTagImageActivity;
import com.prisanex.christianwallpaper.models.ImageMainModel;
import com.prisanex.christianwallpaper.models.ImageModel;

import app.adapters.ImageAdapter;

import ia.c0_2;

import java.util.ArrayList;

/**
 * Fills the search results from the response and shows either the image adapter or the
 * empty-result text.
 */
public final class SearchTagImageCallback implements ia.d_2<ImageMainModel> {
    public final SearchTagImageActivity activity;

    public SearchTagImageCallback(SearchTagImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ia.b_2<ImageMainModel> call, Throwable t) {
        SearchTagImageActivity searchTagImageActivity = this.activity;
        searchTagImageActivity.progressBar.setVisibility(8);
        searchTagImageActivity.noCategoryText.setVisibility(0);
    }

    @Override
    public final void b(ia.b_2<ImageMainModel> call, c0_2<ImageMainModel> response) {
        ImageMainModel imageMainModel = response.b;
        // A failed or false-status response keeps whatever imageModels the activity already had.
        if (imageMainModel != null && imageMainModel.isStatus()) {
            this.activity.imageModels = new ArrayList<>();
            this.activity.imageModels.addAll(imageMainModel.getData());
        }
        SearchTagImageActivity searchTagImageActivity = this.activity;
        searchTagImageActivity.progressBar.setVisibility(8);
        ArrayList<ImageModel> arrayList = searchTagImageActivity.imageModels;
        // A null or empty list shows noCategoryText, and no adapter is set.
        if (arrayList == null || arrayList.size() <= 0) {
            searchTagImageActivity.noCategoryText.setVisibility(0);
            return;
        }
        searchTagImageActivity.noCategoryText.setVisibility(8);
        ImageAdapter imageAdapter = new ImageAdapter(searchTagImageActivity, searchTagImageActivity.imageModels);
        searchTagImageActivity.recyclerView.setAdapter(imageAdapter);
    }
}
