/*
 * Base for an alarm detail screen that shows how the alarm has been handled and lets the user mark
 * it dealt with. updateButtonState picks which of the deal and dispatch buttons show, based on the
 * alarm's deal state and handler. It then loads handling records in the background and passes the
 * first one to showHandleInfo. submitDealWith uploads the deal result and broadcasts a shared
 * status-changed event, which onActivityResult also sends when a child screen reports a change.
 * Subclasses must assign alarmMessageInfo and the view fields before these methods run.
 */
package com.talberel.alarm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alarmui.AlarmManager;

import asyncbuilder.AsyncBuilder;

import app.permission.util.ViewUtils;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmHandleInfo;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.talberel.alarm.R;
import com.talberel.base.BaseFragment;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.business.BusinessException;
import com.talberel.huadesign.button.HDButton;

import java.util.List;

public abstract class BaseAlarmDetailFragment extends BaseFragment {
    /**
     * Position of this detail in its list, read from the arguments in onCreate; it stays -1 when
     * the fragment has no arguments.
     */
    protected int detailPosition = -1;
    protected TextView handleTitleView;
    protected RelativeLayout handleLayout;

    protected TextView handleUserView;
    protected TextView handleMessageView;

    protected ImageView statusIcon;
    protected TextView dealWithView;
    protected HDButton dealButton;
    protected HDButton dispatchButton;
    /**
     * Code sent up by submitDealWith, so subclasses must set it before calling that method.
     */
    protected String dealCode;

    /**
     * Created lazily by getStatusChangedEvent and reused for every later broadcast.
     */
    private MessageEvent statusEvent;
    protected AlarmMessageInfo alarmMessageInfo;
    /**
     * Filled in initData and left null if the user lookup throws. In that case updateButtonState
     * treats any non-empty pending handler as another user.
     */
    protected String currentUserName;

    /**
     * 查询操作记录，多次操作只保留第一次处理状态
     */
    private void loadHandleInfos() {
        // The query runs in the background. The result is stored on the alarm even when it is null
        // or empty, and only element 0 is displayed.
        AsyncBuilder.fromTask(() -> queryAlarmProcedures()).execute(null, new AsyncBuilder.ResultListener<List<AlarmHandleInfo>>() {
            @Override
            public void onSuccess(List<AlarmHandleInfo> alarmHandleInfos) {
                alarmMessageInfo.setAlarmHandleInfos(alarmHandleInfos);
                if (alarmHandleInfos != null && alarmHandleInfos.size() > 0) {
                    showHandleInfo(alarmHandleInfos.get(0).getHandleUser(), alarmHandleInfos.get(0).getHandleMessage());
                }
            }

            @Override
            public void onError(BusinessException e) {
                // If the query fails, the handler and message already carried by the alarm are
                // shown instead.
                showHandleInfo(alarmMessageInfo.getHandleUser(), alarmMessageInfo.getMessage());
            }
        });
    }

    private List<AlarmHandleInfo> queryAlarmProcedures() throws Exception {
        return MessageModuleImpl.getInstance().getAlarmProcedures(alarmMessageInfo.getAlarmId());
    }

    /**
     * 处理警情，上传处理记录以及更改界面布局
     */
    protected void submitDealWith() {
        baseUiProxy.showProgressDialog();
        AsyncBuilder.fromVoidTask(new AsyncBuilder.VoidTask() {
            @Override
            public void run() throws Exception {
                // The deal code and the confirm info built from the alarm are sent together; any
                // exception here ends in onError below.
                MessageModuleImpl.getInstance().dealMsg(dealCode, alarmMessageInfo, AlarmManager.buildConfirmInfo(alarmMessageInfo));
            }
        }).executeAction(this, new AsyncBuilder.ActionListener() {
            @Override
            public void onSuccess() {
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(R.string.common_operation_succeeded);
                // Disabling the button stops a second submission after success, and the broadcast
                // lets listeners refresh the item.
                ViewUtils.setEnabled(dealButton, false);
                sendMessage(getStatusChangedEvent());
            }

            @Override
            public void onError(BusinessException e) {
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(R.string.common_operation_failed);
            }
        });
    }

    public void updateButtonState() {
        // The deal button shows for unprocessed alarms, or for pending ones with no handle user
        // yet; every other state hides it.
        if (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED ||
                (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING
                        && TextUtils.isEmpty(alarmMessageInfo.getHandleUser()))) {
            dealButton.setVisibility(View.VISIBLE);
        } else {
            dealButton.setVisibility(View.GONE);
        }

        statusIcon.setVisibility(View.VISIBLE);
        // Dispatch is hidden once the alarm is resolved, suggested or ignored, or is pending under
        // a handler other than the current user. This method only ever hides it, so any visible
        // state comes from elsewhere.
        if (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE
                || alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED
                || alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED
                || (alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING
                && !TextUtils.isEmpty(alarmMessageInfo.getHandleUser())
                && !TextUtils.equals(alarmMessageInfo.getHandleUser(), currentUserName))) {
            dispatchButton.setVisibility(View.GONE);
        }

        // Handling records reload each time the buttons are updated, so the handle section follows
        // the same state.
        loadHandleInfos();
    }

    public MessageEvent getStatusChangedEvent() {
        // The payload is the int 0 under the status-changed key, and the same object is returned
        // on every call.
        if (statusEvent == null) {
            statusEvent = new MessageEvent();
            statusEvent.putInt("Key_Alarm_Status_Changed", 0);
        }
        return statusEvent;
    }

    public void showHandleInfo(String handleUser, String message) {
        // An unprocessed alarm with no message hides the whole handle section and skips the rest
        // of the method.
        if (TextUtils.isEmpty(message) && alarmMessageInfo.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            handleTitleView.setVisibility(View.GONE);
            handleLayout.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(handleUser)) {
            handleUserView.setVisibility(View.VISIBLE);
            handleUserView.setText(getString(R.string.alarm_handle_user) + handleUser);
        } else {
            handleUserView.setVisibility(View.GONE);
        }
        // Forward messages keep only the text after the last "$". For example, "$forward$note"
        // becomes "note", while "$forward$" becomes "" and is then replaced by the dispatch
        // string.
        if (!TextUtils.isEmpty(message) && message.contains("$forward$")) {
            if (message.lastIndexOf("$") == message.length()) {
                message = "";
            } else {
                message = message.substring(message.lastIndexOf("$") + 1);
            }
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.alarm_handle_dispatch);
            }
        }

        // Null is turned into "" so setText always receives a string.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }

        handleMessageView.setText(message);
        handleTitleView.setVisibility(View.VISIBLE);
        handleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        try {
            // A failure is only logged, and currentUserName then stays null.
            currentUserName = MessageModuleAbilityIndex.getUserInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 with the status flag set in the result means a child screen changed this
        // alarm. The list item is told first, then the buttons and handle info reload.
        if (requestCode == 2 && data != null
                && data.getBooleanExtra("Key_Alarm_Status_Changed", false)) {
            //处理成功后更新对应的item显示
            sendMessage(getStatusChangedEvent());
            updateButtonState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so arguments without the key give position 0
        // rather than -1.
        if (getArguments() != null) {
            detailPosition = getArguments().getInt("Key_Detail_Position");
        }
    }
}
