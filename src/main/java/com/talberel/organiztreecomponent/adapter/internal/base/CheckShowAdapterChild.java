package com.talberel.organiztreecomponent.adapter.internal.base;

import android.os.Bundle;

/**
 * The tree's rows with their check boxes shown (the visibility binder with its flag on).
 */
public class CheckShowAdapterChild extends CheckVisibilityAdapterChild {
    public CheckShowAdapterChild(Bundle bundle) {
        super(bundle, true);
    }
}
