package vallenor.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.entity.facehouse.FacePersonInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.edit.FaceEditActivity
import com.talberel.ui.itemview.MultiItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import vallenor.idleUntil

/**
 * SRCH-31: a repository person's form switches to editing, refuses a name with angle brackets and
 * saves an accepted change on the platform, then closes with the result.
 */
@RunWith(RobolectricTestRunner::class)
class FaceEditTest {
    private lateinit var server: PlatformServer
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        PlatformTestSupport.stop(server)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    private fun updates() = server.requests.count { it.contains("/face/person/update") }

    @Test
    fun personFormEditsAndSavesThePerson() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)

        // the persons list opens a person as DBFaceListActivity does
        val list = open(Activity::class.java, Intent(app, Activity::class.java))
        val person = FacePersonInfo().apply { personId = "1001"; repositoryId = "1"; firstName = "Alice" }
        FaceEditActivity.startEdit(list, person, 2, false)
        val detail = open(FaceEditActivity::class.java, shadowOf(list).nextStartedActivity)
        idleUntil { detail.findViewById<MultiItemView>(R.id.miv_person_name).rightText == "Alice" }

        detail.findViewById<android.view.View>(R.id.right).performClick()
        val form = open(FaceEditActivity::class.java, shadowOf(detail).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val name = form.findViewById<MultiItemView>(R.id.miv_person_name)
        assertEquals("Alice", name.rightText)

        name.setRightText("<Alice>")
        form.findViewById<android.view.View>(R.id.text_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(form.getString(R.string.intelligent_person_name_limit), ShadowToast.getTextOfLatestToast())
        assertEquals(0, updates())
        assertFalse(form.isFinishing)

        name.setRightText("Alice Brown")
        form.findViewById<android.view.View>(R.id.text_right).performClick()
        idleUntil { form.isFinishing }
        assertEquals(1, updates())
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }
}
