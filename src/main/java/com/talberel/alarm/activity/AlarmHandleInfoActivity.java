/*
 * Lists the processing steps of the current alarm from AlarmManager in a vertical RecyclerView.
 * Steps already cached on the alarm are shown at once; otherwise loadHandleInfos fetches them by
 * alarm id, fills the shared list in place and caches it on the alarm, so reopening does not fetch
 * again.
 */
package com.talberel.alarm.activity;

import app.alarm.AlarmHandleInfoAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarmui.AlarmManager;

import asyncbuilder.AsyncBuilder;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleImpl;
import com.talberel.alarm.R;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class AlarmHandleInfoActivity extends BaseActivity {
    private CommonTitle titleBar;
    private RecyclerView recyclerView;
    private AlarmHandleInfoAdapter adapter;
    private AlarmMessageInfo currentMessage;
    private List<AlarmHandleInfo> handleInfos;

    @Override
    protected void initData() {
        currentMessage = AlarmManager.getInstance().getCurrentAlarm();
        handleInfos = currentMessage.getAlarmHandleInfos();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A null list means the steps were never loaded; an empty cached list counts as loaded and
        // is shown as it is.
        if (handleInfos == null) {
            loadHandleInfos();
        } else {
            adapter = new AlarmHandleInfoAdapter(this, handleInfos);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Any title index closes the screen.
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_infos);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_handle_info);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_history_handle_infos);
    }

    private void loadHandleInfos() {
        // The progress dialog is shown only when a new list is created. The adapter is attached
        // before the fetch, so the screen shows an empty list until the data arrives.
        if (handleInfos == null) {
            handleInfos = new ArrayList<>();
            baseUiProxy.showProgressDialog(R.string.main_waiting);
        }
        adapter = new AlarmHandleInfoAdapter(this, handleInfos);
        recyclerView.setAdapter(adapter);
        AsyncBuilder.fromTask(new AsyncBuilder.Task<List<AlarmHandleInfo>>() {

            @Override
            public List<AlarmHandleInfo> call() throws Exception {
                return MessageModuleImpl.getInstance().getAlarmProcedures(currentMessage.getAlarmId());
            }
        }).execute(null, new AsyncBuilder.ResultListener<List<AlarmHandleInfo>>() {

            @Override
            public void onSuccess(List<AlarmHandleInfo> infos) {
                baseUiProxy.dismissProgressDialog();
                // The list is cleared and refilled in place because the adapter holds this same
                // list object; replacing the field would leave the adapter showing stale data.
                handleInfos.clear();
                handleInfos.addAll(infos);
                // The list is stored on the message, so the next initData takes the cached branch.
                currentMessage.setAlarmHandleInfos(handleInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException e) {
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode));
            }
        });
    }
}
