package com.talberel.intelligentsearchcomponent.ability;

import aspect.InterceptedCall;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Slots 0 and 1 hold the two strings and slot 2 the intercepted call; the body result passes
 * through Conversions.booleanObject before being returned.
 */
public class StringPairResultCall extends AroundClosure {
    public StringPairResultCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object first = this.state[0];
        Object second = this.state[1];
        Object interceptedCall = this.state[2];
        return Conversions.booleanObject(ValleNorComponentAbilityIndex.stringPairResultBody((String)first, (String)second, (InterceptedCall)interceptedCall));
    }
}
