/*
 * Checks device, channel, group and map data read after a full load from a local platform server.
 * setUp runs in a fixed sequence: the ability router is initialised and its units registered, a
 * server is started and the admin logs in, and only then are all devices and groups loaded, so the
 * lookups in the tests find the loaded data.
 */
package com.android.business;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.group.GroupModuleImpl;
import com.velvara.ability.AbilityRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceTreeEMapTest {
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        AbilityRouter.init(RuntimeEnvironment.getApplication());
        // Registers the units with the router set up on the line before; the map test reaches its
        // unit by class name through AbilityRouter.call.
        AbilityRouter.initAbilityUnit();
        server = PlatformTestSupport.startServer();
        PlatformTestSupport.loginAdmin(server);
        DeviceModuleImpl.getInstance().loadAll();
        GroupModuleImpl.getInstance().reloadAllGroup(false);
    }

    @After
    public void tearDown() {
        PlatformTestSupport.stop(server);
    }

    /** Another module asks the map unit by name where a channel stands. */
    @Test
    public void mapAbilityGivesAChannelsPosition() throws Exception {
        // call takes a unit's class name, a method name and one argument, and returns an Object,
        // hence the cast.
        EMapChannelPoint point = (EMapChannelPoint) AbilityRouter.call(
                "com.android.business.emap.ability.EMapModuleAbility", "getPositionByChannelId", "1000001$1$0$0");
        assertEquals("m1", point.getMapId());
        // Coordinates are doubles, compared with a tolerance of 1e-9.
        assertEquals(13.4, point.getGPSX(), 1e-9);
    }

    /** The loaded organisation: channels by id with their device, and a group's children page by page. */
    @Test
    public void organisationTreeAndChannelsComeFromThePlatform() throws Exception {
        ChannelInfo yard = ChannelModuleProxy.getInstance().getChannel("1000001$1$0$1");
        assertEquals(ChannelInfo.ChannelState.Offline, yard.getState());
        // The owning device is looked up from the channel's serial code, not from the channel
        // object.
        assertEquals("Gate NVR", ChannelModuleProxy.getInstance().getDevicByChnlID(yard.getChnSncode()).getName());

        GroupInfo root = GroupModuleImpl.getInstance().getRootGroupInfo("1");
        assertEquals("001", root.getGroupId());
        // With null as the third argument and 1 as the last, the first entry returned is the first
        // child group under 001.
        List<DataInfo> firstPage = GroupModuleImpl.getInstance().getGroupTreePageData("1", "001", null, 1);
        assertEquals("Gate house", ((GroupInfo) firstPage.get(0)).getGroupName());
        // With null as the third argument, 2 items come back for group 001.
        List<DataInfo> channels = GroupModuleImpl.getInstance().getGroupPageDevOrChlDepth("2", "001", null, 100);
        assertEquals(2, channels.size());
        // Passing the first of those 2 items as the third argument leaves 1 item, so the call
        // continues after the item given.
        assertEquals(1, GroupModuleImpl.getInstance().getGroupPageDevOrChlDepth("2", "001", channels.get(0), 100).size());
    }
}
