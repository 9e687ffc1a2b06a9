/*
 * Runs a face camera screen in which a JCameraView shows the preview. A captured Bitmap is saved
 * to a file on a background task, then either returned to the caller or offered in a
 * GoFaceOpeDialog, depending on fromType. The album entry requests the system storage permission,
 * then runs an in-app consent check keyed by cameraType, then an ACTION_PICK whose result loads
 * into the camera view. The switch-camera button takes a snapshot and flips it while the preview
 * restarts on a worker thread, with repeat taps debounced.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import asyncbuilder.AsyncBuilder;

import capture.JCameraListener;

import com.talberel.base.BaseFragment;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ui.face.edit.FaceEditActivity;
import com.talberel.intelligentsearchcomponent.ui.face.home.FaceHomeActivity;
import com.talberel.intelligentsearchcomponent.ui.widget.GoFaceOpeDialog;
import com.talberel.ui.dialog.PermissionCheckDialog;

import logging.AppLogger;

import imagefile.BitmapFileUtil;

import permission.PermissionRequest;

import permissionconfig.PermissionConstants;

import app.permission.util.AnimationUtil;
import app.permission.util.BitmapUtils;
import app.permission.util.EncryptedPrefs;
import app.permission.util.PermissionUtils;
import util.UriPathUtil;

public class FacePreviewFragment extends BaseFragment implements View.OnClickListener {
    private JCameraView cameraView;

    /**
     * Last saved capture path, read when a dialog item is clicked, so each item always sends the
     * most recent capture.
     */
    private String facePicLocalPath;
    private GoFaceOpeDialog faceOpeDialog;
    /**
     * Static, so every instance shares it, and initData overwrites it only when arguments exist. 0
     * returns the capture as the activity result; any other value opens the operation dialog.
     */
    private static int fromType;
    /**
     * Selects the consent text and preference key in checkStoragePermissionAndPick: 1, 2, or
     * anything else.
     */
    private int cameraType;
    private View actionBarView;

    private ImageView faceTipImageView;
    private View faceTipLayout;
    private ImageView snapImageView;

    /**
     * Time in milliseconds of the last accepted switch-camera tap; the starting 0 lets the first
     * tap through.
     */
    private long lastClickTime = 0;

    /**
     * Acts only when the dialog exists and is visible, so calling it before the first capture or
     * twice does nothing.
     */
    private void dismissFaceOpeDialog() {
        if(null != faceOpeDialog && faceOpeDialog.isVisible()){
            faceOpeDialog.dismiss();
        }
    }

    /**
     * Stores only fromType, so with this Bundle alone CAMERA_TYPE reads 0 and CAMERA_SHOW_ALBUM
     * reads false.
     */
    public static FacePreviewFragment newInstance(int from) {
        FacePreviewFragment fragment = new FacePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType" , from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_face_preview, container, false);
        actionBarView = rootView.findViewById(R.id.rl_action_bar);
        cameraView = rootView.findViewById(R.id.video_capture);
        faceTipLayout = rootView.findViewById(R.id.fl_face_tip);
        faceTipImageView = rootView.findViewById(R.id.iv_face_tip);
        snapImageView =  rootView.findViewById(R.id.img_camera_snap);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing key reads false, which hides the album entry.
            boolean showAlbum = arguments.getBoolean("CAMERA_SHOW_ALBUM");
            if (!showAlbum) {
                rootView.findViewById(R.id.tv_photo).setVisibility(View.GONE);
            }
        }

        // All three views share this fragment's onClick, which dispatches on view id.
        rootView.findViewById(R.id.iv_back_finish).setOnClickListener(this);
        rootView.findViewById(R.id.tv_photo).setOnClickListener(this);
        rootView.findViewById(R.id.iv_switch_camera).setOnClickListener( this);
        return rootView;
    }

    @Override
    protected void initListener() {
        cameraView.setJCameraListener(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                AppLogger.log("devlog","captureSuccess bitmap:"+bitmap);
                // Dismissed in both onSuccess and onError, so either outcome closes it.
                baseUiProxy.showProgressDialog();
                AsyncBuilder.create(new AsyncBuilder.Task2<String>(){

                    @Override
                    public String call() throws Exception {
                        return BitmapFileUtil.saveBitmap(getActivity(), "AcmeCropPic", bitmap);
                    }
                }).subscribe(FacePreviewFragment.this, new AsyncBuilder.ResultListener<String>() {
                    @Override
                    public void onSuccess(String path) {
                        facePicLocalPath = path;
                        AppLogger.log("devlog","captureSuccess mFacePicLocalPath:"+facePicLocalPath);
                        // With 0 the file path goes back as a URI and the screen closes; with, for
                        // example, 2 the screen stays open and shows the dialog.
                        if (fromType == 0) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(facePicLocalPath));
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }else{
                            showFaceOpeDialog();
                        }
                        baseUiProxy.dismissProgressDialog();
                    }

                    @Override
                    public void onError(BusinessException e) {
                        baseUiProxy.toast(R.string.common_operation_failed);
                        baseUiProxy.dismissProgressDialog();
                        AppLogger.log("devlog","captureSuccess e:"+e);
                    }
                });
            }

            @Override
            public void onCancel() {
                // Restores the action bar that onLoadFinished hid.
                actionBarView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinished() {
                // Closes the progress dialog opened in handlePickedPhoto and hides the action bar
                // while the loaded image is shown.
                baseUiProxy.dismissProgressDialog();
                actionBarView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments, fromType keeps its shared static value and cameraType stays 0.
        if (getArguments() == null) {
            return;
        }
        fromType = getArguments().getInt("fromType" , 0);
        cameraType =  getArguments().getInt("CAMERA_TYPE", 0);

    }

    /**
     * Re-running the full check re-reads the preference, so the album opens only if the key now
     * reads true; otherwise the consent dialog appears again.
     */
    private void onStoragePermissionResult(boolean isGranted){
        if(isGranted){
            checkStoragePermissionAndPick();
        }
    }

    /**
     * Used for request code 1002: the picked URI goes straight back as RESULT_OK and the activity
     * finishes without loading it here.
     */
    private void returnPickedImage(Uri imageUri){
        Intent intent = new Intent();
        intent.setData(imageUri);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Used for request code 1001: the URI is resolved to a file path and loaded into the camera
     * view. A null or blank path does nothing, and onLoadFinished closes the progress dialog
     * opened here.
     */
    private void handlePickedPhoto(Uri imageUri){
        String imagePath = UriPathUtil.getPath(getContext(), imageUri);
        if(null != imagePath && imagePath.trim().length() != 0){
            AppLogger.log("devlog","onPickPhotoResult imagePath:"+imagePath);
            baseUiProxy.showProgressDialog();
            cameraView.loadImage(imagePath);
        }
    }

    private void openAlbum(){
        Intent intent = new Intent(
                Intent.ACTION_PICK);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1001 routes the pick to handlePickedPhoto in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    protected void checkStoragePermissionAndPick() {
        String title;
        String description;
        String permissionKey;
        // cameraType 1 uses the face shot texts, 2 the face deploy texts, and any other value,
        // including the default 0, the scan texts; each has its own preference key.
        if (cameraType == 1) {
            title = getString(R.string.setting_permit_face_shot_permission_storage);
            description = getString(R.string.setting_permit_storage_face_shot_des);
            permissionKey = "PERMISSION_SEARCH_STORAGE";
        } else if (cameraType == 2) {
            title = getString(R.string.setting_permit_face_deploy_permission_storage);
            description = getString(R.string.setting_permit_storage_face_deploy_des);
            permissionKey = "PERMISSION_FACE_EDIT_STORAGE";
        } else {
            title = getString(R.string.setting_permit_scan_storage);
            description = getString(R.string.setting_permit_storage_scan_des);
            permissionKey = "PERMISSION_SCAN_STORAGE";
        }
        // A key never stored reads true, so the album opens at once until the preference is set
        // false.
        boolean permitted = EncryptedPrefs.getInstance(requireContext()).getBoolean(permissionKey, true);
        if (permitted) {
            openAlbum();
        } else {
            // The dialog receives the same key, and its outcome comes back through
            // onStoragePermissionResult.
            PermissionCheckDialog dialog = PermissionCheckDialog.newInstance(title, description, R.mipmap.manage_position_l, permissionKey);
            dialog.setOnResultListener((granted) -> {
                onStoragePermissionResult(granted);
            });
            dialog.show(this.getChildFragmentManager(), "AlbumPermissionDialog");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, and only request codes 1001 and 1002 are acted on.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 1001){
                Uri imageUri = data.getData();
                handlePickedPhoto(imageUri);
            }else if(requestCode == 1002){
                Uri imageUri = data.getData();
                returnPickedImage(imageUri);
            }
        }
    }

    /**
     * Treats a tap within 2000 ms of the last accepted tap as a repeat. lastClickTime moves only
     * on accepted taps, so with taps at t, t+1500 and t+2500 the second is ignored and the third
     * passes.
     */
    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        if (diff < 2000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_back_finish){
            requireActivity().finish();
        }else if(id == R.id.tv_photo){
            // The runtime storage permission comes first, and only on grant does the in-app
            // consent check run; onResult is left empty.
            PermissionRequest permissionRequest = new PermissionRequest(new PermissionRequest.PermissionCallback() {
                @Override
                public void onGranted() {
                    checkStoragePermissionAndPick();
                }

                @Override
                public void onDenied() {
                    baseUiProxy.toast(R.string.common_no_storage_permission);
                }

                @Override
                public void onResult(boolean result) {
                }
            });
            permissionRequest.request(this.getContext(), PermissionUtils.getStoragePermissions(), PermissionConstants.STORAGE, this.getString(R.string.common_function_storage));
        }else if(id == R.id.iv_switch_camera){
            if(isDoubleClick()){
                return;
            }
            // Switching is driven by a snapshot: the frame delivered here covers the screen while
            // the preview restarts.
            cameraView.setCaptureCallback(new CameraController.SnapshotCallback() {
                @Override
                public void onSnapshot(Bitmap bitmap, boolean isVertical) {
                    cameraView.setVisibility(View.INVISIBLE);
                    // With a null bitmap the snapshot view is left unchanged, but the flip still
                    // runs, so the preview still restarts.
                    if(null != bitmap){
                        snapImageView.setImageBitmap(BitmapUtils.prepareSnapshot(getActivity() , bitmap));
                        snapImageView.setVisibility(View.VISIBLE);
                        actionBarView.setVisibility(View.INVISIBLE);
                    }
                    AnimationUtil.startFlip(snapImageView, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Hides the camera view and runs startPreview on a new thread, keeping
                            // that call off the main thread while the flip animates.
                            cameraView.setVisibility(View.GONE);
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    cameraView.startPreview();
                                }
                            }.start();
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            snapImageView.setVisibility(View.GONE);
                            // The camera view and action bar come back 200 ms after the flip ends,
                            // posted through the snapshot view.
                            snapImageView.postDelayed(() -> {
                                cameraView.setVisibility(View.VISIBLE);
                                actionBarView.setVisibility(View.VISIBLE);
                            }, 200);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        }
    }

    /**
     * The dialog and its listener are created once and reused for later captures.
     * setCancelable(false) on each show stops back or outside taps from closing it.
     */
    private void showFaceOpeDialog(){
        if(null == faceOpeDialog){
            faceOpeDialog = new GoFaceOpeDialog();
            faceOpeDialog.setOnItemClickListener((viewId) -> {
                // Every item first hides the face tip and restores the action bar.
                faceTipLayout.setVisibility(View.INVISIBLE);
                actionBarView.setVisibility(View.VISIBLE);
                // Only close restarts the preview and dismisses the dialog; the other items start
                // an activity with the saved path and leave the dialog showing.
                if(viewId == R.id.iv_close){
                    cameraView.startPreview();
                    dismissFaceOpeDialog();
                } else if (viewId == R.id.tv_register_face) {
                    Intent intent = new Intent(FacePreviewFragment.this.getContext(), FaceEditActivity.class);
                    intent.putExtra("intent_key_go_person_info_type", 1);
                    intent.putExtra("pic_url_key", facePicLocalPath);
                    startActivity(intent);
                } else if (viewId == R.id.tv_db_face) {
                    Intent intent = new Intent(FacePreviewFragment.this.getContext(), FaceHomeActivity.class);
                    intent.putExtra("face_check_db_type", 1);
                    intent.putExtra("pic_url_key", facePicLocalPath);
                    startActivity(intent);
                } else if (viewId == R.id.tv_db_snap) {
                    Intent intent = new Intent(FacePreviewFragment.this.getContext(), FaceHomeActivity.class);
                    intent.putExtra("face_check_db_type", 4);
                    intent.putExtra("pic_url_key", facePicLocalPath);
                    intent.putExtra("intent_key_go_person_info_type", 1);
                    startActivity(intent);
                }
            });
        }


        faceOpeDialog.setCancelable(false);
        faceOpeDialog.show(getFragmentManager(), getClass().getName());

    }
}
