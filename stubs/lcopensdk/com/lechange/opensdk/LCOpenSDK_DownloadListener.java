/* Stand-in for the LC OpenSDK (native record download and talk library, not rebuilt): called members only. */
package com.lechange.opensdk;

/** Download events: state flags "1" started, "9" finished, "11" paused, "12" resumed (type 7 = record download). */
public abstract class LCOpenSDK_DownloadListener {
    public void onDownloadProgress(int downloadID, float progress, int speed) { }
    public void onDownloadState(int downloadID, String downloadState, int errorCode) { }
    public void onDownloadReceiveData(int downloadID, int totalSize) { }
}
