/*
 * Public entry point for app environment settings. It is a lazily created singleton that forwards
 * each call to the CommonModuleImpl instance it takes at construction. Callers use it to
 * initialise the environment, read EnvironmentInfo and platform data, and change host, IMEI, tree
 * display and compression, and to read the PTZ step.
 */
package com.android.business.common;

import android.content.Context;

import com.android.business.entity.EnvironmentInfo;
import com.talberel.base.business.BusinessException;

/**
 * app有关的业务，例如配置，环境属性接口
 */
public class CommonModuleProxy {

    /**
     * volatile, together with the second check under the lock, makes other threads see a fully
     * constructed proxy.
     */
    private static volatile CommonModuleProxy _CommonModuleProxy;
    private CommonModuleInterface commonModule;
    private static final Object _CommonModuleProxyLock = new Object();

    private CommonModuleProxy(){
        commonModule = CommonModuleImpl.getInstance();
    }

    public static CommonModuleProxy getInstance(){
        // The first check avoids locking once the proxy exists. The second check, under the lock,
        // stops two threads that both saw null from each building a proxy.
        if (_CommonModuleProxy == null){
            synchronized (_CommonModuleProxyLock){
                if (_CommonModuleProxy == null){
                    _CommonModuleProxy = new CommonModuleProxy();
                }
            }
        }
        return _CommonModuleProxy;
    }

    /**
     * Exposes the whole module interface, including setPtzStep, which this proxy does not forward
     * itself.
     */
    public CommonModuleInterface getBusiness(){
        return this.commonModule;
    }

    public long getDPSDKEntity() throws BusinessException{
        return this.commonModule.getDPSDKEntity();
    }

    @Deprecated
    public EnvironmentInfo setHost(String ip) throws BusinessException{
        return this.commonModule.setHost(ip);
    }

    /**
     * 初始化环境信息，context 必须是 Application
     */
    public EnvironmentInfo initEnvironment(Context context) throws Exception{
        return this.commonModule.initEnvironment(context);
    }

    public EnvironmentInfo getEnvironmentInfo() throws BusinessException {
        return this.commonModule.getEnvInfo();
    }

    /**
     * 把外部传入的平台信息给到业务层
     */
    public void setPlatform(String platform){
        this.commonModule.setPlatform(platform);
    }

    /**
     * 外部设置imei
     */
    public void setIMEI(String serial) {
        this.commonModule.setIMEI(serial);
    }

    /***
     * 获取外部传入的平台信息
     */
    public String getPlatform() {
        return this.commonModule.getPlatform();
    }

    /***
     * 获取平台类型
     */
    public int getPlatformType() {
        return this.commonModule.getPlatformType();
    }

    public void setDeviceTreeCompress(boolean compress) throws BusinessException{
        this.commonModule.setDeviceTreeCompress(compress);
    }
    
    public boolean getGroupTreeShowDeviceNode(){
        return this.commonModule.isGroupTreeShowDevNode();
    }
    
    public void setGroupTreeShowDeviceNode(boolean b, boolean compress){
        this.commonModule.setGroupTreeShowDevNode(b, compress);
    }
    
    public int getPtzStepConfig(String serial) {
        return this.commonModule.getPtzStep(serial);
    }
}
