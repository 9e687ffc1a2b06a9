package com.mm.dss.app;

import android.app.Application;

import com.android.business.common.CommonModuleProxy;
import com.talberel.soa.android.base.AppModule;

/**
 * Sets up the business layer's environment (application context, server host, protocol, push
 * watcher) when the application starts, before any screen reaches the common or user module.
 */
public class EnvironmentModule implements AppModule {
    @Override
    public void onCreate(Application application, boolean isMainProcess) {
        try {
            CommonModuleProxy.getInstance().initEnvironment(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
