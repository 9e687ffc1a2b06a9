/*
 * Forwards the local files module's download and playback requests to the play module through the
 * ability router. Each request names its target by key string and its method by name, and touches
 * none of the play module's classes. Each method passes its arguments through unchanged and lets
 * any exception from the router reach the caller, which is why every method declares Exception.
 */
package com.android.dahua.localfilemodule.ability;

import android.content.Context;

import com.android.business.entity.FileDataInfo;
import com.talberel.utils.RecordDownloadListener;
import com.velvara.ability.AbilityRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls of the local files module into the play module (its record downloads and local
 * playback), by ability key and method name.
 */
public class LocalFileComponentAbilityIndex {
    private static final String DSS_PLAY = "com.talberel.dss.play.ability.DSSPlayComponentAbility";

    /** The downloads not finished yet; none when the play module is absent. */
    @SuppressWarnings("unchecked")
    public static List<FileDataInfo> getRecordDownloadInfos() throws Exception {
        Object list = AbilityRouter.call(DSS_PLAY, "getRecordDownloadInfos");
        // A null answer becomes a new empty list, so callers can addAll it without a null check.
        // Any non-null answer is cast unchecked, so its element type is not checked here.
        return list == null ? new ArrayList<>() : (List<FileDataInfo>) list;
    }

    public static void deleteDownload(int downloadIndex) throws Exception {
        AbilityRouter.call(DSS_PLAY, "deleteDownload", downloadIndex);
    }

    public static void pauseDownload(int downloadIndex) throws Exception {
        AbilityRouter.call(DSS_PLAY, "pauseDownload", downloadIndex);
    }

    public static void resumeDownload(int downloadIndex) throws Exception {
        AbilityRouter.call(DSS_PLAY, "resumeDownload", downloadIndex);
    }

    public static void restartDownload(int downloadIndex, String restToken) throws Exception {
        AbilityRouter.call(DSS_PLAY, "restartDownload", downloadIndex, restToken);
    }

    public static void addRecordDownloadListener(RecordDownloadListener listener) throws Exception {
        AbilityRouter.call(DSS_PLAY, "addRecordDownloadListener", listener);
    }

    public static void removeRecordDownloadListener(RecordDownloadListener listener) throws Exception {
        AbilityRouter.call(DSS_PLAY, "removeRecordDownloadListener", listener);
    }

    public static void startLocalPlayBackActivity(Context context, String filePath) throws Exception {
        AbilityRouter.call(DSS_PLAY, "startLocalPlayBackActivity", context, filePath);
    }
}
