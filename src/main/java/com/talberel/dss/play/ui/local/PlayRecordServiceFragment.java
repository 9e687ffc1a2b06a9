/*
 * Plays back a list of recorded segments passed in through the hosting activity's intent, and lets
 * the user record the playing stream to local files. initData reads the protocol and TLS settings
 * and the platform type, loads the list and shows its converted time range, then posts a forward
 * playback. startPlayback stops window 0 and builds a camera through createPlayCamera; for
 * platform type 2 it first fetches keys off the UI thread. The status listener handles end of play
 * and pending seeks, and onPlayTime drives updateProgress. recordFilesMap, recordTimer and
 * recordStartTime hold the recording state, and each play toggle calls stopRecording first.
 */
package com.talberel.dss.play.ui.local;

import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.VictoryKey;
import com.android.business.record.RecordModuleImpl;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.talberel.base.business.BusinessException;
import com.talberel.dss.play.R;
import com.talberel.dss.play.ability.DSSPlayComponentAbilityIndex;
import com.talberel.dss.play.widgets.PlayOnlineCustiomView;

import app.playback.VictoryKeyCodec;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.play.PlayStatusListener;

import app.permission.util.EncryptedPrefs;
import app.permission.util.TimeFormatter;
import app.permission.util.MediaFileHelper;

import asyncbuilder.AsyncBuilder;

public class PlayRecordServiceFragment extends PlayRecordBaseFragment {

    private static final String TAG = "118557 " + PlayRecordServiceFragment.class.getName();
    /**
     * Holds 1 or 2 when the common module reports that type, and 3 for any other value; it picks
     * the branch in createPlayCamera and decides whether startPlayback fetches keys before
     * playing.
     */
    private int platformType = 0;
    /**
     * Defaults to 1 and becomes 0 in initData when the stored "Protocel" value is 1001; only the
     * platform type 1 and 2 parameters receive it.
     */
    private int useHttps = 1;
    /**
     * Read from preferences under a key scoped by buildEncryptKey; only the platform type 2 branch
     * passes it on.
     */
    private boolean useTls = false;
    /**
     * The first entry supplies the camera id and record resource, and the last entry supplies the
     * end time; a null or empty list makes startPlayback return without playing.
     */
    private List<RecordInfo> recordInfoList;
    /**
     * 搜索出来的第一个记录的类型
     */
    private RecordInfo.RecordResource recordResource;

    /**
     * 搜索出来的记录的开始时间
     */
    private long beginTimeSec;

    /**
     * 搜索出来的记录的结束时间
     */
    private long endTimeSec;
    /**
     * Created lazily by startRecordTimer, and cancelled and nulled by resetRecordViews and
     * onDestroy.
     */
    private Timer recordTimer;
    /**
     * Wall-clock milliseconds at which startRecord succeeded; the timer subtracts it to show
     * elapsed recording time.
     */
    private long recordStartTime;
    /**
     * Maps a window index to the paths of its current recording; only key 0 is used here, and
     * stopRecording removes it to rescan the files.
     */
    private Map<Integer, String[]> recordFilesMap = new HashMap<>();
    private PlayOnlineCustiomView recordTimeView;
    /**
     * Last position handled by updateProgress, so a repeated report with the same second skips all
     * UI work.
     */
    private long currentPositionSec;

    /**
     * Difference between the positions reported by the player and beginTimeSec; it stays 0 until a
     * position outside the begin/end range arrives, and is then fixed.
     */
    private long timeOffsetSec;

