// Stand-in for Android's MediaStore provider, which Robolectric lacks: inserts become external-storage files.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, File> files = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Creates the file (and its folders) and returns <uri>/<id> for it. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Only RELATIVE_PATH and DISPLAY_NAME are used. An existing file of that name is reused,
        // where MediaStore would pick a new name.
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // The root of the public folders (DCIM and the others), as MyApplication.downloadDir sees it.
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
        File dir = folder == null ? root : new File(root, folder);
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        dir.mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        long id = nextId++;
        files.put(id, file);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) {
            throw new FileNotFoundException("No media item " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** One row with the item's file path in column _data, or null for an unknown item. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        File file = fileOf(uri);
        if (file == null) {
            return null;
        }
        // Projection, selection and sort order are ignored, whereas MediaStore returns the columns
        // asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{file.getAbsolutePath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = fileOf(uri);
        return file == null ? null : URLConnection.guessContentTypeFromName(file.getName());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Media items are not updated here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Media items are not deleted here");
    }

    private synchronized File fileOf(Uri uri) {
        try {
            return files.get(ContentUris.parseId(uri));
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return null;
        }
    }
}
