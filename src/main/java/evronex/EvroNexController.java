/*
 * Exposes eight provider operations through an ability bridge: init builds and initializes the
 * bridge, then registers each operation by name with a list of parameter descriptors, and dispatch
 * later routes an incoming name to the matching handler. Each handler reads its arguments from the
 * list by position, casts them to the registered types, calls the shared provider and returns a
 * result coded CODE_SUCCESS. Registration and dispatch are kept in step only by the string names,
 * so a name added or renamed in one place must change in the other as well.
 */
package evronex;

import android.content.Context;

import com.velvara.ability.interfaces.IAbilityUnit;
import com.talberel.videotalkcomponent.ability.EvroNexComponentAbilityProvider;

import java.util.ArrayList;
import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import abilityinvoker.AbilityInvoker;
import abilitybridge.AbilityBridge;

public class EvroNexController {

    /**
     * Null until init assigns it; the private registration methods are only called from init,
     * after the assignment.
     */
    private AbilityInvoker bridge;

    /**
     * One provider instance, created with the controller, serves every handler call.
     */
    private EvroNexComponentAbilityProvider provider = new EvroNexComponentAbilityProvider();
    /**
     * An empty descriptor list registers the name as taking no arguments. Any exception from
     * registration is printed and swallowed, so init goes on registering the remaining names.
     */
    private void invokeCallInHangup() {
        List<AbilityParam> invokerList = new ArrayList<>();
        try {
            bridge.registerMethod("CallInHangup", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeCallOutHangup() {
        List<AbilityParam> invokerList = new ArrayList<>();
        try {
            bridge.registerMethod("CallOutHangup", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeClearCacheCallNotifyInfo() {
        List<AbilityParam> invokerList = new ArrayList<>();
        try {
            bridge.registerMethod("clearCacheCallNotifyInfo", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeGetCacheCallNotifyInfo() {
        List<AbilityParam> invokerList = new ArrayList<>();
        try {
            bridge.registerMethod("getCacheCallNotifyInfo", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers one DT_Boolean descriptor, which handleSetBackground reads back as params.get(0)
     * cast to Boolean.
     */
    private void invokeSetBackground() {
        List<AbilityParam> invokerList = new ArrayList<>();
        AbilityParam abilityParam = new AbilityParam();
        abilityParam.setDataType("DT_Boolean");
        invokerList.add(abilityParam);
        try {
            bridge.registerMethod("setBackground", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Context descriptor, read back as params.get(0) in handleStartEvroNexActivity.
     */
    private void invokeStartEvroNexActivity() {
        List<AbilityParam> invokerList = new ArrayList<>();
        AbilityParam abilityParam = new AbilityParam();
        abilityParam.setDataType("DT_Object");
        abilityParam.setClassName("android.content.Context");
        invokerList.add(abilityParam);
        try {
            bridge.registerMethod("startEvroNexActivity", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Descriptor order must match the indexes read in handleStartEvroNexCallInActivity: Context
     * at 0, String at 1.
     */
    private void invokeStartEvroNexCallInActivity() {
        List<AbilityParam> invokerList = new ArrayList<>();
        AbilityParam abilityParam = new AbilityParam();
        abilityParam.setDataType("DT_Object");
        abilityParam.setClassName("android.content.Context");
        invokerList.add(abilityParam);
        AbilityParam abilityParam2 = new AbilityParam();
        abilityParam2.setDataType("DT_Object");
        abilityParam2.setClassName("java.lang.String");
        invokerList.add(abilityParam2);
        try {
            bridge.registerMethod("startEvroNexCallInActivity", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four descriptors, a FragmentManager then three Strings, matching params.get(0) to get(3) in
     * handleStartEvroNexDialog.
     */
    private void invokeStartEvroNexDialog() {
        List<AbilityParam> invokerList = new ArrayList<>();
        AbilityParam abilityParam = new AbilityParam();
        abilityParam.setDataType("DT_Object");
        abilityParam.setClassName("androidx.fragment.app.FragmentManager");
        invokerList.add(abilityParam);
        AbilityParam abilityParam2 = new AbilityParam();
        abilityParam2.setDataType("DT_Object");
        abilityParam2.setClassName("java.lang.String");
        invokerList.add(abilityParam2);
        AbilityParam abilityParam3 = new AbilityParam();
        abilityParam3.setDataType("DT_Object");
        abilityParam3.setClassName("java.lang.String");
        invokerList.add(abilityParam3);
        AbilityParam abilityParam4 = new AbilityParam();
        abilityParam4.setDataType("DT_Object");
        abilityParam4.setClassName("java.lang.String");
        invokerList.add(abilityParam4);
        try {
            bridge.registerMethod("startEvroNexDialog", invokerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names match exactly and case-sensitively, so "callinhangup" falls through to methodNotFound,
     * and a null name throws NullPointerException. Handlers catch nothing, so a short params list
     * or a value of the wrong type surfaces from here as IndexOutOfBoundsException or
     * ClassCastException.
     */
    public AbilityResult dispatch(String methodName, List<AbilityParam> params) throws Exception {
        if (methodName.equals("setBackground")) {
            return handleSetBackground(params);
        } else if (methodName.equals("startEvroNexActivity")) {
            return handleStartEvroNexActivity(params);
        } else if (methodName.equals("startEvroNexCallInActivity")) {
            return handleStartEvroNexCallInActivity(params);
        } else if (methodName.equals("getCacheCallNotifyInfo")) {
            return handleGetCacheCallNotifyInfo(params);
        } else if (methodName.equals("clearCacheCallNotifyInfo")) {
            return handleClearCacheCallNotifyInfo(params);
        } else if (methodName.equals("startEvroNexDialog")) {
            return handleStartEvroNexDialog(params);
        } else if (methodName.equals("CallOutHangup")) {
            return handleCallOutHangup(params);
        } else if (methodName.equals("CallInHangup")) {
            return handleCallInHangup(params);
        }
        return AbilityResult.methodNotFound();
    }

    /**
     * The params list is ignored, so it may be empty; the result carries only the success code and
     * no return parameter.
     */
    public AbilityResult handleCallInHangup(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.CallInHangup();
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * Same shape as handleCallInHangup: arguments ignored, success code only.
     */
    public AbilityResult handleCallOutHangup(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.CallOutHangup();
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    public AbilityResult handleClearCacheCallNotifyInfo(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.clearCacheCallNotifyInfo();
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * The only handler that sets a return parameter. The class name string is descriptive text for
     * the bridge side; the value is whatever the provider returns, with no conversion.
     */
    public AbilityResult handleGetCacheCallNotifyInfo(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        AbilityParam outputParam = new AbilityParam();
        outputParam.setDataType("DT_Object");
        outputParam.setClassName("android.util.Pair<java.lang.String,java.lang.Long>");
        outputParam.setValue(
                provider.getCacheCallNotifyInfo());
        abilityResult.setReturnParam(outputParam);
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * Example: params holding one entry whose value is Boolean.TRUE passes TRUE to the provider; a
     * String value there throws ClassCastException out of dispatch.
     */
    public AbilityResult handleSetBackground(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.setBackground(
                (java.lang.Boolean) params.get(0).getValue());
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    public AbilityResult handleStartEvroNexActivity(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.startEvroNexActivity(
                (android.content.Context) params.get(0).getValue());
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * A list with only one entry throws IndexOutOfBoundsException while the arguments are
     * evaluated, before the provider is called.
     */
    public AbilityResult handleStartEvroNexCallInActivity(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.startEvroNexCallInActivity(
                (android.content.Context) params.get(0).getValue(),
                (java.lang.String) params.get(1).getValue());
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * All four arguments are evaluated before the provider call, so a bad cast at any index means
     * the dialog is never started.
     */
    public AbilityResult handleStartEvroNexDialog(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.startEvroNexDialog(
                (androidx.fragment.app.FragmentManager) params.get(0).getValue(),
                (java.lang.String) params.get(1).getValue(),
                (java.lang.String) params.get(2).getValue(),
                (java.lang.String) params.get(3).getValue());
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * The bridge must exist and be initialized before the registration calls below, since each of
     * them calls bridge.registerMethod.
     */
    public void init(Context applicationContext, IAbilityUnit iAbilityUnit){

            AbilityBridge abilityBridge = new AbilityBridge(applicationContext, iAbilityUnit);
            abilityBridge.init();
            bridge = abilityBridge;

        // Names are registered in the order of these calls; each name registered here has a
        // matching branch in dispatch.
        invokeSetBackground();
        invokeStartEvroNexActivity();
        invokeStartEvroNexCallInActivity();
        invokeGetCacheCallNotifyInfo();
        invokeClearCacheCallNotifyInfo();
        invokeStartEvroNexDialog();
        invokeCallOutHangup();
        invokeCallInHangup();
    }
}
