/*
 * Shows the persons of one face repository in a paged list, 20 per page, and lets the user search
 * them, delete them one at a time or in bulk, and open an edit screen for new or existing persons.
 * loadPersons fetches page 0 and replaces what the adapter shows, and loadMore appends the next
 * page. persons keeps the unfiltered list, and the adapter holds whatever is on screen, which can
 * be search results. titleMode is true while the title bar is shown and false while the search
 * field is in use. Edit results come back through onActivityResult with request code 11 and are
 * read from the FaceUtils singleton.
 */
package com.talberel.intelligentsearchcomponent.ui.face.db

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.face.FacePersonManagerImpl
import app.permission.util.KeyboardUtils
import asyncbuilder.AsyncBuilder
import com.android.business.common.ErrorCodeParser
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.talberel.base.BaseActivity
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.base.business.BusinessException
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.edit.FaceEditActivity
import com.talberel.intelligentsearchcomponent.ui.widget.KeyboardLayout
import com.talberel.intelligentsearchcomponent.ui.widget.RemoveConfirmDialog
import com.talberel.ui.loading.LoadingLayout
import face.list.FacePersonAdapter
import face.list.SelectedPersonStore
import face.FaceUtils
import valrovex.PopupController
import valrovex.PopupFactory
import valrovex.PopupItem
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.activity_db_face_list.*

