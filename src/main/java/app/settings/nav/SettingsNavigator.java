/*
 * Launches the settings screens and hands out the "mine" fragment through one lazily created,
 * process-wide instance. Each open method builds an explicit intent for its target activity and
 * starts it from the caller's context. The local-file screen is addressed by class name inside the
 * caller's package, not by a class reference, and receives that package name as an extra.
 * getMineFragment caches its fragment, so repeated calls return the same object.
 */
package app.settings.nav;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talberel.settingcomponet.AboutActivity;
import com.talberel.settingcomponet.HelpDocActivity;
import com.talberel.settingcomponet.OpenSourceLicenseActivity;
import com.talberel.settingcomponet.SettingCommonActivity;
import com.talberel.settingcomponet.SettingGestureActivity;
import com.talberel.settingcomponet.UserMessageActivity;
import com.talberel.settingcomponet.VersionActivity;
import com.talberel.settingcomponet.fragment.MineFragment;

public class SettingsNavigator {
    /**
     * volatile lets double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile SettingsNavigator instance;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static SettingsNavigator getInstance() {
        if (instance == null) {
            synchronized (SettingsNavigator.class) {
                if (instance == null) {
                    instance = new SettingsNavigator();
                }
            }
        }
        return instance;
    }

    private MineFragment mineFragment;
    /**
     * Creates the fragment on the first call and returns that same instance on later calls,
     * whatever context is passed.
     */
    public Fragment getMineFragment(Context context) {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }

    public void openAboutActivity(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public void openHelpDocActivity(Context context){
        Intent intent = new Intent(context, HelpDocActivity.class);
        context.startActivity(intent);
    }

    public void openLocalFileActivity(Context context){
        Intent intent = new Intent();
        // Named by string within the caller's own package, so no class from that module is
        // referenced; if no such activity is registered, startActivity throws
        // ActivityNotFoundException.
        ComponentName componentName = new ComponentName(context.getPackageName(), "com.android.dahua.localfilemodule.main.LocalFileActivity");
        intent.setComponent(componentName);
        intent.putExtra("LocalFile_Apk_HostAPP_Package_Name",context.getPackageName());
        context.startActivity(intent);
    }

    public void openOpenSourceLicenseActivity(Context context){
        Intent intent = new Intent(context, OpenSourceLicenseActivity.class);
        context.startActivity(intent);
    }

    public void openSettingCommonActivity(Context context){
        Intent intent = new Intent(context, SettingCommonActivity.class);
        context.startActivity(intent);
    }

    public void openSettingGestureActivity(Context context){
        Intent intent = new Intent(context, SettingGestureActivity.class);
        context.startActivity(intent);
    }

    public void openUserMessageActivity(Context context){
        Intent intent = new Intent(context, UserMessageActivity.class);
        context.startActivity(intent);
    }

    public void openVersionActivity(Context context){
        Intent intent = new Intent(context, VersionActivity.class);
        context.startActivity(intent);
    }
}
