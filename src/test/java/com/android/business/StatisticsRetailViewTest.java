/*
 * Checks statistics, the retail organisation tree and the saved user views, each read through the
 * admin session that setUp opens on a local platform server. The view test swaps the server: it
 * stops the one from setUp, starts another whose seed reports version V8.0.3 and logs in again, so
 * the adapter builds the views from the view file.
 */
package com.android.business;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.statistics.StatisticsImpl;
import com.android.business.entity.CustomGroup;
import com.android.business.entity.statistics.AlarmSummaryStatistics;
import com.android.business.entity.statistics.OmcChannelStatistics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.permission.util.AppContext;
import platform.PlatformServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatisticsRetailViewTest {
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformTestSupport.startServer();
        PlatformTestSupport.loginAdmin(server);
    }

    @After
    public void tearDown() {
        PlatformTestSupport.stop(server);
    }

    /** The alarm overview and the channel statistics of the operations screens. */
    @Test
    public void alarmSummaryAndChannelStatistics() throws Exception {
        // The counts come back as strings, as the string comparisons show.
        AlarmSummaryStatistics summary = StatisticsImpl.getInstance().getAlarmSummary(1, "001", 1765800000L, -1);
        assertEquals("12", summary.total);
        assertEquals("2", summary.untreatedMedium);
        // The first entry of the per-type channel statistics is checked for its online count.
        List<OmcChannelStatistics> channels = StatisticsImpl.getInstance().getChannelStatisticsByType();
        assertEquals("14", channels.get(0).onlineChannelCount);
    }

    /** The retail organisation becomes groups of areas with their shops. */
    @Test
    public void retailOrganisationTree() throws Exception {
        // Empty strings are passed for both arguments; the result is a list with the retail root
        // first.
        List<CustomGroup> tree = DataAdapterImpl.getInstance().retailSmrtApiOrganizationTree("", "");
        CustomGroup retail = tree.get(0);
        assertEquals("Retail", retail.getGroupName());
        // Areas sit in the root's groupList, and the shops of each area in that area's deviceList.
        assertEquals("North", retail.groupList.get(0).getGroupName());
        assertEquals("Shop One", retail.groupList.get(0).deviceList.get(0).getName());
        // Shops placed directly under the root sit in the root's own deviceList, apart from the
        // areas.
        assertEquals("S02", retail.deviceList.get(0).getSnCode());
    }

    /** On platforms up to 8.0.3: the views come from the user's view.xml file. */
    @Test
    public void olderPlatformsReadTheViewFile() throws Exception {
        // The setUp server is stopped first; the new one goes into the same field, so tearDown
        // stops it.
        PlatformTestSupport.stop(server);
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/platform/seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        com.google.gson.JsonObject data = seed.getAsJsonObject("data");
        // Both version entries are set to V8.0.3, so platform info and license report the same
        // version.
        data.getAsJsonObject("/brms/api/v1.1/common/platform/info").addProperty("version", "V8.0.3");
        data.getAsJsonObject("/brms/api/v1.1/license/info").addProperty("version", "V8.0.3");
        server = new PlatformServer(0, seed.toString()).start();
        // A fresh login reads the edited versions from the new server.
        PlatformTestSupport.loginAdmin(server);

        // getUserData returns the root view group: subgroups in groupList and devices outside any
        // group in deviceList.
        CustomGroup root = DataAdapterImpl.getInstance().getUserData();
        assertEquals("Lobby", root.groupList.get(0).getGroupName());
        // Channels sit three levels down from the root: group, device, channel.
        assertEquals("1000001$1$0$0", root.groupList.get(0).deviceList.get(0).channelList.get(0).getChnSncode());
        assertEquals("Loose", root.deviceList.get(0).getName());
    }
}
