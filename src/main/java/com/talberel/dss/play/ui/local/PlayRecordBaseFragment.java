package com.talberel.dss.play.ui.local;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.talberel.base.BaseFragment;
import com.talberel.dss.play.R;

import app.permission.util.TimeFormatter;
import app.play.PlayManager;

/**
 * 录像播放页面基类：单窗口播放器、播放/暂停、声音、进度条与起止时间，竖屏与横屏的功能按钮。
 * 本地文件（Key_Local_Video_Path）显示导出与删除，平台录像显示录像与倒放；子类创建要播放的 Camera。
 * The subclasses read a few states under two names (audioButton / soundButton, pendingSeek / needSeek,
 * seekPosition / seekTime, isDragging / isSeeking, startPlay / playCamera): both names are kept in step here.
 */
public abstract class PlayRecordBaseFragment extends BaseFragment implements View.OnClickListener {
    /** 0 idle, 1 playing, 2 paused, 3 stopped. */
    protected int playState;
    protected PlayManager playManager = new PlayManager();
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The range played, in seconds (records: device time; files: from the file's first second). */
    protected long startTime, endTime;
    /** Where a file's seconds start (dav: its first time stamp; mp4: 0). */
    protected long timeOffset;
    protected boolean isBackPlay;
    protected boolean pendingSeek, needSeek;
    protected long seekPosition, seekTime;
    protected boolean isDragging, isSeeking;
    /** Files left to play; the page closes when none is left. */
    protected int fileTotal = 1;

    protected PlayWindow playWindow;
    protected ImageView coverImage;
    protected TextView currentTimeView, endTimeView;
    protected SeekBar seekBar;
    protected View playButton, audioButton, soundButton, controlMenu;
    protected View talkButton, ptzButton, horizontalTalkButton, horizontalPtzButton;
    protected View verticalPrevButton, verticalNextButton, horPrevButton, horNextButton;
    protected View verticalRecordButton, horRecordButton, verticalBackPlayButton, horBackPlayButton;
    private Camera camera;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_play_record, container, false);
        playWindow = view.findViewById(R.id.play_local_window);
        coverImage = view.findViewById(R.id.img_play_cover);
        currentTimeView = view.findViewById(R.id.tx_start_time);
        endTimeView = view.findViewById(R.id.tx_end_time);
        seekBar = view.findViewById(R.id.seek_bar);
        playButton = view.findViewById(R.id.btn_play);
        audioButton = soundButton = view.findViewById(R.id.btn_vertical_control_sound);
        controlMenu = view.findViewById(R.id.layout_local_vertical_control);
        talkButton = view.findViewById(R.id.btn_vertical_control_talk);
        ptzButton = view.findViewById(R.id.btn_vertical_control_ptz);
        horizontalTalkButton = view.findViewById(R.id.btn_horizontal_control_talk);
        horizontalPtzButton = view.findViewById(R.id.btn_horizontal_control_ptz);
        verticalPrevButton = view.findViewById(R.id.btn_vertical_prev);
        verticalNextButton = view.findViewById(R.id.btn_vertical_next);
        horPrevButton = view.findViewById(R.id.btn_hor_prev);
        horNextButton = view.findViewById(R.id.btn_hor_next);
        verticalRecordButton = view.findViewById(R.id.btn_vertical_record);
        horRecordButton = view.findViewById(R.id.btn_hor_record);
        verticalBackPlayButton = view.findViewById(R.id.btn_vertical_back_play);
        horBackPlayButton = view.findViewById(R.id.btn_hor_back_play);

        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        view.findViewById(R.id.layout_local_horizontal_control).setVisibility(landscape ? View.VISIBLE : View.GONE);
        controlMenu.setVisibility(landscape ? View.GONE : View.VISIBLE);
        // A local file can be exported or deleted; a platform record can be recorded or played backward.
        boolean localFile = requireActivity().getIntent().hasExtra("Key_Local_Video_Path");
        int[] fileButtons = {R.id.btn_vertical_control_export, R.id.btn_vertical_control_delete,
                R.id.btn_horizontal_control_export, R.id.btn_horizontal_control_delete};
        for (int id : fileButtons) {
            view.findViewById(id).setVisibility(localFile ? View.VISIBLE : View.GONE);
        }
        for (View button : new View[]{verticalRecordButton, horRecordButton, verticalBackPlayButton, horBackPlayButton}) {
            button.setVisibility(localFile ? View.GONE : View.VISIBLE);
        }
        playManager.attachWindow(requireActivity(), playWindow);
        registerPlayListener();
        registerStatusListener();
        return view;
    }

    @Override
    protected void initData() {
        refreshPlayState();
    }

    @Override
    protected void initListener() {
        int[] buttons = {R.id.btn_local_back, R.id.btn_play, R.id.btn_vertical_control_sound, R.id.btn_horizontal_control_sound,
                R.id.btn_vertical_control_export, R.id.btn_vertical_control_delete, R.id.btn_horizontal_control_export,
                R.id.btn_horizontal_control_delete, R.id.btn_vertical_record, R.id.btn_hor_record,
                R.id.btn_vertical_back_play, R.id.btn_hor_back_play};
        for (int id : buttons) {
            requireView().findViewById(id).setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                isDragging = isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                isDragging = isSeeking = false;
                seekTo(bar.getProgress());
            }
        });
    }

    /** Registers the subclass's play listener with the player (local files). */
    void registerPlayListener() {
    }

    /** Registers the subclass's play listener with the player (platform records). */
    void registerStatusListener() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_local_back) {
            requireActivity().finish();
        } else if (id == R.id.btn_play) {
            if (playState == 1) {
                pausePlay();
            } else if (playState == 2) {
                resumePlay();
            } else if (camera != null) {
                startPlay(camera);
            }
        } else if (id == R.id.btn_vertical_control_sound || id == R.id.btn_horizontal_control_sound) {
            boolean open = !soundButton.isSelected();
            soundButton.setSelected(open);
            if (open) {
                openAudio(0);
            } else {
                playManager.stopAudio(0);
            }
        }
    }

    /** Plays the camera in the single window from its start. */
    protected void startPlay(Camera camera) {
        this.camera = camera;
        playManager.bindCamera(0, camera);
        playManager.replay(0);
    }

    protected void playCamera(Camera camera) {
        startPlay(camera);
    }

    protected void pausePlay() {
        playManager.setPause(0, true);
        playState = 2;
        refreshPlayState();
    }

    protected void resumePlay() {
        playManager.setPause(0, false);
        playState = 1;
        refreshPlayState();
    }

    protected void openAudio(int index) {
        playManager.playAudio(index);
    }

    /** Seeks to a position of the seek bar; before the stream has played it is kept until it does. */
    protected void seekTo(long position) {
        if (playManager.isStreamReady(0)) {
            playManager.seekTo(0, startTime + timeOffset + position);
        } else {
            pendingSeek = needSeek = true;
            seekPosition = seekTime = position;
        }
    }

    protected void onPlayStarted() {
        playState = 1;
        coverImage.setVisibility(View.GONE);
        refreshPlayState();
    }

    protected void onPlayStopped() {
        playState = 3;
        refreshPlayState();
    }

    protected void refreshPlayState() {
        playButton.setSelected(playState == 1);
    }

    /** The file's range in seconds: the seek bar spans it and the labels show its ends. */
    protected void setTimeRange(long start, long end) {
        timeOffset = start;
        seekBar.setMax((int) (end - start));
        setCurrentTime(start);
        endTimeView.setText(formatTime(end));
    }

    protected void setCurrentTime(long time) {
        currentTimeView.setText(formatTime(time));
    }

    /** Back to the start of the ended file, ready to be played again. */
    protected void resetPlayback(String filePath, long timeOffset) {
        seekBar.setProgress(0);
        setCurrentTime(timeOffset);
    }

    protected void updatePlayInfo(String info, long time) {
        seekBar.setProgress(0);
        currentTimeView.setText(TimeFormatter.formatDateTime(time * 1000L));
    }

    /** After a file was removed: the page closes, with a result, when no file is left. */
    protected void updateFileList() {
        if (fileTotal <= 0) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }

    /** A time stamp (seconds) as a date and time, a file's own seconds as a duration. */
    private String formatTime(long seconds) {
        return timeOffset > 0 ? TimeFormatter.formatDateTime(seconds * 1000L) : TimeFormatter.formatDuration(seconds * 1000L);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        playManager.releaseAll();
        super.onDestroy();
    }
}
