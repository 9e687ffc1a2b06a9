/*
 * Shows one checkbox for each alarm message group and saves each toggle at once. initData loads
 * all base groups in an AsyncBuilder task. On success it rebuilds the container, reads each
 * group's current subscription to set the box, and only then attaches the listener that writes
 * changes back by group id.
 */
package com.talberel.alarm.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.business.entity.MsgGroupInfo;
import com.android.business.message.MessageModuleImpl;
import com.talberel.alarm.R;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.title.CommonTitle;

import java.util.List;

import asyncbuilder.AsyncBuilder;

/**
 * Which alarm groups the user receives: one switch per platform alarm group.
 */
public class AlarmSubscribeActivity extends BaseActivity {
    private CommonTitle titleBar;
    private LinearLayout groupsLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_subscribe);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_subscribe);
        groupsLayout = findViewById(R.id.layout_subscribe_groups);
    }

    @Override
    protected void initData() {
        // The group list is fetched in the task; all views are built in the result listener.
        AsyncBuilder.fromTask(new AsyncBuilder.Task2<List<MsgGroupInfo>>() {
            @Override
            public List<MsgGroupInfo> call() throws Exception {
                return MessageModuleImpl.getInstance().getAllBaseMsgGroups();
            }
        }).startForResult(this, new AsyncBuilder.ResultListener<List<MsgGroupInfo>>() {
            @Override
            public void onSuccess(List<MsgGroupInfo> groups) {
                // Removing old boxes first means a repeated load does not duplicate them.
                groupsLayout.removeAllViews();
                for (MsgGroupInfo group : groups) {
                    CheckBox box = new CheckBox(AlarmSubscribeActivity.this);
                    box.setText(group.getName());
                    try {
                        // The initial state is set before the listener is attached, so loading the
                        // state does not write it back.
                        box.setChecked(MessageModuleImpl.getInstance().isSubscribeGroupMsg(group.getId()));
                    } catch (BusinessException e) {
                        // If the subscription state cannot be read, the box shows as checked.
                        box.setChecked(true);
                    }
                    box.setOnCheckedChangeListener((button, checked) ->
                            MessageModuleImpl.getInstance().setSubscribeGroupMsg(group.getId(), checked));
                    groupsLayout.addView(box);
                }
            }

            @Override
            public void onError(BusinessException ex) {
                // A failed load shows the no-result toast and leaves the container as it was.
                baseUiProxy.toast(R.string.common_search_result_null);
            }
        });
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(id -> finish());
    }
}
