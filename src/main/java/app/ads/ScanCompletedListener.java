package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media-scan callback after a save; it only logs where the scanner put the file.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
