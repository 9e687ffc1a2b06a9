/*
 * Hosts the app's main screen and picks its host fragment: the scene saved as current (keyed by
 * login address plus user name) supplies the component, otherwise a FrameFragment is built from
 * the alarm code and date in the launch intent. Actions registered in createBroadCast are routed
 * in onReceive to quitting, recreating, opening live preview or showing a re-login dialog. The
 * scene popup swaps the host fragment when another scene is picked. Back presses go to fragments
 * first, then need a second press within two seconds to reach the home screen. On start, a cached
 * call notice under a minute old opens the call screen, and a real destroy (not a configuration
 * change) stops messaging, clears notifications and ends the process.
 */
package com.talberel.framecomponent;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.android.business.entity.LoginInfo;
import com.talberel.base.BaseFragment;
import com.talberel.base.BaseFragmentActivity;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;

import java.util.Collections;
import java.util.List;

import scene.manager.Scene;
import scene.manager.SceneDismissHandler;
import scene.manager.SceneManager;
import startup.AppStartup;
import app.permission.util.StatusBarUtil;

//App框架
public class MainActivity extends BaseFragmentActivity<BaseFragment> implements SceneDismissHandler {


    /**
     * Time in ms of the last back press that showed the hint; starting at 0 makes the first press
     * always count as far more than two seconds.
     */
    private long lastBackPressTime = 0;

    /**
     * Used both to read the launch intent extra and as the bundle key handed to the preview
     * activity in startPlayPreview.
     */
    private static final String KEY_LIVE_VIEW_AUTO_PLAY = "KEY_LIVE_VIEW_AUTO_PLAY";

    /**
     * Used both to read the launch intent extra and as the argument key put into a FrameFragment's
     * bundle.
     */
    private static final String KEY_ALARM_CODE = "KEY_ALARM_CODE";

    private static final String KEY_ALARM_DATE = "KEY_ALARM_DATE";

    private boolean autoPlayLiveView = false;
    /**
     * The "" defaults are replaced in createHostFragment, and become null when the intent lacks
     * these extras, since getStringExtra returns null then.
     */
    private String alarmCode = "";
    private String alarmDate = "";

    @Override
    protected IntentFilter createBroadCast() {
        // Every action added here is handled in onReceive; the custom string actions must match
        // the senders' action strings exactly.
        IntentFilter filter = new IntentFilter();
        //监听语言切换
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        //activity重启
        filter.addAction("ACTION_ACTIVITY_RESTART");//activity重启
        filter.addAction("ACTION_AUTO_PLAY");//自动播放

        filter.addAction("USER_INFO_CHANGED");//资料被重设之后
        filter.addAction("USER_INFO_CHANGED2");//用户被删除或不存在
        filter.addAction("USER_FROZEN");//用户被冻结

        filter.addAction("USER_ROLE_CHANGED");//用户角色被修改
        return filter;
    }

    @Override
    protected BaseFragment createHostFragment() {
        Intent intent = getIntent();
        // autoPlayLiveView is only set here and is read later by initData.
        autoPlayLiveView = intent.getBooleanExtra(KEY_LIVE_VIEW_AUTO_PLAY, false);
        alarmCode = intent.getStringExtra(KEY_ALARM_CODE);
        alarmDate = intent.getStringExtra(KEY_ALARM_DATE);

        //以登录地址和用户名区分场景配置
        try {
            LoginInfo loginInfo = FrameComponentAbilityIndex.getUserLoginInfo();
            SceneManager.setKeyPrefix(loginInfo.getIp() + loginInfo.getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //当前场景
        String sceneKey = SceneManager.getCurrentKey(this);
        // findScene gives null for an unknown or unregistered key, which leads to the fallback
        // branch.
        Scene scene = SceneManager.findScene(sceneKey);
        BaseFragment fragment;
        if (scene != null) {
            fragment = scene.createComponent();
            // Only a FrameFragment gets the alarm values; other scene components are used without
            // arguments.
            if (fragment instanceof FrameFragment) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY_ALARM_CODE, alarmCode);
                bundle.putString(KEY_ALARM_DATE, alarmDate);
                fragment.setArguments(bundle);
            }
        } else {
            // No usable scene, so the frame fragment is built directly with the same alarm values.
            fragment = FrameFragment.newInstance(alarmCode, alarmDate);
        }
        return fragment;
    }

