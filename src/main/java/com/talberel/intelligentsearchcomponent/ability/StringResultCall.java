/*
 * AspectJ around-closure whose run takes the string in state slot 0 and the intercepted call in
 * slot 1, passes them to ValleNorComponentAbilityIndex.stringResultBody, and boxes its boolean
 * result with Conversions.booleanObject.
 */
package com.talberel.intelligentsearchcomponent.ability;

import aspect.InterceptedCall;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StringResultCall extends AroundClosure {
    public StringResultCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object text = this.state[0];
        Object interceptedCall = this.state[1];
        return Conversions.booleanObject(ValleNorComponentAbilityIndex.stringResultBody((String)text, (InterceptedCall)interceptedCall));
    }
}
