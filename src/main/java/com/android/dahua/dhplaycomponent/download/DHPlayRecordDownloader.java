/*
 * Wraps the LCOpenSDK download API and keeps a cached entry for each record download.
 * startDownload saves the entry under the channel index and then starts the SDK task under that
 * index, so all later calls and callbacks use it as the key. Pause, resume, restart and delete
 * update the entry and forward the call to the SDK. One dispatcher, registered with the SDK when
 * the singleton is built, turns callbacks into cache updates, file renames or deletes, and
 * progress figures, then passes them to listeners. init must run before any call that reaches the
 * cache, because the cache manager is null until then.
 */
package com.android.dahua.dhplaycomponent.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.lechange.opensdk.LCOpenSDK_Download;
import com.lechange.opensdk.LCOpenSDK_DownloadListener;

import logging.AppLogger;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 录像下载封装
 */
public class DHPlayRecordDownloader {
    private static final String TAG = "DHPlayRecordDownloader";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static DHPlayRecordDownloader sInstance;
    private DownloadCacheManager downloadCacheManager;
    /**
     * Static pool of three threads used by deleteDownload and restartDownload, so their cache,
     * file and fetcher work runs off the caller's thread.
     */
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Optional; while null, restartDownload restarts without a psk.
     */
    private IFetcher fetcher;
    private final DownloadListenerDispatcher listenerDispatcher = new DownloadListenerDispatcher();

    /**
     * Only getInstance calls this, under the class lock, so the dispatcher is registered with the
     * SDK once.
     */
    private DHPlayRecordDownloader() {
        LCOpenSDK_Download.setListener(listenerDispatcher);
    }

    public static DHPlayRecordDownloader getInstance() {
        if (sInstance == null) {
            synchronized (DHPlayRecordDownloader.class) {
                if (sInstance == null) {
                    sInstance = new DHPlayRecordDownloader();
                }
            }
        }
        return sInstance;
    }

