/*
 * Handles the image list request made by SearchTagImageActivity: it always hides the progress bar,
 * then shows the results or the empty-state text. A failed request shows the empty-state text. On
 * a response, a body whose status is true replaces activity.imageModels with a new list of its
 * data. A null body, which an unsuccessful HTTP status gives, or a false status keeps the earlier
 * list, so older results can still be shown.
 */
package app.ads;

import android.view.View;

import com.prisanex.christianwallpaper.SearchTagImageActivity;
import com.prisanex.christianwallpaper.models.ImageMainModel;
import com.prisanex.christianwallpaper.models.ImageModel;

import app.adapters.ImageAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class SearchTagImageCallback implements Callback<ImageMainModel> {
    public final SearchTagImageActivity activity;

    public SearchTagImageCallback(SearchTagImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ImageMainModel> call, Throwable t) {
        SearchTagImageActivity searchTagImageActivity = this.activity;
        searchTagImageActivity.progressBar.setVisibility(View.GONE);
        searchTagImageActivity.noCategoryText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {
        ImageMainModel imageMainModel = response.body();
        if (imageMainModel != null && imageMainModel.isStatus()) {
            this.activity.imageModels = new ArrayList<>();
            this.activity.imageModels.addAll(imageMainModel.getData());
        }
        SearchTagImageActivity searchTagImageActivity = this.activity;
        searchTagImageActivity.progressBar.setVisibility(View.GONE);
        ArrayList<ImageModel> arrayList = searchTagImageActivity.imageModels;
        // A missing list and an empty one both count as no results. For example, a true status
        // with an empty data array shows the empty-state text.
        if (arrayList == null || arrayList.size() <= 0) {
            searchTagImageActivity.noCategoryText.setVisibility(View.VISIBLE);
            return;
        }
        searchTagImageActivity.noCategoryText.setVisibility(View.GONE);
        // A new adapter is made on each success, so the list shown always matches imageModels.
        ImageAdapter imageAdapter = new ImageAdapter(searchTagImageActivity, searchTagImageActivity.imageModels);
        searchTagImageActivity.recyclerView.setAdapter(imageAdapter);
    }
}
