/*
 * Decides where the app goes at launch: login, the main screen, gesture verification, gesture
 * setup or the guide. setContentView first reads the launching intent and any deep-link URI for
 * credentials, host and alarm data, and may restart or finish the task. initData then gates
 * everything on the user agreement. After acceptance, initComponents sets up shared modules and
 * calls checkVersionAndGuide, which leads to checkGestureLock and doLogin. The fields carry
 * intent, URI and stored values between these steps, and onActivityResult resumes the flow after
 * the verification and gesture-setting screens return.
 */
package com.talberel.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.business.common.CommonModuleImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.user.UserManager;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.UserModuleProxy;
import com.android.business.user.ability.UserModuleAbilityIndex;
import com.velvara.ability.AbilityRouter;
import com.talberel.base.BaseActivity;
import com.talberel.base.brocast.BroadCase;
import com.talberel.base.business.BusinessException;
import com.braranix.entity.NotifyAction;
import com.mm.dss.login.GuideActivity;
import com.mm.dss.login.R;
import com.mm.dss.login.ability.LoginComponentAbilityIndex;

import app.permission.util.AppContext;
import app.permission.util.AppVersionUtils;
import app.permission.util.EncryptedPrefs;
import util.FileSaver;

import agreement.AgreementCallback;
import agreement.AgreementManager;
import asyncbuilder.AsyncBuilder;

public class SplashActivity extends BaseActivity implements AgreementCallback {
    private LinearLayout autoLoginBar;
    private ImageView progressImage;
    /**
     * Set only in onResult as the inverse of the agreement dialog's answer; it is passed to the
     * login and guide screens and stops doLogin's auto-login.
     */
    private boolean needShowAgreement;
    private boolean autoPlay;
    /**
     * Credentials and host parts come from intent extras, then URI query parameters, which
     * override the extras; checkVersionAndGuide falls back to stored values when both credentials
     * are empty.
     */
    private String userName;
    private String password;
    private String ip;
    private String port;
    /**
     * Compared against "VALUE_LOGIN_FLAG_ADD_ACCOUNT" in doLogin and
     * "VALUE_LOGIN_FLAG_SWITCH_ACCOUNT" in checkGestureLock.
     */
    private String loginFlag;
    private String alarmDate;
    private String alarmCode;


    private void goToLogin() {
        startLoginActivity(false);
    }

    private void startLoginActivity(boolean needCheckNetwork) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("Key_Need_Show_Agreement", needShowAgreement);
        intent.putExtra("Key_Need_Check_Network", needCheckNetwork);
        // Alarm extras are added only when non-empty, so the login screen sees them missing rather
        // than blank.
        if (!TextUtils.isEmpty(alarmCode)) {
            intent.putExtra("KEY_ALARM_CODE", alarmCode);
        }
        if (!TextUtils.isEmpty(alarmDate)) {
            intent.putExtra("KEY_ALARM_DATE", alarmDate);
        }

