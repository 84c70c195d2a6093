/*
 * Opens the main screen under Robolectric against the test server and checks each tab's grid after
 * a tab click and a simulated pull-to-refresh. Rows are written straight into the images,
 * favorite, recent and page tables through ImageRepository's dbHelper. This lets a test stage a
 * fresh, stale, complete or partial cache before the screen reads it, and count() reads back what
 * the screen stored. The server serves 32 images in pages of 25, so a full fetch takes two pages:
 * 25, then 7.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.db.ImageRepository;
import app.db.PermissionHelper;

import com.prisanex.christianwallpaper.AppTestSupport;
import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.MyApplication;
import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The six tabs, and the cache rules of the Home tab and ImageRepository. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Built on the Robolectric application. Used for its query methods and, through dbHelper, for
     * direct SQL on the tables the screens use.
     */
    private ImageRepository repository;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // Starts the test server before any screen requests pages.
        AppTestSupport.server();
        repository = new ImageRepository(RuntimeEnvironment.getApplication());
    }

    private WallpaperMainActivity openMain() {
        WallpaperMainActivity main = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        // Returns only after Home has finished its first load.
        AppTestSupport.waitForHome(main);
        return main;
    }

    /** A pull-to-refresh gesture on the shown tab, waited out unless it waits for permissions. */
    private static void pull(WallpaperMainActivity main) {
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeContainer);
        long t = SystemClock.uptimeMillis();
        // Four touches moving down from y 20 to y 300 at x 50, 20 ms apart, enough travel to start
        // a refresh.
        float[] ys = {20, 100, 200, 300};
        for (int i = 0; i < ys.length; i++) {
            // i 0 gives DOWN, i 3 (the last) gives UP, and i 1 and 2 give MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50, ys[i], 0));
        }
        // Without permissions the refresh waits on the permission prompt, so waiting for it to
        // stop would never end.
        if (PermissionHelper.hasPermissions(main)) AppTestSupport.waitUntil(() -> !layout.isRefreshing());
    }

    private WallpaperMainActivity openTabAndPull(int tab) {
        WallpaperMainActivity main = openMain();
        main.findViewById(tab).performClick();
        pull(main);
        return main;
    }

    private int count(String sql) {
        // A fresh handle on each call, closed after reading, so each count sees what the screen
        // has written.
        SQLiteDatabase db = repository.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // count(*) always yields one row, so the first column of the first row is the count.
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        db.close();
        return n;
    }

    private void insert(String table, String id, String updateAt) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("image", "http://127.0.0.1/" + id + ".jpg");
        values.put("thumb", "http://127.0.0.1/" + id + ".jpg");
        values.put("tag", "cross");
        values.put("update_at", updateAt);
        SQLiteDatabase db = repository.dbHelper.getWritableDatabase();
        db.insert(table, null, values);
        db.close();
    }

    private void setPage(int current, int total) {
        SQLiteDatabase db = repository.dbHelper.getWritableDatabase();
        // Emptied first so the table keeps a single row.
        db.execSQL("delete from page");
        // total_image is derived as 25 per page. For example, setPage(1, 2) stores 50 images, 2
        // pages and current page 1.
        db.execSQL("insert into page (total_image, total_pages, current_page) values (?, ?, ?)", new Object[]{total * 25, total, current});
        db.close();
    }

    private static List<String> ids(List<ImageModel> images) {
        List<String> ids = new ArrayList<>();
        for (ImageModel image : images) ids.add(image.getId());
        return ids;
    }

    @Test
    public void homeFetchesPagesIntoTheCacheThenShowsIt() {
        WallpaperMainActivity main = openMain();
        // Page 1 alone: 25 items, all stamped with today's date.
        assertEquals(25, AppTestSupport.gridChildren(main));
        assertEquals(25, count("select count(*) from images where update_at = '" + Constant.getCurrentDate() + "'"));
        assertEquals(1, repository.getPageInfo().getCurrent_page());

        pull(main);
        // The pull fetches page 2 with the remaining 7 items, giving 32.
        AppTestSupport.waitUntil(() -> AppTestSupport.gridChildren(main) == 32);
        assertEquals(32, count("select count(*) from images"));
        assertEquals(2, repository.getPageInfo().getCurrent_page());
        // The page row is updated in place, not appended.
        assertEquals(1, count("select count(*) from page"));

        // Third pull, with page 2 of 2 already cached today.
        pull(main);
        assertEquals("all pages in for today: the cache, no request", 32, count("select count(*) from images"));
        assertEquals(32, AppTestSupport.gridChildren(main));
    }

    @Test
    public void homeShowsEmptyTextWhenTheRequestFails() {
        // With the server down, the first request fails.
        AppTestSupport.stopServer();
        WallpaperMainActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoCategory).getVisibility());
        assertEquals(0, count("select count(*) from images"));
    }

    @Test
    public void homeAfterAFailedPullOpensTheTappedImageAndPullsAgain() {
        WallpaperMainActivity main = openMain();
        // Captures the ids shown before the failed pull.
        List<String> shown = ids(((HomeFragment) main.currentFragment).imageList);
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeContainer);
        AppTestSupport.stopServer();
        pull(main);
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.txtNoCategory).getVisibility() == View.VISIBLE);
        assertFalse(layout.isRefreshing());

        // The failed pull shows the empty text but keeps the list: the tapped item still opens
        // with the earlier ids and position 4.
        AppTestSupport.gridItem(AppTestSupport.findGrid(main.contentLayout), 4).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(shown, ids((List<ImageModel>) full.getSerializableExtra("imageModelList")));
        assertEquals(4, full.getIntExtra("selectedPosition", -1));

        // Restarting the server lets the next pull load both pages again.
        AppTestSupport.server();
        pull(main);
        AppTestSupport.waitUntil(() -> AppTestSupport.gridChildren(main) == 32);
    }

    @Test
    public void homeUsesTheCacheOnlyWhenFreshAndComplete() {
        String today = Constant.getCurrentDate();
        insert("images", "500", today);
        // One row dated today with page 2 of 2 counts as complete, so no request is sent and the
        // single row stays.
        setPage(2, 2);
        openMain();
        assertEquals("fresh and complete: no request", 1, count("select count(*) from images"));

        // Page 1 of 2 is partial, so the screen fetches page 2 and adds its 7 rows to the 1 staged
        // row, giving 8.
        setPage(1, 2);
        openMain();
        assertEquals("page 2 of 2 fetched", 8, count("select count(*) from images"));
        assertEquals(2, repository.getPageInfo().getCurrent_page());

        SQLiteDatabase db = repository.dbHelper.getWritableDatabase();
        // An old date makes the cache stale: the table is cleared and page 1 is fetched again,
        // leaving 25 rows and a page row at 1.
        db.execSQL("update images set update_at = '2000-01-01'");
        db.close();
        openMain();
        assertEquals("a new day clears the table before page 1", 25,
                count("select count(*) from images where update_at = '" + today + "'"));
        assertEquals(25, count("select count(*) from images"));
        assertEquals(1, count("select count(*) from page"));
        assertEquals(1, repository.getPageInfo().getCurrent_page());
    }

    @Test
    public void latestShowsNewestFirstAndRandomShowsTheCache() {
        // Ids 71, 72 and 73 are inserted in that order, with one page of one marked done so Home
        // sends no request.
        for (int i = 1; i <= 3; i++) insert("images", "7" + i, Constant.getCurrentDate());
        setPage(1, 1);
        WallpaperMainActivity main = openTabAndPull(R.id.tabLatest);
        // Newest first, so 73, which was inserted last, leads.
        assertEquals(List.of("73", "72", "71"), ids(((LatestFragment) main.currentFragment).imageList));
        assertEquals(3, AppTestSupport.gridChildren(main));

        main.findViewById(R.id.tabRandom).performClick();
        pull(main);
        // Random shows the same cached rows in any order, so only the set is compared.
        assertEquals(new HashSet<>(List.of("71", "72", "73")), new HashSet<>(ids(((RandomImageFragment) main.currentFragment).images)));
        assertEquals(3, AppTestSupport.gridChildren(main));
    }

    @Test
    public void recentAndFavouritesShowTheLastFirst() {
        // The 11:00 row ("2") is listed before the 10:00 row ("1").
        insert("recent", "1", "2024-01-01 10:00:00");
        insert("recent", "2", "2024-01-01 11:00:00");
        WallpaperMainActivity main = openTabAndPull(R.id.tabRecent);
        assertEquals(List.of("2", "1"), ids(((RecentImageFragment) main.currentFragment).images));

        for (String id : new String[]{"4", "9"}) {
            ImageModel image = new ImageModel();
            image.setId(id);
            image.setImage("http://127.0.0.1/" + id + ".jpg");
            image.setThumb(image.getImage());
            // Toggling an image that is not yet a favourite adds it. Id 9 is added last and is
            // therefore listed first.
            repository.toggleFavorite(image);
        }
        main.findViewById(R.id.tabFavorites).performClick();
        // The Favorites tab loads when opened, before any pull.
        assertEquals("loaded on open", 2, AppTestSupport.gridChildren(main));
        pull(main);
        assertEquals(List.of("9", "4"), ids(((FavoritesFragment) main.currentFragment).imageList));
        assertEquals(2, AppTestSupport.gridChildren(main));
    }

    @Test
    public void aPullThatFindsNothingClearsTheGrid() {
        for (int tab : new int[]{R.id.tabHome, R.id.tabLatest, R.id.tabRandom, R.id.tabFavorites}) {
            // Each pass stages one cached image and one favourite with the cache marked complete,
            // so the first pull shows one item.
            insert("images", "71", Constant.getCurrentDate());
            insert("favorite", "71", Constant.getCurrentDate());
            setPage(1, 1);
            WallpaperMainActivity main = openTabAndPull(tab);
            assertEquals(1, AppTestSupport.gridChildren(main));
            // Home's next pull fetches a new day's page past the end, which empties the table
            SQLiteDatabase db = repository.dbHelper.getWritableDatabase();
            db.execSQL(tab == R.id.tabHome ? "update images set update_at = '2000-01-01'" : "delete from images");
            db.execSQL("delete from favorite");
            db.close();
            setPage(9, 10);
            // The grid must end empty rather than keep the earlier item.
            pull(main);
            AppTestSupport.waitUntil(() -> main.findViewById(R.id.txtNoCategory).getVisibility() == View.VISIBLE);
            assertEquals(0, AppTestSupport.gridChildren(main));
        }
    }

    @Test
    public void savedAsksForPermissionsThenListsJpgFiles() throws Exception {
        WallpaperMainActivity main = openMain();
        main.findViewById(R.id.tabSaved).performClick();
        // The tab asked once when opened; the pull must make a new request.
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        pull(main);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(request != first);
        assertArrayEquals(PermissionHelper.permissions, request.requestedPermissions);
        // -1 is PackageManager.PERMISSION_DENIED, set for every permission.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, -1);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow permission", shadowOf(dialog).getTitle().toString());

        // Only names containing ".jpg", matched case-sensitively, are listed. That keeps b.jpg and
        // c.jpg.tmp and drops a.png and D.JPG, hence 2.
        for (String name : new String[]{"a.png", "b.jpg", "c.jpg.tmp", "D.JPG"}) {
            new File(MyApplication.downloadDir, name).createNewFile();
        }
        // The listing is taken before the grant so the ids can be checked against its order.
        List<File> listed = Arrays.asList(MyApplication.downloadDir.listFiles());
        AppTestSupport.grantPermissions();
        // A zero-filled array means every permission is granted, since PERMISSION_GRANTED is 0.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[denied.length]);
        SavedImageFragment saved = (SavedImageFragment) main.currentFragment;
        AppTestSupport.waitUntil(() -> AppTestSupport.gridChildren(main) == 2);
        assertEquals(2, saved.images.size());
        for (ImageModel image : saved.images) {
            File file = new File(image.getImage());
            assertTrue(file.getName().contains(".jpg"));
            // The id is the listing index plus 1, so the first file listed gets "1".
            assertEquals("1-based index in the folder listing", String.valueOf(listed.indexOf(file) + 1), image.getId());
        }
    }

    @Test
    public void savedPullAfterADenialChecksAgain() throws Exception {
        WallpaperMainActivity main = openTabAndPull(R.id.tabSaved);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, -1);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("Allow permission", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Created while permission is denied. The next pull checks again, finds permission granted
        // and lists the file.
        new File(MyApplication.downloadDir, "b.jpg").createNewFile();
        AppTestSupport.grantPermissions();
        pull(main);
        AppTestSupport.waitUntil(() -> AppTestSupport.gridChildren(main) == 1);
    }

    @Test
    public void repositoryRules() {
        // Empty tables give null, not an empty model.
        assertNull(repository.getPageInfo());
        assertNull(repository.getLatestImage());
        // 210 rows with ids from 300 down to 91, inserted in that order.
        for (int i = 0; i < 210; i++) insert("images", String.valueOf(300 - i), "2024-01-01");
        // Random picks are capped at 200 even with 210 rows.
        assertEquals(200, repository.getRandomImages().size());
        // As text, "99" would sort highest, yet the row inserted last, "91", is returned.
        assertEquals("latest by insertion, not by id text", "91", repository.getLatestImage().getId());

        ImageModel image = repository.getLatestImage();
        // Two toggles add and then remove the same id, leaving the favorite table empty.
        repository.toggleFavorite(image);
        assertTrue(repository.isFavorite("91"));
        repository.toggleFavorite(image);
        assertEquals(0, count("select count(*) from favorite"));
    }
}
