/*
 * Coordinates a multi-window video player: a PlayWindow draws and plays each cell, and this class
 * keeps a WindowItem per window index in a concurrent map. Each action (play, stop, pause, record,
 * snapshot, audio, talk, PTZ, zoom, paging) is sent to the window component and mirrored into that
 * window's WindowItem, and record, audio and talk changes are reported to an optional
 * ErrorListener. init must run first, because it creates the window reference, capture helper and
 * event listener that most methods use without null checks. View changes triggered from callbacks
 * are posted to a Handler. The paging and split methods turn page numbers into slot ranges, map
 * slots to window indices, and then show, hide, play or stop each window.
 */
package app.play;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.StreamType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IRemoveWinListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import playstate.PlayEventListener;
import playstate.TalkCallback;
import playstate.WindowItem;

public class PlayController2 {
	/**
	 * Per-window state keyed by window index. addCamera and addCameras add entries, removeCamera
	 * removes one and clearCameras empties it. Most queries return false, 0 or null for an index
	 * that is missing, instead of throwing.
	 */
	private ConcurrentHashMap<Integer, WindowItem> states = new ConcurrentHashMap<>();
	/**
	 * Set only by init. Many methods below dereference it without a check, so calling them before
	 * init throws NullPointerException.
	 */
	private PlayWindow window;
	/**
	 * Passed into each TalkCallback that startTalk creates, so it must be set before startTalk to
	 * take effect; uninit clears it.
	 */
	private DecodeListener talkListener;
	/**
	 * Optional receiver of record, audio and talk start/stop notifications; every use is guarded
	 * by a null check.
	 */
	private ErrorListener actionListener;
	/**
	 * Created in init. snapShot uses it only when verify_ is true and the snapshot returned 0;
	 * uninit disposes it and sets it to null.
	 */
	private CaptureController saver;
	/**
	 * Built in init around this controller and registered as the window's listener. resetWindow,
	 * clearAll and updateWindow are called on it, and uninit releases it.
	 */
	private PlayEventListener listener;
	/**
	 * Android's no-argument Handler binds to the Looper of the thread that constructs the
	 * controller, so every post... method runs its Runnable on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds at most one talk session. startTalk replaces it, and stopTalk or a failed startTalk
	 * destroys it and sets it to null.
	 */
	private AudioTalker talker;
	/** 是否让工具栏按钮闪烁 */
	private boolean toolbarFlashEnabled = false;
	/** 是否是用户调用close接口关闭的播放 */
	private boolean closeByUser = false;
	/** 是否需要在播放请求发起到收流成功这段时间内显示转圈等待条 */
	private boolean waitProgressEnabled = true;

	// 工具栏按钮索引
	private int recordBtnIndex = 0;
	/**
	 * Toolbar button positions passed to start/stopToolbarBtnFlash; they matter only while
	 * toolbarFlashEnabled is true.
	 */
	private int talkBtnIndex = 1;
	private int audioBtnIndex = 2;

	/**
	 * Takes effect on the next startTalk, which wraps this listener in a new TalkCallback.
	 */
	public void setDecodeListener(DecodeListener listener) {
		this.talkListener = listener;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.actionListener = errorListener;
	}

	/**
	 * 停止窗口的录像、音频、对讲和云台并隐藏画面
	 *
	 * @param windowIndex
	 */
	private void hideWindow(int windowIndex) {
		// Does nothing for an unregistered index. Recording, audio, talk and PTZ are torn down in
		// that order, but playback itself is not stopped, so the playing flag stays set and
		// changePage or changeSplit can show the picture again.
		if (states.containsKey(windowIndex)) {
			if (states.get(windowIndex).isRecording()) {
				// stopRecord already clears the flag and calls onRecordStop when it returns 0; the
				// check below reports only when it returned 1.
				int recordCode = stopRecord(windowIndex);
				states.get(windowIndex).setRecording(false);
				if (toolbarFlashEnabled) {
					window.stopToolbarBtnFlash(windowIndex, recordBtnIndex,
							FlashMode.Shining);
				}
				if (recordCode != 0 && actionListener != null) {
					actionListener.onRecordStop(windowIndex);
				}
			}
			if (states.get(windowIndex).isAudioOpen()) {
				stopAudio(windowIndex);
				// Must come after stopAudio: stopAudio runs resetAudioState with false, and this
				// overwrites it with true so the audio can be resumed when the window is shown
				// again.
				states.get(windowIndex).setResumeAudio(true);
				if (toolbarFlashEnabled) {
					window.stopToolbarBtnFlash(windowIndex, audioBtnIndex,
							FlashMode.Normal);
				}
			}
			if (states.get(windowIndex).isTalking()) {
				stopTalk(windowIndex);
				states.get(windowIndex).setTalking(false);
				if (toolbarFlashEnabled) {
					window.stopToolbarBtnFlash(windowIndex, talkBtnIndex,
							FlashMode.Normal);
				}
			}
			if (states.get(windowIndex).isPtzOpen()) {
				setPtzEnabled(windowIndex, false);
				states.get(windowIndex).setPtzOpen(false);
			}
			// Only the rendering is hidden; the stream and the WindowItem playing flag are left as
			// they are.
			window.hidePlayRander(windowIndex);
			if (listener != null) {
				listener.resetWindow(windowIndex);
			}
		}
	}

	/**
	 * Reads the "is_offline_device" property; a missing entry, a null or a non-Boolean value all
	 * give false.
	 */
	private boolean isOfflineDevice(int windowIndex) {
		if (states.containsKey(windowIndex)) {
			Object offlineDevice = states.get(windowIndex).getProperty(
					"is_offline_device");
			if (offlineDevice != null && offlineDevice instanceof Boolean) {
				return (boolean) offlineDevice;
			}
		}
		return false;
	}

	/**
	 * 窗口显示等待
	 *
	 * @param windowIndex
	 */
	private void showWaitProgress(int windowIndex) {
		// Only CellWindow views that have a cell play window get the spinner, and only while
		// waitProgressEnabled is true.
		if (states.containsKey(windowIndex) && waitProgressEnabled) {
			IWindow view = window.getWindow(windowIndex);
			if (view != null && view instanceof CellWindow
					&& ((CellWindow) view).getCellPlayWin() != null) {
				view.showWaitProgress();
			}
		}
	}

	/**
	 * 窗口隐藏等待
	 *
	 * @param windowIndex
	 */
	private void hideWaitProgress(int windowIndex) {
		// Unlike showWaitProgress this ignores waitProgressEnabled, so a spinner is always
		// removed.
		if (states.containsKey(windowIndex)) {
			IWindow view = window.getWindow(windowIndex);
			if (view != null && view instanceof CellWindow
					&& ((CellWindow) view).getCellPlayWin() != null) {
				view.hideWaitProgress();
			}
		}
	}

	/**
	 * 窗口显示帮助按钮
	 *
	 * @param windowIndex
	 */
	private void showHelpBtn(int windowIndex) {
		if (states.containsKey(windowIndex)) {
			IWindow view = window.getWindow(windowIndex);
			if (view != null && view instanceof CellWindow
					&& ((CellWindow) view).getCellPlayWin() != null) {
				view.showHelpBtn();
			}
		}
	}

	/**
	 * 隐藏刷新按钮
	 */
	public void hideRefreshBtn(int windowIndex) {
		if (states.containsKey(windowIndex)) {
			IWindow view = window.getWindow(windowIndex);
			if (view != null && view instanceof CellWindow
					&& ((CellWindow) view).getCellPlayWin() != null) {
				view.hideRefreshBtn();
			}
		}
	}

