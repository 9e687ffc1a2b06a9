/*
 * Fills the form from the stored host and the last user name, then sends a login on a pool thread
 * and returns to the UI thread to report the outcome. The host is saved as address:port before the
 * login call. After a successful login the granted menu list is refreshed and a menu-loaded action
 * is broadcast; a failure in that step is only printed. On success, any alarm code and date the
 * screen was opened with are handed on to the main screen, and this screen closes only if that
 * start succeeds. Launch extras can also show a network hint or the user agreement dialog, and
 * refusing the agreement closes the screen.
 */
package com.talberel.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.user.UserManager;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.ability.UserModuleAbilityIndex;
import com.braranix.entity.NotifyAction;
import com.mm.dss.login.DebugModeActivity;
import com.mm.dss.login.R;
import com.mm.dss.login.ability.LoginComponentAbilityIndex;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.ThreadPool;

import agreement.AgreementCallback;
import agreement.AgreementManager;
import app.permission.util.AppVersionUtils;
import app.permission.util.EncryptedPrefs;

/**
 * The login screen: server address and port, user name and password. A login goes through the
 * business layer, loads the menus the server grants and opens the main screen; an error shows its
 * description. A long press on the version opens the debug switches; their protocol (HTTP or
 * HTTPS) is applied when they close.
 */
public class LoginActivity extends BaseActivity implements AgreementCallback {
    private static final int REQUEST_DEBUG_MODE = 100;

    private EditText ipEdit;
    private EditText portEdit;
    private EditText userNameEdit;
    private EditText passwordEdit;
    private TextView loginButton;
    private TextView versionText;
    private String alarmCode;
    private String alarmDate;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        ipEdit = findViewById(R.id.et_ip);
        portEdit = findViewById(R.id.et_port);
        userNameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.txt_login);
        versionText = findViewById(R.id.txt_version);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        alarmCode = intent.getStringExtra("KEY_ALARM_CODE");
        alarmDate = intent.getStringExtra("KEY_ALARM_DATE");
        versionText.setText(getString(R.string.login_version) + " " + AppVersionUtils.getVersionName(this));
        try {
            String host = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost();
            // Everything before the last colon becomes the address and the rest becomes the port,
            // so only the final colon separates them. A host without a colon leaves both fields
            // empty.
            if (!TextUtils.isEmpty(host) && host.contains(":")) {
                ipEdit.setText(host.substring(0, host.lastIndexOf(":")));
                portEdit.setText(host.substring(host.lastIndexOf(":") + 1));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        userNameEdit.setText(EncryptedPrefs.getInstance(this).getString("USER_NAME_HELP"));
        if (intent.getBooleanExtra("Key_Need_Check_Network", false)) {
            baseUiProxy.toast(R.string.login_fail_help);
        }
        if (intent.getBooleanExtra("Key_Need_Show_Agreement", false)) {
            // This activity is the callback, so the user's answer arrives in onResult.
            AgreementManager.getInstance().showDialog(getSupportFragmentManager(), this, 2);
        }
    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(v -> login());
        versionText.setOnLongClickListener(v -> {
            startActivityForResult(new Intent(this, DebugModeActivity.class), REQUEST_DEBUG_MODE);
            return true;
        });
    }

    @Override
    public void onResult(boolean isAgreement) {
        if (isAgreement) {
            EncryptedPrefs.getInstance(this).putBoolean("Key_User_Agreement", true);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a debug screen closed with RESULT_OK re-initialises the environment; a failure
        // there is only printed.
        if (requestCode == REQUEST_DEBUG_MODE && resultCode == RESULT_OK) {
            try {
                CommonModuleProxy.getInstance().initEnvironment(getApplication());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void login() {
        String ip = ipEdit.getText().toString().trim();
        String port = portEdit.getText().toString().trim();
        String userName = userNameEdit.getText().toString().trim();
        // The password is not trimmed, so spaces at either end are sent as typed.
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            baseUiProxy.toast(R.string.login_fail_help);
            return;
        }
        baseUiProxy.showProgressDialog();
        // The network calls run off the UI thread, and every view update is posted back with
        // runOnUiThread.
        ThreadPool.submit(() -> {
            try {
                // Joined as address:port, the same form that initData splits at the last colon.
                CommonModuleProxy.getInstance().setHost(ip + ":" + port);
                UserModuleImpl.getInstance().login(userName, password);
                // As at the launcher: the menus the server grants, then each module adds its own.
                try {
                    UserModuleAbilityIndex.refreshPltMenuList(UserManager.instance().getCheckedMenuList());
                    UserModuleAbilityIndex.sendAction(NotifyAction.ACTION_LOADED_BASELINE_MENU);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(this::onLoginSuccess);
            } catch (BusinessException e) {
                runOnUiThread(() -> {
                    baseUiProxy.dismissProgressDialog();
                    baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode));
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    baseUiProxy.dismissProgressDialog();
                    baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e));
                });
            }
        });
    }

    private void onLoginSuccess() {
        baseUiProxy.dismissProgressDialog();
        Bundle bundle = new Bundle();
        // The alarm date travels only with a non-empty alarm code, and the date may itself be
        // null.
        if (!TextUtils.isEmpty(alarmCode)) {
            bundle.putString("KEY_ALARM_CODE", alarmCode);
            bundle.putString("KEY_ALARM_DATE", alarmDate);
        }
        try {
            LoginComponentAbilityIndex.startMainActivityWithParam(this, bundle);
            // finish runs only after the main screen was started, so a failed start leaves the
            // user on this screen with the progress dialog already closed.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