    public void setFetcher(IFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Each call builds a new cache manager, which loads the saved entries for this ip, port and
     * user on its own thread.
     */
    public void init(Context appContext, String ip, int port, String userName) {
        this.downloadCacheManager = new DownloadCacheManager(appContext, ip, port, userName);
    }

    /**
     * Must run off the main thread because the cache insert waits for the initial load and writes
     * to the DAO. The entry is stored before the SDK task starts, so callbacks for channelIndex
     * can already find it. The SDK's return value is passed back unchanged.
     */
    @WorkerThread
    public int startDownload(int channelIndex, long startTime, long endTime, ExpressDownloadParam downloadInfo, long fileLength) {
        // 启动录像下载
        // 实体对象json序列化
        Gson gson = new Gson();
        String downloadJson = gson.toJson(downloadInfo);
        AppLogger.debug(TAG, "startDownload: " + downloadJson);
        // 保存到缓存中
        downloadCacheManager.insert(channelIndex, startTime, endTime, downloadInfo, downloadJson, fileLength, System.currentTimeMillis());
        // 启动录像下载
        return LCOpenSDK_Download.startDownloadWithJsonString(channelIndex, downloadJson);
    }

    /**
     * Only the SDK task changes; the cached JSON keeps the startDownload parameters, and
     * restartDownload starts from those.
     */
    public void changeDownloadParam(int downloadId, String downloadInfo) {
        // 下载参数重新修改
        LCOpenSDK_Download.changeDownloadParams(downloadId, downloadInfo);
    }

    public void deleteDownload(int downloadId) {
        // The SDK task is stopped before its entry and files are removed, on the pool, because
        // removal waits on the cache load.
        EXECUTOR.execute(() -> {
            // 删除录像下载文件
            LCOpenSDK_Download.stopDownload(downloadId);
            onRecordDownloadDeleted(downloadId);
        });
    }

    /**
     * Sets state 1 before pausing; resume and restart set 0, and a stop callback sets -1. A
     * missing entry only skips the state change. This runs on the caller's thread and can block
     * until the cache has loaded.
     */
    public void pauseDownload(int downloadId) {
        // 暂停录像下载
        RecordDownloadInfo downloadInfo = downloadCacheManager.get(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setState(1);
        }
        LCOpenSDK_Download.pauseDownload(downloadId);
    }

    public void resumeDownload(int downloadId) {
        // 恢复录像下载
        RecordDownloadInfo downloadInfo = downloadCacheManager.get(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setState(0);
        }
        LCOpenSDK_Download.resumeDownload(downloadId);
    }

    /**
     * Rebuilds the JSON saved at start under the same cache index. If that JSON has no
     * ExpressDownload object, or any step throws, the error is printed and nothing starts.
     */
    public void restartDownload(int index, String restToken) {
        // 重新启动录像下载
        EXECUTOR.execute(() -> {
            RecordDownloadInfo downloadInfo = downloadCacheManager.get(index);
            if (downloadInfo != null) {
                // 获取之前的下载参数
                String downloadParam = downloadInfo.getDownloadParam();
                if (downloadParam != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(downloadParam);
                        JSONObject eJson = jsonObject.getJSONObject("ExpressDownload");
                        // 获取 vk 作为 psk
                        if (fetcher != null) {
                            // A failure in the fetcher is caught here, so the restart still goes
                            // ahead, only without a psk.
                            try {
                                String deviceId = downloadInfo.getChannelId();
                                long startTime = downloadInfo.getStartTime();
                                long endTime = downloadInfo.getEndTime();
                                // A psk is requested only with a non-empty channel id and both
                                // times non-zero. It is written only if non-empty, and then
                                // isEncrypt is set as well.
                                if (!TextUtils.isEmpty(deviceId) && startTime != 0L && endTime != 0L) {
                                    String psk = fetcher.getVK(deviceId, startTime, endTime);
                                    if (!TextUtils.isEmpty(psk)) {
                                        // 写入新的参数
                                        eJson.put("psk", psk);
                                        eJson.put("isEncrypt", true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        eJson.put("dpRestToken", restToken);
                        AppLogger.debug(TAG, "restartDownload: " + jsonObject);
                        // The existing entry is reused rather than inserted again.
                        downloadInfo.setState(0);
                        LCOpenSDK_Download.startDownloadWithJsonString(index, jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void addListener(DownloadListener downloadListener) {
        listenerDispatcher.addListener(downloadListener);
    }

    public void removeListener(DownloadListener downloadListener) {
        listenerDispatcher.removeListener(downloadListener);
    }

    /**
     * 预估录像下载大小和时长
     *
     * @param downloadInfo 下载信息
     * @return 估算信息
     */
    public long[] estimateRecordInfo(ExpressDownloadParam downloadInfo) {
        // Walks the record files in list order and adds each file's overlap with the range, pro
        // rata by time, returning {size times 1024, duration}. Example: range 100–300 with files
        // [50,150] len 10, [150,250] len 20 and [250,400] len 30. These add 5 and 50, then 20 and
        // 100, then 50/150·30=10 and 50, and the walk stops, giving {35840, 200}.
        ExpressDownloadParam.ExpressDownload expressDownload = downloadInfo.getExpressDownload();
        List<ExpressDownloadParam.ExpressDownload.RecordFileList> recordFileList
                = expressDownload.getRecordFileList();
        // A missing or empty list gives {0, 0}.
        if (recordFileList == null || recordFileList.isEmpty()) return new long[]{0, 0};
        long expressDownloadStart = expressDownload.getStartTime();
        long expressDownloadEnd = expressDownload.getEndTime();
        long timeDelta = expressDownload.getEndTime() - expressDownload.getStartTime();
        long sizeDelta = 0;
        boolean start = false;
        long realDuration = 0L; // 真实下载时长
        for (ExpressDownloadParam.ExpressDownload.RecordFileList it : recordFileList) {
            long beginTime = it.getBeginTime();
            long endTime = it.getEndTime();
            long duration = endTime - beginTime;
            long fileLenAlign = it.getFileLen();
            // 下载区间完全落在当前文件内
            if (beginTime <= expressDownloadStart && endTime > expressDownloadEnd) {
                sizeDelta = (long) ((1F * timeDelta / duration) * fileLenAlign);
                realDuration = timeDelta;
                AppLogger.debug(TAG, "estimateRecordInfo: [开↓始↑]");
                break;
            }
            if (!start && beginTime <= expressDownloadStart && endTime >= expressDownloadStart) {
                AppLogger.debug(TAG, "estimateRecordInfo: [开↓始]");
                // [开]始
                start = true;
                long diff = endTime - expressDownloadStart; // 当前文件时长
                // The float result is truncated to long on each +=, so fractions are dropped per
                // file.
                sizeDelta += (float) diff / duration * fileLenAlign;
                realDuration += diff;
            } else if (!start && expressDownloadStart <= beginTime && expressDownloadEnd > beginTime) {
                start = true;
                // ↓[开始]↑
                if (expressDownloadEnd > endTime) {
                    // ↓为开始文件，↑为结束文件，如果开始文件和结束文件是同一个，走上边的分支
                    AppLogger.debug(TAG, "estimateRecordInfo: ↓[开始]...↑");
                    sizeDelta += fileLenAlign;
                    realDuration += duration;
                } else {
                    // ↓[开↑]始...
                    AppLogger.debug(TAG, "estimateRecordInfo: ↓[开↑始]...");
                    long diff = expressDownloadEnd - beginTime; // 当前文件时长
                    realDuration += diff;
                    sizeDelta += (float) diff / duration * fileLenAlign;
                }
            } else {
                // [...后]始...
                if (endTime < expressDownloadEnd) {
                    if (start) {
                        sizeDelta += fileLenAlign;
                        realDuration += duration;
                    }
                } else {
                    // [...后]始
                    if (expressDownloadEnd > beginTime) {
                        long diff = expressDownloadEnd - beginTime;
                        sizeDelta += (float) diff / duration * fileLenAlign;
                        realDuration += diff;
                    }
                    break;
                }
            }
        }
        sizeDelta *= 1024L;
        return new long[]{sizeDelta, realDuration};
    }


    /**
     * 录像下载完成
     * 1. 从缓存中清除当前下载任务信息
     * 2. 重命名文件 temp -> mp4
     *
     * @param index 录像下载信息索引
     */
    private void onRecordDownloadComplete(int index) {
        // 表示录像下载完成
        RecordDownloadInfo info = downloadCacheManager.remove(index);
        // The entry leaves the cache and DAO first, so it is gone even if the rename fails or the
        // file is missing.
        if (info != null) {
            // 重命名为 mp4 文件
            String filePath = info.getFilePath();
            File file = new File(filePath);
            // Example: /d/v.temp becomes /d/v.mp4. Other paths are left as they are.
            if (filePath.endsWith("temp")) {
                String mp4FilePath = filePath.substring(0, filePath.length() - "temp".length()) + "mp4";
                File mp4File = new File(mp4FilePath);
                if (file.exists()) {
                    boolean result = file.renameTo(mp4File);
                    AppLogger.debug(TAG, "onRecordDownloadComplete: rename file " + file.getName() + " -> " + result);
                }
            }
        }
    }

    /**
     * Removes the entry, then deletes the recorded file and two side files built from the path up
     * to its last dot. For example, /d/v.temp also gives /d/v_tmp.dav and /d/v_tmp.txt. Missing
     * files are only logged.
     */
    private void onRecordDownloadDeleted(int index) {
        // 录像下载手动终止
        RecordDownloadInfo info = downloadCacheManager.remove(index);
        if (info != null) {
            // 删除手动下载文件
            // 删除手动终止录像下载的文件
            String filePath = info.getFilePath();
            String videoFile = filePath;
            String tmpFile = filePath.substring(0, filePath.lastIndexOf(".")) + "_tmp.dav";
            String tmpIndexFile = filePath.substring(0, filePath.lastIndexOf(".")) + "_tmp.txt";
            for (File file : Arrays.asList(new File(videoFile), new File(tmpFile), new File(tmpIndexFile))) {
                if (file.exists()) {
                    boolean result = file.delete();
                    AppLogger.info(TAG, "onRecordDownloadStop: delete file " + file.getName() + " -> " + result);
                } else {
                    AppLogger.info(TAG, "onRecordDownloadStop: file " + file.getName() + " not exists");
                }
            }
        }
    }

    /**
     * Returns the manager's live map, not a copy, once the initial load is done. Iterating it here
     * does not take the manager's lock.
     */
    public Map<Integer, RecordDownloadInfo> getDownloadInfoMap() {
        return downloadCacheManager.getDownloadInfoMap();
    }

    public boolean hasDownloadTask() {
        // 检查是否存在录像下载任务
        Map<Integer, RecordDownloadInfo> downloadInfoMap = getDownloadInfoMap();
        return !downloadInfoMap.isEmpty();
    }

    /**
     * Sums the stored lengths of every entry whatever its state, so entries of 3000 and 5000 give
     * 8000 even if one is stopped.
     */
    public long totalDownloadingLength() {
        // 统计正在下载的文件总大小
        if (!hasDownloadTask()) return 0L;
        long totalLength = 0;
        for (Map.Entry<Integer, RecordDownloadInfo> it : getDownloadInfoMap().entrySet()) {
            totalLength += it.getValue().getFileLength();
        }
        return totalLength;
    }

    /**
     * Called only from restartDownload, on a pool thread; a non-empty result becomes the psk.
     */
    public interface IFetcher {
        /**
         * 获取PSK
         *
         * @param deviceId  设备ID
         * @param startTime 开始时间
         * @param endTime   结束时间
         * @return PSK
         */
        String getVK(String deviceId, long startTime, long endTime);
    }

    /**
     * An inner class, so callbacks can reach the outer cache manager. Listeners are kept in
     * registration order, and a listener added twice is held once.
     */
    class DownloadListenerDispatcher extends LCOpenSDK_DownloadListener {
        private final Set<DownloadListener> downloadListeners = new LinkedHashSet<>();
        private final Set<String> duplicateState = new HashSet<>();

        private void dispatchDownloadProgress(int channelIndex, float instantProgress, float speed, int downloadedBytes) {
            for (DownloadListener downloadListener : downloadListeners) {
                downloadListener.onDownloadProgress(channelIndex, instantProgress, speed, downloadedBytes);
            }
        }

        /**
         * Not forwarded; listener progress comes from onDownloadReceiveData instead.
         */
        @Override
        public void onDownloadProgress(int downloadID, float progress, int speed) {
            super.onDownloadProgress(downloadID, progress, speed);
        }

        /**
         * Cache handling runs only for errorCode 7. State 1 passes once per id: id 12 stores the
         * tag 121, and repeats return before any listener is called, until state 9, 3 or 4 clears
         * the tag. State 9 renames and removes the entry. States 3 and 4 set -1 and speed 0 and
         * stop the task, but keep the entry for restart.
         */
        @Override
        public void onDownloadState(int downloadID, String downloadState, int errorCode) {
            super.onDownloadState(downloadID, downloadState, errorCode);
            AppLogger.info(TAG, "onDownloadState > index: " + downloadID + ", code: " + downloadState + ", type: " + errorCode);
            if (errorCode == 7) {
                if ("1".equals(downloadState)) {
                    // 重复调用的保护
                    String tag = downloadID + downloadState;
                    if (duplicateState.contains(tag)) {
                        return;
                    }
                    duplicateState.add(tag);
                } else if ("9".equals(downloadState)) {
                    // 录像下载完成
                    onRecordDownloadComplete(downloadID);
                    duplicateState.remove(downloadID + "1");
                } else if ("3".equals(downloadState) || "4".equals(downloadState)) {
                    // 停止录像下载
                    RecordDownloadInfo info = downloadCacheManager.get(downloadID);
                    if (info != null) {
                        info.setState(-1);
                        info.setSpeed(0);
                    }
                    AppLogger.debug(TAG, "onDownloadState: stopDownload -> " + downloadID);
                    LCOpenSDK_Download.stopDownload(downloadID);
                    duplicateState.remove(downloadID + "1");
                } else if ("11".equals(downloadState)) {
                    RecordDownloadInfo info = downloadCacheManager.get(downloadID);
                    if (info != null) {
                        info.setSpeed(0);
                    }
                }
            }
            for (DownloadListener downloadListener : downloadListeners) {
                downloadListener.onDownloadState(downloadID, downloadState, errorCode);
            }
        }

        /**
         * Listeners get the raw event first; then the entry accumulates bytes and turns them into
         * progress and speed.
         */
        @Override
        public void onDownloadReceiveData(int downloadID, int totalSize) {
            super.onDownloadReceiveData(downloadID, totalSize);
            // 移交到业务模块
            for (DownloadListener downloadListener : downloadListeners) {
                downloadListener.onDownloadReceiveData(downloadID, totalSize);
            }
            RecordDownloadInfo downloadInfo = downloadCacheManager.get(downloadID);
            if (downloadInfo != null) {
                downloadInfo.increase(totalSize);
                // If fileLength is under 1024, chunkSize is 0, so progress stays 0 and the
                // division is skipped.
                long chunkSize = downloadInfo.getFileLength() / 1024L * 10L;
                float progress = downloadInfo.getTotalProgress();
                if (chunkSize == 0L) {
                    progress = 0;
                }
                long downloadTime = downloadInfo.getDownloadTime();
                long now = System.currentTimeMillis();
                // A zero time opens a window at this callback; the report comes at the first
                // callback at least 1000 ms later.
                if (downloadTime == 0L) {
                    downloadInfo.setDownloadTime(now);
                } else if ((now - downloadTime) >= 1000L) {
                    long downloadLength = downloadInfo.getDownloadLength();
                    // 当前进度 = 当前进度 + 本次下载的字节 / (文件大小 / 1024 * 10)
                    if (chunkSize != 0L) {
                        // Example: fileLength 2048000 gives chunkSize 20000, so 200000 bytes in
                        // the window add 10.
                        progress += (float) downloadLength / (float) chunkSize;
                    }
                    downloadInfo.setTotalProgress(progress);
                    float fraction = (progress / 100F);
                    // Progress over 100 is eased from 0.80 up as 1 - 0.16/fraction. This meets
                    // 0.80 at the boundary and gives 0.84 at 1.0.
                    float instantProgress = fraction >= 0.80F ? (1F - (0.16000001F / fraction)) : fraction;
                    // Example: 200000 bytes in 1250 ms give 160000 per second.
                    float speed = (float) downloadLength / ((now - downloadTime) / 1000F);
                    // 更新下载进度，刷新 UI
                    downloadInfo.setDownloadProgress(instantProgress);
                    downloadInfo.setDownloadTime(now);
                    downloadInfo.setSpeed(speed);
                    // The byte count resets and the time ends at 0, so the next callback opens a
                    // fresh window.
                    downloadInfo.setDownloadLength(0L);
                    downloadInfo.setDownloadTime(0L);
                    dispatchDownloadProgress(downloadID, instantProgress, speed, (int) downloadLength);
                }
            }
        }

        void addListener(DownloadListener downloadListener) {
            downloadListeners.add(downloadListener);
        }

        void removeListener(DownloadListener downloadListener) {
            downloadListeners.remove(downloadListener);
        }
    }

}
