/*
 * Exposes a fixed set of frame-component operations through a name-based ability bridge. The
 * constructor creates the provider that does the real work, and `initialize` builds an
 * `AbilityBridge` and registers each operation's name with an ordered list of parameter
 * descriptors (a data type and, for object types, a class name). Callers then go through
 * `dispatch`, which matches the method name string to a `handle*` method. Each handler reads
 * arguments from the incoming list by position, casts them, calls the provider, and sets a success
 * code. Getters also wrap the provider's return value in a descriptor. Registration needs
 * `initialize`, but the handlers only use `provider`, so `dispatch` itself does not depend on
 * `initialize` having run.
 */
package framecomponent.bridge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvara.ability.interfaces.IAbilityUnit;
import com.talberel.base.BaseFragment;
import com.talberel.base.entity.ComponentEntity;
import com.talberel.base.entity.ComponentMode;
import com.talberel.base.entity.TabEntity;
import com.talberel.framecomponent.ability.FrameComponentAbilityProvider;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import abilityinvoker.AbilityInvoker;
import abilitybridge.AbilityBridge;

public class ComponentBridge  {

    /**
     * Null until `initialize` assigns the initialized `AbilityBridge`. It is read only by the
     * `invoke*` registration helpers, never by `dispatch` or the handlers.
     */
    private AbilityInvoker abilityInvoker;
    /**
     * Target of every handler call. It is created in the constructor, so handlers can run whether
     * or not `initialize` was called.
     */
    private FrameComponentAbilityProvider provider;

    /**
     * 构造方法
     */
    public ComponentBridge() {
        // Created eagerly, so `provider` is never null once the object exists, and no handler
        // checks for null.
        provider = new FrameComponentAbilityProvider();
    }

    /**
     * 创建桥接对象并初始化，然后这里进行方法的注册。
     *
     * @param context 上下文
     */
    public void initialize(Context context, IAbilityUnit iAbilityUnit) {
        // The bridge is built from the caller's context and ability unit, then `init()` runs
        // before the bridge is stored as the invoker. So every `registerMethod` call below reaches
        // an already-initialized bridge.
        AbilityBridge abilityBridge = new AbilityBridge(context, iAbilityUnit);
        abilityBridge.init();
        abilityInvoker = abilityBridge;

        // Registers all 18 operations in sequence. Each helper catches and prints its own
        // exception, so one failed registration does not stop the rest. Each registered name must
        // equal the matching `dispatch` string exactly, including case ("AddModuleFragment" starts
        // with a capital, "getTabList" does not).
        invokeStartMainActivity();
        invokeStartMainActivityWithAlarmCode();
        invokeStartMainActivityWithParam();
        invokeAddModuleFragment();
        invokeAddModuleFragmentTips();
        invokeGetTabList();
        invokeSetLeftMenuFragment();
        invokeGetLeftMenuTab();
        invokeIsTabLayoutHide();
        invokeSetTabLayoutHide();
        invokeAddComponent();
        invokeRemoveComponent();
        invokeGetComponentEntities();
        invokeGetComponentsByStyle();
        invokeGetComponentEntityInfo();
        invokeGetIndustryList();
        invokeGetComponentsOfIndustry();
        invokeGetTabLayout();
    }

    /**
     * 调用者调用的是这个方法。根据方法名分发到具体方法。
     * @param methodName 方法名
     * @param params 参数
     */
    public AbilityResult dispatch(String methodName, List<AbilityParam> params) throws Exception {
        // A chain of case-sensitive `equals` checks on `methodName`, so a null name throws
        // `NullPointerException` before any branch is taken. Exceptions thrown inside a handler,
        // such as a bad cast or a short parameter list, are not caught here and leave through the
        // `throws` clause.
        if (methodName.equals("startMainActivity")) {
            return handleStartMainActivity(params);
        } else if (methodName.equals("startMainActivityWithAlarmCode")) {
            return handleStartMainActivityWithAlarmCode(params);
        } else if (methodName.equals("startMainActivityWithParam")) {
            return handleStartMainActivityWithParam(params);
        } else if (methodName.equals("AddModuleFragment")) {
            return handleAddModuleFragment(params);
        } else if (methodName.equals("AddModuleFragmentTips")) {
            return handleAddModuleFragmentTips(params);
        } else if (methodName.equals("getTabList")) {
            return handleGetTabList(params);
        } else if (methodName.equals("setLeftMenuFragment")) {
            return handleSetLeftMenuFragment(params);
        } else if (methodName.equals("getLeftMenuTab")) {
            return handleGetLeftMenuTab(params);
        } else if (methodName.equals("isTabLayoutHide")) {
            return handleIsTabLayoutHide(params);
        } else if (methodName.equals("setTabLayoutHide")) {
            return handleSetTabLayoutHide(params);
        } else if (methodName.equals("AddComponent")) {
            return handleAddComponent(params);
        } else if (methodName.equals("RemoveComponent")) {
            return handleRemoveComponent(params);
        } else if (methodName.equals("getComponentEntities")) {
            return handleGetComponentEntities(params);
        } else if (methodName.equals("getComponentsByStyle")) {
            return handleGetComponentsByStyle(params);
        } else if (methodName.equals("getComponentEntityInfo")) {
            return handleGetComponentEntityInfo(params);
        } else if (methodName.equals("getIndustryList")) {
            return handleGetIndustryList(params);
        } else if (methodName.equals("getComponentsOfIndustry")) {
            return handleGetComponentsOfIndustry(params);
        } else if (methodName.equals("getTabLayout")) {
            return handleGetTabLayout(params);
        } else {
            // Any name not listed above, including a right name with different letter case, gets
            // this result instead of an exception.
            return AbilityResult.methodNotFound();
        }
    }

