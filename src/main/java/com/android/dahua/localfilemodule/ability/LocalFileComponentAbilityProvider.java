package com.android.dahua.localfilemodule.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.business.LocalFileLoadCallback;
import com.android.business.entity.FileDataInfo;
import com.android.dahua.localfilemodule.main.LocalFileActivity;
import com.velvara.ability.annotation.RegMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.permission.util.MediaFileHelper;
import photopreview.PhotoPreviewDialog;

/**
 * The local files module's API: the files list (snapshots, recordings and downloads in progress,
 * newest first), its page and the picture viewer.
 */
public class LocalFileComponentAbilityProvider {

    /** Snapshots (.jpg, type 1), recordings (.mp4/.dav, type 16) and the downloads running, newest first. */
    public static List<FileDataInfo> listFiles(Context context) {
        List<FileDataInfo> list = new ArrayList<>();
        addFiles(list, MediaFileHelper.getSnapshotDir(context), ".jpg", 1);
        addFiles(list, MediaFileHelper.getRecordDir(context), ".mp4", 16);
        addFiles(list, MediaFileHelper.getRecordDir(context), ".dav", 16);
        try {
            list.addAll(LocalFileComponentAbilityIndex.getRecordDownloadInfos());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        return list;
    }

    private static void addFiles(List<FileDataInfo> list, File dir, String suffix, int itemType) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                FileDataInfo info = new FileDataInfo();
                info.setStrFilePath(file.getPath());
                info.setItemType(itemType);
                info.setCreateTime(file.lastModified());
                list.add(info);
            }
        }
    }

    /** Answers on the activity's UI thread: the callers ask from any thread (the Mine page from the download thread when a download ends). */
    @RegMethod
    public void getLocalFiles(LocalFileLoadCallback callback, Activity activity) {
        List<FileDataInfo> files = listFiles(activity);
        activity.runOnUiThread(() -> callback.loadSuccess(files));
    }

    @RegMethod
    public void startLocalFileActivity(Context context) {
        Intent intent = new Intent(context, LocalFileActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows a picture full screen over the activity. */
    @RegMethod
    public void startPhotoBrowserActivity(Context context, String filePath) {
        new PhotoPreviewDialog(context, Collections.singletonList(filePath), android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
    }
}
