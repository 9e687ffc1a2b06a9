/*
 * AspectJ around-closure whose run ignores its arguments and returns
 * ValleNorComponentAbilityIndex.callbackResultBody applied to the intercepted call held in state
 * slot 0.
 */
package com.talberel.intelligentsearchcomponent.ability;

import aspect.InterceptedCall;

import org.aspectj.runtime.internal.AroundClosure;

public class CallbackResultCall extends AroundClosure {
    public CallbackResultCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object interceptedCall = this.state[0];
        return ValleNorComponentAbilityIndex.callbackResultBody((InterceptedCall)interceptedCall);
    }
}
