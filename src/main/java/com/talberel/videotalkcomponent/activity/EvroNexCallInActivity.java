/*
 * Runs the screen for one incoming intercom call. It wakes the device and works out which device
 * is calling. It rings for up to 30 seconds, and once answered it runs two-way RTP/UDP audio for
 * up to two minutes; door-station callers also get live video, snapshots, recording and door
 * opening. initView handles the busy check, initListener registers listeners, and initData either
 * resolves the caller at once or waits for the device list to finish loading. loadCallInfo fills
 * deviceSn and deviceInfo, then applyDeviceUi picks the layout, starts ringing and registers the
 * receiver whose connectivity events start video. Every exit runs finishCall; a two-thread
 * executor carries the slow SDK work while views are touched only on the main thread.
 */
package com.talberel.videotalkcomponent.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import call.AudioRouteManager;
import call.CallCountdownTimer;
import call.HeadsetStateHelper;
import call.NetworkStateHelper;
import call.SipCallManager;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.DeviceWithChannelList;
import com.android.business.common.DeviceWithChannelListBean;
import com.android.business.common.PushMessageCode;
import com.android.business.device.Device;
import com.android.business.device.DeviceFactory;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.push.PushModuleProxy;
import com.android.business.push.PushWatched;
import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.RTPOUDPTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RtpoudpTalkParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.bumptech.glide.Glide;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.PushWatcher;
import com.talberel.ui.dialog.PermissionCheckDialog;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.ability.EvroNexComponentAbilityIndex;
import com.talberel.videotalkcomponent.view.DoorTextView;
import com.talberel.videotalkcomponent.view.EvroNexCustomView;
import com.google.gson.Gson;
import com.lechange.opensdk.LCOpenSDK_TalkerListener;
import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.InviteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

import permissionconfig.PermissionConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import siplistener.EntranceListener;
import siplistener.ScsStatusListener;
import siplistener.SipSignalListener;

import netutil.LocalAddressHelper;

import org.json.JSONObject;

import permission.PermissionRequest;

import app.play.PlayController2;

import app.permission.util.CountdownFormatter;
import app.permission.util.EncryptedPrefs;
import app.permission.util.MediaFileHelper;
import app.permission.util.PermissionUtils;
import app.permission.util.TimeFormatter;

import fenvotor.FenvoTor;

/**
 * Handles clicks for every button in three menus: menu1 is shown while ringing, menu2 after
 * answering a door station, and menu3 after answering any other device.
 */
public class EvroNexCallInActivity extends BaseActivity implements View.OnClickListener {


    private final static String TAG = "EvroNexIn";
    private PlayController2 playController;
    private PlayWindow playWindow;
    private EvroNexCustomView customView;
    private AudioTalker audioTalker;
    /**
     * Shared by the video lookup, talker start and release, and speaker routing. finishCall shuts
     * it down and sets it to null. Every submitter checks for null first, and onDestroy treats
     * null as the sign that teardown already ran.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    // 是否开启静音
    private boolean muted = false;
    // 是否开广播
    private boolean speakerOn = false;
    /**
     * Non-null only between playRingtone and stopRingtone.
     */
    private MediaPlayer mediaPlayer;

    private CallCountdownTimer ringTimer;

    /**
     * The two-minute talk limit started by startCall; when it runs out the call is finished.
     */
    private CallCountdownTimer callingTimer;
    /**
     * Set by applyDeviceUi for the four door-station types. It decides whether video is connected,
     * whether video is stopped in onStop, and which in-call menu startCall shows.
     */
    private boolean isDoorDevice = false;

    /**
     * Parsed by loadCallInfo in mode 3. createAudioTalk takes ports and audio format from it, and
     * leaves the talk parameters unset while it is null.
     */
    private LiveStreamInfo liveStreamInfo;

    /**
     * The door channel last looked up by openDoor; startCall shows its name when it is set.
     */
    private ChannelBean doorChannel;

    /**
     * Serial of the calling device, filled by loadCallInfo. While it is empty, connectVideo does
     * nothing and the device-change receiver stops before checking device state.
     */
    private String deviceSn;
    /**
     * In mode 2 this is the caller's user id; in mode 3 it is the live-stream device id. Online,
     * it is matched against each device's call number, and it is shown as the name when no device
     * info is found.
     */
    private String callNumber = "";
    /**
     * Read from the stored KEY_OFFLINE flag. When true, the caller is fetched by the stored device
     * id, the video code is built from the serial, and device-change broadcasts are ignored.
     * finishCall clears both this field and the stored flag.
     */
    private boolean offlineMode = false;
    /**
     * Makes the first group-modified broadcast the only one that triggers loadCallInfo after
     * initData had to wait.
     */
    private boolean allDevicesLoaded = false;
    private DeviceInfo deviceInfo = null;
    /**
     * Stays 3 until loadCallInfo reads the real mode from the call session. Modes 2 and 3 choose
     * where createAudioTalk gets its parameters and how the invite is sent; any other value gives
     * empty talk parameters and no invite.
     */
    private int callMode = 3;


    // 响铃30秒 无接听自动挂断的倒计时器
    private CallCountdownTimer callTimer;

    /**
     * Set when the caller's device cannot be resolved, so finishCall rejects the call instead of
     * ending it.
     */
    private boolean noLiveRight = false;

    @Override
    protected void setContentView() {

        // Lets the call screen turn the display on, appear over the keyguard, and keep the screen
        // on while it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_evronex_callin);
        //取消notification
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the notification posted with id 1000, so it does not stay up while this screen
        // handles the call.
        manager.cancel(1000);
    }

    /**
     * Back is ignored, so the screen is left only by decline or hangup, a timer, or a call-ending
     * event, and each of these runs finishCall.
     */
    @Override
    public void onBackPressed() {

    }

    //nameText,messageText , timeText
    private TextView nameText;
    private TextView messageText;
    private TextView timeText;

    //底部海报
    private RelativeLayout playWindowLayout;
    private ImageView captureButton, recordButton;
    private TextView answerText, declineText;
    private DoorTextView unlockButton0, unlockButton1;
    private View menu1;

    private View menu2;

    //静音 广播 挂断
    private TextView muteText, speakerText, hangupText;
    //开门 开门，通话
    private DoorTextView unlockTalkButton0, unlockTalkButton1;

    //静音 广播 挂断
    private TextView muteText3, speakerText3, hangupText3;

    private RelativeLayout menu3;


