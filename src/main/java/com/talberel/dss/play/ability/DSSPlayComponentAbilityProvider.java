/*
 * Opens the play screens and controls record downloads for other modules; each @RegMethod is a
 * method name that the router can dispatch to. Screens are started by class name through intent(),
 * and the extras carry channel ids, a record list or a file path. The download methods pass
 * straight on to RecordDownloadManager or read DHPlayRecordDownloader, and getRecordDownloadInfos
 * turns each task into a FileDataInfo.
 */
package com.talberel.dss.play.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.android.business.entity.FileDataInfo;
import com.android.dahua.dhplaycomponent.download.DHPlayRecordDownloader;
import com.android.dahua.dhplaycomponent.download.RecordDownloadInfo;
import com.talberel.dss.play.R;
import com.talberel.utils.RecordDownloadListener;
import com.velvara.ability.annotation.RegMethod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import download.RecordDownloadManager;

/**
 * The play module's API: opening the live view and playback screens, and the record downloads.
 */
public class DSSPlayComponentAbilityProvider {
    /**
     * The activities are named by string and started with setClassName, so this class needs no
     * compile-time reference to them. A renamed activity fails only when it is started.
     */
    static final String LIVE_VIEW_ACTIVITY = "com.talberel.dss.play.ui.LiveViewActivity";
    static final String PLAYBACK_ACTIVITY = "com.talberel.dss.play.ui.PlaybackActivity";
    static final String LOCAL_PLAYBACK_ACTIVITY = "com.talberel.dss.play.ui.local.PlayRecordLocalActivity";
    static final String RECORD_PLAY_ACTIVITY = "com.talberel.dss.play.ui.local.PlayRecordServiceActivity";
    /**
     * Its value is the extra that PlayRecordBaseFragment checks to show the export and delete
     * buttons for a local file.
     */
    public static final String KEY_LOCAL_FILE_PATH = "Key_Local_Video_Path";

