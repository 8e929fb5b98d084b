/*
 * Serves contacts and call log rows from one in-memory SQLite database, under both the contacts
 * authority and CallLog.AUTHORITY. A test calls register() to build it, seeds rows with addContact
 * and addCall, and checks the app's writes with count(). query, insert, update and delete choose
 * their table from the Uri's authority through table(), and a phone lookup matches a number
 * exactly.
 */
package talvimex.sip.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone's part in the tests: its contacts (one row per number) and its call log, in memory,
 * under the system's content URIs.
 */
public class PhoneData extends ContentProvider {
    /**
     * Created in onCreate(), which setupContentProvider runs, so the seeding methods need
     * register() first; the rows live only as long as this instance.
     */
    private SQLiteDatabase db;

    public static PhoneData register() {
        PhoneData data = Robolectric.setupContentProvider(PhoneData.class, "com.android.contacts");
        // The same instance is registered for the call log, so both authorities share one
        // database.
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, data);
        return data;
    }

    public void addContact(String id, String name, String number) {
        addContact(id, name, number, name);
    }

    /** A contact whose sort key is not its name: a Chinese name's is its pinyin ("ZHANG 张 SAN 三"). */
    public void addContact(String id, String name, String number, String sortKey) {
        db.execSQL("INSERT INTO phones VALUES (?, ?, ?, ?)", new Object[] { id, name, number, sortKey });
    }

    public void addCall(String number, String name, long date) {
        // Type 2 is CallLog.Calls.OUTGOING_TYPE; duration and new stay null, and presentation
        // takes its default 1.
        db.execSQL("INSERT INTO calls (number, name, date, type) VALUES (?, ?, ?, 2)", new Object[] { number, name, date });
    }

    public int count(String table, String where, String... args) {
        // table and where are spliced into the SQL, and only the ? marks in where are bound from
        // args, e.g. count("calls", "number = ?", "13800138000"); count(*) always yields one row,
        // so moveToFirst finds it.
        try (Cursor c = db.rawQuery("SELECT count(*) FROM " + table + " WHERE " + where, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // data1 holds the number; NOCASE makes ordering by sort_key ignore case.
        db.execSQL("CREATE TABLE phones (contact_id TEXT, display_name TEXT, data1 TEXT, sort_key TEXT COLLATE NOCASE)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, date INTEGER, type INTEGER,"
                + " duration INTEGER, new INTEGER, presentation INTEGER DEFAULT 1)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPathSegments().get(0).equals("phone_lookup")) {
            // A lookup ignores selection and sort order and compares the Uri's last segment with
            // data1 exactly, so .../phone_lookup/13800138000 finds only rows with that exact
            // number.
            return db.query("phones", projection, "data1 = ?", new String[] { uri.getLastPathSegment() }, null, null, null);
        }
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns -1 on failure, and that -1 is then appended to the Uri.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String table(Uri uri) {
        return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "phones";
    }
}
