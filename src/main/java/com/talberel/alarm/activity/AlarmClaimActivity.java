/*
 * Lists the current user's pending alarms and opens the detail screen for a tapped one. initData
 * runs an AsyncBuilder task that queries pending alarms in a time range and keeps those whose
 * handle user equals the signed-in user's name. On success it refills the tasks list, which the
 * adapter shares. A tap hands that same list and the chosen alarm to the AlarmManager singleton
 * before starting AlarmDetailActivity.
 */
package com.talberel.alarm.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.talberel.alarm.R;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import alarmui.AlarmManager;
import app.alarm.AlarmAdapter;
import asyncbuilder.AsyncBuilder;

/**
 * My tasks: the alarms of the last 7 days that I claimed and have not settled yet. A tap opens
 * the alarm's detail, which steps through these tasks.
 */
public class AlarmClaimActivity extends BaseActivity {
    /**
     * Shared by reference with the adapter and, on click, with AlarmManager, so it is only
     * refilled in place and never reassigned.
     */
    private final List<AlarmMessageInfo> tasks = new ArrayList<>();
    private AlarmAdapter adapter;
    private CommonTitle titleBar;
    private RecyclerView recyclerView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_claim);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_claim);
        recyclerView = findViewById(R.id.recycler_claim_tasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the tasks list itself, so notifyDataSetChanged is enough to show
        // new contents.
        adapter = new AlarmAdapter(this, tasks);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // range[0] and range[1] are passed below as the start and end of the query.
        long[] range = AlarmManager.getQueryTimeRange(3);
        AsyncBuilder.fromTask(new AsyncBuilder.Task2<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> call() throws Exception {
                // The signed-in user's name; only alarms whose handle user equals it are kept.
                String me = MessageModuleAbilityIndex.getUserInfo().getName();
                List<AlarmMessageInfo> mine = new ArrayList<>();
                // Asks only for alarms in the pending deal-with state. The other filters are
                // passed as null or -1.
                for (AlarmMessageInfo alarm : MessageModuleImpl.getInstance().queryAlarms(null, -1, null, null, range[0], range[1], null,
                        Collections.singletonList(AlarmDealwithType.parseToInt(AlarmDealwithType.ALARM_DEALWITH_PENDING)), 50)) {
                    // TextUtils.equals is null-safe and treats two nulls as equal, so if both
                    // names are null the alarm is kept.
                    if (TextUtils.equals(me, alarm.getHandleUser())) {
                        mine.add(alarm);
                    }
                }
                return mine;
            }
        }).startForResult(this, new AsyncBuilder.ResultListener<List<AlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<AlarmMessageInfo> result) {
                // Clear-then-add keeps the list object the adapter and AlarmManager hold.
                tasks.clear();
                tasks.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException ex) {
                // Any failure shows the no-result toast and leaves the previous tasks on screen.
                baseUiProxy.toast(R.string.common_search_result_null);
            }
        });
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(id -> finish());
        adapter.setOnRecyclerItemClickListener(R.id.recycler_claim_tasks, (position, recyclerId) -> {
            // Hands over the whole list first, then the tapped item, so the detail screen can move
            // between these tasks. The extra below tells it that it was opened from here.
            AlarmManager.getInstance().setSelectedList(tasks);
            AlarmManager.getInstance().setCurrentAlarm(tasks.get(position));
            startActivity(new Intent(this, AlarmDetailActivity.class).putExtra("Key_Detail_From_Claim", true));
        });
    }
}
