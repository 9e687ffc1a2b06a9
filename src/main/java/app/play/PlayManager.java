/*
 * Wraps one PlayController2 so the play screens can call it without checking whether it exists.
 * Nearly every method forwards to the controller when one is held and otherwise returns a fixed
 * default: usually 1 for int commands, 0 for counts and indexes, false, null, or -1 for speed.
 * ensurePlayer creates the controller, attachWindow and openWindow initialise it and reattach the
 * listener sets, and releaseAll uninitialises and drops it so that a later attach builds a new
 * one. Window and frame listeners are gathered in a CompositeListener and a FrameListenerSet that
 * outlive the controller. Rotation and mute are kept here as plain fields.
 */
package app.play;

import android.content.Context;
import android.util.Pair;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.List;

import playstate.WindowItem;

/**
 * 播放管理器
 * 对播放控制器的空安全封装，播放器未创建时返回默认值
 */
public class PlayManager {

    /**
     * Null until ensurePlayer runs (attachWindow and openWindow also run it) and null again after
     * releaseAll. In each method below, whether it is null decides between forwarding and
     * returning the default.
     */
    private PlayController2 player = null;

    /**
     * 播放监听器组合，首次添加监听器时创建并注册到播放控制器
     */
    private CompositeListener playListeners;

    /**
     * 码流帧监听器集合，首次添加监听器时创建并注册到播放控制器
     */
    private FrameListenerSet frameDispatcher;

    /**
     * Defaults to 0 without a player, unlike the command methods below, which default to 1.
     */
    public int getStreamType(int index) {
        int status = 0;
        if (player != null)
            status = player.getStreamType(index);
        return status;
    }

    /**
     * ensurePlayer comes first, so a manager that was never used, or was emptied by releaseAll,
     * gets a new controller before initSingle.
     */
    public void attachWindow(Context activity, PlayWindow playWindow) {
        ensurePlayer();
        if (player != null) {
            player.initSingle(activity, playWindow);
            // Runs after initSingle so that any listener sets created earlier are set on the
            // initialised controller. Before any add call there is nothing to register.
            registerListeners();
        }

    }

    public void openWindow(Context activity, int windowCount, int currentWindow,
                             PlayWindow playWindow) {
        ensurePlayer();
        if (player != null) {
            // Same order as attachWindow, but the window count and current window go to init
            // instead of initSingle.
            player.init(activity, windowCount, currentWindow, playWindow);
            registerListeners();
        }
    }

    /**
     * The listener goes straight to the controller and does not join playListeners. A later
     * attachWindow or openWindow passes playListeners, if it exists, to setWindowCallback again.
     */
    @Deprecated
    public void setPlayListener(final PlayListener listener) {
        if (player != null) {
            player.setWindowCallback(listener);
        }
    }

    /**
     * 添加播放监听器
     * 向当前播放事件监听器集合中添加新的监听器
     *
     * @param listener 要添加的播放监听器
     */
    public void addPlayListener(PlayListener listener) {
        // The first call dereferences player without a null check, so a player must already exist.
        // Registration happens here once. releaseAll does not clear playListeners, so
        // attachWindow and openWindow register them again on a player created afterwards.
        if (playListeners == null) {
            playListeners = new CompositeListener();
            player.setWindowCallback(playListeners);
        }
        playListeners.addListener(listener);
    }

    public void removePlayListener(PlayListener listener) {
        // Before the first add there is no set, so this does nothing. Removing never unregisters
        // the set from the controller, even when the set becomes empty.
        if (playListeners != null) {
            playListeners.removeListener(listener);
        }
    }

    /**
     * Like the deprecated setPlayListener, this bypasses frameDispatcher. A later attachWindow or
     * openWindow sets frameDispatcher on the controller again if it exists.
     */
    @Deprecated
    public void setFrameListener(PlayStatusListener listener) {
        if (player != null) {
            player.setPlayCallback(listener);
        }
    }

    /**
     * 添加码流帧监听器
     * 向码流帧监听器集合中添加新的监听器
     *
     * @param listener 要添加的码流帧监听器
     */
    public void addFrameListener(PlayStatusListener listener) {
        // Same rule as addPlayListener: the player must exist on the first call, and
        // attachWindow and openWindow register the dispatcher again on a player created afterwards.
        if (frameDispatcher == null) {
            frameDispatcher = new FrameListenerSet();
            player.setPlayCallback(frameDispatcher);
        }
        frameDispatcher.add(listener);
    }

