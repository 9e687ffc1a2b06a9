/*
 * Covers four separate helpers: error code texts, transport failures turned into business codes,
 * device timeline conversion across zones and DST, and decryption of device passwords with the
 * login keys. Only the transport and decryption tests start a server, each its own, and stop it
 * themselves. The time test changes the JVM default zone, which tearDown restores from the field
 * captured when the test instance is created.
 */
package com.android.business;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.DstTimeHelper;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.DeviceInfo;
import com.talberel.base.business.BusinessException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import crypto.AesDecryptor;
import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ErrorDstCryptoTest {
    /**
     * Captured when JUnit creates the instance for each test, before the test body can change the
     * default.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    /** Codes map to texts, several codes share one, unknown ones read as a connection failure. */
    @Test
    public void errorCodesMapToUserTexts() {
        ErrorCodeParser.init(RuntimeEnvironment.getApplication());
        assertEquals("Wrong user name or password", ErrorCodeParser.getErrorDesc(2011));
        assertEquals("The person ID already exists", ErrorCodeParser.getErrorDesc(7002));
        assertEquals("Request timed out", ErrorCodeParser.getErrorDesc(13));
        // 424242 has no text of its own and falls back to the connection failure text.
        assertEquals("Failed to connect to the server", ErrorCodeParser.getErrorDesc(424242));
        // 15 counts as a possible network error, while the login code 2003 does not.
        assertTrue(ErrorCodeParser.maybeNetworkError(15));
        assertFalse(ErrorCodeParser.maybeNetworkError(2003));
        // The cast selects the exception overload; a null exception still yields the text Unknown
        // rather than failing.
        assertEquals("Unknown", ErrorCodeParser.getErrorDesc((Exception) null));
    }

    /** A stopped server is a connection failure (1); a session the server forgot is 2023. */
    @Test
    public void transportFailuresBecomeBusinessCodes() throws Exception {
        PlatformServer server = PlatformTestSupport.startServer();
        PlatformTestSupport.loginAdmin(server);
        DataAdapterImpl adapter = DataAdapterImpl.getInstance();
        // the push channel is closed first, so the refused token is not taken for a lost server
        adapter.stopMQ();
        // Replaces the session token with one the server never issued, so the next request is
        // refused with 2023.
        adapter.setToken("forgotten");
        try {
            adapter.getCallNumber();
            fail();
        } catch (BusinessException e) {
            assertEquals(2023, e.errorCode);
        }
        // After the server stops, the same call fails at the connection and reports code 1 instead
        // of 2023.
        PlatformTestSupport.stop(server);
        try {
            adapter.getCallNumber();
            fail();
        } catch (BusinessException e) {
            assertEquals(1, e.errorCode);
        }
    }

    /** Device timeline seconds become UTC with the device zone, one hour more while only the device is in DST. */
    @Test
    public void deviceTimelineConvertsThroughTheDeviceZoneAndDst() {
        // With UTC as default, the expected second values do not depend on the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DeviceInfo device = new DeviceInfo();
        device.setTimezoneId("35");
        device.setTimezoneName("timezone.text.Europe.Berlin");
        // 1 turns DST on for the device.
        device.setEnableDst("1");
        long summer = utcSeconds(2026, Calendar.JULY, 1, 12);
        long winter = utcSeconds(2026, Calendar.JANUARY, 15, 12);
        // A summer noon on the timeline is 2 hours ahead of UTC, 1 for the zone and 1 for DST, so
        // 7200 seconds are taken off.
        assertEquals(summer - 7200, DstTimeHelper.timelineToUtcTime(summer, device));
        // In winter only the zone hour applies, so 3600 seconds are taken off.
        assertEquals(winter - 3600, DstTimeHelper.timelineToUtcTime(winter, device));
        // utcTimeToTimeline is the inverse: adding the 7200 back gives the summer timeline value.
        assertEquals(summer, DstTimeHelper.utcTimeToTimeline(summer - 7200, device));

        device.setEnableDst("0");
        // With DST off, summer gets only the zone hour, 3600.
        assertEquals(summer - 3600, DstTimeHelper.timelineToUtcTime(summer, device));
        device.setTimezoneId("");
        // An empty zone id means no shift at all; the value comes back unchanged.
        assertEquals(summer, DstTimeHelper.timelineToUtcTime(summer, device));
    }

    /** A device password sent encrypted decrypts with the key and vector of the login. */
    @Test
    public void devicePasswordDecryptsWithTheLoginKeys() throws Exception {
        PlatformServer server = PlatformTestSupport.startServer();
        try {
            PlatformTestSupport.loginAdmin(server);
            DataAdapterImpl adapter = DataAdapterImpl.getInstance();
            // The hex ciphertext is decrypted with the key and vector that login stored in the
            // user object.
            assertEquals("dev-pass-01", AesDecryptor.decrypt("5B711D9518536C1C399B15CFD2A790C6",
                    adapter.getUserImpl().getAesKey(), adapter.getUserImpl().getAesKeyIV()));
        } finally {
            // The finally block stops the server even when the assert fails, as no tearDown
            // handles this server.
            PlatformTestSupport.stop(server);
        }
    }

    private static long utcSeconds(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear resets every field, milliseconds included, so the result is an exact hour.
        c.clear();
        c.set(year, month, day, hour, 0, 0);
        // Milliseconds divided by 1000 give the seconds the timeline methods take.
        return c.getTimeInMillis() / 1000;
    }
}
