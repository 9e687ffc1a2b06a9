/*
 * Links the settings component to an ability invocation mechanism in both directions. init builds
 * an AbilityBridge, keeps it as the invoker, and then calls eight named abilities, each described
 * by one Context parameter. dispatch maps those same eight names to handlers. Each handler takes
 * the Context from the first argument, calls the matching SettingComponentAbilityProvider method
 * and returns a success AbilityResult. invoker is null until init, so the invoke methods only work
 * after it, which holds because init alone calls them.
 */
package settings.ability;

import android.content.Context;

import com.velvara.ability.interfaces.IAbilityUnit;
import com.talberel.settingcomponet.ability.SettingComponentAbilityProvider;

import java.util.ArrayList;
import java.util.List;

import abilitybridge.AbilityBridge;
import abilityinvoker.AbilityInvoker;
import abilitydata.AbilityParam;
import abilitydata.AbilityResult;

public class SettingAbilityBridge {
    private AbilityInvoker invoker;
    /**
     * One provider, created with the bridge, serves every handler.
     */
    private SettingComponentAbilityProvider settingProvider = new SettingComponentAbilityProvider();

    public void init(Context context, IAbilityUnit abilityUnit) {
        AbilityBridge abilityBridge = new AbilityBridge(context, abilityUnit);
        // The bridge is initialised before it is stored and used, so each invoke below runs
        // against a ready invoker.
        abilityBridge.init();
        invoker = abilityBridge;

        // Each call catches its own exception, so one failing ability does not stop the ones after
        // it.
        invokeGetSettingFragment();
        invokeStartHelp();
        invokeStartAbout();
        invokeStartLocalFile();
        invokeStartVersion();
        invokeStartUserMessage();
        invokeStartSettingGeneral();
        invokeStartSettingGesture();
    }

    /**
     * 通过调用器调用 getSettingFragment 能力，参数为 Context 类型
     */
    private void invokeGetSettingFragment() {
        List<AbilityParam> abps = new ArrayList<>();

        //参数1：Context 类型
        AbilityParam p1 = new AbilityParam();
        // The parameter is typed "DT_Object" with the Context class name; the handlers read this
        // slot with args.get(0).getValue() and cast it to Context.
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            // A failure is only printed; init carries on and reports nothing to its caller.
            invoker.invoke("getSettingFragment", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartHelp() {
        List<AbilityParam> abps = new ArrayList<>();

        AbilityParam p1 = new AbilityParam();
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            // Same single Context parameter as above; only the ability name differs between the
            // invoke methods.
            invoker.invoke("startHelpActivity", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartAbout() {
        List<AbilityParam> abps = new ArrayList<>();

        AbilityParam p1 = new AbilityParam();
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            invoker.invoke("startAboutActivity", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartLocalFile() {
        List<AbilityParam> abps = new ArrayList<>();

        AbilityParam p1 = new AbilityParam();
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            invoker.invoke("startLocalFileActivity", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartVersion() {
        List<AbilityParam> abps = new ArrayList<>();

        AbilityParam p1 = new AbilityParam();
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            invoker.invoke("startVersionActivity", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartUserMessage() {
        List<AbilityParam> abps = new ArrayList<>();

        AbilityParam p1 = new AbilityParam();
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            invoker.invoke("startUserMessageActivity", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartSettingGeneral() {
        List<AbilityParam> abps = new ArrayList<>();

        AbilityParam p1 = new AbilityParam();
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            invoker.invoke("startSettingGeneralActivity", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void invokeStartSettingGesture() {
        List<AbilityParam> abps = new ArrayList<>();

        AbilityParam p1 = new AbilityParam();
        p1.setType("DT_Object");
        p1.setClassName("android.content.Context");
        abps.add(p1);

        try {
            invoker.invoke("startSettingGestureActivity", abps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本模块能力分发器
     */
    public AbilityResult dispatch(String fun, List<AbilityParam> args) throws Exception {
        // The name must match exactly, case included. A null fun throws NullPointerException, and
        // an unknown name returns notSupported rather than throwing.
        if (fun.equals("getSettingFragment")) {
            return handleGetSettingFragment(args);
        } else if (fun.equals("startHelpActivity")) {
            return handleStartHelp(args);
        } else if (fun.equals("startAboutActivity")) {
            return handleStartAbout(args);
        } else if (fun.equals("startLocalFileActivity")) {
            return handleStartLocalFile(args);
        } else if (fun.equals("startVersionActivity")) {
            return handleStartVersion(args);
        } else if (fun.equals("startUserMessageActivity")) {
            return handleStartUserMessage(args);
        } else if (fun.equals("startSettingGeneralActivity")) {
            return handleStartSettingGeneral(args);
        } else if (fun.equals("startSettingGestureActivity")) {
            return handleStartSettingGesture(args);
        } else {
            // An unsupported name yields a result rather than an exception, so callers learn of it
            // only from the result.
            return AbilityResult.notSupported();
        }
    }

    /**
     * 处理 getSettingFragment 能力请求
     */
    public AbilityResult handleGetSettingFragment(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        AbilityParam p = new AbilityParam();
        p.setType("DT_Object");
        // The returned Fragment travels as the value of a parameter typed by class name.
        p.setClassName("androidx.fragment.app.Fragment");
        // An empty args list throws IndexOutOfBoundsException and a non-Context value throws
        // ClassCastException; both leave dispatch, which declares throws Exception.
        p.setValue(settingProvider.getSettingFragment((Context) args.get(0).getValue()));
        res.setData(p);
        // Success is set only after the provider returns; if the provider throws, no result is
        // built.
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }

    public AbilityResult handleStartHelp(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        // The start handlers set no data on the result, only the success code once the provider
        // call returns.
        settingProvider.startHelpActivity((Context) args.get(0).getValue());
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }

    public AbilityResult handleStartAbout(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        settingProvider.startAboutActivity((Context) args.get(0).getValue());
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }

    public AbilityResult handleStartLocalFile(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        settingProvider.startLocalFileActivity((Context) args.get(0).getValue());
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }

    public AbilityResult handleStartVersion(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        settingProvider.startVersionActivity((Context) args.get(0).getValue());
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }

    public AbilityResult handleStartUserMessage(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        settingProvider.startUserMessageActivity((Context) args.get(0).getValue());
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }

    public AbilityResult handleStartSettingGeneral(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        settingProvider.startSettingGeneralActivity((Context) args.get(0).getValue());
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }

    public AbilityResult handleStartSettingGesture(List<AbilityParam> args) {
        AbilityResult res = new AbilityResult();
        // Adding an ability needs its name in dispatch and a handler like this one, plus an invoke
        // method called from init if it should run at start.
        settingProvider.startSettingGestureActivity((Context) args.get(0).getValue());
        res.setCode(AbilityResult.CODE_SUCCESS);
        return res;
    }
}
