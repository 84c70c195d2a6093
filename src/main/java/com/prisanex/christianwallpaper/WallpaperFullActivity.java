/*
 * Full-screen pager over the wallpapers passed in the starting intent, where the user can swipe,
 * favourite, browse tags, save, set, share or delete the shown image. Each toolbar tap stores a
 * code in pendingAction and calls checkPermissionsAndRun. That method requests storage permissions
 * when needed, is called again from the permission callback, and then opens a dialog, shares, or
 * starts a LoadImageTask. The task downloads or decodes the current image into currentBitmap off
 * the UI thread. Back on the UI thread it saves the image with saveImage and runs handleMenuAction
 * with its own action code. Paths containing "http" count as remote images, which get favourites
 * and recent history; all other paths are local files that can be deleted.
 */
package com.prisanex.christianwallpaper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdLoaderActivity;
import app.ads.AdStatusChecker;
import app.ads.ScanCompletedListener;
import app.ads.SimpleDismissListener;
import app.ads.WallpaperFullAnimationListener;
import app.ads.WallpaperFullDialogListener;
import app.db.ImageRepository;
import app.db.PermissionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nex3z.flowlayout.FlowLayout;
import com.prisanex.christianwallpaper.models.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class WallpaperFullActivity extends AdLoaderActivity {

    public ImageView tagIcon,backButton, savedIcon, favoriteButton,zoomFavoriteIcon, shareButton;
    public LinearLayout bottomLayout, setWallpaperLayout, deleteLayout;
    public RelativeLayout topLayout;
    /**
     * Filled from the "imageModelList" extra. The pager, every action and the delete flow index it
     * by viewPager.getCurrentItem(), so any removal must be followed by notifyDataSetChanged on
     * pagerAdapter.
     */
    public ArrayList<ImageModel> imageModels;
    public ViewPager viewPager;
    public WallpaperFullActivity.ImagePagerAdapter pagerAdapter;
    public ImageRepository favoriteStore;
    public FlowLayout tagsLayout;
    public KProgressHUD progressHud;
    /**
     * Action code for LoadImageTask and handleMenuAction that sets the wallpaper directly; 1 opens
     * the set-as chooser, 2 only confirms the save, and 3 shares.
     */
    public static final int DEFAULT_ACTION = 0;
    // 301 save, 302 set as wallpaper, 303 share, 304 delete
    public int pendingAction;
    public com.google.android.gms.ads.AdView admobBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Page to open first, read from the "selectedPosition" extra with 0 as the default.
     */
    public int selectedPosition;
    /**
     * Bitmap from the last LoadImageTask. It is written on the background thread and read
     * afterwards by saveImage and handleMenuAction, and is null when the load failed.
     */
    public Bitmap currentBitmap;

    public WallpaperFullActivity() {
        // The launcher is registered at construction because androidx only accepts registration
        // before the activity reaches the started state.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new FullActivityPermissionHost());
    }

    /**
     * The permission-result callback; its OK and Setting listeners reach the activity through it.
     */
    public final class FullActivityPermissionHost implements ActivityResultCallback<Map<String, Boolean>> {
        public final WallpaperFullActivity activity = WallpaperFullActivity.this;

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // On a grant, pendingAction is still set, so calling checkPermissionsAndRun again
            // finishes the tap that caused the request without the user tapping again.
            if (PermissionHelper.hasPermissions(WallpaperFullActivity.this)) {
                WallpaperFullActivity.this.checkPermissionsAndRun();
                Toast.makeText(WallpaperFullActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(WallpaperFullActivity.this, "Permission not granted", Toast.LENGTH_SHORT).show();

                AlertDialog.Builder builder = new AlertDialog.Builder(WallpaperFullActivity.this);
                builder.a.d = "Allow permission";
                AlertController.AlertParams params = builder.a;
                params.f = "Using this " + WallpaperFullActivity.this.getString(R.string.app_name) + " app need storage permission is necessary.\nPlease allow this permission.";
                params.k = false;
                // Both the OK and the Setting listener receive this host, which is how they reach
                // the activity.
                builder.b("OK", new WallpaperFullPermissionClickListener(this));
                WallpaperFullSettingsClickListener settingsListener = new WallpaperFullSettingsClickListener(this);
                params.i = "Setting";
                params.j = settingsListener;
                builder.c();
            }
        }
    }

    /**
     * Writes currentBitmap as a JPEG named after the image id and returns its path, e.g. id 42
     * gives "42.jpg". From Android 10 the file goes through MediaStore into DCIM/<app name>;
     * before that it goes straight into MyApplication.downloadDir. Without a currentBitmap it
     * throws before any file or gallery entry is made.
     */
    public static String saveImage(WallpaperFullActivity wallpaperFullActivity) throws IOException {
        OutputStream fileOutputStream;
        Uri uri;
        if (wallpaperFullActivity.currentBitmap == null) {
            throw new IOException("The image could not be loaded");
        }

        // MediaStore's RELATIVE_PATH column exists only from Android 10, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            String filename = wallpaperFullActivity.imageModels.get(wallpaperFullActivity.viewPager.getCurrentItem()).getId() + ".jpg";
            ContentResolver resolver = wallpaperFullActivity.getContentResolver();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            String relativeLocation = "DCIM/" + wallpaperFullActivity.getResources().getString(R.string.app_name);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
            // The insert creates the gallery row first, and the stream then writes the file behind
            // that row.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            fileOutputStream = resolver.openOutputStream(uri);
        } else {

            String filename = wallpaperFullActivity.imageModels.get(wallpaperFullActivity.viewPager.getCurrentItem()).getId() + ".jpg";
            // Before Android 10, MyApplication.downloadDir must already exist, otherwise
            // FileOutputStream throws and onPostExecute shows the failure dialog.
            File file = new File(MyApplication.downloadDir, filename);
            uri = Uri.fromFile(file);
            fileOutputStream = new FileOutputStream(file);
        }
        // Quality 100 is the top JPEG setting, so the copy keeps as much detail as the format
        // allows.
        wallpaperFullActivity.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        // The scan lets gallery apps index the new file. getPathFromUri falls back to the Uri's
        // own path when the resolver query gives no cursor, as with a file Uri.
        MediaScannerConnection.scanFile(wallpaperFullActivity, new String[]{wallpaperFullActivity.getPathFromUri(uri)}, null, new ScanCompletedListener());
        return wallpaperFullActivity.getPathFromUri(uri);
    }

    /**
     * Loads the current page's bitmap and carries the action code that handleMenuAction runs once
     * the image is saved. Every caller builds a new instance because an AsyncTask can execute only
     * once.
     */
    public final class LoadImageTask extends AsyncTask<String, Void, String> {
        public int action;

        public LoadImageTask(int action) {
            // The HUD is created in the constructor, on the thread that builds the task and before
            // execute starts the background work; onPostExecute reaches the same HUD through
            // progressHud.
            progressHud = new KProgressHUD(WallpaperFullActivity.this);
            progressHud.c();
            progressHud.b();
            progressHud.a.setCancelable(false);
            progressHud.a.setOnCancelListener(null);
            progressHud.f = 2;
            progressHud.b = 0.5f;
            progressHud.d();
            this.action = action;
        }

        public String doInBackground(String... params) {
            // The image is picked by the pager's current page at the moment the background work
            // begins.
            ImageModel currentImage = imageModels.get(viewPager.getCurrentItem());
            // A path containing "http" is fetched over HTTP; any other path is decoded as a local
            // file.
            if (currentImage.getImage().contains("http")) {

                try {
                    URL url = new URL(currentImage.getImage());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream yields null when the bytes are not an image. On an IOException
                    // the field is cleared, so an earlier page's bitmap is not saved for this one.
                    currentBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                } catch (IOException e) {
                    currentBitmap = null;
                }

            } else {

                // decodeFile gives null for a missing or unreadable file, and saveImage then turns
                // that into an IOException.
                currentBitmap = BitmapFactory.decodeFile(currentImage.getImage());
            }
            // The bitmap travels through currentBitmap rather than the return value, so null is
            // returned.
            return null;
        }

        /**
         * Runs on the UI thread. The image is saved for every action, and the save happens before
         * handleMenuAction runs. Any exception skips the action and shows the failure dialog.
         */
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {


                if (progressHud != null) progressHud.a();

                saveImage(WallpaperFullActivity.this);

                handleMenuAction(action);
            } catch (Exception e) {
                e.printStackTrace();
                // This covers a failed load, since saveImage throws on a null bitmap, as well as
                // write errors and errors from the action itself.
                showDialog("Faild", "There are some problem occurs to load the image");
            }
        }
    }

    /**
     * onPageSelected is called with the new page index. It syncs the favourite icons and tag
     * chips, and for remote images it records the image as recent.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position){
            ImageModel currentImage = imageModels.get(position);
            // The favourite icon and the large overlay icon are always set together, so they show
            // the same state.
            if (favoriteStore.isFavorite(currentImage.getId())) {
                favoriteButton.setImageResource(R.drawable.favorite_on);
                zoomFavoriteIcon.setImageResource(R.drawable.favorite_on);
            } else {
                favoriteButton.setImageResource(R.drawable.favorite_off);
                zoomFavoriteIcon.setImageResource(R.drawable.favorite_off);
            }
            // A blank or empty tag string hides the tag icon.
            if (imageModels.get(viewPager.getCurrentItem()).getTag().trim().equals("")) {
               tagIcon.setVisibility(View.GONE);
            } else {
                // Splitting only on commas keeps spaces after them: " love, faith " is trimmed to
                // "love, faith" and gives the chips "love" and " faith".
                String[] words = currentImage.getTag().trim().split(",");
                int wordCount = words.length;
                if (wordCount > 0) {
                   tagIcon.setVisibility(View.VISIBLE);
                } else {
                   tagIcon.setVisibility(View.GONE);
                }

               // Chips from the previous page are cleared first so they do not pile up.
               tagsLayout.removeAllViews();

                for (String word : words) {
                    TextView label=createTagView(word);
                   tagsLayout.addView(label);
                }
            }
            if (imageModels.get(viewPager.getCurrentItem()).getImage().contains("http")) {

                // Remote images cannot be deleted but can be saved; the else branch shows the
                // reverse for local files.
                deleteLayout.setVisibility(View.GONE);
                savedIcon.setVisibility(View.VISIBLE);

                // Store the image as the newest entry of the recent table
                ImageRepository repository = favoriteStore;
                String id = currentImage.getId();
                // The image is moved to the top of recent by deleting any row with its id and
                // inserting a fresh one stamped with the current time. Revisiting id 7, for
                // example, leaves a single row for 7 with a new update_at.
                SQLiteDatabase readableDatabase = repository.dbHelper.getReadableDatabase();
                boolean alreadyRecent;
                if (readableDatabase != null) {
                    Cursor cursor = readableDatabase.rawQuery("select * from recent where _id = ?",
                            new String[]{String.valueOf(id)});
                    int count = cursor.getCount();
                    cursor.close();
                    // Each step opens and closes its own database handle.
                    readableDatabase.close();
                    alreadyRecent = count > 0;
                } else {
                    alreadyRecent = false;
                }
                if (alreadyRecent) {
                    // The id must parse as an int here; a non-numeric id makes parseInt throw.
                    int imageId = Integer.parseInt(currentImage.getId());
                    SQLiteDatabase writableDatabase = repository.dbHelper.getWritableDatabase();
                    if (writableDatabase != null) {
                        writableDatabase.delete("recent", "_id = ?", new String[]{String.valueOf(imageId)});
                        writableDatabase.close();
                    }
                }
                SQLiteDatabase writableDatabase = repository.dbHelper.getWritableDatabase();
                if (writableDatabase != null) {
                    ContentValues values = new ContentValues();
                    values.put("_id", currentImage.getId());
                    values.put("image", currentImage.getImage());
                    values.put("thumb", currentImage.getThumb());
                    values.put("tag", currentImage.getTag());
                    values.put("auther", currentImage.getAuther());
                    values.put("sources", currentImage.getSources());
                    values.put("licence", currentImage.getLicence());
                    values.put("update_at", Constant.getCurrentDateTime());
                    writableDatabase.insert("recent", null, values);
                    writableDatabase.close();
                }
            } else {

                deleteLayout.setVisibility(View.VISIBLE);
                savedIcon.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Direct always loads, saves and then sets the wallpaper (DEFAULT_ACTION). More opens the
     * system set-as chooser, loading and saving first (action 1) only when isImageSaved finds no
     * copy yet.
     */
    public void showSetOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.a;
        params.d = "Set As";
        params.f = "Set Image Direct as Wallpaper or Select More option";
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            dialog.dismiss();
            new WallpaperFullActivity.LoadImageTask(DEFAULT_ACTION).execute();
        };
        params.i = "Direct";
        params.j = onClickListener;
        DialogInterface.OnClickListener neutralListener = (dialog, which) -> {
            dialog.dismiss();

            if (isImageSaved()) {
                showSetAsChooser();

            } else {

                new WallpaperFullActivity.LoadImageTask(1).execute();
            }
        };
        builder.b("More", neutralListener);
        builder.c();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so this order
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wall_full_activity);
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        imageModels = (ArrayList<ImageModel>) getIntent().getSerializableExtra("imageModelList");
        // The same store serves favourites and the recent table.
        favoriteStore = new ImageRepository(this);
        tagIcon = (ImageView) findViewById(R.id.imgTag);
        tagsLayout = (FlowLayout) findViewById(R.id.flowTags);
        viewPager = (ViewPager) findViewById(R.id.pagerImages);
        backButton = (ImageView) findViewById(R.id.imgBack);
        savedIcon = (ImageView) findViewById(R.id.imgSaved);
        favoriteButton = (ImageView) findViewById(R.id.imgFavorite);
        zoomFavoriteIcon = (ImageView) findViewById(R.id.imgZoomFavorite);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        setWallpaperLayout = (LinearLayout) findViewById(R.id.linSetWallpaper);
        deleteLayout = (LinearLayout) findViewById(R.id.linDelete);

        backButton.setOnClickListener(v -> finish());

        // Save, set, share and delete all record their code in pendingAction and go through
        // checkPermissionsAndRun, so the permission callback can resume them.
        setWallpaperLayout.setOnClickListener(v -> {
            pendingAction = 302;
            checkPermissionsAndRun();
        });
        savedIcon.setOnClickListener(v -> {
            pendingAction = 301;
            checkPermissionsAndRun();
        });
        favoriteButton.setOnClickListener(view -> {
            ImageModel currentImage = imageModels.get(viewPager.getCurrentItem());

            // Only remote images can be favourited, the same rule as double-tap.
            if (currentImage.getImage().contains("http")) {
                boolean isFavorite = favoriteStore.isFavorite(currentImage.getId());
                Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_fade_in);
                zoomAnimation.setAnimationListener(new WallpaperFullAnimationListener(this));
                zoomFavoriteIcon.startAnimation(zoomAnimation);
                // The icons are set from the state read before toggleFavorite, so they already
                // show the state after the toggle.
                if (isFavorite) {
                    favoriteButton.setImageResource(R.drawable.favorite_off);
                    zoomFavoriteIcon.setImageResource(R.drawable.favorite_off);
                } else {
                    favoriteButton.setImageResource(R.drawable.favorite_on);
                    zoomFavoriteIcon.setImageResource(R.drawable.favorite_on);
                }
                favoriteStore.toggleFavorite(currentImage);
            } else {
                Toast.makeText(this, "Favourite not work for saved images", Toast.LENGTH_SHORT).show();
            }
        });

        shareButton.setOnClickListener(view -> {
            pendingAction = 303;
            checkPermissionsAndRun();
        });

        // Tapping toggles the chip area, and each time it opens the chips are rebuilt from the
        // current page's tags.
        tagIcon.setOnClickListener(v -> {
            if (tagsLayout.getVisibility() == tagsLayout.VISIBLE) {
                tagsLayout.setVisibility(View.GONE);
            } else {
                tagsLayout.setVisibility(View.VISIBLE);

                String[] words = imageModels.get(viewPager.getCurrentItem()).getTag().trim().split(",");
                tagsLayout.removeAllViews();
                for (String word : words) {
                   TextView label=createTagView(word);
                    tagsLayout.addView(label);
                }
            }
        });

        deleteLayout.setOnClickListener(v -> {

            pendingAction = 304;

            checkPermissionsAndRun();
        });

        pagerAdapter = new WallpaperFullActivity.ImagePagerAdapter();
        // The listener is added before the adapter and the first page are set.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedPosition);
        // Called directly because the pager does not report a selection when the item does not
        // change, as with position 0, so this keeps the first page's icons, tags and recent entry
        // in step.
        pageChangeListener.onPageSelected(selectedPosition);
        // Banners load only with a network, a loaded ads model and its status flag on;
        // AdStatusChecker then picks AdMob or Facebook.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {

            if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob")) {

                try {
                    loadAdmobBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook")) {

                try {
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearAdsBanner);
                    // Any earlier banner view is cleared so that only one is shown.
                    linearLayout.removeAllViews();

                    if (Constant.isNetworkAvailable(this)) {

                        facebookBannerView = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        linearLayout.addView(facebookBannerView);
                        facebookBannerView.loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds one tag chip. With density 2.0 the 16dp and 8dp paddings become 32px and 16px.
     */
    public TextView createTagView(String word){
        TextView label = new TextView(this);
        label.setText(word);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        label.setBackgroundResource(R.drawable.label_bg);
        // Tapping a chip searches for the word exactly as split, including any leading space.
        label.setOnClickListener(view -> {
            Intent intent=new Intent(this, SearchTagImageActivity.class);
            intent.putExtra("search_tag", word);
            startActivity(intent);
        });
        return label;
    }

    /**
     * Pager adapter over imageModels; each page is a pager_list_item layout holding one
     * full-screen image.
     */
    public final class ImagePagerAdapter extends PagerAdapter {

        /**
         * Fetched once in the constructor and reused for every page.
         */
        public LayoutInflater inflater;

        public ImagePagerAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count follows imageModels directly, so deletions show up after
            // notifyDataSetChanged.
            return imageModels.size();
        }

        // Lets the pager drop and recreate pages after an image is removed
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The root of pager_list_item must be a LinearLayout for this cast to succeed.
            container.removeView((LinearLayout) object);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The layout is inflated without attaching so that it is added to the pager exactly
            // once, below.
            View imageLayout = inflater.inflate(R.layout.pager_list_item, view, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imgFullScreen);
            Uri imageUri;
            // Remote paths are parsed as URLs, and local ones become file Uris.
            if (imageModels.get(position).getImage().contains("http")) {
                imageUri = Uri.parse(imageModels.get(position).getImage());
            } else {
                imageUri = Uri.fromFile(new File(imageModels.get(position).getImage()));
            }
            WallpaperFullActivity activity = WallpaperFullActivity.this;
            if (activity == null) {
                throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            }
            RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
            RequestBuilder<Drawable> request = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(imageUri);
            // CENTER_OUTSIDE downsampling keeps the decoded image at least as large as the view on
            // both sides before CenterCrop fills and trims it; dontAnimate shows it without a
            // fade.
            request.transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop()).dontAnimate().into(imageView);

            imageView.setOnTouchListener(new View.OnTouchListener() {
                private GestureDetector gestureDetector;

                {
                    // Each page gets its own detector, which turns raw touches into single and
                    // double taps.
                    gestureDetector = new GestureDetector(WallpaperFullActivity.this, new GestureDetector.SimpleOnGestureListener() {
                        public boolean onDoubleTap(MotionEvent motionEvent) {
                            Log.d("TEST", "onDoubleTap");
                            // As with the heart button, only remote images can be favourited.
                            if (!imageModels.get(viewPager.getCurrentItem()).getImage().contains("http")) {
                                Toast.makeText(WallpaperFullActivity.this, "Favourite not work for saved images", Toast.LENGTH_SHORT).show();
                                return super.onDoubleTap(motionEvent);
                            }

                            // The overlay is visible only while this pulse plays, as the listener
                            // below shows and hides it.
                            Animation zoomAnimation = AnimationUtils.loadAnimation(WallpaperFullActivity.this, R.anim.pulse_fade_in);
                            zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    zoomFavoriteIcon.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    zoomFavoriteIcon.setVisibility(View.GONE);
                                }
                            });

                            zoomFavoriteIcon.startAnimation(zoomAnimation);
                            // As with the heart button, the icons are set from the state before
                            // toggleFavorite runs.
                            if (favoriteStore.isFavorite(imageModels.get(viewPager.getCurrentItem()).getId())) {
                                favoriteButton.setImageResource(R.drawable.favorite_off);
                                zoomFavoriteIcon.setImageResource(R.drawable.favorite_off);
                            } else {
                                favoriteButton.setImageResource(R.drawable.favorite_on);
                                zoomFavoriteIcon.setImageResource(R.drawable.favorite_on);
                            }
                            favoriteStore.toggleFavorite(imageModels.get(viewPager.getCurrentItem()));
                            return super.onDoubleTap(motionEvent);
                        }

                        public boolean onSingleTapUp(MotionEvent motionEvent) {

                            // While tags are showing, a tap only closes them. Otherwise it toggles
                            // both bars together.
                            if (tagsLayout.getVisibility() == tagsLayout.VISIBLE) {
                                tagsLayout.setVisibility(View.GONE);
                            } else {
                                if (bottomLayout.getVisibility() == View.VISIBLE) {
                                    // The top bar is set from the bottom bar's old state before
                                    // the bottom bar flips, so both end up matching: a visible
                                    // bottom bar hides both.
                                    topLayout.setVisibility(View.GONE);
                                } else {
                                    topLayout.setVisibility(View.VISIBLE);
                                }
                                bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            }

                            return super.onSingleTapUp(motionEvent);
                        }
                    });
                }

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    gestureDetector.onTouchEvent(motionEvent);
                    // Returning true keeps the view receiving the rest of each gesture, which the
                    // detector needs in order to recognise taps and double taps.
                    return true;
                }
            });

            view.addView(imageLayout);
            return imageLayout;
        }
    }

    public void checkPermissionsAndRun() {

        boolean isPermissionOn;

        // Runtime permissions exist only from Android 6, so older versions go straight to the
        // action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPermissionOn = true;
            // Every permission is checked, and a single missing grant is enough to request the
            // whole list.
            for (String permission : PermissionHelper.permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    isPermissionOn = false;
                }
            }

            if (!isPermissionOn) {
                // The method returns right away, and FullActivityPermissionHost calls it again
                // once the user answers.
                permissionLauncher.launch(PermissionHelper.permissions);
                return;
            }
        }
        // Save and share reuse an existing copy in downloadDir when isImageSaved finds one;
        // otherwise they load and save first, with action 2 or 3.
        if (pendingAction == 301) {
            if (!isImageSaved()) {
                new WallpaperFullActivity.LoadImageTask(2).execute();
            } else {
                showDialog("Exists", "Image already saved in device");
            }
        } else if (pendingAction == 302) {
            showSetOptionsDialog();
        } else if (pendingAction == 303) {
            if (!isImageSaved()) {
                new WallpaperFullActivity.LoadImageTask(3).execute();
            } else {
                shareImage();
            }
        } else if(pendingAction == 304) {
            showDeleteDialog();
        }
    }

    /**
     * Offers downloadDir/<id>.jpg to apps that accept ACTION_ATTACH_DATA, such as wallpaper or
     * contact-photo pickers.
     */
    public void showSetAsChooser() {
        String filename = imageModels.get(viewPager.getCurrentItem()).getId() + ".jpg";
        File file = new File(MyApplication.downloadDir, filename);
        Uri photoURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getUriForFile needs a FileProvider declared with the package name as its authority
            // and a path that covers downloadDir, otherwise it throws IllegalArgumentException.
            photoURI = FileProvider.getUriForFile(this, getPackageName(), file);
        } else {
            photoURI = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        String mime;
        if (photoURI.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cR = getContentResolver();
            mime = cR.getType(photoURI);
        } else {
            // For a file Uri the type comes from the extension: "42.jpg" gives "jpg", which maps
            // to "image/jpeg".
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(photoURI.toString());
            MimeTypeMap mime1 = MimeTypeMap.getSingleton();
            mime = mime1.getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        intent.setDataAndType(photoURI, mime);
        // The read grant lets the chosen app open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(Intent.createChooser(intent, "Set image as"));
        } catch (SecurityException e) {
            showDialog("No Access", "Access Denied");
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            showDialog("No Apps Found", "Setting Image There is no supported apps");

            e.printStackTrace();
        }
    }

    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String filePath;
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            // Only the first row is read, and its DATA column holds the file path.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(idx);
            cursor.close();
        }
        return filePath;
    }

    /**
     * Runs on the UI thread after saveImage has succeeded, choosing the follow-up by the task's
     * action code.
     */
    public void handleMenuAction(final int action) {
        if (action == DEFAULT_ACTION) {
            if (currentBitmap != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                WallpaperManager wm = WallpaperManager.getInstance(this);
                try {
                    // An IOException from setBitmap is only logged, and no dialog is shown for it.
                    wm.setBitmap(currentBitmap);

                    showDialog("Success", "Wallpaper Set Successfully");
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                showDialog("Faild", "There are some problem occurs to set auto_wallpaper");
            }

        } else if (action == 1) {
            showSetAsChooser();
        } else if (action == 2) {

            // The save itself already happened in onPostExecute, so action 2 only confirms it.
            showDialog("Success", "Image Saved Successfully");
        } else if (action == 3) {
            shareImage();
        }
    }

    /**
     * Checks only MyApplication.downloadDir for <id>.jpg, for example downloadDir/42.jpg for id
     * 42.
     */
    public boolean isImageSaved() {
        boolean imageSaved = false;
        String filename = imageModels.get(viewPager.getCurrentItem()).getId() + ".jpg";
        File file = new File(MyApplication.downloadDir, filename);
        if (file.exists()) {
            imageSaved = true;
        }
        return imageSaved;
    }

    public void shareImage() {
        String filename = imageModels.get(viewPager.getCurrentItem()).getId() + ".jpg";
        File file = new File(MyApplication.downloadDir, filename);
        Uri photoURI = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                photoURI = FileProvider.getUriForFile(this, getPackageName(), file);
            } else {
                photoURI = Uri.fromFile(file);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The intent is sent from finally, so it goes out whether or not building the Uri
            // threw.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            try {
                startActivity(share);
            } catch (ActivityNotFoundException e) {
                showDialog("No Apps Found", "Sharing Image Not Supported by an app");
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density; for example, 16dp at density 2.625 gives
     * 42.0px.
     */
    public float dpToPx(float dp) {
        Resources r = getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public void loadAdmobBanner() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearAdsBanner);
        linearLayout.removeAllViews();

        if (Constant.isNetworkAvailable(this)) {
            admobBannerView = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The adaptive size needs the width in dp: 1080px at density 3.0 gives 360dp.
            int widthPixels = outMetrics.widthPixels;
            float widthDp = widthPixels / outMetrics.density;
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) widthDp);
            admobBannerView.setAdSize(adSize);
            admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);
            // The view is attached before loadAd so the banner has a parent when the ad arrives.
            linearLayout.addView(admobBannerView);
            admobBannerView.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy() {
        // Both banners are destroyed before super.onDestroy, but only the AdMob banner is paused
        // and resumed.
        if (admobBannerView != null) {
            admobBannerView.destroy();
        }
        if (facebookBannerView != null) {
            facebookBannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (admobBannerView != null) {
            admobBannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBannerView != null) {
            admobBannerView.resume();
        }
    }

    /**
     * Asks for confirmation before removing the current local image from the device and from the
     * pager.
     */
    public void showDeleteDialog(){

        final Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();

        // The window is sized to full screen after show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView txtTitle = dialog.findViewById(R.id.txtTileDialog);
        TextView txtMsg = dialog.findViewById(R.id.txtMessageDialog);
        Button btnCancel = dialog.findViewById(R.id.btnNegative);
        Button btnRetry = dialog.findViewById(R.id.btnPositive);

        LinearLayout nativeAdmobContainer = dialog.findViewById(R.id.linearAdsBanner);

        // The dialog hosts a native ad in its linearAdsBanner container.
        loadNativeAd(nativeAdmobContainer, this);

        txtTitle.setText("Delete");
        txtMsg.setText("Are you sure want to delete this image from device");
        btnRetry.setText("Yes");
        btnCancel.setText("No");

        btnRetry.setOnClickListener(view ->
        {
            // The dialog closes before the deletion, so the error dialog below appears on its own.
            dialog.dismiss();
            try {
                int currentItem = viewPager.getCurrentItem();
                // For local entries the image path is a file path on the device.
                File file = new File(
                        imageModels.get(currentItem)
                                .getImage());
                if (file.exists()) {
                    file.delete();
                }
                // The entry is dropped whether or not a file existed at that path.
                imageModels.remove(currentItem);
                // Tell the pager and its observers that the data changed
                pagerAdapter.notifyDataSetChanged();
                Toast.makeText(WallpaperFullActivity.this, "Image removed Successfully!", Toast.LENGTH_SHORT).show();
                // With nothing left the pager has no page to show, so the activity closes. Otherwise
                // the page now at the index gets its own icons and tags.
                if (imageModels.size() == 0) {
                    finish();
                } else {
                    // Deleting page 2 of 5, for example, leaves index 2 showing what was page 3.
                    pageChangeListener.onPageSelected(viewPager.getCurrentItem());
                }
            } catch (Exception e) {
                // Any failure brings up a second dialog with the same layout and another native
                // ad, offering Retry and Cancel.
                e.printStackTrace();
                Dialog errorDialog = new Dialog(WallpaperFullActivity.this, R.style.AdsDialog);
                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                errorDialog.setContentView(R.layout.custom_dialog_layout);
                errorDialog.setCancelable(false);
                errorDialog.show();
                errorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                errorDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                TextView errorTitle = errorDialog.findViewById(R.id.txtTileDialog);
                TextView errorMsg = errorDialog.findViewById(R.id.txtMessageDialog);
                Button errorCancel = errorDialog.findViewById(R.id.btnNegative);
                Button errorRetry = errorDialog.findViewById(R.id.btnPositive);
                LinearLayout errorAdContainer = errorDialog.findViewById(R.id.linearAdsBanner);
                loadNativeAd(errorAdContainer, WallpaperFullActivity.this);
                errorTitle.setText("Error");
                errorMsg.setText("There are some error to remove this image please try again to delete it!");
                errorRetry.setText("Retry");
                errorCancel.setText("Cancel");
                // Retry is handled by a listener given the activity and the error dialog.
                errorRetry.setOnClickListener(new WallpaperFullDialogListener(WallpaperFullActivity.this, errorDialog));
                errorCancel.setOnClickListener(new SimpleDismissListener(errorDialog));
            }
        });

        // No only closes the dialog, leaving the image and the pager untouched.
        btnCancel.setOnClickListener(new DismissOnClickListener(dialog));
    }
   }