    public void removeFrameListener(PlayStatusListener listener) {
        // Does nothing before the first addFrameListener.
        if (frameDispatcher != null) {
            frameDispatcher.remove(listener);
        }
    }

    @Deprecated
    public void setDecodeListener(DecodeListener listener) {
        if (player != null) {
            player.setDecodeListener(listener);
        }
    }

    /**
     * Returns null without a player, so callers must check the result.
     */
    public WindowItem getWindowItem(int windowIndex) {
        if (player != null) {
            return player.getWindowItem(windowIndex);
        } else {
            return null;
        }

    }

    /**
     * Returns null, not an empty list, without a player.
     */
    public List<WindowItem> getWindowItems() {
        if (player != null) {
            return player.getWindowItems();
        }
        return null;
    }

    @Deprecated
    public void setErrorListener(ErrorListener listener) {
        if (player != null) {
            player.setErrorListener(listener);
        }
    }

    /**
     * 释放资源
     * 释放播放器并将其置为null，之后可以重新创建播放器
     */
    public void releaseAll() {
        // uninit runs only on a live controller, and the field is then cleared so that
        // ensurePlayer builds a fresh one. playListeners, frameDispatcher, rotation and mute keep
        // their values across the release.
        if (player != null) {
            player.uninit();
        }
        player = null;
    }

    public void ensurePlayer() {
        // Idempotent: an existing controller is kept, so a second call does not drop window state.
        if (player == null) {
            player = new PlayController2();
        }
    }

    /**
     * init gives the player a new window listener, so the collections are registered on it again.
     */
    private void registerListeners() {
        // Each set exists only after its first add call, so these null checks skip any set that no
        // caller has asked for yet.
        if (playListeners != null) {
            player.setWindowCallback(playListeners);
        }
        if (frameDispatcher != null) {
            player.setPlayCallback(frameDispatcher);
        }
    }

    public void showCustomView(final int windowIndex, final int layer, String content) {
        if (player != null) {
            player.showCustomView(windowIndex, layer, content);
        }
    }

    public void setOsdLayer(final int windowIndex, final int layer, String tag) {
        if (player != null) {
            player.removeCustomView(windowIndex, layer, tag);
        }
    }

    public void setDecodeEngine(final int windowIndex, int engine) {
        if (player != null) {
            player.setDecodeEngine(windowIndex, engine);
        }
    }

    public void setEncryptKey(final int windowIndex, String encryptKey) {
        if (player != null) {
            player.setEncryptKey(windowIndex, encryptKey);
        }
    }

    public int setPtzMode(int windowIndex, boolean isShow) {
        // Returns 1 without a player. With one, the status from the controller's
        // setSitPositionEnabled is passed back unchanged.
        int result = 1;
        if (player != null) {
            result = player.setSitPositionEnabled(windowIndex, isShow);
        }
        return result;
    }

    public void setFreezeMode(boolean isFreeze) {
        if (player != null) {
            player.setFreezeMode(isFreeze);
        }
    }

    public void setRetainEmpty(boolean isRetain) {
        if (player != null) {
            player.setRetainEmpty(isRetain);
        }
    }

    public void setSplitMode(int windowIndex, int mode) {
        if (player != null) {
            player.setSplitMode(windowIndex, mode);
        }
    }

    /**
     * Both layout flags are set from this one call; to change one, the current value of the other
     * must be passed too.
     */
    public void setNeedLayout(boolean isNeedDelete, boolean isNeedIndicator) {
        if (player != null) {
            player.setNeedDeleteLayout(isNeedDelete);
            player.setNeedIndicatorLayout(isNeedIndicator);
        }
    }

    public void setDispatchTouchEvent(boolean isNeed) {
        if (player != null) {
            player.setDispatchTouchEvent(isNeed);
        }
    }

    public void setDeleteViewListener(IDeleteViewListener listener) {
        if (player != null) {
            player.setDeleteViewListener(listener);
        }
    }

    public void setIvsEnable(final int windowIndex, final int width, int height) {
        if (player != null) {
            player.setIvsEnable(windowIndex, width, height);
        }
    }


