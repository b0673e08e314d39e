/*
 * Keeps one row per book in the table book_record and gives access only through the inner
 * BookRecordDao, whose methods open the database through this helper on each call. getInstance
 * hands out one helper per application context.
 */
package com.jaltafen.nightreading.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltafen.nightreading.bean.BookRecordBean;

/** The app's own database: the reading position of each book. */
public class AppDatabase extends SQLiteOpenHelper {

    private static AppDatabase instance;
    private final Context context;
    private final BookRecordDao bookRecordDao = new BookRecordDao();

    private AppDatabase(Context context) {
        super(context, "nightreading.db", null, 1);
        this.context = context;
    }

    /** One database for the running application. */
    public static synchronized AppDatabase getInstance(Context context) {
        // A new helper is built when the application context has changed; synchronized stops two
        // threads from each creating one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // book_id is TEXT, so ids are stored and matched as strings, and findByBookId and delete
        // must pass the same text form.
        db.execSQL("CREATE TABLE book_record (book_id TEXT PRIMARY KEY, chapter INTEGER, page_pos INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public BookRecordDao bookRecordDao() {
        return bookRecordDao;
    }

    public class BookRecordDao {

        public BookRecordBean findByBookId(String bookId) {
            try (Cursor cursor = getReadableDatabase().rawQuery(
                    "SELECT chapter, page_pos FROM book_record WHERE book_id = ?", new String[]{bookId})) {
                // Returns null when no row exists; the try-with-resources closes the cursor either
                // way.
                return cursor.moveToFirst() ? new BookRecordBean(bookId, cursor.getInt(0), cursor.getInt(1)) : null;
            }
        }

        public void save(BookRecordBean record) {
            ContentValues values = new ContentValues();
            values.put("book_id", record.getBookId());
            values.put("chapter", record.getChapter());
            values.put("page_pos", record.getPagePos());
            // replace inserts or overwrites on the primary key, so saving the same book twice
            // leaves one row holding the newer chapter and page_pos.
            getWritableDatabase().replace("book_record", null, values);
        }

        public void delete(BookRecordBean record) {
            getWritableDatabase().delete("book_record", "book_id = ?", new String[]{record.getBookId()});
        }
    }
}
