/*
 * Lists the stored login accounts plus a trailing add-account row. From it the user can switch to
 * another account, add one, or clear the others. initData loads the accounts from the user
 * database, appends a placeholder entry with an empty address, and marks the current account with
 * a key built from host, user name and user type. Tapping a stored account may first ask whether
 * to cancel running downloads. It then logs out in the background and, on success, stores the
 * chosen credentials and host and restarts the process. The title's right button deletes the
 * stored accounts other than the current one.
 */
package com.talberel.settingcomponet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.business.common.CommonModuleImpl;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;
import com.talberel.ui.dialog.CommonDialog;
import com.talberel.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import adapter.AccountListAdapter;

import app.permission.util.EncryptedPrefs;

import asyncbuilder.AsyncBuilder;

public class SwitchAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private CommonTitle titleBar;
    private ListView accountList;
    /**
     * This list backs the adapter, so a row's position indexes this list directly. After initData
     * the last element is the add-account placeholder.
     */
    private List<UserDBInfo> accounts = new ArrayList<>();
    private String currentAccountKey;
    private AccountListAdapter accountAdapter;
    private ProgressDialog progressDialog;
    /**
     * The dialog is created on the first tap of the right button and reused afterwards, so its
     * callback keeps referring to this activity's fields.
     */
    private LogoutDialog clearHistoryDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_switch_account);
    }

    @Override
    protected void initData() {
        try {
            accounts = UserModuleProxy.instance().getUserInfoFromDB("");
            // With exactly one stored account there is nothing besides the current one to clear,
            // so the clear button is hidden. Any other count shows it.
            if (accounts != null && accounts.size() == 1) {
                titleBar.setRightVisible(View.GONE);
            } else {
                titleBar.setRightVisible(View.VISIBLE);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // The placeholder's empty address is what marks it as the add-account row. Both
        // onItemClick and the clear-history filter test that emptiness.
        UserDBInfo userInfo = new UserDBInfo();
        userInfo.setUsername(getString(R.string.setting_add_account));
        userInfo.setAddress("");

        accounts.add(userInfo);
        accountAdapter = new AccountListAdapter(this, accounts);
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            // The adapter and the item click listener are attached only when login info exists.
            // Without it the list stays empty and no item can be tapped.
            if (loginInfo != null) {
                currentAccountKey = loginInfo.getIp() + loginInfo.getUserName() + loginInfo.getUserType();
                accountAdapter.setCurrentAccountKey(currentAccountKey);
                accountList.setAdapter(accountAdapter);
                accountList.setOnItemClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

            @Override
            public void onCommonTitleClick(int id) {
                // 0 is the left (back) button, 1 the right button of the title bar
                if (id == 0) {
                    SwitchAccountActivity.this.finish();
                } else if (id == 1) {
                    if (clearHistoryDialog == null) {
                        clearHistoryDialog = LogoutDialog.newInstanceWithTip(SwitchAccountActivity.this.getString(R.string.setting_switch_account_clear_history),SwitchAccountActivity.this.getString(R.string.setting_switch_account_clear_history_tip));
                        clearHistoryDialog.setCallback(new LogoutDialog.LogoutCallback() {
                            @Override
                            public void onConfirm() {
                                try {
                                    List<UserDBInfo> userDBInfoList = new ArrayList<>();
                                    for (UserDBInfo user : accounts) {
                                        // The current account and the placeholder, which has an
                                        // empty address, are excluded. Only those two rows remain
                                        // in the list afterwards.
                                        if (!(user.getAddress() + user.getUsername() + user.getUserType()).equals(currentAccountKey)) {
                                            if (!TextUtils.isEmpty(user.getAddress()))
                                                userDBInfoList.add(user);
                                        }
                                    }
                                    // The database is touched only when there is something to
                                    // delete. The adapter refresh and the hiding of the button
                                    // happen either way.
                                    if (userDBInfoList.size() > 0) {
                                        accounts.removeAll(userDBInfoList);
                                        UserModuleProxy.instance().deleteUserInfo(userDBInfoList);
                                    }
                                    accountAdapter.updateAccounts(accounts);
                                    titleBar.setRightVisible(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                    // This check prevents a second show call while the fragment is already added
                    // or its dialog is visible, for example after a quick double tap.
                    if (!clearHistoryDialog.isAdded() && !clearHistoryDialog.isDialogShowing()) {
                        clearHistoryDialog.show(getSupportFragmentManager(), clearHistoryDialog.getTag());
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) this.findViewById(R.id.title_account);
        accountList = (ListView) this.findViewById(R.id.lv_account);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UserDBInfo account = accounts.get(position);
        String selectedAccountKey = account.getAddress() + account.getUsername() + account.getUserType();
        // Tapping the row that is already current does nothing.
        if (selectedAccountKey.equals(currentAccountKey)) {
            return;
        }
        // A non-empty address means a stored account. The empty-address placeholder instead opens
        // the add-account screen.
        if (!TextUtils.isEmpty(account.getAddress())) {
            if (checkDownloadInProgress()){
                // The switch runs only from the dialog's positive button; the negative button has
                // no listener and leaves everything unchanged.
                confirmCancelDownload(() -> selectAccountAfterCheck(account, selectedAccountKey));
            }else {
                selectAccount(account, selectedAccountKey);
            }
        } else {
            openAddAccount();
        }
    }

    private void confirmCancelDownload(Runnable action) {
        CommonDialog dialog = new CommonDialog();
        dialog.setMessage(getString(R.string.setting_record_download_operation_confirm))
                .setPositiveButton(R.string.common_sure, v -> action.run())
                .setNegativeButton(R.string.common_cancel, null);
        dialog.show(getSupportFragmentManager(), "CancelDownloadDialog");
    }

    private void selectAccountAfterCheck(UserDBInfo account, String key) {
        selectAccount(account, key);
    }

    private void selectAccount(UserDBInfo account, String key) {
        // The chosen row is highlighted right away by resetting the adapter. If the logout fails,
        // onError restores the previous key.
        accountAdapter.setCurrentAccountKey(key);
        accountList.setAdapter(accountAdapter);
        switchAccount(account);
    }

    private void openAddAccount() {
        Intent intent = new Intent(this, AddAccountActivity.class);
        startActivity(intent);
    }

    /**
     * Any failure while checking is treated as no download in progress, so the switch proceeds
     * without asking.
     */
    private boolean checkDownloadInProgress() {
        try {
            return SettingComponentAbilityIndex.hasDownloadTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void switchAccount(final UserDBInfo account) {
        // The progress dialog is created once and reused on later attempts.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.setting_user_modify_exchange));
        }
        progressDialog.show();

        AsyncBuilder.fromTask(new AsyncBuilder.Task2<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // This call runs off the UI thread through AsyncBuilder; its outcome arrives in
                // onError or onSuccess below.
                return UserModuleImpl.getInstance().logoutClearPswd();
            }
        }).execute(this, new AsyncBuilder.ResultListener<Boolean>() {
            @Override
            public void onError(BusinessException error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The switch did not happen, so the highlight returns to the account that is still
                // logged in.
                accountAdapter.setCurrentAccountKey(currentAccountKey);
                accountList.setAdapter(accountAdapter);
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(error.errorCode));
            }

            @Override
            public void onSuccess(Boolean result) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                currentAccountKey = account.getAddress() + account.getUsername() + account.getUserType();
                try {
                    EncryptedPrefs.getInstance(SwitchAccountActivity.this).putString("USER_TYPE_KEY", account.getUserType());
                    UserModuleProxy.instance().setNewUserNameAndPassword(account.getUsername(), account.getPassword());
                    String url = account.getAddress() + ":" + account.getPort();
                    CommonModuleImpl.getInstance().setHost(url);
                    SwitchAccountActivity.this.restartApp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void restartApp() {
        // The launcher intent clears the task and carries a flag extra that marks the start as an
        // account switch. Killing this process afterwards makes the app come back up in a fresh
        // process.
        Intent i = getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("KEY_LOGIN_FLAG", "VALUE_LOGIN_FLAG_SWITCH_ACCOUNT");
        startActivity(i);
        Process.killProcess(Process.myPid());
    }

}
