package com.velvara.visitorcomponent.ability;

import androidx.fragment.app.Fragment;

import com.android.business.AbilityDefine;
import com.velvara.ability.AbilityRouter;

import org.aspectj.runtime.internal.Conversions;

/**
 * The calls of the visitor module into other modules: the user's menu rights, and the face
 * camera of the intelligent search module (its result comes back to the fragment under the
 * request code, with the picture's address in "key_image_url").
 */
public class VisitorComponentAbilityIndex {
    public static boolean hasMenuRightByKey(String key) throws Exception {
        return Conversions.booleanValue(AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "hasMenuRightByKey", key));
    }

    public static void startCaptureActivity(Fragment fragment, int requestCode) throws Exception {
        AbilityRouter.call(AbilityDefine.INTELLIGENT_SEARCH_COMPONENT_ABILITY, "startCaptureActivity", fragment, requestCode);
    }
}
