/*
 * Walks the person form's organisation picker end to end against a local PlatformServer. It logs
 * in, starts the form as a repository list would, and taps the organisation row. It then follows
 * the TreeActivity the form started. Inside the tree it finds fragments recursively, reads rows by
 * their name text, ticks a group and confirms. Last, it checks that the form's row shows the
 * chosen name. Each screen is opened by passing the intent that shadowOf reports as started next
 * to ScreenDriver.open.
 */
package vallenor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.android.business.entity.facehouse.FacePersonInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.edit.FaceEditActivity
import com.talberel.login.ScreenDriver
import com.talberel.organiztreecomponent.activity.TreeActivity
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import com.talberel.ui.itemview.MultiItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer

/**
 * The person form's organisation row opens the face person-group tree (a screen of its
 * own): the platform's first person organisation with its groups, each showing its parent's
 * address; the group ticked there and confirmed becomes the person's organisation on the form.
 */
@RunWith(RobolectricTestRunner::class)
class ValleNorTreeTest {
    /**
     * Assigned first thing in the test, so tearDown can stop it.
     */
    private lateinit var server: PlatformServer

    @After
    fun tearDown() = PlatformTestSupport.stop(server)

    /**
     * Depth first: each fragment is followed by everything under its child manager, so fragments
     * nested at any depth are found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The tree's rows by name, with the list laid out first. */
    private fun rows(list: RecyclerView): Map<String, View> {
        // 4000 pixels tall, so more rows get bound than a phone screen would hold; only bound
        // children can be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Keys keep the children's order, which take(3) below relies on; for a repeated name the
        // last row wins.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(com.talberel.padgrouptreecomponent.R.id.txt_name).text.toString() }
    }

    @Test
    fun personGroupPickedInTheFormsTreeBecomesThePersonsOrganisation() {
        val app = RuntimeEnvironment.getApplication()
        server = PlatformTestSupport.startServer()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        // The !! fails the test at once if log-in returns null.
        ScreenDriver.logIn(app, server.port)!!
        // the repository's "add person" opens the form as DBFaceListActivity does
        val list = ScreenDriver.open(Activity::class.java, Intent(app, Activity::class.java))
        FaceEditActivity.startEdit(list, FacePersonInfo().apply { repositoryId = "1" }, 1, true)
        val form = ScreenDriver.open(FaceEditActivity::class.java, shadowOf(list).nextStartedActivity)

        form.findViewById<View>(R.id.miv_person_org).performClick()
        // The tree is a separate screen started by the form, so it is reached through the form's
        // next started intent.
        val tree = ScreenDriver.open(TreeActivity::class.java, shadowOf(form).nextStartedActivity)
        val core = fragments(tree.supportFragmentManager).filterIsInstance<TreeCoreFragment>().single()
        val groups = core.requireView().findViewById<RecyclerView>(com.talberel.padgrouptreecomponent.R.id.recyclerView)
        // Rows arrive only after the platform answers; the wait ends once the last of the three
        // expected groups is bound.
        idleUntil { rows(groups).containsKey("Front desk") }
        // Headquarters comes first, then its groups; take(3) ignores any rows after them.
        assertEquals(listOf("Headquarters", "Security office", "Front desk"), rows(groups).keys.take(3))
        val frontDesk = rows(groups).getValue("Front desk")
        // txt_path holds the parent's name, here Headquarters.
        assertEquals("Headquarters", frontDesk.findViewById<TextView>(com.talberel.padgrouptreecomponent.R.id.txt_path).text.toString())

        // Ticks the group through the row's iv_right view rather than the row itself.
        frontDesk.findViewById<View>(com.talberel.padgrouptreecomponent.R.id.iv_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = fragments(tree.supportFragmentManager).filterIsInstance<MainTreeFragment>().single()
            .requireView().findViewById<View>(com.talberel.padgrouptreecomponent.R.id.bt_confirm)
        // isShown needs the button and all its parents visible, so a hidden confirm bar fails here
        // instead of being clicked unseen.
        assertTrue(confirm.isShown && confirm.isEnabled)
        confirm.performClick()
        // Confirming is expected to close the tree; the form's row is read only after that.
        idleUntil { tree.isFinishing }
        assertEquals("Front desk", form.findViewById<MultiItemView>(R.id.miv_person_org).rightText)
    }
}