    /**
     * Returns early without a player; the coordinate info is passed on exactly as given.
     */
    public void setWindowCoordinate(final int windowIndex, final WinCoordinateInfo coordinateInfo) {
        if (player == null){
            return;
        }
        player.setCoordinateData(windowIndex, coordinateInfo);
    }

    /**
     * Returns null without a player; otherwise returns whatever getCustomView gives back for that
     * window, layer and tag.
     */
    public CustomBaseView getOverlayView(final int windowIndex, final int layer, String tag) {
        CustomBaseView customBaseView = null;
        if (player != null) {
            customBaseView = player.getCustomView(windowIndex, layer, tag);
        }
        return customBaseView;
    }

    public void playCurrentPage() {
        if (player != null) {
            player.playCurrentPage();
        }
    }


    /**
     * Returns 1 without a player; otherwise returns the controller's addCamera status.
     */
    public int bindCamera(int windowIndex, Camera camera) {
        int result = 1;
        if (player != null) {
            result = player.addCamera(windowIndex, camera);
        }
        return result;

    }

    /**
     * The whole list goes to addCameras in a single call rather than one bindCamera per camera.
     */
    public int bindCameras(List<Camera> cameras) {
        int result = 1;
        if (player != null) {
            result = player.addCameras(cameras);
        }
        return result;
    }


    public void drawOverlay(final int windowIndex, final int layer, CustomBaseView customBaseView, String tag) {
        if (player != null) {
            player.addCustomView(windowIndex, layer, customBaseView, tag);
        }
    }


    /**
     * enable true picks playAudio and false picks stopAudio. Both return the controller's int
     * status, and 1 is returned without a player.
     */
    public int switchSound(final int windowIndex, boolean enable) {
        if (player != null) {
            return enable ? player.playAudio(windowIndex) : player.stopAudio(windowIndex);
        }
        return 1;
    }

    public void renderPrivateData(final int windowIndex, int mode) {
        if (player != null) {
            player.renderPrivateData(windowIndex, mode);
        }
    }

    public void setPlaybackTime(final int windowIndex, long timestamp) {
        if (player != null) {
            player.setPlayTime(windowIndex, timestamp);
        }
    }

    public void showOpenBtn(final int windowIndex) {
        if (player != null) {
            player.showOpenBtn(windowIndex);
        }
    }

    public void setSpeedValue(final int windowIndex, float speed) {
        if (player != null) {
            player.setPlaySpeed(windowIndex, speed);
        }
    }

    public void setSmoothEnabled(final int windowIndex, boolean enable) {
        if (player != null) {
            player.setMoveEnabled(windowIndex, enable);
        }
    }

    /**
     * Returns false without a player; otherwise returns the controller's answer as is.
     */
    public boolean chooseAudio(int windowIndex, int audio, boolean enable) {
        boolean result = false;
        if (player != null) {
            result = player.chooseAudio(windowIndex, audio, enable);
        }
        return result;
    }

    /**
     * The playCapture flag is passed on to the controller's snapShot. Returns 1 without a player.
     */
    public int snapShot(int windowIndex, String path, boolean playCapture) {
        int status = 1;
        if (player != null) {
            status = player.snapShot(windowIndex, path, playCapture);
        }
        return status;
    }

    public int stopRecord(int windowIndex) {
        int result = 1;
        if (player != null) {
            result = player.stopRecord(windowIndex);
        }
        return result;
    }

    public void setPlayStatus(int windowIndex, PlayStatusType type) {
        if (player != null) {
            player.onPlayStatus(windowIndex, type);
        }
    }

    public void postHideWaitProgress(int windowIndex) {
        if (player != null) {
            player.postHideWaitProgress(windowIndex);
        }
    }

    /**
     * Uses stopAsync, unlike stop and stopPlay, which call stop. No status is returned.
     */
    public void closeWindow(final int windowIndex) {
        if (player != null) {
            player.stopAsync(windowIndex);
        }
    }

    // 依次调用 setPtzEnabled(false)、disableFishEye 与 setMarked(false)
    public void cleanWindow(final int windowIndex) {
        if (player != null) {
            player.setPtzEnabled(windowIndex, false);
            player.disableFishEye(windowIndex);
            player.setMarked(windowIndex, false);
        }
    }

