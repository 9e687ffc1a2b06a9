/* Stand-in for the LC OpenSDK (native record download and talk library, not rebuilt): called members only. */
package com.lechange.common.talk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Talk handles with no audio device: each handle keeps its talk, sampling and sound states. */
public class NativeAudioTalker {
    private static final AtomicLong next = new AtomicLong(1);
    private static final Map<Long, boolean[]> talkers = new ConcurrentHashMap<>();

    private static boolean[] t(long handle) {
        boolean[] s = talkers.get(handle);
        return s == null ? new boolean[3] : s;
    }

    public static long createAudioTalker(String target) {
        long handle = next.getAndIncrement();
        talkers.put(handle, new boolean[3]);
        return handle;
    }

    public static void destroyAudioTalker(long handle) { talkers.remove(handle); }
    public static boolean chooseAudioChannel(long handle, int channel, boolean enable) { return talkers.containsKey(handle); }
    public static int getAudioChannelNum(long handle) { return talkers.containsKey(handle) ? 1 : -1; }
    public static long getRecvAudioCallBack(long handle) { return 0L; }
    public static void inputData(long handle, byte[] data, int length) { }
    public static boolean isOptHandleOK(String option, long handle) { return talkers.containsKey(handle); }
    public static int setListener(long handle, Object listener) { return 0; }
    public static boolean setSEnhanceMode(int mode, long handle) { return true; }
    public static boolean setVolume(int volume, long handle) { return true; }
    public static int startTalk(long handle) { t(handle)[0] = true; return 0; }
    public static void stopTalk(long handle) { t(handle)[0] = false; }
    public static int startSampleAudio(long handle) { t(handle)[1] = true; return 0; }
    public static int stopSampleAudio(long handle) { t(handle)[1] = false; return 0; }
    public static int playSound(long handle) { t(handle)[2] = true; return 0; }
    public static int stopSound(long handle) { t(handle)[2] = false; return 0; }
}