    /**
     * Reacts only to the SCS message-notify push: a JSON body whose status is "0" ends the call on
     * the UI thread. Unknown codes, other statuses and bodies that fail to parse are ignored.
     */
    private PushWatcher pushWatcher = new PushWatcher() {
        @Override
        public void notify(Context context, Intent intent, int messageID, String messageTitle, String messageBody) throws BusinessException {
            PushMessageCode messageCode = PushMessageCode.valueOf(messageID);

            if (messageCode == null) {
                return;
            }

            switch (messageCode) {
                case DPSDK_CMD_SCS_MESSAGE_NOTIFY:
                    try {

                        JSONObject jsonObject = new JSONObject(messageBody);
                        String status = jsonObject.optString("status");
                        if (!TextUtils.isEmpty(status) && status.equals("0")) {
                            //设备掉线
                            EvroNexCallInActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finishCall();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * The stored PERMISSION_MIC_VIDEO_TALK choice defaults to true, so the call starts right away
     * unless it was stored as false. In that case the dialog asks again and sends its yes or no to
     * startCallIfGranted.
     */
    protected void checkMicPermission() {

        if (EncryptedPrefs.getInstance(this).getBoolean("PERMISSION_MIC_VIDEO_TALK", true)) {
            startCallIfGranted(true);
        } else {
            PermissionCheckDialog permissionCheckDialog = PermissionCheckDialog.newInstance(getString(R.string.setting_permit_video_talk_permission_mic), getString(R.string.setting_permit_mic_video_talk_des), R.mipmap.manage_microphone_l, "PERMISSION_MIC_VIDEO_TALK");
            permissionCheckDialog.setOnResultListener(this::startCallIfGranted);
            permissionCheckDialog.show(getSupportFragmentManager(), "MicPermissionDialog");
        }

    }

    private void startCallIfGranted(boolean granted) {
        if (granted) {
            startCall();
        }
    }

    /**
     * Only onCallEnded acts: the peer cancelling the call ends it through finishCall. The call is
     * posted to the UI thread because finishCall touches views.
     */
    private SipSignalListener sipSignalListener = new SipSignalListener() {
        @Override
        public void onCallRinging(RingNotifyInfo ringNotifyInfo) {

        }

        @Override
        public void onCallIncoming(VtCallNotifyInfo vtCallNotifyInfo) {

        }

        @Override
        public void onSignalDisconnected() {

        }

        @Override
        public void onCallAnswered(AnswerNotifyInfo answerNotifyInfo) {

        }

        @Override
        public void onCallEnded(ByteVtCallInfo byteVtCallInfo) {
            //对方取消本次呼叫
            EvroNexCallInActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishCall();
                }
            });
        }
    };

    private ScsStatusListener scsStatusListener = new ScsStatusListener() {
    };

    /**
     * Message codes handled below: one refreshes the recording time, the other hides the snapshot
     * and record overlays.
     */
    public final int recordTimeWhat = 18;
    public final int hideOverlayWhat = 14;

    /**
     * Created while the activity is built on the main thread, so it runs there and can touch
     * views. finishCall sets it to null, and scheduleHideOverlay and startPreview check for that
     * before posting.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case recordTimeWhat:
                    // Elapsed time since recording started, for example 65,000 ms, is formatted
                    // into the custom view. The message reposts itself every second only while
                    // window 0 is still recording, so stopping the recording ends the loop.
                    long time = System.currentTimeMillis() - recordStartTime;
                    String duration = TimeFormatter.formatDuration(time);

                    customView.setPlayRecordTime(duration);

                    if (playController != null) {
                        if (playController.isRecording(0)) {
                            Message message = new Message();
                            message.what = recordTimeWhat;
                            message.obj = 0;
                            handler.sendMessageDelayed(message, 1000);
                        }
                    }
                    break;
                case hideOverlayWhat:
                    if (captureLayout != null) {
                        captureLayout.setVisibility(View.GONE);
                    }
                    if (recordTimeLayout != null) {
                        recordTimeLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    protected ImageView captureCover;

    @Override
    protected void initView() {
        nameText = $(R.id.txt_name);
        messageText = $(R.id.txt_message);
        timeText = $(R.id.txt_time);

        playWindow = $(R.id.playWindow);
        playWindowLayout = $(R.id.rly_playWindow);

        captureButton = $(R.id.iv_capture);
        recordButton = $(R.id.iv_record);
        declineText = $(R.id.txt_decline);
        unlockButton0 = $(R.id.txt_unlock0);
        unlockButton1 = $(R.id.txt_unlock1);
        answerText = $(R.id.txt_answer);
        menu1 = $(R.id.rly_menu1);

        muteText = $(R.id.txt_mute);
        speakerText = $(R.id.txt_speaker);
        hangupText = $(R.id.txt_hangup);

        unlockTalkButton0 = $(R.id.txt_unlock_talk_0);
        unlockTalkButton1 = $(R.id.txt_unlock_talk_1);

        menu2 = $(R.id.rly_menu2);


        muteText3 = $(R.id.txt_mute3);
        speakerText3 = $(R.id.txt_speaker3);
        hangupText3 = $(R.id.txt_hangup3);
        menu3 = $(R.id.rly_menu3);
        captureLayout = $(R.id.play_base_capture_layout);
        captureCover = $(R.id.play_base_capture_cover);
        recordTimeLayout = $(R.id.play_base_record_time_layout);
        recordTimeText = $(R.id.pla_base_record_time);
        // A single play window is used, and every playController call below addresses window 0.
        playController = new PlayController2();
        playController.initSingle(this, playWindow);

        // 已有通话进行中时直接结束
        EntranceListener entranceListener = FenvoTor.getInstance().getEntranceListener();
        // KEY_VT_CALL_BUSY marks that a call screen is active. A screen that arrives while it is
        // true finishes at once; otherwise this screen claims the flag, and finishCall writes
        // false again.
        if (entranceListener != null) {
            Object caching = entranceListener.getExtendAttr("KEY_VT_CALL_BUSY");
            if (caching != null && (boolean) caching) {
                finishCall();
                return;
            }
            entranceListener.putExtendAttr("KEY_VT_CALL_BUSY", true);
        }
    }

    protected RelativeLayout captureLayout;
    protected RelativeLayout recordTimeLayout;
    protected TextView recordTimeText;
    protected String[] recordPaths;
    protected String lastSnapshotPath;

    @Override
    protected void initListener() {
        // A screen that finished itself in initView or initData has run finishCall already, so
        // nothing is registered that it would remove.
        if (isFinishing()) {
            return;
        }
        declineText.setOnClickListener(this);
        unlockButton0.setOnClickListener(this);
        unlockButton1.setOnClickListener(this);
        answerText.setOnClickListener(this);

        muteText.setOnClickListener(this);
        speakerText.setOnClickListener(this);
        hangupText.setOnClickListener(this);

        unlockTalkButton0.setOnClickListener(this);
        unlockTalkButton1.setOnClickListener(this);

        muteText3.setOnClickListener(this);
        speakerText3.setOnClickListener(this);
        hangupText3.setOnClickListener(this);


        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        captureLayout.setOnClickListener(this);

        // Each registration here is undone in finishCall: SIP and SCS listeners through
        // unregisterListeners, the local receiver, and the push watcher.
        FenvoTor.getInstance().registerSipSignalListener(sipSignalListener);
        FenvoTor.getInstance().registerScsStatusListener(scsStatusListener);
        // Listens for local device-list broadcasts, which signal that loading has finished and
        // that the caller may have gone away.
        organizReceiver = new OrganizTreeBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        filter.addAction("GROUP_ACTION_PUSH_ADD_DEVICE");
        filter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        filter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
        filter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");

        LocalBroadcastManager.getInstance(
                EvroNexCallInActivity.this).registerReceiver(
                organizReceiver, filter);
        PushWatched.getInstance().addWatcher(pushWatcher);
    }

    private String deviceId = "";

    @Override
    protected void initData() {
        // A busy screen finished itself in initView: it neither rings nor looks up the caller.
        if (isFinishing()) {
            return;
        }
        try {
            // Gson returns null for a missing extra, which ends the call below. Malformed JSON
            // throws and is caught, which also ends it.
            String callInfo = getIntent().getStringExtra("KEY_VT_CALL_INFO");
            VtCallNotifyInfo vtCallNotifyInfo = new Gson().fromJson(callInfo, VtCallNotifyInfo.class);
            // Kept in SipCallManager for the rest of the call, so later steps read call data from
            // there rather than from this local.
            SipCallManager.getInstance().setCallNotifyInfo(vtCallNotifyInfo);

            if (vtCallNotifyInfo != null) {

                deviceId = EncryptedPrefs.getInstance(EvroNexCallInActivity.this).getString("KEY_DEVICE_ID");
                offlineMode = EncryptedPrefs.getInstance(EvroNexCallInActivity.this).getBoolean("KEY_OFFLINE", false);

                if (offlineMode) {
                    loadCallInfo();
                } else {
                    // If the device list is still loading, the progress dialog stays up until the
                    // first GROUP_ACTION_PUSH_MODIFY_GROUP broadcast, which then runs
                    // loadCallInfo.
                    if (DeviceModuleImpl.getInstance().isAllDevLoadFinished()) {
                        allDevicesLoaded = true;
                        loadCallInfo();
                    } else {
                        baseUiProxy.showProgressDialog();
                    }
                }
            } else {
                finishCall();
            }

        } catch (Exception e) {
            e.printStackTrace();
            finishCall();
        }
    }

    @Override
    public void onClick(View v) {
        // Each door has one unlock button in the ringing menu and one in the door in-call menu.
        // Both are passed to openDoor so both show the opened state.
        if (v == declineText) {
            finishCall();
        } else if (v == unlockButton0 || v == unlockTalkButton0) {
            openDoor(0, unlockButton0, unlockTalkButton0);
        } else if (v == unlockButton1 || v == unlockTalkButton1) {
            openDoor(1, unlockButton1, unlockTalkButton1);
        } else if (v == answerText) {
            requestPermissions();
        } else if (v == muteText || v == muteText3) {
            toggleMute();
        } else if (v == speakerText || v == speakerText3) {
            toggleSpeaker();
        } else if (v == hangupText || v == hangupText3) {
            finishCall();
        } else if (v == captureButton) {
            takeSnapshot();
        } else if (v == recordButton) {
            toggleRecord();
        }
    }

    private OrganizTreeBroadcast organizReceiver;

    /**
     * Ends the call when the resolved caller disappears. It finishes if the device is not found by
     * serial, has no data, or is offline, and returns only when the device has data in another
     * state.
     */
    public class OrganizTreeBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            if (action.equals("GROUP_ACTION_PUSH_DEL_DEVICE")
                    || action.equals("GROUP_ACTION_PUSH_ADD_DEVICE")
                    || action.equals("DEVICE_ACTION_PUSH_MODIFY_DEVICE")
                    || action.equals("GROUP_ACTION_PUSH_MODIFY_GROUP")
                    || action.equals("DEVICE_ACTION_PUSH_UPDATE_DEVICE")) {

                if (offlineMode) {
                    return;
                }
                // The first group-modified broadcast after initData had to wait means the list is
                // ready. It dismisses the dialog and resolves the caller; later broadcasts skip
                // this step.
                if (action.equals("GROUP_ACTION_PUSH_MODIFY_GROUP") && !allDevicesLoaded) {
                    allDevicesLoaded = true;
                    baseUiProxy.dismissProgressDialog();
                    loadCallInfo();
                }
                // Before the caller is resolved there is no device to check, so the broadcast is
                // ignored.
                if (TextUtils.isEmpty(deviceSn)) {
                    return;
                }
                Device device = DeviceFactory.getInstance().getDeviceBySnCode(deviceSn);
                if (device != null) {
                    DeviceInfo deviceInfo = device.mData;
                    if (deviceInfo != null) {
                        if (deviceInfo.getState() != DeviceInfo.DeviceState.Offline) {
                            return;
                        }
                    }
                }

                finishCall();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A non-null executor means finishCall has not run yet, for example when the system
        // destroys the screen. This keeps teardown to a single run.
        if (executor != null) {
            finishCall();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Door video is stopped while the screen is hidden and reconnected when it returns.
        // connectVideo returns early if window 0 is already playing.
        if (isDoorDevice) {
            connectVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isDoorDevice) {
            stopVideo();
        }
    }

    private MyBroadcastReceiver networkReceiver;

    /**
     * Registered by applyDeviceUi only after the caller is resolved, so none of these events act
     * on an unresolved call.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                //监听网络连接服务的变化
                //我们可以通过ConnectivityManager API来验证用户当前的连接状态
                //这是网络服务变化时的广播操作
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = null;
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
                // A connected, available network starts or resumes door video. Any other state,
                // including no active network, shows a toast and ends the call.
                if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState()
                        && networkInfo.isAvailable()) {
                    if (isDoorDevice) {
                        connectVideo();
                    }
                } else {
                    baseUiProxy.toast(getResources().getString(R.string.common_net_error));
                    finishCall();
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                refreshSpeakerState();
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                refreshSpeakerState();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // Turning the screen off ends the call rather than leaving it running in the
                // background.
                finishCall();
            }
        }

    }

    /**
     * Called once from applyDeviceUi. finishCall unregisters the receiver only if this has run.
     */
    public void registerNetworkReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        networkReceiver = new MyBroadcastReceiver();
        // 注册广播
        registerReceiver(networkReceiver, intentFilter);

    }

    /**
     * 耳机连接状态变化时，已开启的扬声器在接入耳机后关闭
     */
    private void refreshSpeakerState() {
        // If the speaker is on and a headset is now connected, the speaker is turned off, audio is
        // re-routed, and both speaker buttons are deselected and made unclickable. If no headset
        // is connected, the speaker stays on. If the speaker is off and no headset is connected,
        // the buttons become clickable again; if it is off with a headset connected, nothing
        // changes.
        if (speakerOn) {
            speakerOn = !HeadsetStateHelper.getInstance().isHeadsetConnected(this);
            speakerText.setSelected(speakerOn);
            speakerText3.setSelected(speakerOn);
            AudioRouteManager.getInstance().setSpeakerOn(this, speakerOn);
            speakerText.setClickable(speakerOn);
            speakerText3.setClickable(speakerOn);
        } else if (!HeadsetStateHelper.getInstance().isHeadsetConnected(this)) {
            speakerText.setClickable(true);
            speakerText3.setClickable(true);
        }
    }

    /**
     * The single teardown path for every way out: decline, hangup, timers, receivers, push and SIP
     * cancel, and a busy screen. Registrations and the busy flag are undone here; onDestroy runs
     * it when the call was not torn down. The call is rejected instead of ended when the caller
     * device could not be resolved (noLiveRight).
     */
    public void finishCall() {
        offlineMode = false;
        // Clears the stored offline flag and device id, so the next call reads only what its own
        // sender stores.
        EncryptedPrefs.getInstance(this).putBoolean("KEY_OFFLINE", false);
        EncryptedPrefs.getInstance(this).putString("KEY_DEVICE_ID", "");
        PushModuleProxy.getInstance().removeWatcher(pushWatcher);
        stopRingtone();

        // An open recording is closed first, which also restores the overlay and blue border,
        // before the video is stopped below.
        if (playController.isRecording(0)) {
            stopRecord();
        }
        if (isDoorDevice) {
            cancelRingTimer();
            stopVideo();
        }

        // The release task is queued before the executor is shut down at the end. Shutdown still
        // runs tasks already queued, so the talker is stopped and destroyed after this method
        // returns.
        releaseAudioTalker();

        if (!noLiveRight) {
            SipCallManager.getInstance().endCall();
        } else {
            SipCallManager.getInstance().rejectCall();
        }

        // Only set once applyDeviceUi has run, so a call rejected before the caller is known skips
        // this step.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        if (organizReceiver != null) {
            LocalBroadcastManager.getInstance(
                    EvroNexCallInActivity.this)
                    .unregisterReceiver(organizReceiver);
        }
        EntranceListener entranceListener = FenvoTor.getInstance().getEntranceListener();
        if (entranceListener != null) {
            entranceListener.putExtendAttr("KEY_VT_CALL_BUSY", false);
        }
        unregisterListeners();

        cancelCountdown();
        cancelCallingTimer();

        // Setting the executor to null also stops later submissions and tells onDestroy that
        // teardown is done.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }

        // After this, scheduleHideOverlay and startPreview no longer post anything.
        handler = null;

        finish();
    }


    private void takeSnapshot() {
        // Nothing is captured while window 0's video is hidden.
        if (playController.isVideoHidden(0)) {
            return;
        }

        String picPath = MediaFileHelper.getSnapshotPath(this);

        // A return of 0 means the capture succeeded. The path is kept as lastSnapshotPath and
        // loaded from a file URI into the overlay cover.
        if (playController.snapShot(0, picPath, true) == 0) {
            baseUiProxy.toast(R.string.play_snapshot_success);

            if (captureLayout != null) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeLayout != null) {
                recordTimeLayout.setVisibility(View.GONE);
            }

            lastSnapshotPath = picPath;

            if (captureCover != null) {
                Glide.with(this).load("file://" + picPath).into(captureCover);
            }

            // 覆盖层3秒后自动隐藏
            scheduleHideOverlay();
        } else {
            baseUiProxy.toast(R.string.play_snapshot_failed);
        }
    }

