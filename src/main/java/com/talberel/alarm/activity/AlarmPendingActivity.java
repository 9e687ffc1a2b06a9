/*
 * Opens the detail screen for an alarm given by its source code and date extras. The alarm is
 * fetched through MessageModuleImpl and stored as AlarmManager's current alarm, then
 * AlarmDetailActivity starts in single-message mode and this screen finishes. It also finishes at
 * once if the code is missing, and after a "no results" toast if the fetch fails.
 */
package com.talberel.alarm.activity;

import android.content.Intent;
import android.text.TextUtils;

import alarmui.AlarmManager;

import asyncbuilder.AsyncBuilder;

import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.message.MessageModuleImpl;
import com.talberel.alarm.R;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.List;

public class AlarmPendingActivity extends BaseActivity {

    @Override
    protected void initData() {
        String alarmSrcId = getIntent().getStringExtra("KEY_ALARM_CODE");
        String alarmTime = getIntent().getStringExtra("KEY_ALARM_DATE");
        // An empty or missing code skips the fetch and closes the screen.
        if (!TextUtils.isEmpty(alarmSrcId)) {
            baseUiProxy.showProgressDialog(true);
            AsyncBuilder.fromTask(new AsyncBuilder.Task<AlarmMessageInfo>() {
                @Override
                public AlarmMessageInfo call() throws Exception {
                    return MessageModuleImpl.getInstance().getAlarmDetail(alarmSrcId, alarmTime);
                }
            }).execute(null, new AsyncBuilder.ResultListener<AlarmMessageInfo>() {
                @Override
                public void onSuccess(AlarmMessageInfo info) {
                    baseUiProxy.dismissProgressDialog();
                    AlarmManager.getInstance().setCurrentAlarm(info);
                    // The single-message flag turns off swiping in the detail screen, since this
                    // alarm is not part of a list there.
                    Intent intent = new Intent(AlarmPendingActivity.this, AlarmDetailActivity.class)
                            .putExtra("key_single_message", true);
                    startActivityForResult(intent, 1);
                    // Finishing right after the start leaves only the detail screen on the stack.
                    finish();
                }

                @Override
                public void onError(BusinessException e) {
                    baseUiProxy.dismissProgressDialog();
                    baseUiProxy.toast(R.string.common_search_result_null);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        List<ChannelInfo> infos = new ArrayList<>();
        for (int i = infos.size() - 1; i > 0; i--) {
            if (infos.get(i).getState() == ChannelInfo.ChannelState.Offline) {
                infos.remove(i);
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_pending);
    }
}
