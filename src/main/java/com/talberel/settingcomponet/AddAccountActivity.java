/*
 * All the work runs from the login button through addAccount. It checks the four fields, writes
 * the new credentials and host through the user and common modules, then relaunches the app's
 * launch activity in a cleared task and kills its own process. Title button 0 closes the screen
 * without changing anything.
 */
package com.talberel.settingcomponet;

import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.business.common.CommonModuleImpl;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.BaseActivity;
import com.talberel.ui.title.CommonTitle;

/**
 * Adds an account: server address, port, user name and password. Like switching accounts, the
 * current password is cleared, the new account becomes the one to log in with and the app starts
 * again (flag VALUE_LOGIN_FLAG_ADD_ACCOUNT), where the login runs.
 */
public class AddAccountActivity extends BaseActivity {
    private EditText ipInput;
    private EditText portInput;
    private EditText userNameInput;
    private EditText passwordInput;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_account);
    }

    @Override
    protected void initView() {
        ipInput = findViewById(R.id.et_ip);
        portInput = findViewById(R.id.et_port);
        userNameInput = findViewById(R.id.et_username);
        passwordInput = findViewById(R.id.et_password);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        CommonTitle title = findViewById(R.id.title_addaccount);
        title.setOnTitleClickListener(index -> {
            if (index == 0) {
                finish();
            }
        });
        findViewById(R.id.txt_login).setOnClickListener(v -> addAccount());
    }

    private void addAccount() {
        String ip = ipInput.getText().toString().trim();
        String port = portInput.getText().toString().trim();
        String userName = userNameInput.getText().toString().trim();
        // The password is not trimmed, so its leading or trailing spaces stay part of it; the
        // other three fields are trimmed, and a field of only spaces counts as empty.
        String password = passwordInput.getText().toString();
        // Any empty field stops here with a warning toast, before anything is changed.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            baseUiProxy.toast(R.string.common_username_and_pwd_empty_warning);
            return;
        }
        // The three steps run in order. An exception in any of them is printed and stops the
        // restart, while the steps that already ran stay applied.
        try {
            UserModuleImpl.getInstance().logoutClearPswd();
            UserModuleProxy.instance().setNewUserNameAndPassword(userName, password);
            // The host is stored as address:port, so an address of host and a port of 8080 give
            // host:8080.
            CommonModuleImpl.getInstance().setHost(ip + ":" + port);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Clearing the task drops this screen and the rest of the old stack; the extra tells the
        // launch activity why it was started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_LOGIN_FLAG", "VALUE_LOGIN_FLAG_ADD_ACCOUNT");
        startActivity(intent);
        // Killing the process right after startActivity ends the old in-memory state, so the
        // relaunched app starts without it.
        Process.killProcess(Process.myPid());
    }
}
