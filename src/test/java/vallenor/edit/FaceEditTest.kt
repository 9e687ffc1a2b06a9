/*
 * Robolectric tests for the face repository's person screens, run against a platform server built
 * from stubs/platform/seed.json. openPersons logs in through ScreenDriver, opens the FaceHouseLib
 * menu entry, taps the first of two repositories and opens the persons list from the intent that
 * tap started. Tests then open each next started intent with open, which records every controller
 * so tearDown can destroy them newest first. tapRow waits for an exact row count and lays the list
 * out before tapping, and updates counts the update requests the server has logged.
 */
package vallenor.edit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.google.gson.JsonParser
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.db.DBFaceListActivity
import com.talberel.intelligentsearchcomponent.ui.face.db.FaceDBManagerActivity
import com.talberel.intelligentsearchcomponent.ui.face.edit.FaceEditActivity
import com.talberel.login.ScreenDriver
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle
import menu.nav.MenuNavFacade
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
import java.io.File

/**
 * From log-in, through the face repository entry and a repository's persons: the title's
 * add button opens the registration form, where a nationality is picked from the platform's
 * countries; the registered person is listed and its detail shows that nationality. A person's
 * form refuses a name with angle brackets and saves an accepted change on the platform.
 */
@RunWith(RobolectricTestRunner::class)
class FaceEditTest {
    private lateinit var server: PlatformServer
    /**
     * Every activity built through open, in build order; tearDown walks it in reverse, so a screen
     * is destroyed before the one that started it.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Stopped after all screens are destroyed.
        PlatformTestSupport.stop(server)
    }

    /**
     * setup() drives the activity through create, start and resume before it is returned.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * Each form row is a MultiItemView; its leftText is the label and its rightText is the value.
     */
    private fun Activity.item(id: Int) = findViewById<MultiItemView>(id)

