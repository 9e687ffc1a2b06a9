/*
 * Plays one local recorded video file, of dav or mp4 type, in the playback screen and lets the
 * user export or delete it. initData reads the path from the host activity's intent, builds a
 * FileCamera and starts playback one second later. Player callbacks arrive through
 * playStatusListener, which posts its UI updates to the UI thread, sets the time range, rewinds at
 * the end of the file and applies a pending seek. Export and delete share one route: onClick
 * stores actionType, storage permission is requested, an in-app storage switch is checked, and a
 * confirm dialog runs performFileAction, which reads the stored actionType.
 */
package com.talberel.dss.play.ui.local;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.bumptech.glide.Glide;
import com.talberel.dss.play.R;
import com.talberel.ui.dialog.CommonDialog;
import com.talberel.ui.dialog.PermissionCheckDialog;

import permissionconfig.PermissionConstants;
import logging.AppLogger;
import permission.PermissionRequest;
import app.play.PlayStatusListener;
import app.permission.util.EncryptedPrefs;
import app.permission.util.FileUtils;
import app.permission.util.PermissionUtils;

import java.io.File;
import java.io.IOException;

public class PlayRecordLocalFragment extends PlayRecordBaseFragment {
    private String filePath;
    private FileCamera fileCamera;
    // actionType为具体使用：0为导出 1为删除
    private int actionType;
    private CommonDialog dialog;
    private static final String TAG = "118557 " + PlayRecordLocalFragment.class.getName();