    /**
     * Any pending hide message is removed first, so the 3-second window restarts. For example, a
     * second snapshot 2 s after the first keeps the overlay up 3 s longer instead of hiding it 1 s
     * later.
     */
    private void scheduleHideOverlay() {
        if (handler != null) {
            handler.removeMessages(hideOverlayWhat);
            handler.sendEmptyMessageDelayed(hideOverlayWhat, 3000);
        }
    }


    /**
     * 有接听权限
     */
    protected void startCall() {

        // The call is marked as answered before audio starts.
        SipCallManager.getInstance().setAnswered(true);

        stopRingtone();
        startTalk();


        // Door stations get menu2, which includes unlock buttons; other devices get menu3, which
        // has only mute, speaker and hangup.
        if (isDoorDevice) {
            menu1.setVisibility(View.GONE);
            menu2.setVisibility(View.VISIBLE);
            menu3.setVisibility(View.GONE);
        } else {
            menu1.setVisibility(View.GONE);
            menu2.setVisibility(View.GONE);
            menu3.setVisibility(View.VISIBLE);
        }

        String strings = getResources().getString(R.string.video_talk_calling);
        if (doorChannel != null) {
            timeText.setText(String.format("%s:%s", strings, doorChannel.getChannelName()));
        }
        // Cancelling the 30-second ring countdown stops it from ending an answered call, and any
        // earlier talk timer is replaced.
        cancelCountdown();
        cancelCallingTimer();
        // Runs for 120,000 ms with 1,000 ms ticks, each showing the remaining time; when it
        // finishes, the call ends.
        callingTimer = new CallCountdownTimer(2 * 60 * 1000, 1 * 1000, new CallCountdownTimer.CountdownListener() {
            @Override
            public void onTick(long l) {
                timeText.setText(String.format("%s", CountdownFormatter.formatCountdown(l)));
            }

            @Override
            public void onFinish() {
                finishCall();
            }
        });

        callingTimer.start();
    }


