/*
 * Lists users for the current alarm's source and returns the chosen name. The source id comes from
 * the alarm held in AlarmManager, so that alarm must be set before this screen starts. A
 * background task loads the user names into a list shared with the adapter. A tap returns
 * RESULT_OK with the name under Key_Alarm_User.
 */
package com.talberel.alarm.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.user.UserModuleImpl;
import com.talberel.alarm.R;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import alarmui.AlarmManager;
import app.alarm.AlarmUserAdapter;
import asyncbuilder.AsyncBuilder;

/**
 * Picks the user an alarm is dispatched to, among the users who may see the alarm's source; the
 * name goes back as Key_Alarm_User.
 */
public class AlarmUserActivity extends BaseActivity {
    /**
     * Shared with the adapter and refilled in place, so positions in the click listener index the
     * same list.
     */
    private final List<String> names = new ArrayList<>();
    private CommonTitle titleBar;
    private RecyclerView recyclerView;
    private AlarmUserAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_user);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_alarm_user);
        recyclerView = findViewById(R.id.recycler_alarm_users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The name received under Key_Alarm_User, which may be null, is passed to the adapter.
        adapter = new AlarmUserAdapter(this, false, names, getIntent().getStringExtra("Key_Alarm_User"));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Read once, before the task starts; if no current alarm is set, this line throws.
        String sourceId = AlarmManager.getInstance().getCurrentAlarm().getAlarmSourceId();
        AsyncBuilder.fromTask(new AsyncBuilder.Task2<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return UserModuleImpl.getInstance().getUsersByResourceId(sourceId);
            }
        }).startForResult(this, new AsyncBuilder.ResultListener<List<String>>() {
            @Override
            public void onSuccess(List<String> users) {
                names.clear();
                // A null result is treated as an empty list.
                if (users != null) {
                    names.addAll(users);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException ex) {
                // On failure a toast is shown and the old names stay.
                baseUiProxy.toast(R.string.common_search_result_null);
            }
        });
    }

    @Override
    protected void initListener() {
        // Closing from the title calls no setResult, so the caller receives RESULT_CANCELED.
        titleBar.setOnTitleClickListener(id -> finish());
        adapter.setOnRecyclerItemClickListener(R.id.recycler_alarm_users, (position, recyclerId) -> {
            // The key matches the extra read in initView, so the caller can pass the result back
            // in next time.
            setResult(RESULT_OK, new Intent().putExtra("Key_Alarm_User", names.get(position)));
            finish();
        });
    }
}
