/*
 * Persists RecordDownloadInfo rows in a SQLite table keyed by download index. insert writes with
 * replace-on-conflict, so saving a download again under the same index overwrites its row, and
 * delete removes it by index. queryAll returns the rows of one server and user, earliest created
 * first. Only the request and file fields are stored, so objects read back carry default state,
 * speed and progress. All three data methods are synchronized on the instance.
 */
package com.android.dahua.dhplaycomponent.download.perminent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.dahua.dhplaycomponent.download.RecordDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps unfinished record downloads per platform and user, so they can be resumed after a restart. */
public class DownloadInfoDao extends SQLiteOpenHelper {
    private static final String TABLE = "record_download";

    public DownloadInfoDao(Context context) {
        // Version 1 with an empty onUpgrade, so the table is made once on first open and never
        // changed afterwards.
        super(context, "record_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY is SQLite's rowid alias, so the caller's download index becomes
        // the row id itself.
        db.execSQL("CREATE TABLE " + TABLE + " (downloadIndex INTEGER PRIMARY KEY, channelId TEXT, ip TEXT, port INTEGER,"
                + " userName TEXT, downloadParam TEXT, fileName TEXT, filePath TEXT, fileLength INTEGER, createTime INTEGER,"
                + " startTime INTEGER, endTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(RecordDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("downloadIndex", info.getIndex());
        values.put("channelId", info.getChannelId());
        values.put("ip", info.getIp());
        values.put("port", info.getPort());
        values.put("userName", info.getUserName());
        values.put("downloadParam", info.getDownloadParam());
        values.put("fileName", info.getFileName());
        values.put("filePath", info.getFilePath());
        values.put("fileLength", info.getFileLength());
        values.put("createTime", info.getCreateTime());
        values.put("startTime", info.getStartTime());
        values.put("endTime", info.getEndTime());
        // CONFLICT_REPLACE drops any row with the same downloadIndex first; inserting index 3
        // twice leaves one row holding the second values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(int index) {
        getWritableDatabase().delete(TABLE, "downloadIndex = ?", new String[]{String.valueOf(index)});
    }

    public synchronized List<RecordDownloadInfo> queryAll(String ip, int port, String userName) {
        List<RecordDownloadInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, "ip = ? AND port = ? AND userName = ?",
                new String[]{String.valueOf(ip), String.valueOf(port), String.valueOf(userName)}, null, null, "createTime")) {
            while (c.moveToNext()) {
                RecordDownloadInfo info = new RecordDownloadInfo();
                // Columns are found by name, so their order in CREATE TABLE does not matter, and a
                // missing column throws.
                info.setIndex(c.getInt(c.getColumnIndexOrThrow("downloadIndex")));
                info.setChannelId(c.getString(c.getColumnIndexOrThrow("channelId")));
                info.setIp(c.getString(c.getColumnIndexOrThrow("ip")));
                info.setPort(c.getInt(c.getColumnIndexOrThrow("port")));
                info.setUserName(c.getString(c.getColumnIndexOrThrow("userName")));
                info.setDownloadParam(c.getString(c.getColumnIndexOrThrow("downloadParam")));
                info.setFileName(c.getString(c.getColumnIndexOrThrow("fileName")));
                info.setFilePath(c.getString(c.getColumnIndexOrThrow("filePath")));
                info.setFileLength(c.getLong(c.getColumnIndexOrThrow("fileLength")));
                info.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
                info.setStartTime(c.getLong(c.getColumnIndexOrThrow("startTime")));
                info.setEndTime(c.getLong(c.getColumnIndexOrThrow("endTime")));
                list.add(info);
            }
        }
        return list;
    }
}
