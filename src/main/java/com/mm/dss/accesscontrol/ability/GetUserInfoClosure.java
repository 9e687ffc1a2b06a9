package com.mm.dss.accesscontrol.ability;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the original body of getUserInfo for the woven advice.
public class GetUserInfoClosure extends AroundClosure {
    public GetUserInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the join point packed by getUserInfo; the body's result goes back to the
        // advice.
        return AccessComponentAbilityIndex.getUserInfoBody((JoinPoint) this.state[0]);
    }
}
