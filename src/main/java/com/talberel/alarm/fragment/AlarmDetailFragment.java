/*
 * Shows the details of the alarm that AlarmManager holds as current. It fills a header with the
 * icon, channel name, type, level colouring and time, and adds optional attitude, vehicle and
 * preset-point sections. Its buttons open the dealing screen, claim the alarm or show the handling
 * history. initView binds every view and sets the list layouts. initData then reads the current
 * alarm, derives dealCode from its type and fills each section in turn. The vehicle section may
 * need two background queries, one for the vehicle record and one for the colour dictionary, and
 * the dictionary result is stored in AlarmManager so later calls can read it there.
 */
package com.talberel.alarm.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarmui.AlarmManager;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.message.MessageModuleImpl;
import com.talberel.alarm.R;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmHandleInfoActivity;
import com.talberel.alarm.widget.ViewPager2RecyclerView;
import com.talberel.base.business.BusinessException;
import com.talberel.huadesign.button.HDButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import app.alarm2.AlarmTypeCache;
import app.permission.util.LocaleUtils;
import app.permission.util.TimeFormatter;

import asyncbuilder.AsyncBuilder;

import alarmtype.AlarmTypeNameMapper;

public class AlarmDetailFragment extends BaseAlarmDetailMediaFragment implements View.OnClickListener {
    /**
     * Request code for the dealing screen, so its result can be told apart from other started
     * activities.
     */
    private static final int REQ_DEAL = 2;
    private TextView levelText;
    private TextView dateText;
    private TextView stayNumberText;
    private TextView attitudeText;
    private TextView linkChannelText;
    private LinearLayout bottomLayout;
    private CollapsingToolbarLayout headerToolbar;
    private ViewGroup carInfoLayout;
    private Group carNumberGroup;
    private TextView carNumberText;
    private TextView carColorText;
    private ViewGroup presetPointLayout;
    private TextView presetPointCodeTitle;
    private TextView presetPointCodeText;
    private TextView ruleCodeTitle;
    private TextView ruleCodeText;
    private TextView ruleNameTitle;
    private TextView ruleNameText;
    private ImageView iconImage;
    private TextView channelNameText;
    private TextView alarmTypeText;

    /**
     * Runs off the main thread for loadVehicleSurvey. The caller ignores the returned object, and
     * updateCarInfo afterwards reads getVehicleSurveyAlarmInfo from alarmMessageInfo itself.
     */
    private AlarmMessageInfo queryAlarmVehicleInfo() throws Exception {
        return MessageModuleImpl.getInstance().getAlarmVehicleInfo(alarmMessageInfo);
    }

