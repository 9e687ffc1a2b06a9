package com.talberel.utils;

/**
 * Record download events handed from the play component to other parts (settings, local files).
 * Every method does nothing unless overridden; a state change arrives as onDownloadState and is
 * passed on to onDownloadStateChange.
 */
public abstract class RecordDownloadListener {
    public void onDownloadProgress(int downloadIndex, float progress, float speed, int state) {
    }

    public void onDownloadReceiveData(int downloadIndex, int size) {
    }

    public void onDownloadState(int downloadIndex, String stateFlag, int state) {
        onDownloadStateChange(downloadIndex, stateFlag, state);
    }

    public void onDownloadStateChange(int downloadIndex, String stateFlag, int state) {
    }
}
