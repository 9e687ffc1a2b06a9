/*
 * Shows the logged-in user's name, login time, and the server host and port, and offers logout,
 * account switching and password change. initData reads the user info and splits the stored host
 * at its last colon. Logout is confirmed through a lazily created LogoutDialog and then runs in
 * the background. Whether it succeeds or fails, it clears the saved password of the account read
 * when the dialog was built, then restarts the app.
 */
package com.talberel.settingcomponet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.ActivityTaskManager;
import com.talberel.base.BaseActivity;
import com.talberel.base.business.BusinessException;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;
import com.talberel.ui.title.CommonTitle;

import app.permission.util.CountdownFormatter;

import asyncbuilder.AsyncBuilder;

public class UserMessageActivity extends BaseActivity {
	private CommonTitle titleBar;
	private TextView usernameText;
	private TextView ipText;
	private TextView portText;
	private TextView loginTimeText;
	private TextView logoutText;
	private TextView switchAccountText;
	private LogoutDialog logoutDialog;
	private LinearLayout modifyPasswordLayout;
	/**
	 * This is read once, when the logout dialog is first built, and clearSavedPassword uses it
	 * later to find the database row.
	 */
	private LoginInfo loginInfo;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_user_message);
	}

	@Override
	protected void initView() {
		titleBar = (CommonTitle) findViewById(R.id.title_user_message);
		usernameText = (TextView) this.findViewById(R.id.tx_username);
		ipText = (TextView) this.findViewById(R.id.tx_ip);
		portText = (TextView) this.findViewById(R.id.tx_port);
		loginTimeText = (TextView) this.findViewById(R.id.tx_login_time);
		logoutText = (TextView) this.findViewById(R.id.tx_logout);
		switchAccountText = (TextView) this.findViewById(R.id.txt_switchaccount);
		modifyPasswordLayout = (LinearLayout) this.findViewById(R.id.layout_modify_password);
	}

	@Override
	protected void initData() {
		try {
			UserInfo userInfo = UserModuleProxy.instance().getUserInfo();
			if (userInfo != null) {
				usernameText.setText(userInfo.getName());
				// The raw login time from UserInfo is turned into display text by
				// CountdownFormatter.
				loginTimeText.setText(CountdownFormatter.format(userInfo.getLoginTime()));
			}
		} catch (BusinessException e) {
			e.printStackTrace();
		}

		try {
			String netAddress = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost();
			if(!TextUtils.isEmpty(netAddress)) {
				ipText.setText(netAddress.substring(0, netAddress.lastIndexOf(":")));
				portText.setText(netAddress.substring(netAddress.lastIndexOf(":") + 1));
			}

		} catch (BusinessException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initListener() {
		this.titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {

			@Override
			public void onCommonTitleClick(int id) {
				// 0 is the left (back) button of the title bar
				if (id == 0) {
					UserMessageActivity.this.finish();
				}
			}
		});
		logoutText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog and its callback are built only on the first tap, so loginInfo
				// reflects the session as it was at that moment.
				if (logoutDialog == null) {
					try {
						loginInfo = UserModuleProxy.instance().getLoginInfo();
					} catch (Exception e) {
						e.printStackTrace();
					}
					logoutDialog = LogoutDialog.newInstance(getString(R.string.setting_logout));
					logoutDialog.setCallback(new LogoutDialog.LogoutCallback() {
						@Override
						public void onConfirm() {
							baseUiProxy.showProgressDialog(R.string.setting_user_logouting);
							AsyncBuilder.fromTask(new AsyncBuilder.Task2<Boolean>() {
								@Override
								public Boolean call() throws Exception {
									return UserModuleImpl.getInstance().logoutClearPswd();
								}
							}).execute(UserMessageActivity.this, new AsyncBuilder.ResultListener<Boolean>() {
								@Override
								public void onError(BusinessException error) {
									// Failure is handled the same way as success: the progress is
									// dismissed, the saved password is cleared and the app
									// restarts. The local session therefore ends even if the
									// server logout failed.
									baseUiProxy.dismissProgressDialog();
									clearSavedPassword();
									ActivityTaskManager.getInstance().restartApp(UserMessageActivity.this);
								}

								@Override
								public void onSuccess(Boolean result) {
									baseUiProxy.dismissProgressDialog();
									//清除该用户密码信息
									clearSavedPassword();
									ActivityTaskManager.getInstance().restartApp(UserMessageActivity.this);
								}
							});
						}
					});

				}
				if (!logoutDialog.isAdded() && !logoutDialog.isDialogShowing()) {
					logoutDialog.show(getSupportFragmentManager(), logoutDialog.getTag());
				}
			}
		});

		switchAccountText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == switchAccountText) {
					startActivity(new Intent(UserMessageActivity.this, SwitchAccountActivity.class));
				}
			}
		});

		modifyPasswordLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == modifyPasswordLayout) {
					SettingComponentAbilityIndex.startPasswordModifyActivity(UserMessageActivity.this,true);
				}
			}
		});
	}

	/**
	 * 清除密码
	 */
	private void clearSavedPassword() {
		try {
			// The row is found by the IP, user name and user type from loginInfo. Its password is
			// blanked and saved rather than deleted, so the account still appears in the switch
			// list.
			UserDBInfo user = UserModuleProxy.instance().getUser(loginInfo.getIp(), loginInfo.getUserName(), loginInfo.getUserType());
			if (user != null) {
				user.setPassword("");
				UserModuleProxy.instance().saveUserToDB(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
