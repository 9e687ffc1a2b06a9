/*
 * AspectJ around-closure whose run unpacks five captured state slots (fragment, text, color list,
 * boxed int and the intercepted call), passes them to
 * ValleNorComponentAbilityIndex.fragmentTintBody and returns null.
 */
package com.talberel.intelligentsearchcomponent.ability;

import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import aspect.InterceptedCall;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FragmentTintCall extends AroundClosure {
    public FragmentTintCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object fragment = this.state[0];
        Object text = this.state[1];
        Object tint = this.state[2];
        Object value = this.state[3];
        Object interceptedCall = this.state[4];
        // Conversions.intValue unboxes slot 3, and each cast depends on the state array given to
        // the constructor keeping exactly this slot order.
        ValleNorComponentAbilityIndex.fragmentTintBody((Fragment)fragment, (String)text, (ColorStateList)tint, Conversions.intValue(value), (InterceptedCall)interceptedCall);
        return null;
    }
}
