/*
 * Lets the operator handle the current alarm held by AlarmManager: confirm it, mark it false, or
 * dispatch it to another user, with a remark of up to 255 characters. initView binds the views and
 * initData reads the alarm, preselects the radio matching its state and locks the screen when it
 * may not be changed; it then loads the comment template when overV830Platform() is true. Choosing
 * a type in the radio group sets dealType and may overwrite the remark from the template. The
 * right title button checks the input and then sends an AlarmConfirmInfo through
 * MessageModuleImpl.dealMsg. The caller gets a "Key_Alarm_Status_Changed" extra that is true only
 * after a send succeeds.
 */
package com.talberel.alarm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import alarmui.AlarmManager;

import asyncbuilder.AsyncBuilder;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.AlarmCommentConfig;
import com.android.business.entity.AlarmConfirmInfo;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.ability.MessageModuleAbilityIndex;
import com.android.business.user.UserModuleImpl;
import com.talberel.alarm.R;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.itemview.MultiItemView;
import com.talberel.ui.title.CommonTitle;

import alarmtype.AlarmTypeNameMapper;

public class AlarmDealActivity extends BaseActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;
    private RadioGroup dealGroup;
    private RadioButton falseRadio;
    private RadioButton confirmRadio;
    private MultiItemView userSelectView;
    private TextView remarkLengthView;
    private EditText remarkEdit;

    /**
     * The alarm being handled, taken from AlarmManager's current alarm; every other step reads it,
     * so it must be set before this screen opens.
     */
    private AlarmMessageInfo alarmMessage;
    /**
     * Chosen handling type; it stays null until the stored state preselects a radio or the user
     * picks one, and submission is refused while it is null.
     */
    private AlarmDealwithType dealType;
    /**
     * Template and force-remark flags, filled by fetchCommentConfig; it stays null on platforms
     * where overV830Platform() is false or while the load is running, and that turns off both the
     * template fill and the forced-remark check.
     */
    private AlarmCommentConfig commentConfig;

    private String alarmTypeName;
    /**
     * Name of the logged-in user, who acts as the dispatcher; if reading it throws, it stays null.
     */
    private String dispatchUser;
    /**
     * User picked in AlarmUserActivity; it is sent only when dealType is PENDING.
     */
    private String handleUser;
    /**
     * Becomes true only in submitDeal's onComplete and is reported back by finishWithResult.
     */
    private boolean statusChanged;

    @Override
    protected void initData() {
        // Relies on initView having bound the views already, since userSelectView, dealGroup and
        // the others are used below.
        alarmMessage = AlarmManager.getInstance().getCurrentAlarm();
        alarmTypeName = AlarmTypeNameMapper.getInstance().getNameByType(alarmMessage.getAlarmType());
        try {
            dispatchUser = MessageModuleAbilityIndex.getUserInfo().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        userSelectView.setOnClickListener(this);

        // Maps the stored state to a radio: RESOLVE checks confirm, and both IGNORED and
        // SUGGESTTED check false. Any other state leaves dealType null until the user picks one.
        if (alarmMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_RESOLVE) {
            dealGroup.check(R.id.radio_check_confirm);
            this.dealType = alarmMessage.getDealWith();
        } else if (alarmMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_IGNORED
                    || alarmMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED) {
            dealGroup.check(R.id.radio_check_false);
            this.dealType = alarmMessage.getDealWith();
        }

        // 只能修改待处理或待调度状态下，且是当前调度员的报警
        if ((alarmMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
                || alarmMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING)
                && (TextUtils.equals(alarmMessage.getHandleUser(), dispatchUser)
                || TextUtils.isEmpty(alarmMessage.getHandleUser()))){

        } else {
            // Read-only mode: hiding the right title text removes the submit action, the remark
            // shows the saved message with its "n/255" count, and every child radio is disabled as
            // well as the group, because disabling only the group does not stop its buttons from
            // being clicked.
            titleBar.setRightTextVisible(View.INVISIBLE);
            remarkEdit.setFocusable(false);
            remarkEdit.setFocusableInTouchMode(false);
            remarkEdit.setText(alarmMessage.getMessage());
            remarkLengthView.setText(remarkEdit.getText().length() + "/255");
            dealGroup.setEnabled(false);
            for (int i = 0; i < dealGroup.getChildCount(); i++) {
                dealGroup.getChildAt(i).setEnabled(false);
            }
        }

        // Runs after the read-only decision, so the template callback can check
        // remarkEdit.isFocusable() to avoid overwriting a saved message.
        loadCommentConfig();
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the count against the 255 limit, e.g. "12/255". Typing past 255 is not
                // blocked here; the submit check rejects it.
                remarkLengthView.setText(remarkEdit.getText().length() + "/255");
            }
        });

        dealGroup.setOnCheckedChangeListener((group, checkedId) -> onDealTypeChanged(group, checkedId));
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_alarm_deal);
        dealGroup = (RadioGroup) findViewById(R.id.radio_group_deal);
        confirmRadio = (RadioButton) findViewById(R.id.radio_check_confirm);
        falseRadio = (RadioButton) findViewById(R.id.radio_check_false);
        userSelectView = (MultiItemView) findViewById(R.id.item_user_select);
        remarkEdit = (EditText) findViewById(R.id.edit_handle_remark);
        remarkLengthView = (TextView) findViewById(R.id.tx_remark_length);

        titleBar.setLeftTextColor(getResources().getColor(R.color.C_T3));
        titleBar.setRightTextColor(getResources().getColor(R.color.C_T3));

        // Posting the hide defers it until the view has been attached and laid out, so the
        // user-select item starts hidden and appears only when dispatch is chosen.
        userSelectView.post(() -> hideUserSelect());

        // On platforms where overV830Platform() is false, the two radios are relabeled as
        // "processed" and "ignore", which matches defaultDealType returning IGNORED there.
        if (!UserModuleImpl.getInstance().getPlatformInfo().overV830Platform()) {
            confirmRadio.setText(R.string.alarm_status_processed);
            falseRadio.setText(R.string.alarm_deal_type_ignore);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_alarm_deal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 4 is the one openUserSelect uses. The result code is not checked, so any
        // returned data with the extra replaces the chosen user.
        if (requestCode == 4 && data != null) {
            handleUser = data.getStringExtra("Key_Alarm_User");
            userSelectView.setContent(handleUser);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_user_select) {
            openUserSelect();
        }
    }

    @Override
    public void onCommonTitleClick(int i) {
        // Index 0 closes with finish() and sets no result, so the caller sees the default
        // cancelled result and no status flag; index 1 is submit.
        if (i == 0) {
            finish();
        } else if (i == 1) {
            if (dealType == null) {
                baseUiProxy.toast(R.string.alarm_select_type);
                return;
            }

            // 检查强制输入
            if (DataAdapterImpl.getInstance().getPlatform().overV830Platform()
                    && commentConfig != null && commentConfig.isForceHandleEnable()
                    && remarkEdit.getText().length() == 0) {
                baseUiProxy.toast(R.string.alarm_handle_input_remark);
                return;
            }

            if (remarkEdit.getText().length() > 255) {
                baseUiProxy.toast(R.string.alarm_remark_size);
                return;
            }

            if (remarkEdit.getText().toString().contains("<") || remarkEdit.getText().toString().contains(">")) {
                baseUiProxy.toast(getString(R.string.visitor_name_special_not_allow));
                return;
            }

            if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING && TextUtils.isEmpty(handleUser)) {
                baseUiProxy.toast(R.string.alarm_user_select);
                return;
            }

            submitDeal();
        }
    }

    private void onDealTypeChanged(RadioGroup group, int checkId) {
        // Dispatch shows the user row and opens the picker at once. Every other choice hides the
        // row; the choice is kept in handleUser but only sent for PENDING.
        if (checkId == R.id.radio_check_dispatch) {
            dealType = AlarmDealwithType.ALARM_DEALWITH_PENDING;
            userSelectView.setVisibility(View.VISIBLE);
            openUserSelect();
        } else {
            if (checkId == R.id.radio_check_confirm) {
                dealType = AlarmDealwithType.ALARM_DEALWITH_RESOLVE;
            } else {
                dealType = defaultDealType();
            }
            userSelectView.setVisibility(View.GONE);
        }

        // Runs on every change, so switching types replaces any typed remark with that type's
        // template when one exists.
        fillCommentFromTemplate();
    }

    /**
     * The "false alarm" radio maps to SUGGESTTED when overV830Platform() is true and to IGNORED
     * otherwise.
     */
    private AlarmDealwithType defaultDealType() {
        if (UserModuleImpl.getInstance().getPlatformInfo().overV830Platform()) {
            return AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED;
        }
        return AlarmDealwithType.ALARM_DEALWITH_IGNORED;
    }

    private void loadCommentConfig() {
        if (UserModuleImpl.getInstance().getPlatformInfo().overV830Platform()) {
            baseUiProxy.showProgressDialog();
            // fetchCommentConfig stores commentConfig as a side effect, so the callback uses the
            // field and ignores its argument. Errors only show a toast; commentConfig then stays
            // as the task left it.
            AsyncBuilder.fromTask(this::fetchCommentConfig)
                    .execute(this, new AsyncBuilder.ResultListener<AlarmCommentConfig>() {
                        @Override
                        public void onSuccess(AlarmCommentConfig alarmCommentConfig) {
                            baseUiProxy.dismissProgressDialog();
                            // Fills only on an editable screen when dealType is already set.
                            if (remarkEdit.isFocusable()) {
                                fillCommentFromTemplate();
                            }
                        }

                        @Override
                        public void onError(BusinessException businessException) {
                            baseUiProxy.dismissProgressDialog();
                            baseUiProxy.toast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
                        }
                    });
        }
    }

    private AlarmCommentConfig fetchCommentConfig() throws Exception {
        // The force flag comes from a separate call and is copied onto the template object, so
        // isForceHandleEnable() reflects that call and not the template. If the template is null,
        // the flag is dropped.
        final boolean forceHandle = DataAdapterImpl.getInstance().getHandleCommentEnable();
        commentConfig = DataAdapterImpl.getInstance().getAlarmHandleCommentTemplate();
        if (commentConfig != null) {
            commentConfig.setForceHandleEnable(forceHandle);
        }
        return commentConfig;
    }

    private void fillCommentFromTemplate() {
        // Does nothing unless pre-fill is enabled. IGNORED has no template, and an empty template
        // text leaves the current remark as it is.
        if (commentConfig != null && commentConfig.isPreHandleEnable()) {
            if (dealType == AlarmDealwithType.ALARM_DEALWITH_RESOLVE) {
                if (!TextUtils.isEmpty(commentConfig.getConfirmAlarmComment())) {
                    remarkEdit.setText(commentConfig.getConfirmAlarmComment());
                }
            } else if (dealType == AlarmDealwithType.ALARM_DEALWITH_SUGGESTTED) {
                if (!TextUtils.isEmpty(commentConfig.getFalseAlarmComment())) {
                    remarkEdit.setText(commentConfig.getFalseAlarmComment());
                }
            } else if (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING) {
                if (!TextUtils.isEmpty(commentConfig.getForwardAlarmComment())) {
                    remarkEdit.setText(commentConfig.getForwardAlarmComment());
                }
            }
        }
    }

    private void openUserSelect() {
        // The current choice is passed in so the picker can show it; the result comes back in
        // onActivityResult under request code 4.
        startActivityForResult(new Intent(this, AlarmUserActivity.class)
                .putExtra("Key_Alarm_User", handleUser),
                4);
    }

    private void hideUserSelect() {
        userSelectView.setVisibility(View.GONE);
    }

    private void submitDeal() {
        // With a null alarm, nothing happens and no progress dialog appears.
        if (alarmMessage != null) {
            AlarmConfirmInfo confirmInfo = new AlarmConfirmInfo();
            fillConfirmInfo(confirmInfo, alarmMessage);
            baseUiProxy.showProgressDialog(R.string.main_waiting);
            AsyncBuilder.fromVoid(new AsyncBuilder.VoidTask() {
                @Override
                public void run() throws Exception {
                    // alarmTypeName is the display name looked up in initData and is passed along
                    // with the message and the filled confirm info.
                    MessageModuleImpl.getInstance().dealMsg(alarmTypeName, alarmMessage, confirmInfo);
                }
            }).executeWithAction(this, new AsyncBuilder.ActionListener() {
                @Override
                public void onComplete() {
                    baseUiProxy.dismissProgressDialog();
                    statusChanged = true;
                    // Closes only on success; on error the screen stays open so the user can
                    // retry.
                    finishWithResult();
                }

                @Override
                public void onError(BusinessException businessException) {
                    baseUiProxy.dismissProgressDialog();
                    baseUiProxy.toast(R.string.common_operation_failed);
                }
            });
        }
    }

    private void fillConfirmInfo(AlarmConfirmInfo confirmInfo, AlarmMessageInfo msgInfo) {
        confirmInfo.alarmId = msgInfo.getAlarmId();
        confirmInfo.dispatchUser = dispatchUser;
        // Only a dispatch goes to the picked user; every other type records the dispatcher as both
        // dispatcher and handler.
        confirmInfo.handleUser = (dealType == AlarmDealwithType.ALARM_DEALWITH_PENDING) ? handleUser : dispatchUser;
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            confirmInfo.alarmMessage = remarkEdit.getText().toString();
        } else {
            // An empty remark is sent as "" rather than left unset.
            confirmInfo.alarmMessage = "";
        }
        confirmInfo.alarmSrcDevId = msgInfo.getAlarmSourceId();
        confirmInfo.alarmType = msgInfo.getAlarmType();
        // parseToInt turns the enum into the protocol value; alarmDate carries the same time value
        // as alarmOccurTime, written as a decimal string.
        confirmInfo.dealWith = AlarmDealwithType.parseToInt(dealType);
        confirmInfo.alarmOccurTime = msgInfo.getTime();
        confirmInfo.comment = msgInfo.getComment();
        confirmInfo.alarmDate = String.valueOf(msgInfo.getTime());
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putExtra("Key_Alarm_Status_Changed", statusChanged));
        finish();
    }
}
