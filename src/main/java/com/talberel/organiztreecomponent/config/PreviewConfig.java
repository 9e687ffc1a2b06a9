/*
 * Unlike the other title-device configs, its order is not fixed: it is read from encrypted
 * preferences on every call, with 16 as the default. The other overrides are constants, and the
 * class is left non-final.
 */
package com.talberel.organiztreecomponent.config;

import android.text.TextUtils;

import com.talberel.organiztreecomponent.config.base.TitleDeviceConfig;
import com.talberel.padgrouptreecomponent.R;

import datainfo.DataInfoQuery;

import app.permission.util.EncryptedPrefs;
import app.permission.util.AppContext;

public class PreviewConfig extends TitleDeviceConfig {
    @Override
    public String getTextFor(int count) {
        return String.format(AppContext.getInstance().getString(R.string.tree_max_channel_format), count);
    }

    @Override
    public String getKey() {
        return AppContext.getInstance().getString(R.string.play_preview_title);
    }

    @Override
    public int getOrder() {
        EncryptedPrefs prefs = EncryptedPrefs.getInstance(AppContext.getInstance());

        // A null or empty stored value is replaced by "16" and written back, so later calls find
        // it. A stored "9" returns 9, while "abc" or " 9" fails parseInt, prints the stack trace
        // and returns 16 without overwriting the stored text.
        String key = DataInfoQuery.prefKey("Key_ChannelMax");
        String window_count_str = prefs.getString(key);
        if (TextUtils.isEmpty(window_count_str)) {
            window_count_str = "16";
            prefs.putString(key, window_count_str);
        }

        int count = 16;
        try {
            count = Integer.parseInt(window_count_str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public boolean isExpandedByDefault() {
        return true;
    }
}