        // If the pattern check throws, the extra is simply left off and login still starts.
        try {
            intent.putExtra("KEY_PATTERN_INVALID", LoginComponentAbilityIndex.isPatternInvalid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        // Zero animations make the switch from splash look instant; finish drops the splash from
        // the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private void startMainActivity() {
        try {
            Bundle bundle = new Bundle();
            // The date is copied only together with a non-empty code, so it may be null in the
            // bundle.
            if (!TextUtils.isEmpty(alarmCode)) {
                bundle.putString("KEY_ALARM_CODE", alarmCode);
                bundle.putString("KEY_ALARM_DATE", alarmDate);
            }
            bundle.putBoolean("KEY_LIVE_VIEW_AUTO_PLAY", autoPlay);
            LoginComponentAbilityIndex.startMainActivityWithParam(this, bundle);
            // Reached only if the call above did not throw; on failure the splash stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startVerifyActivity() {
        try {
            // Its outcome returns through onActivityResult under request code 2, where result code
            // 1000 continues login and 1001 goes to the login screen.
            LoginComponentAbilityIndex.startVerifyActivityForResult(this, 0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAfterAgreement() {
        WebView.setWebContentsDebuggingEnabled(false);
        try {
            // Any failure here is only printed, and the flow stops on the splash.
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void setAgreementUrls() {
        // 设置隐私政策URL
        AgreementManager.getInstance().privacyUrl = "file:///android_asset/agreement/privacy_policy_en_cesoft.html";
        // 设置用户协议URL
        AgreementManager.getInstance().licenseUrl = "file:///android_asset/agreement/agreement_en.html";
    }

    private void checkUserAgreement() {
        setAgreementUrls();
        // A missing key reads as false, so a first launch always shows the dialog, whose answer
        // arrives in onResult through this class's callback.
        boolean isAgree = EncryptedPrefs.getInstance(this).getBoolean("Key_User_Agreement", false);
        if (!isAgree) {
            AgreementManager.getInstance().showDialog(getSupportFragmentManager(), this, 2);
        } else {
            initAfterAgreement();
        }
    }

    private void loadUserInfoAsync() {
        // Both listener bodies are empty, so success or failure does not change the flow, and
        // initComponents goes straight on to the version check without waiting for them.
        AsyncBuilder
                .fromAction(() -> loadUserInfoFromDb())
                .execute(null, new AsyncBuilder.ActionListener() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(BusinessException e) {

                    }
                });
    }

    private void initComponents() throws Exception {

        EncryptedPrefs encryptedPrefs = EncryptedPrefs.getInstance(this);
        // Migration runs before every later preference read in this flow.
        encryptedPrefs.migrateToEncrypted();
        AbilityRouter.initAbilityUnit();
        ErrorCodeParser.init(getApplicationContext());

        loadUserInfoAsync();
        checkVersionAndGuide();
    }



    private static Boolean refreshMenuIfNotFirstLogin() throws Exception {
        // Returns true when this is not a first login, and only then refreshes the menu list and
        // announces it; a failure during the refresh is printed and still returns true.
        boolean isFirst = UserModuleImpl.getInstance().isFirstLogin();

        if (!isFirst) {
            try {
                UserModuleAbilityIndex.refreshPltMenuList(UserManager.instance().getCheckedMenuList());
                UserModuleAbilityIndex.sendAction(NotifyAction.ACTION_LOADED_BASELINE_MENU);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return !isFirst;
    }

    private static void loadUserInfoFromDb() throws Exception {
        UserModuleImpl.getInstance().getUserInfoFromDB();
    }

    private void doLogin() {
        try {
            if(!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                CommonModuleProxy.getInstance().setHost(ip+":"+port);
            }
            if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                UserModuleProxy.instance().setNewUserNameAndPassword(userName,password);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        String usrPsw = EncryptedPrefs.getInstance(this).getString("USER_PSW_HELP");
        // A stored password means auto-login is expected, so the spinner is shown; if the
        // agreement is still pending, the user is sent to the login screen instead.
        if(!TextUtils.isEmpty(usrPsw)) {
            if(needShowAgreement){
                //未查看完协议，不进行验证操作
                goToLogin();
                return;
            } else {
                autoLoginBar.setVisibility(View.VISIBLE);
                progressImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate_center));
            }
        }
        // The callback's flag is the value returned by refreshMenuIfNotFirstLogin, so true means
        // not a first login.
        AsyncBuilder.fromCallable(() -> refreshMenuIfNotFirstLogin()).executeWithResult(this, new AsyncBuilder.ResultListener<Boolean>() {

            @Override
            public void onSuccess(Boolean isFirst) {
                if (isFirst) {
                    // When adding an account, a gesture must be set before entering the main
                    // screen, and onActivityResult with request code 1 then opens it.
                    if ("VALUE_LOGIN_FLAG_ADD_ACCOUNT".equals(loginFlag)) {
                        startGestureSetting();
                    }else{
                        startMainActivity();
                    }
                } else {
                    goToLogin();
                }
            }

            @Override
            public void onError(BusinessException e) {
                String errorDesc = ErrorCodeParser.getErrorDesc(e.errorCode);
                baseUiProxy.toast(errorDesc);
                // The login screen is told to check the network only when the error code looks
                // network-related.
                startLoginActivity(ErrorCodeParser.maybeNetworkError(e.errorCode));
            }
        });
    }

    private void checkGestureLock() {
        boolean isOpen = false;
        try {
            isOpen = LoginComponentAbilityIndex.isGestureLockOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gesture verification applies only when the lock is on, the user is not switching
        // accounts and a password is known; otherwise login proceeds directly.
        if (isOpen && !"VALUE_LOGIN_FLAG_SWITCH_ACCOUNT".equals(loginFlag)
                && !TextUtils.isEmpty(password)){
            try {
                // An invalid pattern cannot be verified, so the user goes to full login.
                if (LoginComponentAbilityIndex.isPatternInvalid()) {
                    goToLogin();
                }else{
                    startVerifyActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            doLogin();
        }
    }

    private void checkVersionAndGuide() {
        int currentVersionCode = AppVersionUtils.getVersionCode(getApplicationContext());
        int guideLoadVersion = EncryptedPrefs.getInstance(this).getInt("Key_Guide_Load_Version");
        // Stored credentials are used only when neither was supplied by the intent or URI.
        if(TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
            userName = EncryptedPrefs.getInstance(this).getString("USER_NAME_HELP");
            password = EncryptedPrefs.getInstance(this).getString("USER_PSW_HELP");
        }
        // A version newer than the one last recorded means the guide has not been handled for this
        // build.
        if (currentVersionCode > guideLoadVersion) {
            try {
                CommonModuleProxy proxy = CommonModuleProxy.getInstance();
                String host = proxy.getEnvironmentInfo().getHost();
                if(!TextUtils.isEmpty(host) && host.contains(":")) {
                    ip = host.substring(0, host.lastIndexOf(":"));
                    port = host.substring(host.lastIndexOf(":") + 1);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            if(!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                // Recording the version skips this branch on later launches of the same build.
                EncryptedPrefs.getInstance(this).putInt("Key_Guide_Load_Version", currentVersionCode);
                checkGestureLock();
            } else {
                // Without a complete host and credentials the guide screen takes over and the
                // splash closes.
                Intent intent = new Intent(this, GuideActivity.class).putExtra("Key_Need_Show_Agreement", needShowAgreement);
                startActivity(intent);

                overridePendingTransition(0, 0);
                finish();
            }

        } else {
            checkGestureLock();
        }
    }

    /**
     * @return 是否由外部带到前台启动（此时已结束当前页面）
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        //是否被带到前台启动的
        boolean isFromOutside = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        Uri uri = null;
        try {
            loginFlag = intent.getStringExtra("KEY_LOGIN_FLAG");
            alarmCode = intent.getStringExtra("KEY_ALARM_CODE");
            alarmDate = intent.getStringExtra("KEY_ALARM_DATE");
            String userI = intent.getStringExtra("username");
            String pwd = intent.getStringExtra("password");
            String ipStr = intent.getStringExtra("ip");
            String portStr = intent.getStringExtra("port");
            if(!TextUtils.isEmpty(userI) && !TextUtils.isEmpty(pwd)) {
                userName = userI;
                password = pwd;
            }
            if(!TextUtils.isEmpty(ipStr) && !TextUtils.isEmpty(portStr)) {
                ip = ipStr;
                port = portStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any intent carrying a scheme is treated as a deep link whose query parameters override
        // the extras; play=1 turns on autoplay.
        if(!TextUtils.isEmpty(intent.getScheme())) {
            uri = intent.getData();
            if (uri != null) {
                String ipStr = uri.getQueryParameter("ip");
                String portStr = uri.getQueryParameter("port");
                String userI = uri.getQueryParameter("username");
                String pwd = uri.getQueryParameter("password");
                autoPlay = "1".equals(uri.getQueryParameter("play"));
                if(!TextUtils.isEmpty(userI) && !TextUtils.isEmpty(pwd)) {
                    userName = userI;
                    password = pwd;
                }
                if(!TextUtils.isEmpty(ipStr) && !TextUtils.isEmpty(portStr)) {
                    ip = ipStr;
                    port = portStr;
                }
            }
        }

        boolean isLogin = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)&& !TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port);

        if (isLogin && isFromOutside) {

            EnvironmentInfo info = CommonModuleImpl.getInstance().getEnvInfo();
            String originalIP = info.getServerIp();
            int originalPort = info.getServerPort();

            String oriName = "";
            try {
                oriName = UserModuleImpl.getInstance().getUserInfo().getName();
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            // The request matches the current session only if ip, port (compared as text) and user
            // name all equal the logged-in values.
            boolean hasLogined = ip.equals(originalIP) && port.equals(String.valueOf(originalPort)) && userName.equals(oriName);
            if (hasLogined) {
                if (autoPlay) {
                    try {
                        // Same session: only the autoplay broadcast is sent and the running UI
                        // handles it.
                        BroadCase.send("ACTION_AUTO_PLAY",null,this);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (uri != null) {
                    // A different server or user relaunches the app with the same URI or extras in
                    // a cleared task, then this process ends.
                    intent = new Intent("android.intent.action.VIEW", uri);
                } else {
                    intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    intent.putExtras(getIntent().getExtras());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                exitApp();
            }
        }

        // When brought to front, this instance always finishes and returns true, so setContentView
        // skips its layout and setup.
        if (isFromOutside) {
            finish();
            return true;
        }

        return false;
    }

    private void exitApp() {
        // finishAndRemoveTask needs API 21 and also drops the task from recents; older versions
        // only finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        // Ends the process outright, so nothing after exitApp in a caller runs.
        System.exit(0);
        Process.killProcess(Process.myPid());
    }


    private void startGestureSetting() {
        try {
            LoginComponentAbilityIndex.startGestureSettingActivityForResult(this, true, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setContentView() {
        if (parseIntent()) {
            return;
        }

        setContentView(R.layout.activity_startup_splash_portrait);
        // Done only when parseIntent did not close the screen.
        AppContext.init(getApplication());

        FileSaver.getInstance().init();
    }

    @Override
    protected void initData() {
        AbilityRouter.init(getApplication());
        // Everything after the agreement check, including navigation, depends on its result.
        checkUserAgreement();
    }

    @Override
    protected void initView() {
        autoLoginBar = findViewById(R.id.bar_auto_login);
        progressImage = findViewById(R.id.img_progress);
    }

    @Override
    protected boolean checkContextIfDestroy() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResult(boolean result) {
        // Declining exits the app; accepting stores the flag so later launches skip the dialog.
        needShowAgreement = !result;
        if (result) {
            EncryptedPrefs.getInstance(this).putBoolean("Key_User_Agreement", true);
            initAfterAgreement();
        } else {
            exitApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            switch (resultCode) {
                case 1000: {
                    //手势验证成功后，检查隐私政策是否查看过了
                    if (needShowAgreement) {
                        AgreementManager.getInstance().showDialog(getSupportFragmentManager(), this, 2);
                    } else {
                        doLogin();
                    }
                    break;
                }

                case 1001: {
                    goToLogin();
                    break;
                }
            }
        }else if (requestCode == 1) {
            // The gesture-setting result gives the new pattern in the "password" extra; the main
            // screen opens even without data.
            try {
                if(data!=null) {
                    LoginComponentAbilityIndex.setGesturePswd(data.getStringExtra("password"));
                }
                startMainActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        /**
         *  需要退出app
         */
        super.onBackPressed();
        // The default back action runs first, and then the whole process is ended.
        exitApp();
    }
}
