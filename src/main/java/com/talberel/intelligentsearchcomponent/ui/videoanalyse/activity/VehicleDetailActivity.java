/*
 * Shows one vehicle capture passed in the intent: its features in a two-column layout, its channel
 * and time, and its picture. Tapping the feature image previews the plate image; tapping the
 * snapshot queries recordings in a window around the capture time, with RecordQueryCallback taking
 * over the result and, if needed, the device fallback.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.business.entity.RecordInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.talberel.base.BaseActivity;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex;
import com.talberel.intelligentsearchcomponent.ui.widget.TwoColumnsLayout;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.widget.CornerImageView;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import search.DictionaryCache;
import search.RequestFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.permission.util.TimeFormatter;

import asyncbuilder.AsyncBuilder;

import photopreview.PhotoPreviewDialog;

public class VehicleDetailActivity extends BaseActivity implements View.OnClickListener {
    private TwoColumnsLayout columnLayout;
    private TextView channelText;
    private TextView timeText;
    /**
     * Package-private because RecordQueryCallback and DeviceRecordTask read its channelId; it is
     * set in initData and must be set before any record query.
     */
    VAVehicleInfo vehicleInfo;
    private CommonTitle titleBar;
    private CornerImageView carImage;
    private CornerImageView snapshotImage;
    /**
     * One transition options object is shared by both image loads.
     */
    private final DrawableTransitionOptions requestOptions = new DrawableTransitionOptions();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_vehicledetail);
    }


    @Override
    protected void initView() {
        columnLayout = (TwoColumnsLayout) findViewById(R.id.column_layout);
        channelText = (TextView) findViewById(R.id.txt_channel);
        timeText = (TextView) findViewById(R.id.txt_time);
        titleBar = (CommonTitle) findViewById(R.id.title_videoanalyse);
        carImage = (CornerImageView) findViewById(R.id.iv_carcharacteristic);
        snapshotImage = (CornerImageView) findViewById(R.id.iv_associtedsnapshots);
    }

    /**
     * 查询录像
     */
    private void queryAndPlayRecords() {
        // captureTime is in seconds, so the window spans 10 seconds either side: a capture at 5000
        // searches 4990 to 5010.
        final long captureTime = vehicleInfo.captureTime;
        baseUiProxy.showProgressDialog();
        final long startTime = captureTime - 10;
        final long endTime = captureTime + 10;
        // The platform store is searched first; the same start and end go to RecordQueryCallback
        // so a device search, if needed, covers the identical range.
        AsyncBuilder.fromTask(new AsyncBuilder.Task2<List<RecordInfo>>() {
            @Override
            public List<RecordInfo> call() throws Exception {
                return ValleNorComponentAbilityIndex.queryRecordWithoutTimeZone(vehicleInfo.channelId, RecordInfo.RecordResource.Platform, RecordInfo.RecordEventType.All,
                        startTime, endTime, RecordInfo.StreamType.All_Type);
            }
        }).execute(this, new RecordQueryCallback(this, startTime, endTime));
    }

    /**
     * initData reads the capture back from the "VehicleDetailActivity" extra, so the key here must
     * match.
     */
    public static void start(Context context, VAVehicleInfo info) {
        Intent intent = new Intent(context, VehicleDetailActivity.class);
        intent.putExtra("VehicleDetailActivity", info);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        vehicleInfo = (VAVehicleInfo) getIntent().getSerializableExtra("VehicleDetailActivity");

        // Plate, plate color name and car type name are shown as stored, while color and brand
        // codes go through DictionaryCache name maps; a code missing from a map gives a null
        // value.
        TwoColumnsLayout.FeatureItem item0 = new TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_detail_car_plate), vehicleInfo.plate, true);
        TwoColumnsLayout.FeatureItem item1 = new TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_detail_car_color),
                DictionaryCache.getInstance().getColorNamesByCode().get(vehicleInfo.vehicleColor), true);
        TwoColumnsLayout.FeatureItem item2 = new TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_detail_car_plate_color), vehicleInfo.plateColorName, true);
        TwoColumnsLayout.FeatureItem item3 = new TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_detail_car_icon),
                DictionaryCache.getInstance().getBrandNamesByCode().get(vehicleInfo.vehicleBrand), true);
        TwoColumnsLayout.FeatureItem item4 = new TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_detail_car_type), vehicleInfo.carTypeName, true);
        columnLayout.setData(Arrays.asList(item0, item1, item2, item3, item4));
        channelText.setText(vehicleInfo.channelName);
        // Capture time is scaled from seconds to milliseconds for the formatter; both image views
        // then load the same pictureUrl through RequestFactory, showing the default icon until it
        // arrives.
        timeText.setText(TimeFormatter.format(vehicleInfo.captureTime * 1000L));

        (Glide.with(this).load(RequestFactory.create(vehicleInfo.pictureUrl))
                .transition(requestOptions)
                .placeholder(R.drawable.icon_videoanalyse_default))
                .into(carImage);

        (Glide.with(this).load(RequestFactory.create(vehicleInfo.pictureUrl))
                .transition(requestOptions)
                .placeholder(R.drawable.icon_videoanalyse_default))
                .into(snapshotImage);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Only title index 0 is handled here, closing the screen.
                if (i == 0) {
                    finish();
                }
            }
        });

        carImage.setOnClickListener(this);
        snapshotImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The feature image opens the plate image preview and the snapshot starts the record
        // query; other views are ignored.
        if (v == carImage) {
            showPlateImage(vehicleInfo.plateImageUrl);
        } else if (v == snapshotImage) {
            queryAndPlayRecords();
        }
    }

    private void showPlateImage(String imgUrl) {
        // A null or empty plate image URL means there is nothing to preview, so no dialog opens.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        List<String> img = new ArrayList<>();
        img.add(imgUrl);
        PhotoPreviewDialog photoPreviewDialog = new PhotoPreviewDialog(this, img, R.style.photo_full_alpha_dialog, 0, true);
        // Images saved from the preview go under DCIM/Vehicle/ on external storage, the path
        // ending in a separator.
        photoPreviewDialog.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "DCIM" + File.separator
                + "Vehicle" + File.separator
        );
        photoPreviewDialog.show();
    }
}
