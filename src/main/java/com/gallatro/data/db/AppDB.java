/*
 * SQLite helper for one servers table whose column order matches the Server constructor: the
 * insert binds fields and query reads columns by position in that same order. replaceAll and query
 * are synchronized on the helper, so a list swap on a worker thread and a read on another thread
 * do not interleave.
 */
package com.gallatro.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blongho.Server;

import java.util.ArrayList;
import java.util.List;

/** The servers table. */
public class AppDB extends SQLiteOpenHelper {
    public AppDB(Context context) {
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE servers (id TEXT PRIMARY KEY, name TEXT, city TEXT, country TEXT,"
                + " address TEXT, ping INTEGER, is_default INTEGER, show INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void replaceAll(List<Server> servers) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and inserts share one transaction; an exception skips
            // setTransactionSuccessful, so endTransaction rolls back to the old rows.
            db.delete("servers", null, null);
            for (Server s : servers) {
                // INSERT OR REPLACE makes a duplicate id in the list keep its last entry instead
                // of failing the transaction.
                db.execSQL("INSERT OR REPLACE INTO servers VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{s.id, s.name, s.city, s.country, s.address, s.ping, s.isDefault ? 1 : 0, s.show ? 1 : 0});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Server find(String id) {
        List<Server> found = query("id = ?", new String[]{id});
        // id is the primary key, so at most one row matches, and no match gives null.
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Server> all() {
        return query(null, null);
    }

    synchronized List<Server> query(String where, String[] args) {
        List<Server> servers = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("servers", null, where, args, null, null, null)) {
            while (c.moveToNext()) {
                // Booleans are stored as 1 or 0 and read back as not zero.
                servers.add(new Server(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getInt(5), c.getInt(6) != 0, c.getInt(7) != 0));
            }
        }
        return servers;
    }
}
