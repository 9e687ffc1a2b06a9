/*
 * Exercises the UI kit widgets under Robolectric by driving them as a screen would, with clicks,
 * typed text, IME actions, touch events, scrolls and dialog buttons, then checking the callbacks,
 * visibility and selections that follow. Views that need real geometry are sized and placed by
 * layOut at 720 by 1280. Dialog shows, dismissals and other queued main-looper work are run by
 * idle before anything is read. Each test builds its own widgets, so the activity field is the
 * only state the tests share, and JUnit creates a new instance of it for every test method.
 */
package com.talberel.ui

import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.talberel.corelib.R
import com.talberel.huadesign.picker.HDSelectLayout
import com.talberel.huadesign.picker.HDTimePickerDialog
import com.talberel.huadesign.picker.SelectItem
import com.talberel.huadesign.picker.internal.TimeSelectCallback
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.search.FusionSearchMoreLayout
import com.talberel.ui.search.HistorySearchView
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.CommonSearchView
import com.talberel.ui.widget.FilterLayout
import filter.FilterGroup
import filter.FilterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The UI kit widgets, as the screens use them. */
@RunWith(RobolectricTestRunner::class)
class UiKitTest {
    /**
     * The activity is taken through setup so widgets and dialogs get a resumed host with a support
     * fragment manager.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs everything queued on the main looper. Without it, a shown or dismissed dialog and any
     * posted work would not have happened yet when the asserts read state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures the view at exactly 720 x 1280 and places it at the origin. Child views such as
     * RecyclerView rows only exist after a layout pass, and nothing here triggers one by itself.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, 1280)
    }

    @Test
    fun commonTitleReportsWhichPartWasTapped() {
        val title = CommonTitle(activity, null)
        title.setTitle("Alarms")
        val clicks = mutableListOf<Int>()
        title.setOnTitleClickListener { clicks.add(it) }
        // The four parts are clicked in this order, so the listener must report 0, 1, 2 and 3 for
        // left, right text, centre title and sub-right respectively.
        listOf(R.id.left, R.id.text_right, R.id.title_center, R.id.sub_right).forEach {
            title.findViewById<View>(it).performClick()
        }
        assertEquals(listOf(0, 1, 2, 3), clicks)
        // getmTitle returns the centre TextView; setTitle must have written the text into it.
        assertEquals("Alarms", title.getmTitle().text.toString())
    }

    @Test
    fun fusionSearchRunsPagesAndRemembersKeywords() {
        val layout = FusionSearchMoreLayout(activity)
        activity.setContentView(layout)
        val runs = mutableListOf<Pair<String, Boolean>>()
        // Arguments are a history key, an empty second string, a result adapter and a search
        // callback that gets the keyword and whether the run is a next page. The adapter is empty
        // because only the callback calls are checked.
        layout.setup("history_cameras", "", object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 0
        }) { keyword, loadMore -> runs.add(keyword to loadMore) }
        // Searches start from the search view's inner EditText. The IME search action on it runs
        // the callback with loadMore false.
        val input = layout.findViewById<CommonSearchView>(R.id.search_view).getInnerEditText()

        input.setText("gate")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // With results shown, onLoadMore repeats the last keyword with loadMore true. The run list
        // then holds exactly ("gate", false) and ("gate", true).
        layout.showResult(true)
        layout.onLoadMore()
        assertEquals(listOf("gate" to false, "gate" to true), runs)
        val history = layout.findViewById<HistorySearchView>(R.id.history_view)
        assertEquals(View.GONE, history.visibility)

        // Clearing the field goes back to the history; picking an entry searches it again.
        input.setText("")
        // Emptying the text with no editor action brings the history back, so the layout reacts to
        // text changes themselves.
        assertEquals(View.VISIBLE, history.visibility)
        input.setText("door")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The newest keyword comes first: "door", searched after "gate", sits ahead of it.
        assertEquals(listOf("door", "gate"), history.history)
        ((history.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        // The clicked view is the second entry of the first history row, "gate". Picking it runs a
        // fresh search with loadMore false and moves "gate" back to the front.
        assertEquals("gate" to false, runs.last())
        assertEquals(listOf("gate", "door"), history.history)
    }

    @Test
    fun filterLayoutKeepsOneChoicePerSingleGroupAndSeveralPerMultiGroup() {
        val filterLayout = FilterLayout(activity)
        activity.setContentView(filterLayout)
        // "Sex" is created with false as its third argument and "Mask" with true. The asserts
        // below show that false keeps one pick and true keeps several.
        val sexes = listOf(FilterItem("0", "All"), FilterItem("1", "Male"), FilterItem("2", "Female"))
        val masks = listOf(FilterItem("a", "Mask"), FilterItem("b", "No mask"))
        filterLayout.setData(mapOf(FilterGroup(1, "Sex", false) to sexes, FilterGroup(2, "Mask", true) to masks))
        // The first pass and idle let posted list updates run. The second pass then creates the
        // chip rows that the clicks below need.
        layOut(filterLayout)
        idle()
        layOut(filterLayout)
        // mapOf keeps insertion order, so the chip lists follow the groups' order and sit at child
        // indexes 1 and 3.
        val sexChips = filterLayout.getChildAt(1) as RecyclerView
        val maskChips = filterLayout.getChildAt(3) as RecyclerView
        sexChips.getChildAt(1).performClick()
        // Tapping Female after Male in the single group leaves only Female's value, "2".
        sexChips.getChildAt(2).performClick()
        assertEquals("2", filterLayout.getSelectedText(1))
        maskChips.getChildAt(0).performClick()
        maskChips.getChildAt(1).performClick()
        // In the multi group both taps stay selected, in tap order.
        assertEquals(listOf("a", "b"), filterLayout.getSelectedValues(2))
        filterLayout.clearSelections()
        assertEquals("", filterLayout.getSelectedText(1))
        // After clearSelections group 1 reports an empty string. Id 9 matches no group and gives
        // -1.
        assertEquals(-1, filterLayout.getSelectionType(9))
    }

    @Test
    fun pullingDownRefreshesAndLoadingStatesRetry() {
        val refreshLayout = LoadRefreshLayout(activity)
        refreshLayout.addView(RecyclerView(activity))
        var refreshes = 0
        refreshLayout.setRefreshLayoutListener(object : LoadRefreshLayout.RefreshListener {
            override fun onRefresh() { refreshes++ }
            override fun onLoadMore() {}
        })
        layOut(refreshLayout)
        // Sends each event through dispatchTouchEvent at x = 100, so the layout's own intercept
        // and touch handling decide the outcome.
        fun touch(action: Int, y: Float) {
            val now = SystemClock.uptimeMillis()
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
        }
        // A short pull springs back; a pull past the header refreshes until finishRefresh.
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 40f)
        touch(MotionEvent.ACTION_MOVE, 60f)
        touch(MotionEvent.ACTION_UP, 60f)
        assertEquals(0, refreshes)
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, 40f)
        // The first pull moves 50 px (10 to 60) and does not refresh. This one moves 390 px (10 to
        // 400), which triggers onRefresh once.
        touch(MotionEvent.ACTION_MOVE, 400f)
        touch(MotionEvent.ACTION_UP, 400f)
        assertEquals(1, refreshes)
        assertTrue(refreshLayout.isRefreshing)
        refreshLayout.finishRefresh()
        assertFalse(refreshLayout.isRefreshing)

        val loading = LoadingLayout(activity)
        var retries = 0
        loading.setOnLoadRetryListener(object : LoadingLayout.RetryListener {
            override fun onRetry() { retries++ }
        })
        // In the empty state a tap on child 1 does not call onRetry. After showError the same tap
        // calls it once.
        loading.showEmpty()
        (loading.getChildAt(1)).performClick()
        assertEquals(0, retries)
        loading.showError()
        (loading.getChildAt(1)).performClick()
        assertEquals(1, retries)
        loading.showContent()
        // showContent hides the loading layout itself.
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun wheelDialogReportsTheConfirmedChoice() {
        val picked = mutableListOf<Int>()
        // The three options become wheel positions 0 to 2.
        val dialog = BottomWheelDialog.newInstance("Stream", listOf("Main", "Sub 1", "Sub 2"))
        dialog.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(position: Int) { picked.add(position) }
        })
        // The preset is given before show, yet the wheel opens at 1, so it is applied when the
        // dialog builds its view.
        dialog.setSelectedPosition(1)
        dialog.show(activity.supportFragmentManager, "wheel")
        idle()
        val root = dialog.requireView() as ViewGroup
        val wheel = root.getChildAt(1) as NumberPicker
        assertEquals(1, wheel.value)
        // The listener receives only the confirmed value, 2, and not the preset 1. Confirming also
        // dismisses the dialog, which idle completes.
        wheel.value = 2
        root.findViewById<View>(R.id.btn_sure).performClick()
        idle()
        assertEquals(listOf(2), picked)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun scrollingToTheEndLoadsMoreOncePerPage() {
        // 40 rows of at least 100 px give about 4000 px of content in a 1280 px viewport, so the
        // list can reach its end.
        val list = RecyclerView(activity).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 100 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 40
            }
        }
        val refreshLayout = LoadRefreshLayout(activity)
        refreshLayout.addView(list)
        var pages = 0
        refreshLayout.setRefreshLayoutListener(object : LoadRefreshLayout.RefreshListener {
            override fun onRefresh() {}
            override fun onLoadMore() { pages++ }
        })
        layOut(refreshLayout)
        // The 10000 px scroll stops at the end. The extra 10 px at the end adds no page while the
        // first one is still pending.
        list.scrollBy(0, 10000)
        list.scrollBy(0, 10)
        assertEquals(1, pages)
        // finishLoadMore ends the pending page. Moving back 200 px and down again then asks for
        // page 2.
        refreshLayout.finishLoadMore()
        list.scrollBy(0, -200)
        list.scrollBy(0, 200)
        assertEquals(2, pages)
        refreshLayout.finishLoadMore()
        // With load-more disabled, the same back-and-forth scroll asks for no page.
        refreshLayout.setLoadMoreEnable(false)
        list.scrollBy(0, -200)
        list.scrollBy(0, 200)
        assertEquals(2, pages)
    }

    @Test
    fun timePickerReportsThePickedMoment() {
        // The start moment carries 30 seconds. The reported string has seconds 00, so the picker
        // keeps only whole minutes.
        val start = Calendar.getInstance().apply { set(2024, Calendar.MAY, 6, 7, 8, 30) }.timeInMillis
        var picked: String? = null
        val dialog = HDTimePickerDialog.create("Start time", start).setListener(object : TimeSelectCallback {
            override fun onTimeSelected(time: String) { picked = time }
        })
        dialog.show(activity.supportFragmentManager, "time")
        idle()
        // Confirming without touching the wheels reports the start moment, formatted as
        // year-month-day hour:minute:second.
        dialog.requireView().findViewById<View>(R.id.btn_sure).performClick()
        idle()
        assertEquals("2024-05-06 07:08:00", picked)
        assertFalse(dialog.isAdded)
    }

    /** A new list, set again or restored over the one set at start, replaces its rows and picks. */
    @Test
    fun selectLayoutReplacesItsRowsWithEachList() {
        fun items(vararg checked: Boolean) = checked.map { c -> SelectItem().apply { isChecked = c } }
        // An id is needed for saveHierarchyState to store this view's state under key 7 and for
        // restoreHierarchyState to find it there.
        fun select() = HDSelectLayout(activity).apply { id = 7 }
        val layout = select().setItems(items(true, false))
        val second = items(false, true)
        layout.setItems(second)
        // Two items give three children, and the second list gives the same count, so setItems
        // replaces the rows instead of adding to them.
        assertEquals(3, layout.childCount)
        assertEquals(listOf(second[1]), layout.getSelectList())
        val state = SparseArray<Parcelable>()
        layout.saveHierarchyState(state)
        // This layout starts with a different list whose first item is checked; the restore must
        // override both rows and pick.
        val restored = select().setItems(items(true, false))
        restored.restoreHierarchyState(state)
        assertEquals(3, restored.childCount)
        assertEquals(listOf(second[1]), restored.getSelectList())
    }

    /** After the process is killed the saved list comes back from a parcel: the rows and the pick return. */
    @Test
    fun selectLayoutRestoresItsRowsFromAParcel() {
        val layout = HDSelectLayout(activity).apply { id = 7 }
            .setItems(listOf(SelectItem().apply { setTitle("Day") }, SelectItem().apply { setTitle("Night"); isChecked = true }))
        val state = SparseArray<Parcelable>()
        layout.saveHierarchyState(state)
        // Writing the saved entry into a Parcel and reading it back sends the state through its
        // Parcelable creator. HDSelectLayout's class loader is needed to find that creator.
        val parcel = android.os.Parcel.obtain()
        parcel.writeParcelable(state[7], 0)
        parcel.setDataPosition(0)
        state.put(7, parcel.readParcelable(HDSelectLayout::class.java.classLoader))
        parcel.recycle()
        // No items are set here, so the three children and the "Night" pick can only come from the
        // parcel.
        val restored = HDSelectLayout(activity).apply { id = 7 }
        restored.restoreHierarchyState(state)
        assertEquals(3, restored.childCount)
        assertEquals(listOf("Night"), restored.getSelectList().map { it.getTitle() })
    }
}