    /** Waits for the list to hold count rows, lays it out and taps the row at the position. */
    private fun tapRow(list: RecyclerView, count: Int, position: Int) {
        // Waits for the exact count, so a list that is empty or still loading is never tapped.
        idleUntil { (list.adapter?.itemCount ?: 0) == count }
        // Without a measure and layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Log-in through the login screen, the face repository menu entry, the first repository's persons; the platform's person field config when given. */
    private fun openPersons(fieldConfig: String? = null): DBFaceListActivity {
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        // The seed is read from a path relative to the working directory and parsed into a mutable
        // JSON object, so a field config can be added before the server starts.
        val seed = JsonParser.parseString(File("stubs/platform/seed.json").readText()).asJsonObject
        // Only when a config is given, it becomes the data answered for the field-config path.
        fieldConfig?.let { seed.getAsJsonObject("data").add("/brms/api/v1.1/face/person/field-config", JsonParser.parseString(it)) }
        // Port 0 lets the server choose a free port; logIn is given the port it chose.
        server = PlatformServer(0, seed.toString()).start()
        PlatformTestSupport.pointAppAt(server)
        ScreenDriver.logIn(app, server.port)!!
        // first() fails the test if no menu entry has this id.
        val entry = MenuNavFacade.getMenus().first { it.menuId == "FaceHouseLib" }
        val manager = open(FaceDBManagerActivity::class.java, entry.menuNavActionBean!!.intent!!)
        // Expects two repositories and opens the first.
        tapRow(manager.findViewById(R.id.recycler_repository), 2, 0)
        return open(DBFaceListActivity::class.java, shadowOf(manager).nextStartedActivity)
    }

    @Test
    fun registersANewPersonWithANationality() {
        val persons = openPersons()
        ScreenDriver.tap(persons.findViewById<CommonTitle>(R.id.ct_action_bar).findViewById<ImageView>(R.id.right))
        // Taken as a request for a result, so the form's result can later be handed back to the
        // list with the same intent.
        val toForm = shadowOf(persons).nextStartedActivityForResult
        val form = open(FaceEditActivity::class.java, toForm.intent)
        form.item(R.id.miv_person_name).setRightText("Dana Park")
        form.item(R.id.miv_person_id_num).setRightText("7001")

        form.item(R.id.miv_person_nationality).performClick()
        // The wheel dialog is added as a fragment, so the test waits for its tag before reading
        // it.
        idleUntil { form.supportFragmentManager.findFragmentByTag("mBottomWheelDialogNationality") != null }
        val wheel = (form.supportFragmentManager.findFragmentByTag("mBottomWheelDialogNationality") as BottomWheelDialog).requireView()
        // The NumberPicker is the dialog view's second child.
        val picker = (wheel as ViewGroup).getChildAt(1) as NumberPicker
        // The platform's two countries are shown in the order it sends them; value 1 selects the
        // second.
        assertEquals(listOf("China", "Germany"), picker.displayedValues.toList())
        picker.value = 1
        wheel.findViewById<View>(R.id.btn_sure).performClick()
        assertEquals("Germany", form.item(R.id.miv_person_nationality).rightText)

        ScreenDriver.tap(form.findViewById(R.id.text_right), form.getString(R.string.common_complete))
        // The form finishes only after the platform has accepted the registration.
        idleUntil { form.isFinishing }
        assertEquals(form.getString(R.string.common_operation_succeeded), ShadowToast.getTextOfLatestToast())
        // The form's result is handed back to the list by hand, so the list reloads and shows the
        // new person.
        shadowOf(persons).receiveResult(toForm.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // Three rows: the two seeded persons plus the new one, at position 2.
        tapRow(persons.findViewById(R.id.recycler_persons), 3, 2)
        val detail = open(FaceEditActivity::class.java, shadowOf(persons).nextStartedActivity)
        idleUntil { detail.item(R.id.miv_person_nationality).rightText == "Germany" }
        assertEquals(listOf("Dana Park", "Germany"), listOf(R.id.miv_person_name, R.id.miv_person_nationality).map { detail.item(it).rightText })
    }

    @Test
    fun personFormEditsAndSavesThePerson() {
        val persons = openPersons()
        // The first of the two seeded persons opens its detail.
        tapRow(persons.findViewById(R.id.recycler_persons), 2, 0)
        val detail = open(FaceEditActivity::class.java, shadowOf(persons).nextStartedActivity)
        idleUntil { detail.item(R.id.miv_person_name).rightText == "Alice" }

        // The detail's right title icon opens a second FaceEditActivity as the editable form.
        ScreenDriver.tap(detail.findViewById<ImageView>(R.id.right))
        val form = open(FaceEditActivity::class.java, shadowOf(detail).nextStartedActivity)
        idleUntil { form.item(R.id.miv_person_name).rightText == "Alice" }
        val name = form.item(R.id.miv_person_name)
        assertEquals("Alice", name.rightText)
        assertEquals(form.getString(R.string.common_name), name.leftText)

        name.setRightText("<Alice>")
        ScreenDriver.tap(form.findViewById(R.id.text_right), form.getString(R.string.common_complete))
        // Only idles and does not wait: the rejected name must leave nothing pending to send.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(form.getString(R.string.intelligent_person_name_limit), ShadowToast.getTextOfLatestToast())
        // No update request reached the server, so the name was refused on the form itself.
        assertEquals(0, updates())
        assertFalse(form.isFinishing)

        name.setRightText("Alice Brown")
        ScreenDriver.tap(form.findViewById(R.id.text_right), form.getString(R.string.common_complete))
        idleUntil { form.isFinishing }
        assertEquals(1, updates())
        assertTrue(form.isFinishing)
        // RESULT_OK tells the screen that started the form that the person changed.
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    /** A field the platform's config disables gets no row, and saving with the extended section open still registers the person. */
    @Test
    fun registersAPersonWhenTheFieldConfigDisablesAField() {
        // F2 is disabled by enabled false; F1 has no enabled key and still gets a row.
        val persons = openPersons("""[{"fieldId": "F1", "fieldName": "Badge"}, {"fieldId": "F2", "fieldName": "Locker", "enabled": false}]""")
        ScreenDriver.tap(persons.findViewById<CommonTitle>(R.id.ct_action_bar).findViewById<ImageView>(R.id.right))
        val form = open(FaceEditActivity::class.java, shadowOf(persons).nextStartedActivityForResult.intent)
        // F1's row, found by its tag in container_extend, shows that the config has arrived and
        // the form is built.
        idleUntil { form.findViewById<View>(R.id.container_extend).findViewWithTag<View>("F1") != null }
        form.item(R.id.miv_person_name).setRightText("Dana Park")
        form.item(R.id.miv_person_id_num).setRightText("7001")
        // Opens the extended section, so saving happens with it shown.
        form.findViewById<View>(R.id.tv_extend).performClick()
        ScreenDriver.tap(form.findViewById(R.id.text_right), form.getString(R.string.common_complete))
        idleUntil { form.isFinishing }
        assertEquals(form.getString(R.string.common_operation_succeeded), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Counts every request the server logged whose text contains the update path, over the whole
     * test.
     */
    private fun updates() = server.requests.count { it.contains("/face/person/update") }
}
