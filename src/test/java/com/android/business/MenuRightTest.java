/*
 * Checks which app modules the menu rights unlock, with a server started per test from the seed
 * file, edited first where a test needs it. loginTo starts a server on the given seed, logs in as
 * admin and fetches the menu rights that hasMenuRight then answers from. tearDown stops whichever
 * server loginTo started last.
 */
package com.android.business;

import com.android.business.adapter.DataAdapterImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import platform.PlatformServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuRightTest {
    private static final String PREVIEW = "com.talberel.dss.play.ability.DSSPlayComponentAbility$PlayPreview";
    private static final String MESSAGE_CENTER = "com.talberel.alarm.ability.AlarmComponentAbility$MessageCenter";
    private static final String VISITOR = "com.velvara.visitorcomponent.ability.VisitorComponentAbility$Visitor";
    private static final String RETAIL = "com.talberel.dssretailcomponent.ability.DSSRetailComponentAbility$Retail";
    private PlatformServer server;

    @After
    public void tearDown() {
        PlatformTestSupport.stop(server);
    }

    private DataAdapterImpl loginTo(JsonObject seed) throws Exception {
        // Kept in the field so tearDown can stop it; a second loginTo in one test replaces the
        // field, so the old server must be stopped before it.
        server = new PlatformServer(0, seed.toString()).start();
        PlatformTestSupport.loginAdmin(server);
        DataAdapterImpl adapter = DataAdapterImpl.getInstance();
        // Fetches the rights that the hasMenuRight checks below answer from.
        adapter.getUserGetMenuRights();
        return adapter;
    }

    private static JsonObject seed() throws Exception {
        // Read fresh on each call, so edits made for one login do not carry into the next seed.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A module shows when the user holds one of its rights; the retail right comes from the retail user list. */
    @Test
    public void modulesFollowTheMenuRights() throws Exception {
        DataAdapterImpl adapter = loginTo(seed());
        assertTrue(adapter.hasMenuRight(PREVIEW));
        // The seed's rights do not include the message center.
        assertFalse(adapter.hasMenuRight(MESSAGE_CENTER));
        // A module name with no right key of its own is allowed.
        assertTrue(adapter.hasMenuRight("a.module.WithoutRightKey"));
        assertTrue(adapter.hasMenuRight(VISITOR));
        assertTrue(adapter.hasMenuRight(RETAIL));
    }

    /** Express hides the visitor module; below 8.2 snapshots need no right; no visitor flag, no visitor module. */
    @Test
    public void platformKindAndVersionOverrideRights() throws Exception {
        JsonObject seed = seed();
        JsonObject data = seed.getAsJsonObject("data");
        // Entries under data are keyed by request path; editing one changes the data the server
        // holds for that path.
        JsonObject platform = data.getAsJsonObject("/brms/api/v1.1/common/platform/info");
        platform.addProperty("platform", "Express");
        // The version is set in both the platform info and the license info, to V8.1.0 in each.
        platform.addProperty("version", "V8.1.0");
        data.getAsJsonObject("/brms/api/v1.1/license/info").addProperty("version", "V8.1.0");
        // An empty list leaves the user no menu rights, so only the platform overrides can grant a
        // module, and Preview is refused.
        data.add("/brms/api/v1.1/user/menu-right/list", new JsonArray());
        DataAdapterImpl adapter = loginTo(seed);
        assertFalse(adapter.hasMenuRight(VISITOR));
        assertTrue(adapter.hasMenuRight("Snapshot"));
        assertFalse(adapter.hasMenuRight(PREVIEW));

        // The first server is stopped here, since the next loginTo replaces the field tearDown
        // reads.
        PlatformTestSupport.stop(server);
        seed = seed();
        JsonObject noVisitor = new JsonObject();
        // A function config with empty JSON carries no visitor flag.
        noVisitor.addProperty("jsonData", "{}");
        seed.getAsJsonObject("data").add("/brms/api/v1.1/config/function", noVisitor);
        adapter = loginTo(seed);
        assertFalse(adapter.hasMenuRight(VISITOR));
    }
}
