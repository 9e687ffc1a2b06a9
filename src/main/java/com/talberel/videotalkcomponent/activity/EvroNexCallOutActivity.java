/*
 * Places an outgoing video-intercom call to one device. Static entry points request runtime
 * permissions, check a stored microphone permit and the network, then launch the activity with
 * device id and device number extras. initData hands off to checkDevice, which validates the
 * device, picks a door or indoor layout, may start live video, and dials over SIP under a
 * no-answer countdown. An answer swaps in a talk countdown and builds the RTP audio talker. End,
 * busy, timeouts, push status, network loss, screen off and device-change broadcasts all lead to
 * finishCall, while background work runs on a two-thread executor guarded by sipLock and
 * talkerLock.
 */
package com.talberel.videotalkcomponent.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import call.AudioRouteManager;
import call.CallCountdownTimer;
import call.HeadsetStateHelper;
import call.NetworkStateHelper;
import call.SipCallManager;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.device.Device;
import com.android.business.device.DeviceFactory;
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
import com.mm.dahua.sipbaseadaptermodule.bean.AudioType;
import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

import app.permission.util.CountdownFormatter;
import app.permission.util.EncryptedPrefs;
import app.permission.util.MediaFileHelper;
import app.permission.util.NetworkChecker;
import app.permission.util.PermissionUtils;
import app.permission.util.TimeFormatter;
import app.play.PlayController2;

import sipadapter.CallSession;
import fenvotor.FenvoTor;

import netutil.LocalAddressHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import permission.PermissionRequest;

import siplistener.EntranceListener;
import siplistener.ScsStatusListener;
import siplistener.SipSignalListener;

import permissionconfig.PermissionConstants;

import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick method dispatches every button tap by comparing
 * view identity.
 */
