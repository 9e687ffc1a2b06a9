/*
 * Carries one cache entry and one TextView from a display task to the main-thread handler. It
 * writes the counts only when the view still shows that entry's node.
 */
package ui.imageloader;

import android.text.TextUtils;
import android.widget.TextView;

import com.talberel.padgrouptreecomponent.R;

import business.cache.CacheEntry;

import app.permission.util.ViewUtils;

class ViewUpdate {
    private final CacheEntry result;
    private final TextView view;

    ViewUpdate(TextView view,CacheEntry result){
        this.view = view;
        this.result = result;
    }

    void apply(){
        // 判断当前的UUID是否一致
        String uuid = (String) view.getTag();
        // List rows reuse views. If the view has been rebound, its tag no longer matches this uuid
        // and the stale counts are dropped.
        if (TextUtils.equals(result.uuid, uuid)) {
            ViewUtils.setOnlineCount(view, String.valueOf(result.onlineCount), String.valueOf(result.totalCount),
                    R.color.C_T1, R.color.C_T2);
        }
    }
}
