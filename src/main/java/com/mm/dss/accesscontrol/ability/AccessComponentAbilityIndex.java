/*
 * Declares the abilities this component calls on other components and routes each call through
 * AbilityMethodAspect. A static initializer builds one join-point descriptor per method. Each
 * public method then makes a join point from that descriptor and its arguments, and wraps the
 * arguments and join point in a closure. It passes the closure to aroundAbilityMethod. The
 * closure's run calls the matching Body method, and the public method returns whatever
 * aroundAbilityMethod returns. Any Throwable from the aspect is rethrown unchanged.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;

import com.android.business.entity.UserInfo;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

import aspect.AbilityMethodAspect;

@AbilityRetrieve({"com.mm.dss.accesscontrol.ability.AccessComponentAbility", "com.talberel.framecomponent.ability.FrameComponentAbility", "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility", "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility"})
public class AccessComponentAbilityIndex {
    // Both descriptors must be set before either public method runs; the static block guarantees
    // this.
    private static JoinPoint.StaticPart getUserInfoJoinPoint;
    private static JoinPoint.StaticPart startPlayOnlineJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AccessComponentAbilityIndex.java", AccessComponentAbilityIndex.class);
        startPlayOnlineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "startPlayOnlineActivity", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "android.content.Context:java.util.ArrayList", "context:list", "java.lang.Exception", "void"), 18);
        getUserInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserInfo", "com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex", "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 22);
    }

    @AUMethod(key = "com.talberel.dss.play.ability.DSSPlayComponentAbility")
    public static void startPlayOnlineActivity(Context context, ArrayList<String> arrayList) throws Exception {
        try {
            // Null this and target mark a static method. The two trailing values are the call's
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(startPlayOnlineJoinPoint, (Object) null, (Object) null, context, arrayList);
            AbilityMethodAspect aspect = AbilityMethodAspect.aspectOf();
            // The array order context, list, join point is the order StartPlayOnlineClosure reads
            // back from its state.
            aspect.aroundAbilityMethod(new StartPlayOnlineClosure(new Object[]{context, arrayList, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AUMethod(key = "com.android.business.user.ability.UserModuleAbility")
    public static UserInfo getUserInfo() throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(getUserInfoJoinPoint, (Object) null, (Object) null);
            AbilityMethodAspect aspect = AbilityMethodAspect.aspectOf();
            // The result is cast to UserInfo, so the aspect must return a UserInfo or null.
            return (UserInfo) aspect.aroundAbilityMethod(new GetUserInfoClosure(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Does nothing itself; the public method's effect comes only from the aspect.
    static final void startPlayOnlineActivityBody(Context context, ArrayList arrayList, JoinPoint joinPoint) {
    }

    // Returns null, so the result seen by callers depends on aroundAbilityMethod.
    static final UserInfo getUserInfoBody(JoinPoint joinPoint) {
        return null;
    }
}