    // 缩放不为1时先恢复，再以 enableFishEye 的结果设置窗口标记并返回该结果
    public boolean enableFishEye(int windowIndex) {
        if (player == null) {
            return false;
        }
        // The scale is compared exactly, so any value other than exactly 1.0F triggers
        // restoreScale before PTZ is switched off and fisheye on.
        if (player.getScale(windowIndex) != 1.0F) {
            player.updateWindow(windowIndex);
        }
        // PTZ is switched off whether or not fisheye then starts.
        player.setPtzEnabled(windowIndex, false);
        boolean result = player.enableFishEye(windowIndex);
        // The mark follows the outcome: when enableFishEye returns false the window is marked
        // false, and that same boolean is returned to the caller.
        player.setMarked(windowIndex, result);
        return result;
    }

    public void maximizeWindow(int windowIndex) {
        if (player != null) {
            player.maximizeWindow(windowIndex);
        }
    }

    public void setCellWindowBorderColor(int color) {
        if (player != null) {
            player.setCellWindowBorderColor(color);
        }
    }

    public void setCloseUserFunction(boolean closeByUser) {
        if (player != null) {
            player.setCloseUserFunction(closeByUser);
        }
    }

    /**
     * Passes false to the controller's stopAll; clearCameras below passes true to its own call.
     */
    public void stopAll() {
        if (player != null) {
            player.stopAll(false);
        }
    }

    public void clearCameras() {
        if (player != null) {
            player.clearCameras(true);
        }
    }

    public void playContinuousFrame(int windowIndex) {
        if (player != null) {
            player.playContinuousFrame(windowIndex);
        }
    }

    public void hideRefreshBtn(final int windowIndex) {
        if (player != null) {
            player.hideRefreshBtn(windowIndex);
        }
    }

    public void onDBClick(final int windowIndex) {
        if (player != null) {
            player.onDBClick(windowIndex);
        }
    }

    public void changePlayParams(int windowIndex, String tag) {
        if (player != null) {
            player.changePlayParams(windowIndex, tag);
        }
    }

    public void setResumeAudio(final int windowIndex, boolean enable) {
        if (player != null) {
            player.setResumeAudio(windowIndex, enable);
        }
    }

    public int selectDevice(int windowIndex, String[] deviceList, int currentIndex) {
        int result = 1;
        if (player != null) {
            result = player.startRecord(windowIndex, deviceList, currentIndex);
        }
        return result;
    }

    public void setVideoFitXY(boolean fitXY) {
        if (player != null) {
            player.setVideoFitXY(fitXY);
        }
    }

    /**
     * Without a player the array keeps whatever the caller put in it, so a caller should pre-fill
     * it, for example with {0, 0}.
     */
    public void getLocationOnScreen(int[] location) {
        if (player != null) {
            player.getLocationOnScreen(location);
        }
    }

    public void setWindowSwapInMoving(boolean enable) {
        if (player != null) {
            player.setWindowSwapInMoving(enable);
        }
    }

    /**
     * Makes the same controller call as updateWindow below.
     */
    public void resetPtz(final int windowIndex) {
        if (player != null) {
            player.updateWindow(windowIndex);
        }
    }

    public int getSplitNumber() {
        int result = 0;
        if (player != null) {
            result = player.getSplitNumber();
        }
        return result;
    }

    /**
     * Without a player this returns 0, the same value as when window 0 is selected. The
     * no-argument isPaused therefore asks about window 0 in that case, and gets false.
     */
    public int getSelectedIndex() {
        int result = 0;
        if (player != null) {
            result = player.getSelectedWindowIndex();
        }
        return result;
    }

    public int getCurrentPage() {
        int result = 0;
        if (player != null) {
            result = player.getCurrentPage();
        }
        return result;
    }

    /**
     * Returns a new (0, 0) pair, not null, without a player.
     */
    public Pair<Integer, Integer> getMeasuredSize() {
        if (player != null) {
            return player.getMeasuredSize();
        }
        return Pair.create(0, 0);
    }

    public boolean isAnyTalking() {
        if (player != null) {
            return player.isAnyTalking();
        }
        return false;
    }

    public boolean hasRecordingWindow() {
        if (player != null) {
            return player.isAnyRecording();
        }
        return false;
    }

