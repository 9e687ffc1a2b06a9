/*
 * Shows the results of a face search as a paged list of snap faces. The first page comes from the
 * shared FaceUtils lists and the image data set through setImageData, while the query comes from
 * the launching intent. initView copies the query into a separate filter copy and fills the list.
 * Then it either shows a picture header (type 4) or sets up a filter drawer whose fragment sends
 * its choices back through onMessageCallback. Load-more and filter events fetch further pages in
 * the background and append them. The shared lists and image data are saved to the instance state
 * bundle and restored before super.onCreate, then cleared in onDestroy.
 */
package com.talberel.intelligentsearchcomponent.ui.face.check.result

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.business.common.ErrorCodeParser
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.bumptech.glide.Glide
import com.talberel.base.BaseActivity
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.check.db.FaceSearchFilterFrg
import com.talberel.intelligentsearchcomponent.ui.face.check.detail.FaceDetailActivity
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.CornerImageView
import com.talberel.ui.widget.HackyDrawerLayout
import com.google.android.material.appbar.AppBarLayout

import org.greenrobot.eventbus.Subscribe

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode

import filter.FaceSearchFilterParams
import face.FaceUtils
import app.face.FacePersonManagerImpl
import app.face.adapter.FaceInfoListAdapter
import app.permission.util.StatusBarUtil
import app.permission.util.TimeFormatter
import asyncbuilder.AsyncBuilder
import ui.decoration.SpacingDecoration

class FaceSearchResultActivity : BaseActivity(), LoadRefreshLayout.RefreshListener {
    /**
     * Read from the intent in initView, falling back to 1; the code checks for the values 1, 2, 4
     * and 8.
     */
    private var dbType: Int? = 1
    private lateinit var adapter: FaceInfoListAdapter
    /**
     * The query the activity was launched with; the header text, detail launches and picture
     * searches read it.
     */
    private var recordSearchInfo: RecordSearchInfo? = null
    /**
     * A separate object copied from recordSearchInfo, so filter events change only this copy;
     * feature searches build their query from it.
     */
    private var filterSearchInfo: RecordSearchInfo? = null
    /**
     * Raised before each load-more request and lowered again on failure, so a retry asks for the
     * same page: page 1 becomes 2 and a failed request puts it back to 1.
     */
    private var currentPage = 1
    private var filterFragment: Fragment? = null

    override fun setContentView() {
        setContentView(R.layout.activity_face_search_result)
    }

