/*
 * Shows the call-log entries returned for the request passed in through start: initData reads the
 * request back from the intent, runs the query on a background thread and hands the result to the
 * adapter on the UI thread. The progress dialog is shown before the query and dismissed on both
 * the success and the failure path. A failure shows the error's description as a toast.
 */
package com.talberel.videotalkcomponent.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.EvroNexInfo;
import com.android.business.entity.EvroNexRequestInfo;
import com.talberel.base.BaseActivity;
import com.talberel.videotalkcomponent.R;

import java.util.List;

import evronex.EvroNexImpl;
import jalvera.EvroNexAdapter;

/** The calls the platform logged for the devices and span of the call-log query. */
public class EvroNexCallLogResultActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Created with the activity, so initView can attach it to the list before initData delivers
     * any data.
     */
    private final EvroNexAdapter adapter = new EvroNexAdapter(this);

    public static void start(Context context, EvroNexRequestInfo info) {
        // The request travels as a Serializable extra under KEY_REQUEST, the key initData reads it
        // back from.
        context.startActivity(new Intent(context, EvroNexCallLogResultActivity.class).putExtra("KEY_REQUEST", info));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_evronex_callrecord);
    }

    @Override
    protected void initView() {
        recyclerView = $(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        EvroNexRequestInfo request = (EvroNexRequestInfo) getIntent().getSerializableExtra("KEY_REQUEST");
        baseUiProxy.showProgressDialog();
        // queryCallLog blocks until the platform answers, so it runs off the main thread; every
        // view update goes back through runOnUiThread.
        new Thread(() -> {
            try {
                List<EvroNexInfo> calls = EvroNexImpl.getInstance().queryCallLog(request);
                runOnUiThread(() -> {
                    baseUiProxy.dismissProgressDialog();
                    adapter.setData(calls);
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    baseUiProxy.dismissProgressDialog();
                    baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e));
                });
            }
        }).start();
    }

    @Override
    protected void initListener() {
    }
}
