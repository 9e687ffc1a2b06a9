/*
 * A hidden debug settings screen where each toggle is an icon whose selected state is the on/off
 * value. A tap flips that state, saves it to EncryptedPrefs under a fixed key, and for some
 * toggles applies it at once: to the logger, or to LoginComponentAbilityIndex for device-tree
 * compression. initData restores the saved states and initListener wires the taps. Both
 * dereference views found in initView, so initView must run first. LoginComponentAbility.initUnit
 * reads the same keys at startup, so key names and defaults must stay in step with it. Leaving by
 * back press or the title's id 0 always returns RESULT_OK.
 */
package com.mm.dss.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talberel.base.BaseActivity;
import com.talberel.ui.title.CommonTitle;
import com.mm.dss.login.ability.LoginComponentAbilityIndex;

import logging.AppLogger;

import app.permission.util.EncryptedPrefs;
import app.permission.util.PermissionUtils;
import permission.PermissionRequest;
import permissionconfig.PermissionConstants;

public class DebugModeActivity extends BaseActivity implements View.OnClickListener
{

    private CommonTitle titleBar;
    private android.widget.LinearLayout statusGroup;
    private android.widget.ImageView debugModeStatus;
    private android.widget.ImageView httpsStatus;
    private android.widget.ImageView logStatus;
    private android.widget.ImageView logSdStatus;
    private android.widget.ImageView groupCompressStatus;
    private LinearLayout logSdLayout;

    /**
     * Both back press and title id 0 end here, so the caller gets RESULT_OK whether or not any
     * setting changed.
     */
    private void exitWithResult()
    {
        setResult(RESULT_OK);
        finish();
    }

    private void toggleGroupCompress()
    {
        // The new state is saved before it is pushed to LoginComponentAbilityIndex. An exception
        // from that call is printed and swallowed, so the saved value can differ from what was
        // applied.
        groupCompressStatus.setSelected(!groupCompressStatus.isSelected());
        EncryptedPrefs.getInstance(this).putBoolean("Key_Group_Compress_Status", groupCompressStatus.isSelected());
        try { LoginComponentAbilityIndex.setDeviceTreeCompress(groupCompressStatus.isSelected()); } catch (Exception exception) { exception.printStackTrace(); }
    }

    private void toggleHttps()
    {
        httpsStatus.setSelected(!httpsStatus.isSelected());
        EncryptedPrefs.getInstance(this).putBoolean("Key_Https_Status", httpsStatus.isSelected());
        // "Protocel" mirrors the HTTPS toggle as an int: 0 when selected, 1001 when not.
        // LoginComponentAbility.initUnit writes the same mapping at startup.
        EncryptedPrefs.getInstance(this).putInt("Protocel", httpsStatus.isSelected() ? 0 : 1001);
    }

    private void toggleLogSd()
    {
        // Reached from onClick only after storage permission is granted when turning on, or
        // directly when turning off.
        logSdStatus.setSelected(!logSdStatus.isSelected());
        EncryptedPrefs.getInstance(this).putBoolean("Key_LogSD_Status", logSdStatus.isSelected());
        AppLogger.setLogToSdEnabled(logSdStatus.isSelected());
    }

    private void toggleLog()
    {
        logStatus.setSelected(!logStatus.isSelected());
        EncryptedPrefs.getInstance(this).putBoolean("Key_Log_Status", logStatus.isSelected());
        AppLogger.setLogEnabled(logStatus.isSelected());

        // The SD row is shown only while logging is on. Turning logging off hides it but leaves
        // Key_LogSD_Status and the SD logger state unchanged.
        if (logStatus.isSelected())
        {
            logSdLayout.setVisibility(View.VISIBLE);
        } else
        {
            logSdLayout.setVisibility(View.GONE);
        }
    }

    private void toggleDebugMode()
    {
        debugModeStatus.setSelected(!debugModeStatus.isSelected());
        // Hiding the group does not reset the other toggles; they keep their saved values.
        statusGroup.setVisibility(debugModeStatus.isSelected() ? View.VISIBLE : View.GONE);
        EncryptedPrefs.getInstance(this).putBoolean("Key_Debug_Mode_Status", debugModeStatus.isSelected());
    }

    @Override
    protected void initData()
    {
        // Defaults: debug off, HTTPS on, log off, SD log off, group compress on. The debug, HTTPS,
        // log and SD-log defaults match those read in LoginComponentAbility.initUnit.
        debugModeStatus.setSelected(EncryptedPrefs.getInstance(this).getBoolean("Key_Debug_Mode_Status", false));
        statusGroup.setVisibility(debugModeStatus.isSelected() ? View.VISIBLE : View.GONE);
        httpsStatus.setSelected(EncryptedPrefs.getInstance(this).getBoolean("Key_Https_Status", true));
        boolean isLogEnalble = EncryptedPrefs.getInstance(this).getBoolean("Key_Log_Status", false);
        logStatus.setSelected(isLogEnalble);
        // When logging is off, the SD row keeps the visibility set in the layout and its icon is
        // not restored from prefs.
        if (isLogEnalble) {
            logSdLayout.setVisibility(View.VISIBLE);
            logSdStatus.setSelected(EncryptedPrefs.getInstance(this).getBoolean("Key_LogSD_Status", false));
        }
        groupCompressStatus.setSelected(EncryptedPrefs.getInstance(this).getBoolean("Key_Group_Compress_Status", true));
    }

    @Override
    protected void initListener()
    {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener()
        {
            @Override
            public void onCommonTitleClick(int id)
            {
                // Only title id 0 is handled, and it is treated as the back action.
                if (id == 0)
                {
                    exitWithResult();
                }
            }
        });
        debugModeStatus.setOnClickListener(this);
        httpsStatus.setOnClickListener(this);
        logStatus.setOnClickListener(this);
        logSdStatus.setOnClickListener(this);
        groupCompressStatus.setOnClickListener(this);
    }

    @Override
    protected void initView()
    {
        titleBar = findViewById(R.id.title_debug);
        statusGroup = findViewById(R.id.layout_status_group);
        debugModeStatus = findViewById(R.id.img_debug_mode_status);
        httpsStatus = findViewById(R.id.img_https_status);
        logStatus = findViewById(R.id.img_logs);
        logSdStatus = findViewById(R.id.img_logsd);
        logSdLayout = findViewById(R.id.lly_logsd);
        groupCompressStatus = findViewById(R.id.img_group_compress);
    }

    @Override
    public void onBackPressed()
    {
        exitWithResult();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.img_https_status)
        {
            toggleHttps();
        } else if (v.getId() == R.id.img_logs)
        {
            toggleLog();
        }else if (v.getId() == R.id.img_group_compress)
        {
            toggleGroupCompress();
        } else if (v.getId() == R.id.img_debug_mode_status)
        {
            toggleDebugMode();
        } else if (v.getId() == R.id.img_logsd)
        {
            // Turning SD logging off needs no permission. Turning it on first requests storage
            // permission and toggles only in onGranted; on denial a toast is shown and the state
            // stays off.
            if (logSdStatus.isSelected())
            {
                toggleLogSd();
            } else
            {
                new PermissionRequest(new PermissionRequest.PermissionCallback() {

                    @Override
                    public void onGranted() {

                        toggleLogSd();
                    }

                    @Override
                    public void onResult(boolean b) {
                    }

                    @Override
                    public void onDenied() {

                        baseUiProxy.toast(R.string.common_no_storage_permission);
                    }
                }).request(this, PermissionUtils.getStoragePermissions(), PermissionConstants.STORAGE, getString(R.string.common_function_storage));
            }
        }
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.activity_debug_mode);
    }
}
