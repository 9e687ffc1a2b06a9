package com.android.business.group.ability;

import com.android.business.common.CommonModuleProxy;
import com.talberel.base.business.BusinessException;
import com.velvara.ability.annotation.RegMethod;

/**
 * The group module's calls for other modules (key AbilityDefine.GROUP_MODULE_ABILITY).
 */
public class GroupModuleAbilityProvider {

    /** Whether the platform sends the device tree compressed (debug setting). */
    @RegMethod
    public void setDeviceTreeCompress(boolean compress) throws BusinessException {
        CommonModuleProxy.getInstance().setDeviceTreeCompress(compress);
    }
}