    private void invokeStartMainActivity() {
        // A raw list of descriptors. Position matters, because the handler reads argument N from
        // index N of the incoming list.
        ArrayList params = new ArrayList();

        // Reference-type arguments are described as "DT_Object" plus the fully qualified class
        // name.
        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("android.content.Context");
        params.add(param0);

        try {
            // On failure the stack trace is printed and the method stays unregistered, but
            // `dispatch` still routes the name to its handler.
            abilityInvoker.registerMethod("startMainActivity", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Takes the `Context` from index 0 with no size check, so an empty list throws
     * `IndexOutOfBoundsException` and a value of another type throws `ClassCastException`. The
     * result carries only a code, no return parameter.
     */
    public AbilityResult handleStartMainActivity(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        Context p0;
        p0 = (Context) params.get(0).getValue();

        provider.startMainActivity(p0);

        // Success is set only after the provider call returns normally. If the provider throws,
        // this line is skipped and the exception propagates out of `dispatch`.
        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    /**
     * Registers three positional arguments: a `Context` followed by two Strings. Swapping the two
     * String descriptors would not change how the handler reads them, since it only uses indexes 1
     * and 2.
     */
    private void invokeStartMainActivityWithAlarmCode() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("android.content.Context");
        params.add(param0);

        AbilityParam param1 = new AbilityParam();
        param1.setDataType("DT_Object");
        param1.setClassName("java.lang.String");
        params.add(param1);

        AbilityParam param2 = new AbilityParam();
        param2.setDataType("DT_Object");
        param2.setClassName("java.lang.String");
        params.add(param2);

        try {
            abilityInvoker.registerMethod("startMainActivityWithAlarmCode", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads indexes 0, 1 and 2 in registration order and passes them straight to the provider.
     * Null values are forwarded unchanged, because a cast of null does not throw.
     */
    public AbilityResult handleStartMainActivityWithAlarmCode(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        Context p0;
        p0 = (Context) params.get(0).getValue();

        String p1;
        p1 = (String) params.get(1).getValue();

        String p2;
        p2 = (String) params.get(2).getValue();

        provider.startMainActivityWithAlarmCode(p0, p1, p2);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    /**
     * Same shape as `startMainActivity`, with an extra `Bundle` argument at index 1.
     */
    private void invokeStartMainActivityWithParam() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("android.content.Context");
        params.add(param0);

        AbilityParam param1 = new AbilityParam();
        param1.setDataType("DT_Object");
        param1.setClassName("android.os.Bundle");
        params.add(param1);

        try {
            abilityInvoker.registerMethod("startMainActivityWithParam", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Context at index 0 and Bundle at index 1. A list with only one entry fails when index 1 is
     * read, before the provider is called.
     */
    public AbilityResult handleStartMainActivityWithParam(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        Context p0;
        p0 = (Context) params.get(0).getValue();

        Bundle p1;
        p1 = (Bundle) params.get(1).getValue();

        provider.startMainActivityWithParam(p0, p1);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    /**
     * Four arguments: a `Fragment`, a `String`, a `ColorStateList` and an integer.
     */
    private void invokeAddModuleFragment() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("androidx.fragment.app.Fragment");
        params.add(param0);

        AbilityParam param1 = new AbilityParam();
        param1.setDataType("DT_Object");
        param1.setClassName("java.lang.String");
        params.add(param1);

        AbilityParam param2 = new AbilityParam();
        param2.setDataType("DT_Object");
        param2.setClassName("android.content.res.ColorStateList");
        params.add(param2);

        // Integer descriptors set only the data type. No class name is given for this kind.
        AbilityParam param3 = new AbilityParam();
        param3.setDataType("DT_Integer");
        params.add(param3);

        try {
            abilityInvoker.registerMethod("AddModuleFragment", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Casts index 3 to the boxed `Integer` type, so a non-Integer number such as a `Long` at that
     * slot throws `ClassCastException`.
     */
    public AbilityResult handleAddModuleFragment(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        Fragment p0;
        p0 = (Fragment) params.get(0).getValue();

        String p1;
        p1 = (String) params.get(1).getValue();

        ColorStateList p2;
        p2 = (ColorStateList) params.get(2).getValue();

        Integer p3;
        p3 = (Integer) params.get(3).getValue();

        provider.AddModuleFragment(p0, p1, p2, p3);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    /**
     * Same first four descriptors as `AddModuleFragment`, with a second integer appended at index
     * 4.
     */
    private void invokeAddModuleFragmentTips() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("androidx.fragment.app.Fragment");
        params.add(param0);

        AbilityParam param1 = new AbilityParam();
        param1.setDataType("DT_Object");
        param1.setClassName("java.lang.String");
        params.add(param1);

        AbilityParam param2 = new AbilityParam();
        param2.setDataType("DT_Object");
        param2.setClassName("android.content.res.ColorStateList");
        params.add(param2);

        AbilityParam param3 = new AbilityParam();
        param3.setDataType("DT_Integer");
        params.add(param3);

        AbilityParam param4 = new AbilityParam();
        param4.setDataType("DT_Integer");
        params.add(param4);

        try {
            abilityInvoker.registerMethod("AddModuleFragmentTips", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads five positional values. A caller sending the four-argument `AddModuleFragment` list
     * here fails on index 4.
     */
    public AbilityResult handleAddModuleFragmentTips(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        Fragment p0;
        p0 = (Fragment) params.get(0).getValue();

        String p1;
        p1 = (String) params.get(1).getValue();

        ColorStateList p2;
        p2 = (ColorStateList) params.get(2).getValue();

        Integer p3;
        p3 = (Integer) params.get(3).getValue();

        Integer p4;
        p4 = (Integer) params.get(4).getValue();

        provider.AddModuleFragmentTips(p0, p1, p2, p3, p4);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    /**
     * An empty descriptor list registers an operation that takes no arguments.
     */
    private void invokeGetTabList() {
        ArrayList params = new ArrayList();

        try {
            abilityInvoker.registerMethod("getTabList", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Getter handlers ignore `params` entirely, so any list, even an empty one, is accepted. The
     * provider's value is wrapped in a return descriptor, and whatever it returns, null included,
     * is reported with a success code.
     */
    public AbilityResult handleGetTabList(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        // The class name string includes type arguments that generic erasure drops at runtime. It
        // only describes the value and is not checked against it here.
        returnParam.setClassName("java.util.ArrayList<com.talberel.base.entity.TabEntity>");
        ArrayList<TabEntity> ret = provider.getTabList();
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    /**
     * Takes a single argument declared as `BaseFragment` rather than the plain `Fragment` used by
     * the module-fragment calls.
     */
    private void invokeSetLeftMenuFragment() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("com.talberel.base.BaseFragment");
        params.add(param0);

        try {
            abilityInvoker.registerMethod("setLeftMenuFragment", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Because of the cast to `BaseFragment`, a plain `Fragment` that does not extend it throws
     * `ClassCastException` here.
     */
    public AbilityResult handleSetLeftMenuFragment(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        BaseFragment p0;
        p0 = (BaseFragment) params.get(0).getValue();

        provider.setLeftMenuFragment(p0);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeGetLeftMenuTab() {
        ArrayList params = new ArrayList();

        try {
            abilityInvoker.registerMethod("getLeftMenuTab", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public AbilityResult handleGetLeftMenuTab(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        // Returns a single `TabEntity` rather than a list, so the class name has no type
        // arguments.
        returnParam.setClassName("com.talberel.base.entity.TabEntity");
        TabEntity ret = provider.getLeftMenuTab();
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeIsTabLayoutHide() {
        ArrayList params = new ArrayList();

        try {
            abilityInvoker.registerMethod("isTabLayoutHide", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The result is described as "DT_Boolean" without a class name, matching how the setter below
     * registers its argument.
     */
    public AbilityResult handleIsTabLayoutHide(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Boolean");
        boolean ret = provider.isTabLayoutHide();
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeSetTabLayoutHide() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        // Boolean arguments, like integers, use only a data type.
        param0.setDataType("DT_Boolean");
        params.add(param0);

        try {
            abilityInvoker.registerMethod("setTabLayoutHide", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Casts index 0 to the boxed `Boolean` type and forwards it as is.
     */
    public AbilityResult handleSetTabLayoutHide(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        Boolean p0;
        p0 = (Boolean) params.get(0).getValue();

        provider.setTabLayoutHide(p0);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeAddComponent() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        // Declared as a generic `List` of component entities. The element type in the string is
        // informational only.
        param0.setClassName("java.util.List<com.talberel.base.entity.ComponentEntity>");
        params.add(param0);

        try {
            abilityInvoker.registerMethod("AddComponent", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The cast to `List<ComponentEntity>` is unchecked. Only the list type is verified here, so a
     * list holding other element types passes this line and fails later, wherever the elements are
     * read as entities.
     */
    public AbilityResult handleAddComponent(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        List<ComponentEntity> p0;
        p0 = (List<ComponentEntity>) params.get(0).getValue();

        provider.AddComponent(p0);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeRemoveComponent() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("java.util.List<com.talberel.base.entity.ComponentEntity>");
        params.add(param0);

        try {
            abilityInvoker.registerMethod("RemoveComponent", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same argument shape and unchecked cast as `AddComponent`, with the list forwarded to the
     * provider's removal call.
     */
    public AbilityResult handleRemoveComponent(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        List<ComponentEntity> p0;
        p0 = (List<ComponentEntity>) params.get(0).getValue();

        provider.RemoveComponent(p0);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeGetComponentEntities() {
        ArrayList params = new ArrayList();

        try {
            abilityInvoker.registerMethod("getComponentEntities", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the provider's list object directly inside the return descriptor, with no filtering
     * at this layer.
     */
    public AbilityResult handleGetComponentEntities(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        returnParam.setClassName("java.util.List<com.talberel.base.entity.ComponentEntity>");
        List<ComponentEntity> ret = provider.getComponentEntities();
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeGetComponentsByStyle() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        // The filter argument is a `ComponentMode` object.
        param0.setClassName("com.talberel.base.entity.ComponentMode");
        params.add(param0);

        try {
            abilityInvoker.registerMethod("getComponentsByStyle", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads the `ComponentMode` filter before building the result. The return descriptor uses the
     * same class name as `getComponentEntities`, so callers can tell the two results apart only by
     * the method they called.
     */
    public AbilityResult handleGetComponentsByStyle(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        ComponentMode p0;
        p0 = (ComponentMode) params.get(0).getValue();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        returnParam.setClassName("java.util.List<com.talberel.base.entity.ComponentEntity>");
        List<ComponentEntity> ret = provider.getComponentsByStyle(p0);
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeGetComponentEntityInfo() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("java.lang.String");
        params.add(param0);

        try {
            abilityInvoker.registerMethod("getComponentEntityInfo", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Looks up one entity by a String argument. A missing match is whatever the provider returns,
     * and it is still paired with `CODE_SUCCESS`.
     */
    public AbilityResult handleGetComponentEntityInfo(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        String p0;
        p0 = (String) params.get(0).getValue();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        returnParam.setClassName("com.talberel.base.entity.ComponentEntity");
        ComponentEntity ret = provider.getComponentEntityInfo(p0);
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeGetIndustryList() {
        ArrayList params = new ArrayList();

        try {
            abilityInvoker.registerMethod("getIndustryList", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The only getter whose declared result is a list of plain Strings rather than entities.
     */
    public AbilityResult handleGetIndustryList(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        returnParam.setClassName("java.util.List<java.lang.String>");
        List<String> ret = provider.getIndustryList();
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeGetComponentsOfIndustry() {
        ArrayList params = new ArrayList();

        AbilityParam param0 = new AbilityParam();
        param0.setDataType("DT_Object");
        param0.setClassName("java.lang.String");
        params.add(param0);

        try {
            abilityInvoker.registerMethod("getComponentsOfIndustry", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Takes a String argument, as `getComponentEntityInfo` does, but returns a list of entities
     * instead of a single one.
     */
    public AbilityResult handleGetComponentsOfIndustry(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        String p0;
        p0 = (String) params.get(0).getValue();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        returnParam.setClassName("java.util.List<com.talberel.base.entity.ComponentEntity>");
        List<ComponentEntity> ret = provider.getComponentsOfIndustry(p0);
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }
    private void invokeGetTabLayout() {
        ArrayList params = new ArrayList();

        try {
            abilityInvoker.registerMethod("getTabLayout", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns a live `TabLayout` view object through the bridge rather than data describing it.
     */
    public AbilityResult handleGetTabLayout(List<AbilityParam> params) {
        AbilityResult retResult = new AbilityResult();

        AbilityParam returnParam = new AbilityParam();
        returnParam.setDataType("DT_Object");
        returnParam.setClassName("com.google.android.material.tabs.TabLayout");
        TabLayout ret = provider.getTabLayout();
        returnParam.setValue(ret);
        retResult.setReturnParam(returnParam);

        retResult.setCode(AbilityResult.CODE_SUCCESS);
        return retResult;
    }

}
