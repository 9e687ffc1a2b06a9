/*
 * Makes a tap on a row toggle its check: selectInfo hands the item to the inherited toggleCheck
 * and always reports true.
 */
package com.talberel.organiztreecomponent.adapter.internal.base;

import android.os.Bundle;

import com.android.business.entity.DataInfo;

/**
 * 对checkbox的选择
 */

public class CheckSelectAdapterChild extends CheckShowAdapterChild {
    public CheckSelectAdapterChild(Bundle bundle) {
        super(bundle);
    }

    @Override
    public boolean selectInfo(DataInfo dataInfo) {
        toggleCheck(dataInfo);
        return true;
    }
}