    /**
     * Static so it can be passed as a method reference. It loads the dictionary for the current
     * locale under key "2001", and updateCarInfo turns each entry's code and name into the lookup
     * used for carColor.
     */
    private static List<PltmDictionaryInfo> queryCarColorDictionary() throws Exception {
        return DataAdapterImpl.getInstance().queryDictionary(LocaleUtils.getCurrentLocale(), "2001");
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle; a
        // missing key counts as not opened from history.
        boolean fromHistory = getArguments().getBoolean("Key_Detail_From_History", false);
        alarmMessageInfo = AlarmManager.getInstance().getCurrentAlarm();
        // The linked-video list is shown only for a live alarm and hidden when opened from
        // history.
        videoRecyclerView.setVisibility(fromHistory ? View.GONE : View.VISIBLE);
        if (fromHistory) {

            // From history the collapsing header scrolls with the content and stops at its
            // collapsed height; the cast assumes the header sits directly inside an AppBarLayout.
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) headerToolbar.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

            linkChannelText.setVisibility(View.GONE);
        }
        dealCode = AlarmTypeNameMapper.getInstance().getGroupType(alarmMessageInfo.getAlarmType());
        // With no message group the icon lookup gets an empty id instead of failing on null.
        String iconId = alarmMessageInfo.getMsgGroupInfo() != null ? alarmMessageInfo.getMsgGroupInfo().getId() : "";
        iconImage.setImageResource(AlarmManager.getInstance().getIconResByType(iconId));
        channelNameText.setText(alarmMessageInfo.getName());
        alarmTypeText.setText(AlarmTypeCache.getAlarmName(getActivity(), alarmMessageInfo.getAlarmType()));
        levelText.setText(AlarmManager.getLevelStringRes(alarmMessageInfo.getLevel()));
        levelText.setBackgroundResource(AlarmManager.getLevelBackground(alarmMessageInfo.getLevel()));
        // Level 2 gets dark text on its level background and every other level gets white text;
        // the type label below repeats the same rule.
        levelText.setTextColor(ContextCompat.getColor(requireContext(), alarmMessageInfo.getLevel() == 2 ? R.color.text_color_3e3e3e : R.color.text_color_ffffff));
        alarmTypeText.setBackgroundResource(AlarmManager.getLevelBackground(alarmMessageInfo.getLevel()));
        alarmTypeText.setTextColor(ContextCompat.getColor(requireContext(), alarmMessageInfo.getLevel() == 2 ? R.color.text_color_3e3e3e : R.color.text_color_ffffff));
        // getTime is in seconds and the formatter takes milliseconds; the L suffix keeps the
        // product in long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms without
        // overflow.
        dateText.setText(TimeFormatter.formatTime(alarmMessageInfo.getTime() * 1000L));
        updateButtonState();
        resolvePicUrls();
        initAdapters();
        loadLinkVideoChannels();
        loadVehicleSurvey();
        updateAttitudeInfo();
        updatePresetPointInfo();
    }

    @Override
    protected void initListener() {
        // All three views share this fragment as listener, and onClick tells them apart by view
        // id.
        dispatchButton.setOnClickListener(this);
        dealButton.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alarm_detail, null, false);
        this.iconImage = (ImageView) view.findViewById(R.id.img_alarm_icon);
        this.channelNameText = (TextView) view.findViewById(R.id.tx_channel_name);
        this.alarmTypeText = (TextView) view.findViewById(R.id.tx_alarm_type);
        this.levelText = (TextView) view.findViewById(R.id.tx_alarm_level);
        this.dateText = (TextView) view.findViewById(R.id.tx_alarm_date);
        stayNumberText = view.findViewById(R.id.tx_stay_number_info);
        attitudeText = view.findViewById(R.id.tx_attitude_type);
        dealWithView = (TextView) view.findViewById(R.id.tx_handle_status);
        linkChannelText = view.findViewById(R.id.tx_link_channel);
        handleTitleView = (TextView) view.findViewById(R.id.tx_deal_title);
        handleLayout = (RelativeLayout) view.findViewById(R.id.layout_handle_info);
        handleUserView = (TextView) view.findViewById(R.id.tx_deal_username);
        handleMessageView = (TextView) view.findViewById(R.id.tx_deal_content);
        statusIcon = (ImageView) view.findViewById(R.id.img_more_handle_info);
        videoRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_alarm_link_video);
        recordRecyclerView = (ViewPager2RecyclerView) view.findViewById(R.id.recycler_alarm_media);
        bottomLayout = view.findViewById(R.id.layout_bottom);
        dispatchButton = (HDButton) view.findViewById(R.id.btn_alarm_handle);
        dealButton = view.findViewById(R.id.btn_alarm_detail_claim);
        headerToolbar = view.findViewById(R.id.layout_header_toolbar);
        carInfoLayout = view.findViewById(R.id.layout_car_info);
        carNumberGroup = view.findViewById(R.id.group_car_number);
        carNumberText = view.findViewById(R.id.tx_alarm_car_num);
        carColorText = view.findViewById(R.id.tx_alarm_car_color);
        presetPointLayout = view.findViewById(R.id.layout_preset_point_info);
        presetPointCodeTitle = view.findViewById(R.id.tx_alarm_preset_point_code_title);
        presetPointCodeText = view.findViewById(R.id.tx_alarm_preset_point_code);
        ruleCodeTitle = view.findViewById(R.id.tx_alarm_rule_code_title);
        ruleCodeText = view.findViewById(R.id.tx_alarm_rule_code);
        ruleNameTitle = view.findViewById(R.id.tx_alarm_rule_name_title);
        ruleNameText = view.findViewById(R.id.tx_alarm_rule_name);
        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getActivity());
        videoLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(videoLayoutManager);
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recordRecyclerView.setLayoutManager(mediaLayoutManager);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_alarm_handle) {
            // The dealing screen is opened with REQ_DEAL and an intent that carries no extras.
            startActivityForResult(new Intent(getActivity(), AlarmDealActivity.class), REQ_DEAL);
        } else if (view.getId() == R.id.img_more_handle_info) {
            startActivity(new Intent(getActivity(), AlarmHandleInfoActivity.class));
        } else if (view.getId() == R.id.btn_alarm_detail_claim) {
            // Claiming is sent only for an unprocessed alarm; any other state shows a toast and
            // sends nothing.
            if (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
                submitDealWith();
            } else {
                baseUiProxy.toast(R.string.alarm_cannot_claim);
            }
        }
    }

    @Override
    public void showHandleInfo(String msgGroupId, String msgId) {
        // Status text and colour are set before the super call. The bottom-bar check runs after
        // it, so it sees the button visibility as the super call leaves it.
        dealWithView.setTextColor(getResources().getColor(AlarmManager.getProcessStatusColorRes(alarmMessageInfo.getDealWith())));
        dealWithView.setText(AlarmManager.getProcessStatusRes(alarmMessageInfo.getDealWith()));
        super.showHandleInfo(msgGroupId, msgId);
        // The bar is hidden only when both buttons are GONE; if either is visible or INVISIBLE,
        // the bar stays shown.
        if (dealButton.getVisibility() == View.GONE && dispatchButton.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateAttitudeInfo() {
        // Without extension data or attitude info, or with a type other than the two below, the
        // label keeps its inflated visibility.
        if (alarmMessageInfo.getExtData() != null && alarmMessageInfo.getExtData().generalAttitudeInfo != null) {
            // 12: looking around, 13: passing an object
            if (alarmMessageInfo.getExtData().generalAttitudeInfo.attitudeType == 12) {
                this.attitudeText.setVisibility(View.VISIBLE);
                this.attitudeText.setText(R.string.alarm_attitude_looking_around);
            } else if (alarmMessageInfo.getExtData().generalAttitudeInfo.attitudeType == 13) {
                this.attitudeText.setVisibility(View.VISIBLE);
                this.attitudeText.setText(R.string.alarm_attitude_passing_object);
            }
        }
    }

    public void loadVehicleSurvey() {
        // Only alarms in the CAR_CONTROL group get a vehicle section. Otherwise the method returns
        // and the section keeps its inflated state.
        if (!AlarmGroupType.CAR_CONTROL.equals(dealCode)) {
            return;
        }
        // Vehicle data already on the alarm is shown at once; otherwise it is queried off the main
        // thread and shown on success. On error the section is left as it is.
        if (alarmMessageInfo.vehicleSurveyAlarmInfo != null) {
            updateCarInfo();
        } else {
            AsyncBuilder.supply(this::queryAlarmVehicleInfo)
                    .start(this, new AsyncBuilder.ResultListener<AlarmMessageInfo>() {
                                @Override
                                public void onSuccess(AlarmMessageInfo result) {
                                    updateCarInfo();
                                }

                                @Override
                                public void onError(BusinessException e) {

                                }
                            }
                    );
        }
    }

    /**
     * Needs getVehicleSurveyAlarmInfo() to be non-null, which both callers rely on. The car
     * section becomes visible, and the plate row is shown only for a non-empty plateNo.
     */
    private void updateCarInfo() {
        this.carInfoLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(alarmMessageInfo.getVehicleSurveyAlarmInfo().plateNo)) {
            carNumberGroup.setVisibility(View.GONE);
        } else {
            carNumberGroup.setVisibility(View.VISIBLE);
            carNumberText.setText(alarmMessageInfo.getVehicleSurveyAlarmInfo().plateNo);
        }

        // Colour names come from AlarmManager's id-to-name map. When it reports no names yet, the
        // dictionary is fetched and stored before the colour is shown.
        if (AlarmManager.getInstance().hasNames()) {
            carColorText.setText(AlarmManager.getInstance().getNameById(alarmMessageInfo.getVehicleSurveyAlarmInfo().carColor));
        } else {
            AsyncBuilder.supply(AlarmDetailFragment::queryCarColorDictionary)
                    .start(this, new AsyncBuilder.ResultListener<List<PltmDictionaryInfo>>() {
                        @Override
                        public void onSuccess(List<PltmDictionaryInfo> result) {
                            if (result != null) {
                                // Keys are the integer form of each entry's code, matching the
                                // carColor id used for lookup; for example, an entry with code 3
                                // and name Red maps 3 to Red.
                                ArrayMap<Integer, String> map = new ArrayMap<>();
                                for (PltmDictionaryInfo pltmDictionaryInfo : result) {
                                    map.put(Integer.valueOf(pltmDictionaryInfo.getCode()), pltmDictionaryInfo.getName());
                                }
                                // Stored in AlarmManager so later calls can read it there instead
                                // of querying again; a null result stores nothing and leaves the
                                // colour unset.
                                AlarmManager.getInstance().setNameMap(map);
                                carColorText.setText(AlarmManager.getInstance().getNameById(alarmMessageInfo.getVehicleSurveyAlarmInfo().carColor));
                            }
                        }

                        @Override
                        public void onError(BusinessException e) {

                        }
                    });
        }
    }

    public void updatePresetPointInfo() {
        // The section appears whenever preset-point info exists. Each title is made visible, and
        // its value set, only when that field is non-empty; empty fields keep their inflated
        // state.
        if (alarmMessageInfo.getExtData() != null && alarmMessageInfo.getExtData().presetPointAlarmInfo != null) {
            presetPointLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(alarmMessageInfo.getExtData().presetPointAlarmInfo.presetPointCode)) {
                presetPointCodeTitle.setVisibility(View.VISIBLE);
                presetPointCodeText.setText(alarmMessageInfo.getExtData().presetPointAlarmInfo.presetPointCode);
            }
            if (!TextUtils.isEmpty(alarmMessageInfo.getExtData().presetPointAlarmInfo.deviceRuleCode)) {
                ruleCodeTitle.setVisibility(View.VISIBLE);
                ruleCodeText.setText(alarmMessageInfo.getExtData().presetPointAlarmInfo.deviceRuleCode);
            }
            if (!TextUtils.isEmpty(alarmMessageInfo.getExtData().presetPointAlarmInfo.deviceRuleName)) {
                ruleNameTitle.setVisibility(View.VISIBLE);
                ruleNameText.setText(alarmMessageInfo.getExtData().presetPointAlarmInfo.deviceRuleName);
            }
        }
    }
}
