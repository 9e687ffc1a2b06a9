package com.mm.dss.login.ability;

import android.content.Context;
import android.content.Intent;

import com.mm.dss.login.GuideActivity;
import com.talberel.login.PasswordModifyActivity;
import com.velvara.ability.annotation.RegMethod;

/**
 * The login module's calls for other modules (key AbilityDefine.LOGIN_COMPONENT_ABILITY).
 */
public class LoginComponentAbilityProvider {

    /** Shows the guide again, from the About screen (with a back button). */
    @RegMethod
    public void startGuideActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class).putExtra("Key_Guide_FromAbout", true));
    }

    /** Opens the password change; checkOldPassword asks for the old password first. */
    @RegMethod
    public void startPasswordModifyActivity(Context context, boolean checkOldPassword) {
        context.startActivity(new Intent(context, PasswordModifyActivity.class)
                .putExtra("KEY_OLD_PASSWORD_CHECK", checkOldPassword));
    }
}