	/**
	 * 显示刷新按钮，离线设备不显示
	 */
	private void showRefreshBtn(int windowIndex) {
		// For an offline device the refresh button is never shown, even after a play failure or a
		// stop.
		if (states.containsKey(windowIndex)) {
			IWindow view = window.getWindow(windowIndex);
			if (view != null && view instanceof CellWindow
					&& ((CellWindow) view).getCellPlayWin() != null && !isOfflineDevice(windowIndex)) {
				view.showRefreshBtn();
			}
		}
	}

	/**
	 * 窗口隐藏打开按钮
	 *
	 * @param windowIndex
	 */
	public void hideOpenBtn(int windowIndex) {
		// Unlike showOpenBtn, this does not require the index to be registered in states.
		IWindow view = window.getWindow(windowIndex);
		if (view != null && view instanceof CellWindow
				&& ((CellWindow) view).getCellPlayWin() != null) {
			view.hideOpenBtn();
		}
	}

	/**
	 * 创建播放组件实例
	 *
	 * @param context
	 * @param rows
	 * @param columns
	 * @param view
	 */
	public void init(Context context, int rows, int columns, PlayWindow view) {
		// Order matters: the window must be stored and initialised before the PlayEventListener is
		// created and attached to it. The third argument to view.init and the toolbar height are
		// both passed as zero.
		saver = new CaptureController(context);
		this.window = view;
		view.init(rows, columns, 0);
		// 设置播放组件顶部要空出的高度
		view.setToolbarHeight(0);
		// The event listener gets this controller, so window events can call back into its public
		// methods.
		listener = new PlayEventListener(this);
		view.setWindowListener(listener);
	}

	/**
	 * 创建单画面播放组件实例
	 *
	 * @param context
	 * @param view
	 */
	public void initSingle(Context context, PlayWindow view) {
		// Fixes the layout at one row and one column.
		init(context, 1, 1, view);
		// When the window component removes a cell, its camera and state are removed here too,
		// through the full stop path of removeCamera.
		view.setRemoveListener(new IRemoveWinListener() {
			@Override
			public void onRemoveWindow(int winIndex) {
				removeCamera(winIndex);
			}
		});
	}

