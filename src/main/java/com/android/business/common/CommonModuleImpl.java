/*
 * Keeps the app's single EnvironmentInfo and fills it from the Application context: version name,
 * language, app id, project and client type from manifest meta-data, saved host, push watcher and
 * protocol flag. It then hands envInfo to the data adapter. initEnvironment must run before the
 * host, PTZ-step and device-tree methods, because they open EncryptedPrefs through the Application
 * stored in envInfo. Host, PTZ step and the show-device-node flag are mirrored between fields and
 * EncryptedPrefs so they persist across restarts.
 */
package com.android.business.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.push.PushModuleProxy;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.PushWatcher;

import app.permission.util.EncryptedPrefs;

public class CommonModuleImpl implements CommonModuleInterface {

    private String platform;
    /**
     * Shared adapter singleton: initEnvironment passes the finished envInfo to it, and platform
     * type and tree compression are delegated to it.
     */
    private DataAdapterInterface dataAdapterInterface = DataAdapterImpl.getInstance();
    public static final String meta_data4project = "meta-data4project";
    public static final String meta_data4Type = "meta-data4type";
    public static final String meta_data4AppId = "meta-data4appid";
    public static final String TAG = "CommonModuleImpl";
    private EnvironmentInfo envInfo = new EnvironmentInfo();
    /**
     * Default step of 4, returned until a non-zero value is read for a serial or set through
     * setPtzStep.
     */
    private int ptzStep = 4;
    private boolean bGroupTreeShowDevNode = true;

    private CommonModuleImpl() {
    }

    /**
     * Holder class: class initialisation creates the one instance the first time getInstance reads
     * it, with no explicit locking.
     */
    public static class Instance{
        static CommonModuleImpl instance = new CommonModuleImpl();
    }

    public static CommonModuleInterface getInstance(){
        return Instance.instance;
    }

    @Override
    public long getDPSDKEntity() throws BusinessException {
        return 0;
    }

    /**
     * Does nothing when no watcher is stored; otherwise the stored object must be a PushWatcher
     * for the cast to succeed.
     */
    private void initPush() throws BusinessException {
        if (envInfo.getPushWatcher() != null) {
            PushModuleProxy.getInstance().addEventWatcher((PushWatcher) envInfo.getPushWatcher());
        }
    }

    private EnvironmentInfo setClientType(String clientType) {
        this.envInfo.setClientType(clientType);
        return envInfo;
    }
    private EnvironmentInfo setProject(String project) {
        this.envInfo.setProject(project);
        return envInfo;
    }

    /**
     * If the package lookup fails, the error is printed and the version name is left unchanged.
     */
    private EnvironmentInfo setVersionName(Context context) {
        PackageManager packM = context.getPackageManager();
        try {
            PackageInfo packageInfo = packM.getPackageInfo(context.getPackageName(), 0);//包名
            this.envInfo.setVersionName(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return envInfo;
    }

    @Override
    public EnvironmentInfo getEnvInfo() {
        return envInfo;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public int getPlatformType() {
        return this.dataAdapterInterface.getPlatformType();
    }

    @Override
    public int getPtzStep(String serial) {
        // A read of 0 counts as unset. ptzStep is one field shared by all serials, so a serial
        // with nothing saved gets the value last read or set for any serial. For example, a fresh
        // start gives 4, and after setPtzStep("A", 6) serial "B" also gives 6.
        int ptz = EncryptedPrefs.getInstance(envInfo.getApplication()).getInt(serial+"PTZ_STEP");
        if (0 != ptz) {
            ptzStep = ptz;
        }
        return ptzStep;
    }

    @Override
    public EnvironmentInfo initEnvironment(Context context) throws Exception {
        // The context is kept in envInfo and later used for every preference access, so only an
        // Application is accepted.
        if(!(context instanceof Application)){
            throw new Exception("context must instance application");
        }
        this.envInfo.setApplication(context);
        setVersionName(context);
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        PushModuleProxy.getInstance().init(context);
        setLanguage(context);
        // Missing meta-data makes these calls throw; the error is printed and initialisation
        // continues. The app id is already set to "1" by then, but project or client type may stay
        // unset.
        try {
            setAppId("1");
            setProject(appInfo.metaData.getString(meta_data4project));
            setClientType(appInfo.metaData.getString(meta_data4Type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restores the host saved by an earlier setHost call.
        if (EncryptedPrefs.getInstance(context).hasKey("HOST_HELP")) {
            setHost(EncryptedPrefs.getInstance(context).getString("HOST_HELP"));
        }
        initPush();

        if (EncryptedPrefs.getInstance(context).hasKey("DeviceTree_Show_DevNode")) {
            bGroupTreeShowDevNode = EncryptedPrefs.getInstance(context).getBoolean("DeviceTree_Show_DevNode", true);
        }
        // 读取协议类型
        if (EncryptedPrefs.getInstance(context).hasKey("Protocel") && EncryptedPrefs.getInstance(context).getInt("Protocel") == 1001) {
            // HTTPS is switched off only when the saved protocol value equals 1001; otherwise
            // envInfo keeps its current setting.
            envInfo.setHttps(false);
        }

        // Runs last so the adapter receives envInfo with all the fields above already set.
        dataAdapterInterface.initEnvironmentInfo(envInfo);
        return envInfo;
    }

    @Override
    public boolean isGroupTreeShowDevNode() {
        // Re-reads the preference on every call and flips the cached flag if the two differ, so a
        // value saved with compress false still takes effect here.
        if (bGroupTreeShowDevNode != EncryptedPrefs.getInstance(envInfo.getApplication()).getBoolean("DeviceTree_Show_DevNode", true)){
            bGroupTreeShowDevNode = !bGroupTreeShowDevNode;
        }
        return bGroupTreeShowDevNode;
    }

    public EnvironmentInfo setAppId(String appId) {
        this.envInfo.setAppId(appId);
        return envInfo;
    }

    @Override
    public void setDeviceTreeCompress(boolean compress) throws BusinessException{
        dataAdapterInterface.setCompressDeviceTreeXMLData(compress);
    }

    @Override
    public void setGroupTreeShowDevNode(boolean b, boolean compress) {
        // The cached flag changes immediately only when compress is true; the preference is
        // written in both cases.
        if (compress) {
            bGroupTreeShowDevNode = b;
        }
        EncryptedPrefs.getInstance(envInfo.getApplication()).putBoolean("DeviceTree_Show_DevNode", b);
    }

    @Override
    public EnvironmentInfo setHost(String host) {
        envInfo.setHost(host);
        EncryptedPrefs.getInstance(envInfo.getApplication()).putString("HOST_HELP", host);
        return envInfo;
    }

    @Override
    public void setIMEI(String imei) {
        envInfo.setClientMac(imei);
    }


    public EnvironmentInfo setLanguage(Context context) {
        // Uses the language code of the current configuration's locale, for example "en".
        String language = context.getResources().getConfiguration().locale.getLanguage();
        envInfo.setLanguage(language);
        return envInfo;
    }

    @Override
    public void setPlatform(String platform){
        this.platform = platform;
    }

    @Override
    public void setPtzStep(String serial, int ptz) {
        // Updates the shared field and saves the value under the serial + "PTZ_STEP" key that
        // getPtzStep reads.
        ptzStep = ptz;
        EncryptedPrefs.getInstance(envInfo.getApplication()).putInt(serial + "PTZ_STEP", ptz);
    }

}