    private static Intent intent(Context context, String activity) {
        Intent intent = new Intent().setClassName(context, activity);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context. Started from an Activity, the new
        // screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Live view of every channel the user may view. */
    @RegMethod
    public void startPlayPreviewActivity(Context context) {
        // The auto-play extra sets this apart from startPlayPreviewActivityWithParam, which sends
        // only the caller's bundle.
        context.startActivity(intent(context, LIVE_VIEW_ACTIVITY).putExtra("KEY_LIVE_VIEW_AUTO_PLAY", true));
    }

    @RegMethod
    public void startPlayPreviewActivityWithParam(Context context, Bundle bundle) {
        Intent intent = intent(context, LIVE_VIEW_ACTIVITY);
        // With a null bundle, the live view opens with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /** Live view of the given channels. */
    @RegMethod
    public void startPlayOnlineActivity(Context context, ArrayList<String> channelIds) {
        context.startActivity(intent(context, LIVE_VIEW_ACTIVITY).putStringArrayListExtra("key_channel_id_list", channelIds));
    }

    @RegMethod
    public void startPlayOnlineActivityWithShareElementAnim(Context context, ArrayList<String> channelIds, View shareView) {
        Intent intent = intent(context, LIVE_VIEW_ACTIVITY).putStringArrayListExtra("key_channel_id_list", channelIds);
        // The shared-element transition needs an Activity and a view that has a transition name;
        // otherwise the screen opens without the animation.
        if (context instanceof Activity && shareView != null && shareView.getTransitionName() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, shareView, shareView.getTransitionName());
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /** Record playback of the given channels. */
    @RegMethod
    public void startPlayBackActivityByChannel(Context context, ArrayList<String> channelIds) {
        context.startActivity(intent(context, PLAYBACK_ACTIVITY).putStringArrayListExtra("key_channel_id_list", channelIds));
    }

    /** Plays a list of server records (RecordInfo) found by another part. */
    @RegMethod
    public void startPlayRecordActivity(Context context, List records) {
        // Copying into an ArrayList gives putExtra a Serializable list whatever List type was
        // passed in; each element must itself be Serializable.
        context.startActivity(intent(context, RECORD_PLAY_ACTIVITY)
                .putExtra("Key_device_record_list", (Serializable) new ArrayList<Object>(records)));
    }

    /** Plays one local video file. */
    @RegMethod
    public void startLocalPlayBackActivity(Context context, String filePath) {
        context.startActivity(intent(context, LOCAL_PLAYBACK_ACTIVITY).putExtra(KEY_LOCAL_FILE_PATH, filePath));
    }

    @RegMethod
    public void startLocalPlayBackActivityForResult(Context context, Fragment fragment, String filePath, Integer requestCode) {
        Intent intent = intent(context, LOCAL_PLAYBACK_ACTIVITY).putExtra(KEY_LOCAL_FILE_PATH, filePath);
        // A fragment receives the result first, then an Activity context; with neither, the file
        // still opens but no result comes back. requestCode is unboxed, so it must not be null
        // when a result is requested.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /** Opens the download store of the platform and user logged in. */
    @RegMethod
    public void initDownload(Context context, String ip, Integer port, String userName) {
        // Passes the application context, not the caller's context, which may be an Activity.
        RecordDownloadManager.obtainInstance().init(context.getApplicationContext(), ip, port, userName);
    }

    @RegMethod
    public boolean hasDownloadTask() {
        return DHPlayRecordDownloader.getInstance().hasDownloadTask();
    }

    /** The downloads not finished yet, as local file items. */
    @RegMethod
    public List<FileDataInfo> getRecordDownloadInfos() {
        List<FileDataInfo> list = new ArrayList<>();
        // Makes one item for each entry of the downloader's map, in the map's iteration order. The
        // map key itself is not used; the index comes from the info.
        for (Map.Entry<Integer, RecordDownloadInfo> entry : DHPlayRecordDownloader.getInstance().getDownloadInfoMap().entrySet()) {
            RecordDownloadInfo info = entry.getValue();
            FileDataInfo file = new FileDataInfo();
            file.setStrFilePath(info.getFilePath());
            file.setItemType(16);
            file.setDownloadFile(true);
            file.setDownloadIndex(info.getIndex());
            file.setDownloadState(info.getState());
            // Progress is scaled by 100, so 0.25 becomes 25.
            file.setProgress(info.getDownloadProgress() * 100F);
            file.setSpeed(info.getSpeed());
            file.setCreateTime(info.getCreateTime());
            list.add(file);
        }
        return list;
    }

    @RegMethod
    public void pauseDownload(Integer downloadId) {
        RecordDownloadManager.obtainInstance().pauseDownload(downloadId);
    }

    @RegMethod
    public void resumeDownload(Integer downloadId) {
        RecordDownloadManager.obtainInstance().resumeDownload(downloadId);
    }

    @RegMethod
    public void restartDownload(Integer downloadId, String restToken) {
        RecordDownloadManager.obtainInstance().restartDownload(downloadId, restToken);
    }

    @RegMethod
    public void deleteDownload(Integer downloadId) {
        RecordDownloadManager.obtainInstance().deleteRecord(downloadId);
    }

    @RegMethod
    public void addRecordDownloadListener(RecordDownloadListener listener) {
        RecordDownloadManager.obtainInstance().addListener(listener);
    }

    @RegMethod
    public void removeRecordDownloadListener(RecordDownloadListener listener) {
        RecordDownloadManager.obtainInstance().removeListener(listener);
    }

    /** Text for a download state flag: "1" started, "9" finished, "11" paused, "12" resumed; others have none. */
    @RegMethod
    public String getDownloadStateDes(Context context, String stateFlag) {
        // The constants sit on the left of equals, so a null or unknown flag fails every check and
        // falls through to the empty string.
        if ("1".equals(stateFlag)) {
            return context.getString(R.string.play_record_download_start);
        } else if ("9".equals(stateFlag)) {
            return context.getString(R.string.play_record_download_complete);
        } else if ("11".equals(stateFlag)) {
            return context.getString(R.string.play_record_download_pause);
        } else if ("12".equals(stateFlag)) {
            return context.getString(R.string.play_record_download_resume);
        }
        return "";
    }
}
