/*
 * Shows the face-match person from the alarm that AlarmManager holds as current: name, person id,
 * group and phone. initData writes to the views that initView looked up, so initView must run
 * first. When the alarm has no face info, only the name's drawables are cleared.
 */
package com.talberel.alarm.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alarmui.AlarmManager;

import com.android.business.entity.AlarmMessageInfo;
import com.talberel.alarm.R;
import com.talberel.base.BaseFragment;

public class FaceAlarmBasicFragment extends BaseFragment {
    private TextView nameView;
    private TextView personIdView;
    private TextView groupView;
    private TextView phoneView;

    private AlarmMessageInfo alarmMessageInfo;

    @Override
    protected void initData() {
        alarmMessageInfo = AlarmManager.getInstance().getCurrentAlarm();
        if (alarmMessageInfo.getFaceInfo() != null) {
            nameView.setText(alarmMessageInfo.getFaceInfo().getName());
            // Gender "1" and "2" toggle the name's selected state, and any other value removes its
            // drawables.
            if ("1".equals(alarmMessageInfo.getFaceInfo().getGender())) {
                nameView.setSelected(false);
            } else if ("2".equals(alarmMessageInfo.getFaceInfo().getGender())) {
                nameView.setSelected(true);
            } else {
                nameView.setCompoundDrawables(null, null, null, null);
            }
            // Final selected state: false only for "1", true for everything else, including a null
            // gender.
            nameView.setSelected(!"1".equals(alarmMessageInfo.getFaceInfo().getGender()));

            personIdView.setText(alarmMessageInfo.getFaceInfo().getPersonId());
            groupView.setText(alarmMessageInfo.getFaceInfo().getRepositoryName());
            phoneView.setText(alarmMessageInfo.getFaceInfo().getTel());
        } else {
            nameView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        View root = inflater.inflate(R.layout.fragment_face_alarm_basic_mesage, null, false);
        nameView = root.findViewById(R.id.tx_name);
        personIdView = root.findViewById(R.id.tx_person_id);
        groupView = root.findViewById(R.id.tx_person_group);
        phoneView = root.findViewById(R.id.tx_phone_number);

        return root;
    }

    @Override
    protected void initListener() {

    }
}
