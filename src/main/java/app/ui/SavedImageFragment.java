/*
 * Lists the files in MyApplication.downloadDir whose names contain .jpg as a grid with
 * swipe-to-refresh, asking for PermissionHelper.permissions at runtime on API 23 and up. The
 * constructor registers permissionRequester before the fragment is created. A pull goes through
 * SavedRefreshListener to loadImages, which either starts ImageLoadTask directly or launches the
 * request. PermissionRequestCallback receives the outcome and starts ImageLoadTask when access is
 * granted. Otherwise it builds a dialog with PermissionRetryListener and SettingsClickListener as
 * handlers. ImageLoadTask scans the folder off the main thread into images, then binds a new
 * ImageAdapter on the main thread.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ImageAdapter;
import app.db.PermissionHelper;

import com.prisanex.christianwallpaper.MyApplication;
import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class SavedImageFragment extends Fragment {
    public RecyclerView downloadRecylerview;
    public WallpaperMainActivity activity;
    public ArrayList<ImageModel> images;
    public ProgressBar myProgressBar;
    public SwipeRefreshLayout swipeContainer;
    public TextView txtNoCategory;

    public final ActivityResultLauncher<String[]> permissionRequester;

    public SavedImageFragment() {
        // RequestMultiplePermissions delivers a map of permission to granted flag to
        // PermissionRequestCallback, which does not read it.
        ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
        PermissionRequestCallback callback = new PermissionRequestCallback(this);
        RegistryProvider registryProvider = new RegistryProvider(this);
        // The permission launcher has to be registered before the fragment is created
        if (this.mState > CREATED) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The same reference is handed to OnPreAttachedListener and to DelegatingLauncher, so
        // permissionRequester works through whatever OnPreAttachedListener places in it.
        AtomicReference reference = new AtomicReference<>();
        OnPreAttachedListener preAttachListener = new OnPreAttachedListener(this, registryProvider, reference, contract, callback);
        // The listener runs at once or is queued in mOnPreAttachedListeners, depending on this.mState.
        if (this.mState >= ATTACHED) {
            preAttachListener.onPreAttached();
        } else {
            this.mOnPreAttachedListeners.add(preAttachListener);
        }
        this.permissionRequester = new DelegatingLauncher(reference);
    }

    /**
     * Result handler for permissionRequester, and the link through which PermissionRetryListener
     * and SettingsClickListener reach the fragment.
     */
    static final class PermissionRequestCallback implements ActivityResultCallback {
        final SavedImageFragment fragment;

        public PermissionRequestCallback(SavedImageFragment savedImageFragment) {
            this.fragment = savedImageFragment;
        }

        @Override
        public final void onActivityResult(Object result) {
            // Rather than reading result, hasPermissions re-checks the live grant state, so the
            // decision follows the current grants.
            if (PermissionHelper.hasPermissions(this.fragment.requireContext())) {
                // ImageLoadTask is an inner class of the fragment, so it is created through
                // this.fragment.
                this.fragment.new ImageLoadTask().execute();
                Toast.makeText(this.fragment.requireContext(), "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                // No load follows on denial, so the spinner started by the pull is stopped here.
                this.fragment.swipeContainer.setRefreshing(false);
                Toast.makeText(this.fragment.requireContext(), "Permission not granted", Toast.LENGTH_SHORT).show();
                AlertDialog.Builder upperBuilder = new AlertDialog.Builder(this.fragment.requireContext());
                upperBuilder.a.d = "Allow permission";
                // The message is built from the app_name string and handed to the builder together
                // with the OK and Setting labels and their two listeners.
                String message = new StringBuilder("Using this ").append(this.fragment.getString(R.string.app_name)).append(" app need storage permission is necessary.\nPlease allow this permission.").toString();
                AlertController.AlertParams params = upperBuilder.a;
                params.f = message;
                params.k = false;
                upperBuilder.b("OK", new PermissionRetryListener(this));
                SettingsClickListener settingsListener = new SettingsClickListener(this);
                params.i = "Setting";
                params.j = settingsListener;
                upperBuilder.c();
            }
        }
    }

    /**
     * Empties the current list in place, then either scans at once or asks for permissions first.
     */
    public final void loadImages() {
        if (this.images != null) {
            this.images.clear();
        }
        // Below API 23 permissions are granted at install, so the scan starts without a request.
        if (Build.VERSION.SDK_INT < 23) {
            new ImageLoadTask().execute();
        } else {
            boolean granted = true;
            // Every permission is checked, and a single missing one sends the whole set to the
            // request.
            for (String permission : PermissionHelper.permissions) {
                if (ContextCompat.checkSelfPermission(this.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!granted) {
                // The spinner keeps running until PermissionRequestCallback either starts the load
                // or stops it on denial.
                this.permissionRequester.launch(PermissionHelper.permissions);
            } else {
                new ImageLoadTask().execute();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        View rootView = LayoutInflater.from(this.getActivity()).inflate(R.layout.saved_image_fragment, null);
        this.activity = (WallpaperMainActivity) this.getActivity();
        this.txtNoCategory = rootView.findViewById(R.id.txtNoCategory);
        this.downloadRecylerview = rootView.findViewById(R.id.image_saved_recylerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        this.downloadRecylerview.setLayoutManager(gridLayoutManager);
        this.swipeContainer = rootView.findViewById(R.id.swipeContainer);
        this.myProgressBar = rootView.findViewById(R.id.my_progressBar);
        this.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.swipeContainer.setOnRefreshListener(new SavedRefreshListener(this));
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    public final class ImageLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... arg0) {
            ArrayList<ImageModel> list = new ArrayList<>();
            // listFiles returns null when downloadDir is not a readable directory, and the list
            // then stays empty.
            File[] listFile = MyApplication.downloadDir.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    // Matches .jpg anywhere in the name and case-sensitively, so a.JPG is skipped
                    // while a.jpg.part is kept.
                    if (listFile[i].getName().contains(".jpg")) {
                        ImageModel imageModel = new ImageModel();
                        // Ids come from the index in the full listing, so skipped files leave
                        // gaps. For [a.png, b.jpg], b.jpg gets id 2.
                        imageModel.setId(String.valueOf(i + 1));
                        imageModel.setImage(listFile[i].getAbsolutePath());
                        imageModel.setTag("");
                        imageModel.setLicence("CC0");
                        imageModel.setSources("Unknown");
                        // The file itself serves as both image and thumbnail, and the remaining
                        // fields get fixed placeholder values.
                        imageModel.setThumb(listFile[i].getAbsolutePath());
                        imageModel.setAuther("Unknown");
                        list.add(imageModel);
                    }
                }
            }
            // images is replaced from the worker thread, and onPostExecute reads it afterwards on
            // the main thread.
            SavedImageFragment.this.images = list;
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Shown before the scan starts and hidden again in onPostExecute.
            SavedImageFragment.this.myProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty or null result is replaced by a fresh list, so ImageAdapter is never given
            // null.
            if (SavedImageFragment.this.images == null || SavedImageFragment.this.images.size() == 0) {
                SavedImageFragment.this.txtNoCategory.setVisibility(View.VISIBLE);
                SavedImageFragment.this.images = new ArrayList<>();
            } else {
                SavedImageFragment.this.txtNoCategory.setVisibility(View.GONE);
            }
            // Both the spinner and the progress bar are cleared whatever the result.
            SavedImageFragment.this.swipeContainer.setRefreshing(false);
            SavedImageFragment.this.myProgressBar.setVisibility(View.GONE);
            if (SavedImageFragment.this.images == null || SavedImageFragment.this.images.size() <= 0) {
                SavedImageFragment.this.txtNoCategory.setVisibility(View.VISIBLE);
            } else {
                SavedImageFragment.this.txtNoCategory.setVisibility(View.GONE);
            }
            SavedImageFragment.this.downloadRecylerview.setAdapter(new ImageAdapter(SavedImageFragment.this.activity, SavedImageFragment.this.images));
        }
    }
}
