/*
 * Gives this package static entry points into other modules' abilities. Four methods build an
 * InterceptedCall from a static join-point descriptor and their arguments, put both into a
 * closure, and run it through around, which hands it to AbilityMethodAspect; the returned Object
 * is cast or unboxed to the declared type. The record query and the player start go straight to
 * AbilityRouter.call with the target key and method name. The package-private body methods return
 * fixed defaults.
 */
package com.talberel.intelligentsearchcomponent.ability;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.fragment.app.Fragment;

import com.android.business.AbilityDefine;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.entity.UserInfo;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.annotation.AUMethod;
import com.velvara.ability.annotation.AbilityRetrieve;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import aspect.AbilityMethodAspect;
import aspect.InterceptedCall;

/**
 * What the intelligent search screens ask of other modules: the main page (face tab), the user
 * module (rights, user, countries), the record module and the player. The woven stubs pass through
 * AbilityMethodAspect with the closures of this package; the others call the router directly.
 */
@AbilityRetrieve({AbilityDefine.MAIN_PAGE_COMPONENT_ABILITY, AbilityDefine.USER_MODULE_ABILITY,
        AbilityDefine.RECORD_MODULE_ABILITY, AbilityDefine.DSSPLAY_CCOMPONENT_ABILITY})
public class ValleNorComponentAbilityIndex {
    private static final String SOURCE = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex";
    // Each descriptor is built once in the static block and shared by every call of its method.
    private static JoinPoint.StaticPart addQRModuleFragmentJoinPoint;
    private static JoinPoint.StaticPart hasMenuRightByKeyJoinPoint;
    private static JoinPoint.StaticPart getUserInfoJoinPoint;
    private static JoinPoint.StaticPart getCountiesJoinPoint;

    static {
        // Each descriptor names the method, declaring class, parameter types and names, thrown
        // exception and return type; these strings have to match the declared signatures.
        Factory factory = new Factory("ValleNorComponentAbilityIndex.java", ValleNorComponentAbilityIndex.class);
        addQRModuleFragmentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "AddQRModuleFragment", SOURCE,
                "androidx.fragment.app.Fragment:java.lang.String:android.content.res.ColorStateList:int", "fragment:text:tint:value", "java.lang.Exception", "void"), 1);
        hasMenuRightByKeyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "hasMenuRightByKey", SOURCE,
                "java.lang.String", "key", "java.lang.Exception", "boolean"), 2);
        getUserInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getUserInfo", SOURCE,
                "", "", "java.lang.Exception", "com.android.business.entity.UserInfo"), 3);
        getCountiesJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getCounties", SOURCE,
                "", "", "java.lang.Exception", "java.util.List"), 4);
    }

    @AUMethod(key = AbilityDefine.MAIN_PAGE_COMPONENT_ABILITY)
    public static void AddQRModuleFragment(Fragment fragment, String text, ColorStateList tint, int value) throws Exception {
        InterceptedCall call = new InterceptedCall(addQRModuleFragmentJoinPoint, fragment, text, tint, value);
        // The int is boxed for the Object array, and the InterceptedCall goes last, after the
        // arguments.
        around(new FragmentTintCall(new Object[]{fragment, text, tint, Conversions.intObject(value), call}));
    }

    @AUMethod(key = AbilityDefine.USER_MODULE_ABILITY)
    public static boolean hasMenuRightByKey(String key) throws Exception {
        InterceptedCall call = new InterceptedCall(hasMenuRightByKeyJoinPoint, key);
        // The aspect returns an Object, unboxed here into the boolean answer.
        return Conversions.booleanValue(around(new StringResultCall(new Object[]{key, call})));
    }

    @AUMethod(key = AbilityDefine.USER_MODULE_ABILITY)
    public static UserInfo getUserInfo() throws Exception {
        // No arguments, so the closure's array holds only the call.
        return (UserInfo) around(new CallbackFlagCall(new Object[]{new InterceptedCall(getUserInfoJoinPoint)}));
    }

    @AUMethod(key = AbilityDefine.USER_MODULE_ABILITY)
    @SuppressWarnings("unchecked")
    public static List<PltmDictionaryInfo> getCounties() throws Exception {
        return (List<PltmDictionaryInfo>) around(new CallbackResultCall(new Object[]{new InterceptedCall(getCountiesJoinPoint)}));
    }

    @SuppressWarnings("unchecked")
    public static List<RecordInfo> queryRecordWithoutTimeZone(String channelId, RecordInfo.RecordResource resource,
                                                              RecordInfo.RecordEventType eventType, long startTime, long endTime,
                                                              RecordInfo.StreamType streamType) throws Exception {
        // Arguments go in declared order after the method name; the result is cast unchecked, so a
        // wrong element type shows up only when an element is read.
        return (List<RecordInfo>) AbilityRouter.call(AbilityDefine.RECORD_MODULE_ABILITY, "queryRecordWithoutTimeZone",
                channelId, resource, eventType, startTime, endTime, streamType);
    }

    public static void startPlayRecordActivity(Context context, List<RecordInfo> records) throws Exception {
        // The router's return value is dropped.
        AbilityRouter.call(AbilityDefine.DSSPLAY_CCOMPONENT_ABILITY, "startPlayRecordActivity", context, records);
    }

    // Keeps the declared throws Exception contract: an Exception passes through unchanged, and any
    // other Throwable, such as an Error, is wrapped in a RuntimeException.
    private static Object around(org.aspectj.runtime.internal.AroundClosure closure) throws Exception {
        try {
            return AbilityMethodAspect.aspectOf().aroundAbilityMethod(closure.linkClosureAndJoinPoint(65536));
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    // The unwoven bodies: reached only when no unit answers the key.
    static final Object callbackFlagBody(InterceptedCall call) {
        // Returns null as the result.
        return null;
    }

    static final Object callbackResultBody(InterceptedCall call) {
        return null;
    }

    // Does nothing.
    static final void fragmentTintBody(Fragment fragment, String text, ColorStateList tint, int value, InterceptedCall call) {
    }

    static final boolean stringPairResultBody(String first, String second, InterceptedCall call) {
        // Returns false as the answer.
        return false;
    }

    static final boolean stringResultBody(String text, InterceptedCall call) {
        return false;
    }
}