    @Override
    public void addDismissListener(@NonNull final String key, @NonNull final DismissListener listener) {
        View title = findViewById(R.id.scene_title);
        // The pick callback keeps the key that was current when the popup opened, so
        // switchHostFragment can tell whether the choice differs.
        ScenePopupWindow popup = new ScenePopupWindow(this, (newScene, popupWindow) -> switchHostFragment(key, newScene, popupWindow));
        // Closing the popup for any reason reports back through the given listener.
        popup.setOnDismissListener(listener::onDismiss);
        popup.showAsDropDown(title);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Reversed so fragments later in the manager's list are asked first; the first
        // BaseFragment returning true consumes the press and the exit logic is skipped.
        Collections.reverse(fragments);
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                if (((BaseFragment) fragment).onBackPressed()) {
                    // Call onBackPressed method in fragment before activity if not handled
                    // 后退键监听，如果未设置，就执行activity的监听
                    return;
                }
            }
        }
        long currentBackPressTime = System.currentTimeMillis();
        long backPressInterval = currentBackPressTime - lastBackPressTime;
        // Example: last=0, press at 10000 gives 10000 > 2000, so the hint shows and last becomes
        // 10000; a press at 11500 gives 1500 and goes home, and exactly 2000 also goes home.
        if (backPressInterval > 2000) {
            lastBackPressTime = currentBackPressTime;
            baseUiProxy.toast(R.string.main_home_tips);
        } else {
            // Sends the user to the home screen rather than finishing, so this activity is not
            // destroyed by the second press.
            Intent MyIntent = new Intent(Intent.ACTION_MAIN);
            MyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(MyIntent);
        }
    }

    @Override
    protected void initData() {
        AppStartup.getInstance().init(getApplicationContext(),"",false);
        try {
            LoginInfo info = FrameComponentAbilityIndex.getUserLoginInfo();
            // Download setup needs the server address, port and user name, so it is skipped
            // without login info, and any failure is only logged.
            if (info != null) {
                FrameComponentAbilityIndex.initDownload(getApplicationContext(),info.getIp(), info.getPort(), info.getUserName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A static switch, so it applies to every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(false);
        //需要时自动打开实时预览
        if (autoPlayLiveView) {
            startPlayPreview();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentStatusBar(this, false);
    }

    /**
     * 停止消息服务、清除通知并结束进程
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreate or a configuration change destroys this activity only to build it again, so
        // the message service, the notifications and the process are kept.
        if (isChangingConfigurations()) {
            return;
        }
        try {
            FrameComponentAbilityIndex.stopMQ();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Otherwise destroying this activity ends the whole process, so nothing in it outlives the
        // main screen.
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Both TextUtils.equals and equals on a constant string tolerate a null action, which then
        // matches no branch.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)) {//切换语言，将应用和Activity杀掉
            exitApp();
        } else if ("ACTION_ACTIVITY_RESTART".equals(intent.getAction())) {
            this.recreate();
        } else if ("ACTION_AUTO_PLAY".equals(intent.getAction())) {
            startPlayPreview();
        } else if (TextUtils.equals(intent.getAction(), "USER_INFO_CHANGED")) {//资料被重设之后
            try {
                // Id of the user whose data was reset, compared with the logged-in user's id
                // below.
                String rusId = intent.getStringExtra("userId");
                String lusId = FrameComponentAbilityIndex.getUserInfo().getUserId();
                //当前用户ID为空或被修改的是当前用户时，提示重新登录
                if (TextUtils.isEmpty(lusId) || TextUtils.equals(rusId, lusId)) {
                    ReLoginActivityDialog.Companion.show(this, this.getString(R.string.main_logout_modified_tip));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "USER_INFO_CHANGED2")) {//用户被删除或不存在
            // Unlike the branch above, this and the next two actions show the dialog without
            // checking which user is affected.
            ReLoginActivityDialog.Companion.show(this, this.getString(R.string.main_logout_modified_tip));
        } else if (TextUtils.equals(intent.getAction(), "USER_FROZEN")) {//用户被冻结
            ReLoginActivityDialog.Companion.show(this, this.getString(R.string.main_logout_frozen_tip));
        } else if (TextUtils.equals(intent.getAction(), "USER_ROLE_CHANGED")) {//用户角色被修改
            ReLoginActivityDialog.Companion.show(this, this.getString(R.string.main_user_role_changed));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        //检查缓存的来电通知
        try {
            // first is the value handed to the call screen, second is the time in ms when the
            // notice was cached.
            Pair<String, Long> notifyInfo = FrameComponentAbilityIndex.getCacheCallNotifyInfo();
            if (notifyInfo != null) {
                // Example: cached at 100000, now 130000 gives 30000 < 60000, so the call screen
                // opens after 500 ms; at 170000 the age is 70000 and it is ignored.
                long callTime = System.currentTimeMillis() - notifyInfo.second;
                if (callTime < 60 * 1000) {//大于一分钟不响应
                    new Handler().postDelayed(() -> startCallFromCache(notifyInfo), 500);
                }
                // Cleared whether or not it was used, so a cached notice is acted on at most once.
                FrameComponentAbilityIndex.clearCacheCallNotifyInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayPreview() {
        Bundle bundle = new Bundle();
        // The target activity reads this flag under the same key as the launch intent extra.
        bundle.putBoolean(KEY_LIVE_VIEW_AUTO_PLAY, true);
        try {
            FrameComponentAbilityIndex.startPlayPreviewActivityWithParam(this, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitApp() {
        // On API 21 and up the task is also removed from recents; below that only this activity is
        // finished before the process ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //切换场景
    private void switchHostFragment(String lastKey, Scene newScene, PopupWindow popup) {
        String newKey = newScene.getKey();
        // Picking the already current scene does nothing and leaves the popup open.
        if (!lastKey.equals(newKey)) {
            // Saving the key first means the next createHostFragment, after recreate or restart,
            // builds the same scene.
            SceneManager.setCurrentKey(this, newKey);
            popup.dismiss();
            // newKey must belong to a registered scene, since the result is used without a null
            // check.
            Scene scene = SceneManager.findScene(newKey);
            // Unlike createHostFragment, the new component gets no alarm arguments.
            hostFragment = scene.createComponent();
            Transition enter = TransitionInflater.from(this).inflateTransition(android.R.transition.move);
            hostFragment.setSharedElementEnterTransition(enter);
            // Replaces whatever sits in the content container and tags it "host_fragment".
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_enter, R.anim.anim_exit)
                    .replace(android.R.id.content, hostFragment, "host_fragment").commit();
        }
    }

    /**
     * 根据缓存的来电通知打开通话页面
     */
    private void startCallFromCache(Pair<String, Long> notifyInfo) {
        try {
            // Failures are logged so a bad cached notice cannot crash onStart's delayed callback.
            FrameComponentAbilityIndex.startEvroNexCallInActivity(this, notifyInfo.first);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