    override fun initStatusBar() {
        StatusBarUtil.setTranslucentStatusBar(this, false)
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Always overwrites the field default, and a missing extra also gives 1.
        dbType = intent?.getIntExtra("face_check_db_type", 1)
        recordSearchInfo = intent?.getParcelableExtra("record_search_info")
        // The image data comes from the companion field, not from the intent, and is attached to
        // the parcelled query here.
        recordSearchInfo?.imageData = sharedImageData

        // Throws if the intent carries no record_search_info. Fields such as imageData,
        // localPicPath and similarity are not copied, so the filter copy never carries the
        // picture.
        filterSearchInfo = RecordSearchInfo().apply {
            endTime = recordSearchInfo!!.endTime
            gender = recordSearchInfo!!.gender
            page = recordSearchInfo!!.page
            pageSize = recordSearchInfo!!.pageSize
            emotion = recordSearchInfo!!.emotion
            glasses = recordSearchInfo!!.glasses
            mask = recordSearchInfo!!.mask
            beard = recordSearchInfo!!.beard
            endAge = recordSearchInfo!!.endAge
            beginTime = recordSearchInfo!!.beginTime
            beginAge = recordSearchInfo!!.beginAge
            ageRange = recordSearchInfo!!.ageRange
            channelIds = recordSearchInfo!!.channelIds
            deviceIds = recordSearchInfo!!.deviceIds
        }
        // Resets the static so a later launch gets no image data unless setImageData is called
        // again; a recreated activity gets it back through onCreate instead.
        sharedImageData = ""
        // Must run before the adapter is used below, because adapter is lateinit and throws if
        // read before initPageViews assigns it.
        initPageViews()

        findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility = View.GONE
        // Opens the detail screen with the tapped item, this db type and the query's local picture
        // path.
        adapter.setListener(object : FaceInfoListAdapter.ItemClickListener {
            override fun onItemClick(item: SnapFaceInfo) {
                val intent = Intent(this@FaceSearchResultActivity, FaceDetailActivity::class.java)
                intent.putExtra("intent_key_face_info", item)
                intent.putExtra("face_check_db_type", dbType!!)
                intent.putExtra("pic_url_key", recordSearchInfo?.localPicPath)
                startActivity(intent)
            }
        })
        // Type 4 shows a header that summarises the picture query; every other type hides it and
        // offers the filter drawer instead.
        when (dbType) {
            4 -> {
                findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility = View.VISIBLE
                if (recordSearchInfo?.localPicPath.isNullOrEmpty().not()) {
                    Glide.with(this)
                        .load(recordSearchInfo?.localPicPath)
                        .into(findViewById<CornerImageView>(R.id.iv_src_pic_show))
                }
                // Requires channelIds to be non-null for type 4, since the !! throws otherwise;
                // only the first channel's name is shown.
                if (recordSearchInfo?.channelIds?.isNotEmpty()!!) {
                    findViewById<TextView>(R.id.tv_item_one).text = ChannelModuleProxy.getInstance().getChannel(recordSearchInfo?.channelIds?.get(0)).name
                }
                // The times are strings holding seconds, so they are multiplied by 1000 to get the
                // milliseconds TimeFormatter takes; "60" becomes 60000.
                if (recordSearchInfo?.beginTime.isNullOrEmpty().not() && recordSearchInfo?.endTime.isNullOrEmpty().not()) {
                    findViewById<TextView>(R.id.tv_item_two).text =
                        TimeFormatter.format(recordSearchInfo?.beginTime!!.toLong() * 1000) + "-" +
                            TimeFormatter.format(recordSearchInfo?.endTime!!.toLong() * 1000)
                }
                if (recordSearchInfo?.similarity.isNullOrEmpty().not()) {
                    // A similarity of "85" shows as "85%" followed by the common_similarity
                    // string.
                    findViewById<TextView>(R.id.tv_express_item3).text = recordSearchInfo?.similarity + "%" + getString(R.string.common_similarity)
                }
                // The first page is not fetched here; it is whatever was put into FaceUtils before
                // launch, or restored in onCreate.
                adapter.addItems(FaceUtils.getInstance().tempSnapFaces)
            }
            else -> {
                findViewById<LinearLayout>(R.id.layoutContainer).background = null

                findViewById<CommonTitle>(R.id.ct_action_bar).setRightIcon(R.drawable.ic_selector_filter)
                // After recreation the fragment manager already holds the fragment under this tag,
                // so it is reused instead of creating a second one.
                filterFragment = supportFragmentManager.findFragmentByTag(FaceSearchFilterFrg::class.java.canonicalName)
                if (filterFragment == null)
                    filterFragment = FaceSearchFilterFrg()
                filterFragment!!.arguments = Bundle().apply {
                    putParcelable("record_search_info", recordSearchInfo)
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container_left_menu, filterFragment!!, FaceSearchFilterFrg::class.java.canonicalName)
                    .commit()
                findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).closeDrawer(Gravity.END)
                findViewById<AppBarLayout>(R.id.layout_header_appbar).visibility = View.GONE
                adapter.addItems(FaceUtils.getInstance().tempSnapFaces)
            }
        }

