/*
 * Keeps one shared instance that holds two URL strings, opens either URL in AgreementActivity
 * under a localized title, and shows an AgreementDialog bound to a callback. Both URL fields are
 * public and start empty, so the two show methods for URLs do nothing until a caller assigns them.
 */
package agreement;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.talberel.agreement.AgreementActivity;
import com.talberel.agreement.AgreementDialog;
import com.talberel.agreement.R;

public class AgreementManager {
    /**
     * The nested holder defers creating the instance until getInstance first reads it, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        static AgreementManager INSTANCE = new AgreementManager();
    }

    public static AgreementManager getInstance() {
        return AgreementManager.InstanceHolder.INSTANCE;
    }
    
    public String privacyUrl = "";
    public String licenseUrl = "";

    public void showPrivacyPolicy(Context context) {
        if (TextUtils.isEmpty(privacyUrl)) {return;}
        AgreementActivity.start(context, privacyUrl, context.getString(R.string.agreement_privacy_policy));
    }

    public void showLicense(Context context) {
        if (TextUtils.isEmpty(licenseUrl)) {return;}
        AgreementActivity.start(context,licenseUrl, context.getString(R.string.agreement_software_license));
    }
    
    public void showDialog(FragmentManager fragmentManager, AgreementCallback callback, int stickDays) {
        showDialogWithCallback(fragmentManager, callback, stickDays, null);
    }

    /**
     * The optional runnable runs synchronously before the dialog is created; passing null skips
     * it.
     */
    public void showDialogWithCallback(FragmentManager fragmentManager, AgreementCallback callback, int stickDays, @Nullable Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
        AgreementDialog agreementDialog = new AgreementDialog();
        agreementDialog.setCallback(callback, stickDays);
        agreementDialog.show(fragmentManager, "AgreementDialog");
    }
}