public class EvroNexCallOutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by openDoor for the chosen door index before the confirm dialog appears, and read later
     * inside that dialog's positive-button callback.
     */
    private ChannelBean doorChannel;
    /**
     * Filled only for call type 2 in onAnswered; createTalker reads its user id, RTP ports, sample
     * settings and call and dialog ids.
     */
    private AnswerNotifyInfo answerInfo;
    /**
     * Parsed from the answer's JSON only for call type 3; when it stays null, createTalker's
     * type-3 branch leaves the talk parameters unset.
     */
    private LiveStreamInfo liveStreamInfo;
    /**
     * Created on the UI thread when the call is answered, then started, stopped and destroyed on
     * executor threads under talkerLock; null means no talk session exists.
     */
    private AudioTalker audioTalker;

    // 主界面控件
    private EvroNexCustomView evroNexView;
    /**
     * Registered in checkDevice after dialing; finishCall unregisters it and sets it to null so a
     * second teardown skips the unregister.
     */
    private MyBroadcastReceiver broadcastReceiver;
    /**
     * True only for the plain VTO talk type, which enables the second unlock button.
     */
    private boolean isVtoDevice;
    private TextView nameText;
    private TextView messageText;
    private TextView timeText;
    private PlayWindow playWindow;
    private RelativeLayout playWindowLayout;
    private ImageView captureButton;
    private ImageView recordButton;

    protected RelativeLayout captureLayout;//抓拍布局
    protected ImageView captureCover;//抓拍预览图片

    protected RelativeLayout recordTimeLayout;//录像时间布局
    protected TextView recordTimeText;//录像时间

    private TextView muteText;
    private TextView hangupText;
    private DoorTextView unlockText0;
    private DoorTextView unlockText1;
    private TextView speakerText;
    private View menuLayout1;
    private TextView muteText2;
    private TextView hangupText2;
    private TextView speakerText2;
    private RelativeLayout menuLayout2;
    /**
     * IP from the user login info, or null when there is no login info; createTalker uses it as
     * the RTP server IP.
     */
    private String localIp;

    private String deviceId;
    private PlayController2 playerController;
    /**
     * Holds the last snapshot path, or the first record path after a recording stops.
     */
    protected String snapshotPath;
    /**
     * Index 0 is the video file that gets recorded; index 1 is loaded as the cover thumbnail once
     * recording stops.
     */
    protected String[] recordPaths;
    /**
     * Serializes the dial request setup on the executor with ring-info updates from the SIP
     * callback thread.
     */
    private final byte[] sipLock = new byte[0];
    /**
     * Guards every executor task that starts, stops or destroys audioTalker, so teardown cannot
     * interleave with a start.
     */
    private final byte[] talkerLock = new byte[0];
    /**
     * Two worker threads. finishCall shuts it down and sets it to null; the methods that submit
     * work check for null first, and onDestroy reads null as "already finished".
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Local broadcast receiver registered in initListener; finishCall unregisters it through
     * LocalBroadcastManager and clears the field.
     */
    private OrganizTreeBroadcast broadcastaddoriginzation;
    /**
     * Call id taken from the ring or answer notification for call type 3, and mirrored into
     * SipCallManager.
     */
    private int callId;

    // 倒计时（秒）
    private int dialTimeoutSeconds = 30;
    /**
     * Maximum talk length once answered: 120 seconds becomes a 120000 ms countdown ticking every
     * 1000 ms.
     */
    private int answerTimeoutSeconds = 120;
    /**
     * Wall-clock milliseconds at record start; both the handler tick and stopRecord subtract it
     * from the current time.
     */
    private long recordStartTime;
    private CallCountdownTimer ringTimer;
    /**
     * Talk-phase countdown that runs after an answer; when it reaches zero it ends the call.
     */
    private CallCountdownTimer answerTimer;
    /**
     * Dialing-phase countdown; reaching zero shows a no-answer toast and hangs up.
     */
    private CallCountdownTimer noAnswerTimer;

    private boolean muted = false;
    private boolean speakerOn = false;
    /**
     * True for the door-station device types; gates video channel queries, pausing the player in
     * onStop and cancelling the ring timer.
     */
    private boolean isDoorCall = false;

    /**
     * Message code whose handler redraws the recording duration and reposts itself every second
     * while window 0 records.
     */
    public final int MSG_UPDATE_TIME = 18;
    /**
     * Message code whose handler hides the capture and record-time overlays; scheduleHideMenu
     * posts it after 3000 ms.
     */
    public final int MSG_HIDE_MENU = 14;
    /**
     * Defaults to 3 and is overwritten in checkDevice by the session's call role; 2 and 3 select
     * different dial, ring, answer and talker paths, and any other value takes neither branch.
     */
    private int mCallType = 3;


    /**
     * mute 按钮开启关闭静音
     */
    private void toggleMute() {
        // No talker exists before an answer, so the button does nothing until then and the muted
        // flag stays unchanged.
        if (audioTalker == null) {
            return;
        }
        muted = !muted;
        if (muted) {
            // Muting only stops microphone sampling; sound received from the device keeps playing.
            audioTalker.stopSampleAudio();
        } else {
            audioTalker.startSampleAudio();
        }
        // Each of the two menu layouts has its own mute button, so both are updated to keep their
        // selection state in step.
        muteText.setSelected(muted);
        muteText2.setSelected(muted);
        String toast = getString(muted ? R.string.video_talk_open_mute : R.string.video_talk_close_mute);
        baseUiProxy.toast(toast);
    }


    /**
     * Public entry point. Runtime permissions are requested first; startIfPermitted only runs once
     * they are granted.
     */
    public static void startCall(Context context, String deviceId, String deviceNumber) {
        checkPermissionsAndStart(context, deviceId, deviceNumber);

    }

    /**
     * Reads the stored microphone permit, which defaults to true when it was never saved. With the
     * permit and a network, it launches the activity using the same extra keys that initData reads
     * back; otherwise it shows the permission dialog.
     */
    private static void startIfPermitted(Context context, String deviceId, String deviceNumber) {
        boolean isRingPermit = EncryptedPrefs.getInstance(context).getBoolean("PERMISSION_MIC_VIDEO_TALK", true);
        if (isRingPermit) {
            boolean netAvailable = NetworkChecker.isNetworkConnected(context);
            if (netAvailable) {
                Intent intent = new Intent(context, EvroNexCallOutActivity.class);
                intent.putExtra("KEY_DEVICEID", deviceId);
                intent.putExtra("KEY_DEVICENUMBER", deviceNumber);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.common_net_error), Toast.LENGTH_SHORT).show();
            }


        } else {
            String title = context.getString(R.string.setting_permit_video_talk_permission_mic);
            String content = context.getString(R.string.setting_permit_mic_video_talk_des);
            int drawableId = R.mipmap.manage_microphone_l;
            PermissionCheckDialog dialog = PermissionCheckDialog.newInstance(title, content, drawableId, "PERMISSION_MIC_VIDEO_TALK");
            dialog.setOnCheckListener((hasRemeberCheck) -> onPermissionResult(context, deviceId, deviceNumber, hasRemeberCheck));
            // The cast requires the context to be a FragmentActivity; any other context throws
            // ClassCastException here.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "MicPermissionDialog");

        }

    }

    /**
     * Called by the permission dialog. The launch happens only when the check is true, after
     * repeating the network test; a false result does nothing.
     */
    private static void onPermissionResult(Context context, String deviceId, String deviceNumber, boolean hasRemeberCheck) {
        if (hasRemeberCheck == true) {
            boolean netAvailable = NetworkChecker.isNetworkConnected(context);
            if (netAvailable) {
                Intent intent = new Intent(context, EvroNexCallOutActivity.class);
                intent.putExtra("KEY_DEVICEID", deviceId);
                intent.putExtra("KEY_DEVICENUMBER", deviceNumber);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.common_net_error), Toast.LENGTH_SHORT).show();
            }


        }

    }

    /**
     * 设置按钮开启关闭录像
     */
    private void toggleRecord() {
        // The player has a single window, so index 0 is used for every recording check and call.
        if (playerController.isRecording(0)) {
            stopRecord();
        } else {
            // hasRecording looks at any window; the toast is only a notice, and startRecord runs
            // in either case.
            if (playerController.hasRecording()) {
                baseUiProxy.toast(R.string.play_has_record_window);
            }
            startRecord();
        }

    }

    /**
     * speaker 按钮开启关闭扬声器
     */
    private void toggleSpeaker() {
        // setSpeakerOn updates the flag synchronously, so the toast already reflects the new
        // state.
        setSpeakerOn(!speakerOn);
        String toast = getString(speakerOn ? R.string.video_talk_open_speaker : R.string.video_talk_close_speaker);
        baseUiProxy.toast(toast);
    }

    /**
     * Skips the work when window 0 is already playing or the call has finished. On the executor it
     * resolves the video channel and builds a camera, then back on the UI thread it stops any
     * current stream and plays the new one. A null channel or a failed camera shows a toast.
     */
    private void queryChannel() {
        if (playerController != null && playerController.isPlaying(0)) {
            return;
        }
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }
                ChannelBean channel = FenvoTor.getInstance().getEntranceListener().onGetVideoChannelByDeviceId(deviceId);
                // HTTPS defaults to 1 and is switched to 0 only when the stored "Protocel" key
                // exists and equals 1001.
                int useHttps = 1;
                if (EncryptedPrefs.getInstance(EvroNexCallOutActivity.this).hasKey("Protocel") && EncryptedPrefs.getInstance(EvroNexCallOutActivity.this).getInt("Protocel") == 1001) {
                    useHttps = 0;
                }
                Camera camera = channel == null ? null : createCamera(channel.getChannelId(), "", useHttps);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (camera != null) {
                            // The previous stream is stopped before the camera is replaced, so two
                            // streams never run in the one window.
                            pausePlayer();
                            setCamera(camera);
                        } else {
                            baseUiProxy.toast(R.string.video_talk_query_channel_code_failed);
                        }
                    }
                });

            }
        });
    }

    /**
     * Clears every camera from the window, then adds the new one at index 0 and plays it; a null
     * camera leaves the window empty.
     */
    private void setCamera(Camera camera) {
        playWindow.clearCameras();//清除前面加的所有摄像机
        if (camera != null) {
            playerController.addCamera(0, camera);
            playerController.play(0);
        }
    }


    /**
     * Requests every permission in PermissionConstants.PERMISSIONS with a tip that joins three
     * function names using "、". A denial shows a long toast, and the rationale callback does
     * nothing.
     */
    private static void checkPermissionsAndStart(Context context, String deviceId, String deviceNumber) {
        PermissionRequest permissionRequest = new PermissionRequest(new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted() {

                startIfPermitted(context, deviceId, deviceNumber);
            }

            @Override
            public void onDenied() {
                Toast.makeText(context, context.getString(R.string.video_talk_lack_permission), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRationale(boolean shouldShow) {
            }
        });

        List<String> permissionList = new ArrayList<>();
        permissionList.addAll(Arrays.asList(PermissionConstants.PERMISSIONS));

        String permissionTip = context.getString(R.string.play_preview_talk_type_device) + "、" +
                context.getString(R.string.common_function_storage) + "、" +
                context.getString(R.string.common_function_phone);
        permissionRequest.request(context, PermissionUtils.getPermissionHost(), permissionList.toArray(new String[permissionList.size()]), permissionTip);
    }


    /**
     * The speaker state and buttons are reset on the UI thread because callers may run elsewhere,
     * while the audio route is reset right away on the calling thread.
     */
    private void releaseTalk() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speakerOn = false;
                speakerText.setSelected(false);
                speakerText2.setSelected(false);
            }
        });
        AudioRouteManager.getInstance().resetAudioRoute(this);
    }


    /**
     * The buttons update immediately, and the route change runs on the executor. The task reads
     * the speakerOn field when it runs, so after rapid toggles the latest value is the one
     * applied; after teardown the route is left untouched.
     */
    private void setSpeakerOn(boolean on) {
        speakerOn = on;
        speakerText.setSelected(on);
        speakerText2.setSelected(speakerOn);
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    AudioRouteManager.getInstance().setSpeakerOn(EvroNexCallOutActivity.this, speakerOn);
                }
            });
        }

    }

    private void startRecord() {
        // Recording starts only when video is visible and not paused; otherwise the tap does
        // nothing and shows no message.
        if (!playerController.isVideoHidden(0) && !playerController.isPaused(0)) {
            recordPaths = MediaFileHelper.getRecordPaths(getApplicationContext());
            // Only the trailing extension is swapped: "/x/rec.dav" becomes "/x/rec.mp4".
            recordPaths[0] = recordPaths[0].replaceAll("dav$", "mp4");
            // A return of 0 means success; only then are the start time, toast, button state and
            // duration overlay set.
            if (playerController.startRecord(0, recordPaths, 1) == 0) {
                recordStartTime = System.currentTimeMillis();
                baseUiProxy.toast(R.string.play_record_start);
                recordButton.setSelected(true);
                // showPlayWindow sends the first MSG_UPDATE_TIME, which begins the one-second
                // duration updates.
                showPlayWindow();
            }
        }
    }

    /**
     * Queued on the same executor after initAudioTalker has assigned the field. It checks for null
     * under talkerLock, because stopTalker may already have destroyed the talker.
     */
    private void startTalker() {
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (talkerLock) {
                    if (audioTalker != null) {
                        audioTalker.startTalk();
                    }
                }
            }
        });
    }


    /**
     * Builds RTP-over-UDP talk parameters. Type 2 reads them from answerInfo; type 3 reads them
     * from liveStreamInfo. Any other type, or a null liveStreamInfo, yields a talker whose
     * parameters were never filled.
     */
    private AudioBaseTalk createTalker() {
        RtpoudpTalkParam param = new RtpoudpTalkParam();
        if (mCallType == 2) {
            param.setUserId(answerInfo.getUserId());
            // An empty localIp falls back to the RTP server IP carried in the answer.
            if (TextUtils.isEmpty(localIp)) {
                param.setServerIp(answerInfo.getRtpServIP());
            } else {
                param.setServerIp(localIp);
            }
            param.setPort(answerInfo.getRtpAPort());
            param.setVPort(answerInfo.getRtpVPort());
            param.setEncodeType(7);
            param.setPackType(3);
            param.setSampleDepth(answerInfo.getAudioBit());
            param.setSampleRate(answerInfo.getSampleRate());
            param.setLocalIp(LocalAddressHelper.getLocalIp(EvroNexCallOutActivity.this));
            param.setCallId(answerInfo.getCallId());
            param.setDlgId(answerInfo.getDlgId());
            param.setCallType(answerInfo.getCallType());
        } else if (mCallType == 3) {
            if(liveStreamInfo != null){
                param.setUserId(liveStreamInfo.getDeviceID());
                param.setServerIp(localIp);
                param.setPort(liveStreamInfo.getSendAudioStreamPort());
                param.setVPort(liveStreamInfo.getSendVideoStreamPort());
                param.setEncodeType(7);
                param.setPackType(3);
                // A reported depth of 0 means no audio format was given, so 16-bit samples at
                // 16000 Hz are used instead.
                if (0 == liveStreamInfo.getSampleDepth()) {
                    param.setSampleDepth(16);//默认
                    param.setSampleRate(16000);//默认
                } else {
                    param.setSampleDepth(liveStreamInfo.getSampleDepth());
                    param.setSampleRate(liveStreamInfo.getSampleRate());
                }
                param.setLocalIp(LocalAddressHelper.getLocalIp(EvroNexCallOutActivity.this));
                param.setCallId(liveStreamInfo.getCid());
                param.setDlgId(liveStreamInfo.getDid());
                param.setCallType(2);
            }
        }
        return new RTPOUDPTalk(param);
    }


    /**
     * The SIP request is sent on the executor under sipLock, while the countdown is set up right
     * away on the calling thread. Example: 30 seconds gives a 30000 ms countdown that ticks every
     * 1000 ms and hangs up at zero.
     */
    private void dialOutgoing(final String userId) {
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (sipLock) {
                    if (mCallType == 2) {
                        // For type 2, a fresh response and the request are stored in
                        // SipCallManager before startVtCall, which receives the session ids that
                        // manager holds.
                        SipCallManager.getInstance().setStartResponse(new StartVtCallResp());
                        StartVtCallReq req = new StartVtCallReq();
                        req.setUserId(userId);
                        req.setCallType(2);
                        req.setAudioType(AudioType.TALK_CODING_PCM.ordinal());
                        req.setAudioPort(4592);
                        req.setVideoPort(4596);
                        req.setAudioSessionID(1);
                        req.setVideoSessionID(2);
                        SipCallManager.getInstance().setStartRequest(req);
                        FenvoTor.getInstance().startVtCall(SipCallManager.getInstance().getAudioSessionId(), SipCallManager.getInstance().getVideoSessionId());
                    } else if(mCallType == 3) {
                        StartVtCallReq req = new StartVtCallReq();
                        req.setUserId(userId);
                        // For type 3, only the user id is sent, and no second argument is passed.
                        FenvoTor.getInstance().startVtCall(req, null);
                    }
                }
            }
        });

        // Any earlier countdown is cancelled before the new one is created, so only one countdown
        // drives timeText.
        cancelNoAnswerTimer();
        cancelAnswerTimer();
        noAnswerTimer = new CallCountdownTimer(dialTimeoutSeconds * 1000L, 1000L, new CallCountdownTimer.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeText != null) {
                    // Each tick formats the remaining milliseconds, such as 29000 after the first
                    // second.
                    String countStr = CountdownFormatter.formatCountdown(millisUntilFinished);
                    timeText.setText(countStr);
                }

            }

            @Override
            public void onFinish() {
                baseUiProxy.toast(R.string.video_talk_no_answer);
                hangUp();
            }
        });
        noAnswerTimer.start();
    }



    //停止播放视频
    private void pausePlayer() {
        // Stops window 0 asynchronously but keeps the controller initialized, so queryChannel can
        // start video again later.
        if (playerController != null) {
            playerController.stopAsync(0);
        }
    }

    /**
     * Cancelling and clearing makes the call idempotent, so callers can run it whether or not a
     * timer exists.
     */
    private void cancelAnswerTimer() {
        if (answerTimer != null) {
            answerTimer.cancel();
            answerTimer = null;
        }
    }

    private void cancelNoAnswerTimer() {
        if (noAnswerTimer != null) {
            noAnswerTimer.cancel();
            noAnswerTimer = null;
        }
    }

    private void cancelRingTimer() {
        if (ringTimer != null) {
            ringTimer.cancel();
            ringTimer = null;
        }
    }

    /**
     * Teardown runs on the executor under talkerLock in this order: stop sampling, stop sound,
     * stop talk, destroy, then clear the field. releaseTalk runs right away on the caller without
     * waiting for that task.
     */
    private void stopTalker() {
        if (executor == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (talkerLock) {
                    if (audioTalker != null) {
                        audioTalker.stopSampleAudio();
                        audioTalker.stopSound();
                        audioTalker.stopTalk();
                        audioTalker.destroy();
                        audioTalker = null;
                    }
                }
            }
        });
        releaseTalk();
    }


    /**
     * Registered in initListener and unregistered in finishCall. Callbacks that touch views or end
     * the call post their work to the UI thread.
     */
    private SipSignalListener sipListener = new SipSignalListener() {
        @Override
        public void onCallRinging(RingNotifyInfo info) {
            // For type 2, ring info is stored under sipLock so it cannot interleave with the dial
            // request setup on the executor.
            if(mCallType == 2){
                synchronized (sipLock) {
                    SipCallManager.getInstance().setRingInfo(info);
                }
            }else if(mCallType == 3){
                // For type 3, the call id from the ring is recorded first and replaced by the id
                // from the answer.
                callId = info.getCallId();
                SipCallManager.getInstance().setCallId(callId);
            }

        }

        @Override
        public void onCallIncoming(VtCallNotifyInfo info) {}

        @Override
        public void onCallEnded(ByteVtCallInfo info) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseUiProxy.toast(R.string.video_talk_over);
                    hangUp();
                }
            });
        }

        @Override
        public void onCallBusy() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseUiProxy.toast(R.string.video_talk_busy);
                    hangUp();
                }
            });
        }

        @Override
        public void onCallAnswered(AnswerNotifyInfo answer) {
            // onAnswered changes views and starts countdowns, so it is moved onto the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onAnswered(answer);
                }
            });
        }
    };
    /**
     * Has no overrides; it is registered and unregistered alongside sipListener.
     */
    private ScsStatusListener scsListener = new ScsStatusListener() {
    };
    /**
     * Reacts only to SCS message notifications: when the pushed JSON has a "status" of "0", the
     * call ends on the UI thread. Other codes are ignored, and JSON parse errors are printed and
     * then swallowed.
     */
    private PushWatcher pushWatcher = new PushWatcher() {

        @Override
        public void notify(Context context, Intent intent, int code, String deviceId, String pushMessage)
                throws BusinessException {

            PushMessageCode cmdMessageCode = PushMessageCode.valueOf(code);
            // A null code mapping stops handling before the switch statement.
            if (cmdMessageCode == null) {
                return;
            }
            switch (cmdMessageCode) {
                case DPSDK_CMD_SCS_MESSAGE_NOTIFY:
                    try {
                        JSONObject json = new JSONObject(pushMessage);
                        String status = json.optString("status");
                        if (!TextUtils.isEmpty(status)) {
                            if (status.equals("0")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishCall();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Removes both SIP listeners that initListener registered.
     */
    private void unregisterListeners() {
        FenvoTor.getInstance().unRegisterSipSignalListener(sipListener);
        FenvoTor.getInstance().unRegisterScsStatusListener(scsListener);
    }

    /**
     * All hang-up paths, whether from timeouts, SIP events or the user, funnel through here into
     * finishCall.
     */
    private void hangUp() {
        finishCall();
    }

    /**
     * Marks the call answered and stores the answer data for the current call type. It then
     * replaces the no-answer countdown with the talk countdown, creates the talker and queues its
     * start. initAudioTalker must run before startTalker because the start task reads the field.
     */
    private void onAnswered(AnswerNotifyInfo info) {
        SipCallManager.getInstance().setAnswered(true);
        messageText.setVisibility(View.GONE);
        if(mCallType == 2){
            answerInfo = info;
        }else if(mCallType == 3){
            callId = info.getCallId();
            SipCallManager.getInstance().setCallId(callId);

            String json = info.getLiveStreamInfo();
            Gson gson = new Gson();
            // A null JSON string makes Gson return null, leaving liveStreamInfo null for
            // createTalker.
            liveStreamInfo = gson.fromJson(json, LiveStreamInfo.class);
        }
        cancelNoAnswerTimer();
        cancelAnswerTimer();
        answerTimer = new CallCountdownTimer(answerTimeoutSeconds * 1000L, 1000L, new CallCountdownTimer.CountdownListener() {
            @Override
            public void onTick(long l) {
                if (timeText != null) {
                    long millisUntilFinished = l;
                    String countStr = CountdownFormatter.formatCountdown(millisUntilFinished);
                    timeText.setText(countStr);
                }

            }

            @Override
            public void onFinish() {
                baseUiProxy.toast(R.string.video_talk_over);
                hangUp();
            }
        });

        answerTimer.start();
        initAudioTalker();
        startTalker();
    }

    /**
     * While the speaker is on, a connected headset switches it off and makes both speaker buttons
     * unclickable. Once no headset is connected, both buttons are clickable again.
     */
    private void refreshAudioRoute() {
        if (speakerOn) {
            // Example: with the speaker on, a plugged-in headset sets the flag to false, routes
            // audio off the speaker and disables both buttons.
            speakerOn = !HeadsetStateHelper.getInstance().isHeadsetConnected(this);
            speakerText.setSelected(speakerOn);
            speakerText2.setSelected(speakerOn);
            AudioRouteManager.getInstance().setSpeakerOn(this, speakerOn);
            speakerText.setClickable(speakerOn);
            speakerText2.setClickable(speakerOn);
        } else if (!HeadsetStateHelper.getInstance().isHeadsetConnected(this)) {
            speakerText.setClickable(true);
            speakerText2.setClickable(true);
        }
    }

    /**
     * One receiver handles connectivity, Bluetooth headset, wired headset and screen-off events.
     * checkDevice registers it after dialing, and finishCall unregisters it.
     */
    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        broadcastReceiver = new MyBroadcastReceiver();
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Removing the pending message before reposting restarts the 3000 ms delay, so the overlay
     * hides 3 seconds after the latest snapshot or stop. Once handler is null, nothing is posted.
     */
    private void scheduleHideMenu() {
        if (handler != null) {
            handler.removeMessages(MSG_HIDE_MENU);
            handler.sendEmptyMessageDelayed(MSG_HIDE_MENU, 3000);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The
     * update case reposts itself each second while window 0 records, and the chain ends with the
     * first tick after recording stops.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_TIME:
                    long nowTime = System.currentTimeMillis();
                    // Example: 65000 ms since recordStartTime is formatted and shown on the custom
                    // view.
                    String timestring = TimeFormatter.formatDuration(nowTime - recordStartTime);
                    evroNexView.setPlayRecordTime(timestring);
                    if (playerController != null && playerController.isRecording(0)) {
                        Message message = new Message();
                        message.what = MSG_UPDATE_TIME;
                        message.obj = 0;
                        handler.sendMessageDelayed(message, 1000);
                    }

                    break;
                case MSG_HIDE_MENU:
                    if (captureLayout != null) {
                        captureLayout.setVisibility(View.GONE);
                    }
                    if (recordTimeLayout != null) {
                        recordTimeLayout.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Teardown order matters here. Recording is stopped while the controller still exists, since
     * stopRecord uses it, and only then is the controller uninitialized and cleared. The executor
     * is shut down after stopTalker has queued its task; shutdown still runs tasks already queued,
     * so the talker is destroyed.
     */
    private void finishCall() {
        PushModuleProxy.getInstance().removeWatcher(pushWatcher);
        if (isDoorCall) {
            pausePlayer();
            cancelRingTimer();
        }
        stopTalker();
        if (playerController != null) {
            if (playerController.isRecording(0)) {
                stopRecord();
            }
            playerController.uninit();
            playerController = null;
        }
        SipCallManager.getInstance().reset();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (broadcastaddoriginzation != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastaddoriginzation);
            broadcastaddoriginzation = null;
        }

        EntranceListener listener = FenvoTor.getInstance().getEntranceListener();
        if (listener != null) {
           // Clears the busy flag that initView set to true.
           listener.putExtendAttr("KEY_VT_CALL_BUSY", false);
        }
        unregisterListeners();
        cancelNoAnswerTimer();
        cancelAnswerTimer();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        // Clearing the handler means later scheduleHideMenu and showPlayWindow calls skip posting.
        handler = null;
        finish();
    }

    /**
     * The location argument is ignored and "" is always sent. If the environment lookup throws,
     * null is returned.
     */
    private Camera createCamera(String channelId, String location, int useHttp) {
        ExpressRTCameraParam param = new ExpressRTCameraParam();
        param.setCameraID(channelId);
        param.setStreamType(1);
        param.setLocation("");
        param.setUseHttps(useHttp);
        try {
            // The REST token, server IP and port all come from the environment info; if the lookup
            // throws, the camera is abandoned.
            EnvironmentInfo info = CommonModuleProxy.getInstance().getEnvironmentInfo();
            param.setDpRestToken(info.getRestToken());
            param.setServerIP(info.getServerIp());
            param.setServerPort(info.getServerPort());
        } catch (BusinessException e) {
            e.printStackTrace();
            return null;
        }
        return new ExpressRTCamera(param);
    }


    @SuppressLint("SetTextI18n")
    private void checkDevice() {
        DeviceInfo deviceInfo = null;
        boolean isInValidCall = false;
        boolean isOffLine = false;
        try {
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(SipCallManager.getInstance().getUserId())) {
                isInValidCall = true;
            } else {
                Device device = DeviceFactory.getInstance().getDevice(deviceId);
                if (device == null) {
                    isInValidCall = true;
                } else {
                    deviceInfo = device.mData;
                    if (deviceInfo == null) {
                        isInValidCall = true;
                    } else {
                        isOffLine = deviceInfo.getState() == DeviceInfo.DeviceState.Offline;
                    }

                }
            }

            if (isInValidCall) {
                baseUiProxy.toast(R.string.video_talk_number_not_exist);
                finishCall();
                return;
            }
            if (isOffLine) {
                baseUiProxy.toast(R.string.common_device_offline);
                finishCall();
                return;
            }

            CallSession session = FenvoTor.getInstance().getCallSession();
            if (session != null) {
                // Without a call session, the role stays at its default of 3.
                mCallType = session.getCallRole();
            }
            SipCallManager.getInstance().setCallRole(mCallType);

        int type = deviceInfo.getType().getValue();
        nameText.setText(deviceInfo.getName());
        if (type == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()) {
            isVtoDevice = true;
        } else {
            isVtoDevice = false;
        }
        // Only the plain VTO talk type enables the second unlock button; the others dim it to 60%
        // opacity.
        unlockText1.setEnabled(isVtoDevice);
        unlockText1.setAlpha(isVtoDevice ? 1.0F : 0.6F);
        // Four door-station types show video with menu 1 and its two unlock buttons, then query
        // the video channel and dial.
        if (type == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() ||
                type == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue() ||
                type == DeviceType.DV_TYPE_DOORCTRL_EVRONEX_VTO.getValue() ||
                type == DeviceType.DV_TYPE_DOORCTRL_EVRONEX_FENCE_VTO.getValue()) {
            isDoorCall = true;
            playWindowLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            menuLayout1.setVisibility(View.VISIBLE);
            menuLayout2.setVisibility(View.GONE);

            queryChannel();
            dialOutgoing(SipCallManager.getInstance().getUserId());
        } else if (type ==DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue() ||
                type == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue() ||
                type == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()) {
            isDoorCall = false;
            playWindowLayout.setVisibility(View.INVISIBLE);
            messageText.setVisibility(View.VISIBLE);
            menuLayout1.setVisibility(View.GONE);
            menuLayout2.setVisibility(View.VISIBLE);

            dialOutgoing(SipCallManager.getInstance().getUserId());
        } else if (type == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
            isDoorCall = false;
            playWindowLayout.setVisibility(View.INVISIBLE);
            messageText.setVisibility(View.VISIBLE);
            menuLayout1.setVisibility(View.GONE);
            menuLayout2.setVisibility(View.VISIBLE);

            dialOutgoing(SipCallManager.getInstance().getUserId());
        }else if (type == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()) {
            isDoorCall = true;
            playWindowLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            menuLayout1.setVisibility(View.GONE);
            menuLayout2.setVisibility(View.VISIBLE);

            queryChannel();
            dialOutgoing(SipCallManager.getInstance().getUserId());
        }
            // Registered after dialing, so network loss or the screen turning off from this point
            // on ends the call.
            registerNetworkReceiver();
        } catch (Exception e) {
            e.printStackTrace();
            finishCall();
        }
    }
    /**
     * Wraps the parameters from createTalker in an AudioTalker. When playback is ready, the
     * callback hops to the UI thread only to check the executor, then under talkerLock on the
     * executor starts sampling and playback and routes audio off the speaker. Talk results are
     * only logged.
     */
    private void initAudioTalker() {
        audioTalker = new AudioTalker(createTalker());
        audioTalker.setListener(new LCOpenSDK_TalkerListener() {
            @Override
            public void onTalkPlayReady() {
                Log.e("EvroNexOut", "onTalkPlayReady");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (executor == null) {
                            return;
                        }
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (talkerLock) {
                                    if (audioTalker != null) {
                                        audioTalker.startSampleAudio();
                                        audioTalker.playSound();
                                        AudioRouteManager.getInstance().setSpeakerOn(EvroNexCallOutActivity.this, false);
                                    }
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onTalkResult(String error, int type) {
                Log.e("EvroNexOut", "onTalkResult error = " + error + ", type = " + type);
            }
        });
    }


    // 截图
    private void takeSnapshot() {
        // Snapshots are skipped while video is hidden, and no message is shown.
        if (playerController.isVideoHidden(0)) {
            return;
        }
        String path = MediaFileHelper.getSnapshotPath(EvroNexCallOutActivity.this);
        // A return of 0 means success. The capture overlay then shows the image loaded from a file
        // URI, the record-time overlay is hidden, and both hide after 3 seconds.
        int snapshot = playerController.snapShot(0, path, true);
        if (snapshot == 0) {
            baseUiProxy.toast(R.string.play_snapshot_success);
            if (captureLayout != null) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeLayout != null) {
                recordTimeLayout.setVisibility(View.GONE);
            }
            snapshotPath = path;
            if (captureCover != null) {
                Glide.with(this).load("file://" + path).into(this.captureCover);
            }
            scheduleHideMenu();
        } else {
            baseUiProxy.toast(R.string.play_snapshot_failed);
        }
    }

    /**
     * The user's hang-up shows the same "talk over" toast that a remote end shows.
     */
    private void hangUpByUser() {
        baseUiProxy.toast(R.string.video_talk_over);
        hangUp();
    }


    /**
     * A fresh custom view is attached to cell 0 for each recording. The first duration update is
     * sent immediately, the handler repeats it every second, and the window border turns red while
     * recording.
     */
    protected void showPlayWindow() {
        evroNexView = new EvroNexCustomView(this);
        playerController.setCustomView(0, 0, evroNexView);
        playerController.showCustomView(0, 0, null);
        Message message = new Message();
        message.what = MSG_UPDATE_TIME;
        message.obj = 0;
        if (handler != null) {
            handler.sendMessage(message);
        }
        playerController.setCellWindowBorderColor(Color.RED);
    }

    /**
     * Undoes showPlayWindow by detaching the custom views and setting the border back to blue.
     */
    protected void hidePlayWindow() {
        playerController.hideCustomView(0, 0, null);
        playerController.removeAllCustomViews(0, 0);
        playerController.setCellWindowBorderColor(Color.BLUE);
    }

    /**
     * Only a 0 result updates the UI. Example: a stop 12500 ms after recordStartTime shows that
     * duration in recordTimeText. snapshotPath becomes the video path, the thumbnail comes from
     * recordPaths[1], and the overlays hide 3 seconds later.
     */
    protected void stopRecord() {
        int record = playerController.stopRecord(0);
        if (record == 0) {
            long recordEndTime = System.currentTimeMillis();
            long duration = recordEndTime - recordStartTime;
            baseUiProxy.toast(R.string.play_record_stop);
            if (captureLayout != null) {
                captureLayout.setVisibility(View.VISIBLE);
            }
            //停止录像后要显示录像时间
            if (recordTimeLayout != null) {
                recordTimeLayout.setVisibility(View.VISIBLE);
            }
            if (recordTimeText != null) {
                String timestring = TimeFormatter.formatDuration(duration);
                recordTimeText.setText(timestring);
            }
            snapshotPath = recordPaths[0];
            if (captureCover != null) {
                Glide.with(this).load("file://" + recordPaths[1]).into(this.captureCover);
            }
            recordButton.setSelected(false);
            scheduleHideMenu();

            hidePlayWindow();
        }

    }

    /**
     * Because back does nothing, leaving requires a hang-up or one of the events that end the
     * call.
     */
    @Override
    public void onBackPressed() {
        // 禁用后退按钮
    }

    /**
     * Reads the extras, takes the local IP from the login info when there is any, and stores the
     * device number before checkDevice, which uses the views bound in initView. Any exception ends
     * the call.
     */
    @Override
    protected void initData() {
        try {

            deviceId = getIntent().getStringExtra("KEY_DEVICEID");
            if (EvroNexComponentAbilityIndex.getUserLoginInfo() != null) {
                localIp = EvroNexComponentAbilityIndex.getUserLoginInfo().getIp();
            }
            String deviceNumber = getIntent().getStringExtra("KEY_DEVICENUMBER");
            SipCallManager.getInstance().setDeviceNumber(deviceNumber);
            checkDevice();
        } catch (Exception e) {
            e.printStackTrace();
            finishCall();
        }
    }

    /**
     * Wires the buttons of both menu layouts and registers the SIP listeners, the local
     * device-change receiver and the push watcher; finishCall releases them.
     */
    @Override
    protected void initListener() {
        muteText.setOnClickListener(this);
        speakerText.setOnClickListener(this);
        hangupText.setOnClickListener(this);

        unlockText0.setOnClickListener(this);
        unlockText1.setOnClickListener(this);

        muteText2.setOnClickListener(this);
        speakerText2.setOnClickListener(this);
        hangupText2.setOnClickListener(this);

        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        captureLayout.setOnClickListener(this);

        FenvoTor.getInstance().registerSipSignalListener(sipListener);
        FenvoTor.getInstance().registerScsStatusListener(scsListener);
        broadcastaddoriginzation = new OrganizTreeBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        intentFilter.addAction("GROUP_ACTION_PUSH_ADD_DEVICE");
        intentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        intentFilter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
        intentFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");
        intentFilter.addAction("EvroNexOut");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastaddoriginzation, intentFilter);
        PushWatched.getInstance().addWatcher(pushWatcher);
    }

    /**
     * Binds the views, creates the single-window player and marks the device as busy through the
     * entrance listener; finishCall clears that mark.
     */
    @Override
    protected void initView() {
        nameText = $(R.id.txt_name);
        messageText = $(R.id.txt_message);
        timeText = $(R.id.txt_time);
        playWindow = $(R.id.playWindow);
        playWindowLayout = $(R.id.rly_playWindow);
        captureButton = $(R.id.iv_capture);
        recordButton = $(R.id.iv_record);

        muteText = $(R.id.txt_mute);
        speakerText = $(R.id.txt_speaker);
        hangupText = $(R.id.txt_hangup);
        unlockText0 = $(R.id.txt_unlock0);
        unlockText1 = $(R.id.txt_unlock1);
        menuLayout1 = $(R.id.rly_menu1);

        muteText2 = $(R.id.txt_mute2);
        speakerText2 = $(R.id.txt_speaker2);
        hangupText2 = $(R.id.txt_hangup2);
        menuLayout2 = $(R.id.rly_menu2);

        captureLayout = $(R.id.play_base_capture_layout);
        captureCover = $(R.id.play_base_capture_cover);

        recordTimeLayout = $(R.id.play_base_record_time_layout);
        recordTimeText = $(R.id.pla_base_record_time);

        playerController = new PlayController2();
        // initSingle ties the controller to this one PlayWindow, and every later call addresses it
        // as window 0.
        playerController.initSingle(this, playWindow);

        EntranceListener entranceListener = FenvoTor.getInstance().getEntranceListener();
        if (entranceListener != null) {
            entranceListener.putExtendAttr("KEY_VT_CALL_BUSY", true);
        }


    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_evronex_callout);
    }

    /**
     * The buttons of both menus map to the same handlers. The two unlock buttons pass door indexes
     * 0 and 1 and hand over their own view so it can show the opened state.
     */
    @Override
    public void onClick(View v) {
        if (v == muteText || v == muteText2) {
            toggleMute();
        } else if (v == speakerText || v == speakerText2) {
            toggleSpeaker();
        } else if (v == hangupText || v == hangupText2) {
            hangUpByUser();
        } else if (v == unlockText0) {
            openDoor(0,  unlockText0);
        } else if (v == unlockText1) {
            openDoor(1, unlockText1);
        } else if (v == captureButton) {
            takeSnapshot();
        } else if (v == recordButton) {
            toggleRecord();
        }
    }

    /**
     * Runs finishCall if the call was not already torn down.
     */
    @Override
    protected void onDestroy() {
        if (executor != null) {
            finishCall();
        }
        super.onDestroy();
    }

    /**
     * Door calls query the channel again to resume the video that onStop halted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(isDoorCall){
            queryChannel();
        }
    }

    /**
     * Door-call video stops while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(isDoorCall){
            pausePlayer();
        }
    }

    /**
     * On any device or group change broadcast, it looks up deviceId by serial code and ends the
     * call when the device is missing, has no data or is offline. The "EvroNexOut" action ends the
     * call unconditionally.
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
                // With no device id there is nothing to recheck, so the broadcast is ignored.
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }
                Device deviceBySnCode = DeviceFactory.getInstance().getDeviceBySnCode(deviceId);
                if (deviceBySnCode == null || deviceBySnCode.mData == null
                        || deviceBySnCode.mData.getState() == DeviceInfo.DeviceState.Offline) {
                    finishCall();
                }
            }else if(action.equals("EvroNexOut")){
                finishCall();
            }
        }


    }


    /**
     * When connectivity is connected and available, a door call queries its channel again; any
     * other state shows a toast and ends the call. Headset changes refresh the speaker route, and
     * the screen turning off ends the call.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean netWorkState = false;
                ConnectivityManager connManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = null;
                if (connManager != null) {
                    info = connManager.getActiveNetworkInfo();
                }
                if (info != null && NetworkInfo.State.CONNECTED == info.getState()
                        && info.isAvailable()) {
                    netWorkState = true;
                }
                if (netWorkState) {
                    if(isDoorCall){
                        queryChannel();
                    }
                } else {
                    baseUiProxy.toast(getResources().getString(R.string.common_net_error));
                    finishCall();
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                refreshAudioRoute();
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                refreshAudioRoute();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                finishCall();
            }
        }
    }

    /**
     * Requires a network, then resolves the door channel for the device and index before asking
     * for confirmation. On confirm, a progress dialog stays up until the entrance listener's
     * result reaches the UI thread. Success marks each given DoorTextView as opened, and the
     * result is also forwarded to the door-open listener when one is set. Cancel does nothing.
     */
    protected void openDoor(final int index, final DoorTextView ...doorTextViews) {
        if (!NetworkStateHelper.isNetworkAvailable(this)) {
            baseUiProxy.toast(R.string.common_network_not_available);
            return;
        }
        doorChannel = FenvoTor.getInstance().getEntranceListener().onGetDoorChannelByDeviceId(deviceId,index);
        new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage(R.string.video_talk_open_door_tips)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EntranceListener entranceListener = FenvoTor.getInstance().getEntranceListener();
                        if (entranceListener != null) {
                            baseUiProxy.showProgressDialog();
                            entranceListener.onDoorOpen(EvroNexCallOutActivity.this, doorChannel.getChannelId(), "1", new EntranceListener.DoorOpenCallback() {
                                @Override
                                public void onResult(final boolean result, String reason) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseUiProxy.dismissProgressDialog();
                                            if (result) {
                                                baseUiProxy.toast(getString(R.string.common_operation_succeeded));

                                                for (DoorTextView doorTextView: doorTextViews) {
                                                    doorTextView.onDoorOpened();
                                                }

                                            } else {
                                                baseUiProxy.toast(getString(R.string.common_operation_failed));
                                            }

                                            // The result goes to the door-open listener whether
                                            // the door opened or not.
                                            if (FenvoTor.getInstance().getDoorOpenListener() != null) {
                                                FenvoTor.getInstance().getDoorOpenListener().onDoorOpenResult(result);
                                            }
                                        }
                                    });

                                }
                            });
                        }
                    }
                }).create().show();
    }

}