    public boolean endFishEye(final int windowIndex) {
        if (player != null) {
            return player.endFishEye(windowIndex);
        }
        return false;
    }

    public void restoreWindow(int windowIndex) {
        if (player != null) {
            player.restoreWindow(windowIndex);
        }
    }

    public void updateWindow(int windowIndex) {
        if (player != null) {
            player.updateWindow(windowIndex);
        }
    }

    public void setOsdText(final int windowIndex, final int layer, String content) {
        if (player != null) {
            player.hideCustomView(windowIndex, layer, content);
        }
    }

    public void setPlayStarted(final int windowIndex, boolean started) {
        if (player != null) {
            player.setPlayStarted(windowIndex, started);
        }
    }

    public void doingFishEye(final int windowIndex, float x, float y) {
        if (player != null) {
            player.doingFishEye(windowIndex, x, y);
        }
    }

    /**
     * The result array is handed to the controller as is. Without a player, false is returned and
     * the array is not touched. The other fisheye methods that take int[][] arrays follow the same
     * rule.
     */
    public boolean fishEyeExtend(final int index, final int xStart, final int yStart, int size, int[][] result) {
        if (player == null) {
            return false;
        }
        return player.fishEyeExtend(index, xStart, yStart, size, result);
    }

    public boolean startFishEye(final int index, final float x, final float y) {
        if (player != null) {
            return player.startFishEye(index, x, y);
        }
        return false;
    }

    public boolean fishEyeMove(final int index, final int xStart, final int yStart, final int size, final int[][] result) {
        if (player == null) {
            return false;
        }
        return player.fishEyeMove(index, xStart, yStart, size, result);
    }

    public boolean fishEyeRotate(final int index, final int xStart, final int yStart, final int[][] result) {
        if (player == null) {
            return false;
        }
        return player.fishEyeRotate(index, xStart, yStart, result);
    }

    public boolean fishEyeCheckPointPosition(final int windowIndex, final int macroBlockSize, final int xNum, final int yNum) {
        if (player == null) {
            return false;
        }
        return player.fishEyeCheckPointPosition(windowIndex, macroBlockSize, xNum, yNum);
    }

    public boolean fishEyeSetOptInfo(final int windowIndex, final int xNum, final int yNum) {
        if (player == null) {
            return false;
        }
        return player.fishEyeSetOptInfo(windowIndex, xNum, yNum);
    }

    /**
     * Returns 1 without a player; otherwise returns the controller's status.
     */
    public int setEZoomEnabled(final int windowIndex, final boolean enable) {
        if (player != null) {
            return player.setEZoomEnabled(windowIndex, enable);
        } else {
            return 1;
        }
    }

    public int getWindowCount() {
        int result = 0;
        if (player != null) {
            result = player.getPageCellNumber();
        }
        return result;
    }

    public int getRecordParam(final int windowIndex) {
        if (player != null) {
            return player.resume(windowIndex);
        }
        return 1;
    }

    public boolean isPlaying(int windowIndex) {
        boolean result = false;
        if (player != null) {
            result = player.isPlaying(windowIndex);
        }
        return result;
    }

    public int getWinIndex(final int windowIndex) {
        if (player != null) {
            return player.getWinIndex(windowIndex);
        } else {
            return 0;
        }
    }

    /**
     * 判断指定窗口是否为当前选中窗口且处于最大化状态
     */
    public boolean isWindowMaximized(int windowIndex) {
        // True only when a player exists, it reports a maximized window, and windowIndex is the
        // selected window. For example, with window 2 selected and maximized, index 2 gives true
        // and index 1 gives false.
        boolean isMaximized = false;
        if (player != null) {
            isMaximized = player.isWindowMaximized() && (windowIndex == player.getSelectedWindowIndex());
        }
        return isMaximized;
    }

    public int playAudio(int windowIndex) {
        if (player != null) {
            return player.playAudio(windowIndex);
        }
        return 1;
    }

    public void notifyStatusByUser(int windowIndex, String name, int type) {
        if (player != null) {
            player.notifyStatusByUser(windowIndex, name, type);
        }
    }

    public int getQuality(int windowIndex) {
        if (player != null) {
            return player.stopRecord(windowIndex);
        }
        return 1;
    }

