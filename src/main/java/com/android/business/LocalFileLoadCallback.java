package com.android.business;

import com.android.business.entity.FileDataInfo;

import java.util.List;

/**
 * Receives the phone's local files (snapshots, recordings, downloads) once they are read.
 */
public interface LocalFileLoadCallback {
    void loadSuccess(List<FileDataInfo> list);

    void loadFailed(int errorCode);
}
