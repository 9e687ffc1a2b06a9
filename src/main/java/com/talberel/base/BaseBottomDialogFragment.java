/*
 * Gives bottom-sheet dialogs a context and a UI helper, both set in onAttach.
 */
package com.talberel.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;

/**
 * Base of the app's bottom-sheet dialogs, with the screen helpers of their activity.
 */
public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {
    protected Context mContext;
    protected IBaseUI baseUiProxy;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Reuses the hosting BaseActivity's helper, so the dialog works on the same object as its
        // activity, including any progress dialog it shows. Any other host, or one whose helper is
        // still null, gets a new BaseUiImpl built on getActivity(), which is read after
        // super.onAttach.
        baseUiProxy = getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).baseUiProxy != null
                ? ((BaseActivity) getActivity()).baseUiProxy : new BaseUiImpl(getActivity());
    }
}
