package vallenor

import com.android.business.PlatformTestSupport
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
 * SRCH-95: picture addresses carry the REST token of the session (cached under the plain address);
 * without a session they stay plain, and withToken gives nothing.
 */
@RunWith(RobolectricTestRunner::class)
class TokenUrlUtilsTest {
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
        DataAdapterImpl.getInstance().setToken("")
        assertEquals("", TokenUrlUtils.withToken(url))
        assertFalse(TokenUrlUtils.buildTokenSource(url) is TokenUrl)
        assertEquals(url, RequestFactory.create(url).toStringUrl())

        PlatformTestSupport.loginAdmin(server!!)
        val withToken = TokenUrlUtils.withToken(url)
        assertTrue(withToken, withToken.startsWith("$url?token=") && withToken.length > "$url?token=".length)
        val source: GlideUrl = TokenUrlUtils.buildTokenSource(url)
        assertEquals(withToken, source.toStringUrl())
        assertEquals(url, source.cacheKey)
        assertEquals(withToken, RequestFactory.create(url).toStringUrl())
    }
}
