/*
 * Shows one alarm's details and lets the user swipe sideways to the previous or next alarm in the
 * list it came from. initData builds a face-alarm or general detail fragment for AlarmManager's
 * current alarm and replaces the container with it; a swipe changes the current alarm and runs
 * initData again. canRefresh decides whether a swipe may start, and onRefresh moves the index and
 * turns edge swipes off at the ends of the list. Status changes reported over the broadcast are
 * returned to the caller as "Key_Alarm_Status_Changed".
 */
package com.talberel.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import alarmui.AlarmManager;

import app.permission.util.DensityUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.talberel.alarm.R;
import com.talberel.alarm.fragment.AlarmDetailFragment;
import com.talberel.alarm.fragment.FaceAlarmDetailFragment;
import com.talberel.alarm.widget.HorizontalOverScrollView;
import com.talberel.base.BaseActivity;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.ui.title.CommonTitle;

import java.util.List;

import guide.GuideManager;

import guideview.GuideViewBuilder;

public class AlarmDetailActivity extends BaseActivity {
    private CommonTitle titleBar;
    private FrameLayout container;
    private HorizontalOverScrollView scrollView;

    /**
     * Updated by each initData call; its position in getMessageList(), found with indexOf, drives
     * all swipe logic.
     */
    private AlarmMessageInfo currentMessage;
    private boolean fromClaim;
    /**
     * Set when the screen opens for a single fetched alarm; it turns off swiping in both
     * directions.
     */
    private boolean singleMessage;
    /**
     * Set by a broadcast event and passed back to the caller when the screen closes through back
     * or the left title button.
     */
    private boolean statusChanged;
    private int scrollThreshold;

    @Override
    protected void initData() {
        // The intent extras are read again on every swipe, because onRefresh calls initData; they
        // do not change between calls.
        boolean isFromHistory = getIntent().getBooleanExtra("Key_Detail_From_History", false);
        fromClaim = getIntent().getBooleanExtra("Key_Detail_From_Claim", false);
        singleMessage = getIntent().getBooleanExtra("key_single_message", false);

        Fragment detailFragment;
        currentMessage = AlarmManager.getInstance().getCurrentAlarm();
        // Alarms whose group id is FACE_CONTROL or PERSON_FEATURE get the face layout; a missing
        // group info falls back to the general fragment.
        boolean isFaceAlarm = currentMessage.getMsgGroupInfo() != null
                && (TextUtils.equals(currentMessage.getMsgGroupInfo().getId(), AlarmGroupType.FACE_CONTROL)
                    || TextUtils.equals(currentMessage.getMsgGroupInfo().getId(), AlarmGroupType.PERSON_FEATURE));
        if (isFaceAlarm) {
            detailFragment = new FaceAlarmDetailFragment();
        } else {
            detailFragment = new AlarmDetailFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("Key_Detail_From_History", isFromHistory);
        detailFragment.setArguments(bundle);
        // replace swaps out the previous alarm's fragment on each swipe, playing the bottom-to-top
        // enter animation.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.down_to_up, R.anim.anim_dialog_alpha_out)
                .replace(R.id.container_alarm_detail, detailFragment)
                .commit();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(i -> onTitleClick(i));

        scrollView.setOnRefreshListener(new HorizontalOverScrollView.OnRefreshListener() {
            @Override
            public void onRefresh(int i) {
                List<AlarmMessageInfo> messageList = getMessageList();
                int index = messageList.indexOf(currentMessage);
                // Direction 0 steps to the previous alarm. Left is turned off when the starting
                // index is 1 or lower, because after the move there is nothing further left; e.g.
                // with index 1 in a list of 3, the alarm at 0 becomes current and left is
                // disabled.
                if (i == 0) {
                    scrollView.setScrollRightEnabled(true);
                    if (index <= 1) {
                        scrollView.setScrollLeftEnabled(false);
                    }
                    if (index > 0) {
                        AlarmManager.getInstance().setCurrentAlarm(messageList.get(index - 1));
                        initData();
                    }
                } else {
                    // Any other direction steps to the next alarm. Right is turned off when the
                    // starting index is size-2 or higher; e.g. with index 1 in a list of 3, the
                    // move goes to 2, which is the last.
                    scrollView.setScrollLeftEnabled(true);
                    if (index >= messageList.size() - 2) {
                        scrollView.setScrollRightEnabled(false);
                    }
                    if (index < messageList.size() - 1) {
                        AlarmManager.getInstance().setCurrentAlarm(messageList.get(index + 1));
                        initData();
                    }
                }
            }

            @Override
            public boolean canRefresh(int i) {
                boolean canRefresh = false;
                // A single alarm never swipes. If the current alarm is not in the list (index -1),
                // both directions return false.
                if (singleMessage) {
                    return false;
                }
                List<AlarmMessageInfo> messageList = getMessageList();
                int index = messageList.indexOf(currentMessage);
                if (i == 0) {
                    canRefresh = index > 0;
                } else {
                    canRefresh = index >= 0 && index < messageList.size() - 1;
                }
                return canRefresh;
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_detail);
        container = (FrameLayout) findViewById(R.id.container_alarm_detail);
        scrollView = (HorizontalOverScrollView) findViewById(R.id.scroll_view);

        // 滑动引导
        View guideContentView = LayoutInflater.from(this).inflate(R.layout.layout_alarm_guide, null, false);
        LottieAnimationView lottieAnimationView = guideContentView.findViewById(R.id.lottie_view);
        lottieAnimationView.setAnimation("lottie_alarm_slide_guide.json");
        lottieAnimationView.setImageAssetsFolder("images/");
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setSpeed(0.8f);
        GuideViewBuilder guideViewBuilder = GuideViewBuilder.create()
                .customView(guideContentView);
        // Shows the swipe hint, a looping Lottie animation at 0.8 speed, anchored on the detail
        // container under the id "alarm_detail_slide".
        GuideManager.with(null).id("alarm_detail_slide").anchor(container)
                .add(guideViewBuilder)
                .show();

        scrollThreshold = DensityUtils.dpToPx(this, 200);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_detail);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected void onMessageCallback(MessageEvent event) {
        super.onMessageCallback(event);
        // Status changes are only recorded here; they reach the caller when finishWithResult runs.
        if (event.containsKey("Key_Alarm_Status_Changed")) {
            statusChanged = true;
        } else if (event.containsKey("Key_Alarm_List_Changed")) {
            // 告警列表改变时，重新允许向左滑动
            scrollView.setScrollLeftEnabled(true);
        }
    }

    private void onTitleClick(int i) {
        if (i == 0) {
            finishWithResult();
        }
    }

    private List<AlarmMessageInfo> getMessageList() {
        List<AlarmMessageInfo> messageList;
        // Claim mode swipes through the selected alarms; otherwise the swipe goes through the
        // visible alarm list.
        if (fromClaim) {
            messageList = AlarmManager.getInstance().getSelectedList();
        } else {
            messageList = AlarmManager.getInstance().getVisibleList();
        }
        return messageList;
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", statusChanged));
        finish();
    }
}
