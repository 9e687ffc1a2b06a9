/*
 * Exposes the main-page provider's operations as named abilities. dispatch maps an ability name to
 * a handler. Each handler casts its positional parameters, calls the provider, and for
 * value-returning abilities wraps the result in an AbilityParam tagged with a data type and class
 * name before reporting CODE_SUCCESS. init creates an AbilityBridge, stores it as the invoker, and
 * then runs each private invoke method in turn. Each invoke method sends its ability name together
 * with a parameter list that carries only type descriptions and no values. The invoke methods are
 * called only from init, after the invoker field has been assigned.
 */
package app.mainpage;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import com.velvara.ability.interfaces.IAbilityUnit;
import com.talberel.base.BaseFragment;
import com.talberel.base.entity.ModuleEntity;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityProvider;

import java.util.ArrayList;
import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import abilityinvoker.AbilityInvoker;
import abilitybridge.AbilityBridge;

public class MainPageAbilityBridge {

    /**
     * Every handler delegates to this one provider instance, so any state the provider keeps is
     * shared across all abilities served by this bridge.
     */
    private MainPageComponentAbilityProvider provider = new MainPageComponentAbilityProvider();

    /**
     * Stays null until init assigns the AbilityBridge. The invoke methods dereference it.
     */
    private AbilityInvoker abilityProxy;

    
    /**
     * Expects params.get(0) to hold a Context. An empty list fails at get and a non-Context value
     * fails at the cast, and neither is caught here, so the exception propagates out through
     * dispatch.
     */
    public AbilityResult handleGetMainPageFragment(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        // The class name travels with the value so the receiver can tell what type the DT_Object
        // holds.
        type1.setClassName("androidx.fragment.app.Fragment");
        Fragment obj = provider.getMainPageFragment((Context)params.get(0).getValue());
        type1.setValue(obj);
        abilityResult.setData(type1);
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * Only the data type and class name are set on the parameter, with no value. The list
     * describes the ability's signature rather than carrying real arguments.
     */
    private void invokeGetMainPageFragment() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("android.content.Context");
        params.add(type1);
        try {
            abilityProxy.invoke("getMainPageFragment", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleAddModuleInfo(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        // The five positions must be, in order, three Strings, an Integer and an
        // OnModuleLinstener, matching the list built in invokeAddModuleInfo. A value of any other
        // type at any position throws ClassCastException.
        provider.addModuleInfo((String)params.get(0).getValue(), (String)params.get(1).getValue(), (String)params.get(2).getValue(), (Integer)params.get(3).getValue(), (ModuleEntity.OnModuleLinstener)params.get(4).getValue());
        // No data is set on the result, because this ability returns only a status code.
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeAddModuleInfo() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("java.lang.String");
        params.add(type1);
        AbilityParam type2 = new AbilityParam();
        type2.setDataType("DT_Object");
        type2.setClassName("java.lang.String");
        params.add(type2);
        AbilityParam type3 = new AbilityParam();
        type3.setDataType("DT_Object");
        type3.setClassName("java.lang.String");
        params.add(type3);
        AbilityParam type4 = new AbilityParam();
        // Integer parameters are marked DT_Integer and, unlike object parameters, get no class
        // name.
        type4.setDataType("DT_Integer");
        params.add(type4);
        AbilityParam type5 = new AbilityParam();
        type5.setDataType("DT_Object");
        type5.setClassName("com.talberel.base.entity.ModuleEntity.OnModuleLinstener");
        params.add(type5);
        try {
            abilityProxy.invoke("addModuleInfo", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleGetModuleEntity(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("com.talberel.base.entity.ModuleEntity");
        ModuleEntity obj = provider.getModuleEntity((String)params.get(0).getValue());
        type1.setValue(obj);
        abilityResult.setData(type1);
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeGetModuleEntity() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("java.lang.String");
        params.add(type1);
        try {
            abilityProxy.invoke("getModuleEntity", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleGetModuleList(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        // The class name includes the generic element type as text, since the runtime type of the
        // value cannot show it.
        type1.setClassName("java.util.ArrayList<com.talberel.base.entity.ModuleEntity>");
        ArrayList<ModuleEntity> obj = provider.getModuleList((String)params.get(0).getValue());
        type1.setValue(obj);
        abilityResult.setData(type1);
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeGetModuleList() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("java.lang.String");
        params.add(type1);
        try {
            abilityProxy.invoke("getModuleList", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleGetIndustryList(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("java.util.ArrayList<java.lang.String>");
        ArrayList<String> obj = provider.getIndustryList();
        type1.setValue(obj);
        abilityResult.setData(type1);
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    /**
     * An empty list describes an ability that takes no arguments.
     */
    private void invokeGetIndustryList() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        try {
            abilityProxy.invoke("getIndustryList", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleGetLeftMenuFragment(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("com.talberel.base.BaseFragment");
        BaseFragment obj = provider.getLeftMenuFragment((Context)params.get(0).getValue());
        type1.setValue(obj);
        abilityResult.setData(type1);
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeGetLeftMenuFragment() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("android.content.Context");
        params.add(type1);
        try {
            abilityProxy.invoke("getLeftMenuFragment", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /**
     * The single parameter must be a Fragment. The provider's result, if any, is not reported; the
     * handler returns only CODE_SUCCESS.
     */
    public AbilityResult handleAddDynamicFragment(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        provider.AddDynamicFragment((Fragment)params.get(0).getValue());
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeAddDynamicFragment() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("androidx.fragment.app.Fragment");
        params.add(type1);
        try {
            abilityProxy.invoke("AddDynamicFragment", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleGetDynamicFragmentList(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("java.util.List<androidx.fragment.app.Fragment>");
        List<Fragment> obj = provider.getDynamicFragmentList();
        type1.setValue(obj);
        abilityResult.setData(type1);
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeGetDynamicFragmentList() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        try {
            abilityProxy.invoke("getDynamicFragmentList", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleRegisterCustomWidgetFragment(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        // Takes a String at position 0 and a Fragment at position 1, matching the order in
        // invokeRegisterCustomWidgetFragment.
        provider.registerCustomWidgetFragment((String)params.get(0).getValue(), (Fragment)params.get(1).getValue());
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeRegisterCustomWidgetFragment() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("java.lang.String");
        params.add(type1);
        AbilityParam type2 = new AbilityParam();
        type2.setDataType("DT_Object");
        type2.setClassName("androidx.fragment.app.Fragment");
        params.add(type2);
        try {
            abilityProxy.invoke("registerCustomWidgetFragment", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public AbilityResult handleAddQRModuleFragment(List<AbilityParam> params) {
        AbilityResult abilityResult = new AbilityResult();
        // Position order is Fragment, String, ColorStateList, Integer, mirroring
        // invokeAddQRModuleFragment. Passing the arguments in any other order fails at a cast.
        provider.AddQRModuleFragment((Fragment)params.get(0).getValue(), (String)params.get(1).getValue(), (ColorStateList)params.get(2).getValue(), (Integer)params.get(3).getValue());
        abilityResult.setCode(AbilityResult.CODE_SUCCESS);
        return abilityResult;
    }

    private void invokeAddQRModuleFragment() {
        List<AbilityParam> params = new ArrayList<AbilityParam>();
        AbilityParam type1 = new AbilityParam();
        type1.setDataType("DT_Object");
        type1.setClassName("androidx.fragment.app.Fragment");
        params.add(type1);
        AbilityParam type2 = new AbilityParam();
        type2.setDataType("DT_Object");
        type2.setClassName("java.lang.String");
        params.add(type2);
        AbilityParam type3 = new AbilityParam();
        type3.setDataType("DT_Object");
        type3.setClassName("android.content.res.ColorStateList");
        params.add(type3);
        AbilityParam type4 = new AbilityParam();
        type4.setDataType("DT_Integer");
        params.add(type4);
        try {
            abilityProxy.invoke("AddQRModuleFragment", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names are compared with equals, so matching is exact and case-sensitive.
     * "AddDynamicFragment" and "AddQRModuleFragment" start with an upper-case letter, so
     * "addDynamicFragment" would fall through to unsupported. A null abilityName throws
     * NullPointerException at the first comparison.
     */
    public AbilityResult dispatch(String abilityName, List<AbilityParam> params) throws Exception {
    if(abilityName.equals("getMainPageFragment")){
    return handleGetMainPageFragment(params);
    }
    if(abilityName.equals("addModuleInfo")){
    return handleAddModuleInfo(params);
    }
    if(abilityName.equals("getModuleEntity")){
    return handleGetModuleEntity(params);
    }
    if(abilityName.equals("getModuleList")){
    return handleGetModuleList(params);
    }
    if(abilityName.equals("getIndustryList")){
    return handleGetIndustryList(params);
    }
    if(abilityName.equals("getLeftMenuFragment")){
    return handleGetLeftMenuFragment(params);
    }
    if(abilityName.equals("AddDynamicFragment")){
    return handleAddDynamicFragment(params);
    }
    if(abilityName.equals("getDynamicFragmentList")){
    return handleGetDynamicFragmentList(params);
    }
    if(abilityName.equals("registerCustomWidgetFragment")){
    return handleRegisterCustomWidgetFragment(params);
    }
    if(abilityName.equals("AddQRModuleFragment")){
    return handleAddQRModuleFragment(params);
    }
        // Any name not listed above gets an unsupported result instead of an exception.
        return AbilityResult.unsupported();
    }


    public void init(Context context, IAbilityUnit iAbilityUnit) {

        AbilityBridge abilityBridge = new AbilityBridge(context, iAbilityUnit);
        // The bridge is initialised before it is stored and before any invoke call uses it.
        abilityBridge.init();
        // This assignment must come before the invoke calls. Otherwise each invoke would hit a
        // NullPointerException, which its catch block would simply print.
        this.abilityProxy = abilityBridge;
        // Calls each ability once through the bridge with its parameter types
    invokeGetMainPageFragment();
    // Each invoke catches its own exceptions, so a failure in one call does not stop the calls
    // that follow.
    invokeAddModuleInfo();
    invokeGetModuleEntity();
    invokeGetModuleList();
    invokeGetIndustryList();
    invokeGetLeftMenuFragment();
    invokeAddDynamicFragment();
    invokeGetDynamicFragmentList();
    invokeRegisterCustomWidgetFragment();
    invokeAddQRModuleFragment();
    }

}
