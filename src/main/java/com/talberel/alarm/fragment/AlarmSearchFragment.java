/*
 * Builds the alarm search filter screen. Users pick a message group and alarm sub type, an alarm
 * source, a handle status, an alarm level and a time range, then run a query. While the user
 * edits, the choices live in this fragment's fields; wheel dialogs, a time grid, a tree navigator
 * or a special source fragment change them, and source picks come back as message events. The
 * query runs as an AsyncBuilder task through MessageModuleImpl. On success the result list, a
 * copied query parameter and a snapshot of the filter state go into the AlarmManager singleton.
 * restoreSavedState reads that snapshot back when the screen is left, so edits that were never
 * queried are dropped.
 */
package com.talberel.alarm.fragment;

import app.alarm.AlarmSearchTimeAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import alarmui.AlarmCallback;
import alarmui.AlarmManager;
import alarmui.CheckableItem;
import alarmui.DealwithTypeItem;
import alarmui.LevelItem;

import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmGroupType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSpecialSource;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.entity.passenger.PassengerGroup;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.group.BaseMsgGroup;
import com.talberel.alarm.R;
import com.talberel.base.BaseFragment;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.business.BusinessException;
import com.talberel.huadesign.button.HDButton;
import com.talberel.huadesign.picker.HDTimePickerDialog;
import com.talberel.ui.dialog.BottomWheelDialog;
import com.talberel.ui.itemview.MultiItemView;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.tree.nav.TreeNav;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.permission.util.AnimationUtil;
import app.permission.util.TimeFormatter;

import asyncbuilder.AsyncBuilder;

import alarmtype.AlarmTypeNameMapper;

/**
 * 类描述：报警搜索筛选栏
 */