    public int stop(int windowIndex) {
        int result = 1;
        if (player != null) {
            result = player.stop(windowIndex);
        }
        return result;
    }

    public int getWinPosition(final int windowIndex) {
        if (player != null) {
            return player.getWinPosition(windowIndex);
        } else {
            return 0;
        }
    }

    public int stopTalk(int windowIndex) {
        if (player != null) {
            return player.stopTalk(windowIndex);
        }
        return 1;
    }

    public int play(int windowIndex) {
        if (player != null) {
            return player.play(windowIndex);
        }
        return 1;
    }

    /**
     * Makes the same controller call as play.
     */
    public int replay(int windowIndex) {
        if (player != null) {
            return player.play(windowIndex);
        }
        return 1;
    }

    public int startTalk(int windowIndex, AudioBaseTalk talk) {
        if (player != null) {
            return player.startTalk(windowIndex, talk);
        }
        return 1;
    }

    public Camera getCamera(int windowIndex) {
        if (player != null) {
            return player.getCamera(windowIndex);
        }
        return null;
    }

    /**
     * Returns 0L without a player; getPlayTime below reads the same value.
     */
    public long getDuration(int windowIndex) {
        return player != null ? player.getPlayTime(windowIndex) : 0L;
    }

    public int pause(int windowIndex) {
        if (player != null) {
            return player.pause(windowIndex);
        }
        return 1;
    }

    public float getSpeed(int windowIndex) {
        // Returns -1 without a player, unlike the 0 or 1 defaults elsewhere; the int literal
        // widens to -1.0F.
        return player != null ? player.getPlaySpeed(windowIndex) : -1;
    }

    public void seekTo(int windowIndex, long position) {
        if (player != null) {
            player.seek(windowIndex, position);
        }
    }

    public boolean fishEyeDragPic(final int index, final int xStart, final int yStart, int xNum, int yNum, int[][] result) {
        if (player == null) {
            return false;
        }
        return player.fishEyeDragPic(index, xStart, yStart, xNum, yNum, result);
    }

    public boolean fishEyeGetOptInfo(final int index, final int xStart, final int yStart, int xNum, int yNum, int[][] resultList, int[][] setInfo) {
        if (player == null) {
            return false;
        }
        return player.fishEyeGetOptInfo(index, xStart, yStart, xNum, yNum, resultList, setInfo);
    }

    public boolean isFishEyeStream(final int windowIndex) {
        if (player != null) {
            return player.isFishEyeStream(windowIndex);
        }
        return false;
    }

    public boolean isBuffering(final int windowIndex) {
        if (player != null) {
            return player.isFishEyeStream(windowIndex);
        }
        return false;
    }

    public boolean isStreamReady(int windowIndex) {
        if (player != null) {
            return player.isPlayStarted(windowIndex);
        }
        return false;
    }

    /** Whether the window is in fisheye mode (the flag that enableFishEye sets and cleanWindow clears). */
    public boolean isMarked(final int windowIndex) {
        if (player != null) {
            return player.isMarked(windowIndex);
        }
        return false;
    }

    public boolean isWindowEnabled(final int windowIndex) {
        if (player != null) {
            return player.isPaused(windowIndex);
        }
        return false;
    }

    /**
     * Answers true without a player, the opposite of isPlaying and isPlayingWindow.
     */
    public boolean isPlayingOrNoPlayer(int windowIndex) {
        if (player != null) {
            return player.isPlaying(windowIndex);
        }
        return true;
    }

    public boolean isPrivacyMode(int windowIndex) {
        if (player != null) {
            return player.isRecording(windowIndex);
        }
        return false;
    }

    public boolean isPtzOpen(final int windowIndex) {
        if (player != null) {
            return player.isPtzOpen(windowIndex);
        }
        return false;
    }

    public boolean isVideoFitXYEnable() {
        if (player != null) {
            return player.isVideoFitXYEnable();
        }
        return false;
    }

    public boolean isRetryPending(final int windowIndex) {
        if (player != null) {
            return player.isRetryPending(windowIndex);
        }
        return false;
    }


    public boolean isPtzSupported2(int windowIndex) {
        if (player != null) {
            return player.isPlaying(windowIndex);
        }
        return false;
    }

