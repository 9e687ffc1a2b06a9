/*
 * Keeps download entries in a map keyed by download index and mirrors them in DAO rows for one ip,
 * port and user. The constructor loads the saved rows on a background thread, sets each to -1 and
 * then releases a latch. Every access goes through getDownloadInfoMap, which waits on that latch,
 * so a half-loaded map is never returned. get, insert and remove hold the lock, and insert and
 * remove also write the DAO in the same step.
 */
package com.android.dahua.dhplaycomponent.download;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.android.dahua.dhplaycomponent.download.perminent.DownloadInfoDao;

import logging.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class DownloadCacheManager {
    private static final String TAG = "DownloadCacheManager";
    private final Object lock = new Object();
    private final CountDownLatch countDownLatch = new CountDownLatch(1);
    private final DownloadInfoDao dao;
    /**
     * A plain HashMap, guarded by the lock only inside this class; getDownloadInfoMap hands it out
     * unlocked.
     */
    private final Map<Integer, RecordDownloadInfo> downloadInfoMap;

    private final String ip, userName;
    private final int port;

    public DownloadCacheManager(Context appContext, String ip, int port, String userName) {
        AppLogger.debug(TAG, ip + ":" + port + " -> " + userName);
        this.ip = ip;
        this.port = port;
        this.userName = userName;
        this.downloadInfoMap = new HashMap<>();
        this.dao = new DownloadInfoDao(appContext);
        // Loading runs on its own thread so the constructor returns at once; the latch opens after
        // the loop.
        new Thread(() -> {
            List<RecordDownloadInfo> downloadInfos = dao.queryAll(ip, port, userName);
            AppLogger.debug(TAG, "DownloadCacheManager: " + downloadInfos);
            if (downloadInfos != null && !downloadInfos.isEmpty()) {
                for (RecordDownloadInfo it : downloadInfos) {
                    // Reloaded entries start at -1, the value the stop callback sets.
                    it.setState(-1);
                    downloadInfoMap.put(it.getIndex(), it);
                }
            }
            countDownLatch.countDown();
        }, "record-download-init").start();
    }

    @WorkerThread
    public RecordDownloadInfo get(int key) {
        synchronized (lock) {
            return getDownloadInfoMap().get(key);
        }
    }

    @WorkerThread
    public Map<Integer, RecordDownloadInfo> getDownloadInfoMap() {
        // Retries the wait when interrupted and restores the interrupt flag afterwards, so the
        // caller still sees it.
        boolean interrupted = false;
        while (true) {
            try {
                countDownLatch.await();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return downloadInfoMap;
    }

    @WorkerThread
    public void insert(int downloadId, long startTime, long endTime,
                       ExpressDownloadParam downloadInfo, String downloadInfoStr,
                       long fileLen, long createTime) {
        synchronized (lock) {
            ExpressDownloadParam.ExpressDownload expressDownload = downloadInfo.getExpressDownload();
            String filePath = expressDownload.getFilePath();
            // The file name is the last /-separated part, so /sdcard/rec/a.temp gives a.temp. An
            // existing entry with the same id is replaced in the map.
            String[] split = filePath.split("/");
            RecordDownloadInfo info = new RecordDownloadInfo();
            info.setIndex(downloadId);
            info.setChannelId(expressDownload.getCameraID());
            info.setIp(ip);
            info.setPort(port);
            info.setUserName(userName);
            info.setDownloadParam(downloadInfoStr);
            info.setFileName(split[split.length - 1]);
            info.setFilePath(filePath);
            info.setFileLength(fileLen);
            info.setCreateTime(createTime);
            info.setStartTime(startTime);
            info.setEndTime(endTime);
            getDownloadInfoMap().put(downloadId, info);
            dao.insert(info);
        }
    }

    @WorkerThread
    public RecordDownloadInfo remove(int key) {
        synchronized (lock) {
            // The DAO delete runs even for an absent key, and null is returned then.
            RecordDownloadInfo remove = getDownloadInfoMap().remove(key);
            dao.delete(key);
            return remove;
        }
    }
}
