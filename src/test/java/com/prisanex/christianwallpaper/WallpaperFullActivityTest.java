/*
 * Tests WallpaperFullActivity, the pager opened with an imageModelList and selectedPosition extra,
 * and the SearchTagImageActivity its tag chips start. Pages come from the first API page, fetched
 * through the app's own RetrofitClient, or from JPEGs written into MyApplication.downloadDir. The
 * screen treats these files as saved images: they show Delete instead of tags and Save, and are
 * neither favourited nor recorded as recent. Results are read back through the activity's fields
 * and by querying the favourite store's SQLite tables directly. Touch events are built by hand so
 * taps, double taps and swipes reach the real gesture handling.
 */
package com.prisanex.christianwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageApi;
import app.api.RetrofitClient;
import app.db.ImageRepository;
import app.db.PermissionHelper;

import com.prisanex.christianwallpaper.models.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The full-screen pager, favourite, tags and tag search, save, set as, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperFullActivityTest {

    @Before
    public void setUp() {
        // The server must be running because remoteImages and the pages' image loads both call it.
        AppTestSupport.resetApp();
        AppTestSupport.server();
    }

    /** The first API page (ids 32 down to 8) through the app's own client. */
    private static ArrayList<ImageModel> remoteImages() throws Exception {
        ImageApi api = RetrofitClient.getInstance().getApi();
        // The call runs synchronously on the test thread; copying into an ArrayList gives a
        // Serializable list for the intent extra.
        return new ArrayList<>(api.getImages("1", Constant.limit, Constant.orientation, "all").execute().body().getData());
    }

    /** A .jpg in the app's folder, listed as SavedImageFragment lists it. */
    private static ImageModel localImage(String id) throws Exception {
        // Named id plus .jpg, the same name a save writes (31.jpg for id 31), so the screen sees
        // it as already saved.
        File file = new File(MyApplication.downloadDir, id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 60 bitmap is enough for the page to decode and show a drawable.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageModel image = new ImageModel();
        image.setId(id);
        image.setImage(file.getAbsolutePath());
        image.setThumb(file.getAbsolutePath());
        // Empty tag, unlike remote images, which carry tags such as nature.
        image.setTag("");
        return image;
    }

    private static WallpaperFullActivity open(ArrayList<ImageModel> images, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperFullActivity.class);
        // An ArrayList goes in as a Serializable extra; the delete-failure test relies on the
        // activity working on this same list object with its overridden remove.
        intent.putExtra("imageModelList", images);
        intent.putExtra("selectedPosition", position);
        return Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
    }

    private static List<String> rows(WallpaperFullActivity activity, String table) {
        List<String> ids = new ArrayList<>();
        // Returns the _id column, the image id, ordered by the table's id column.
        try (Cursor cursor = activity.favoriteStore.dbHelper.getReadableDatabase().rawQuery("select _id from " + table + " order by id", null)) {
            while (cursor.moveToNext()) ids.add(cursor.getString(0));
        }
        return ids;
    }

    private static ImageView pageImage(WallpaperFullActivity activity) {
        // Reads the image view of the pager's first child; the tests wait on its drawable to know
        // a page has loaded.
        return activity.viewPager.getChildAt(0).findViewById(R.id.imgFullScreen);
    }

    private static void touch(View view, int action, long downTime, long time, float x) {
        // y is fixed at 100 and metaState at 0; only action, x and timing vary between calls.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tapImage(View view, long at) {
        touch(view, MotionEvent.ACTION_DOWN, at, at, 100);
        // Down and up 50 ms apart at one point make a single tap; two taps 150 ms apart make a
        // double tap.
        touch(view, MotionEvent.ACTION_UP, at, at + 50, 100);
    }

    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        touch(pager, MotionEvent.ACTION_DOWN, t, t, 250);
        // Moves through x 200, 150, 100 and 50 after pressing at 250, then lifts at 30: a 220
        // pixel drag leftwards, which the pager takes as a swipe to the next page.
        for (int x = 200; x >= 30; x -= 50) touch(pager, MotionEvent.ACTION_MOVE, t, t + 10, x);
        touch(pager, MotionEvent.ACTION_UP, t, t + 20, 30);
    }

    private static int iconOf(ImageView view) {
        // Compares the resource id the drawable was created from, so the heart icon is checked
        // without comparing bitmaps.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Title and message of the latest custom_dialog_layout dialog. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.txtTileDialog)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.txtMessageDialog)).getText();
    }

    private static void waitForDialog(String text) {
        // Null checks come first because the latest dialog may lack the message view, as the
        // progress HUD does.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessageDialog) != null
                && dialogText().endsWith(text));
    }

    private static void waitForPage(WallpaperFullActivity activity) {
        AppTestSupport.waitUntil(() -> pageImage(activity).getDrawable() != null);
    }

    @Test
    public void fullScreenPagesShowsImagesRecordsRecentAndTapTogglesBars() throws Exception {
        // Two remote pages, ids 32 and 31, plus one local saved image as the last page.
        ArrayList<ImageModel> images = new ArrayList<>(remoteImages().subList(0, 2));
        images.add(localImage("1"));
        WallpaperFullActivity activity = open(images, 0);
        // Marked favourite through a separate repository before its page shows, so its heart must
        // come from the stored row.
        new ImageRepository(activity).toggleFavorite(images.get(1));
        waitForPage(activity);
        assertEquals(View.VISIBLE, activity.tagIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.savedIcon.getVisibility());
        assertEquals(View.GONE, activity.deleteLayout.getVisibility());
        assertEquals(R.drawable.favorite_off, iconOf(activity.favoriteButton));

        swipeLeft(activity.viewPager);
        assertEquals(1, activity.viewPager.getCurrentItem());
        waitForPage(activity);
        assertEquals(R.drawable.favorite_on, iconOf(activity.favoriteButton));
        activity.viewPager.setCurrentItem(0);
        // After visiting 32, 31 and then 32 again, each id appears once, in the order the table's
        // id column gives.
        assertEquals(List.of("31", "32"), rows(activity, "recent"));

        // The local page offers Delete, has no tags and is not recorded.
        activity.viewPager.setCurrentItem(2);
        waitForPage(activity);
        assertEquals(View.GONE, activity.tagIcon.getVisibility());
        assertEquals(View.GONE, activity.savedIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.deleteLayout.getVisibility());
        assertEquals(List.of("31", "32"), rows(activity, "recent"));

        tapImage(pageImage(activity), SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        // Only after that wait does the single tap hide both bars; the second tap below is checked
        // without idling and already shows them again.
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());
        assertEquals(View.GONE, activity.topLayout.getVisibility());
        tapImage(pageImage(activity), SystemClock.uptimeMillis());
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.topLayout.getVisibility());
    }

    @Test
    public void heartAndDoubleTapToggleFavouriteOfRemoteImagesOnly() throws Exception {
        ArrayList<ImageModel> images = new ArrayList<>(remoteImages().subList(0, 1));
        images.add(localImage("1"));
        WallpaperFullActivity activity = open(images, 0);
        activity.favoriteButton.performClick();
        // The heart adds the first remote image, id 32, and a second click removes it.
        assertEquals(List.of("32"), rows(activity, "favorite"));
        assertEquals(R.drawable.favorite_on, iconOf(activity.favoriteButton));
        activity.favoriteButton.performClick();
        assertEquals(List.of(), rows(activity, "favorite"));
        assertEquals(R.drawable.favorite_off, iconOf(activity.favoriteButton));

        long t = SystemClock.uptimeMillis();
        tapImage(pageImage(activity), t);
        // The second tap lands inside the double-tap window, which adds the favourite back.
        tapImage(pageImage(activity), t + 150);
        assertEquals(List.of("32"), rows(activity, "favorite"));
        assertEquals(R.drawable.favorite_on, iconOf(activity.favoriteButton));

        activity.viewPager.setCurrentItem(1);
        // The local page's heart is refused with a toast and leaves the favourite rows unchanged.
        activity.favoriteButton.performClick();
        assertEquals("Favourite not work for saved images", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("32"), rows(activity, "favorite"));
    }

    @Test
    public void tagChipOpensSearchThatListsTheTagsImagesAndOpensOne() throws Exception {
        WallpaperFullActivity activity = open(remoteImages(), 0);
        activity.tagIcon.performClick();
        assertEquals(View.VISIBLE, activity.tagsLayout.getVisibility());
        // Three children in the tag row; the first tag is read from index 1.
        assertEquals(3, activity.tagsLayout.getChildCount());
        assertEquals("nature", ((TextView) activity.tagsLayout.getChildAt(1)).getText().toString());

        activity.tagsLayout.getChildAt(1).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchTagImageActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("nature", search.getStringExtra("search_tag"));
        SearchTagImageActivity screen = Robolectric.buildActivity(SearchTagImageActivity.class, search).setup().get();
        // The title is the tag with its first letter capitalised.
        assertEquals("Nature", ((TextView) screen.findViewById(R.id.txtTitleCategory)).getText().toString());
        // Waits for the search screen's list to be set, which marks the end of its request.
        AppTestSupport.waitUntil(() -> screen.imageModels != null);
        RecyclerView grid = AppTestSupport.findGrid(screen.recyclerView);
        assertEquals(11, AppTestSupport.gridCount(grid)); // the catalogue's "nature" images
        assertEquals(View.GONE, screen.noCategoryText.getVisibility());

        AppTestSupport.gridItem(grid, 2).performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(2, full.getIntExtra("selectedPosition", -1));
        // The same list object: the search screen hands its own list to the pager without copying
        // it.
        assertSame(screen.imageModels, full.getSerializableExtra("imageModelList"));
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchTitleCapitalisesWordsAndUnknownTagShowsNoCategory() {
        // Each letter at the start or after a non-letter is uppercased: 3d gives 3D, christ's
        // gives Christ'S, and the leading space stays.
        String[][] cases = {{" faith", " Faith"}, {"3d art", "3D Art"}, {"jesus christ's", "Jesus Christ'S"}};
        SearchTagImageActivity screen = null;
        for (String[] c : cases) {
            screen = Robolectric.buildActivity(SearchTagImageActivity.class, new Intent().putExtra("search_tag", c[0])).setup().get();
            assertEquals(c[1], ((TextView) screen.findViewById(R.id.txtTitleCategory)).getText().toString());
        }
        // Only the last screen, whose tag matches nothing, is waited on until its progress bar
        // hides.
        SearchTagImageActivity unknown = screen;
        AppTestSupport.waitUntil(() -> unknown.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, unknown.noCategoryText.getVisibility());
    }

    @Test
    public void saveDownloadsTheImageThenSaysExists() throws Exception {
        AppTestSupport.grantPermissions();
        AppTestSupport.registerMediaStore();
        WallpaperFullActivity activity = open(remoteImages(), 1);
        activity.savedIcon.performClick();
        // The HUD shows as soon as Save is tapped, before the download has finished.
        assertTrue(activity.progressHud.a.isShowing());
        waitForDialog("Image Saved Successfully");
        assertFalse(activity.progressHud.a.isShowing());
        // Saved under the image id: position 1 of the API page is id 31.
        File saved = new File(MyApplication.downloadDir, "31.jpg");
        assertTrue("31.jpg in the app's folder", saved.length() > 0);
        assertTrue("media scan of the saved file", ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        // A second Save finds 31.jpg and answers at once, with no wait.
        activity.savedIcon.performClick();
        assertEquals("Exists: Image already saved in device", dialogText());

        // A failed download saves nothing, neither the image loaded before nor an empty file
        AppTestSupport.stopServer();
        // Page 0 is image 32, not yet on disk, so this Save has to download with the server
        // stopped.
        activity.viewPager.setCurrentItem(0);
        activity.savedIcon.performClick();
        // Waits only for the HUD to close; the check is that no 32.jpg was written.
        AppTestSupport.waitUntil(() -> !activity.progressHud.a.isShowing());
        assertFalse(new File(MyApplication.downloadDir, "32.jpg").exists());
    }

    @Test
    public void saveWithoutPermissionAsksAndDenialOffersRetryAndSettings() throws Exception {
        AppTestSupport.registerMediaStore();
        WallpaperFullActivity activity = open(remoteImages(), 0);
        activity.savedIcon.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request covers exactly PermissionHelper.permissions, in the same order.
        assertEquals(List.of(PermissionHelper.permissions), List.of(request.requestedPermissions));
        int[] denied = new int[request.requestedPermissions.length];
        // -1 is PERMISSION_DENIED, set for each requested permission.
        Arrays.fill(denied, -1);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow permission", shadowOf(alert).getTitle().toString());

        // Retry issues a new permission request, seen as a different last request object.
        AppTestSupport.tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        AppTestSupport.tap(alert.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Settings opens this app's details screen through a package: URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        AppTestSupport.grantPermissions();
        // Answering the first request code with zeros, all granted, lets the pending save go on.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[denied.length]);
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        waitForDialog("Image Saved Successfully");
        assertTrue("32.jpg in the app's folder", new File(MyApplication.downloadDir, "32.jpg").exists());
    }

    @Test
    public void setAsDirectSetsWallpaperAndMoreOffersTheFile() throws Exception {
        AppTestSupport.grantPermissions();
        AppTestSupport.registerMediaStore();
        WallpaperFullActivity activity = open(remoteImages(), 0);
        activity.setWallpaperLayout.performClick();
        AlertDialog setAs = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set As", shadowOf(setAs).getTitle().toString());
        // The negative button is the direct choice that applies the image as the system wallpaper.
        AppTestSupport.tap(setAs.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitForDialog("Wallpaper Set Successfully");
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        activity.setWallpaperLayout.performClick();
        // The positive button hands the saved file to other apps through a chooser wrapping
        // ACTION_ATTACH_DATA.
        AppTestSupport.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        Uri uri = attach.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/32.jpg"));
        assertEquals("image/jpeg", attach.getType());
    }

    @Test
    public void shareSavesIfNeededThenSendsTheFile() throws Exception {
        AppTestSupport.grantPermissions();
        AppTestSupport.registerMediaStore();
        WallpaperFullActivity activity = open(remoteImages(), 0);
        activity.shareButton.performClick();
        // The image is not on disk yet, so sharing downloads it first and the test waits for the
        // started activity.
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue("32.jpg in the app's folder", new File(MyApplication.downloadDir, "32.jpg").exists());

        // Already saved: shared at once, without a new download.
        Object hud = activity.progressHud;
        // The second share sends the same stream URI, and progressHud is still the same object, so
        // no new download HUD was made.
        activity.shareButton.performClick();
        assertEquals(stream, shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        assertSame(hud, activity.progressHud);
    }

    @Test
    public void deleteRemovesFileAndPageAndClosesWhenNoneLeft() throws Exception {
        AppTestSupport.grantPermissions();
        ArrayList<ImageModel> images = new ArrayList<>(List.of(localImage("1"), localImage("2")));
        WallpaperFullActivity activity = open(images, 0);
        activity.deleteLayout.performClick();
        assertEquals("Delete: Are you sure want to delete this image from device", dialogText());
        // Confirming deletes the file, removes its page and leaves the pager on the next image, id
        // 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(new File(MyApplication.downloadDir, "1.jpg").exists());
        assertEquals("Image removed Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("2", activity.imageModels.get(activity.viewPager.getCurrentItem()).getId());
        waitForPage(activity);
        // One image is left, so the screen stays open; deleting the last one finishes it.
        assertFalse(activity.isFinishing());

        activity.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(new File(MyApplication.downloadDir, "2.jpg").exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDeleteOffersRetryThatAsksAgain() throws Exception {
        AppTestSupport.grantPermissions();
        // An anonymous subclass whose first remove throws, so the delete fails once and then
        // works.
        ArrayList<ImageModel> images = new ArrayList<ImageModel>(List.of(localImage("1"), localImage("2"))) {
            boolean failed;

            @Override
            public ImageModel remove(int index) {
                if (!failed) {
                    failed = true;
                    throw new IllegalStateException("storage busy");
                }
                return super.remove(index);
            }
        };
        WallpaperFullActivity activity = open(images, 0);
        activity.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // The thrown exception is shown as an Error dialog, and the list still holds both images.
        assertTrue(dialogText().startsWith("Error: "));
        assertEquals(2, activity.imageModels.size());

        // The error dialog's positive button retries by asking for confirmation again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(dialogText().startsWith("Delete: "));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // This time remove succeeds and one image remains.
        assertEquals(1, activity.imageModels.size());
    }
}
