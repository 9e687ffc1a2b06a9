/*
 * Consent dialog built as one text with two clickable links, one for the licence and one for the
 * privacy policy. The links go to AgreementManager, which opens the pages. The agree and reject
 * buttons both go through answer, which closes the dialog and passes the choice to the callback.
 * setCallback must be called before the user answers, or the choice is dropped.
 */
package com.talberel.agreement;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import agreement.AgreementCallback;
import agreement.AgreementManager;

/**
 * The consent dialog of the first start: the links open the licence and the privacy policy; agree
 * or disagree goes to the callback. It cannot be dismissed otherwise.
 */
public class AgreementDialog extends DialogFragment {
    private AgreementCallback callback;
    private int stickDays;

    public void setCallback(AgreementCallback callback, int stickDays) {
        this.callback = callback;
        this.stickDays = stickDays;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back and outside taps do nothing, so the dialog only closes through agree or reject.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_agreement, container, false);
        TextView content = view.findViewById(R.id.tv_agreement_content);
        // The text becomes content_one, a space, the licence link, ", ", then the policy link.
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.agreement_content_one)).append(' ');
        appendLink(text, getString(R.string.agreement_software_license), () -> AgreementManager.getInstance().showLicense(requireContext()));
        text.append(", ");
        appendLink(text, getString(R.string.agreement_privacy_policy), () -> AgreementManager.getInstance().showPrivacyPolicy(requireContext()));
        content.setText(text);
        // ClickableSpans react to taps only when the TextView has LinkMovementMethod set.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_agreement_agree).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.tv_agreement_reject).setOnClickListener(v -> answer(false));
        return view;
    }

    private void appendLink(SpannableStringBuilder text, String label, Runnable action) {
        // The span covers only the newly appended label; for example, with "Read " already there
        // (length 5) and a 7-character label, it spans 5 to 12.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                action.run();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void answer(boolean agreed) {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state, and
        // it runs before the callback. With no callback set, the dialog simply closes.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onResult(agreed);
        }
    }
}
