/*
 * Popup that lists the soft triggers passed in and fires one when its row is tapped. The same
 * triggers list feeds the adapter and is indexed in onItemClick, so adapter positions map directly
 * to list entries. Firing runs off the calling thread through AsyncBuilder, with a progress dialog
 * shown from start to finish and a toast for the outcome.
 */
package app.playonline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.SoftTriggerInfo;
import com.talberel.base.BasePopwindow;
import com.talberel.base.business.BusinessException;
import com.talberel.dss.play.R;

import java.util.List;

import alarm.softtrigger.SoftTriggerAdapter;
import utils.ToastUtils;
import asyncbuilder.AsyncBuilder;

public class SoftTriggerPopwindow extends BasePopwindow implements View.OnClickListener {

    private final String channelId;

    private final LifecycleOwner lifecycleOwner;

    private List<SoftTriggerInfo> triggers;

    private SoftTriggerAdapter adapter;

    /**
     * The triggers list is kept by reference and also given to the adapter, so the two must stay
     * the same length and order.
     */
    public SoftTriggerPopwindow(Context context, LifecycleOwner lifecycleOwner, String channelId, List<SoftTriggerInfo> triggers) {
        super(context);
        this.channelId = channelId;
        this.lifecycleOwner = lifecycleOwner;
        this.triggers = triggers;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_hor_play_online_soft_trigger, null);
        setContentView(view);
        initView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        setFocusable(true);
        setOutsideTouchable(false);
    }

    @Override
    public void onClick(View v) {

    }

    private void initView(View view){
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new SoftTriggerAdapter(mContext, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setListener(position -> onItemClick(position));
        adapter.setData(triggers);
    }

    private void onItemClick(int position) {
        // The tapped position indexes triggers directly, and the trigger's alarm type id is what
        // gets sent.
        SoftTriggerInfo trigger = triggers.get(position);
        triggerSoftTrigger(channelId, trigger.getAlarmTypeId(), "");
    }

    private void triggerSoftTrigger(String channelId, String alarmTypeId, String extras) {
        // The task callback shows the progress dialog when the task starts and dismisses it when
        // it finishes. The result listener is bound to lifecycleOwner.
        AsyncBuilder.fromSupplier(() -> generateSoftTrigger(channelId, alarmTypeId, extras)).setCallback(new AsyncBuilder.TaskCallback() {
            @Override
            public void onStart() {
                baseUiProxy.showProgressDialog();
            }

            @Override
            public void onFinish() {
                baseUiProxy.dismissProgressDialog();
            }
        }).observe(lifecycleOwner, new AsyncBuilder.ResultListener<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                // The returned Boolean is not checked: any completed call shows the success text,
                // with 2000 passed as the toast duration.
                ToastUtils.makeText(mContext, mContext.getString(R.string.play_real_soft_trigger_success), 2000).show();
            }

            @Override
            public void onError(BusinessException exception) {
                // The toast is chosen from the exception's error code.
                baseUiProxy.toast(exception.errorCode);
            }
        });
    }

    private static Boolean generateSoftTrigger(String channelId, String alarmTypeId, String extras) throws Exception {
        return DataAdapterImpl.getInstance().generateSoftTriggerAlarm(channelId, alarmTypeId, extras);
    }
}