class DBFaceListActivity : BaseActivity(), LoadRefreshLayout.RefreshListener,
    BaseRecyclerAdapter.OnRecyclerItemClickListener,
    BaseRecyclerAdapter.OnRecyclerItemLongClickListener, KeyboardLayout.KeyboardLayoutListener,
    LoadingLayout.RetryListener {

    companion object {
        /**
         * The repository travels under the same extra key that initView reads back, so the two
         * strings must stay equal.
         */
        fun start(context: Context, info: FaceRepositoryInfo?) {
            val intent = Intent(context, DBFaceListActivity::class.java)
            intent.putExtra("intent_key_face_db_info", info)
            context.startActivity(intent)
        }
    }

    // Filled from the launching intent in initView; its id scopes every query, and a null id is
    // passed through unchanged.
    private var repositoryInfo: FaceRepositoryInfo? = null
    private var adapter: FacePersonAdapter? = null
    // Measured on the first animation and then reused, so reading the bar later while it is
    // collapsed to 0 cannot overwrite the full height.
    private var titleBarHeight: Int = 0
    // Time of the last touch on the search field in search mode; keyboard-hidden events within 500
    // ms of it are ignored.
    private var lastTouchTime: Long = 0

    private var selectMode = false //选择模式

    // Zero-based index of the last page loaded; the notNull delegate throws if it is read before
    // initView assigns it.
    private var pageNo by Delegates.notNull<Int>()

    private var titleMode = true

    // Holds the raw text from the last IME search action and is trimmed each time it is sent to a
    // query.
    private var searchKeyword: String = ""

    // The unfiltered list. It is replaced only by keyword-less loads, appended to by loadMore only
    // in title mode, and copied back into the adapter when search ends.
    private val persons = ArrayList<FacePersonInfo>()



    // The registered person is not used; the whole list is reloaded from page 0 with no keyword,
    // behind the full loading view.
    private fun reloadAfterRegister(info: FacePersonInfo) {
        loadPersons(false, "")
    }


    /**
     * 刷新布局
     * 1、人数大于0，显示内容布局
     * 2、 人数为0，显示无数据布局
     */
    private fun updateLoadingState() {
        // The !! throws if the adapter or its list is null, so this must run after initData has
        // created the adapter.
        if (adapter?.persons?.isEmpty()!!) {
            loading_layout.showEmpty()
        } else {
            loading_layout.showContent()
        }
    }

    /**
     * 删除人员，删除成功后，从内存和列表中删除
     */
    private fun deletePersons(toDelete: List<FacePersonInfo>) {
        baseUiProxy?.showProgressDialog()
        // The delete call runs in the AsyncBuilder task, and the listener below receives its
        // result or error.
        AsyncBuilder.task(object : AsyncBuilder.Task2<Boolean> {
            override fun call(): Boolean {
                return FacePersonManagerImpl.getInstance().deleteFacePersons("", adapter!!.getPersonIds(toDelete))
            }
        }).execute(this@DBFaceListActivity, 2, object : AsyncBuilder.ResultListener<Boolean> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                baseUiProxy?.dismissProgressDialog()
                baseUiProxy?.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
            }

            override fun onSuccess(success: Boolean) {
                // A false result only dismisses the dialog, with no toast, and leaves both lists
                // unchanged.
                if (success) {
                    // removeAll matches by FacePersonInfo equality, so the same objects or equal
                    // ones must be passed in.
                    persons.removeAll(toDelete)
                    // The adapter is rebuilt from what was displayed, less the deleted persons.
                    val shown = ArrayList<FacePersonInfo>(adapter!!.persons)
                    shown.removeAll(toDelete)
                    adapter?.clearAll()
                    adapter?.addPersons(shown)
                    updateLoadingState()
                }
                baseUiProxy?.dismissProgressDialog()
            }

        })
    }

    // Select mode hides the right and left title icons, shows a cancel text in their place, and
    // slides the bottom delete bar in; leaving it reverses each step.
    private fun setSelectMode(select: Boolean) {
        selectMode = select
        adapter!!.setCheckMode(select)
        ct_action_bar.setRightVisible(if (select) View.GONE else View.VISIBLE)
        ct_action_bar.setSubRightVisible(if (select) View.GONE else View.VISIBLE)
        ct_action_bar.setLeftVisible(if (select) View.GONE else View.VISIBLE)
        ct_action_bar.setLeftText(R.string.common_cancel)
        ct_action_bar.setLeftTextVisible(if (select) View.VISIBLE else View.GONE)
        rl_person_bottom_control.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                if (select) R.anim.anim_bottom_up_translate else R.anim.anim_bottom_down_translate
            )
        )
        rl_person_bottom_control.visibility = if (select) View.VISIBLE else View.GONE
        img_remove.isEnabled = adapter!!.checkedPersons.isNotEmpty()
        // Paging is off while selecting, so loads cannot change the rows under the user's checks.
        refresh_load_layout.setLoadMoreEnable(!select)
        refresh_load_layout.setRefreshEnable(!select)
    }

    private fun loadMore() {
        AsyncBuilder.task(object : AsyncBuilder.Task2<List<FacePersonInfo>> {
            override fun call(): List<FacePersonInfo> {
                // The pre-increment runs on the task thread before the request, so with pageNo at
                // 0 page 1 is asked for.
                return FacePersonManagerImpl.getInstance().queryRepositoryPersons(
                    repositoryInfo?.id,
                    searchKeyword.trim(),
                    ++pageNo,
                    20
                )
            }
        }).execute(this@DBFaceListActivity, 2, object : AsyncBuilder.ResultListener<List<FacePersonInfo>> {
            override fun onError(e: BusinessException) {
                // Rolls the page back so the next load-more asks for the same page again.
                pageNo--
                refresh_load_layout.finishLoadMore()
                e.printStackTrace()
                baseUiProxy?.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
            }

            override fun onSuccess(info: List<FacePersonInfo>) {
                refresh_load_layout.finishLoadMore()
                if (info.isEmpty()) {
                    baseUiProxy?.toast(R.string.common_no_more)
                    return
                }
                // If every returned person is already shown, the page is treated as a repeat and
                // dropped; an empty page was handled just above, because containsAll of an empty
                // list is true.
                if (adapter?.persons?.containsAll(info)!!) {
                    return
                }
                // Pages loaded during a search are only shown, so search results never enter the
                // unfiltered list.
                if (titleMode) {
                    persons.addAll(info)
                }
                adapter?.addPersons(info)
            }
        })
    }

    // Finds the person by personId in persons, copies the edited fields into that object, and
    // notifies the adapter row at the same index in persons. Only the first match is updated.
    private fun updatePerson(processInfo: FacePersonInfo) {
        for ((index, person) in persons.withIndex()) {
            if (TextUtils.equals(person.personId, processInfo.personId)) {
                person.orgCode = processInfo.orgCode
                person.orgName = processInfo.orgName
                person.appUsedFacePicture = processInfo.appUsedFacePicture
                person.personId = processInfo.personId
                person.remark = processInfo.remark
                person.birthday = processInfo.birthday
                person.nationalityId = processInfo.nationalityId
                person.gender = processInfo.gender
                person.firstName = processInfo.firstName
                adapter!!.notifyItemChanged(index)
                break
            }
        }

    }

    private fun animateTitleBar(show: Boolean) {
        if (titleBarHeight == 0) {
            titleBarHeight = ct_action_bar.height
        }
        // Animates the bar's height between 0 and the cached height. For example, hiding a 120 px
        // bar runs from 120 to 0 over 300 ms, setting layoutParams.height and requesting layout on
        // each frame.
        val animator = ValueAnimator.ofInt(if (show) 0 else titleBarHeight, if (show) titleBarHeight else 0)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 300
        animator.addUpdateListener {
            val params = ct_action_bar.layoutParams
            params.height = it.animatedValue as Int
            ct_action_bar.requestLayout()
        }
        animator.start()
    }

    //查询人员
    private fun loadPersons(refresh: Boolean, keyword: String) {
        // With refresh true the pull-to-refresh indicator is already showing, so the full loading
        // view is skipped and only finishRefresh is called at the end.
        if (!refresh) {
            loading_layout.showLoading()
        }
        // Reset before the query so a later loadMore continues from page 1.
        pageNo = 0
        adapter?.setKeyword(keyword)
        AsyncBuilder.task(object : AsyncBuilder.Task2<List<FacePersonInfo>> {
            override fun call(): List<FacePersonInfo> {
                return FacePersonManagerImpl.getInstance()
                    .queryRepositoryPersons(repositoryInfo?.id, keyword, pageNo, 20)
            }
        }).execute(this@DBFaceListActivity, 2, object : AsyncBuilder.ResultListener<List<FacePersonInfo>> {
            override fun onError(e: BusinessException) {
                e.printStackTrace()
                if (!refresh) {
                    loading_layout.showError()
                } else {
                    refresh_load_layout.finishRefresh()
                }
                baseUiProxy?.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
            }

            override fun onSuccess(info: List<FacePersonInfo>) {
                if (!refresh) {
                    loading_layout.showContent()
                } else {
                    refresh_load_layout.finishRefresh()
                }
                // Results replace the displayed rows; notifyDataSetChanged is called only on the
                // empty branch.
                adapter?.clearAll()
                if (info.isEmpty()) {
                    loading_layout.showEmpty()
                    adapter?.notifyDataSetChanged()
                } else {
                    loading_layout.showContent()
                    adapter?.addPersons(info)
                }
                // Only a keyword-less load replaces persons, so a search never overwrites the full
                // list.
                if (keyword.isEmpty()) {
                    persons.clear()
                    persons.addAll(info)
                }
            }
        })

    }

    private fun setRefreshEnabled(enabled: Boolean) {
        refresh_load_layout.setRefreshEnable(enabled)
        refresh_load_layout.setLoadMoreEnable(enabled)
    }

    // An argument of true returns to title mode: it restores persons to the adapter, hides the
    // keyboard and the cancel text, and expands the title bar. An argument of false enters search
    // mode and reverses that. The call returns early if already in the requested mode.
    private fun switchSearchMode(searchMode: Boolean) {
        if (titleMode == searchMode) {
            return
        }
        if (searchMode) {
            adapter?.clearAll()
            adapter?.addPersons(persons)
            KeyboardUtils.hideSoftInput(this@DBFaceListActivity)
        }
        // Both directions clear any empty or error view left by the last query.
        loading_layout.showContent()
        this@DBFaceListActivity.titleMode = searchMode
        tx_search_cancel.startAnimation(
            AnimationUtils.loadAnimation(
                this@DBFaceListActivity,
                if (searchMode) R.anim.anim_rotate_disapper else R.anim.anim_rotate_apper
            )
        )
        tx_search_cancel.visibility = if (searchMode) View.GONE else View.VISIBLE
        animateTitleBar(searchMode)
    }

    override fun onRetry() {
        loadPersons(false, searchKeyword.trim())
    }

    // Runs only after a touch in search mode registers it. A hide event more than 500 ms after
    // that touch turns paging back on and unregisters the listener, so it acts once per touch.
    override fun onKeyboardStateChanged(state: Boolean, height: Int) {
        if (!state) {
            if (System.currentTimeMillis() - lastTouchTime < 500) {
                return
            }
            setRefreshEnabled(true)
            keyboard.setKeyboardLayoutListener(null)
        }
    }

    // initListener attaches its click listeners through adapter?., so they are set only if the
    // adapter already exists.
    override fun initData() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_persons.layoutManager = layoutManager
        adapter = FacePersonAdapter(this)
        recycler_persons.adapter = adapter
        loadPersons(false, "")
    }

    override fun initListener() {
        refresh_load_layout.setRefreshLayoutListener(this)
        loading_layout.setOnLoadRetryListener(this@DBFaceListActivity)
        img_all.setOnClickListener {
            // Select-all toggles every row and then re-checks whether the delete button has
            // anything to act on.
            img_all.isSelected = !img_all.isSelected
            adapter!!.setAllChecked(img_all.isSelected)
            img_remove.isEnabled = adapter!!.checkedPersons.isNotEmpty()
        }
        img_remove.setOnClickListener {
            val dialog = RemoveConfirmDialog()
            // The checked persons are read when the user confirms, not when the dialog opens.
            dialog.callback = { confirm: Boolean ->
                if (confirm) {
                    deletePersons(adapter!!.checkedPersons)
                }
            }
            dialog.show(supportFragmentManager, null)
        }
        adapter?.setOnRecyclerItemClickListener(R.id.recycler_persons, this)
        adapter?.setOnRecyclerItemLongClickListener(R.id.recycler_persons, this)
        // Index 0 leaves select mode or closes the screen, index 1 opens FaceEditActivity with
        // request code 11 for onActivityResult, and index 3 enters select mode.
        ct_action_bar.setOnTitleClickListener { i ->
            if (i == 0) {
                if (selectMode) {
                    setSelectMode(false)
                } else {
                    finish()
                }
            } else if (i == 1) {
                val editIntent = Intent(this@DBFaceListActivity, FaceEditActivity::class.java)
                editIntent.putExtra("intent_key_face_db_info", repositoryInfo)
                editIntent.putExtra("intent_key_go_person_info_type", 1)
                this@DBFaceListActivity.startActivityForResult(editIntent, 11)
            } else if (i == 3) {
                setSelectMode(true)
            }
        }
        // Paging is turned off on any touch. The first touch in title mode enters search mode, and
        // later touches arm the keyboard listener. Returning false lets the field still handle the
        // touch.
        cet_search.setOnTouchListener { v, event ->
            setRefreshEnabled(false)
            if (titleMode) {
                switchSearchMode(false)
            } else {
                lastTouchTime = System.currentTimeMillis()
                keyboard.setKeyboardLayoutListener(this)
            }
            false
        }
        cet_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The untrimmed text is stored, and the query uses the trimmed form; the full
                // loading view is shown.
                searchKeyword = v?.text.toString()
                loadPersons(false, searchKeyword.trim())
                true
            } else false
        }
        // Cancelling restores the full list and sets pageNo to the last page it fills. For
        // example, 45 persons give (45+19)/20-1 = 2, so the next load-more requests page 3, and an
        // empty list gives -1 so paging starts at page 0.
        tx_search_cancel.setOnClickListener {
            cet_search.setText("")
            searchKeyword = ""
            adapter?.setKeyword(searchKeyword)
            switchSearchMode(true)
            setRefreshEnabled(true)
            keyboard.setKeyboardLayoutListener(null)
            // Paging goes on after the pages of 20 the restored full list holds.
            pageNo = (persons.size + 19) / 20 - 1
        }
    }

    // pageNo must be assigned here before any read of the notNull delegate.
    override fun initView() {
        pageNo = 0
        // The cast yields null when the extra is absent, and the title then shows null.
        repositoryInfo = intent?.getSerializableExtra("intent_key_face_db_info") as FaceRepositoryInfo?
        ct_action_bar.setTitle(repositoryInfo?.name)
        setRefreshEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The shared selected person is cleared on every result, whatever the request.
        SelectedPersonStore.setPerson(null)
        // The edited person is read from the FaceUtils singleton, not from the returned intent.
        // Key_Register true reloads the list, and otherwise the person is updated in place. The !!
        // on data throws if no intent came back.
        if (resultCode == RESULT_OK && requestCode == 11) {
            val instance = FaceUtils.getInstance()
            val newPerson = instance.personInfo
            val register = data!!.getBooleanExtra("Key_Register", false)
            if (newPerson != null) {
                if (register) {
                    reloadAfterRegister(newPerson)
                } else {
                    updatePerson(newPerson)
                }
            }

        }
    }

    override fun onLoadMore() {
        loadMore()
    }


    // In select mode a tap toggles that row's check; otherwise it opens the displayed person at
    // that position for editing.
    override fun onRecyclerItemClick(position: Int, type: Int) {
        if (selectMode) {
            adapter!!.toggleCheck(position)
            img_remove.isEnabled = adapter!!.checkedPersons.isNotEmpty()
        } else {
            FaceEditActivity.startEdit(this@DBFaceListActivity, adapter?.persons?.get(position), 2, false)
        }
    }

    override fun onRecyclerItemLongClick(position: Int, type: Int) {
        // findViewByPosition returns null for a row that is off screen, in which case no popup is
        // shown.
        val findViewByPosition = recycler_persons.layoutManager!!.findViewByPosition(position)
        if (findViewByPosition != null) {
            val items = ArrayList<PopupItem>()
            items.add(PopupItem(getString(R.string.intelligent_remove)))
            // A single remove item is anchored to the row's name view, and choosing it deletes
            // just that person.
            PopupFactory.createPopup(this, items,
                object : PopupFactory.OnItemClickListener<PopupItem> {
                    override fun onItemClick(index: Int, item: PopupItem, popup: PopupController) {
                        val toDelete = ArrayList<FacePersonInfo>()
                        // the position refers to the displayed list, which differs from persons while searching
                        toDelete.add(adapter!!.persons[position])
                        deletePersons(toDelete)
                        popup.dismiss()
                    }
                }).setOnDismissListener(null).anchorTo(findViewByPosition.findViewById(R.id.tx_person_name))
        }
    }


    // Pull-to-refresh reloads page 0 with the current keyword, so search results stay filtered.
    override fun onRefresh() {
        loadPersons(true, searchKeyword.trim())
    }

    override fun setContentView() {
        setContentView(R.layout.activity_db_face_list)
    }
}