    private void startRecord() {
        // No recording starts while the video is hidden or paused.
        if (playController.isVideoHidden(0) || playController.isPaused(0)) {
            return;
        }

        recordPaths = MediaFileHelper.getRecordPaths(getApplicationContext());

        // 生成 MP4 格式录制文件路径
        recordPaths[0] = recordPaths[0].replaceAll("dav$", "mp4");

        final int nRecordType = 1;
        // A return of 0 means recording began. The start time feeds the one-second time display
        // started by startPreview.
        if (playController.startRecord(0, recordPaths, nRecordType) == 0) {
            recordStartTime = System.currentTimeMillis();

            baseUiProxy.toast(R.string.play_record_start);

            recordButton.setSelected(true);

            startPreview();
        }
    }


    protected void stopRecord() {
        // Runs only when stopping succeeds and relies on recordPaths set by startRecord. The
        // overlay shows the duration (for example 42,000 ms), the cover loads the second path, and
        // the first path becomes lastSnapshotPath.
        if (playController.stopRecord(0) == 0) {
            long time = System.currentTimeMillis() - recordStartTime;

            baseUiProxy.toast(R.string.play_record_stop);

            if (captureLayout != null) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeLayout != null) {
                recordTimeLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeText != null) {
                recordTimeText.setText(TimeFormatter.formatDuration(time));
            }
            lastSnapshotPath = recordPaths[0];

            if (captureCover != null) {
                Glide.with(this).load("file://" + recordPaths[1]).into(captureCover);
            }

            recordButton.setSelected(false);

            // 覆盖层3秒后自动隐藏
            scheduleHideOverlay();

            markPlayWindow();
        }
    }

    private long recordStartTime;

    protected void startPreview() {
        // A new custom view is installed on cell 0 of window 0. The first time message is sent at
        // once and then repeats every second; the red border marks recording, and markPlayWindow
        // reverses both changes.
        customView = new EvroNexCustomView(EvroNexCallInActivity.this);
        playController.setCustomView(0, 0, customView);
        playController.showCustomView(0, 0, null);

        // 开始刷新录像时长
        Message msg1 = new Message();
        msg1.what = recordTimeWhat;
        msg1.obj = 0;

        if (handler != null) {
            handler.sendMessage(msg1);
        }

        playController.setCellWindowBorderColor(Color.RED);
    }

    protected void markPlayWindow() {
        playController.removeCustomView(0, 0, null);
        playController.setCellWindowBorderColor(Color.BLUE);
    }

    private void toggleSpeaker() {
        // 开关广播
        speakerOn = !speakerOn;

        setSpeakerEnabled(speakerOn);

        String toastText = getString(speakerOn ? R.string.video_talk_open_speaker : R.string.video_talk_close_speaker);
        baseUiProxy.toast(toastText);
    }

    private void toggleMute() {
        // Before the call is answered there is no talker, so mute does nothing. Muting stops
        // microphone sampling, while playback of the caller continues.
        if (audioTalker == null) {
            return;
        }

        muted = !muted;
        if (muted) {
            audioTalker.stopSampleAudio();
        } else {
            audioTalker.startSampleAudio();
        }

        muteText.setSelected(muted);
        muteText3.setSelected(muted);

        String toastText;
        if (muted) {
            toastText = getString(R.string.video_talk_open_mute);
        } else {
            toastText = getString(R.string.video_talk_close_mute);
        }
        baseUiProxy.toast(toastText);
    }

    private void toggleRecord() {
        if (playController.isRecording(0)) {
            stopRecord();
        } else {
            // Another window already recording only triggers a toast; recording still starts here.
            if (playController.hasRecording()) {
                baseUiProxy.toast(R.string.play_has_record_window);
            }

            startRecord();
        }
    }


    private void playRingtone() {
        // MediaPlayer.create returns null when the sound cannot be prepared. In that case there is
        // no ringtone, but the countdown still runs.
        mediaPlayer = MediaPlayer.create(this, getRingtoneUri());
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always clears the field, so a later playRingtone or finishCall starts from no player.
     */
    private void stopRingtone() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(TAG, "stopSystemAudio IllegalStateException");
            }

            mediaPlayer = null;
        }
    }

    /**
     * Skips when video is already playing or teardown has run. The slow channel lookup runs on the
     * executor and playback switches back to the UI thread.
     */
    private void connectVideo() {
        if (playController != null && playController.isPlaying(0)) {
            return;
        }

        if (executor == null) {
            return;
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(deviceSn)) {
                    return;
                }

                String code;

                if (offlineMode) {
                    // Offline, the code is built from the serial alone; for example "SN1" becomes
                    // "SN1$1$0$0".
                    code = deviceSn + "$1$0$0";
                } else {
                    EntranceListener channelListener = FenvoTor.getInstance().getEntranceListener();
                    ChannelBean channel = channelListener.onGetVideoChannelByDeviceId(deviceSn);
                    // Online, every "$0$1" in the channel id is replaced by "$0$0"; for example
                    // "X$1$0$1" becomes "X$1$0$0". A missing channel leaves the code null, which
                    // shows the query-failed toast.
                    code = channel == null ? null : channel.getChannelId().replace("$0$1", "$0$0");
                }
                int protocol = 1;
                // A stored "Protocel" value of 1001 selects 0; a missing key or any other value
                // selects 1. The result is passed to createCamera as the HTTPS setting.
                if (EncryptedPrefs.getInstance(EvroNexCallInActivity.this).hasKey("Protocel") && EncryptedPrefs.getInstance(EvroNexCallInActivity.this).getInt("Protocel") == 1001) {
                    protocol = 0;
                } else {
                    protocol = 1;
                }

                final Camera camera = code == null ? null : createCamera(code, "", protocol);

                EvroNexCallInActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (camera != null) {
                            // Any earlier stream is stopped before the new camera plays, so the
                            // window never holds two streams.
                            stopVideo();
                            playCamera(camera);
                        } else {
                            baseUiProxy.toast(R.string.video_talk_query_channel_code_failed);
                        }
                    }
                });
            }
        });
    }

    private void playCamera(Camera camera) {
        playWindow.clearCameras();
        if (camera != null) {
            playController.addCamera(0, camera);
            playController.play(0);
        }
    }

    /**
     * Builds a stream-type-1 camera that takes its server address, port and REST token from the
     * current environment. If the lookup fails, it returns null and connectVideo shows the
     * query-failed toast.
     */
    private Camera createCamera(String cameraId, String location, int useHttps) {
        ExpressRTCameraParam param = new ExpressRTCameraParam();
        param.setCameraID(cameraId);
        param.setStreamType(1);
        param.setLocation("");
        param.setUseHttps(useHttps);
        try {
            // If the environment lookup throws, no camera is built.
            EnvironmentInfo environmentInfo = CommonModuleProxy.getInstance().getEnvironmentInfo();
            param.setDpRestToken(environmentInfo.getRestToken());
            param.setServerIP(environmentInfo.getServerIp());
            param.setServerPort(environmentInfo.getServerPort());
        } catch (BusinessException e) {
            e.printStackTrace();
            return null;
        }
        return new ExpressRTCamera(param);
    }


    /**
     * Unanswered calls end after 30,000 ms. "30" is shown at once so the field is filled before
     * the first tick.
     */
    private void startCountdown() {
        cancelCountdown();
        timeText.setText(String.valueOf(30));
        callTimer = new CallCountdownTimer(30 * 1000, 1 * 1000, new CallCountdownTimer.CountdownListener() {
            @Override
            public void onTick(long l) {
                timeText.setText(CountdownFormatter.formatCountdown(l));
            }

            @Override
            public void onFinish() {
                finishCall();
            }
        });
        callTimer.start();
    }

    /**
     * 运行时权限
     */
    private void requestPermissions() {

        PermissionRequest permissionRequest = new PermissionRequest(new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted() {
                checkMicPermission();
            }

            @Override
            public void onDenied() {
                baseUiProxy.toast(getString(R.string.video_talk_lack_permission));
                finishCall();
            }

            @Override
            public void onRationale(boolean b) {

            }
        });

        List<String> permissionList = new ArrayList<>();
        permissionList.addAll(Arrays.asList(PermissionConstants.TALK_PERMISSIONS));
        String permiss = getString(R.string.play_preview_talk_type_device) + "、" +
                getString(R.string.common_function_storage) + "、" +
                getString(R.string.common_function_phone);
        permissionRequest.request(this, PermissionUtils.getAppName(), permissionList.toArray(new String[permissionList.size()]), permiss);

    }

    /**
     * Button state is reset on the UI thread, while the audio route is reset at once on whichever
     * thread calls this.
     */
    private void resetTalkState(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speakerOn = false;
                speakerText.setSelected(false);
                speakerText3.setSelected(speakerOn);
            }
        });
        AudioRouteManager.getInstance().resetAudioRoute(this);
    }


    /**
     * The routing task reads speakerOn when it runs, so two quick toggles both apply the final
     * state. After teardown only the buttons change.
     */
    private void setSpeakerEnabled(boolean enable) {
        speakerOn = enable;

        speakerText.setSelected(enable);
        speakerText3.setSelected(speakerOn);

        if (executor != null)
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    AudioRouteManager.getInstance().setSpeakerOn(EvroNexCallInActivity.this, speakerOn);
                }
            });
    }

    private void startTalk() {

        // The talk parameters depend on callMode, so this must run after loadCallInfo has set it.
        audioTalker = new AudioTalker(createAudioTalk());
        audioTalker.setListener(new LCOpenSDK_TalkerListener() {
            @Override
            public void onTalkPlayReady() {
                // Hops to the UI thread to read the executor safely, then starts microphone
                // sampling and playback on a worker and routes audio away from the speaker.
                Log.e(TAG, "onTalkPlayReady");

                EvroNexCallInActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (executor == null) {
                            return;
                        }
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                if (audioTalker != null) {
                                    audioTalker.startSampleAudio();
                                    audioTalker.playSound();
                                    AudioRouteManager.getInstance().setSpeakerOn(EvroNexCallInActivity.this, false);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onTalkResult(final String error, final int type) {
                Log.e(TAG, "onTalkResult error = " + error + ", type = " + type);
                // In mode 2 each result type stores the value for the setter shown, and these
                // types require a decimal integer in error. For 34715, a value of "5000" stores
                // audio port 5000 and video port 5002, then sends the invite with the stored call
                // info.
                if (callMode == 2) {
                    EvroNexCallInActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 回调携带会话号与本地端口，记录后发起呼叫
                            if (type == 34712) {
                                SipCallManager.getInstance().getCallInfo().setAudioSession(Integer.parseInt(error));
                            } else if (type == 34713) {
                                SipCallManager.getInstance().getCallInfo().setAudioLocalPort(Integer.parseInt(error));
                            } else if (type == 34714) {
                                SipCallManager.getInstance().getCallInfo().setVideoSession(Integer.parseInt(error));
                            } else if (type == 34715) {
                                SipCallManager.getInstance().getCallInfo().setVideoLocalPort(Integer.parseInt(error) + 2);
                                SipCallManager.getInstance().getCallInfo().setAudioLocalPort(Integer.parseInt(error));
                                inviteCall(SipCallManager.getInstance().getCallInfo());
                            }
                        }
                    });
                }
            }
        });

        // If teardown already ran, the talker is created but never started.
        if (executor == null) {
            return;
        }
        // startTalk runs on the executor, off the UI thread. In mode 2 the invite is sent by the
        // last talk result callback, once the sessions and ports are stored.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                audioTalker.startTalk();
            }
        });

        // In mode 3 the invite is sent at once with only the call id and no listener.
        if (callMode == 3) {
            InviteVtCallReq inviteVtCallReq = new InviteVtCallReq();
            inviteVtCallReq.setCallId(SipCallManager.getInstance().getCallInfo().getCallId());
            FenvoTor.getInstance().inviteVtCall(inviteVtCallReq, null);
        }

    }

    /**
     * Mode 2 reads the RTP server, ports and audio format from the stored call info. Mode 3 reads
     * them from liveStreamInfo and the login server IP; any other case returns a talk built from
     * an unfilled parameter object.
     */
    private AudioBaseTalk createAudioTalk() {

        InviteVtCallInfo inviteVtCallInfo = SipCallManager.getInstance().getCallInfo();
        RtpoudpTalkParam paramTalk = new RtpoudpTalkParam();

        if (callMode == 2) {
            paramTalk.setServerIp(inviteVtCallInfo.getRtpServerIP());
            paramTalk.setPort(inviteVtCallInfo.getRtpAPort());
            paramTalk.setEncodeType(7);
            paramTalk.setPackType(3);
            paramTalk.setSampleDepth(inviteVtCallInfo.getAudioBit());
            paramTalk.setSampleRate(inviteVtCallInfo.getSampleRate());
            paramTalk.setUserId(inviteVtCallInfo.getUserId());
            paramTalk.setLocalIp(LocalAddressHelper.getLocalIp(this));
            paramTalk.setCallId(inviteVtCallInfo.getCallId());
            paramTalk.setDlgId(inviteVtCallInfo.getDlgId());
            paramTalk.setCallType(inviteVtCallInfo.getCallType());
            paramTalk.setTId(inviteVtCallInfo.getTid());
            paramTalk.setVPort(inviteVtCallInfo.getRtpVPort());
        } else if (callMode == 3 && liveStreamInfo != null) {
            try {
                // If the login info is missing or the lookup throws, the server IP stays unset.
                if (EvroNexComponentAbilityIndex.getUserLoginInfo() != null) {
                    paramTalk.setServerIp(EvroNexComponentAbilityIndex.getUserLoginInfo().getIp());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            paramTalk.setPort(liveStreamInfo.getSendAudioStreamPort());
            paramTalk.setEncodeType(7);
            paramTalk.setPackType(3);
            // A sample depth of 0 is treated as missing, so 16-bit audio at 16,000 Hz is used.
            if (liveStreamInfo.getSampleDepth() == 0) {
                paramTalk.setSampleDepth(16);
                //采样频率
                paramTalk.setSampleRate(16000);
            } else {
                paramTalk.setSampleDepth(liveStreamInfo.getSampleDepth());
                paramTalk.setSampleRate(liveStreamInfo.getSampleRate());
            }

            paramTalk.setUserId(liveStreamInfo.getDeviceID());
            paramTalk.setLocalIp(LocalAddressHelper.getLocalIp(this));
            paramTalk.setCallId(liveStreamInfo.getCid());
            paramTalk.setDlgId(liveStreamInfo.getDid());
            paramTalk.setCallType(2);
            paramTalk.setTId(liveStreamInfo.getTid());
            paramTalk.setVPort(liveStreamInfo.getSendVideoStreamPort());
        }
        return new RTPOUDPTalk(paramTalk);


    }

    /**
     * 停止视频播放
     */
    private void stopVideo() {
        // Stops window 0 without waiting, which makes it safe to call from onStop and finishCall.
        if (playController != null) {
            playController.stopAsync(0);
        }
    }

    private Uri getRingtoneUri() {
        String packageName = this.getPackageName();
        // Points to the raw call sound in this app's own package.
        return Uri.parse("android.resource://" + packageName + "/" + R.raw.call);
    }

    // 取消倒计时
    private void cancelCountdown() {
        // Nulling the timer after cancelling makes repeated calls harmless.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }

    }

    private void cancelCallingTimer() {
        if (callingTimer != null) {
            callingTimer.cancel();
            callingTimer = null;
        }
    }


    // 取消倒计时
    private void cancelRingTimer() {
        if (ringTimer != null) {
            ringTimer.cancel();
            ringTimer = null;
        }
    }


    /**
     * On a worker thread it stops sampling, then sound, then the talk, destroys the talker and
     * clears it. The whole step is skipped once the executor is gone, and the speaker state is
     * reset either way.
     */
    private void releaseAudioTalker() {

        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {

                if (audioTalker != null) {
                    audioTalker.stopSampleAudio();
                    audioTalker.stopSound();
                    audioTalker.stopTalk();
                    audioTalker.destroy();
                    audioTalker = null;

                }
            }
        });

        resetTalkState();

    }

    private void unregisterListeners() {
        FenvoTor.getInstance().unRegisterSipSignalListener(sipSignalListener);
        FenvoTor.getInstance().unRegisterScsStatusListener(scsStatusListener);
    }

    /**
     * doorType is 0 or 1, taken from the button pressed. The door channel is looked up before the
     * confirmation dialog, and the open request is sent only after the user confirms.
     */
    protected void openDoor(final int doorType, DoorTextView... doorTextViews) {
        if (!NetworkStateHelper.isNetworkAvailable(this)) {
            baseUiProxy.toast(R.string.common_network_not_available);
            return;
        }

        EntranceListener channelListener = FenvoTor.getInstance().getEntranceListener();
        doorChannel = channelListener.onGetDoorChannelByDeviceId(deviceSn, doorType);
        AlertDialog dialog = new AlertDialog.Builder(this, 3).setMessage(R.string.video_talk_open_door_tips).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EntranceListener entranceListener = FenvoTor.getInstance().getEntranceListener();
                if (entranceListener == null) {
                    return;
                }

                baseUiProxy.showProgressDialog();
                // The result may arrive on any thread, so it is posted to the UI thread. On
                // success every passed button shows the opened state, and the global door-open
                // listener hears both outcomes.
                entranceListener.onDoorOpen(EvroNexCallInActivity.this, doorChannel.getChannelId(), "1", new EntranceListener.DoorOpenCallback() {
                    @Override
                    public void onResult(final boolean b, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                baseUiProxy.dismissProgressDialog();
                                if (b) {
                                    baseUiProxy.toast(getString(R.string.common_operation_succeeded));
                                    for (DoorTextView doorTextView : doorTextViews) {
                                        doorTextView.onDoorOpened();
                                    }
                                } else {
                                    baseUiProxy.toast(getString(R.string.common_operation_failed));
                                }
                                if (FenvoTor.getInstance().getDoorOpenListener() != null) {
                                    FenvoTor.getInstance().getDoorOpenListener().onDoorOpenResult(b);
                                }
                            }
                        });
                    }
                });
            }
        }).create();
        dialog.show();
    }


    /**
     * 设备ui设置
     */
    @SuppressLint("SetTextI18n")
    private void applyDeviceUi() {
        // Without device info (an app client or an unmatched device), callNumber is shown as the
        // name and the type value is 0.
        int deviceTypeValue;
        if (deviceInfo == null) {
            nameText.setText(callNumber);
            deviceTypeValue = 0;
        } else {
            deviceTypeValue = deviceInfo.getType().getValue();
            nameText.setText(deviceInfo.getName());
        }
        // 仅 VTO 门口机可开第二道门
        boolean isFirst = (deviceTypeValue == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue());

        // Other devices keep the second-door buttons visible for door-station types, but disabled
        // and dimmed to 0.6 alpha.
        unlockButton1.setEnabled(isFirst);
        unlockButton1.setAlpha(isFirst ? 1f : 0.6f);
        unlockTalkButton1.setEnabled(isFirst);
        unlockTalkButton1.setAlpha(isFirst ? 1f : 0.6f);


        // All branches start the ringtone and the 30-second countdown. Only the four door-station
        // types show the video area and unlock buttons and mark the call as a door call; the
        // remaining branches differ only in which types they match.
        if (deviceTypeValue == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() || deviceTypeValue == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue() ||
                deviceTypeValue == DeviceType.DV_TYPE_DOORCTRL_EVRONEX_VTO.getValue() ||
                deviceTypeValue == DeviceType.DV_TYPE_DOORCTRL_EVRONEX_FENCE_VTO.getValue()) {
            isDoorDevice = true;
            playWindowLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            menu1.setVisibility(View.VISIBLE);
            unlockButton0.setVisibility(View.VISIBLE);
            unlockButton1.setVisibility(View.VISIBLE);
            menu2.setVisibility(View.GONE);
            menu3.setVisibility(View.GONE);

            playRingtone();
            startCountdown();
        } else if (deviceTypeValue == DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue() || deviceTypeValue == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue() || deviceTypeValue == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()) {
            isDoorDevice = false;
            playWindowLayout.setVisibility(View.INVISIBLE);
            menu1.setVisibility(View.VISIBLE);
            unlockButton0.setVisibility(View.GONE);
            unlockButton1.setVisibility(View.GONE);
            menu2.setVisibility(View.GONE);
            menu3.setVisibility(View.GONE);

            playRingtone();
            startCountdown();
        } else if (deviceTypeValue == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
            isDoorDevice = false;
            playWindowLayout.setVisibility(View.INVISIBLE);
            menu1.setVisibility(View.VISIBLE);
            unlockButton0.setVisibility(View.GONE);
            unlockButton1.setVisibility(View.GONE);
            menu2.setVisibility(View.GONE);
            menu3.setVisibility(View.GONE);

            playRingtone();
            startCountdown();
        } else {
            isDoorDevice = false;
            playWindowLayout.setVisibility(View.INVISIBLE);
            menu1.setVisibility(View.VISIBLE);
            unlockButton0.setVisibility(View.GONE);
            unlockButton1.setVisibility(View.GONE);
            menu2.setVisibility(View.GONE);
            menu3.setVisibility(View.GONE);

            playRingtone();
            startCountdown();
        }
        //监听网络
        registerNetworkReceiver();
    }

    /**
     * Copies the stored call fields into an invite request. A non-zero handle from the SDK is
     * saved back onto the call info.
     */
    private void inviteCall(VtCallNotifyInfo vtCallNotifyInfo) {
        InviteVtCallReq inviteVtCallReq = new InviteVtCallReq();
        inviteVtCallReq.setUserId(vtCallNotifyInfo.getUserId());
        inviteVtCallReq.setCallType(vtCallNotifyInfo.getCallType());
        inviteVtCallReq.setAudioType(vtCallNotifyInfo.getAudioType());
        inviteVtCallReq.setAudioBit(vtCallNotifyInfo.getAudioBit());
        inviteVtCallReq.setSampleRate(vtCallNotifyInfo.getSampleRate());
        inviteVtCallReq.setStrRtpServIP(vtCallNotifyInfo.getRtpServerIP());
        inviteVtCallReq.setRtpAPort(vtCallNotifyInfo.getRtpAPort());
        inviteVtCallReq.setRtpVPort(vtCallNotifyInfo.getRtpVPort());
        inviteVtCallReq.setCallId(vtCallNotifyInfo.getCallId());
        inviteVtCallReq.setDlgId(vtCallNotifyInfo.getDlgId());
        inviteVtCallReq.setTid(vtCallNotifyInfo.getTid());

        long handle = FenvoTor.getInstance().inviteVtCall(inviteVtCallReq, SipCallManager.getInstance().getInviteListener());
        if (handle != 0) {
            vtCallNotifyInfo.setHandle(handle);
        }
    }


    private void loadCallInfo() {
        try {
            // 呼叫方为 APP 客户端时无需查找设备
            boolean appClient = false;

            // The mode comes from the current call session and is shared with SipCallManager for
            // later steps.
            callMode = FenvoTor.getInstance().getCallSession().getCallMode();

            SipCallManager.getInstance().setCallMode(callMode);

            if (callMode == 2) {
                callNumber = SipCallManager.getInstance().getCallInfo().getUserId();
            } else if (callMode == 3) {
                try {
                    liveStreamInfo = new Gson().fromJson(SipCallManager.getInstance().getCallInfo().getLiveStreamInfo(), LiveStreamInfo.class);
                    if (liveStreamInfo != null) {
                        callNumber = liveStreamInfo.getDeviceID();
                        String userAgent = liveStreamInfo.getUserAgent();
                        // A caller whose user agent is exactly "APPClient" skips device lookup, so
                        // the screen falls back to showing callNumber.
                        if (!TextUtils.isEmpty(userAgent) && userAgent.equals("APPClient")) {
                            appClient = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Offline: the device is fetched by the stored deviceId on a plain thread, and UI work
            // is posted back. A null result, an empty list or a first entry without device info
            // rejects the call, a failed lookup ends it, and only the first entry of the list is
            // used.
            if (offlineMode) {
                // 按设备 ID 查询设备信息
                if (!appClient) {
                    baseUiProxy.showProgressDialog();
                    // The lookup runs on a plain thread because getDeviceList is a blocking data
                    // call, and its results are posted back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                List<String> deviceIdLists = new ArrayList<>();
                                deviceIdLists.add(deviceId);

                                DeviceWithChannelList deviceWithChannelList = DataAdapterImpl.getInstance().getDeviceList(deviceIdLists);

                                EvroNexCallInActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseUiProxy.dismissProgressDialog();

                                        if (deviceWithChannelList == null || deviceWithChannelList.getDevWithChannelList() == null
                                                || deviceWithChannelList.getDevWithChannelList().isEmpty()
                                                || deviceWithChannelList.getDevWithChannelList().get(0).getDeviceInfo() == null) {
                                            baseUiProxy.toast(R.string.play_no_live_right);
                                            noLiveRight = true;
                                            finishCall();
                                            return;
                                        }
                                        DeviceWithChannelListBean deviceWithChannelListBean = deviceWithChannelList.getDevWithChannelList().get(0);
                                        deviceInfo = deviceWithChannelListBean.getDeviceInfo();
                                        deviceSn = deviceInfo.getSnCode();
                                        applyDeviceUi();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                EvroNexCallInActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseUiProxy.dismissProgressDialog();
                                        finishCall();
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    applyDeviceUi();
                }
            } else {
                if (!appClient) {
                    // The first device whose call number equals callNumber supplies the serial.
                    // TextUtils.equals treats two nulls as equal.
                    List<DeviceInfo> allDevices = DeviceFactory.getInstance().getAllDeviceList().toInfoList();
                    for (DeviceInfo d : allDevices) {
                        if (TextUtils.equals(d.getCallNumber(), callNumber)) {
                            deviceSn = d.getSnCode();
                            break;
                        }
                    }

                    // No match means no access to this caller, so the call is rejected through
                    // noLiveRight.
                    if (TextUtils.isEmpty(deviceSn)) {
                        baseUiProxy.toast(R.string.play_no_live_right);
                        noLiveRight = true;
                        finishCall();
                        return;
                    }
                    //获取设备
                    Device device = DeviceFactory.getInstance().getDevice(deviceSn);
                    // If the serial has no device object, deviceInfo stays null and applyDeviceUi
                    // falls back to callNumber.
                    if (device != null) {
                        deviceInfo = device.mData;
                    }
                }
                applyDeviceUi();
            }

        } catch (Exception e) {
            // Any failure while resolving the caller ends the call instead of leaving the screen
            // ringing.
            e.printStackTrace();
            finishCall();
        }
    }


}
