/*
 * Calls DataAdapterImpl against a local platform server after an admin login. It checks what the
 * adapter reads from the platform and what it sends there: alarm types and records, the alarm
 * handling comment settings, soft triggers, channel volume and sound light control. Sent requests
 * are read back from the server by endpoint path, and the server is stopped after each test.
 */
package com.android.business;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.AlarmCommentConfig;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.SoftTriggerInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlarmAdapterTest {
    private PlatformServer server;
    private DataAdapterImpl adapter;

    @Before
    public void setUp() throws Exception {
        server = PlatformTestSupport.startServer();
        PlatformTestSupport.loginAdmin(server);
        adapter = DataAdapterImpl.getInstance();
    }

    @After
    public void tearDown() {
        PlatformTestSupport.stop(server);
    }

    /** Alarm types by group, and the paged alarm records with their handling state. */
    @Test
    public void alarmTypesAndRecordsComeFromThePlatform() throws Exception {
        List<AlarmTypeGroupInfo> groups = adapter.queryAlarmTyps("");
        assertEquals("Video", groups.get(0).getGroupName());
        // Index 1 is the second alarm type of the first group, and its id is 5.
        assertEquals(5, groups.get(0).getAlarmTypeInfoList().get(1).getAlarmTypeId());

        List<AlarmMessageInfo> alarms = adapter.queryMulSrcAlarm(null, null, 0, 0, null, null, null, null, 0, 20, false, null, null);
        AlarmMessageInfo first = alarms.get(0);
        assertEquals("A-101", first.getAlarmId());
        // The first record's name adds text after the device name. The second record, a device
        // alarm, carries the device name alone.
        assertEquals("Gate NVR-Gate", first.getName());
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED, first.getDealWith());
        assertEquals(2, first.getPicurlArray().size());
        // handle status 3 is flag 2^(3-1) = 4: ignored; a device alarm is named after the device
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_IGNORED, alarms.get(1).getDealWith());
        assertEquals("Gate NVR", alarms.get(1).getName());
    }

    /** The platform's "force comment" setting and the user's comment templates. */
    @Test
    public void handleCommentSettingAndTemplatesAreRead() throws Exception {
        assertTrue(adapter.getHandleCommentEnable());
        AlarmCommentConfig template = adapter.getAlarmHandleCommentTemplate();
        assertTrue(template.isForceHandleEnable());
        assertFalse(template.isPreHandleEnable());
        assertEquals("Checked on site", template.getConfirmAlarmComment());
        assertEquals("False alarm", template.getFalseAlarmComment());
        // A template with no forward comment reads as an empty string, not null.
        assertEquals("", template.getForwardAlarmComment());
    }

    /** Soft triggers of a source are listed and fired; a channel's volume is set and read back. */
    @Test
    public void softTriggerAndVolumeReachThePlatform() throws Exception {
        List<SoftTriggerInfo> triggers = adapter.getSoftTriggerList("1000001$1$0$0");
        assertEquals("3001", triggers.get(0).getAlarmTypeId());
        // The trigger is fired with the type id read from the list. The request body is then
        // checked for that same source code and type id.
        assertTrue(adapter.generateSoftTriggerAlarm("1000001$1$0$0", triggers.get(0).getAlarmTypeId(), "test"));
        JsonObject fired = server.getData("/brms/api/v1.1/alarm/soft-trigger/generate").getAsJsonObject();
        assertEquals("1000001$1$0$0", fired.get("sourceCode").getAsString());
        assertEquals("3001", fired.get("alarmTypeId").getAsString());

        // Setting volume 7 and reading it back checks that the platform keeps the value that
        // regulate sent.
        adapter.regulateChannelVolume("1000001$1$0$0", 7);
        assertEquals(7, adapter.fetchChannelVolume("1000001$1$0$0"));
        adapter.controlSoundLight(Arrays.asList("1000001$1$0$0"), "on");
        // The command text "on" passed in the call is read back from the request body at the sound
        // light endpoint.
        assertEquals("on", server.getData("/brms/api/v1.1/device/channel/audio-light/regulate").getAsJsonObject().get("command").getAsString());
    }
}
