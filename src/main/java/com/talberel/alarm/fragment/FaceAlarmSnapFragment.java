/*
 * Shows the snapshot tab for the current alarm: the alarm type name, capture time and place, and
 * two inherited recycler views, a vertical one for linked video and a horizontal one for records.
 * initData fills the texts, sets the layout managers, then runs the inherited resolvePicUrls,
 * initAdapters and loadLinkVideoChannels in that order.
 */
package com.talberel.alarm.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import alarmui.AlarmManager;

import com.talberel.alarm.R;

import app.alarm2.AlarmTypeCache;

import app.permission.util.TimeFormatter;

public class FaceAlarmSnapFragment extends BaseAlarmDetailMediaFragment {

    private TextView alarmTypeText;
    private TextView snapTimeText;
    private TextView snapPlaceText;
    private NestedScrollView scrollView;

    @Override
    protected void initData() {
        super.initData();
        alarmMessageInfo = AlarmManager.getInstance().getCurrentAlarm();
        alarmTypeText.setText(AlarmTypeCache.getAlarmName(getContext(), alarmMessageInfo.getAlarmType()));
        // The alarm time is in seconds and is multiplied to milliseconds: 90 becomes 90000.
        snapTimeText.setText(TimeFormatter.formatTime(alarmMessageInfo.getTime() * 1000L));
        snapPlaceText.setText(alarmMessageInfo.getName());
        scrollView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoRecyclerView.setLayoutManager(linearLayoutManager);
        // A second, horizontal manager is needed for the record list, since a layout manager
        // serves only one recycler view.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recordRecyclerView.setLayoutManager(linearLayoutManager);

        // Both layout managers are set before these inherited setup steps run.
        resolvePicUrls();
        initAdapters();
        loadLinkVideoChannels();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_face_alarm_snap, null, false);
        alarmTypeText = root.findViewById(R.id.tx_alarm_type);
        snapTimeText = root.findViewById(R.id.tx_snap_time);
        snapPlaceText = root.findViewById(R.id.tx_snap_place);
        // Both recycler views are inherited fields, bound here so the base class setup can reach
        // them.
        recordRecyclerView = root.findViewById(R.id.recycler_alarm_media);
        videoRecyclerView = root.findViewById(R.id.recycler_alarm_link_video);
        scrollView = root.findViewById(R.id.nested_scroll_view);
        return root;
    }
}
