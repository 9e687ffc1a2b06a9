package vallenor.matcher

import app.facematch.FaceCapabilityMatcher
import app.facematch.NvrFaceMatcher
import com.android.business.PlatformTestSupport
import com.android.business.device.DeviceModuleImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.PlatformServer
import search.AnalysisChannelMatcher
import search.CaptureChannelMatcher
import java.nio.file.Files
import java.nio.file.Paths

/**
 * SRCH-91: the tree filters pick channels by the platform's capability bits: face detection for the
 * face trees (on an NVR for the NVR one), target capture for the capture and analysis trees; a
 * device matches the face filter through one of its channels.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelMatcherTest {
    private lateinit var server: PlatformServer

    @After
    fun tearDown() = PlatformTestSupport.stop(server)

    @Test
    fun channelsAreFilteredByTheirCapabilities() {
        // the gate camera detects faces (bit 1), the yard camera captures targets (bit 3)
        val seed = String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))
            .replace("\"name\": \"Gate\", \"deviceUuid\": \"1000001\", \"groupUuId\"", "\"name\": \"Gate\", \"capability\": 2, \"deviceUuid\": \"1000001\", \"groupUuId\"")
            .replace("\"name\": \"Yard\", \"deviceUuid\": \"1000001\", \"groupUuId\"", "\"name\": \"Yard\", \"capability\": 8, \"deviceUuid\": \"1000001\", \"groupUuId\"")
        server = PlatformServer(0, seed).start()
        PlatformTestSupport.loginAdmin(server)
        DeviceModuleImpl.getInstance().loadAll()
        val gate = "1000001\$1\$0\$0"
        val yard = "1000001\$1\$0\$1"

        val face = FaceCapabilityMatcher()
        assertEquals(listOf(true, false), listOf(face.isChannelMatch(gate), face.isChannelMatch(yard)))
        assertEquals(true, face.isDeviceMatch("1000001"))
        val nvrFace = NvrFaceMatcher()
        assertEquals(listOf(true, false), listOf(nvrFace.isChannelMatch(gate), nvrFace.isChannelMatch(yard)))
        val capture = CaptureChannelMatcher()
        assertEquals(listOf(false, true), listOf(capture.isChannelMatch(gate), capture.isChannelMatch(yard)))
        val analysis = AnalysisChannelMatcher()
        assertEquals(listOf(false, true), listOf(analysis.isChannelMatch(gate), analysis.isChannelMatch(yard)))
        assertEquals(false, face.isChannelMatch("no-such-channel"))
    }
}