	/**
	 * 播放视频
	 *
	 * @param windowIndex 窗口索引
	 */
	public int play(int windowIndex) {
		// Playback starts asynchronously and the method always returns 0. The flags are updated
		// only when the index is registered: playing true, paused false, closedByUser false, so
		// paging treats the window as open again.
		window.playAsync(windowIndex);
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setPlaying(true);
		}
		// 默认关闭手动暂停标记
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setPaused(false);
		}
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setClosedByUser(false);
		}
		return 0;
	}

	/**
	 * 播放回调
	 *
	 * @param windowIndex 窗口索引
	 * @param type        播放回调类型
	 */
	public void onPlayStatus(int windowIndex, PlayStatusType type) {
		// 播放失败或者网络断开
		if (type == PlayStatusType.eNetworkaAbort
				|| type == PlayStatusType.ePlayFailed) {
			// Posting moves the view change onto the Handler's thread, whichever thread delivered
			// the status.
			handler.post(new Runnable() {
				@Override
				public void run() {
					showRefreshBtn(windowIndex);
				}
			});
		}
	}

	/**
	 * 在主线程显示等待并隐藏刷新按钮
	 *
	 * @param windowIndex 窗口索引
	 */
	public void postShowWaitProgress(int windowIndex) {
		// Both view changes run together on the Handler thread, showing the spinner and removing
		// the refresh button from the same cell.
		handler.post(new Runnable() {

			@Override
			public void run() {
				PlayController2.this.showWaitProgress(windowIndex);

				PlayController2.this.hideRefreshBtn(windowIndex);
			}
		});
	}

	/**
	 * 当前选中窗口索引
	 */
	public int getSelectedWindowIndex() {
		return window.getSelectedWindowIndex();
	}

	/**
	 * 播放音频
	 *
	 * @param windowIndex 窗口索引
	 */
	public int playAudio(int windowIndex) {
		// Returns 1 before init.
		if (window == null) {
			return 1;
		}
		// Only one window plays audio at a time: every other window with audio open is stopped
		// first, which also fires onAudioStop for each.
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			if (state.isAudioOpen() && state.getWinIndex() != windowIndex) {
				stopAudio(state.getWinIndex());
			}
		}
		// Success means window.playAudio returned 0. State and listeners are updated only for a
		// registered window, but 0 is returned either way.
		if (window.playAudio(windowIndex) == 0) {
			if (states.containsKey(windowIndex)) {
				states.get(windowIndex).setAudioOpen(true);
				if (toolbarFlashEnabled) {
					window.startToolbarBtnFlash(windowIndex, audioBtnIndex,
							FlashMode.Normal);
				}
				if (actionListener != null) {
					actionListener.onAudioStart(windowIndex);
				}
			}
			return 0;
		}
		return 1;
	}

	/**
	 * 停止音频
	 *
	 * @param windowIndex 窗口索引
	 */
	public int stopAudio(int windowIndex) {
		// Returns 1 when audio is not open, so stopping twice is harmless and does not fire
		// onAudioStop again.
		if (window != null && states.containsKey(windowIndex)
				&& states.get(windowIndex).isAudioOpen()) {
			window.stopAudio(windowIndex);
			resetAudioState(windowIndex, false);
			return 0;
		}
		return 1;
	}

	/**
	 * 更新音频关闭后的状态
	 *
	 * @param windowIndex 窗口索引
	 */
	private void resetAudioState(int windowIndex, boolean trueOfLocalNeedfalseOfOtherStop) {
		// Updates bookkeeping and listeners only; it never stops the stream in the window. Passing
		// true for trueOfLocalNeedfalseOfOtherStop records that audio should be resumed later, as
		// startTalk does; stopAudio passes false.
		if (states.get(windowIndex) != null) {
			states.get(windowIndex).setResumeAudio(trueOfLocalNeedfalseOfOtherStop);
			states.get(windowIndex).setAudioOpen(false);
		}
		if (toolbarFlashEnabled) {
			window.stopToolbarBtnFlash(windowIndex, audioBtnIndex,
					FlashMode.Normal);
		}
		if (actionListener != null) {
			actionListener.onAudioStop(windowIndex);
		}
	}

	/**
	 * 开始对讲，先停止其他对讲和音频
	 *
	 * @param local_
	 * @param audioRemote_
	 * @return
	 */
	public int startTalk(int local_, AudioBaseTalk audioRemote_) {
		// Ends every talk session first. Because talker is a single field, the first stopTalk on a
		// talking window destroys it, and later calls only clear flags.
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			if (state.isTalking()) {
				stopTalk(state.getWinIndex());
			}
		}
		// Windows with audio open are marked closed and set to resume later. Only the state and
		// listeners change here; window.stopAudio is not called.
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			if (state.isAudioOpen()) {
				resetAudioState(state.getWinIndex(), true);
			}
		}
		// 创建对讲实例并开始对讲
		talker = new AudioTalker(audioRemote_);
		// The callback is bound to local_, so talk events are reported for that window index.
		talker.setListener(new TalkCallback(local_, talkListener, this));
		// A 0 from startTalk counts as success. The talking flag is not set here; it is set later
		// by startSampleAudio.
		if (talker.startTalk() == 0) {
			if (toolbarFlashEnabled) {
				window.startToolbarBtnFlash(local_, talkBtnIndex,
						FlashMode.Normal);
			}
			return 0;
		} else {
			// Because the talking flag for local_ is still false, stopTalk clears flags and
			// notifies but does not destroy the talker, so it is destroyed explicitly below.
			stopTalk(local_);
			if (talker != null) {
				talker.destroy();
				talker = null;
			}
			return 1;
		}
	}

	/**
	 * 开始发送采集的音频
	 */
	public boolean startSampleAudio(int windowIndex) {
		// Needs a talker from a successful startTalk; returns false when there is none or when
		// sampling does not return 0.
		if (talker == null || talker.startSampleAudio() != 0) {
			return false;
		}
		talker.playSound();
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setTalking(true);
		}
		if (toolbarFlashEnabled) {
			window.startToolbarBtnFlash(windowIndex, talkBtnIndex,
					FlashMode.Normal);
		}
		if (actionListener != null) {
			actionListener.onTalkStart(windowIndex);
		}
		return true;
	}

	/**
	 * 停止录像
	 */
	public int stopRecord(int windowIndex) {
		// Returns 1 without side effects unless the window exists and is recording; on success
		// onRecordStop fires once.
		if (window != null && states.containsKey(windowIndex)
				&& states.get(windowIndex).isRecording()) {
			window.stopRecord(windowIndex);
			states.get(windowIndex).setRecording(false);
			if (toolbarFlashEnabled) {
				window.stopToolbarBtnFlash(windowIndex, recordBtnIndex,
						FlashMode.Shining);
			}
			if (actionListener != null) {
				actionListener.onRecordStop(windowIndex);
			}
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 停止对讲
	 */
	public int stopTalk(int windowIndex) {
		// Always returns 0. The talker is torn down (stop sampling, stop sound, stop talk,
		// destroy) only if this window is flagged as talking. Flags are cleared and onTalkStop
		// fires whenever the window is registered and a talker exists.
		if (states.containsKey(windowIndex) && talker != null) {
			WindowItem item = states.get(windowIndex);
			if (item != null) {
				if (item.isTalking()) {
					talker.stopSampleAudio();
					talker.stopSound();
					talker.stopTalk();
					talker.destroy();
					talker = null;
				}
				item.setTalking(false);
			}
			if (toolbarFlashEnabled) {
				window.stopToolbarBtnFlash(windowIndex, talkBtnIndex,
						FlashMode.Normal);
			}
			if (actionListener != null) {
				actionListener.onTalkStop(windowIndex);
			}
		}
		return 0;
	}

	/**
	 * 播放抓图
	 *
	 * @param windowIndex 窗口索引
	 * @param path_       图片路径
	 * @param verify_
	 */
	public int snapShot(int windowIndex, String path_, boolean verify_) {
		// Stays 1 when there is no window or the index is not registered. saver.playCapture runs
		// only after a snapshot that returned 0 with verify_ set.
		int code = 1;
		if (window != null) {
			if (states.containsKey(windowIndex)) {
				code = window.snapShot(windowIndex, path_);
			}
			if (code == 0 && verify_) {
				saver.playCapture();
			}
		}
		return code;
	}

	/**
	 * 开始录像
	 *
	 * @param windowIndex
	 * @param mp4Remote
	 * @param bit
	 */
	public int startRecord(int windowIndex, String[] mp4Remote, int bit) {
		// mp4Remote needs at least two elements: [0] is the recording path and [1] the snapshot
		// path, otherwise an ArrayIndexOutOfBoundsException is thrown.
		int code = 1;
		if (window != null) {
			// 录像前先截图
			snapShot(windowIndex, mp4Remote[1], false);
			if (states.containsKey(windowIndex)) {
				code = window.startRecord(windowIndex, mp4Remote[0], bit);
			}
			if (code == 0) {
				// code can be 0 only if the index was found in states above, so the entry is
				// present here.
				states.get(windowIndex).setRecording(true);
				if (toolbarFlashEnabled) {
					window.startToolbarBtnFlash(windowIndex, recordBtnIndex,
							FlashMode.Shining);
				}
				if (actionListener != null) {
					actionListener.onRecordStart(windowIndex);
				}
			}
		}
		return code;
	}

	/**
	 * 恢复播放
	 */
	public int resume(int windowIndex) {
		// Only a registered window that is both playing and paused is resumed; any other case
		// returns 1.
		if (states.containsKey(windowIndex)
				&& states.get(windowIndex).isPlaying()
				&& states.get(windowIndex).isPaused()) {
			window.resume(windowIndex);
			states.get(windowIndex).setPaused(false);
			return 0;
		}
		return 1;
	}

	/**
	 * Forwards straight to the window and leaves the paused and playing flags alone.
	 */
	public void resumeWindow(int windowIndex) {
		window.resumeWindow(windowIndex);
	}

	/**
	 * 添加或替换指定窗口的 Camera
	 *
	 * @param winIndex
	 * @param camera_
	 */
	public int addCamera(int winIndex, Camera camera_) {
		// Returns 0 in both branches. On replace, removeCamera stops the old playback first; put
		// then overwrites any entry removeCamera kept because its stop did not return 0.
		WindowItem state = new WindowItem();
		state.setWinIndex(winIndex);
		state.setCamera(camera_);
		if (states.containsKey(winIndex)) {
			removeCamera(winIndex);
			if (listener != null) {
				listener.resetWindow(winIndex);
			}
			states.put(winIndex, state);
			window.replaceCamera(winIndex, camera_);
		} else {
			states.put(winIndex, state);
			window.addCamera(winIndex, camera_);
		}

		return 0;
	}

	/**
	 * 清空所有窗口后按顺序添加多个 Camera
	 *
	 * @return
	 */
	public int addCameras(List<Camera> cameras_) {
		// Null or empty input returns 1 and leaves the current cameras in place.
		if (cameras_ == null || cameras_.size() == 0) {
			return 1;
		}
		// The synchronous stop makes sure every old stream has ended before the new cameras are
		// attached.
		clearCameras(false);
		for (int i = 0; i < cameras_.size(); i++) {
			Camera camera = cameras_.get(i);
			// Camera i goes to the window at slot i; for three cameras, slots 0, 1 and 2 are
			// mapped to their window indices.
			int local = window.getWinIndex(i);
			WindowItem state = new WindowItem();
			state.setWinIndex(local);
			state.setCamera(camera);
			states.put(local, state);
			window.addCamera(local, camera);
		}
		return 0;
	}

	/**
	 * 获取所有窗口的状态数据列表
	 *
	 * @return
	 */
	public List<WindowItem> getWindowItems() {
		// The list is new, but its elements are the same WindowItem objects held in states, so
		// changing them changes the controller's state.
		List<WindowItem> states_ = new ArrayList<WindowItem>();
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			states_.add(state);
		}
		return states_;

	}

	public WindowItem getWindowItem(int windowIndex) {
		// Returns null for an unregistered index.
		if (!states.containsKey(windowIndex)) {
			return null;
		}
		return states.get(windowIndex);
	}

	/**
	 * 获取当前页面的窗口总个数
	 *
	 * @return
	 */
	public int getPageCellNumber() {
		return window.getPageCellNumber();
	}

	public int getCurrentPage() {
		return window.getCurrentPage();
	}

	/**
	 * 获取当前窗口分割数
	 *
	 * @return 分割数
	 */
	public int getSplitNumber() {
		return window.getSplitNumber();
	}

	/**
	 * 更改分割模式
	 *
	 * @param splitmode 分割模式
	 */
	public void setSplitMode(int windowContext, int splitmode) {
		window.setSplitMode(windowContext, splitmode);
	}

	/**
	 * 根据位置获取窗口索引
	 *
	 * @return
	 */
	public int getWinIndex(int windowIndex) {
		// The paging loops use this to turn a sequential slot number into the window index that
		// keys states.
		return window.getWinIndex(windowIndex);
	}

	/**
	 * 根据窗口索引获取窗口位置
	 *
	 * @return
	 */
	public int getWinPosition(int screenIndex) {
		// The reverse mapping; playCurrentPage compares its result against a slot range.
		return window.getWinPosition(screenIndex);
	}

	/**
	 * 获取指定窗口的码流类型
	 *
	 * @param windowIndex
	 * @return
	 */
	public int getStreamType(int windowIndex) {
		// Defaults to the main stream. A DPSRTCamera uses the stream type from its real info, or
		// main when that is null. ExpressRTCamera and CloudBaseRTCamera read it from their
		// parameters, and any other camera type, or an unregistered index, gets main.
		int normalStream = StreamType.eMain.getValue();
		if (states.containsKey(windowIndex)) {
			Camera cameraParam = states.get(windowIndex).getCamera();
			if (cameraParam instanceof DPSRTCamera) {
				DPSRTCamera dpsCameraParam = (DPSRTCamera) cameraParam;
				if (dpsCameraParam.getCameraParam().getRealInfo() != null) {
					return dpsCameraParam.getCameraParam().getRealInfo()
							.getStreamType();
				}
				return StreamType.eMain.getValue();
			} else if (cameraParam instanceof ExpressRTCamera) {
				ExpressRTCamera expressCameraParam = (ExpressRTCamera) cameraParam;
				return expressCameraParam.getCameraParam().getStreamType();
			} else if (cameraParam instanceof CloudBaseRTCamera) {
				CloudBaseRTCamera cloudBaseCameraParam = (CloudBaseRTCamera) cameraParam;
				return cloudBaseCameraParam.getCameraParam().getStreamType();
			}
		}
		return normalStream;
	}

	/**
	 * 设置指定窗口的解码引擎
	 *
	 * @param windowIndex
	 * @param engine
	 */
	public void setDecodeEngine(int windowIndex, int engine) {
		if (window != null) {
			window.setDecodeEngine(windowIndex, engine);
		}
	}

	/**
	 * 设置冻结模式
	 */
	public void setFreezeMode(boolean choosed) {
		window.setFreezeMode(choosed);
	}

	/**
	 * 设置窗口边框颜色
	 */
	public void setCellWindowBorderColor(int index) {
		window.setCellWindowBorderColor(index);
	}

	/**
	 * 设置是否保留空窗口
	 */
	public void setRetainEmpty(boolean keep) {
		window.setRetainEmpty(keep);
	}

	/**
	 * 停止所有窗口的播放并清空所有 Camera
	 *
	 * @return
	 */
	public int clearCameras(boolean bAsync) {
		// Stops every window, then drops the cameras from the view, the state map and the
		// listener. The result is stopAll's, which is always 0.
		int code = stopAll(bAsync);
		window.clearCameras();
		states.clear();
		if (listener != null) {
			listener.clearAll();
		}
		return code;
	}

	/**
	 * 设置指定窗口的解密密钥
	 *
	 * @param windowIndex 窗口索引
	 * @param key
	 */
	public void setEncryptKey(int windowIndex, String key) {
		window.setEncryptKey(windowIndex, key);
	}

	/**
	 * 停止并移除指定窗口的 Camera
	 *
	 * @param windowIndex 窗口索引
	 */
	public int removeCamera(int windowIndex) {
		// Returns 1 for an unknown index. If stop returns nonzero, the state and camera are kept
		// and that code is returned.
		if (states.containsKey(windowIndex)) {
			int code = stop(windowIndex);
			if (code == 0) {
				states.remove(windowIndex);
				window.removeCamera(windowIndex);
				if (listener != null) {
					listener.resetWindow(windowIndex);
				}
			}
			return code;
		} else {
			return 1;
		}
	}

	/**
	 * 异步停止指定窗口的播放
	 *
	 * @param windowIndex
	 */
	public void stopAsync(int windowIndex) {
		// Same teardown as stop but stops the stream asynchronously and returns nothing.
		if (isTalking(windowIndex)) {
			stopTalk(windowIndex);
		}
		if (isRecording(windowIndex)) {
			stopRecord(windowIndex);
		}
		stopAudio(windowIndex);
		WindowItem state = states.get(windowIndex);
		if (state != null && state.isPtzOpen()) {
			setPtzEnabled(windowIndex, false);
			state.setPtzOpen(false);
		}
		// A registered window that is not playing returns here, so it is not reset and gets no
		// refresh button.
		if (state != null && !state.isPlaying()) {
			return;
		}
		if (state != null) {
			window.stopAsync(windowIndex);
			// Stamps the controller-wide closeByUser flag; changePage and changeSplit keep such
			// windows hidden instead of reshowing them.
			state.setClosedByUser(closeByUser);
			state.setPlaying(false);
			state.setPlayStarted(false);
			state.setPaused(false);
		}
		if (listener != null) {
			listener.resetWindow(windowIndex);
		}
		showRefreshBtn(windowIndex);
	}

	/**
	 * 停止指定窗口的播放
	 *
	 * @param windowIndex
	 */
	public int stop(int windowIndex) {
		// Tears down talk, recording, audio and PTZ before the stream itself, so each of those
		// features is released before the window stops.
		if (isTalking(windowIndex)) {
			stopTalk(windowIndex);
		}
		if (isRecording(windowIndex)) {
			stopRecord(windowIndex);
		}
		stopAudio(windowIndex);
		WindowItem state = states.get(windowIndex);
		if (state != null && state.isPtzOpen()) {
			setPtzEnabled(windowIndex, false);
			state.setPtzOpen(false);
		}
		// A window that is not playing counts as stopped, which lets removeCamera remove it.
		if (state != null && !state.isPlaying()) {
			return 0;
		}
		int code = 0;
		if (state != null) {
			// Only this synchronous path returns the window's stop code to the caller.
			code = window.stop(windowIndex);
			state.setClosedByUser(closeByUser);
			state.setPlaying(false);
			state.setPlayStarted(false);
			state.setPaused(false);
		}
		if (listener != null) {
			listener.resetWindow(windowIndex);
		}
		showRefreshBtn(windowIndex);
		return code;
	}

	/**
	 * 停止所有窗口的对讲、录像、云台、播放和音频
	 */
	public int stopAll(boolean bAsync) {
		// Audio is closed for every window at once, so the loop below only clears the audioOpen
		// flags and flashes.
		window.closeAllAudio();
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			if (state.isTalking() && stopTalk(state.getWinIndex()) == 0) {
				state.setTalking(false);
				if (toolbarFlashEnabled) {
					window.stopToolbarBtnFlash(state.getWinIndex(), talkBtnIndex,
							FlashMode.Normal);
				}
			}
			if (state.isRecording()) {
				// Recording is stopped directly on the window rather than through stopRecord, and
				// onRecordStop is sent for each recording window.
				window.stopRecord(state.getWinIndex());
				state.setRecording(false);
				if (toolbarFlashEnabled) {
					window.startToolbarBtnFlash(state.getWinIndex(), recordBtnIndex,
							FlashMode.Shining);
				}
				if (actionListener != null) {
					actionListener.onRecordStop(state.getWinIndex());
				}
			}
			if (state.isPtzOpen()) {
				setPtzEnabled(state.getWinIndex(), false);
				state.setPtzOpen(false);
			}
			if (state.isPlaying()) {
				// bAsync chooses between the blocking stop and stopAsync; clearCameras(false) from
				// addCameras uses the blocking one.
				if (!bAsync) {
					window.stop(state.getWinIndex());
				} else {
					window.stopAsync(state.getWinIndex());
				}
				WindowItem item = states.get(state.getWinIndex());
				if (item != null) {
					item.setClosedByUser(closeByUser);
				}
				state.setPlaying(false);
				state.setPlayStarted(false);
				state.setPaused(false);
			}
			state.setAudioOpen(false);
			if (toolbarFlashEnabled) {
				window.stopToolbarBtnFlash(state.getWinIndex(), audioBtnIndex,
						FlashMode.Normal);
			}
		}
		return 0;
	}

	/**
	 * 跳转
	 */
	public int seek(int windowIndex, long time) {
		// Seeks only a window that is playing.
		return seekTo(windowIndex, time, false);
	}

	/**
	 * 跳转，b 为 true 时不要求窗口正在播放
	 */
	public int seekTo(int windowIndex, long time, boolean b) {
		// Unregistered windows are ignored and the result is always 0. When b is true the seek is
		// sent even if the window is not playing.
		WindowItem item = states.get(windowIndex);
		if (item != null) {
			if (b || item.isPlaying()) {
				window.seekAsync(windowIndex, time);
			}
		}
		return 0;
	}

	/**
	 * 播放下一帧
	 */
	public void playNextFrame(int windowIndex) {
		if (window != null) {
			window.playNextFrame(windowIndex);
		}
	}

	/**
	 * 连续播放
	 */
	public void playContinuousFrame(int windowIndex) {
		if (window != null) {
			window.playContinuousFrame(windowIndex);
		}
	}

	/**
	 * 分割模式变化后刷新窗口显示
	 */
	public void changeSplit(int pageSize, int pageNo, int primarySplitMode,
				   int primarySplitWin) {
		// When a page holds at least primarySplitMode cells, only the visible slot range is
		// walked. For example, pageSize 4 and pageNo 2 give slots 8 to 11.
		if (pageSize >= primarySplitMode) {
			int endWindowCount = pageSize * (pageNo + 1);
			int startWindowCount = pageSize * pageNo;
			for (int i = startWindowCount; i < endWindowCount; i++) {
				int winIndex = window.getWinIndex(i);
				if (states.containsKey(winIndex)) {
					if (states.get(winIndex).isClosedByUser()) {
						window.hidePlayRander(winIndex);
					} else {
						// A placeholder playback camera is not rendered; it is reported as a play
						// failure so its cell shows the refresh button instead.
						if (states.get(winIndex).getCamera() instanceof LCPBCamera
								&& ((LCPBCamera) states.get(winIndex).getCamera())
								.isPlaceHolder()) {
							onPlayStatus(winIndex, PlayStatusType.ePlayFailed);
						} else {
							window.showPlayRander(winIndex);
						}

						// The playing flag is set even for placeholders, and the paused flag is
						// cleared unless the window component reports a user pause.
						states.get(winIndex).setPlaying(true);
						if (!isPauseByUser(winIndex)) {
							states.get(winIndex).setPaused(false);
						}
						// The audio button flash is restarted only for the selected window.
						if (getSelectedWindowIndex() == winIndex && toolbarFlashEnabled) {
							window.startToolbarBtnFlash(winIndex, audioBtnIndex,
									FlashMode.Normal);
						}
					}
				}
			}
		} else {
			// Otherwise the block of the primary split is walked, and slots outside the visible
			// page are hidden. With primarySplitMode 4, primarySplitWin 1, pageSize 1 and pageNo
			// 5, slots 4 to 7 are walked: 5 is shown, while 4, 6 and 7 go through hideWindow.
			int endWindowCount = primarySplitMode
					* (primarySplitWin + 1);
			int startVisibleWindowCount = pageSize * pageNo;
			int endVisibleWindowCount = pageSize * (pageNo + 1);
			for (int i = primarySplitMode
					* primarySplitWin; i < endWindowCount; i++) {
				int winIndex = window.getWinIndex(i);
				if (startVisibleWindowCount <= i && i < endVisibleWindowCount) {
					if (states.containsKey(winIndex)) {
						if (states.get(winIndex).isClosedByUser()) {
							window.hidePlayRander(winIndex);
						} else {
							if (states.get(winIndex).getCamera() instanceof LCPBCamera
									&& ((LCPBCamera) states.get(winIndex)
									.getCamera()).isPlaceHolder()) {
								onPlayStatus(winIndex, PlayStatusType.ePlayFailed);
							} else {
								window.showPlayRander(winIndex);
							}

							states.get(winIndex).setPlaying(true);
							if (!isPauseByUser(winIndex)) {
								states.get(winIndex).setPaused(false);
							}
							if (getSelectedWindowIndex() == winIndex && toolbarFlashEnabled) {
								window.startToolbarBtnFlash(winIndex,
										audioBtnIndex, FlashMode.Normal);
							}

						}
					}
				} else {
					hideWindow(winIndex);
				}
			}
		}
	}

	/**
	 * 翻页后刷新窗口显示
	 */
	public void changePage(int curPageNo, int prePageNo, int type) {
		// type 1 hides every playing window except the selected one. type 0 hides the previous
		// page and refreshes camera info on the new one. type 0 and type 2 then reshow the current
		// page.
		int winCount = getPageCellNumber();
		if (type == 1) {
			// 隐藏选中窗口外的其他所有打开窗口
			List<Integer> openWndList = getPlayingWindows();
			for (int openWin : openWndList) {
				if (openWin != getSelectedWindowIndex()) {
					// openWin comes from getPlayingWindows, which reads states, so the entry
					// exists. Local CloudBaseRTCamera windows are fully stopped, while others only
					// have their picture hidden.
					if (states.get(openWin).getCamera() instanceof CloudBaseRTCamera
							&& ((CloudBaseRTCamera) states.get(openWin).getCamera())
							.isLocalCamera()) {
						stop(openWin);
					} else {
						hideWindow(openWin);
					}
				}
			}
		}
		if (type == 0) {
			// 隐藏上一页全部窗口
			int endWindowCount = (prePageNo + 1) * winCount;
			for (int i = prePageNo * winCount; i < endWindowCount; i++) {
				hideWindow(window.getWinIndex(i));
			}
			boolean isWindowMaximized = window.isWindowMaximized();
			// When a window is maximized a page holds one cell, so curPageNo 3 refreshes only slot
			// 3.
			int endVisibleWindowCount = (isWindowMaximized ? 1 : winCount)
					* (curPageNo + 1);
			for (int i = (isWindowMaximized ? 1 : winCount)
					* curPageNo; i < endVisibleWindowCount; i++) {
				int winPos = window.getWinPosition(i);
				// Info is looked up by window position; the cast assumes each such view is a
				// CellWindow.
				String info = window.getPageHandle()
						.getCellCameraInfoByPosition(winPos);
				if (info != null) {
					((CellWindow) window.getWindow(winPos))
							.setCameraInfo(info);
				}
			}
		}
		if (type == 0 || type == 2) {
			// 显示当前页
			int endVisibleWindowCount = winCount * (curPageNo + 1);
			for (int i = winCount * curPageNo; i < endVisibleWindowCount; i++) {
				int winIndex = window.getWinIndex(i);
				// Windows the user closed stay hidden; every other registered window is marked
				// playing again before it is shown.
				if (states.containsKey(winIndex)) {
					if (states.get(winIndex).isClosedByUser()) {
						window.hidePlayRander(winIndex);
					} else {
						states.get(winIndex).setPlaying(true);
						if (!isPauseByUser(winIndex)) {
							states.get(winIndex).setPaused(false);
						}
						if (getSelectedWindowIndex() == winIndex && toolbarFlashEnabled) {
							window.startToolbarBtnFlash(winIndex, audioBtnIndex,
									FlashMode.Normal);
						}
						// Local CloudBaseRTCamera windows were stopped rather than hidden, so they
						// are started again with play; other windows only get their picture
						// reshown.
						if (states.get(winIndex).getCamera() instanceof CloudBaseRTCamera
								&& ((CloudBaseRTCamera) states.get(winIndex)
								.getCamera()).isLocalCamera()) {
							play(winIndex);
						} else {
							if (states.get(winIndex).getCamera() instanceof LCPBCamera
									&& ((LCPBCamera) states.get(winIndex)
									.getCamera()).isPlaceHolder()) {
								onPlayStatus(winIndex, PlayStatusType.ePlayFailed);
							} else {
								window.showPlayRander(winIndex);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 释放播放组件资源
	 */
	public void uninit() {
		// Requires a prior init: saver is dereferenced without a null check and then set to null.
		saver.dispose();
		saver = null;
		if (window != null) {
			window.uninit();
			// Detaching the listener after uninit stops further window events from reaching this
			// controller.
			window.setWindowListener(null);
		}
		if (talker != null) {
			talker.destroy();
		}
		if (listener != null) {
			listener.release();
			listener = null;
		}
		talkListener = null;
	}

	/**
	 * 播放当前页窗口并停止其他页的窗口
	 */
	public void playCurrentPage() {
		// 获取当前页面
		int curPageNo = window.getCurrentPage();
		// 获取页大小
		int pageSize = window.getPageCellNumber();
		// 当前页窗口的起始和结束位置
		int startWindowIndex = pageSize * curPageNo;
		// Slots of the current page; for pageSize 4 and page 1, slots 4 to 7.
		int endWindowIndex = pageSize * (curPageNo + 1);
		// 开始播放当前页未播放的窗口
		for (int i = startWindowIndex; i < endWindowIndex; i++) {
			int curWin = window.getWinIndex(i);
			// Only registered windows that are not already playing are started, so windows that
			// are running are not restarted.
			if (states.containsKey(curWin) && !states.get(curWin).isPlaying()) {
				play(curWin);
			}
		}
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			int curWin = state.getWinIndex();
			// Windows are compared by position, not by index, because the page range is a range of
			// slots.
			int curPos = window.getWinPosition(curWin);
			if (curPos >= startWindowIndex && curPos < endWindowIndex) {
				continue;
			}
			// 关闭其他窗口
			stopAsync(curWin);
		}

	}

	/**
	 * 获取所有正在播放窗口的索引
	 *
	 * @return
	 */
	private List<Integer> getPlayingWindows() {
		// Order follows the map's iteration, not slot order.
		List<Integer> winList = new ArrayList<Integer>();
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			if (state.isPlaying()) {
				winList.add(state.winIndex);
			}
		}
		return winList;
	}

	public void updateWindow(int winIndex) {
		// Does nothing before init or after uninit, when listener is null.
		if (listener != null) {
			listener.updateWindow(winIndex);
		}
	}

	/**
	 * 获取播放组件在屏幕上的位置
	 *
	 * @param location_ 长度为2的数组，返回坐标 X，Y
	 */
	public void getLocationOnScreen(int[] location_) {
		// A null array throws NullPointerException here; any length other than 2 throws
		// IllegalArgumentException.
		if (location_.length != 2) {
			throw new IllegalArgumentException(
					"the size of location's array should be 2");
		}
		window.getLocationOnScreen(location_);
	}

	/**
	 * 获取播放组件的宽，高
	 *
	 * @return 宽，高
	 */
	public Pair<Integer, Integer> getMeasuredSize() {
		// First is the measured width and second the measured height, both from the last layout
		// pass.
		return Pair.create(window.getMeasuredWidth(), window.getMeasuredHeight());
	}

	/**
	 * 添加自定义 View
	 *
	 * @param windowIndex 窗口索引
	 * @param type        自定义view类型
	 * @param key
	 */
	public void addCustomView(int windowIndex, int type, CustomBaseView view, String key) {
		// The custom view methods below all forward to the window and do nothing, or return null
		// or false, before init.
		if (window != null) {
			window.addCustomView(windowIndex, type, view, key);
		}
	}

	/**
	 * 移除指定自定义 View
	 *
	 * @param windowIndex 窗口索引
	 * @param type        自定义view类型
	 * @param key
	 */
	public void removeCustomView(int windowIndex, int type, String key) {
		if (window != null) {
			window.removeCustomView(windowIndex, type, key);
		}
	}

	/**
	 * 移除所有自定义 View
	 *
	 * @param windowIndex 窗口索引
	 */
	public void removeAllCustomViews(int windowIndex, int type) {
		if (window != null) {
			window.removeAllCustomViews(windowIndex, type);
		}
	}

	/**
	 * 获取自定义 View
	 *
	 * @param winIdx 窗口索引,type自定义view类型
	 */
	public CustomBaseView getCustomView(int winIdx, int type, String key) {
		if (window != null) {
			return window.getCustomView(winIdx, type, key);
		}
		return null;
	}

	/**
	 * 显示指定自定义 View
	 *
	 * @param winIdx 窗口索引,type自定义view类型
	 */
	public void showCustomView(int winIdx, int type, String key) {
		if (window != null) {
			window.showCustomView(winIdx, type, key);
		}
	}

	/**
	 * 隐藏指定自定义 View
	 *
	 * @param winIdx 窗口索引,type自定义view类型
	 */
	public void hideCustomView(int winIdx, int type, String key) {
		if (window != null) {
			window.hideCustomView(winIdx, type, key);
		}
	}

	/**
	 * 更改播放参数
	 *
	 * @param winIdx
	 * @param jsonObject
	 */
	public void changePlayParams(int winIdx, String jsonObject) {
		if (window != null) {
			window.changePlayParams(winIdx, jsonObject);
		}
	}

	/**
	 * Returns false before init; otherwise the window's answer is passed through unchanged.
	 */
	public boolean chooseAudio(int windowIndex, int audio, boolean enable) {
		if (window != null) {
			return window.chooseAudio(windowIndex, audio, enable);
		}
		return false;
	}

	/**
	 * 设置视频是否拉伸铺满窗口
	 */
	public void setVideoFitXY(boolean ratio_) {
		// Applies to the whole player, not to a single window.
		if (window != null) {
			window.setVideoFitXY(ratio_);
		}
	}

	public boolean isVideoFitXYEnable() {
		if (window != null) {
			return window.isVideoFitXYEnable();
		}
		return false;
	}

	public void setWindowSwapInMoving(boolean moving) {
		if (window != null) {
			window.setWindowSwapInMoving(moving);
		}
	}

	/**
	 * 是否需要删除Layout
	 */
	public void setNeedDeleteLayout(boolean delete_) {
		if (window != null) {
			window.setNeedDeleteLayout(delete_);
		}
	}

	/**
	 * 是否需要显示指示Layout
	 */
	public void setNeedIndicatorLayout(boolean display_) {
		if (window != null) {
			window.setNeedIndicatorLayout(display_);
		}
	}

	/**
	 * 设置窗口坐标数据
	 *
	 * @param info
	 */
	public void setCoordinateData(int windowIndex, WinCoordinateInfo info) {
		// Before init the call is ignored.
		if (window == null) {
			return;
		}
		window.setCoordinateData(windowIndex, info);
	}

	public void postHideWaitProgress(int windowIndex) {
		// Runs on the Handler's thread, like postShowWaitProgress, so the cell view is changed
		// there.
		handler.post(new Runnable() {

			@Override
			public void run() {
				PlayController2.this.hideWaitProgress(windowIndex);
			}
		});
	}

	public void postShowHelpBtn(int winIndex) {
		// Posted for the same reason; showHelpBtn itself ignores unregistered windows.
		handler.post(new Runnable() {

			@Override
			public void run() {
				PlayController2.this.showHelpBtn(winIndex);
			}
		});
	}

	public void showOpenBtn(int winIndex) {
		// Requires a registered index, unlike hideOpenBtn.
		if (states.containsKey(winIndex)) {
			IWindow view = window.getWindow(winIndex);
			if (view != null && view instanceof CellWindow && ((CellWindow) view).getCellPlayWin() != null) {
				view.showOpenBtn();
			}
		}
	}

	/**
	 * 双击窗口
	 */
	public void onDBClick(int windowIndex) {
		if (window != null) {
			// Double clicks go through the page handle rather than straight to the window.
			window.getPageHandle().onDBClick(windowIndex);
		}
	}

	/**
	 * These forwarders have no null check and throw before init.
	 */
	public boolean isWindowMaximized() {
		return window.isWindowMaximized();
	}

	public void maximizeWindow(int windowIndex) {
		window.maximizeWindow(windowIndex);
	}

	public void restoreWindow(int windowIndex) {
		window.restoreWindow(windowIndex);
	}

	public boolean isRetryPending(int windowIndex) {
		return window.isRetryPending(windowIndex);
	}

	public void onWindowUserClick(int windowIndex) {
		window.onWindowUserClick(windowIndex);
	}

	/**
	 * 开启鱼眼功能，同时关闭电子放大
	 *
	 * @param windowIndex 窗口索引
	 * @return true表示成功，false表示失败
	 */
	public boolean enableFishEye(int windowIndex) {
		// Electronic zoom is disabled first; the result is whatever enabling fish-eye returns.
		if (window == null) {
			return false;
		}
		window.disableEZoom(windowIndex);
		return window.enableFishEye(windowIndex);
	}

	/**
	 * 停止鱼眼功能
	 *
	 * @param windowIndex 窗口索引
	 */
	public boolean endFishEye(int windowIndex) {
		if (window != null) {
			// Returns false before init.
			return window.endFisEye(windowIndex);
		}
		return false;
	}

	public boolean isFishEyeEnabled(int windowIndex) {
		if (window != null) {
			return window.isFishEyeEnabled(windowIndex);
		}
		return false;
	}

	public boolean isFishEyeStream(int windowIndex) {
		if (window != null) {
			return window.isFishEyeStream(windowIndex);
		}
		return false;
	}

	public boolean fishEyeCheckPointPosition(int left, int top, int right, int bottom) {
		if (window == null) {
			return false;
		}
		return window.fishEyeCheckPointPosition(left, top, right, bottom);
	}

	/**
	 * 启动鱼眼功能
	 *
	 * @param windowIndex 窗口索引
	 */
	public boolean startFishEye(int windowIndex, float p_x, float p_y) {
		if (window != null) {
			return window.startFishEye(windowIndex, p_x, p_y);
		}
		return false;
	}

	/**
	 * 正在做鱼眼功能
	 *
	 * @param windowIndex 窗口索引
	 */
	public void doingFishEye(int windowIndex, float p_x, float p_y) {
		if (window != null) {
			window.doingFishEye(windowIndex, p_x, p_y);
		}
	}

	/**
	 * 鱼眼设置
	 */
	public boolean fishEyeSetOptInfo(int nType, int p_model_, int p_corr_) {
		if (window == null) {
			return false;
		}
		return window.fishEyeSetOptInfo(nType, p_model_, p_corr_);
	}

	/**
	 * 获取鱼眼设置
	 */
	public boolean fishEyeGetOptInfo(int nType, int p_model_, int p_corr_, int p_auxi_out_, int buf_len, int buf[][], int txtBuf[][]) {
		// Before init this returns false and the window is never consulted with buf or txtBuf.
		if (window == null) {
			return false;
		}
		return window.fishEyeGetOptInfo(nType, p_model_, p_corr_, p_auxi_out_, buf_len, buf, txtBuf);

	}

	/**
	 * 鱼眼控制
	 */
	public boolean fishEyeMove(int type, int pX, int pY, int p_pa_, int buf[][]) {
		if (window == null) {
			return false;
		}
		return window.fishEyeMove(type, pX, pY, p_pa_, buf);
	}

	/**
	 * 鱼眼展开
	 */
	public boolean fishEyeExtend(int pX, int pY, int w, int h, int buf[][]) {
		if (window == null) {
			return false;
		}
		return window.fishEyeExtend(pX, pY, w, h, buf);
	}

	/**
	 * 鱼眼拖动
	 */
	public boolean fishEyeDragPic(int in1, int in2, int in3, int in4, int in5, int buf[][]) {
		if (window == null) {
			return false;
		}
		return window.fishEyeDragPic(in1, in2, in3, in4, in5, buf);
	}

	/**
	 * 鱼眼旋转
	 */
	public boolean fishEyeRotate(int mode, int buf_len, int angle, int buf[][]) {
		if (window == null) {
			return false;
		}
		return window.fishEyeRotate(mode, buf_len, angle, buf);
	}

	/**
	 * 是否被用户暂停，未初始化时返回 true
	 */
	public boolean isPauseByUser(int windowIndex) {
		// Before init every window counts as paused by the user, so the paging code would leave
		// paused flags alone.
		if (window != null) {
			return window.isPauseByUser(windowIndex);
		} else {
			return true;
		}
	}

	/**
	 * 单屏暂停
	 */
	public int pause(int windowIndex) {
		// Recording is stopped before pausing. Returns 1 for an unregistered window, one that is
		// not playing, or one already paused.
		WindowItem state = states.get(windowIndex);
		if (state != null && state.isPlaying() && !state.isPaused()) {
			if (state.isRecording()) {
				stopRecord(windowIndex);
			}
			window.pause(windowIndex);
			state.setPaused(true);
			return 0;
		}
		return 1;
	}

	/**
	 * 设置PlayWindow是否分发触摸事件
	 *
	 * @param touchEvent
	 */
	public void setDispatchTouchEvent(boolean touchEvent) {
		if (window != null) {
			window.setDispatchTouchEvent(touchEvent);
		}
	}

	/**
	 * 是否开启电子放大功能，开启时关闭云台
	 *
	 * @param windowIndex 窗口索引
	 * @param enable      是否开启电子放大，true表示开启，false表示关闭
	 * @return 0表示成功，1表示失败
	 */
	public int setEZoomEnabled(int windowIndex, boolean enable) {
		// Enabling zoom also turns PTZ off and clears its flag; disabling zoom leaves PTZ
		// untouched. Returns 1 before init or for an unregistered window.
		if (window != null && states.containsKey(windowIndex)) {
			if (enable) {
				window.enableEZoom(windowIndex);
				window.disablePTZ(windowIndex);
				states.get(windowIndex).setPtzOpen(false);
			} else {
				window.disableEZoom(windowIndex);
			}
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * The state setters below silently ignore an unregistered index.
	 */
	public void setMoveEnabled(int windowIndex, boolean enable) {
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setMoveEnabled(enable);
		}
	}

	public void setPaused(int windowIndex, boolean enable) {
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setPaused(enable);
		}
	}

	public void setPlayStarted(int windowIndex, boolean started) {
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setPlayStarted(started);
		}
	}

	public void setPlaying(int windowIndex, boolean playing) {
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setPlaying(playing);
		}
	}

	public void setMarked(int windowIndex, boolean marked) {
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setMarked(marked);
		}
	}

	public void setResumeAudio(int windowIndex, boolean resume) {
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setResumeAudio(resume);
		}
	}

	public boolean isResumeAudio(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isResumeAudio();
	}

	/**
	 * 获取指定窗口的 Camera
	 *
	 * @param windowIndex 窗口索引
	 */
	public Camera getCamera(int windowIndex) {
		// Returns null for an unregistered index or a null entry.
		if (!states.containsKey(windowIndex) || states.get(windowIndex) == null) {
			return null;
		}
		return states.get(windowIndex).getCamera();
	}

	/**
	 * @param windowIndex 窗口索引
	 * @return 窗口不存在时返回0
	 */
	public long getPlayTime(int windowIndex) {
		// Returns 0 for an unregistered window; otherwise the time last stored by setPlayTime.
		if (!states.containsKey(windowIndex)) {
			return 0;
		}
		return states.get(windowIndex).getPlayTime();
	}

	/**
	 * 获取播放速度
	 *
	 * @param windowIndex 窗口索引
	 * @return 播放速度值，窗口不存在时返回-1
	 */
	public float getPlaySpeed(int windowIndex) {
		// -1 marks an unregistered window; the speed itself comes from the window component.
		if (states.containsKey(windowIndex)) {
			return window.getPlaySpeed(windowIndex);
		}
		return -1.0f;
	}

	/**
	 * 设置播放速度
	 *
	 * @param windowIndex 窗口索引
	 * @param speed       播放速度
	 */
	public float setPlaySpeed(int windowIndex, float speed) {
		// Always returns 0f, whether or not the window is registered.
		if (states.containsKey(windowIndex)) {
			window.setPlaySpeed(windowIndex, speed);
		}
		return 0f;
	}

	public float getScale(int windowIndex) {
		if (window != null) {
			return window.getScale(windowIndex);
		}
		// 1.0 is returned before init.
		return 1.0f;
	}

	/**
	 * Before init the flag is not stored at all. Once stored, stop, stopAsync and stopAll copy it
	 * into each stopped window's closedByUser.
	 */
	public void setCloseUserFunction(boolean closeByUser) {
		if (window != null) {
			this.closeByUser = closeByUser;
			window.setCloseUserFunction(closeByUser);
		}
	}

	/**
	 * Before init there is no listener, so the callback is dropped and must be set again after
	 * init.
	 */
	public void setWindowCallback(PlayListener callback) {
		if (listener != null) {
			listener.setWindowCallback(callback);
		}
	}

	public void setPlayCallback(PlayStatusListener callback) {
		if (listener != null) {
			listener.setPlayCallback(callback);
		}
	}

	/**
	 * The query methods below return false for an unregistered index.
	 */
	public boolean isSitPosition(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isSitPosition();
	}

	/**
	 * 是否正在播放音频
	 */
	public boolean isAudioOpen(int win_) {
		if (!states.containsKey(win_)) {
			return false;
		}
		return states.get(win_).isAudioOpen();
	}

	public boolean isMoveEnabled(int win_) {
		if (!states.containsKey(win_)) {
			return false;
		}
		return states.get(win_).isMoveEnabled();
	}

	public boolean isPtzOpen(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isPtzOpen();
	}

	public boolean isPaused(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isPaused();
	}

	public boolean isPlayStarted(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isPlayStarted();
	}

	public boolean isPlaying(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isPlaying();
	}

	public boolean isRecording(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isRecording();
	}

	/** Whether any window records. */
	public boolean hasRecording() {
		// Gives the same answer as isAnyRecording.
		for (WindowItem state : states.values()) {
			if (state.isRecording()) {
				return true;
			}
		}
		return false;
	}

	/** The window shows no video (nothing plays in it). */
	public boolean isVideoHidden(int windowIndex) {
		// Based only on the playing flag. hideWindow leaves that flag set, so a window hidden by
		// paging still reports false here.
		return !isPlaying(windowIndex);
	}

	public boolean isMarked(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isMarked();
	}

	public boolean isTalking(int windowIndex) {
		if (!states.containsKey(windowIndex)) {
			return false;
		}
		return states.get(windowIndex).isTalking();
	}

	/**
	 * 渲染私有数据
	 */
	public void renderPrivateData(int windowIndex, int hPlayer) {
		if (window != null) {
			window.renderPrivateData(windowIndex, hPlayer);
		}
	}

	public void setPlayTime(int windowIndex, long time) {
		if (states.containsKey(windowIndex)) {
			states.get(windowIndex).setPlayTime(time);
		}
	}

	/**
	 * 设置自定义 View
	 */
	public void setCustomView(int windowIndex, int type, CustomBaseView view) {
		if (window != null) {
			window.setCustomView(windowIndex, type, view);
		}
	}

	/**
	 * window窗口删除按钮监听器
	 */
	public void setDeleteViewListener(IDeleteViewListener listener) {
		window.setDeleteViewListener(listener);
	}

	/**
	 * 判断是否有播放窗口正在录像
	 */
	public boolean isAnyRecording() {
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			if (state.isRecording()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否有播放窗口正在对讲
	 */
	public boolean isAnyTalking() {
		for (Map.Entry<Integer, WindowItem> entry : states.entrySet()) {
			WindowItem state = entry.getValue();
			if (state.isTalking()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 开启或关闭云台，开启时关闭电子放大
	 */
	public int setPtzEnabled(int windowIndex, boolean enable) {
		// PTZ and electronic zoom exclude each other: enabling PTZ disables zoom, and disabling
		// PTZ re-enables zoom and turns off sit position too. Returns 1 before init or for an
		// unregistered window.
		if (window != null && states.containsKey(windowIndex)) {
			if (enable) {
				window.enablePTZ(windowIndex);
				window.disableEZoom(windowIndex);
				states.get(windowIndex).setPtzOpen(true);
			} else {
				window.disablePTZ(windowIndex);
				window.enableEZoom(windowIndex);
				states.get(windowIndex).setPtzOpen(false);
				setSitPositionEnabled(windowIndex, false);
			}
			return 0;
		}
		return 1;
	}

	/**
	 * 开启或关闭三维定位
	 */
	public int setSitPositionEnabled(int windowIndex, boolean enable) {
		if (window != null && states.containsKey(windowIndex)) {
			// The state flag is written before the window call.
			states.get(windowIndex).setSitPosition(enable);
			if (enable) {
				window.enableSitPostion(windowIndex);
			} else {
				window.disableSitPostion(windowIndex);
			}
			return 0;
		}
		return 1;
	}

	/**
	 * 开启电子放大并关闭鱼眼
	 */
	public void disableFishEye(int windowIndex) {
		// Restores electronic zoom before ending fish-eye, the reverse of what enableFishEye does.
		if (window != null) {
			window.enableEZoom(windowIndex);
			window.disableFishEye(windowIndex);
		}
	}

	public void notifyStatusByUser(int windowIndex, String path, int surface) {
		// Before init the call is ignored.
		if (window != null) {
			window.notifyStatusByUser(windowIndex, path, surface);
		}

	}

	public void setIdentity(int identity) {
		if (window != null) {
			window.setIdentity(identity);
		}
	}

	public void setIvsEnable(int nX, int nY, int nCurrentState) {
		// Forwarded unchanged and ignored before init.
		if (window != null) {
			window.setIvsEnable(nX, nY, nCurrentState);
		}
	}
}