    @Override
    protected void initData() {
        super.initData();
        //是否HTTPS
        if (EncryptedPrefs.getInstance(getActivity()).getInt("Protocel") == 1001){
            useHttps = 0;
        }
        //是否TLS
        String strKeyTLS = buildEncryptKey("PLAY_TLS");
        useTls = EncryptedPrefs.getInstance(getActivity()).getBoolean(strKeyTLS, false);
        if (CommonModuleProxy.getInstance().getPlatformType() == 1) {
            platformType = 1;
        } else if (CommonModuleProxy.getInstance().getPlatformType() == 2) {
            platformType = 2;
        } else {
            platformType = 3;
        }
        // The list must be loaded before playback is scheduled, because startPlayback returns
        // early while recordInfoList is null.
        loadRecordListFromIntent();
        scheduleInitialPlay();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View inflate = super.initView(inflater, container);
        // The prev and next buttons are hidden in both orientations because this screen plays only
        // the one record list from the intent.
        hideOverlayViews();
        return inflate;
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void scheduleInitialPlay() {
        // A zero delay still defers startPlayback to a later pass of the handler's queue instead
        // of running it inside initData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlayback(false);
            }
        }, 0);
    }

    /**
     * Missing extras or an empty list leave every field unset, so playback never starts and the
     * buttons keep their state.
     */
    private void loadRecordListFromIntent() {
        String key = "Key_device_record_list";
        if (!getActivity().getIntent().hasExtra(key)) {
            return;
        }
        recordInfoList = (List<RecordInfo>) getActivity().getIntent().getSerializableExtra(key);
        if (recordInfoList == null || recordInfoList.isEmpty()) {
            return;
        }
        recordResource = recordInfoList.get(0).getRecordResource();
        // startTime and endTime span the first record's start to the last record's end in raw
        // device time, and the displayed seconds default to them.
        startTime = recordInfoList.get(0).getStartTime();
        endTime = recordInfoList.get(recordInfoList.size() - 1).getEndTime();
        beginTimeSec = startTime;
        endTimeSec = endTime;

        try {
            // Converts the span with the device's settings; if a BusinessException occurs, the raw
            // device times stay in beginTimeSec and endTimeSec.
            String deviceCode = ChannelModuleProxy.getInstance().getChannel(recordInfoList.get(0).getCameraId()).getDeviceUuid();
            DeviceInfo device = DeviceModuleImpl.getInstance().getDevice(deviceCode);
            long[] cloudTimeArr = RecordModuleImpl.convertFromDeviceTimes(startTime, endTime, device);
            beginTimeSec = cloudTimeArr[0];
            endTimeSec = cloudTimeArr[1];
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        currentTimeView.setText(TimeFormatter.formatDateTime(beginTimeSec * 1000L));
        endTimeView.setText(TimeFormatter.formatDateTime(endTimeSec * 1000L));
        // The seek bar counts seconds over the raw span, so a start of 1000 and an end of 4600
        // give a maximum of 3600.
        seekBar.setMax((int) (endTime - startTime));
        updateRecordButtons();
    }

    private void updateRecordButtons() {
        // Reverse playback is offered only when the first record comes from the platform, not from
        // the device.
        verticalBackPlayButton.setEnabled(recordResource == RecordInfo.RecordResource.Platform);
        horBackPlayButton.setEnabled(recordResource == RecordInfo.RecordResource.Platform);
    }


    private void hideOverlayViews() {
        horPrevButton.setVisibility(View.GONE);
        horNextButton.setVisibility(View.GONE);
        verticalPrevButton.setVisibility(View.GONE);
        verticalNextButton.setVisibility(View.GONE);
    }

    private void toggleRecord() {
        if (playManager.isRecording(0)) {
            stopRecording();
        } else {
            // The toast only warns that another window is recording; startRecording is still
            // attempted for window 0.
            if (playManager.hasRecordingWindow()) {
                baseUiProxy.toast(R.string.play_has_record_window);
            }
            startRecording();
        }
    }

    /**
     * Produces one file per record in list order; a null disk id becomes an empty string, times
     * are cast to int, and the source is fixed at 3.
     */
    private List<DPSRecordFile> toDpsRecordFiles(List<RecordInfo> recordList) {
        List<DPSRecordFile> result = new ArrayList<>();
        for (RecordInfo recordInfo : recordList) {
            DPSRecordFile recordFile = new DPSRecordFile();
            recordFile.setSsId(recordInfo.getSsId());
            recordFile.setFileHandler(recordInfo.getFileHandle());
            recordFile.setDiskId(recordInfo.getDiskId()==null?"":recordInfo.getDiskId());
            recordFile.setFileName(recordInfo.getFileName());
            recordFile.setRecordSource(3);
            recordFile.setBeginTime((int) recordInfo.getStartTime());
            recordFile.setEndTime((int) recordInfo.getEndTime());
            recordFile.setFileLength(recordInfo.getFileLength());
            result.add(recordFile);
        }
        return result;
    }

    /**
     * Callbacks may arrive off the UI thread, so each one posts its view work through
     * runOnUiThread.
     */
    private PlayStatusListener playStatusListener = new PlayStatusListener() {

        @Override
        public void onPlayStatus(int module, final PlayStatusType status, int error) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // End, over and failed are all handled the same way: play state 3, recording
                    // stopped before the window stops, play time reset to 0 and the time label set
                    // back to beginTimeSec.
                    if (status == PlayStatusType.ePlayEnd || status == PlayStatusType.ePlayOver || status == PlayStatusType.ePlayFailed) {
                        playState = 3;
                        refreshPlayState();
                        stopRecording();
                        playManager.stopPlay(0);
                        playManager.setPlayTime(0, 0);
                        updatePlayInfo("", beginTimeSec);
                        baseUiProxy.toast(R.string.play_local_file_end);

                    } else if (status == PlayStatusType.eStreamPlayed) {
                        // Once the stream plays, the loading view is hidden and audio reopens if
                        // the sound button is both enabled and selected.
                        playManager.setLoadingVisible(0, false);
                        if (soundButton.isEnabled() && soundButton.isSelected()) {
                            openAudio(0);
                        }
                        // A pending seek runs once and clears its flag; onPlayStarted runs only
                        // when no seek was pending.
                        if (needSeek) {
                            seekTo(seekTime);
                            needSeek = false;
                        } else {
                            onPlayStarted();
                        }
                    }
                    AppLogger.log(TAG, "playStatus --->  " + String.valueOf(status));
                }
            });
        }

        @Override
        public void onStreamTime(int type, long timeSec) {
        }

        @Override
        public void onPlayTime(int module, final long positionSec, long duration) {
            super.onPlayTime(module, positionSec, duration);
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    updateProgress(positionSec);
                }
            });
        }
    };

    /**
     * Example: beginTimeSec 1000, endTimeSec 2000 and a first position of 5000 give an offset of
     * 4000, so that position maps to progress 0 and a later position of 5030 maps to progress 30.
     */
    private void updateProgress(long positionSec) {
        if (currentPositionSec == positionSec){
            return;
        }

        if (timeOffsetSec == 0 && (positionSec > endTimeSec || positionSec < beginTimeSec)){
            timeOffsetSec =  positionSec - beginTimeSec;
        }

        currentPositionSec = positionSec;

        currentTimeView.setText(TimeFormatter.formatDateTime(positionSec * 1000));
        // The text always follows playback, but the bar is left alone while the user drags it so
        // their thumb position is not overwritten.
        if (!isSeeking) {
            seekBar.setProgress((int) (positionSec - timeOffsetSec- beginTimeSec));
        }
    }

    @Override
    void registerStatusListener() {
        // Routes every play status and time callback for this fragment to playStatusListener.
        playManager.setPlayStatusListener(playStatusListener);
    }

    /**
     * If login info is null or reading it throws, the bare key is returned; otherwise with ip "A"
     * and user "B" the key "PLAY_TLS" becomes "ABPLAY_TLS".
     */
    private String buildEncryptKey(String keyPlayback) {
        try {
            LoginInfo loginInfo = DSSPlayComponentAbilityIndex.getUserLoginInfo();
            if (loginInfo != null) {
                return loginInfo.getIp() + loginInfo.getUserName() + keyPlayback;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyPlayback;
    }


    @Override
    public void onClick(View v) {
        // Forward play toggles pause only when window 0 is already playing forward; when it is
        // idle or playing in reverse, forward playback restarts from scratch.
        if (v.getId() == R.id.btn_play) {
            // Any active recording is stopped before the play state changes, here and for the
            // reverse button.
            stopRecording();
            if (playManager.isPlayingWindow(0) && !isBackPlay) {
                if (playManager.isPaused(0)) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            } else {
                startPlayback(false);
            }
        } else if (v.getId() == R.id.btn_vertical_record || v.getId() == R.id.btn_hor_record) {
            toggleRecord();
        } else if (v.getId() == R.id.btn_vertical_back_play || v.getId() == R.id.btn_hor_back_play) {
            // Mirrors the play button for reverse playback, using isBackPlay to tell whether the
            // running play has the same direction.
            stopRecording();
            if (playManager.isPlayingWindow(0) && isBackPlay) {
                if (playManager.isPaused(0)) {
                    resumePlay();
                } else {
                    pausePlay();
                }
            } else {
                startPlayback(true);
            }
        } else {
            super.onClick(v);
        }

    }

    /**
     * An empty psk leaves encryption off. Device records play by the time range startTime to
     * endTime, and platform records play by the file list from toDpsRecordFiles; every branch
     * reads the first record's camera id.
     */
    private Camera createPlayCamera(String psk, boolean isBackPlay) {
        Camera camera;
        if (platformType == 1) {
            CloudBasePBParam param = new CloudBasePBParam();
            if (playManager != null) {
                // Platform types 1 and 3 ask to begin at window 0's current play time, so a
                // restarted or reversed play can continue from where it was.
                param.setNeedBeginTime((int) playManager.getPlayTime(0));
            }
            param.setCameraID(recordInfoList.get(0).getCameraId());
            param.setStreamType(0);
            try {
                // If the environment cannot be read, token, server IP and port stay unset, but the
                // camera is still built and returned.
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIP(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(psk)) {
                param.setEncrypt(true);
                param.setPsk(psk);
            }
            if (recordResource == RecordInfo.RecordResource.Device) {
                param.setLocation("device");
                param.setPlayBackByTime(true);
                param.setBeginTime((int) startTime);
                param.setEndTime((int) endTime);
            } else {
                param.setLocation("cloud");
                param.setPlayBackByTime(false);
                param.setDPSRecordFiles(toDpsRecordFiles(recordInfoList));
            }
            param.setXOperateCode("002002");
            param.setXOperateName("menu.client.basic.playback");
            param.setBackPlay(isBackPlay);
            param.setUseHttps(useHttps);
            CloudBasePBCamera cloudBasePBCamera = new CloudBasePBCamera(param);
            cloudBasePBCamera.setEnableLargePicAdjustment(true);
            camera = cloudBasePBCamera;
        } else if (platformType == 2) {
            ExpressPBCameraParam param = new ExpressPBCameraParam();
            if (playManager != null) {
                AppLogger.log(TAG, "needbegintime = " + playManager.getPlayTime(0));
                param.setNeedBeginTime(0);
            }
            param.setCameraID(recordInfoList.get(0).getCameraId());
            param.setStreamType(0);

            try {
                // The range flag is 0 on a V8 platform and 1 otherwise; it is left at the
                // parameter default when platform info is null.
                if (DSSPlayComponentAbilityIndex.getPlatformInfo() != null) {
                    param.setRangeEnable(DSSPlayComponentAbilityIndex.getPlatformInfo().isV8Platform() ? 0 : 1);
                }
                EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
                param.setDpRestToken(environmentInfo.getRestToken());
                param.setServerIP(environmentInfo.getServerIp());
                param.setServerPort(environmentInfo.getServerPort());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(psk)) {
                param.setEncrypt(true);
                param.setPsk(psk);
            }
            if (recordResource == RecordInfo.RecordResource.Device) {
                param.setLocation("device");
                param.setPlayBackByTime(true);
                param.setBeginTime((int) startTime);
                param.setEndTime((int) endTime);
            } else {
                param.setLocation("cloud");
                param.setPlayBackByTime(false);
                param.setDPSRecordFiles(toDpsRecordFiles(recordInfoList));
            }
            param.setBackPlay(isBackPlay);
            param.setUseHttps(useHttps);
            param.setUseTls(useTls);
            param.setEnableLargePicAdjustment(true);
            camera = new ExpressPbCamera(param);
        } else {
            DPSPBCameraParam param = new DPSPBCameraParam();
            param.setCameraID(recordInfoList.get(0).getCameraId());

            if (!TextUtils.isEmpty(psk)) {
                param.setEncrypt(true);
                param.setPsk(psk);
            }
            try {
                // The DPS handle is passed as the decimal string form of the entity value.
                param.setDpHandle(String.valueOf(CommonModuleProxy.getInstance().getDPSDKEntity()));
            } catch (BusinessException e) {
                e.printStackTrace();
            }


            // The type 3 parameters carry direction, start time and source through a separate
            // PlayBackInfo object instead of setters on the parameter itself.
            PlayBackInfo playBackInfo = new PlayBackInfo();
            playBackInfo.setIsBack(isBackPlay);
            if (playManager != null) {
                playBackInfo.setNeedBeginTime((int) playManager.getPlayTime(0));
            }
            if (recordResource == RecordInfo.RecordResource.Device) {
                playBackInfo.setPlayBackByTime(true);
                playBackInfo.setBeginTime((int) startTime);
                playBackInfo.setEndTime((int) endTime);
            } else {
                playBackInfo.setPlayBackByTime(false);
                playBackInfo.setRecordFileList(toDpsRecordFiles(recordInfoList));
            }

            param.setPlayBackInfo(playBackInfo);

            DPSPBCamera dpsPbCamera = new DPSPBCamera(param);
            dpsPbCamera.setEnableLargePicAdjustment(true);
            camera = dpsPbCamera;
        }
        return camera;
    }


    private void startPlayback(final boolean isBackPlay) {
        // Returns silently when the fragment is detached or there is nothing to play, because
        // camera building indexes the first record.
        if (!isAdded() || recordInfoList == null || recordInfoList.isEmpty()) {
            return;
        }
        // Stored before any stop so onClick can later compare the running direction with the
        // requested one.
        this.isBackPlay = isBackPlay;
        //如果回放需要停止回放
        if (playManager != null && playManager.isPlayingWindow(0)) {
            playManager.stopPlay(0);
        }

        // Other platform types build the camera at once without a key; if playManager is null,
        // nothing plays.
        if (platformType != 2) {
            if (playManager != null) {
                Camera camera = createPlayCamera("", isBackPlay);
                playCamera(camera);
            }
        } else {
            // The progress dialog is dismissed in both the error and success callbacks of either
            // request.
            baseUiProxy.showProgressDialog();
            if (recordResource == RecordInfo.RecordResource.Device) {
                // Device records use the device's current media key; a null key gives an empty psk
                // and unencrypted playback.
                AsyncBuilder.create(new AsyncBuilder.Task<VictoryKey>() {

                    @Override
                    public VictoryKey call() throws Exception {
                        String deviceCode = ChannelModuleProxy.getInstance().getChannelBySn(recordInfoList.get(0).getCameraId()).getDeviceUuid();
                        return DeviceModuleImpl.getInstance().getCurrentMediaVK(deviceCode);
                    }
                }).execute(this, new AsyncBuilder.ResultListener<VictoryKey>() {
                    @Override
                    public void onError(BusinessException e) {
                        // On failure, playback still starts, with no key.
                        baseUiProxy.dismissProgressDialog();
                        if (playManager != null) {
                            Camera camera = createPlayCamera("", isBackPlay);
                            playCamera(camera);
                        }
                    }

                    @Override
                    public void onSuccess(VictoryKey victoryKey) {
                        baseUiProxy.dismissProgressDialog();
                        String encryptKey = victoryKey == null ? "" : VictoryKeyCodec.encodeKey(victoryKey.getVkId(), victoryKey.getVkValue());
                        if (playManager != null) {
                            Camera camera = createPlayCamera(encryptKey, isBackPlay);
                            playCamera(camera);
                        }
                    }
                });
            } else {
                // Platform records fetch every key for the time span; each key's create date is
                // parsed as a long and only keys older than endTime are kept.
                AsyncBuilder.create(new AsyncBuilder.Task<List<VictoryKey>>() {

                    @Override
                    public List<VictoryKey> call() throws Exception {
                        String deviceCode = ChannelModuleProxy.getInstance().getChannelBySn(recordInfoList.get(0).getCameraId()).getDeviceUuid();
                        return DeviceModuleImpl.getInstance().getMediaVKs(deviceCode, startTime, endTime);
                    }
                }).execute(this, new AsyncBuilder.ResultListener<List<VictoryKey>>() {
                    @Override
                    public void onError(BusinessException e) {
                        baseUiProxy.dismissProgressDialog();
                        if (playManager != null) {
                            Camera camera = createPlayCamera("", isBackPlay);
                            playCamera(camera);
                        }
                    }

                    @Override
                    public void onSuccess(List<VictoryKey> victoryKeys) {
                        baseUiProxy.dismissProgressDialog();
                        List<VictoryKey> newVictoryKeys = new ArrayList<>();
                        for (VictoryKey key : victoryKeys) {
                            // Example: with endTime 5000, keys dated 4000 and 6000 leave only the
                            // first to be encoded.
                            if (Long.parseLong(key.getCreateDate()) < endTime) {
                                newVictoryKeys.add(key);
                            }
                        }
                        String encryptKey = VictoryKeyCodec.encodeKeys(newVictoryKeys);
                        if (playManager != null) {
                            Camera camera = createPlayCamera(encryptKey, isBackPlay);
                            playCamera(camera);
                        }
                    }
                });
            }


        }
    }

    private void startRecording() {
        // Recording needs a played, unpaused, playing stream in window 0, mounted external storage
        // and enough free space; each failing check returns, some with a toast.
        if (!playManager.isStreamPlayed(0) || playManager.isPaused(0)) {
            return;
        }
        if (!playManager.isPlayingWindow(0)) {//如果没开启回放
            return;
        }
        if (!Environment.getExternalStorageState().equals("mounted")) {
            baseUiProxy.toast(R.string.common_no_sdcard);
            return;
        }
        if (!MediaFileHelper.hasEnoughSpace()) {
            baseUiProxy.toast(R.string.common_sdcard_is_full);
            return;
        }

        // The array is stored before its first path is edited, so the map holds the same array and
        // stopRecording later scans the edited name; replaceAll changes every "dav" in that path.
        String[] fileNames = MediaFileHelper.createRecordFilePaths(getContext());
        recordFilesMap.put(0, fileNames);
        fileNames[0] = fileNames[0].replaceAll("dav", "mp4");

        int result = playManager.startRecord(0, fileNames, 1);

        // Only a 0 result starts the timer, selects the buttons and scans the new files.
        if (result == 0) {//success
            recordStartTime = System.currentTimeMillis();
            baseUiProxy.toast(R.string.play_record_start);
            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), fileNames, null, null);
            setRecordingState(true);
            startRecordTimer();
        }
    }

    private void setRecordingState(final boolean recording) {
        // Posted to the UI thread so the button selection also updates correctly when this runs
        // off it.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                horRecordButton.setSelected(recording);
                verticalRecordButton.setSelected(recording);
            }
        });
    }

    /**
     * 开始录制计时
     */
    private void startRecordTimer() {
        // A fresh overlay is added under a fixed key so resetRecordViews can remove it; the window
        // border turns red while recording.
        recordTimeView = new PlayOnlineCustiomView(getActivity());
        playManager.addCustomView(0, 0, recordTimeView, "key_play_window_custom_view_record");
        playManager.setBorderColor(Color.RED);
        if (recordTimer == null) {
            recordTimer = new Timer();
        }
        // Runs on the Timer's thread every second starting now; the elapsed text is built there
        // and handed to the UI thread for display.
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final String timeText = TimeFormatter.formatDuration(System.currentTimeMillis() - recordStartTime);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordTimeView.setPlayRecordTime(timeText);
                    }
                });
            }
        }, 0, 1000L);
    }

    private void stopRecording() {
        // Called even when nothing is recording; the toast, file scan and view reset happen only
        // when stopRecord returns 0.
        int ret = playManager.stopRecord(0);
        if (ret == 0) {
            baseUiProxy.toast(R.string.play_record_stop);
            // The paths were stored when recording started, and scanning them again records the
            // finished files.
            String[] fileNames = recordFilesMap.remove(0);
            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), fileNames, null, null);
            setRecordingState(false);
            resetRecordViews();
        }
    }

    private void resetRecordViews() {
        // Removes and hides the overlay, restores the C9 border color and cancels the timer, so
        // the next start creates a new timer.
        playManager.removeCustomView(0, 0, "key_play_window_custom_view_record");
        playManager.hideCustomView(0, 0, "key_play_window_custom_view_record");
        playManager.setBorderColor(getResources().getColor(R.color.C9));
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer task from posting to the activity after the fragment is
        // destroyed.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

}
