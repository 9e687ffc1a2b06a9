/*
 * Gives plain dialogs a context and a UI helper, both set in onAttach.
 */
package com.talberel.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;

/**
 * Base of the app's dialogs: a DialogFragment with the screen helpers of its activity.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Context mContext;
    protected IBaseUI baseUiProxy;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // With a BaseActivity host that has a helper, the dialog shares that same instance, so the
        // activity's onDestroy also dismisses a progress dialog shown from here. Otherwise a new
        // BaseUiImpl is made on the host.
        baseUiProxy = getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).baseUiProxy != null
                ? ((BaseActivity) getActivity()).baseUiProxy : new BaseUiImpl(getActivity());
    }
}
