/*
 * Wraps the router calls the login module makes to the verify, frame and group modules. Each
 * method passes a target key, a method name and arguments to AbilityRouter.call. The name must
 * match a @RegMethod in the target's provider, and the arguments must come in the order of its
 * parameters. Boolean answers arrive as Objects and are unboxed with Conversions.booleanValue.
 * Router failures surface as the Exception each method declares.
 */
package com.mm.dss.login.ability;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.business.AbilityDefine;
import com.velvara.ability.AbilityRouter;

import org.aspectj.runtime.internal.Conversions;

/**
 * The login module's calls to other modules, through the ability router.
 */
public class LoginComponentAbilityIndex {

    public static boolean isGestureLockOpen() throws Exception {
        // Reaches VerifyComponentAbilityProvider.isGestureLockOpen through the verify module's
        // key.
        return Conversions.booleanValue(AbilityRouter.call(AbilityDefine.VERIFY_COMPONENT_ABILITY, "isGestureLockOpen"));
    }

    public static boolean isPatternInvalid() throws Exception {
        return Conversions.booleanValue(AbilityRouter.call(AbilityDefine.VERIFY_COMPONENT_ABILITY, "isPatternInvalid"));
    }

    public static void startVerifyActivityForResult(Activity activity, int verifyType, int requestCode) throws Exception {
        // verifyType and requestCode are passed through; the result returns to this activity's
        // onActivityResult.
        AbilityRouter.call(AbilityDefine.VERIFY_COMPONENT_ABILITY, "startVerifyActivityForResult", activity, verifyType, requestCode);
    }

    public static void startGestureSettingActivityForResult(Activity activity, boolean showSkip, int requestCode) throws Exception {
        AbilityRouter.call(AbilityDefine.VERIFY_COMPONENT_ABILITY, "startGestureSettingActivityForResult", activity, showSkip, requestCode);
    }

    public static void setGesturePswd(String password) throws Exception {
        // The provider ignores an empty password, so that call changes nothing.
        AbilityRouter.call(AbilityDefine.VERIFY_COMPONENT_ABILITY, "setGesturePswd", password);
    }

    public static void startMainActivityWithParam(Context context, Bundle bundle) throws Exception {
        // The bundle goes unchanged to the frame module, which starts the main screen with it.
        AbilityRouter.call(AbilityDefine.FRAME_COMPONENT_ABILITY, "startMainActivityWithParam", context, bundle);
    }

    public static void setDeviceTreeCompress(boolean compress) throws Exception {
        // The flag goes to the group module's setDeviceTreeCompress.
        AbilityRouter.call(AbilityDefine.GROUP_MODULE_ABILITY, "setDeviceTreeCompress", compress);
    }
}
