package com.android.dahua.dhplaycomponent.download;

/** Record download events: progress, received data, state flags. */
public interface DownloadListener {
    void onDownloadProgress(int downloadId, float progress, float speed, int downloadedBytes);

    void onDownloadReceiveData(int downloadId, int size);

    void onDownloadState(int downloadId, String downloadState, int errorCode);
}