    public boolean isTalking(int windowIndex) {
        boolean result = false;
        if (player != null) {
            result = player.isTalking(windowIndex);
        }
        return result;
    }

    public boolean isWindowOpened(int windowIndex) {
        if (player != null) {
            return player.isMoveEnabled(windowIndex);
        }
        return false;
    }

    public boolean isWindowSelected(int windowIndex) {
        if (player != null) {
            return player.isMarked(windowIndex);
        }
        return false;
    }

    /** Rotation of the picture in degrees; kept for the windows that ask. */
    private int rotation;

    public int getCurrentIndex() {
        return getSelectedIndex();
    }

    public boolean isPlayingWindow(int windowIndex) {
        // Same answer as isPlaying. Because && short-circuits, player.isPlaying runs only when
        // player is non-null.
        return player != null && player.isPlaying(windowIndex);
    }

    /** Whether the window's play is paused (frame stepping then works, recording does not). */
    public boolean isDecoding(int windowIndex) {
        return player != null && player.isPaused(windowIndex);
    }

    public boolean isPaused(int windowIndex) {
        // Same check as isDecoding; returns false without a player.
        return player != null && player.isPaused(windowIndex);
    }

    /** Whether any window records. */
    public boolean isAnyRecording() {
        return hasRecordingWindow();
    }

    /** Whether the selected window is paused. */
    public boolean isPaused() {
        // Uses getSelectedIndex, which falls back to window 0 when there is no player.
        return isPaused(getSelectedIndex());
    }

    public boolean isRecordingWindow(int windowIndex) {
        return player != null && player.isRecording(windowIndex);
    }

    /** The window's state, null without a player. */
    public WindowItem getWindowChannelInfo(int windowIndex) {
        return getWindowItem(windowIndex);
    }

    /** Turns the window's fisheye view on (enableFishEye). */
    public void checkAndRefresh(int windowIndex) {
        enableFishEye(windowIndex);
    }

    /** Resumes the window's paused play. */
    public void resume(int windowIndex) {
        // The controller's status is dropped here.
        if (player != null) {
            player.resume(windowIndex);
        }
    }

    /** Takes the window's camera off (the window closes). */
    public int removeCamera(int windowIndex) {
        // Returns 1 without a player; otherwise returns the controller's removeCamera status.
        return player != null ? player.removeCamera(windowIndex) : 1;
    }

    /** Turns the window's sound off. */
    public int stopAudio(int windowIndex) {
        return player != null ? player.stopAudio(windowIndex) : 1;
    }

    /** Whether the window shows its fisheye view. */
    public boolean isFishEyeEnabled(int windowIndex) {
        return player != null && player.isFishEyeEnabled(windowIndex);
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** Steps one frame of a paused playback. */
    public void playNextFrame(int windowIndex) {
        if (player != null) {
            player.playNextFrame(windowIndex);
        }
    }

    /** Three-dimensional positioning on or off. */
    public int setSitPositionEnabled(int windowIndex, boolean enable) {
        return player != null ? player.setSitPositionEnabled(windowIndex, enable) : 1;
    }

    /** Shows the given number of windows on a page. */
    public void setFrameSize(int splitLayout, int windowCount) {
        if (player != null) {
            // The split mode is applied with the selected window's index. For example, windowCount
            // 4 with window 2 selected calls setSplitMode(2, 4).
            player.setSplitMode(player.getSelectedWindowIndex(), windowCount);
        }
    }

    /** Holds the windows in place (no paging) while one window is used alone. */
    public void setFullScreen(boolean fullScreen) {
        // Makes the same controller call as setFreezeMode.
        if (player != null) {
            player.setFreezeMode(fullScreen);
        }
    }

    /** Hardware (1) or software (0) decoding for every window. */
    public void setHardwareDecode(boolean hardware) {
        if (player != null) {
            // The bound is read from getPageCellNumber on every pass. With 4 cells and hardware
            // true, windows 0 to 3 each get engine 1. Windows past that count are not touched
            // here.
            for (int i = 0; i < player.getPageCellNumber(); i++) {
                player.setDecodeEngine(i, hardware ? 1 : 0);
            }
        }
    }

    public int setPtzEnabled(int windowIndex, boolean enable) {
        return player != null ? player.setPtzEnabled(windowIndex, enable) : 1;
    }

    /** Whether the picture is stretched to fill its window. */
    public void setScaleMode(boolean fitXY, boolean all) {
        if (player != null) {
            player.setVideoFitXY(fitXY);
        }
    }

    /** While set, the user's close of a window is not reported as the user's. */
    public void setStopping(boolean stopping) {
        if (player != null) {
            // The flag is inverted: setStopping(true) calls setCloseUserFunction(false), and
            // setStopping(false) calls it with true.
            player.setCloseUserFunction(!stopping);
        }
    }

    /** Shows (1) or hides (0) one kind of rule line of the window's smart data. */
    public void setZoomRegion(int windowIndex, int type, int show) {
        if (player != null) {
            player.setIvsEnable(windowIndex, type, show);
        }
    }

    /** Sound of the first window (the floating player's only one). */
    private boolean mute;

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        // The field is set before the player check, so isMute reports the last requested state
        // even when there was no player to apply it to. A player created later is not muted by
        // this field.
        this.mute = mute;
        if (player != null) {
            // Only window 0 is affected, and the status returned by stopAudio or playAudio is
            // dropped.
            if (mute) player.stopAudio(0); else player.playAudio(0);
        }
    }

