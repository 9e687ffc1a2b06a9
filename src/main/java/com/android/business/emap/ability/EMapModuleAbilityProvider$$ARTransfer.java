/*
 * Turns string method signatures from the ability framework into typed calls on
 * EMapModuleAbilityProvider. registerMethod must run first: it builds and initializes an
 * AbilityBridge, keeps it in mRegister, then declares getPositionByChannelId with one String
 * parameter. Later, invokeMethod matches the signature, and invoke_getPositionByChannelId unwraps
 * the channel id, calls the provider and wraps the returned EMapChannelPoint in a successful
 * AbilityResult.
 */
package com.android.business.emap.ability;

import android.content.Context;

import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.ArrayList;
import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;

import abilityinvoker.AbilityInvoker;

import abilitybridge.AbilityBridge;

/**
 * module_emap的模块能力设置
 */
public class EMapModuleAbilityProvider$$ARTransfer {
    /**
     * A private instance rather than getInstance(); the provider keeps no per-instance state, so
     * both reach the same manager singleton.
     */
    private EMapModuleAbilityProvider mProvider = new EMapModuleAbilityProvider();
    /**
     * Null until registerMethod assigns it; reg_getPositionByChannelId dereferences it.
     */
    private AbilityInvoker mRegister;

    public EMapModuleAbilityProvider$$ARTransfer() {

    }

    /**
     * 注册根据channelId查询电子地图坐标信息的方法
     */
    private void reg_getPositionByChannelId() {
        AbilityParam param = null;

        List<AbilityParam> inParams = new ArrayList<>();
        // 入参1：String类型的channelId
        param = new AbilityParam();
        param.setDataType("DT_Object");
        param.setClassName("java.lang.String");
        inParams.add(param);

        try {
            // A registration failure is only printed, not rethrown, so registerMethod still
            // returns normally.
            mRegister.register("getPositionByChannelId", inParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按方法名分发调用
     */
    public AbilityResult invokeMethod(String methodSign, List<AbilityParam> inParams) throws Exception {
        // Exact, case-sensitive match; any other signature yields AbilityResult.unsupported().
        if (methodSign.equals("getPositionByChannelId")) {
            return invoke_getPositionByChannelId(inParams);
        }
        return AbilityResult.unsupported();
    }

    /**
     * 根据channelId查询电子地图坐标信息-call方法
     */
    public AbilityResult invoke_getPositionByChannelId(List<AbilityParam> inParams) throws Exception {
        AbilityResult result = new AbilityResult();

        AbilityParam param = new AbilityParam();
        param.setDataType("DT_Object");
        param.setClassName("com.android.business.entity.emap.EMapChannelPoint");
        // Expects at least one parameter whose value is a String; a BusinessException from the
        // lookup propagates to the caller.
        param.setValue(mProvider.getPositionByChannelId((String) inParams.get(0).getValue()));
        result.setReturnParam(param);
        // The success code is set whenever the provider returns, whatever point it returned.
        result.setCode(AbilityResult.CODE_SUCCESS);

        return result;
    }

    public void registerMethod(Context context, IAbilityUnit iAbilityUnit) {
        AbilityBridge register = new AbilityBridge(context, iAbilityUnit);
        register.init();
        // Assigned before the registration call below, which uses it.
        mRegister = register;

        reg_getPositionByChannelId();
    }
}
