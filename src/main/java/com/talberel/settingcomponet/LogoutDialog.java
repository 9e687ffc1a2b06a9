/*
 * Provides a bottom-anchored dialog fragment with a confirm button and a cancel button. The
 * confirm label and a tip line can replace the layout's texts through the constructors or
 * factories. onCreateDialog sets the window's gravity and animation and makes the dialog
 * non-cancelable. onCreateView inflates the layout, applies any non-empty texts, and routes both
 * buttons to onClick. Confirm runs the optional callback and then dismisses; cancel only
 * dismisses.
 */
package com.talberel.settingcomponet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.base.BaseDialogFragment;

public class LogoutDialog extends BaseDialogFragment implements View.OnClickListener {
	/**
	 * This field may stay null. Confirm then just dismisses the dialog, so callers must call
	 * setCallback before the user can tap.
	 */
	private LogoutCallback callback;
	/**
	 * The dialog built in onCreateDialog is kept here so isDialogShowing can check it. It stays
	 * null until the fragment has created its dialog.
	 */
	private Dialog dialog;
	private String confirmText;
	private String tipText;

	public static LogoutDialog newInstance(String logoutText) {
		return new LogoutDialog(logoutText);
	}

	public static LogoutDialog newInstanceWithTip(String logoutText, String tipText) {
		return new LogoutDialog(logoutText, tipText);
	}

	public void setCallback(LogoutCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_logout) {
			// The callback runs before dismiss, so it still executes while the fragment is
			// attached.
			if (callback != null) {
				callback.onConfirm();
			}
			dismiss();
		} else if (v.getId() == R.id.btn_cancel) {
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = super.onCreateDialog(savedInstanceState);
		// Not cancelable means the back key does not close the dialog. Together with
		// setCanceledOnTouchOutside(false) in onViewCreated, the two buttons are the only way out.
		setCancelable(false);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		// The animation style is set on the window's attributes object obtained above.
		params.windowAnimations = com.talberel.corelib.R.style.dialog_anim_translate;
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_logout, container, false);
		// Setting the minimum width to the screen width makes the bottom-anchored content span the
		// full width.
		rootView.setMinimumWidth(baseUiProxy.getScreenWidth());

		TextView btnLogout = (TextView) rootView.findViewById(R.id.btn_logout);
		TextView txTip = (TextView) rootView.findViewById(R.id.tx_tip);
		// A null or empty confirmText keeps the label defined in the layout; the same rule applies
		// to tipText below.
		if (!TextUtils.isEmpty(confirmText)) {
			btnLogout.setText(confirmText);
		}
		if (!TextUtils.isEmpty(tipText)) {
			txTip.setText(tipText);
		}
		TextView txtCancel = (TextView) rootView.findViewById(R.id.btn_cancel);
		btnLogout.setOnClickListener(this);
		txtCancel.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getDialog().setCanceledOnTouchOutside(false);
	}

	public boolean isDialogShowing() {
		// This is false before onCreateDialog has run, and also whenever the stored dialog is
		// hidden.
		return dialog != null && dialog.isShowing();
	}

	/**
	 * When the framework recreates a fragment it uses this no-argument constructor. confirmText
	 * and tipText are then null, so the layout's own texts appear.
	 */
	public LogoutDialog() {
	}

	public LogoutDialog(String confirmText) {
		this.confirmText = confirmText;
	}

	public LogoutDialog(String confirmText, String tipText) {
		this.confirmText = confirmText;
		this.tipText = tipText;
	}

	public interface LogoutCallback {
		void onConfirm();
	}
}
