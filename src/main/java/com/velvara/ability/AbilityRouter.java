package com.velvara.ability;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velvara.ability.interfaces.IAbilityUnit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;

/**
 * Modules call each other by ability key (the full name of the target's XAbility class, see
 * com.android.business.AbilityDefine) and method name.
 *
 * How to add a module:
 * <ol>
 * <li>Unit: XAbility annotated {@code @AbilityUnit(provider = "pkg.XAbilityProvider")} with
 * {@code initUnit(Context, String moduleConfig)} and {@code unInitUnit()}. initUnit is the module's
 * start-up hook (menu observers' {@code init(context, moduleConfig)}, scenes, ...); moduleConfig is
 * the JSON list of ModuleInfo listed under the unit's key in assets/module_config.json (the menu
 * entries, tabs FRAME_BOTTOM or main-page icons ICON, that the unit's observers add).</li>
 * <li>Provider: XAbilityProvider (public no-argument constructor); its public {@code @RegMethod}
 * methods are the module's API.</li>
 * <li>Registration: a Java class {@code XAbility$$AUImpl implements IAbilityUnit}, annotated
 * {@code @AutoService(IAbilityUnit.class)} (javac's auto-service processor writes the service file;
 * it does not run for Kotlin), written like LoginComponentAbility$$AUImpl: getAbilityKey() returns
 * XAbility's full name, and its transfer is either {@code transfer.AbilityTransfer} (calls the
 * provider's @RegMethod methods by name, nothing more to write) or a hand-written bridge such as
 * ComponentBridge ({@code new AbilityBridge(context, unit).init()}, then {@code registerMethod}
 * per method; {@code dispatch} answers an unknown name with {@code AbilityResult.methodNotFound()}).</li>
 * <li>Index: the calling module's static {@code YAbilityIndex} methods return
 * {@code AbilityRouter.call(targetKey, "methodName", args...)}: the provider's return value, or
 * null when no unit or method answers (unbox primitives with
 * {@code org.aspectj.runtime.internal.Conversions.booleanValue/intValue}, which map null to
 * false/0). Pre-woven stubs (AccessComponentAbilityIndex) go through aspect.AbilityMethodAspect.</li>
 * </ol>
 * Start-up: SplashActivity calls {@link #init(Application)} and {@link #initAbilityUnit()}; a test
 * does the same.
 */
public final class AbilityRouter {
    private static final String TAG = "AbilityRouter";
    /**
     * The modules' configuration: a JSON object that maps each ability key to the JSON list of
     * ModuleInfo (priority, moduleKey, style) its initUnit receives.
     */
    public static final String MODULE_CONFIG_ASSET = "module_config.json";

    private static Application sApplication;
    private static boolean sUnitsLoaded;
    private static final Map<String, IAbilityUnit> sUnits = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, Map<String, List<AbilityParam>>> sMethods = Collections.synchronizedMap(new HashMap<>());

    private AbilityRouter() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * Loads every IAbilityUnit listed in META-INF/services, registers each (its methods reach the
     * router through AbilityBridge) and then runs each unit's initUnit with its part of the module
     * configuration. This happens once per process: the launcher screen calls it on every start,
     * and a second initialisation would register the scenes and menu observers again.
     */
    public static synchronized void initAbilityUnit() {
        if (sUnitsLoaded) {
            return;
        }
        sUnitsLoaded = true;
        List<IAbilityUnit> loaded = new ArrayList<>();
        for (IAbilityUnit unit : ServiceLoader.load(IAbilityUnit.class, AbilityRouter.class.getClassLoader())) {
            sUnits.put(unit.getAbilityKey(), unit);
            loaded.add(unit);
        }
        for (IAbilityUnit unit : loaded) {
            unit.registerUnit(sApplication);
        }
        JSONObject moduleConfig = readModuleConfig();
        for (IAbilityUnit unit : loaded) {
            JSONArray modules = moduleConfig.optJSONArray(unit.getAbilityKey());
            unit.initUnit(sApplication, modules == null ? "[]" : modules.toString());
        }
    }

    private static JSONObject readModuleConfig() {
        try (InputStream in = sApplication.getAssets().open(MODULE_CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "no " + MODULE_CONFIG_ASSET, e);
            return new JSONObject();
        }
    }

    /** True in the app's main process (the process named like the package). */
    public static boolean isCurProcess() {
        return sApplication != null && isProcess(sApplication.getPackageName());
    }

    /** True when this process carries the given name; an empty name is no process. */
    public static boolean isProcess(String processName) {
        return !TextUtils.isEmpty(processName) && processName.equals(currentProcessName());
    }

    private static String currentProcessName() {
        if (sApplication == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) sApplication.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info != null && info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // No process list (as in a test): the app's only process is its main one.
        return sApplication.getPackageName();
    }

    /** Called by AbilityBridge.init: the unit answers calls for its key from now on. */
    public static void bindUnit(IAbilityUnit unit) {
        sUnits.put(unit.getAbilityKey(), unit);
    }

    /** Called by AbilityBridge: the argument types of one method of a unit, in order. */
    public static void registerMethod(String abilityKey, String methodName, List<AbilityParam> paramTypes) {
        Map<String, List<AbilityParam>> methods = sMethods.get(abilityKey);
        if (methods == null) {
            methods = Collections.synchronizedMap(new HashMap<>());
            sMethods.put(abilityKey, methods);
        }
        methods.put(methodName, new ArrayList<>(paramTypes));
    }

    public static IAbilityUnit getUnit(String abilityKey) {
        return sUnits.get(abilityKey);
    }

    /** The declared argument types of a method, or null when the unit did not register it. */
    public static List<AbilityParam> getMethodParams(String abilityKey, String methodName) {
        Map<String, List<AbilityParam>> methods = sMethods.get(abilityKey);
        return methods == null ? null : methods.get(methodName);
    }

    /**
     * Sends one call to the unit with the key; methodNotFound when no unit has that key.
     * Exceptions of the provider reach the caller.
     */
    public static AbilityResult invoke(String abilityKey, String methodName, List<AbilityParam> params) throws Exception {
        IAbilityUnit unit = sUnits.get(abilityKey);
        if (unit == null) {
            return AbilityResult.methodNotFound();
        }
        return unit.onInvokeMethod(methodName, params);
    }

    /**
     * Calls a provider method by key and name with the arguments in order, typed from the unit's
     * declaration, and gives back its return value; null when no unit or method answers.
     */
    public static Object call(String abilityKey, String methodName, Object... args) throws Exception {
        List<AbilityParam> types = getMethodParams(abilityKey, methodName);
        List<AbilityParam> params = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            AbilityParam type = types != null && i < types.size() ? types.get(i) : typeOf(args[i] == null ? Object.class : args[i].getClass());
            AbilityParam param = new AbilityParam();
            param.setDataType(type.getDataType());
            param.setClassName(type.getClassName());
            param.setValue(args[i]);
            params.add(param);
        }
        AbilityResult result = invoke(abilityKey, methodName, params);
        if (!result.isSuccess()) {
            Log.w(TAG, abilityKey + "." + methodName + " not answered, code " + result.getCode());
        }
        return result.getValue();
    }

    /** The data type and class name under which a value of the type travels. */
    public static AbilityParam typeOf(Class<?> type) {
        AbilityParam param = new AbilityParam();
        if (type == int.class || type == Integer.class) {
            param.setDataType("DT_Integer");
        } else if (type == boolean.class || type == Boolean.class) {
            param.setDataType("DT_Boolean");
        } else {
            param.setDataType("DT_Object");
            param.setClassName(type.getName());
        }
        return param;
    }
}
