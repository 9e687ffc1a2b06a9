/*
 * Carries the context, list and join point captured at construction into a call to
 * startPlayOnlineActivityBody.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

import java.util.ArrayList;

// Runs the original body of startPlayOnlineActivity for the woven advice.
public class StartPlayOnlineClosure extends AroundClosure {
    public StartPlayOnlineClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. Values come from state in the order they were packed, and
        // null is returned because the body returns nothing.
        Object[] state = this.state;
        AccessComponentAbilityIndex.startPlayOnlineActivityBody((Context) state[0], (ArrayList) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
