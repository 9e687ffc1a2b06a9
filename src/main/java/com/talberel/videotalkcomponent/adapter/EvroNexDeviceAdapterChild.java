package com.talberel.videotalkcomponent.adapter;

import android.os.Bundle;

import com.talberel.organiztreecomponent.adapter.internal.base.DefaultAdapterChild;

/**
 * The rows of the call log's device tree: a ticked device is chosen itself, not its channels (an
 * intercom device has none); the call-log query asks for the chosen devices' codes.
 */
public class EvroNexDeviceAdapterChild extends DefaultAdapterChild {
    public EvroNexDeviceAdapterChild(Bundle bundle) {
        super(bundle);
    }

    @Override
    public boolean isHeaderEnabled() {
        return true;
    }
}
