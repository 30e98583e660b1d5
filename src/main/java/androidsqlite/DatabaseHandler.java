/*
 * Stores favourite songs in one SQLite table of id, name and link, which is created on first open
 * and dropped and recreated when the schema version rises. Each public method opens the database
 * through the helper, does one insert, query or delete, and closes it before returning, so no
 * connection is held between calls. Rows are written from SongFavourite objects and read back into
 * them in the column order id, name, songlink.
 */
package androidsqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourite songs in one SQLite table.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade, which throws away every stored
     * favourite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favourites";
    private static final String TABLE_FAVOURITES = "favourites";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_SONGLINK = "songlink";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is the primary key, a second row with the same id cannot be inserted.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT," + KEY_SONGLINK + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITES);
        onCreate(db);
    }

    public void addFavourite(SongFavourite song) {
        ContentValues values = new ContentValues();
        // The caller's id is stored as given, not generated, so a duplicate id makes insert return
        // -1 and the earlier row stays.
        values.put(KEY_ID, song.getID());
        values.put(KEY_NAME, song.getName());
        values.put(KEY_SONGLINK, song.getSonglink());

        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_FAVOURITES, null, values);
        db.close();
    }

    public List<SongFavourite> getAllFavourites() {
        List<SongFavourite> songs = new ArrayList<SongFavourite>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_FAVOURITES, new String[]{KEY_ID, KEY_NAME, KEY_SONGLINK},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Columns are read by position and must match the projection order: 0 is id, 1 is
            // name, 2 is songlink.
            songs.add(new SongFavourite(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return songs;
    }

    public void deleteFavourite(SongFavourite song) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_FAVOURITES, KEY_ID + " = ?", new String[]{String.valueOf(song.getID())});
        db.close();
    }

    public void deleteFavouriteName(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Every row whose name equals this exact text is deleted, so two favourites with the same
        // name both go.
        db.delete(TABLE_FAVOURITES, KEY_NAME + " = ?", new String[]{name});
        db.close();
    }
}
