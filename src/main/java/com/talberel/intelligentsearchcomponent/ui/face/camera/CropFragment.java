/*
 * Shows an image in a JCropView and returns the captured result as a saved file. newInstance puts
 * the URI into the arguments, and initData resolves it to a path and loads it behind a progress
 * dialog that onLoadFinished closes. When the view reports a captured Bitmap, a background task
 * saves it, and the path becomes the RESULT_OK data before the activity finishes. Cancel just
 * finishes.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import asyncbuilder.AsyncBuilder;

import capture.JCameraListener;

import com.talberel.base.BaseFragment;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;

import util.UriPathUtil;

import logging.AppLogger;

import imagefile.BitmapFileUtil;

public class CropFragment extends BaseFragment {
    //传递进来的地址
    static final String PARAM_KEY_IMAGE_URI = "image_uri";
    private JCropView cropView;

    /**
     * Set only after a successful save; the same value is parsed into the result URI.
     */
    private String facePicLocalPath;

    /**
     * A null URI leaves the fragment without arguments, so initData loads nothing and the crop
     * view stays empty.
     */
    public static CropFragment newInstance(Uri imageUri) {
        CropFragment fragment = new CropFragment();
        if(null != imageUri){
            Bundle bundle = new Bundle();
            bundle.putParcelable(PARAM_KEY_IMAGE_URI , imageUri);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_crop, container, false);
        cropView = rootView.findViewById(R.id.video_capture);
        return rootView;
    }

    @Override
    protected void initListener() {
        cropView.setJCameraListener(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                AppLogger.log("devlog","captureSuccess bitmap:"+bitmap);
                // Dismissed in both onSuccess and onError, so either outcome closes it.
                baseUiProxy.showProgressDialog();
                AsyncBuilder.create(new AsyncBuilder.Task2<String>(){

                    @Override
                    public String call() throws Exception {
                        return BitmapFileUtil.saveBitmap(requireContext(), "AcmePic", bitmap);
                    }
                }).subscribe(CropFragment.this, new AsyncBuilder.ResultListener<String>() {
                    @Override
                    public void onSuccess(String path) {
                        facePicLocalPath = path;
                        AppLogger.log("devlog","captureSuccess mFacePicLocalPath:"+facePicLocalPath);
                        Intent intent = new Intent();
                        // The saved file path is parsed directly as the result URI, so the
                        // receiver reads back a path string.
                        intent.setData(Uri.parse(facePicLocalPath));
                        requireActivity().setResult(Activity.RESULT_OK, intent);
                        requireActivity().finish();

                        // Runs after finish has been requested, because finish does not stop the
                        // rest of this callback.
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
                // Ends the activity without calling setResult, so the caller gets the default
                // cancelled result.
                requireActivity().finish();
            }

            @Override
            public void onLoadFinished() {
                baseUiProxy.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = this.getArguments();
        if (null != arguments) {
            Parcelable parcelable = arguments.getParcelable(PARAM_KEY_IMAGE_URI);
            // Any value under the key that is not a Uri is ignored.
            if (parcelable instanceof Uri) {
                loadPickedImage((Uri) parcelable);
            }

        }
    }

    private void loadPickedImage(Uri imageUri){
        String imagePath = UriPathUtil.getPath(requireActivity(), imageUri);
        // A null or blank path skips loading and opens no progress dialog.
        if(null != imagePath && imagePath.trim().length() != 0){
            AppLogger.log("devlog","onPickPhotoResult imagePath:"+imagePath);
            baseUiProxy.showProgressDialog();
            cropView.loadImage(imagePath);
        }
    }
}
