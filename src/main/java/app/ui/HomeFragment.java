/*
 * Keeps a local SQLite cache of images from a paged web API and shows a random set of the cached
 * rows in a grid. loadImages chooses between showing the cache and calling loadNextPage, which
 * reads the stored page info to pick a page for fetchPage. fetchPage shows a HUD and requests that
 * page with Retrofit. In the response callback it writes the images and the new page info to the
 * database, then calls showCachedImages. Each stored image is stamped with today's date, and that
 * stamp decides both whether the cache counts as current and when the images table is cleared.
 */
package app.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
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

import com.kaopiz.kprogresshud.KProgressHUD;
import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.ImageMainModel;
import com.prisanex.christianwallpaper.models.ImageModel;
import com.prisanex.christianwallpaper.models.PageModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ImageApi;
import app.api.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Starts empty and is replaced in showCachedImages. The span lookup reads this field at layout
     * time, so it must be the same list that the current adapter holds.
     */
    public ArrayList<ImageModel> imageList = new ArrayList<>();
    public WallpaperMainActivity activity;
    /**
     * Holds the HUD from the most recent fetchPage call; both response callbacks read this field
     * at the time they run.
     */
    public KProgressHUD progressDialog;
    public ImageRepository dbHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_image_fragment, container, false);
        dbHelper = new ImageRepository(requireContext());
        activity = (WallpaperMainActivity) getActivity();
        emptyText = view.findViewById(R.id.txtNoCategory);

        GridLayoutManager layoutManager = (gridLayoutManager = new GridLayoutManager());
        recyclerView = view.findViewById(R.id.image_recylerview);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefresh = view.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));

        // An ImageModel entry takes one span; a null entry fails the instanceof test and takes
        // three. The position must be a valid index into imageList, or get throws
        // IndexOutOfBoundsException.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                int i = 1;
                if (!(imageList.get(position) instanceof ImageModel)) {
                    i = 3;
                }
                return i;
            }
        });
        // Loads on creation, as the favorites screen does; the latest screen waits for a pull to
        // refresh.
        loadImages();
        return view;
    }

    /**
     * Fetches the next page,
     * OR shows cached data if all pages are loaded,
     * OR fetches the first page if no page info is stored.
     */
    public final void loadNextPage() {
        // When getPageInfo returns null, nextPage stays 1 and fetchPage(1) runs.
        PageModel page = dbHelper.getPageInfo();

        int nextPage = 1;

        // The page advances only while current_page is below total_pages; for example, current 2
        // of total 5 gives nextPage 3.
        if (page != null && page.getCurrent_page() < page.getTotal_pages()) {
            nextPage = page.getCurrent_page() + 1;
        }

        // With page info present, this branch is taken only when total_pages is below 1 or
        // current_page is below 0. When current_page has reached total_pages, say 3 of 3, nextPage
        // stays 1, this check fails and page 1 is fetched.
        if (page != null && (nextPage <= 0 || nextPage > page.getTotal_pages())) {
            // All pages loaded, just show cache
            showCachedImages();
        } else {
            // Load from API
            fetchPage(nextPage);
        }
    }

    /**
     * Runs on creation and on each pull. It shows the cache without a network call only when the
     * random set is non-empty, the latest image is stamped with today's date and the stored
     * current page has reached the total; every other case goes to loadNextPage.
     */
    public final void loadImages() {
        ArrayList<ImageModel> images = dbHelper.getRandomImages();

        if (images.size() > 0) {
            ImageModel latest = dbHelper.getLatestImage();
            // getUpdate_at must return a non-null value here, because equals is called on it.
            if (latest != null && latest.getUpdate_at().equals(Constant.getCurrentDate())) {
                PageModel pageModel = dbHelper.getPageInfo();
                if (pageModel != null && pageModel.getCurrent_page() >= pageModel.getTotal_pages()) {
                    // Database is full for today, just refresh UI with cached images
                    showCachedImages();
                    return;
                }
            }
        }

        // Database is empty, stale or not fully fetched: load the next page
        loadNextPage();
    }

    /**
     * Stops the spinner and rebinds the grid to a new list from getRandomImages. If that list is
     * empty, the empty text appears over the emptied grid.
     */
    public final void showCachedImages() {
        swipeRefresh.setRefreshing(false);
        ArrayList<ImageModel> imgs = dbHelper.getRandomImages();
        // The field is swapped before the adapter is set, which keeps the span lookup and the
        // adapter on the same list.
        imageList = imgs;

        if (imageList.size() > 0) {
            emptyText.setVisibility(View.GONE);
            ImageAdapter categoryRecylerAdapter = new ImageAdapter(activity, imageList);
            recyclerView.setAdapter(categoryRecylerAdapter);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new ImageAdapter(activity, imageList));
        }
    }

    /**
     * Fetches a paginated set of images from the API and saves them to the SQLite database.
     * @param pageNumber The page number to fetch (starting from 1).
     */
    public final void fetchPage(int pageNumber) {

        // Non-cancellable progress HUD shown while the page loads
        KProgressHUD hud = new KProgressHUD(requireContext());
        hud.c();
        hud.b();
        hud.a.setCancelable(false);
        hud.a.setOnCancelListener(null);
        hud.f = 2;
        hud.b = 0.5f;
        hud.d();
        // Stored in the field so that the callbacks can reach the HUD after this method has
        // returned.
        progressDialog = hud;

        ImageApi api = RetrofitClient.getInstance().getApi();
        // The page number is sent as text, together with the limit and orientation from Constant.
        Call<ImageMainModel> call = api.getImages(String.valueOf(pageNumber), Constant.limit, Constant.orientation, "all");
        // enqueue returns at once and the request runs in the background; by default Retrofit on
        // Android delivers onResponse and onFailure on the main thread, which is why they can
        // touch views.
        call.enqueue(new Callback<ImageMainModel>() {
            @Override
            public final void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {
                // onResponse also runs for HTTP error codes; for those Retrofit gives a null body,
                // so storage is skipped.
                if (progressDialog != null) progressDialog.a();

                Log.e("EEEE", "Home List Refreshed " + pageNumber);

                // When response.body() or its data is null nothing is stored, but the grid is still
                // redrawn from the cache below.
                ImageMainModel imageModel = response.body();
                if (imageModel != null && imageModel.getData() != null) {

                    List<ImageModel> iList = imageModel.getData();
                    if (iList != null) {
                        // addtoNew becomes true only when a latest image exists and carries a date
                        // other than today. An empty table, where latest is null, keeps it false,
                        // so nothing is deleted.
                        boolean addtoNew = false;

                        ImageModel latest = dbHelper.getLatestImage();
                        if (latest != null) {
                            if (!latest.getUpdate_at().equals(Constant.getCurrentDate())) {
                                addtoNew = true;
                            }
                        }

                        SQLiteDatabase db = dbHelper.dbHelper.getWritableDatabase();
                        if (db != null) {
                            if (addtoNew) {
                                // Clears every cached image before the first page fetched on a new
                                // day is inserted; later pages that day find today's stamp and
                                // skip the delete.
                                db.execSQL("delete from images");
                            }

                            // Each row gets today's date in update_at, not a value from the
                            // response; loadImages and the check above compare against that stamp.
                            for (int i = 0; i < iList.size(); i++) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_id", iList.get(i).getId());
                                contentValues.put("image", iList.get(i).getImage());
                                contentValues.put("thumb", iList.get(i).getThumb());
                                contentValues.put("tag", iList.get(i).getTag());
                                contentValues.put("auther", iList.get(i).getAuther());
                                contentValues.put("sources", iList.get(i).getSources());
                                contentValues.put("licence", iList.get(i).getLicence());
                                contentValues.put("update_at", Constant.getCurrentDate());
                                // SQLiteDatabase.insert returns -1 instead of throwing when a row
                                // cannot be inserted, and the loop goes on with the next item.
                                db.insert("images", null, contentValues);
                            }
                            db.close();
                        }

                        // The page info comes from the response wrapper's fields, not from
                        // counting iList.
                        PageModel pageModel = new PageModel();
                        pageModel.setCurrent_page(imageModel.getCurrent_page());
                        pageModel.setTotal_pages(imageModel.getTotal_pages());
                        pageModel.setTotal_image(imageModel.getTotal_image());

                        // pageAvail only records whether any page row exists, so the delete below
                        // runs only when there is something to remove.
                        boolean pageAvail = false;

                        SQLiteDatabase db2 = dbHelper.dbHelper.getReadableDatabase();
                        if (db2 != null) {
                            String selectString = "select * from page";
                            Cursor cursor = db2.rawQuery(selectString, null);
                            int count = cursor.getCount();
                            if (count > 0) {
                                pageAvail = true;
                            }
                            cursor.close();
                            db2.close();
                        }

                        if (pageAvail) {
                            SQLiteDatabase db3 = dbHelper.dbHelper.getWritableDatabase();
                            if (db3 != null) {
                                db3.execSQL("delete from page");
                                db3.close();
                            }
                        }

                        // After the delete, this insert leaves the page table with only the newest
                        // page info; for example, a response for page 2 of 5 is stored as
                        // current_page 2 and total_pages 5.
                        SQLiteDatabase db4 = dbHelper.dbHelper.getWritableDatabase();
                        if (db4 != null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("total_image", pageModel.getTotal_image());
                            contentValues.put("total_pages", pageModel.getTotal_pages());
                            contentValues.put("current_page", pageModel.getCurrent_page());
                            db4.insert("page", null, contentValues);
                            db4.close();
                        }
                    }
                }

                // Refresh the UI after the data has been added to db
                showCachedImages();
            }

            @Override
            public final void onFailure(Call<ImageMainModel> call, Throwable t) {
                // On a network or conversion failure nothing is written and the adapter is left
                // unchanged, so any grid already bound stays behind the empty text.
                swipeRefresh.setRefreshing(false);
                emptyText.setVisibility(View.VISIBLE);
                if (progressDialog != null) progressDialog.a();
            }
        });
    }

}
