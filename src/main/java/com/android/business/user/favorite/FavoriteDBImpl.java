/*
 * Stores favourite folders and the channels in them in a SQLite database, with one shared helper
 * per application context. Folder names are unique, and a channel id appears at most once per
 * folder. addFolder and addChannel rely on those constraints, reporting a refused insert as false
 * or null instead of checking first. Channels point to their folder by its row id, so a caller
 * gets a FolderDBO from getFolderDBO or getFolders before adding or reading channels. Every data
 * method is synchronized on the instance.
 */
package com.android.business.user.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.permission.util.AppContext;

/**
 * The favourites store on the phone (SQLite): folders by unique name, and the channels of each
 * folder (a channel at most once per folder).
 */
public class FavoriteDBImpl extends SQLiteOpenHelper {
    private static final String DB_NAME = "favorite.db";
    private static volatile FavoriteDBImpl instance;
    /**
     * Kept only to tell whether the cached instance was built for the current context.
     */
    private final Context context;

    private FavoriteDBImpl(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** The store of the application context in use (a new one when the application changed). */
    public static FavoriteDBImpl getInstance() {
        Context context = AppContext.getContext();
        // The outer test skips locking in the usual case; the inner test stops two threads that
        // both saw a stale instance from each building one. volatile makes the new instance
        // visible to threads that read it outside the lock.
        if (instance == null || instance.context != context) {
            synchronized (FavoriteDBImpl.class) {
                if (instance == null || instance.context != context) {
                    instance = new FavoriteDBImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on name is what makes addFolder fail for a taken name; AUTOINCREMENT ids start at
        // 1 and are not reused after deletes.
        db.execSQL("CREATE TABLE folder (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE)");
        // UNIQUE (folder_id, channel_id) refuses a second copy of a channel in one folder, while
        // the same channel may still sit in several folders.
        db.execSQL("CREATE TABLE channel (id INTEGER PRIMARY KEY AUTOINCREMENT, folder_id INTEGER NOT NULL,"
                + " channel_id TEXT NOT NULL, channel_name TEXT, channel_type TEXT, address TEXT, capability INTEGER,"
                + " UNIQUE (folder_id, channel_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized List<FolderDBO> getFolders() {
        List<FolderDBO> folders = new ArrayList<>();
        // Ordered by id, so folders come back in the order they were created.
        try (Cursor cursor = getReadableDatabase().query("folder", new String[]{"id", "name"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                folders.add(new FolderDBO(cursor.getLong(0), cursor.getString(1)));
            }
        }
        return folders;
    }

    public synchronized FolderDBO getFolderDBO(String folderName) {
        try (Cursor cursor = getReadableDatabase().query("folder", new String[]{"id", "name"}, "name = ?",
                new String[]{folderName}, null, null, null)) {
            // name is unique, so at most one row matches; null when no folder has that name.
            return cursor.moveToFirst() ? new FolderDBO(cursor.getLong(0), cursor.getString(1)) : null;
        }
    }

    /** False when the name is taken. */
    public synchronized boolean addFolder(String folderName) {
        ContentValues values = new ContentValues();
        values.put("name", folderName);
        // insert returns -1 when the row is refused, here when the UNIQUE name is already taken.
        return getWritableDatabase().insert("folder", null, values) != -1;
    }

    public synchronized boolean checkChannelIsExists(FolderDBO folder, String channelId) {
        try (Cursor cursor = getReadableDatabase().query("channel", new String[]{"id"}, "folder_id = ? AND channel_id = ?",
                new String[]{String.valueOf(folder.getId()), channelId}, null, null, null)) {
            // True when any row matches; folder must not be null.
            return cursor.moveToFirst();
        }
    }

    /** The stored channel, or null when it could not be stored (already in the folder). */
    public synchronized ChannelDBO addChannel(FolderDBO folder, String channelId, String channelName, String channelType,
                                              String address, long capability) {
        ContentValues values = new ContentValues();
        values.put("folder_id", folder.getId());
        values.put("channel_id", channelId);
        values.put("channel_name", channelName);
        values.put("channel_type", channelType);
        values.put("address", address);
        values.put("capability", capability);
        // -1 means a constraint refused the row: either the folder already holds this id or
        // channelId is null.
        if (getWritableDatabase().insert("channel", null, values) == -1) {
            return null;
        }
        // Built from the arguments, not read back from the table; its select flag starts false.
        return new ChannelDBO(folder.getId(), channelId, channelName, channelType, address, capability);
    }

    public synchronized List<ChannelDBO> getChannels(FolderDBO folder) {
        List<ChannelDBO> channels = new ArrayList<>();
        // A null folder gives an empty list without querying.
        if (folder == null) {
            return channels;
        }
        // Ordered by row id, so channels are listed in the order they were added.
        try (Cursor cursor = getReadableDatabase().query("channel",
                new String[]{"channel_id", "channel_name", "channel_type", "address", "capability"},
                "folder_id = ?", new String[]{String.valueOf(folder.getId())}, null, null, "id")) {
            while (cursor.moveToNext()) {
                channels.add(new ChannelDBO(folder.getId(), cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getLong(4)));
            }
        }
        return channels;
    }
}
