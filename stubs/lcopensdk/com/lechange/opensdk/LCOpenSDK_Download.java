/* Stand-in for the LC OpenSDK (native record download and talk library, not rebuilt): called members only. */
package com.lechange.opensdk;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Record download with no device behind it: a download writes a file of one KiB per second of the
 * requested range (at most 64 KiB) to the request's filePath in chunks, reporting each chunk and its
 * states to the listener from a worker thread. Pause holds the writing, stop ends it.
 */
public class LCOpenSDK_Download {
    private static final int TYPE_RECORD = 7;
    private static final int CHUNK = 4096;
    private static volatile LCOpenSDK_DownloadListener listener;
    private static final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    private static class Task extends Thread {
        final int id;
        final String filePath;
        final long length;
        volatile boolean paused, stopped;

        Task(int id, String filePath, long length) {
            super("lc-download-" + id);
            this.id = id;
            this.filePath = filePath;
            this.length = length;
        }

        @Override
        public void run() {
            state(id, "1");
            File file = new File(filePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                long written = 0;
                byte[] buffer = new byte[CHUNK];
                while (written < length && !stopped) {
                    if (paused) {
                        Thread.sleep(20);
                        continue;
                    }
                    int n = (int) Math.min(CHUNK, length - written);
                    out.write(buffer, 0, n);
                    written += n;
                    LCOpenSDK_DownloadListener l = listener;
                    if (l != null) l.onDownloadReceiveData(id, n);
                }
            } catch (IOException e) {
                tasks.remove(id);
                state(id, "3");
                return;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!stopped) {
                tasks.remove(id);
                state(id, "9");
            }
        }
    }

    private static void state(int id, String flag) {
        LCOpenSDK_DownloadListener l = listener;
        if (l != null) l.onDownloadState(id, flag, TYPE_RECORD);
    }

    public static void setListener(LCOpenSDK_DownloadListener downloadListener) {
        listener = downloadListener;
    }

    /** Starts download index from {"className": ..., "ExpressDownload": {"filePath", "startTime", "endTime" (seconds)}}; 0 or -1. */
    public static int startDownloadWithJsonString(int index, String json) {
        try {
            JSONObject request = new JSONObject(json).getJSONObject("ExpressDownload");
            String filePath = request.getString("filePath");
            long seconds = Math.max(1, request.optLong("endTime") - request.optLong("startTime"));
            stopDownload(index);
            Task task = new Task(index, filePath, Math.min(seconds, 64) * 1024L);
            tasks.put(index, task);
            task.start();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static void changeDownloadParams(int index, String json) { }

    public static void stopDownload(int index) {
        Task task = tasks.remove(index);
        if (task != null) task.stopped = true;
    }

    public static void pauseDownload(int index) {
        Task task = tasks.get(index);
        if (task != null && !task.paused) {
            task.paused = true;
            state(index, "11");
        }
    }

    public static void resumeDownload(int index) {
        Task task = tasks.get(index);
        if (task != null && task.paused) {
            task.paused = false;
            state(index, "12");
        }
    }
}
