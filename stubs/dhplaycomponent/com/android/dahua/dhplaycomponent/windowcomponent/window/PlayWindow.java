/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only.
 * The play window keeps its windows, pages, cameras and per-window states and reports play states to its
 * listener as a real decoder would; it decodes and draws no video (each cell stays blank). A snapshot writes
 * a blank JPEG, a recording a small file. A tap on a window selects it (the page's windows lie in a square
 * grid, row by row). A touch drag on the selected window in sit-position mode is reported to the listener as
 * drag events. A window's stream is a fisheye one when the platform its camera
 * names lists the camera's channel with the fisheye ability; only such a stream is dewarped. A record camera
 * is sought on its device's clock and reports its play time in UTC seconds (the device's time zone as that
 * platform lists the device). */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IRemoveWinListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class PlayWindow extends FrameLayout {

    /** Per-window state of the stand-in decoder. */
    private static class Win {
        Camera camera;
        boolean playing, paused, pausedByUser, audio, ptz, eZoom = true, fishEye, sitPosition, rendered = true;
        float speed = 1f;
        long time;
        OutputStream record;
        String encryptKey;
        /** The camera the platform was last asked about, and its answer (fisheye or not). */
        Camera fishEyeAsked;
        boolean fishEyeChannel;
        /** The camera whose device's time zone was last asked, and that zone. */
        Camera zoneAsked;
        ZoneId deviceZone;
    }

    /** Page bookkeeping the player component reads through getPageHandle(). */
    public class PageHandle {
        public String getCellCameraInfoByPosition(int position) {
            CellWindow cell = cells.get(position);
            return cell == null ? null : cell.getCameraInfo();
        }

        public void onDBClick(int windowIndex) {
            if (maximized) {
                maximized = false;
            } else {
                maximizeWindow(windowIndex);
            }
            if (listener != null) listener.onWindowDBClick(windowIndex, maximized ? 1 : 0);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Win> wins = new HashMap<>();
    private final Map<Integer, CellWindow> cells = new HashMap<>();
    private final Map<String, CustomBaseView> customViews = new HashMap<>();
    private final Set<String> flashing = new HashSet<>();
    private final PageHandle pageHandle = new PageHandle();
    private IWindowListener listener;
    private IRemoveWinListener removeListener;
    private IDeleteViewListener deleteViewListener;
    private int windowCount = 1, split = 1, currentPage, selected;
    private boolean maximized, videoFitXY, freeze, retainEmpty, closeByUser;

    public PlayWindow(Context context) {
        super(context);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Win win(int index) {
        Win w = wins.get(index);
        if (w == null) {
            w = new Win();
            wins.put(index, w);
        }
        return w;
    }

    private void report(final int index, final PlayStatusType type) {
        if (listener != null) listener.onPlayerResult(index, type, 0);
    }

    /** Opens windowCount windows shown split per page, starting on the page of window startIndex. */
    public void init(int windowCount, int split, int startIndex) {
        this.windowCount = Math.max(1, windowCount);
        this.split = Math.max(1, Math.min(split, this.windowCount));
        this.selected = Math.max(0, Math.min(startIndex, this.windowCount - 1));
        this.currentPage = selected / this.split;
    }

    public void uninit() {
        for (Integer index : wins.keySet()) stopRecord(index);
        wins.clear();
        customViews.clear();
        cells.clear();
        removeAllViews();
    }

    public void setToolbarHeight(int height) { }

    /** Lays the window out at the given size at once. */
    public void forceLayout(int width, int height) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        requestLayout();
    }
    public void setWindowListener(IWindowListener listener) { this.listener = listener; }
    public void setRemoveListener(IRemoveWinListener listener) { this.removeListener = listener; }
    public void setDeleteViewListener(IDeleteViewListener listener) { this.deleteViewListener = listener; }

    public IWindow getWindow(int index) {
        if (index < 0 || index >= windowCount) return null;
        CellWindow cell = cells.get(index);
        if (cell == null) {
            cell = new CellWindow(getContext());
            cells.put(index, cell);
            addView(cell);
        }
        return cell;
    }

    // ---- cameras and playing ----

    public void addCamera(int index, Camera camera) { win(index).camera = camera; }

    public void replaceCamera(int index, Camera camera) {
        stop(index);
        win(index).camera = camera;
    }

    /** Takes the camera off; the delete-view listener hears only of a window the user drags away. */
    public void removeCamera(int index) {
        stop(index);
        wins.remove(index);
        if (removeListener != null) removeListener.onRemoveWindow(index);
    }

    public void clearCameras() {
        for (Integer index : new HashSet<>(wins.keySet())) stop(index);
        wins.clear();
    }

    /** Opens the stream: start request now, played and first frame on the main looper; no camera fails. */
    public void playAsync(final int index) {
        final Win w = win(index);
        if (w.camera == null) {
            report(index, PlayStatusType.ePlayFailed);
            return;
        }
        w.playing = true;
        w.paused = w.pausedByUser = false;
        report(index, PlayStatusType.eStreamStartRequest);
        handler.post(() -> {
            if (wins.get(index) == w && w.playing) {
                report(index, PlayStatusType.eStreamPlayed);
                report(index, PlayStatusType.ePlayFirstFrame);
            }
        });
    }

    public int stop(int index) {
        Win w = wins.get(index);
        if (w == null) return 0;
        stopRecord(index);
        w.playing = w.paused = w.audio = false;
        return 0;
    }

    public void stopAsync(int index) { stop(index); }

    public void pause(int index) {
        Win w = win(index);
        w.paused = w.pausedByUser = true;
    }

    public void resume(int index) {
        Win w = win(index);
        w.paused = w.pausedByUser = false;
    }

    public void resumeWindow(int index) {
        Win w = wins.get(index);
        if (w != null && w.camera != null && !w.playing) playAsync(index);
    }

    public boolean isPauseByUser(int index) {
        Win w = wins.get(index);
        return w != null && w.pausedByUser;
    }

    /** Seeks to a time of the camera's range; the play time reported from then on is the frames' time (UTC seconds). */
    public void seekAsync(int index, long time) {
        Win w = win(index);
        w.time = frameTime(w, time);
        if (listener != null) listener.onPlayTime(index, w.time);
    }

    public void playNextFrame(int index) {
        Win w = win(index);
        w.paused = true;
        w.time += 1;
        if (listener != null) listener.onPlayTime(index, w.time);
    }

    public void playContinuousFrame(int index) { win(index).paused = false; }
    public void setPlaySpeed(int index, float speed) { win(index).speed = speed; }

    public float getPlaySpeed(int index) {
        Win w = wins.get(index);
        return w == null ? 1f : w.speed;
    }

    public void showPlayRander(int index) { win(index).rendered = true; }
    public void hidePlayRander(int index) { win(index).rendered = false; }

    // ---- audio, snapshot, record ----

    public int playAudio(int index) {
        Win w = wins.get(index);
        if (w == null || w.camera == null) return 1;
        w.audio = true;
        return 0;
    }

    public void stopAudio(int index) {
        Win w = wins.get(index);
        if (w != null) w.audio = false;
    }

    public void closeAllAudio() {
        for (Win w : wins.values()) w.audio = false;
    }

    public boolean chooseAudio(int index, int audio, boolean enable) { return wins.get(index) != null; }

    public int snapShot(int index, String path) {
        Win w = wins.get(index);
        if (w == null || w.camera == null || path == null) return 1;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(16, getWidth()), Math.max(9, getHeight()), Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public int startRecord(int index, String path, int bit) {
        Win w = wins.get(index);
        if (w == null || w.camera == null || path == null) return 1;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            w.record = new FileOutputStream(file);
            w.record.write(new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public void stopRecord(int index) {
        Win w = wins.get(index);
        if (w == null || w.record == null) return;
        try {
            w.record.close();
        } catch (IOException ignored) {
        }
        w.record = null;
    }

    // ---- layout and pages ----

    public int getSelectedWindowIndex() { return selected; }
    public int getSplitNumber() { return split; }
    public int getCurrentPage() { return currentPage; }
    public int getPageCellNumber() { return maximized ? 1 : split; }
    public int getWinIndex(int position) { return position; }
    public int getWinPosition(int index) { return index; }
    public boolean isWindowMaximized() { return maximized; }
    public PageHandle getPageHandle() { return pageHandle; }

    /** Shows split windows a page, on the page that holds window index. */
    public void setSplitMode(int index, int split) {
        int preSplit = this.split, prePage = currentPage;
        this.split = Math.max(1, Math.min(split, windowCount));
        maximized = false;
        currentPage = Math.max(0, Math.min(index, windowCount - 1)) / this.split;
        if (listener != null) listener.onSplitNumber(this.split, currentPage, preSplit, prePage);
    }

    public void maximizeWindow(int index) {
        maximized = true;
        onWindowUserClick(index);
    }

    /** Puts the maximized window back into its page's split. */
    public void restoreWindow(int index) { maximized = false; }

    /** Whether the window waits for the user's retry: its cell shows the refresh button (its play stopped or failed). */
    public boolean isRetryPending(int index) {
        CellWindow cell = cells.get(index);
        return cell != null && cell.refreshBtn;
    }

    public void onWindowUserClick(int index) {
        if (index < 0 || index >= windowCount) return;
        int old = selected;
        selected = index;
        int page = index / split;
        if (page != currentPage) {
            int prePage = currentPage;
            currentPage = page;
            if (listener != null) listener.onPageChange(page, prePage, 0);
        }
        if (listener != null && old != index) listener.onSelectWinIndexChange(index, old);
    }

    public void setFreezeMode(boolean freeze) { this.freeze = freeze; }
    public void setRetainEmpty(boolean keep) { this.retainEmpty = keep; }
    public void setCellWindowBorderColor(int color) { }
    public void setDecodeEngine(int index, int engine) { }
    public void setEncryptKey(int index, String key) { win(index).encryptKey = key; }
    public void changePlayParams(int index, String json) { }
    public void setVideoFitXY(boolean fit) { videoFitXY = fit; }
    public boolean isVideoFitXYEnable() { return videoFitXY; }
    public void setWindowSwapInMoving(boolean moving) { }
    public void setNeedDeleteLayout(boolean need) { }
    public void setNeedIndicatorLayout(boolean need) { }
    public void setCoordinateData(int index, WinCoordinateInfo info) { }
    public void setDispatchTouchEvent(boolean dispatch) { }
    public void setCloseUserFunction(boolean closeByUser) { this.closeByUser = closeByUser; }
    public void renderPrivateData(int index, int handle) { }
    public void notifyStatusByUser(int index, String path, int surface) { }
    public void setIdentity(int identity) { }
    public void setIvsEnable(int x, int y, int state) { }
    public void startToolbarBtnFlash(int index, int button, FlashMode mode) { flashing.add(index + ":" + button); }
    public void stopToolbarBtnFlash(int index, int button, FlashMode mode) { flashing.remove(index + ":" + button); }

    // ---- PTZ, e-zoom, fisheye ----

    public void enablePTZ(int index) { win(index).ptz = true; }
    public void disablePTZ(int index) { win(index).ptz = false; }
    public void enableEZoom(int index) { win(index).eZoom = true; }
    public void disableEZoom(int index) { win(index).eZoom = false; }
    public float getScale(int index) { return 1f; }
    public void enableSitPostion(int index) { win(index).sitPosition = true; }
    public void disableSitPostion(int index) { win(index).sitPosition = false; }

    /** In sit-position mode the selected window takes the user's touches as a drag (a box drawn on its picture). */
    private boolean dragging() {
        Win w = wins.get(selected);
        return w != null && w.sitPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragging() || super.onInterceptTouchEvent(event);
    }

    /** Reports the drag to the listener at the finger's points in the play window; otherwise a tap selects the window under the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                int side = (int) Math.ceil(Math.sqrt(getPageCellNumber()));
                int column = Math.min(side - 1, (int) (event.getX() * side / Math.max(1, getWidth())));
                int row = Math.min(side - 1, (int) (event.getY() * side / Math.max(1, getHeight())));
                onWindowUserClick(maximized ? selected : currentPage * split + row * side + column);
            }
            return true;
        }
        if (listener == null) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: listener.onDragStart(selected, event.getX(), event.getY()); break;
            case MotionEvent.ACTION_MOVE: listener.onDragMove(selected, event.getX(), event.getY()); break;
            case MotionEvent.ACTION_UP: listener.onDragEnd(selected, event.getX(), event.getY()); break;
            case MotionEvent.ACTION_CANCEL: listener.onDragCancel(selected, event.getX(), event.getY()); break;
            default: break;
        }
        return true;
    }

    /** Dewarping works only on a stream that carries fisheye data. */
    public boolean enableFishEye(int index) {
        Win w = wins.get(index);
        if (!isFishEyeStream(index)) return false;
        w.fishEye = true;
        return true;
    }

    public void disableFishEye(int index) { win(index).fishEye = false; }
    public boolean endFisEye(int index) { disableFishEye(index); return true; }
    public boolean isFishEyeEnabled(int index) { Win w = wins.get(index); return w != null && w.fishEye; }
    /** Whether the window plays a fisheye camera: the platform the camera names lists its channel with the fisheye ability. */
    public boolean isFishEyeStream(int index) {
        Win w = wins.get(index);
        if (w == null || w.camera == null || !w.playing) return false;
        if (w.fishEyeAsked != w.camera) {
            w.fishEyeChannel = fishEyeChannel(w.camera);
            w.fishEyeAsked = w.camera;
        }
        return w.fishEyeChannel;
    }

    /** The camera's channel on its platform, asked once per camera a window is given: capability bit 1 is fisheye. */
    private static boolean fishEyeChannel(Camera camera) {
        JsonElement channel = ask(camera, "/brms/api/v1.1/device/channel/%s");
        return channel != null && channel.isJsonObject() && channel.getAsJsonObject().has("capability")
                && (channel.getAsJsonObject().get("capability").getAsLong() & 1) != 0;
    }

    /** A record camera whose range uses local time is sought on its device's clock read as the phone's: the UTC second
     * of that time, in the device's time zone (asked once per camera). Other times are UTC already. */
    private static long frameTime(Win w, long time) {
        if (!(w.camera instanceof ExpressPbCamera) || !((ExpressPbCamera) w.camera).getExpressPbCamera().isRangeUsingLocalTime) return time;
        if (w.zoneAsked != w.camera) {
            w.deviceZone = deviceZone(w.camera);
            w.zoneAsked = w.camera;
        }
        if (w.deviceZone == null) return time;
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault()).atZone(w.deviceZone).toEpochSecond();
    }

    /** The time zone of the camera's device in the platform's device list (one without daylight saving keeps its standard offset), null when unknown. */
    private static ZoneId deviceZone(Camera camera) {
        JsonElement channel = ask(camera, "/brms/api/v1.1/device/channel/%s"), devices = ask(camera, "/brms/api/v1.1/device/list");
        if (channel == null || !channel.isJsonObject() || !channel.getAsJsonObject().has("deviceUuid") || devices == null || !devices.isJsonArray()) return null;
        for (JsonElement device : devices.getAsJsonArray()) {
            JsonObject d = device.getAsJsonObject();
            if (d.has("timezoneName") && channel.getAsJsonObject().get("deviceUuid").equals(d.get("uuid"))) {
                TimeZone zone = TimeZone.getTimeZone(d.get("timezoneName").getAsString().replace("timezone.text.", "").replace('.', '/'));
                return d.has("enableDst") && "0".equals(d.get("enableDst").getAsString()) ? ZoneOffset.ofTotalSeconds(zone.getRawOffset() / 1000) : zone.toZoneId();
            }
        }
        return null;
    }

    /** The data of the platform's answer to a GET of path ({@code %s} the camera's id), asked as an express camera's platform (its server, port and token); null when it has none. */
    private static JsonElement ask(Camera camera, String path) {
        String id, server, token;
        int port, https;
        if (camera instanceof ExpressRTCamera) {
            ExpressRTCameraParam p = ((ExpressRTCamera) camera).getCameraParam();
            id = p.cameraID; server = p.serverIP; port = p.serverPort; token = p.dpRestToken; https = p.isUseHttps;
        } else if (camera instanceof ExpressPbCamera) {
            ExpressPBCameraParam p = ((ExpressPbCamera) camera).getExpressPbCamera();
            id = p.cameraID; server = p.serverIP; port = p.serverPort; token = p.dpRestToken; https = p.isUseHttps;
        } else {
            return null;
        }
        if (id == null || server == null || server.isEmpty()) return null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL((https == 1 ? "https://" : "http://") + server + ":" + port
                    + String.format(path, id)).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            c.setRequestProperty("X-Subject-Token", token);
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject().get("data");
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public boolean startFishEye(int index, float x, float y) { return isFishEyeEnabled(index); }
    public void doingFishEye(int index, float x, float y) { }
    public boolean fishEyeCheckPointPosition(int left, int top, int right, int bottom) { return false; }
    public boolean fishEyeSetOptInfo(int type, int model, int corr) { return false; }
    public boolean fishEyeGetOptInfo(int type, int model, int corr, int auxOut, int len, int[][] buf, int[][] txt) { return false; }
    public boolean fishEyeMove(int type, int x, int y, int pa, int[][] buf) { return false; }
    public boolean fishEyeExtend(int x, int y, int w, int h, int[][] buf) { return false; }
    public boolean fishEyeDragPic(int a, int b, int c, int d, int e, int[][] buf) { return false; }
    public boolean fishEyeRotate(int mode, int len, int angle, int[][] buf) { return false; }

    // ---- overlays ----

    private static String key(int index, int type, String key) { return index + "/" + type + "/" + key; }

    /** An overlay of a kind (type) on a window (index). */
    public void addCustomView(int type, int index, CustomBaseView view, String key) {
        CustomBaseView old = customViews.put(key(index, type, key), view);
        CellWindow cell = (CellWindow) getWindow(index);
        if (cell == null) return;
        if (old != null) cell.removeView(old);
        if (view.getParent() == null) cell.addView(view);
    }

    public void setCustomView(int type, int index, CustomBaseView view) { addCustomView(type, index, view, ""); }

    public CustomBaseView getCustomView(int type, int index, String key) { return customViews.get(key(index, type, key)); }

    public void showCustomView(int type, int index, String key) {
        CustomBaseView view = getCustomView(type, index, key);
        if (view != null) view.setVisibility(VISIBLE);
    }

    public void hideCustomView(int type, int index, String key) {
        CustomBaseView view = getCustomView(type, index, key);
        if (view != null) view.setVisibility(GONE);
    }

    public void removeCustomView(int type, int index, String key) {
        CustomBaseView view = customViews.remove(key(index, type, key));
        if (view != null && view.getParent() instanceof FrameLayout) ((FrameLayout) view.getParent()).removeView(view);
    }

    public void removeAllCustomViews(int type, int index) {
        String prefix = index + "/" + type + "/";
        for (String k : new HashSet<>(customViews.keySet())) {
            if (k.startsWith(prefix)) removeCustomView(type, index, k.substring(prefix.length()));
        }
    }
}
