/*
 * Stores remembered logins in one SQLite table, keyed by user name, user type and server address.
 * addUserInfo writes with insert-or-replace, so saving the same key again overwrites the password,
 * port, app id and time. deleteUserInfo and getUser match on that same three-column key. A null
 * type or address is stored and matched as an empty string, which keeps the NOT NULL key columns
 * filled and lets a lookup with null find those rows. Every read goes through query, which returns
 * rows with the latest login first.
 */
package com.android.business.user.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.business.entity.UserDBInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The users remembered on this phone (name, password, server address and port, user type), one
 * row per name, user type and server; saving the same user again replaces the row.
 */
public class UserInfoDao extends SQLiteOpenHelper {
    private static final String DB_NAME = "business_user.db";
    private static final String TABLE = "user_info";
    /**
     * query splits this on ", " to get the column array, and its setters read by position, so
     * username must stay at 0 and last_login_time at 6.
     */
    private static final String COLUMNS = "username, password, address, port, user_type, app_id, last_login_time";

    public UserInfoDao(Context context) {
        // Version 1 with an empty onUpgrade, so the table is created on first open and never
        // altered afterwards.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what makes a second save of the same name, type and address
        // replace the row instead of adding one.
        db.execSQL("CREATE TABLE " + TABLE + " (username TEXT NOT NULL, password TEXT, address TEXT NOT NULL DEFAULT '',"
                + " port TEXT, user_type TEXT NOT NULL DEFAULT '', app_id TEXT, last_login_time INTEGER,"
                + " PRIMARY KEY (username, user_type, address))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addUserInfo(UserDBInfo info) {
        ContentValues values = new ContentValues();
        values.put("username", info.getUsername());
        values.put("password", info.getPassword());
        // A null address or type becomes "", the same value getUser and deleteUserInfo bind after
        // nullToEmpty, so the row can be found again.
        values.put("address", info.getAddress() == null ? "" : info.getAddress());
        values.put("port", info.getPort());
        values.put("user_type", info.getUserType() == null ? "" : info.getUserType());
        values.put("app_id", info.getAppId());
        // Zero means the time was not set: a user saved with 0 gets the current millisecond time
        // and so sorts first in query.
        values.put("last_login_time", info.getLastLoginTime() == 0 ? System.currentTimeMillis() : info.getLastLoginTime());
        // CONFLICT_REPLACE deletes any row with the same key and then inserts this one.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes each listed user by its full key and reports whether at least one row went; an empty
     * list or no matches gives false.
     */
    public boolean deleteUserInfo(List<UserDBInfo> infos) {
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        for (UserDBInfo info : infos) {
            count += db.delete(TABLE, "username = ? AND user_type = ? AND address = ?",
                    new String[]{info.getUsername(), nullToEmpty(info.getUserType()), nullToEmpty(info.getAddress())});
        }
        return count > 0;
    }

    /**
     * The user with this name and type kept for this server, or null.
     */
    public UserDBInfo getUser(String userName, String userType, String address) {
        // The key is unique, so at most one row can match, and get(0) is that row.
        List<UserDBInfo> list = query("username = ? AND user_type = ? AND address = ?",
                new String[]{nullToEmpty(userName), nullToEmpty(userType), nullToEmpty(address)});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<UserDBInfo> getUserInfos() {
        return query(null, null);
    }

    public List<UserDBInfo> getUserInfos(String userName, String userType) {
        // Without a type, every row with that name is returned, one per type and server.
        if (userType == null || userType.isEmpty()) {
            return query("username = ?", new String[]{userName});
        }
        return query("username = ? AND user_type = ?", new String[]{userName, userType});
    }

    private List<UserDBInfo> query(String where, String[] args) {
        List<UserDBInfo> list = new ArrayList<>();
        // Sorting by last_login_time DESC puts the most recent login first; try-with-resources
        // closes the cursor even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS.split(", "), where, args, null, null, "last_login_time DESC")) {
            while (cursor.moveToNext()) {
                UserDBInfo info = new UserDBInfo();
                info.setUsername(cursor.getString(0));
                info.setPassword(cursor.getString(1));
                info.setAddress(cursor.getString(2));
                info.setPort(cursor.getString(3));
                info.setUserType(cursor.getString(4));
                info.setAppId(cursor.getString(5));
                info.setLastLoginTime(cursor.getLong(6));
                list.add(info);
            }
        }
        return list;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