    /**
     * Registered with the play manager in registerPlayListener.
     */
    private PlayStatusListener playStatusListener = new PlayStatusListener() {
        @Override
        public void onFileTime(int index, long startTime, long endTime) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long startTimeValue = startTime;
                    long endTimeValue = endTime;

                    // A non-positive range for an mp4 file falls back to the file's metadata
                    // duration, turned from milliseconds to seconds: 125400 ms gives a range of 0
                    // to 125.
                    if (endTime - startTime <= 0 && filePath.endsWith("mp4")) {
                        // mp4 文件未返回有效时间段时，根据视频时长计算
                        long durationMs = getVideoDurationMs(filePath);
                        startTimeValue = 0L;
                        endTimeValue = durationMs / 1000;
                    }

                    setTimeRange(startTimeValue, endTimeValue);
                    AppLogger.info(TAG, "playStatusonFileTimestartTime-- " + " " + startTimeValue + "EndTime-- " + " " + endTimeValue);
                }
            });
        }

        @Override
        public void onPlayStatus(int index, PlayStatusType type, int errCode) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == null) {
                        return;
                    }
                    switch (type) {
                        case ePlayEnd:
                        case ePlayOver:
                            // After stopping, the player at index 0 is reset and playback is
                            // rebuilt with the same path and offset, so the file can be played
                            // again from the start.
                            playState = 3;
                            onPlayStopped();

                            playManager.reset(0);
                            resetPlayback(filePath, timeOffset);

                            baseUiProxy.toast(R.string.play_local_file_end);
                            break;
                        case eStreamPlayed:
                            playManager.setPause(0, false);
                            // 音频按钮处于打开状态时，重新打开音频
                            if (audioButton.isEnabled() && audioButton.isSelected()) {
                                openAudio(0);
                            }

                            // onPlayStarted runs only when no seek is pending; otherwise the
                            // stored position is applied first and the flag is cleared.
                            if (pendingSeek) {
                                // 有待执行的跳转时，先跳转到记录的位置
                                seekTo(seekPosition);
                                pendingSeek = false;
                            } else {
                                onPlayStarted();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void onTime(int i, long l) {

        }

        @Override
        public void onProgress(int index, long start, long end) {
            super.onProgress(index, start, end);

            // For dav files the start value is made relative by subtracting timeOffset, and
            // updateProgress adds it back for the shown time: start 1000 with offset 900 puts the
            // seek bar at 100 and shows 1000.
            int currentTime = (int) start;
            if (filePath.endsWith("dav")) {
                currentTime -= timeOffset;
            }

            final int position = currentTime;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateProgress(position);
                }
            });
        }
    };

    /**
     * Returns the container's duration in milliseconds, or 0 when the metadata has no duration or
     * it does not parse, because parseLong fails on null or bad text and the exception is caught.
     */
    public long getVideoDurationMs(String localPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(localPath);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            return Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // 获取intent中传入的参数
        Intent intent = getActivity().getIntent();
        // A missing or empty path shows an error and disables the controls, then returns before
        // any camera is built, so fileCamera stays null.
        filePath = intent.getStringExtra("Key_Local_Video_Path");
        if (TextUtils.isEmpty(filePath)) {
            baseUiProxy.toast(R.string.play_local_file_error);

            // 禁用文件控制按钮菜单
            playButton.setEnabled(false);
            seekBar.setEnabled(false);
            controlMenu.setEnabled(false);
            return;
        }

        prepareFileCamera();
        scheduleCameraSetup();
    }

    private void prepareFileCamera() {
        if (!TextUtils.isEmpty(filePath)) {
            // The cover is the same path with a trailing ".dav" swapped for ".jpg", so "/v/a.dav"
            // loads "/v/a.jpg"; any other path, such as an mp4, is passed unchanged.
            Glide.with(this)
                    .load(filePath.replaceAll("\\.dav$", ".jpg"))
                    .into(coverImage);
        }

        FileCameraParam cameraParam = new FileCameraParam();
        cameraParam.setFilePath(filePath);
        // File type 0 is chosen when "dav" appears anywhere in the path, and 1 otherwise.
        cameraParam.setFileType(!filePath.contains("dav") ? 1 : 0);

        fileCamera = new FileCamera(cameraParam);
        // 本地文件放开图片校验
        fileCamera.setEnableLargePicAdjustment(true);
    }

    private void scheduleCameraSetup() {
        // Playback starts 1000 ms later through a post on coverImage, using the fileCamera built
        // just before.
        coverImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay(fileCamera);
            }
        }, 1000);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = super.initView(inflater, container);

        hideControls();

        return view;
    }

    private void hideControls() {
        talkButton.setVisibility(View.GONE);
        ptzButton.setVisibility(View.GONE);
        horizontalTalkButton.setVisibility(View.GONE);
        horizontalPtzButton.setVisibility(View.GONE);
    }


    @Override
    void registerPlayListener() {
        playManager.setPlayListener(playStatusListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // actionType is stored in the field as well as passed on, because performFileAction reads
        // the field when the dialog is confirmed: 0 for export, 1 for delete.
        if (v.getId() == R.id.btn_horizontal_control_export ||
                v.getId() == R.id.btn_vertical_control_export) {
            actionType = 0;
            requestStoragePermission(actionType);
        } else if (v.getId() == R.id.btn_horizontal_control_delete ||
                v.getId() == R.id.btn_vertical_control_delete) {
            actionType = 1;
            requestStoragePermission(actionType);
        }
    }

    private void updateProgress(int position) {
        // 存在记录的跳转位置且与当前进度不一致时，忽略本次进度并清除记录
        if (seekPosition > 0 && Math.abs(seekPosition - position) > 0) {
            seekPosition = 0;
            return;
        }

        setCurrentTime(position + timeOffset);
        if (!isDragging) {
            // The seek bar is not moved while the user is dragging it, but the time text still
            // updates.
            seekBar.setProgress(position);
        }
    }

    /**
     * 显示功能选择的对话框
     */
    private void showActionDialog(int actionType) {
        String title = "";
        if (actionType == 0) {
            title = getString(R.string.play_file_export_title);
        } else if (actionType == 1) {
            title = getString(R.string.play_file_delete_title);
        }

        // One dialog is built and reused; later calls only change its title. Its confirm button
        // does not capture the title's action, so the action comes from the actionType field.
        if (dialog == null) {
            dialog = new CommonDialog();
            dialog.setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performFileAction();
                        }
                    });
        }
        dialog.setTitle(title);
        dialog.show(getFragmentManager(), getClass().getName());
    }

    private void performFileAction() {
        File file = new File(filePath);

        if (actionType == 0) {
            // 将文件拷贝到导出目录下
            String path = FileUtils.exportDir;
            // The target is exportDir joined directly to the file name, so exportDir must end with
            // a path separator. The cancel callback always returns false, so the copy is never
            // cancelled.
            FileUtils.copyFile(file, new File(path + file.getName()),
                    new FileUtils.FileCopyCallback() {
                        @Override
                        public boolean isCancelled() {
                            return false;
                        }
                    });
            baseUiProxy.toast(R.string.common_local_export_finish);

            // 将相册索引扫描下
            MediaScannerConnection.scanFile(getContext(),
                    new String[]{path + file.getName()}, null, null);
        } else if (actionType == 1) {
            if (file.exists()) {
                file.delete();
            }

            // 对同名的图片文件也同时进行一次删除
            int index = filePath.lastIndexOf(".");
            // index > 0 skips paths with no dot (index -1) and a dot in the first character;
            // "/v/a.mp4" becomes "/v/a.jpg".
            if (index > 0 && index < filePath.length()) {
                String picPath = filePath.substring(0, index);
                picPath += ".jpg";
                File picture = new File(picPath);
                if (picture.exists()) {
                    picture.delete();
                }
            }

            // fileTotal and updateFileList come from the base fragment; the count drops by one
            // even if the file was already gone.
            fileTotal--;
            updateFileList();
        }
    }

    /**
     * 申请存储读写权限
     */
    private void requestStoragePermission(final int actionType) {
        // The system permission prompt comes first; only a grant goes on to the in-app storage
        // switch, and a denial just shows a toast.
        PermissionRequest permission = new PermissionRequest(new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted() {
                checkStoragePermission(actionType);
            }

            @Override
            public void onDenied() {
                baseUiProxy.toast(R.string.common_no_storage_permission);
            }

            @Override
            public void onFinished(boolean b) {

            }
        });
        permission.request(getContext(), PermissionUtils.getStoragePermissions(),
                PermissionConstants.STORAGE, getString(R.string.common_function_storage));
    }

    protected void checkStoragePermission(final int actionType) {
        // The in-app switch "PERMISSION_FILE_STORAGE" counts as on when it was never saved. When
        // it is off, a PermissionCheckDialog for the same key is shown, and its result decides
        // whether the action dialog opens.
        boolean isEnable = EncryptedPrefs.getInstance(requireActivity()).getBoolean("PERMISSION_FILE_STORAGE", true);
        if (isEnable) {
            showActionDialog(actionType);
        } else {
            PermissionCheckDialog dialog = PermissionCheckDialog.newInstance(getString(R.string.setting_permit_local_storage),
                    getString(R.string.setting_permit_storage_file_des), R.mipmap.manage_storage_l,
                    "PERMISSION_FILE_STORAGE");
            dialog.setOnPermissionResultListener(state -> onStoragePermissionResult(actionType, state));
            dialog.show(requireActivity().getSupportFragmentManager(), "FilePermissionDialog");
        }

    }

    private void onStoragePermissionResult(final int actionType, boolean result) {
        // A false result ends the flow without a message.
        if (result) {
            showActionDialog(actionType);
        }
    }
}
