/*
 * Shows one captured person: attribute rows, channel name, capture time and three images. start
 * puts the VAHumanInfo into the Intent, and initData reads it back. initData maps each numeric
 * attribute code to a label and an icon, and hides the row when no branch matches the code.
 * Tapping the body or face image opens a full-screen preview of that URL. Tapping the scene image
 * searches platform records around the capture time, and RecordLoadCallback handles the result.
 * When that result is empty, RecordLoadCallback can fall back to a device-record query through
 * RecordQueryTask and RecordResultCallback. Those classes read humanInfo from this activity, so it
 * must be set in initData before any click is handled.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import asyncbuilder.AsyncBuilder;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.bumptech.glide.Glide;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.widget.CornerImageView;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photopreview.PhotoPreviewDialog;

import search.RequestFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.permission.util.TimeFormatter;

/**
 * Handles clicks for its own three image views, and onClick tells them apart by object identity.
 */
public class PeopleDetailActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitle titleBar;
    private CornerImageView peopleImage;
    private CornerImageView faceImage;
    private CornerImageView snapshotImage;

    private TextView coatText;
    private TextView trousersText;
    private TextView hatText;
    private TextView bagText;
    private TextView ageText;
    private TextView genderText;
    private TextView emotionText;
    private TextView glassesText;

    private TextView channelText;
    private TextView timeText;

    /**
     * One default transition options object, shared by all three Glide loads.
     */
    private final DrawableTransitionOptions placeholder = new DrawableTransitionOptions();
    /**
     * Package-visible so that RecordLoadCallback and RecordQueryTask can read its channelId. It is
     * assigned in initData.
     */
    VAHumanInfo humanInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_peopledetail);
    }


    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_videoanalyse);
        channelText = (TextView) findViewById(R.id.txt_channel);
        timeText = (TextView) findViewById(R.id.txt_time);
        peopleImage = (CornerImageView) findViewById(R.id.iv_peoplecharacteristic);
        faceImage = (CornerImageView) findViewById(R.id.iv_facecharacteristic);
        snapshotImage = (CornerImageView) findViewById(R.id.iv_associtedsnapshots);

        coatText = (TextView) findViewById(R.id.txt_coat);
        trousersText = (TextView) findViewById(R.id.txt_trousers);
        hatText = (TextView) findViewById(R.id.txt_hat);
        bagText = (TextView) findViewById(R.id.txt_bag);
        ageText = (TextView) findViewById(R.id.txt_age);
        genderText = (TextView) findViewById(R.id.txt_sex);
        emotionText = (TextView) findViewById(R.id.txt_emotion);
        glassesText = (TextView) findViewById(R.id.txt_glasses);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Only title button 0 is handled, and it closes the screen.
                if (i == 0) {
                    PeopleDetailActivity.this.finish();
                }
            }
        });
        // All three images route to onClick below.
        peopleImage.setOnClickListener(this);
        faceImage.setOnClickListener(this);
        snapshotImage.setOnClickListener(this);
    }

    /**
     * 启动函数
     *
     * @param context    上下文
     * @param vaHumanInfo 人员信息
     */
    public static void start(Context context, VAHumanInfo vaHumanInfo) {
        Intent intent = new Intent(context, PeopleDetailActivity.class);
        // The key must match the one initData reads back.
        intent.putExtra("PeopleDetailActivity", vaHumanInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        humanInfo = (VAHumanInfo) getIntent().getSerializableExtra("PeopleDetailActivity");
        // Coat code 1 shows the long-top label and 2 the short-top label, each followed by a space
        // and the color name. Every other code hides the row.
        if (humanInfo.coat == 1) {
            coatText.setText(getString(R.string.intelligent_people_top_long) + " " + humanInfo.coatColorName);
            coatText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.body_coat, 0, 0, 0);
            coatText.setVisibility(View.VISIBLE);
        } else if (humanInfo.coat == 2) {
            coatText.setText(getString(R.string.intelligent_people_top_short) + " " + humanInfo.coatColorName);
            coatText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.body_duanxiu, 0, 0, 0);
            coatText.setVisibility(View.VISIBLE);
        } else {
            coatText.setVisibility(View.GONE);
        }

        // Trousers codes 1, 2 and 3 show the long, short and skirt labels with the color name
        // appended. Any other code hides the row.
        if (humanInfo.trousers == 1) {
            trousersText.setText(getString(R.string.intelligent_people_bottom_long) + " " + humanInfo.trousersColorName);
            trousersText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.body_kuzi, 0, 0, 0);
            trousersText.setVisibility(View.VISIBLE);
        } else if (humanInfo.trousers == 2) {
            trousersText.setText(getString(R.string.intelligent_people_bottom_short) + " " + humanInfo.trousersColorName);
            trousersText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.body_duanku, 0, 0, 0);
            trousersText.setVisibility(View.VISIBLE);
        } else if (humanInfo.trousers == 3) {
            trousersText.setText(getString(R.string.intelligent_people_bottom_skirt) + " " + humanInfo.trousersColorName);
            trousersText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.body_skirt, 0, 0, 0);
            trousersText.setVisibility(View.VISIBLE);
        } else {
            trousersText.setVisibility(View.GONE);
        }

        // Only hat code 2 shows the row, and it sets just the icon. The text is whatever the
        // layout provides.
        if (humanInfo.hat == 2) {
            hatText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.body_hat, 0, 0, 0);
            hatText.setVisibility(View.VISIBLE);
        } else {
            hatText.setVisibility(View.GONE);
        }

        // Only bag code 2 shows the row, again with just an icon.
        if (humanInfo.bag == 2) {
            bagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.body_bag, 0, 0, 0);
            bagText.setVisibility(View.VISIBLE);
        } else {
            bagText.setVisibility(View.GONE);
        }

        // Ages fall into five buckets with their own labels: 1–4, 5–14, 15–39, 40–59 and 60 or
        // more. For example 37 falls in 15–39 and shows the young label, while 0 or a negative age
        // hides the row.
        if (humanInfo.age > 0) {
            int age = humanInfo.age;
            if (age > 0 && age < 5) {
                ageText.setText(getString(R.string.intelligent_age_of_teenager));
            } else if (age >= 5 && age < 15) {
                ageText.setText(getString(R.string.intelligent_age_of_child));
            } else if (age >= 15 && age < 40) {
                ageText.setText(getString(R.string.intelligent_age_of_young));
            } else if (age >= 40 && age < 60) {
                ageText.setText(getString(R.string.intelligent_age_of_middle));
            } else if (age >= 60) {
                ageText.setText(getString(R.string.intelligent_age_of_old));
            }
            ageText.setVisibility(View.VISIBLE);
        } else {
            ageText.setVisibility(View.GONE);
        }

        // Gender code 1 shows the male label and icon and 2 the female ones. Other codes hide the
        // row.
        if (humanInfo.gender == 1) {
            genderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_male, 0, 0, 0);
            genderText.setText(getString(R.string.common_male));
            genderText.setVisibility(View.VISIBLE);
        } else if (humanInfo.gender == 2) {
            genderText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_female, 0, 0, 0);
            genderText.setText(getString(R.string.common_female));
            genderText.setVisibility(View.VISIBLE);
        } else {
            genderText.setVisibility(View.GONE);
        }

        // Codes 0 to 10 each map to their own label and icon. Any other code hides the row.
        if (humanInfo.emotion >= 0 && humanInfo.emotion <= 10) {
            if (humanInfo.emotion == 0) {
                emotionText.setText(getString(R.string.intelligent_smile));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face0, 0, 0, 0);
            } else if (humanInfo.emotion == 1) {
                emotionText.setText(getString(R.string.intelligent_angry));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face1, 0, 0, 0);
            } else if (humanInfo.emotion == 2) {
                emotionText.setText(getString(R.string.intelligent_sad));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face2, 0, 0, 0);
            } else if (humanInfo.emotion == 3) {
                emotionText.setText(getString(R.string.intelligent_hate));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face3, 0, 0, 0);
            } else if (humanInfo.emotion == 4) {
                emotionText.setText(getString(R.string.intelligent_fear));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face4, 0, 0, 0);
            } else if (humanInfo.emotion == 5) {
                emotionText.setText(getString(R.string.intelligent_surprise));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face5, 0, 0, 0);
            } else if (humanInfo.emotion == 6) {
                emotionText.setText(getString(R.string.intelligent_normal));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face6, 0, 0, 0);
            } else if (humanInfo.emotion == 7) {
                emotionText.setText(getString(R.string.intelligent_laugh));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face7, 0, 0, 0);
            } else if (humanInfo.emotion == 8) {
                emotionText.setText(getString(R.string.intelligent_happy));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face8, 0, 0, 0);
            } else if (humanInfo.emotion == 9) {
                emotionText.setText(getString(R.string.intelligent_puzzled));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face9, 0, 0, 0);
            } else if (humanInfo.emotion == 10) {
                emotionText.setText(getString(R.string.intelligent_scream));
                emotionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_face10, 0, 0, 0);
            }
            emotionText.setVisibility(View.VISIBLE);
        } else {
            emotionText.setVisibility(View.GONE);
        }

        // Glasses code 1 shows ordinary glasses and 2 sunglasses. Other codes hide the row.
        if (humanInfo.glasses == 1) {
            glassesText.setText(getString(R.string.intelligent_glass));
            glassesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_glass, 0, 0, 0);
            glassesText.setVisibility(View.VISIBLE);
        } else if (humanInfo.glasses == 2) {
            glassesText.setText(getString(R.string.intelligent_sun_glass));
            glassesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.face_glass2, 0, 0, 0);
            glassesText.setVisibility(View.VISIBLE);
        } else {
            glassesText.setVisibility(View.GONE);
        }
        // A failed channel lookup is only printed. info stays null and the channel text becomes an
        // empty string.
        ChannelInfo info = null;
        try {
            info = ChannelModuleProxy.getInstance().getChannelBySn(humanInfo.channelId);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        String channelName = info != null ? info.getName() : "";
        channelText.setText(channelName);
        // captureTime is in seconds and is scaled to milliseconds before formatting.
        timeText.setText(TimeFormatter.format(humanInfo.captureTime * 1000L));
        // Each URL goes through RequestFactory before loading. The default video-analysis icon
        // shows until the image arrives.
        Glide.with(this).load(RequestFactory.create(humanInfo.humanImageUrl)).transition(placeholder).placeholder(R.drawable.icon_videoanalyse_default).into(peopleImage);
        Glide.with(this).load(RequestFactory.create(humanInfo.faceImageUrl)).transition(placeholder).placeholder(R.drawable.icon_videoanalyse_default).into(faceImage);
        Glide.with(this).load(RequestFactory.create(humanInfo.pictureUrl)).transition(placeholder).placeholder(R.drawable.icon_videoanalyse_default).into(snapshotImage);
    }

    @Override
    public void onClick(View v) {
        // The body and face images preview their own URL. The scene image searches for recorded
        // video instead of previewing.
        if (v == peopleImage) {
            showPhoto(humanInfo.humanImageUrl);
        } else if (v == faceImage) {
            showPhoto(humanInfo.faceImageUrl);
        } else if (v == snapshotImage) {
            searchRecords();
        }
    }

    private void searchRecords() {
        // The window is captureTime minus and plus 10. A capture at 1000 queries 990 to 1010.
        long time = humanInfo.captureTime;
        // RecordLoadCallback dismisses this dialog in both its success and error paths.
        baseUiProxy.showProgressDialog();
        // 查询抓拍时间前后10秒的平台录像
        long startTime = time - 10;
        long endTime = time + 10;
        // Platform records are queried first. RecordLoadCallback receives the same window, so a
        // device-record retry covers the same span.
        AsyncBuilder.create(new AsyncBuilder.Task<List<RecordInfo>>() {
            @Override
            public List<RecordInfo> call() throws Exception {
                return ValleNorComponentAbilityIndex.queryRecordWithoutTimeZone(humanInfo.channelId,
                        RecordInfo.RecordResource.Platform, RecordInfo.RecordEventType.All, startTime, endTime,
                        RecordInfo.StreamType.All_Type);
            }
        }).execute(this, new RecordLoadCallback(this, startTime, endTime));
    }

    /**
     * 显示图片
     *
     * @param url
     */
    private void showPhoto(String url) {
        // An empty or null URL opens nothing.
        if (!TextUtils.isEmpty(url)) {
            // The preview dialog takes a list, so the single URL is wrapped in one.
            List<String> srcs = new ArrayList<String>();
            srcs.add(url);
            PhotoPreviewDialog dialog = new PhotoPreviewDialog(this, srcs, R.style.photo_full_alpha_dialog, 0, true);
            // Saved pictures go to DCIM/Body on external storage, and the path ends with a
            // separator.
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + "DCIM" + File.separator + "Body" + File.separator;
            dialog.setSavePath(savePath);
            dialog.show();
        }
    }
}
