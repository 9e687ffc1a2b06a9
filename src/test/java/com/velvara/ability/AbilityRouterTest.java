/*
 * Runs the ability router end to end under Robolectric. setUp gives the router the test
 * application and then initialises its units, so every test starts with them registered. Tests
 * reach providers in three ways: through index classes, through AbilityRouter.call with a key and
 * a method name, and through AbilityRouter.invoke, whose result carries a code. Each effect is
 * read back as a started intent, a returned value, a stored pref or a registered scene.
 */
package com.velvara.ability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.android.business.AbilityDefine;
import com.android.business.user.UserModuleImpl;
import com.mm.dss.accesscontrol.ability.AccessComponentAbilityIndex;
import com.mm.dss.login.GuideActivity;
import com.mm.dss.login.ability.LoginComponentAbilityIndex;
import com.talberel.base.business.BusinessException;
import com.talberel.base.entity.ComponentEntity;
import com.talberel.base.entity.ComponentMode;
import com.talberel.framecomponent.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.util.EncryptedPrefs;
import scene.manager.SceneManager;

/**
 * The ability router as the program starts it: units found by ServiceLoader, registered and
 * initialised, calls dispatched by key and method name.
 */
@RunWith(RobolectricTestRunner.class)
public class AbilityRouterTest {
    /**
     * The Robolectric application for the current test. It is the context given to init, and the
     * starts made from it are read back through its shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Start-up order: the router gets the application first, then initAbilityUnit initialises
        // the units. startUpRunsEachUnitsInitUnitOnce calls initAbilityUnit a second time.
        AbilityRouter.init(app);
        AbilityRouter.initAbilityUnit();
    }

    @Test
    public void callByNameReachesTheFrameProviderThroughItsBridge() throws Exception {
        Bundle bundle = new Bundle();
        // The test checks this extra by key and value on the intent the frame side starts.
        bundle.putString("KEY_ALARM_CODE", "A-17");
        LoginComponentAbilityIndex.startMainActivityWithParam(app, bundle);

        // The start is made from the application context, so it is recorded on the application's
        // shadow rather than on an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A-17", started.getStringExtra("KEY_ALARM_CODE"));
    }

    @Test
    public void genericTransferCallsTheLoginProviderByName() throws Exception {
        // A set-up Activity is passed as the argument, and the guide start is read back from its
        // shadow.
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is the single argument. The router finds the provider by key and the method
        // by its string name.
        AbilityRouter.call(AbilityDefine.LOGIN_COMPONENT_ABILITY, "startGuideActivity", about);

        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        // The default is false, so this fails when the provider does not set the flag.
        assertTrue(started.getBooleanExtra("Key_Guide_FromAbout", false));
    }

    @Test
    public void frameCatalogueAnswersByStyleAndIndustry() throws Exception {
        String frame = AbilityDefine.FRAME_COMPONENT_ABILITY;
        // Both entities share one industry but have different modes, ICON and FRAME_BOTTOM, so a
        // style query can tell them apart.
        ComponentEntity door = new ComponentEntity("test.Door", ComponentMode.ICON, "test-security");
        ComponentEntity tab = new ComponentEntity("test.Alarm", ComponentMode.FRAME_BOTTOM, "test-security");
        // AddComponent takes a list, so both entities are registered in one call.
        AbilityRouter.call(frame, "AddComponent", Arrays.asList(door, tab));

        assertTrue(((List<?>) AbilityRouter.call(frame, "getComponentsByStyle", ComponentMode.ICON)).contains(door));
        assertFalse(((List<?>) AbilityRouter.call(frame, "getComponentsByStyle", ComponentMode.ICON)).contains(tab));
        // List equality checks order, so both entities must come back as door then tab.
        assertEquals(Arrays.asList(door, tab), AbilityRouter.call(frame, "getComponentsOfIndustry", "test-security"));
        // assertSame shows the lookup by the first constructor argument returns the registered
        // instance itself.
        assertSame(tab, AbilityRouter.call(frame, "getComponentEntityInfo", "test.Alarm"));
        AbilityRouter.call(frame, "RemoveComponent", Arrays.asList(door, tab));
        // After both components are removed, test-security is no longer in the industry list.
        assertFalse(((List<?>) AbilityRouter.call(frame, "getIndustryList")).contains("test-security"));
    }

    @Test
    public void unknownMethodOrUnitAnswersMethodNotFound() throws Exception {
        // invoke returns a result object rather than the bare value. A missing method on a known
        // unit, frame or login, gives code 404, and so does an unknown unit key.
        assertEquals(404, AbilityRouter.invoke(AbilityDefine.FRAME_COMPONENT_ABILITY, "noSuchMethod", new ArrayList<>()).getCode());
        assertEquals(404, AbilityRouter.invoke(AbilityDefine.LOGIN_COMPONENT_ABILITY, "noSuchMethod", new ArrayList<>()).getCode());
        assertEquals(404, AbilityRouter.invoke("no.such.Ability", "startMainActivity", new ArrayList<>()).getCode());
        // call with an unknown key answers null instead of throwing, and the next line shows that
        // nothing was started.
        assertNull(AbilityRouter.call("no.such.Ability", "startMainActivity", app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startUpRunsEachUnitsInitUnitOnce() {
        // The frame unit has registered its scene, once however often the launcher starts.
        AbilityRouter.initAbilityUnit();
        // setUp and the line above have both run initAbilityUnit, so a count of exactly 1 for
        // dss_agile shows the scene is not registered twice.
        assertEquals(1, SceneManager.getScenes(app).stream().filter(scene -> scene.getKey().equals("dss_agile")).count());
        // The login unit applies the debug prefs.
        EncryptedPrefs prefs = EncryptedPrefs.getInstance(app);
        prefs.putBoolean("Key_Debug_Mode_Status", true);
        prefs.putBoolean("Key_Https_Status", false);
        // The second argument is a JSON empty array. With debug on and HTTPS off, this run stores
        // 1001 under Protocel.
        AbilityRouter.getUnit(AbilityDefine.LOGIN_COMPONENT_ABILITY).initUnit(app, "[]");
        assertEquals(1001, prefs.getInt("Protocel"));
        prefs.putBoolean("Key_Debug_Mode_Status", false);
        // Debug off gives 0, so initUnit rewrites the pref on every run and not only on the first.
        AbilityRouter.getUnit(AbilityDefine.LOGIN_COMPONENT_ABILITY).initUnit(app, "[]");
        assertEquals(0, prefs.getInt("Protocel"));
    }

    @Test
    public void wovenStubsGoThroughTheAspectToTheUserAndPlayUnits() throws Exception {
        // The stubs' own bodies answer null and do nothing; through the aspect the user
        // module answers (the user, or its error when nobody is logged in) and the play module
        // opens the live view of the channels.
        assertEquals(answer(() -> UserModuleImpl.getInstance().getUserInfo()), answer(AccessComponentAbilityIndex::getUserInfo));
        // Non-null shows the call did not end with the stub's own null answer.
        assertNotNull(answer(AccessComponentAbilityIndex::getUserInfo));
        Activity door = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is wrapped in an ArrayList, the type read back below with
        // getStringArrayListExtra.
        AccessComponentAbilityIndex.startPlayOnlineActivity(door, new ArrayList<>(Arrays.asList("1000001$1$0$0")));
        Intent live = shadowOf(door).getNextStartedActivity();
        assertEquals("com.talberel.dss.play.ui.LiveViewActivity", live.getComponent().getClassName());
        assertEquals(Arrays.asList("1000001$1$0$0"), live.getStringArrayListExtra("key_channel_id_list"));
    }

    /**
     * A no-argument call that may throw, so answer accepts both lambdas and method references.
     */
    private interface Call {
        Object run() throws Exception;
    }

    /**
     * Maps a BusinessException to its error code so a failing call can still be compared by value.
     * Any other exception fails the test as an AssertionError with the cause attached.
     */
    private static Object answer(Call call) {
        try {
            return call.run();
        } catch (BusinessException e) {
            return e.errorCode;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