    /** The page of windows shown. */
    public int getOpenCount() {
        return getCurrentPage();
    }

    /** Width and height of the play window. */
    public Pair<Integer, Integer> getWindowSize() {
        return getMeasuredSize();
    }

    // ---- the record players' calls (com.talberel.dss.play.ui.local) ----

    public void setPlayListener(PlayStatusListener listener) {
        // This overload takes a PlayStatusListener, so Java chooses it over the deprecated
        // PlayListener version by argument type. It replaces the frame callback rather than adding
        // to frameDispatcher.
        setFrameListener(listener);
    }

    public void setPlayStatusListener(PlayStatusListener listener) {
        setFrameListener(listener);
    }

    /** Stops the window, keeping its camera to be played again. */
    public void reset(int windowIndex) {
        stopPlay(windowIndex);
    }

    public void stopPlay(int windowIndex) {
        if (player != null) {
            // The int status from stop is dropped here; stop(int) returns it.
            player.stop(windowIndex);
        }
    }

    public void setPause(int windowIndex, boolean pause) {
        if (player != null) {
            // pause true calls pause and false calls resume; their statuses are dropped.
            if (pause) player.pause(windowIndex); else player.resume(windowIndex);
        }
    }

    public long getPlayTime(int windowIndex) {
        return player != null ? player.getPlayTime(windowIndex) : 0L;
    }

    public void setPlayTime(int windowIndex, long time) {
        setPlaybackTime(windowIndex, time);
    }

    public void setLoadingVisible(int windowIndex, boolean visible) {
        if (player != null) {
            // visible true posts a show of the wait progress. False posts a hide, the same as
            // postHideWaitProgress.
            if (visible) player.postShowWaitProgress(windowIndex); else player.postHideWaitProgress(windowIndex);
        }
    }

    public boolean isStreamPlayed(int windowIndex) {
        return isStreamReady(windowIndex);
    }

    public boolean isRecording(int windowIndex) {
        return isRecordingWindow(windowIndex);
    }

    /** Records the window into paths[0] (video) with a cover picture at paths[1]; 0 on success. */
    public int startRecord(int windowIndex, String[] paths, int bit) {
        // Returns 1 without a player; the paths array and bit are passed to the controller
        // unchanged.
        return player != null ? player.startRecord(windowIndex, paths, bit) : 1;
    }

    public void addCustomView(int windowIndex, int type, CustomBaseView view, String key) {
        // Goes through drawOverlay, so the same null check applies.
        drawOverlay(windowIndex, type, view, key);
    }

    public void removeCustomView(int windowIndex, int type, String key) {
        if (player != null) {
            player.removeCustomView(windowIndex, type, key);
        }
    }

    public void hideCustomView(int windowIndex, int type, String key) {
        if (player != null) {
            player.hideCustomView(windowIndex, type, key);
        }
    }

    /**
     * Makes the same controller call as setCellWindowBorderColor.
     */
    public void setBorderColor(int color) {
        if (player != null) {
            player.setCellWindowBorderColor(color);
        }
    }
}
