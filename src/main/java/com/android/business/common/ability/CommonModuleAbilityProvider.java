package com.android.business.common.ability;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.EnvironmentInfo;
import com.talberel.base.business.BusinessException;
import com.velvara.ability.annotation.RegMethod;

/**
 * The common module's calls for other modules (key AbilityDefine.COMMON_MODULE_ABILITY).
 */
public class CommonModuleAbilityProvider {
    private static volatile boolean cmsOnline = true;

    @RegMethod
    public EnvironmentInfo getEnvironmentInfo() throws BusinessException {
        return CommonModuleProxy.getInstance().getEnvironmentInfo();
    }

    @RegMethod
    public void setPlatform(String platform) {
        CommonModuleProxy.getInstance().setPlatform(platform);
    }

    /**
     * Whether the platform's link (CMS) is up, as the frame last reported it.
     */
    @RegMethod
    public void setCMSOnline(boolean online) {
        cmsOnline = online;
    }

    public static boolean isCMSOnline() {
        return cmsOnline;
    }
}