        // Load-more stays on only when the first batch holds at least 20 items; with fewer, no
        // more pages are expected. An empty list leaves it as initPageViews set it, which is on.
        if (FaceUtils.getInstance().tempSnapFaces.isNotEmpty()) {
            findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).setLoadMoreEnable(FaceUtils.getInstance().tempSnapFaces.size >= "20".toInt())
        }
        // Shows the list view even when the first batch is empty.
        findViewById<LoadingLayout>(R.id.loading_layout).showContent()
    }

    private fun initPageViews() {
        // Index 0 closes the screen and index 1, the filter icon set in initView, opens the
        // drawer.
        findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(index: Int) {
                if (index == 0) {
                    finish()
                } else if (index == 1) {
                    findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).openDrawer(Gravity.END)
                }
            }
        })
        // Pull-to-refresh is turned off, which is why onRefresh does nothing; load-more events go
        // to onLoadMore.
        findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).apply {
            setRefreshEnable(false)
            setLoadMoreEnable(true)
            setRefreshLayoutListener(this@FaceSearchResultActivity)
        }
        adapter = FaceInfoListAdapter(this@FaceSearchResultActivity, dbType!!)
        findViewById<RecyclerView>(R.id.rlv_face_search_result).apply {
            layoutManager = LinearLayoutManager(this@FaceSearchResultActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(SpacingDecoration())
            // The qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@FaceSearchResultActivity.adapter
        }
    }

    override fun initListener() {
    }

    override fun isUseBrocast() = true

    /**
     * The event arrives on the main thread. Only age, gender, mask, beard and glasses change, and
     * the time range and channels keep their values from the launch query. The list is cleared and
     * paging restarts at 1 with the full-screen spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageCallback(messageEvent: MessageEvent) {
        messageEvent.getObjectValue("search_face_filter_params")?.let {
            val filter = it as FaceSearchFilterParams
            findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).closeDrawer(Gravity.END)
            filterSearchInfo?.beginAge = filter.beginAge
            filterSearchInfo?.endAge = filter.endAge
            filterSearchInfo?.gender = filter.gender
            filterSearchInfo?.mask = filter.mask
            filterSearchInfo?.beard = filter.beard
            filterSearchInfo?.glasses = filter.glasses
            adapter.clearItems()
            currentPage = 1
            // Type 1 searches by picture; any other type, null included, searches by feature.
            if (dbType == null || dbType != 1)
                loadSnapFacesByFeature(currentPage, true)
            else
                loadSnapFacesByPicture(currentPage, true)
        }
    }

    override fun onRefresh() {
    }

    /**
     * Only types 4 and 8 fetch more pages; for any other type this does nothing.
     */
    override fun onLoadMore() {
        when (dbType) {
            4 -> {
                currentPage++
                loadSnapFacesByPicture(currentPage, false)
            }
            8 -> {
                currentPage++
                loadSnapFacesByFeature(currentPage, false)
            }
        }
    }

    /**
     * Builds a new query each time from filterSearchInfo. If filterSearchInfo is null the copy is
     * skipped and the query keeps its defaults.
     */
    private fun loadSnapFacesByFeature(page: Int, showLoading: Boolean) {
        if (showLoading) {
            findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        }

        AsyncBuilder.fromTask(object : AsyncBuilder.Task2<List<SnapFaceInfo>> {
            override fun call(): List<SnapFaceInfo> {
                val recordSearchInfo = RecordSearchInfo().apply {
                    filterSearchInfo?.run {
                        this@apply.beginAge = beginAge
                        this@apply.endAge = endAge
                        this@apply.channelIds = channelIds
                        this@apply.gender = gender
                        this@apply.glasses = glasses
                        this@apply.beard = beard
                        this@apply.mask = mask
                        // This page is the method parameter, because a parameter shadows the
                        // receiver's page property; pageSize and the other values come from
                        // filterSearchInfo.
                        this@apply.page = page.toString()
                        this@apply.pageSize = pageSize
                        this@apply.optional = optional
                        this@apply.beginTime = beginTime
                        this@apply.endTime = endTime
                        // Pins later pages to the beginTime of the first item already in the list.
                        // Right after a filter event the list is empty, so page 1 is sent without
                        // it.
                        if (adapter.snapFaceInfos.isNullOrEmpty().not())
                            this@apply.pageByTime = adapter.snapFaceInfos.first().beginTime
                    }
                }
                return FacePersonManagerImpl.getInstance().querySnapFacePersonsByFeature(recordSearchInfo)
            }
        }).execute(this, 2, object : AsyncBuilder.ResultListener<List<SnapFaceInfo>> {
            // A first load swaps the spinner for the error view, while a load-more only stops its
            // indicator. Both show the decoded error and step the page back.
            override fun onError(error: BusinessException) {
                error.printStackTrace()
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showError()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                baseUiProxy?.toast(ErrorCodeParser.getErrorDesc(error.errorCode))
                currentPage--
            }

            // An empty first page shows the empty view; an empty later page just adds nothing.
            override fun onSuccess(result: List<SnapFaceInfo>) {
                if (!showLoading) {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                adapter.addItems(result)
                if (page == 1 && result.isEmpty())
                    findViewById<LoadingLayout>(R.id.loading_layout).showEmpty()
                else
                    findViewById<LoadingLayout>(R.id.loading_layout).showContent()
            }
        })
    }

    /**
     * Writes the page straight into the launch query and sends that whole object, image data
     * included.
     */
    private fun loadSnapFacesByPicture(page: Int, showLoading: Boolean) {
        if (showLoading) {
            findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        }

        AsyncBuilder.fromTask(object : AsyncBuilder.Task2<List<SnapFaceInfo>> {
            override fun call(): List<SnapFaceInfo> {
                recordSearchInfo?.page = page.toString()
                return FacePersonManagerImpl.getInstance().querySnapFacePersonsByPicture(recordSearchInfo)
            }
        }).execute(this, 2, object : AsyncBuilder.ResultListener<List<SnapFaceInfo>> {
            override fun onError(error: BusinessException) {
                error.printStackTrace()
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showError()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                baseUiProxy?.toast(ErrorCodeParser.getErrorDesc(error.errorCode))
                currentPage--
            }

            // Unlike the feature search, an empty first page still shows the content view, not the
            // empty one.
            override fun onSuccess(result: List<SnapFaceInfo>) {
                if (showLoading) {
                    findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                } else {
                    findViewById<LoadRefreshLayout>(R.id.refresh_load_layout).finishLoadMore()
                }
                adapter.addItems(result)
            }
        })
    }

    /**
     * Back closes an open filter drawer first and leaves the screen only when the drawer is shut.
     */
    override fun onBackPressed() {
        if (findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).isDrawerOpen(Gravity.END)) {
            findViewById<HackyDrawerLayout>(R.id.main_drawer_layout).closeDrawer(Gravity.END)
        } else
            super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Needed because initView cleared the static copy, and the static would also be lost if
        // the process is killed; onCreate puts it back before initView reads it.
        outState.putString("shared_image_data", recordSearchInfo?.imageData)
        // && binds tighter than ||, so this reads dbType == null || (dbType != 1 && dbType != 2).
        // Types 1 and 2 save the face-person list as well, every type saves the snap-face list.
        if (dbType == null || dbType != 1 && dbType != 2) {
            outState.putSerializable("db_snap_data", FaceUtils.getInstance().tempSnapFaces as ArrayList<SnapFaceInfo>)
        } else {
            outState.putSerializable("db_face_data", FaceUtils.getInstance().tempFacePersons as ArrayList<FacePersonInfo>)
            outState.putSerializable("db_snap_data", FaceUtils.getInstance().tempSnapFaces as ArrayList<SnapFaceInfo>)
        }
    }

    /**
     * On recreation such as rotation, onSaveInstanceState runs before onDestroy nulls the shared
     * lists. This method then restores them and the image data before super.onCreate, so the
     * restored state is already set when it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            getString("shared_image_data")?.let { sharedImageData = it }
            // db_face_data is present only when the saved type was 1 or 2.
            var serializable: Serializable? = getSerializable("db_face_data")
            if (serializable != null)
                FaceUtils.getInstance().tempFacePersons = serializable as ArrayList<FacePersonInfo>
            serializable = getSerializable("db_snap_data")
            if (serializable != null)
                FaceUtils.getInstance().tempSnapFaces = serializable as ArrayList<SnapFaceInfo>
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Drops the shared lists so the FaceUtils singleton does not keep them after the screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        FaceUtils.getInstance().tempFacePersons = null
        FaceUtils.getInstance().tempSnapFaces = null
    }

    companion object {
        /**
         * Static handoff set through setImageData before the activity starts; initView attaches it
         * to the query and then resets it.
         */
        private var sharedImageData = ""

        fun setImageData(data: String) {
            sharedImageData = data
        }
    }
}
