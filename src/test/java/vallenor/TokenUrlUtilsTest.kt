/*
 * Tests TokenUrlUtils and RequestFactory against a local PlatformServer started by
 * PlatformTestSupport. The first test compares picture addresses built before and after an admin
 * log-in. The second logs in through ScreenDriver and opens the person archive from its registered
 * menu intent. It then counts the picture requests the server recorded. The server sits in a
 * field, so the After method can stop whichever server a test started, even when an assertion
 * fails.
 */
package vallenor

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.android.business.common.CommonModuleProxy
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.capture.ArchiveCaptureFragment
import com.talberel.intelligentsearchcomponent.ui.archives.person.WelvaTraActivity
import com.talberel.login.ScreenDriver
import menu.nav.MenuNavFacade
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import photopreview.PhotoPreviewDialog
import com.android.business.adapter.DataAdapterImpl
import com.bumptech.glide.load.model.GlideUrl
import image.TokenUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.PlatformServer
import search.RequestFactory

/**
 * Picture addresses carry the REST token of the session (cached under the plain address);
 * without a session they stay plain, withToken too. A capture's preview asks for its
 * picture with the token once.
 */
@RunWith(RobolectricTestRunner::class)
class TokenUrlUtilsTest {
    /**
     * Null until a test starts a server; stop skips the call while it stays null.
     */
    private var server: PlatformServer? = null

    @After
    fun stop() {
        server?.let { PlatformTestSupport.stop(it) }
    }

    @Test
    fun picturesCarryTheSessionTokenOnlyWhenLoggedIn() {
        val url = "http://127.0.0.1/face/1.jpg"
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server!!)
        // Clears the session token before log-in, so the three checks below all expect the plain
        // address back.
        DataAdapterImpl.getInstance().setToken("")
        assertEquals(url, TokenUrlUtils.withToken(url))
        assertFalse(TokenUrlUtils.buildTokenSource(url) is TokenUrl)
        assertEquals(url, RequestFactory.create(url).toStringUrl())

        PlatformTestSupport.loginAdmin(server!!)
        val withToken = TokenUrlUtils.withToken(url)
        // The message is the built address, so a failure shows it; the length check demands
        // something after ?token=.
        assertTrue(withToken, withToken.startsWith("$url?token=") && withToken.length > "$url?token=".length)
        val source: GlideUrl = TokenUrlUtils.buildTokenSource(url)
        assertEquals(withToken, source.toStringUrl())
        // The cache key stays the plain address, so a new token still finds the same cached
        // picture.
        assertEquals(url, source.cacheKey)
        assertEquals(withToken, RequestFactory.create(url).toStringUrl())
    }

    /**
     * From log-in, the person archive's first result and its face captures: a capture's preview
     * asks the platform for the picture with the session's token once.
     */
    @Test
    fun aCapturesPreviewAsksForThePictureWithTheTokenOnce() {
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        val platform = PlatformTestSupport.startServer().also { server = it }
        PlatformTestSupport.pointAppAt(platform)
        ScreenDriver.logIn(app, platform.port)
        val picture = "/pictures/FC1.jpg"
        // Points the first capture the server serves at this server, so its picture request shows
        // up in targets.
        platform.getData("/brms/api/v1.1/archives/person/capture/page").asJsonArray[0].asJsonObject
            .addProperty("imgUrl", "http://127.0.0.1:${platform.port}$picture")
        // The PersonArchives menu must already be in the registry after start-up and log-in, or
        // first throws.
        val archive = ScreenDriver.open(WelvaTraActivity::class.java, MenuNavFacade.getMenus().first { it.menuId == "PersonArchives" }.menuNavActionBean!!.intent!!)
        archive.findViewById<View>(R.id.btQuery).performClick()
        idleUntil { archive.findViewById<RecyclerView>(R.id.rvData) != null }
        tapFirst(archive.findViewById(R.id.rvData))
        // Looks one level into child fragment managers, where exactly one Face capture fragment is
        // expected; single throws otherwise.
        val captures = archive.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ArchiveCaptureFragment.Face>().single().requireView().findViewById<RecyclerView>(R.id.rvData)
        // A lambda, so each call reads the requests recorded so far; startsWith also matches a
        // path followed by a query string.
        val asked = { platform.targets.filter { it.startsWith("GET $picture") } }
        tapFirst(captures)
        assertTrue(ShadowDialog.getLatestDialog() is PhotoPreviewDialog)
        // the capture's thumbnail in the list, then its preview
        idleUntil { asked().size >= 2 }
        // Read after the requests, so it is the token of the session that made them.
        val token = CommonModuleProxy.getInstance().environmentInfo.restToken
        // Two requests with a single distinct target mean the thumbnail and the preview both asked
        // with this token and neither went out plain.
        assertEquals(2, asked().size)
        assertEquals(listOf("GET $picture?token=$token"), asked().distinct())
    }

    /** Waits for the list's first row, lays the list out and taps the row. */
    private fun tapFirst(list: RecyclerView) {
        // Waits for data to arrive; a list with no adapter yet counts as empty.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A list never laid out has no children, so findViewHolderForAdapterPosition would return
        // null and the !! below would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs the work the click posted, such as starting the next screen or showing a dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