@SuppressLint("ValidFragment")
public class AlarmSearchFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView startTimeText;
    private TextView endTimeText;
    private AlarmTypeInfo alarmType;
    /**
     * Index into timeOptions of the checked time option; 3 is the default preset and 4 means a
     * custom range read from the two time text views.
     */
    private int timeIndex = 3;
    private BottomWheelDialog levelDialog;
    private MultiItemView alarmLevelItem;
    private BottomWheelDialog subTypeDialog;
    private BottomWheelDialog handleStatusDialog = null;
    /**
     * Groups listed in the type wheel; initData replaces this list asynchronously and inserts an
     * All entry with a null id at index 0, so group index 0 stands for All.
     */
    private List<MsgGroupInfo> msgGroups = new ArrayList<MsgGroupInfo>();
    /**
     * Chosen channel ids; the ACCESS and custom alarm groups also store their picked ids here.
     * Kept as an ArrayList because it is passed to Bundle.putStringArrayList.
     */
    private ArrayList<String> channelIds = new ArrayList<String>();
    /**
     * Device serial codes chosen for device-type groups; a single code is resolved with
     * getDeviceBySnCode to show its name.
     */
    private List<String> deviceIds = new ArrayList<>();
    /**
     * The five time options shown in the grid; this may be the same list object AlarmManager holds
     * as its group items, so check changes made here show up there too.
     */
    private List<CheckableItem> timeOptions = new ArrayList<>();
    /**
     * Committed index into msgGroups; it changes only when All is picked or a sub type is
     * confirmed.
     */
    private int groupIndex = 0;
    private List<DealwithTypeItem> dealwithItems = new ArrayList<DealwithTypeItem>();
    private List<LevelItem> levelItems = new ArrayList<LevelItem>();
    /**
     * Handle status codes sent with the query, filled by applyDealwithStatus; an empty list means
     * All.
     */
    private List<Integer> handleStatuses = new ArrayList<Integer>();
    /**
     * Alarm levels sent with the query; an empty list means All.
     */
    private List<Integer> alarmGrades = new ArrayList<Integer>();
    private AlarmSpecialSourceFragment specialSourceFragment = null;
    private SearchCallback callback;
    private CommonTitle title;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private LinearLayout customTimeLayout;
    private GridView timeGrid;
    private MultiItemView alarmTypeItem;
    private MultiItemView alarmSourceItem;
    private MultiItemView handleStatusItem;
    private HDButton resetButton;
    private HDButton queryButton;
    /**
     * Id of the chosen message group, null for All; it decides the source type, the sub type list
     * and which source selector opens.
     */
    private String alarmGroupId = null;
    /**
     * Query bounds, computed by queryAlarms right before each request and copied into the stored
     * query parameter.
     */
    private long startTime = 0L;
    private long endTime = 0L;
    /**
     * Selected handle status row minus one: -1 is All, 0 is resolve and 1 is unprocessed,
     * following the order of dealwithTypes.
     */
    private int dealwithIndex = -1;
    private BottomWheelDialog alarmTypeDialog;
    /**
     * -1 stands for All; the wheel row is this value plus one.
     */
    private int levelIndex = -1;//选中的报警等级的索引
    private int subTypeIndex = 0;//选中的报警类型的索引
    /**
     * Group picked in the type wheel but not yet committed to groupIndex; showSubTypeDialog
     * commits it when a sub type is chosen.
     */
    private int pendingGroupIndex = 0;
    private AlarmSearchTimeAdapter timeAdapter = null;
    private List<String> alarmTypeNames = new ArrayList<>();
    private List<AlarmTypeInfo> alarmTypeInfos = new ArrayList<>();//存放alarmTypeNames对应的AlarmTypeInfo
    /**
     * The order here fixes the handle status wheel rows: row 1 is resolve and row 2 is
     * unprocessed, matching the two branches of applyDealwithStatus.
     */
    private AlarmDealwithType[] dealwithTypes = new AlarmDealwithType[2];
    private int[] alarmLevels = new int[3];

    {
        // Instance initializer: runs before any constructor body, so both arrays are filled before
        // loadDealwithStatuses and loadLevels iterate them; alarmLevels becomes 1, 2, 3.
        dealwithTypes[0] = AlarmDealwithType.ALARM_DEALWITH_RESOLVE;
        dealwithTypes[1] = AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED;

        for (int i = 0; i < alarmLevels.length; i++) {
            alarmLevels[i] = i + 1;
        }
    }

    /**
     * 将时间设置为最近7天
     */
    private void setDefaultTimeRange() {
        // The start is the current time minus 518400000 ms, formatted as text; the end is the
        // current time.
        String start = TimeFormatter.format(TimeFormatter.getTimeMillis(Calendar.getInstance()) - 518400000L);
        String end = TimeFormatter.getNow();
        startTimeText.setText(start);
        endTimeText.setText(end);
        // A preset range hides the custom panel, but the text views keep this default range in
        // case the user later switches to custom.
        hideCustomTime();
        //-- 默认选中最近七天 --//
        for (CheckableItem item : timeOptions) {
            item.setChecked(false);
        }
        // Index 3 is the preset checked by default, matching timeIndex below and the fourth option
        // built in initData.
        timeOptions.get(3).setChecked(true);
        timeAdapter.notifyDataSetChanged();
        this.timeIndex = 3;
    }

    /**
     * Closes whichever source picker is open and returns true so the back press is consumed; the
     * tree navigator is tried first, then the special source fragment.
     */
    private boolean closeSourcePanel() {
        // Uses the same type and group key as showAlarmSourceSelector, so it targets the tree
        // opened for the current group.
        if (TreeNav.obtainWithType(this, getAlarmSourceType(), buildGroupKey()).popup()) {
            return true;
        }
        // The special source page is removed with the same slide animations it was opened with,
        // but only while it is attached and visible.
        if (specialSourceFragment != null && specialSourceFragment.isAdded() && specialSourceFragment.isVisible()) {
            FragmentTransaction trans = getFragmentManager().beginTransaction();
            trans.setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_right_out);
            trans.remove(specialSourceFragment);
            trans.commit();
            return true;
        }
        return false;
    }

    /**
     * 读取上次搜索筛选条件
     */
    private void restoreSavedState() {
        // The snapshot is the one buildState stored after the last successful query; with none
        // stored yet, every filter goes back to its default.
        AlarmCallback callback = AlarmManager.getInstance().getCallback();
        if (callback == null) {
            resetFilters();
            //初始设置搜索筛选条件为全部
            return;
        }
        this.groupIndex = callback.groupIndex;
        // msgGroups loads asynchronously and may still be empty, so the id is read only when the
        // index is in range; otherwise alarmGroupId keeps its current value.
        if (groupIndex < msgGroups.size()) {
            alarmGroupId = msgGroups.get(groupIndex).getId();
        }
        this.alarmType = callback.alarmType;
        alarmTypeItem.setContent(alarmType == null ? getString(R.string.common_all) : alarmType.getAlarmName());
        // Group 0 is All, so no source applies and the source row is hidden.
        if (this.groupIndex == 0) {
            setSourceAll();
            channelIds.clear();
            deviceIds.clear();
            alarmSourceItem.setVisibility(View.GONE);
        } else if (AlarmManager.isDeviceGroupType(alarmGroupId)) {
            alarmSourceItem.setVisibility(View.VISIBLE);
            applyDeviceSelection(callback.deviceIds);
        } else {
            alarmSourceItem.setVisibility(View.VISIBLE);
            applyChannelSelection(callback.channelIds);
        }
        // The saved list was cloned from these same options in buildState, so the indexes line up
        // one to one.
        for (int i = 0, len = timeOptions.size(); i < len; i++) {
            timeOptions.get(i).setChecked(callback.timeOptions.get(i).isChecked());
        }
        startTimeText.setText(callback.startTime);
        endTimeText.setText(callback.endTime);
        this.timeIndex = callback.timeIndex;
        // false keeps the restored custom times instead of overwriting them with the default
        // range.
        refreshTimeOption(false);
        dealwithIndex = callback.dealwithIndex;
        levelIndex = callback.levelIndex;
        // Index -1 maps to row 0, which is All; applyLevel reads levelIndex, so levelIndex must be
        // set before this call.
        applyDealwithStatus(dealwithIndex + 1);
        applyLevel(levelIndex + 1);
    }

    /**
     * 显示处理状态选择对话框
     */
    private void showHandleStatusDialog() {
        // Row 0 is All, followed by the items in dealwithTypes order, so the row number equals
        // dealwithIndex + 1.
        List<String> typeNames = new ArrayList<>();
        typeNames.add(getString(R.string.common_all));
        for (DealwithTypeItem item : dealwithItems) {
            typeNames.add(item.getLabel());
        }
        // Only one wheel of each kind is kept; an earlier instance that is still attached or
        // showing is dismissed before a new one is built.
        if (handleStatusDialog != null &&
                (handleStatusDialog.isAdded() ||
                        handleStatusDialog.isShowing())) {
            handleStatusDialog.dismiss();
        }

        handleStatusDialog = BottomWheelDialog.newInstance(getString(R.string.alarm_history_select_handle_type),//报警处理状态
                typeNames, 0, 85);
        handleStatusDialog.setOnWheelSelectListener(new BottomWheelDialog.OnWheelSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Row 0 gives -1 (All); rows 1 and 2 give 0 and 1.
                dealwithIndex = position - 1;
                applyDealwithStatus(position);
            }

            @Override
            public void onItemScrolled(int position) {

            }
        });
        // Preselects the current choice; with dealwithIndex -1 the wheel opens on All.
        if (dealwithIndex < dealwithItems.size()) {
            handleStatusDialog.setSelection(dealwithIndex + 1);
        }
        // All four wheels in this screen use this same tag.
        handleStatusDialog.show(getFragmentManager(), "mVideoAlarmTypeWheel");
    }

    /**
     * 显示过滤等级选择对话框
     */
    private void showLevelDialog() {
        // Same layout as the handle status wheel: All first, then one row per level item.
        List<String> typeNames = new ArrayList<String>();
        typeNames.add(getString(R.string.common_all));
        for (LevelItem item : levelItems) {
            typeNames.add(item.getLabel());
        }
        if (levelDialog != null &&
                (levelDialog.isAdded() ||
                        levelDialog.isShowing())) {
            levelDialog.dismiss();
        }
        levelDialog = BottomWheelDialog.newInstance(getString(R.string.alarm_level),//报警等级
                typeNames, 0, 85);
        levelDialog.setOnWheelSelectListener(new BottomWheelDialog.OnWheelSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Must be set before applyLevel, which indexes levelItems by levelIndex and not by
                // position; for row 2, levelIndex becomes 1 and level 2 is applied.
                levelIndex = position - 1;
                applyLevel(position);
            }

            @Override
            public void onItemScrolled(int position) {

            }
        });
        if (levelIndex < typeNames.size()) {
            levelDialog.setSelection(levelIndex + 1);
        }
        levelDialog.show(getFragmentManager(), "mVideoAlarmTypeWheel");
    }

    /**
     * 显示报警类型选择对话框
     */
    private void showAlarmTypeDialog() {
        // No extra All row is added because msgGroups already has one at index 0, so wheel rows
        // equal group indexes.
        List<String> typeNames = new ArrayList<String>();
        for (MsgGroupInfo msgGroupInfo : msgGroups) {
            typeNames.add(msgGroupInfo.getName());
        }
        if (alarmTypeDialog != null &&
                (alarmTypeDialog.isAdded() ||
                        alarmTypeDialog.isShowing())) {
            alarmTypeDialog.dismiss();
        }
        alarmTypeDialog = BottomWheelDialog.newInstance(getString(R.string.alarm_history_alarm_video_type),//--报警类型--//
                typeNames, 0, 85);
        alarmTypeDialog.setOnWheelSelectListener(new BottomWheelDialog.OnWheelSelectListener() {
            @Override
            public void onItemSelected(int position) {
                //底部选择对话框选择之后，更新UI
                alarmGroupId = msgGroups.get(position).getId();
                // The group id and its sub type list change at once, before any sub type is
                // confirmed; loadAlarmTypes also clears alarmType and resets subTypeIndex.
                loadAlarmTypes();
                pendingGroupIndex = position;
                // All takes effect immediately and clears the sources only if the group actually
                // changed; any other group waits for the sub type wheel to commit it.
                if (position == 0) {
                    if (groupIndex != position) {
                        groupIndex = position;
                        clearSourceSelection();
                    }
                    alarmType = null;
                    alarmTypeItem.setContent(getString(R.string.common_all));
                } else {
                    showSubTypeDialog();
                }
            }

            @Override
            public void onItemScrolled(int position) {

            }
        });
        // Opens on the committed group, not on the pending one.
        if (groupIndex < typeNames.size()) {
            alarmTypeDialog.setSelection(groupIndex);
        }
        alarmTypeDialog.show(getFragmentManager(), "mVideoAlarmTypeWheel");
    }

    /**
     * Chooses the source selector by group. The custom alarm group opens nothing here. ACCESS
     * opens the special source page. Every other group opens the tree navigator in R.id.container.
     */
    private void showAlarmSourceSelector() {
        if (AlarmGroupType.CUSTOM_ALARM.equals(alarmGroupId)) {
            return;
        } else if (AlarmGroupType.ACCESS.equals(alarmGroupId)) {
            FragmentTransaction trans = getFragmentManager().beginTransaction();
            trans.setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_right_out);
            specialSourceFragment = new AlarmSpecialSourceFragment();
            // Passes the current ids under "currentIds" so the special source page can mark them
            // as chosen.
            if (channelIds != null) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("currentIds", channelIds);
                specialSourceFragment.setArguments(bundle);
            }
            trans.replace(R.id.container_group_tree, specialSourceFragment);
            trans.commit();
        } else {
            TreeNav.obtainWithType(this, getAlarmSourceType(), buildGroupKey())
                    .withContainerId(R.id.container).navigate();
        }
    }

    /**
     * 显示报警类型子类型选择对话框
     */
    private void showSubTypeDialog() {
        // The wheel lists alarmTypeNames, which loadAlarmTypes filled for the group just picked.
        if (subTypeDialog != null &&
                (subTypeDialog.isAdded() ||
                        subTypeDialog.isShowing())) {
            subTypeDialog.dismiss();
        }
        subTypeDialog = BottomWheelDialog.newInstance(getString(R.string.alarm_sub_type),
                alarmTypeNames, 0, 85);
        subTypeDialog.setOnWheelSelectListener(new BottomWheelDialog.OnWheelSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (subTypeIndex != position) {
                    subTypeIndex = position;
                }
                // Confirming a sub type commits the pending group and drops the old source
                // selection.
                groupIndex = pendingGroupIndex;
                //清空报警源选择
                clearSourceSelection();
                alarmTypeItem.setContent(alarmTypeNames.get(position));
                // alarmTypeInfos runs parallel to alarmTypeNames, so the same position gives the
                // matching type info.
                alarmType = alarmTypeInfos.get(position);
            }

            @Override
            public void onItemScrolled(int position) {

            }
        });
        // loadAlarmTypes resets subTypeIndex to 0, so a newly picked group opens on its first sub
        // type.
        if (subTypeIndex < alarmTypeNames.size()) {
            subTypeDialog.setSelection(subTypeIndex);
        }
        subTypeDialog.show(getFragmentManager(), "mVideoAlarmTypeWheel");
    }


    private void showTimePicker(boolean isStart) {
        if (isStart) {
            // The picker starts from the shown text. The text views hold the custom range that
            // queryAlarms and buildState read.
            HDTimePickerDialog.newInstance(getString(R.string.common_start_time), TimeFormatter.parse(startTimeText.getText().toString()))
                .setListener(time -> onStartTimeSelected(time)).show(getChildFragmentManager(), null);
        } else {
            HDTimePickerDialog.newInstance(getString(R.string.common_end_time), TimeFormatter.parse(endTimeText.getText().toString()))
                .setListener(time -> onEndTimeSelected(time)).show(getChildFragmentManager(), null);
        }
    }

    /**
     * Rebuilds alarmGrades. position only decides between All (0) and a specific level; the level
     * itself comes from levelIndex, which must equal position - 1 when position is above 0.
     */
    private void applyLevel(int position) {
        alarmGrades.clear();
        if (position > 0) {
            alarmGrades.add(levelItems.get(levelIndex).getLevel());
            alarmLevelItem.setContent(levelItems.get(levelIndex).getLabel());
        } else {
            alarmLevelItem.setContent(getString(R.string.common_all));
        }
    }

    /**
     * Row 1 expands to three status codes (resolve, ignored, suggested), and any other positive
     * row to two (unprocessed, pending). Row 0 leaves the list empty, which means All.
     */
    private void applyDealwithStatus(int position) {
        handleStatuses.clear();
        if (position > 0) {
            if (position == 1) {
                handleStatusItem.setContent(getString(AlarmManager.getDealTypeStringRes(AlarmDealwithType.ALARM_DEALWITH_RESOLVE)));
                handleStatuses.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_RESOLVE));
                handleStatuses.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_IGNORED));
                handleStatuses.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED));
            } else {
                handleStatusItem.setContent(getString(AlarmManager.getDealTypeStringRes(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED)));
                handleStatuses.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED));
                handleStatuses.add(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING));
            }
        } else {
            handleStatusItem.setContent(getString(R.string.common_all));
        }

    }

    /**
     * Resets the source row to All, hides it for group 0, empties both id lists and releases this
     * fragment's tree navigation. groupIndex must already hold the new value because it decides
     * visibility.
     */
    private void clearSourceSelection() {
        setSourceAll();
        alarmSourceItem.setVisibility(groupIndex == 0 ? View.GONE : View.VISIBLE);
        deviceIds.clear();
        channelIds.clear();
        TreeNav.release(this);
    }

    @NonNull
    private String getAlarmSourceType() {
        // The returned string is both the TreeNav type and the message event key that carries
        // picked ids back to onMessageCallback.
        return AlarmManager.isDeviceGroupType(alarmGroupId) ? "ALARMTYPE_DEVICE" : "ALARMTYPE";
    }

    private String buildGroupKey() {
        MsgGroupInfo msgGroupInfo = MessageModuleImpl.getInstance().getMsgGroupInfoById(alarmGroupId);
        // The id and name are joined by '&': a group "G" named "Door" gives "G&Door", an unknown
        // id gives "G&", and String.format writes a null id as "null".
        return String.format("%s&%s", alarmGroupId, msgGroupInfo == null ? "" : msgGroupInfo.getName());
    }

    /**
     * Must be set before a query succeeds, because saveAndReturn calls it without a null check.
     */
    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    /**
     * Copies every list, so the stored parameter does not change when the filters are edited
     * later; startTime and endTime are the values the latest queryAlarms computed.
     */
    private BaseMsgGroup.AlarmQueryParam buildQueryParam() {
        BaseMsgGroup.AlarmQueryParam queryParam = new BaseMsgGroup.AlarmQueryParam();
        queryParam.alarmGrade = new ArrayList<>(alarmGrades);
        queryParam.channelIds = new ArrayList<>(channelIds);
        queryParam.deviceIds = new ArrayList<>(deviceIds);
        queryParam.alarmGroupId = alarmGroupId;
        // This is null when no sub type is chosen. queryAlarms passes -1 in that case.
        queryParam.alarmTypes = alarmType == null ? null : new ArrayList<Integer>() {
            {
                add(alarmType.getAlarmTypeId());
            }
        };
        queryParam.handleStatus = new ArrayList<>(handleStatuses);
        queryParam.startTime = startTime;
        queryParam.endTime = endTime;
        queryParam.timeIndex = this.timeIndex;
        return queryParam;
    }

    /**
     * Snapshot that restoreSavedState reads back: indexes are stored as they are, while the lists
     * and time options are copied.
     */
    private AlarmCallback buildState() {
        AlarmCallback state = new AlarmCallback();
        state.dealwithIndex = dealwithIndex;
        // The list reads these two as the chosen handle status and group, All being 0 and -1.
        state.handleStatus = dealwithIndex + 1;
        state.alarmGroup = groupIndex - 1;
        state.levelIndex = levelIndex;
        // New CheckableItem objects are made because timeOptions may be shared with AlarmManager,
        // and later grid clicks would otherwise change the snapshot.
        List<CheckableItem> clonedGroupItems = new ArrayList<>();
        for (CheckableItem item : timeOptions) {
            clonedGroupItems.add(new CheckableItem(item.getLabel(), item.isChecked()));
        }
        state.timeOptions = clonedGroupItems;
        state.channelIds = new ArrayList<>(channelIds);
        state.deviceIds = new ArrayList<>(deviceIds);
        state.groupIndex = groupIndex;
        state.timeIndex = timeIndex;
        state.alarmType = alarmType;
        // The custom range is kept as the shown text, which restoreSavedState writes back into the
        // text views.
        state.startTime = startTimeText.getText().toString();
        state.endTime = endTimeText.getText().toString();
        return state;
    }

    /**
     * Builds one item per value in alarmLevels and resets the filter to All; clearing first keeps
     * repeated resets from adding duplicate rows.
     */
    private void loadLevels() {
        levelItems.clear();
        levelIndex = -1;
        for (int i : alarmLevels) {
            LevelItem item = new LevelItem();//底部对话框展示的数据
            item.setLabel(getString(AlarmManager.getLevelStringRes(i)));
            item.setLevel(i);
            item.setChecked(true);
            levelItems.add(item);
        }
        applyLevel(0);
    }

    /**
     * Builds one item per dealwithTypes entry and resets to All; the list is cleared first for the
     * same reason as in loadLevels.
     */
    private void loadDealwithStatuses() {
        dealwithItems.clear();
        dealwithIndex = -1;
        for (AlarmDealwithType i : dealwithTypes) {
            DealwithTypeItem item = new DealwithTypeItem();
            item.setDealwithType(i);
            item.setChecked(true);
            item.setLabel(getString(AlarmManager.getDealTypeStringRes(i)));
            dealwithItems.add(item);
        }
        applyDealwithStatus(0);
    }

    /**
     * Only the text changes; queryAlarms parses it when the custom option is active.
     */
    private void onStartTimeSelected(String result) {
        startTimeText.setText(result);
    }

    private void onEndTimeSelected(String result) {
        endTimeText.setText(result);
    }

    /**
     * A null or empty selection means All. Two or more ids show a count and one id shows the
     * channel name. If the name lookup throws, the row text stays as it was but the id is still
     * stored.
     */
    private void applyChannelSelection(List<String> channelIds) {
        if (channelIds == null || channelIds.isEmpty()) {
            setSourceAll();
            this.channelIds.clear();
            return;
        }
        if (channelIds.size() > 1) {
            alarmSourceItem.setContent(String.format(getString(R.string.common_select_counts), channelIds.size()));
        } else {
            try {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(channelIds.get(0));
                alarmSourceItem.setContent(channelInfo.getName());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        // Copies into the field, so the field holds no reference to the caller's list.
        this.channelIds.clear();
        this.channelIds.addAll(channelIds);
    }

    private void hideCustomTime() {
        if (customTimeLayout.getVisibility() == View.GONE) {
            return;
        }
        customTimeLayout.setVisibility(View.GONE);
    }

    private void showCustomTime() {
        // The early return keeps the scale animation from replaying on a panel that is already
        // shown.
        if (customTimeLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        customTimeLayout.setVisibility(View.VISIBLE);
        // Scales the panel from 0.1 to 1.0 on both axes around its center.
        AnimationUtil.startScale(customTimeLayout, 0.1f, 1.0f, 0.1f, 1.0f, 0.5f, 0.5f);
    }

    /**
     * Same rules as channel selection, except that a single serial code is resolved to a device
     * for its name.
     */
    private void applyDeviceSelection(List<String> deviceIds) {
        if (deviceIds == null || deviceIds.isEmpty()) {
            setSourceAll();
            this.deviceIds.clear();
            return;
        }
        if (deviceIds.size() > 1) {
            alarmSourceItem.setContent(String.format(getString(R.string.common_select_counts), deviceIds.size()));
        } else {
            try {
                DeviceInfo deviceInfo = DeviceModuleImpl.getInstance().getDeviceBySnCode(deviceIds.get(0));
                alarmSourceItem.setContent(deviceInfo.getName());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        this.deviceIds.clear();
        this.deviceIds.addAll(deviceIds);
    }

    /**
     * Access sources are queried through channelIds, so each source id is stored there.
     */
    private void applySpecialSources(List<AlarmSpecialSource> specialSources) {
        if (specialSources == null || specialSources.isEmpty()) {
            setSourceAll();
            channelIds.clear();
            return;
        }
        if (specialSources.size() > 1) {
            alarmSourceItem.setContent(String.format(getString(R.string.common_select_counts), specialSources.size()));
        } else {
            alarmSourceItem.setContent(specialSources.get(0).getName());
        }
        channelIds.clear();
        for (AlarmSpecialSource specialSource : specialSources) {
            channelIds.add(specialSource.getId());
        }
    }

    /**
     * Passenger groups are stored as channel ids in the same way as access sources.
     */
    private void applyPassengerGroups(List<PassengerGroup> groups) {
        if (groups == null || groups.isEmpty()) {
            setSourceAll();
            channelIds.clear();
            return;
        }
        if (groups.size() > 1) {
            alarmSourceItem.setContent(String.format(getString(R.string.common_select_counts), groups.size()));
        } else {
            alarmSourceItem.setContent(groups.get(0).getName());
        }
        channelIds.clear();
        for (PassengerGroup group : groups) {
            channelIds.add(group.getId());
        }
    }

    /**
     * Order matters: the parameter and the state are built from the current fields, then
     * restoreSavedState rereads the state just stored, and the activity's back handling closes the
     * screen.
     */
    private void saveAndReturn(List<AlarmMessageInfo> list) {
        AlarmManager.getInstance().setFilteredList(list);
        AlarmManager.getInstance().setQueryParam(buildQueryParam());
        AlarmManager.getInstance().setCallback(buildState());
        callback.onSaved();
        restoreSavedState();
        requireActivity().onBackPressed();
    }

    /**
     * true, from a grid click, fills the custom fields with the default range; false, from a
     * restore, keeps the text already shown.
     */
    private void refreshTimeOption(boolean setDateStr) {
        timeAdapter.notifyDataSetChanged();
        // 4：自定义时间
        if (timeIndex == 4) {
            showCustomTime();
            if (setDateStr) {
                Calendar calendar = Calendar.getInstance();
                String start = TimeFormatter.format(TimeFormatter.getTimeMillis(calendar) - 518400000L);
                String end = TimeFormatter.getNow();
                startTimeText.setText(start);
                endTimeText.setText(end);
            }
        } else {
            hideCustomTime();
        }
    }

    /**
     * Preset indexes get their range from AlarmManager. The custom option parses the text views
     * and divides the millisecond result by 1000 to get seconds.
     */
    private void queryAlarms() {
        String startString = startTimeText.getText().toString();
        String endString = endTimeText.getText().toString();
        if (timeIndex != 4) {
            long[] timeRange = AlarmManager.getQueryTimeRange(this.timeIndex);
            this.startTime = timeRange[0];
            this.endTime = timeRange[1];
        } else {
            this.startTime = TimeFormatter.parse(startString) / 1000;
            this.endTime = TimeFormatter.parse(endString) / 1000;
        }
        // An equal or reversed range stops here with a toast, and no request is sent.
        if (startTime >= endTime) {
            baseUiProxy.toast(R.string.common_start_time_before_end_time);
            return;
        }
        baseUiProxy.showProgressDialog();
        AsyncBuilder.create(new AsyncBuilder.Task<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> call() throws Exception {
                // Runs as the AsyncBuilder task. A null alarmType is sent as -1, and the filter
                // lists are passed as they are.
                return MessageModuleImpl.getInstance().queryAlarms(alarmGroupId, alarmType == null ? -1 : alarmType.getAlarmTypeId(), deviceIds, channelIds, startTime, endTime,
                        alarmGrades, handleStatuses, 20);
            }
        }).execute(null, new AsyncBuilder.ResultListener<List<AlarmMessageInfo>>() {

            @Override
            public void onSuccess(List<AlarmMessageInfo> list) {
                baseUiProxy.dismissProgressDialog();
                // Each message gets its source name filled before the list is stored.
                for (AlarmMessageInfo info : list) {
                    AlarmManager.fillSourceName(info);
                }
                saveAndReturn(list);
            }

            @Override
            public void onError(BusinessException e) {
                baseUiProxy.dismissProgressDialog();
                // A failed query keeps this screen open and saves nothing, so it can be retried.
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode));
            }
        });
    }

    /**
     * Only the row text changes; callers clear the id lists themselves.
     */
    private void setSourceAll() {
        alarmSourceItem.setContent(getString(R.string.common_all));

    }

    /**
     * @description 联动加载报警类型
     */
    private void loadAlarmTypes() {
        // alarmTypeInfos and alarmTypeNames stay parallel. If the mapper throws, the exception is
        // printed and the lists keep whatever was added so far, often nothing.
        alarmType = null;
        alarmTypeInfos.clear();
        alarmTypeNames.clear();
        subTypeIndex = 0;
        try {
            List<AlarmTypeInfo> alarmTypeDetails = AlarmTypeNameMapper.getInstance().getAlarmTypes(alarmGroupId);
            alarmType = null;
            if (alarmTypeDetails != null) {
                for (AlarmTypeInfo alarmTypeInfo : alarmTypeDetails) {
                    alarmTypeInfos.add(alarmTypeInfo);
                    alarmTypeNames.add(alarmTypeInfo.getAlarmName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the views bound here are used by the listeners and filter
        // methods below.
        View view = inflater.inflate(R.layout.fragment_alarm_search, null, false);
        title = view.findViewById(R.id.title_alarm_search);
        startTimeLayout = view.findViewById(R.id.layout_start_time);
        endTimeLayout = view.findViewById(R.id.layout_end_time);
        timeGrid = view.findViewById(R.id.grid_time_check);
        customTimeLayout = view.findViewById(R.id.layout_custom_time);
        alarmTypeItem = view.findViewById(R.id.item_alarm_type);
        alarmSourceItem = view.findViewById(R.id.item_alarm_source);
        alarmLevelItem = view.findViewById(R.id.item_alarm_level);
        handleStatusItem = view.findViewById(R.id.item_handle_status);
        resetButton = view.findViewById(R.id.btn_alarm_reset);
        queryButton = view.findViewById(R.id.btn_alarm_query);
        startTimeText = view.findViewById(R.id.tx_start_time);
        endTimeText = view.findViewById(R.id.tx_end_time);
        return view;
    }


    @Override
    public boolean onBackPressed() {
        // When the fragment is not attached or not visible, it leaves back handling to its caller.
        if (!this.isAdded() || !isVisible()) {
            return false;
        }
        // Child fragments are asked newest first, by reversing the list; the first one that
        // handles back ends the search.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Collections.reverse(fragments);
        for (Fragment f : fragments) {
            if (f instanceof BaseFragment && ((BaseFragment) f).onBackPressed()) {
                return true;
            }
        }
        if (closeSourcePanel()) {
            return true;
        }
        // With nothing open, unsaved edits are dropped by restoring the last saved snapshot, and
        // false leaves the back press to the caller.
        restoreSavedState();
        return false;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id: time rows open pickers, filter rows open their selectors, reset
        // restores defaults and query starts the search.
        if (v.getId() == R.id.layout_start_time) {
            showTimePicker(true);
        } else if (v.getId() == R.id.layout_end_time) {
            showTimePicker(false);
        } else if (v.getId() == R.id.item_alarm_type) {
            showAlarmTypeDialog();
        } else if (v.getId() == R.id.item_alarm_source) {//--报警源--//
            showAlarmSourceSelector();
        } else if (v.getId() == R.id.item_handle_status) {//--处理状态--//
            showHandleStatusDialog();
        } else if (v.getId() == R.id.item_alarm_level) {// 报警等级
            showLevelDialog();
        } else if (v.getId() == R.id.btn_alarm_reset) {
            resetFilters();
        } else if (v.getId() == R.id.btn_alarm_query) {
            queryAlarms();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Works as a single choice: every option is unchecked and the clicked one checked. The
        // position becomes timeIndex, so position 4 shows the custom panel.
        for (CheckableItem item : timeOptions) {
            item.setChecked(false);
        }
        timeOptions.get(position).setChecked(true);
        this.timeIndex = position;
        refreshTimeOption(true);
    }

    @Override
    protected void onMessageCallback(MessageEvent messageEvent) {
        super.onMessageCallback(messageEvent);
        // Custom alarm and ACCESS results arrive under their own keys and are applied only while
        // that group is still selected; either way processing stops there.
        String customAlarm = messageEvent.getString("CUSTOM_ALARM");
        if (TextUtils.equals(customAlarm, AlarmGroupType.CUSTOM_ALARM)) {
            if (AlarmGroupType.CUSTOM_ALARM.equals(alarmGroupId)) {
                applyPassengerGroups((ArrayList<PassengerGroup>) messageEvent.getObjectValue(AlarmGroupType.CUSTOM_ALARM));
            }
            return;
        }
        String alarmAccessParkingLot = messageEvent.getString("ALARM_ACCESS_PARKING_LOT");
        if (TextUtils.equals(alarmAccessParkingLot, AlarmGroupType.ACCESS)) {
            if (AlarmGroupType.ACCESS.equals(alarmGroupId)) {
                applySpecialSources((ArrayList<AlarmSpecialSource>) messageEvent.getObjectValue(AlarmGroupType.ACCESS));
            }
            return;
        }
        // Other pickers send ids under the source type key; device groups receive serial codes and
        // all others receive channel ids.
        String alarmSourceType = getAlarmSourceType();
        if (messageEvent.getObjectValue(alarmSourceType) == null) {
            return;
        }
        Object object = messageEvent.getObjectValue(alarmSourceType);
        if (AlarmManager.isDeviceGroupType(alarmGroupId)) {
            applyDeviceSelection((List<String>) object);
            return;
        }
        applyChannelSelection((List<String>) object);
    }

    /**
     * groupIndex is set to 0 before clearSourceSelection so the source row hides.
     * setDefaultTimeRange needs timeOptions and timeAdapter, so this runs only after initData has
     * set them up.
     */
    public void resetFilters() {
        alarmTypeItem.setContent(getString(R.string.common_all));
        groupIndex = 0;
        clearSourceSelection();
        alarmGroupId = null;
        alarmType = null;
        loadDealwithStatuses();
        loadLevels();
        setDefaultTimeRange();
    }

    @Override
    protected boolean isUseBrocast() {
        // Returns true; source selections come back as message events handled in
        // onMessageCallback.
        return true;
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // Title click id 0 goes back through the activity, the same path as a system back
                // press.
                if (id == 0) {
                    requireActivity().onBackPressed();
                }
            }
        });
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        alarmTypeItem.setOnClickListener(this);
        alarmSourceItem.setOnClickListener(this);
        handleStatusItem.setOnClickListener(this);
        alarmLevelItem.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Groups load asynchronously, and resetFilters below runs without waiting; on error
        // msgGroups stays as it was.
        AsyncBuilder.create(new AsyncBuilder.Task<List<MsgGroupInfo>>() {
            @Override
            public List<MsgGroupInfo> call() throws Exception {
                return MessageModuleImpl.getInstance().getAllBaseMsgGroups();
            }
        }).execute(null, new AsyncBuilder.ResultListener<List<MsgGroupInfo>>() {
            @Override
            public void onSuccess(List<MsgGroupInfo> list) {
                msgGroups = list;
                // The All entry at index 0 has a null id, matching alarmGroupId after a reset.
                msgGroups.add(0, new MsgGroupInfo(null, getString(R.string.common_all)));
            }

            @Override
            public void onError(BusinessException e) {

            }
        });
        // Reuses the option list AlarmManager already holds, so both share one list. Otherwise it
        // builds five options with index 3 checked and stores them there.
        if (AlarmManager.getInstance().getGroupItems() != null) {
            timeOptions = AlarmManager.getInstance().getGroupItems();
        } else {
            List<CheckableItem> clonedItems = new ArrayList<>();
            clonedItems.add(new CheckableItem(getString(R.string.alarm_search_time_last_hour), false));
            clonedItems.add(new CheckableItem(getString(R.string.common_today), false));
            clonedItems.add(new CheckableItem(getString(R.string.common_yesterday), false));
            clonedItems.add(new CheckableItem(getString(R.string.alarm_search_time_last_7_days), true));
            clonedItems.add(new CheckableItem(getString(R.string.common_custom), false));
            AlarmManager.getInstance().setGroupItems(clonedItems);
            timeOptions = clonedItems;
        }
        timeAdapter = new AlarmSearchTimeAdapter(getActivity(), timeOptions);
        timeGrid.setAdapter(timeAdapter);
        timeGrid.setOnItemClickListener(this);
        resetFilters();//要在上面初始化之后，再调这个方法，否者该方法会出现空指针异常
    }

    /**
     * Notified after a successful query has stored its results and filter state in AlarmManager.
     */
    public interface SearchCallback {

        void onSaved();

    }

}
