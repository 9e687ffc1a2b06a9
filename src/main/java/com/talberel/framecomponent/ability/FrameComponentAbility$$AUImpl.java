/*
 * Plugs the frame component into the ability router, found through AutoService as an IAbilityUnit.
 * The constructor creates the ability and the bridge only when the process check passes; each
 * lifecycle method repeats that check before touching them. registerUnit hands this unit to the
 * bridge, and onInvokeMethod forwards a method name and parameters to the bridge's dispatch, so it
 * needs a unit built in a matching process.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.google.auto.service.AutoService;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import framecomponent.bridge.ComponentBridge;

@AutoService(IAbilityUnit.class)
public class FrameComponentAbility$$AUImpl implements IAbilityUnit {
    private FrameComponentAbility mAbility;
    private ComponentBridge mTransfer; //桥接器

    /**
     * Empty means the process the router reports as current; a non-empty value names the one
     * process this unit runs in.
     */
    private final static String mProcess = ""; //组件自定义执行进程
    public FrameComponentAbility$$AUImpl(){
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) ||
            AbilityRouter.isProcess(mProcess)){
            // A fresh instance, separate from the singleton that getInstance returns.
            mAbility = new FrameComponentAbility();
            mTransfer = new ComponentBridge();
        }
    }

    /**
     * 执行各组件的初始化方法
     */
    @Override
    public void initUnit(Context context, String process) {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) ||
                AbilityRouter.isProcess(mProcess)){
            mAbility.initUnit(context, process);
        }
    }

    /**
     * 统一执行各组件的方法调用
     */
    @Override
    public AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params)
            throws Exception {
        // The result and any exception come straight from the bridge's dispatch.
        return mTransfer.dispatch(methodName, params);
    }

    /**
     * 前置注册上下文
     */
    @Override
    public void registerUnit(Context context) {
        if((android.text.TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) ||
                AbilityRouter.isProcess(mProcess)){
            // Passing this lets the bridge link back to the unit it serves.
            mTransfer.initialize(context, this);
        }
    }

    /**
     * 销毁组件资源
     */
    @Override
    public void unInitUnit() {
        if((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) ||
                AbilityRouter.isProcess(mProcess)){
            mAbility.unInitUnit();
        }
    }

    /**
     * 获取组件注册标识
     */
    @Override
    public String getAbilityKey() {
        // Same string as the ability class's fully qualified name.
        return "com.talberel.framecomponent.ability.FrameComponentAbility";
    }
}
