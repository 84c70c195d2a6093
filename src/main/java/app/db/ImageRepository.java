/*
 * Reads and writes a local SQLite database of wallpaper image records, a favorites table and a
 * page-info table. Each public method opens a connection through the shared DatabaseHelper, runs
 * one query or write, copies rows into ImageModel or PageModel objects, then closes the cursor and
 * database before returning. toggleFavorite calls isFavorite first to choose between deleting and
 * inserting. Callers get an empty list or null when the database handle is null or no row matches.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.models.ImageModel;
import com.prisanex.christianwallpaper.models.PageModel;

import java.util.ArrayList;
import java.util.Collections;

public final class ImageRepository {
    /**
     * Shared by every method. Each call opens and closes its own connection through it, so no
     * connection stays open between calls.
     */
    public DatabaseHelper dbHelper;

    public ImageRepository(Context con) {
        // The database file is named after the app's package name and is opened at schema version
        // 1 by DatabaseHelper.
        this.dbHelper = new DatabaseHelper(con, con.getPackageName());
    }

    /**
     * Returns up to 200 rows in SQLite RANDOM() order. An empty table yields an empty list, never
     * null.
     */
    public ArrayList<ImageModel> getRandomImages() {
        ArrayList<ImageModel> recordsArray = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null) {
            return recordsArray;
        }

        String mf_query = "select * from images ORDER BY RANDOM() LIMIT 200";
        Cursor cursor = db.rawQuery(mf_query, null);
        // The count check keeps the loop from running on an empty result. moveToFirst puts the
        // cursor on row 0, and moveToNext advances it until isAfterLast.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // The text _id column, not the integer id key, becomes the model's id.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing, so the images schema in onCreate must keep these eight names.
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    @SuppressLint("Range") String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                    @SuppressLint("Range") String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
                    @SuppressLint("Range") String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                    @SuppressLint("Range") String auther = cursor.getString(cursor.getColumnIndexOrThrow("auther"));
                    @SuppressLint("Range") String sources = cursor.getString(cursor.getColumnIndexOrThrow("sources"));
                    @SuppressLint("Range") String licence = cursor.getString(cursor.getColumnIndexOrThrow("licence"));
                    @SuppressLint("Range") String update_at = cursor.getString(cursor.getColumnIndexOrThrow("update_at"));

                    ImageModel record = new ImageModel();
                    record.setId(id);
                    record.setImage(image);
                    record.setThumb(thumb);
                    record.setTag(tag);
                    record.setAuther(auther);
                    record.setSources(sources);
                    record.setLicence(licence);
                    record.setUpdate_at(update_at);
                    recordsArray.add(record);
                    cursor.moveToNext();
                }
            }
        }

        // The list is shuffled in memory after all rows are copied. The cursor and database are
        // closed only once every row has been copied into a model.
        Collections.shuffle(recordsArray);
        cursor.close();
        db.close();
        return recordsArray;
    }

    /**
     * Orders by the autoincrement integer id, so the result is the last inserted row, not the one
     * with the latest update_at. Returns null when the database is null or the table is empty.
     */
    public ImageModel getLatestImage() {
        ImageModel record = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }

        String mf_query = "select * from images order by id desc limit 1";
        Cursor cursor = db.rawQuery(mf_query, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                @SuppressLint("Range") String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                @SuppressLint("Range") String thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
                @SuppressLint("Range") String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                @SuppressLint("Range") String auther = cursor.getString(cursor.getColumnIndexOrThrow("auther"));
                @SuppressLint("Range") String sources = cursor.getString(cursor.getColumnIndexOrThrow("sources"));
                @SuppressLint("Range") String licence = cursor.getString(cursor.getColumnIndexOrThrow("licence"));
                @SuppressLint("Range") String update_at = cursor.getString(cursor.getColumnIndexOrThrow("update_at"));

                record = new ImageModel();
                record.setId(id);
                record.setImage(image);
                record.setThumb(thumb);
                record.setTag(tag);
                record.setAuther(auther);
                record.setSources(sources);
                record.setLicence(licence);
                record.setUpdate_at(update_at);
                cursor.moveToNext();
            }
        }

        cursor.close();
        db.close();
        return record;
    }

    /**
     * Deletes the favorite row when isFavorite finds a matching text _id, and otherwise inserts a
     * copy of the record. The two steps use separate connections in sequence: one inside
     * isFavorite and one here.
     */
    public void toggleFavorite(ImageModel record) {
        if (this.isFavorite(record.getId())) {

            //Delete
            int favo_id = Integer.parseInt(record.getId());
            // The id must parse as an int. Otherwise Integer.parseInt throws NumberFormatException
            // before any row is deleted.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null) {
                // Removes every favorite row with this _id, because the column has no unique
                // constraint.
                db.delete("favorite", "_id = ?", new String[]{String.valueOf(favo_id)});
                db.close();
            }
        } else {

            //Insert
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db == null) {
                return;
            }

            ContentValues values = new ContentValues();
            values.put("_id", record.getId());
            values.put("image", record.getImage());
            values.put("thumb", record.getThumb());
            values.put("tag", record.getTag());
            values.put("auther", record.getAuther());
            values.put("sources", record.getSources());
            values.put("licence", record.getLicence());
            // update_at comes from Constant.getCurrentDate rather than being copied from the
            // record.
            values.put("update_at", Constant.getCurrentDate());

            db.insert("favorite", null, values);
            db.close();
        }
    }

    /**
     * Counts favorite rows whose _id matches. The id is bound as a selection argument rather than
     * concatenated into the SQL. A null database handle yields false.
     */
    public boolean isFavorite(String id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null) {
            return false;
        }

        String[] selectionArgs = {String.valueOf(id)};
        String recent_query = "select * from favorite where _id = ?";
        Cursor cursor = db.rawQuery(recent_query, selectionArgs);
        int favo_mf_count = cursor.getCount();
        cursor.close();
        db.close();
        return favo_mf_count > 0;
    }

    /**
     * Copies only the first row of the page table into a PageModel. Returns null if the table is
     * empty or the database handle is null.
     */
    public PageModel getPageInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return null;
        }

        PageModel record = null;
        String smartListSql = "select * from page";
        Cursor cursor = db.rawQuery(smartListSql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            record = new PageModel();
            @SuppressLint("Range") int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            @SuppressLint("Range") int total_image = cursor.getInt(cursor.getColumnIndexOrThrow("total_image"));
            @SuppressLint("Range") int total_pages = cursor.getInt(cursor.getColumnIndexOrThrow("total_pages"));
            @SuppressLint("Range") int current_page = cursor.getInt(cursor.getColumnIndexOrThrow("current_page"));
            record.setTotal_image(total_image);
            record.setTotal_pages(total_pages);
            record.setCurrent_page(current_page);
        }

        cursor.close();
        db.close();
        return record;
    }

    // Database Helper Class
    public static final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Passes version 1 with no cursor factory. Because onUpgrade is empty, raising this number
         * would leave existing tables as they are.
         */
        public DatabaseHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        /**
         * Turns off write-ahead logging on each connection before it is used.
         */
        @SuppressLint("NewApi")
        @Override
        public void onConfigure(SQLiteDatabase db) {
            super.onConfigure(db);
            db.disableWriteAheadLogging();
        }

        /**
         * Runs when the database file does not exist yet and creates the page, images, favorite
         * and recent tables. The images, favorite and recent tables share the same columns, so a
         * favorite row can be filled field for field from an image record.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            //INFO TABLE << For page info
            String infoTableSql = "create table page ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "total_image INTEGER,"
                    + "total_pages INTEGER,"
                    + "current_page INTEGER"
                    + ")";
            db.execSQL(infoTableSql);

            //Main TABLE
            String mf_sql = "create table images ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "_id TEXT,"
                    + "image TEXT,"
                    + "thumb TEXT,"
                    + "tag TEXT,"
                    + "auther TEXT,"
                    + "sources TEXT,"
                    + "licence TEXT,"
                    + "update_at TEXT"
                    + ")";
            db.execSQL(mf_sql);

            //Favorite TABLE << collection of user's favorite records
            String favo_sql = "create table favorite ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "_id TEXT,"
                    + "image TEXT,"
                    + "thumb TEXT,"
                    + "tag TEXT,"
                    + "auther TEXT,"
                    + "sources TEXT,"
                    + "licence TEXT,"
                    + "update_at TEXT"
                    + ")";
            db.execSQL(favo_sql);

            //Recent TABLE
            String recent_sql = "create table recent ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "_id TEXT,"
                    + "image TEXT,"
                    + "thumb TEXT,"
                    + "tag TEXT,"
                    + "auther TEXT,"
                    + "sources TEXT,"
                    + "licence TEXT,"
                    + "update_at TEXT"
                    + ")";
            db.execSQL(recent_sql);
        }

        /**
         * Left empty, so a version change runs no migration and keeps the existing schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }
}
