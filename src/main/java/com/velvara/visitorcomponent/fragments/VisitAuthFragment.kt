/*
 * Lets the user choose door channels, vto channels and entrance devices for a visitor's rights,
 * each on its own tree page in a ViewPager. getVisitorConfig loads a default configuration off the
 * main thread, turns its ids into entities, stores the ids in rightInfo and posts the entities to
 * the shared TreeViewModel under the three page keys. On confirm (title click or back),
 * saveSelectedChannels reads the checked items back from that model under the same keys, writes
 * their uuids into rightInfo and then notifies orgTreeInterface. onAttach sets treeMonitor, and
 * callers must assign rightInfo and orgTreeInterface before any of this runs.
 */
package com.velvara.visitorcomponent.fragments

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.callback.CompletionListener
import app.callback.ItemSelectionListener
import business.cache.TreeViewModel
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.CustomDevice
import com.android.business.entity.DataInfo
import com.android.business.entity.DeviceInfo
import com.android.business.entity.VisitorRightInfo
import com.velvara.visitorcomponent.R
import com.talberel.base.BaseFragment
import com.talberel.base.FragmentAdapter
import com.talberel.base.common.lazyFast
import com.talberel.ui.tree.nav.TreeNav
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.visitor_fragment_auth.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import visitorinfo.VisitorInfoStore
import visitor2.VisitorDataManager

class VisitAuthFragment : BaseFragment(), ViewPager.OnPageChangeListener, CoroutineScope {
    companion object{
        fun newInstance(): VisitAuthFragment{
            return VisitAuthFragment()
        }
    }


    /**
     * Each tree page is built on first use through TreeNav under a key; the same key names its
     * list in TreeViewModel and is passed to obtainExisting when searching.
     */
    private val doorFragment: BaseFragment by lazyFast {
        createTreeFragment("key_visitor_door")
    }

    private val vtoFragment: BaseFragment by lazyFast {
        createTreeFragment("key_visitor_vto")
    }
    private val entranceFragment: BaseFragment by lazyFast {
        createTreeFragment("key_visitor_entrance")
    }
    /**
     * These lists are only appended to, so each call of getVisitorConfig adds to whatever an
     * earlier call left in them.
     */
    val doorChannels = ArrayList<DataInfo>()
    val vtoChannels = ArrayList<DataInfo>()
    val entranceDevices = ArrayList<DataInfo>()

    private var currentPage = 0
    /**
     * Set by onPageSelected; saveSelectedChannels replaces the vto or entrance ids only once that
     * page has been shown and is enabled, otherwise rightInfo keeps its earlier values, such as
     * the defaults.
     */
    private var vtoVisited = false
    private var entranceVisited = false
    private lateinit var treeMonitor: TreeViewModel
    lateinit var orgTreeInterface: ItemSelectionListener
    var vtoEnabled = false
    var entranceEnabled = false
    lateinit var rightInfo: VisitorRightInfo

    /**
     * Handles failures not caught inside coroutines of this scope: it prints the trace and closes
     * any progress dialog.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            baseUiProxy.dismissProgressDialog()
        }
    /**
     * Parent of every coroutine launched here, so cancelling it in onDestroy stops pending config
     * loads.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler


    private fun createTreeFragment(key: String): BaseFragment = TreeNav
        .obtain(this, key)
        .take()


    /**
     * Saving comes first so the listener sees the updated rightInfo when it gets item 2.
     */
    private fun confirmSelection(){
        saveSelectedChannels()
        orgTreeInterface.onItemSelected(2)
    }

    private fun saveSelectedChannels(){
        // Every checked item is cast to DataInfo; any other type in these lists throws
        // ClassCastException.
        val doorChecked = treeMonitor.getList("key_visitor_door").map { it as DataInfo }
        val vtoChecked = treeMonitor.getList("key_visitor_vto").map { it as DataInfo }
        val entranceChecked = treeMonitor.getList("key_visitor_entrance").map { it as DataInfo }
        val doorIds = arrayListOf<String>()
        val vtoIds = arrayListOf<String>()
        val entranceIds = arrayListOf<String>()
        doorChecked.forEach {
            doorIds.add(it.uuid)
        }
        vtoChecked.forEach {
            vtoIds.add(it.uuid)
        }
        entranceChecked.forEach {
            entranceIds.add(it.uuid)
        }
        // Door ids are always written, so an empty selection clears them.
        rightInfo.acsChannelIds = doorIds
        if(vtoEnabled && vtoVisited){
            rightInfo.vtoChannelIds = vtoIds
        }
        if(entranceEnabled && entranceVisited){
            rightInfo.entranceDeviceCodes = entranceIds
        }
    }

    /**
     * The listener is called only when enableDefaultRight equals "1" and loading succeeds;
     * otherwise the exception is printed or the branch is skipped, and onCompleted never runs.
     */
    fun getVisitorConfig(visitorGetConfig: CompletionListener,treeMonitor: TreeViewModel) {
        launch {
            withContext(Dispatchers.Default){
                try {
                    val c = VisitorDataManager.getInstance().queryVisitorConfig()
                    VisitorInfoStore.saveVisitorInfo(c.visitorInfo)
                    if (TextUtils.equals(c.enableDefaultRight,"1")){
                        val mChannelIds = c.acsChannelIds
                        val mVtoChannelIds = c.vtoChannelIds
                        val mDeviceCodes = c.entranceDeviceCodes

                        // The loop runs backwards so removing index i leaves the unvisited lower
                        // indices in place: for ids [a, b, c] where b fails, i = 1 drops b to give
                        // [a, c], and i = 0 still reads a. Channels are added in reverse order.
                        for (i in mChannelIds.size - 1 downTo 0) {
                            try {
                                val value = ChannelModuleProxy.getInstance().getChannel(mChannelIds[i])
                                doorChannels.add(value)
                            } catch (e: java.lang.Exception) {
                                mChannelIds.remove(mChannelIds[i])
                            }
                        }

                        for (i in mVtoChannelIds.size - 1 downTo 0) {
                            try {
                                val value = ChannelModuleProxy.getInstance().getChannel(mVtoChannelIds[i])
                                vtoChannels.add(value)
                            } catch (e: java.lang.Exception) {
                                mVtoChannelIds.remove(mVtoChannelIds[i])
                            }
                        }
                        // Unlike the channels, an unresolved entrance code is kept: it becomes a
                        // CustomDevice whose snCode and uuid are the code, so every code shows up
                        // on the tree.
                        for (i in mDeviceCodes.size - 1 downTo 0) {
                            val deviceInfo: DeviceInfo = try {
                                val value =
                                    DeviceModuleProxy.getInstance().getDevice(mDeviceCodes[i])
                                value
                            } catch (e: java.lang.Exception) {
                                val value = CustomDevice()
                                value.snCode = (mDeviceCodes[i])
                                value.uuid = mDeviceCodes[i]
                                value
                            }
                            entranceDevices.add(deviceInfo)
                        }

                        // These writes happen on the Default dispatcher, and the channel lists
                        // here hold only ids that resolved.
                        rightInfo.acsChannelIds = mChannelIds
                        rightInfo.vtoChannelIds = mVtoChannelIds
                        rightInfo.entranceDeviceCodes = mDeviceCodes
                        // Posting and the callback run on Main, after rightInfo already holds the
                        // ids.
                        withContext(Dispatchers.Main){
                            treeMonitor.postListByKey("key_visitor_door", doorChannels)
                            treeMonitor.postListByKey("key_visitor_vto", vtoChannels)
                            treeMonitor.postListByKey("key_visitor_entrance", entranceDevices)
                            visitorGetConfig.onCompleted()
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initData() {
        // Page order door, vto, entrance matches the indices that onPageSelected and the search
        // listener test.
        viewPager.adapter = FragmentAdapter(
            childFragmentManager,
            arrayListOf(doorFragment, vtoFragment, entranceFragment),
            arrayListOf(
                getString(R.string.access_name),
                getString(R.string.video_talk_title),
                getString(R.string.visitor_entrance_exit)
            )
        )
        viewPager.addOnPageChangeListener(this)
        // A limit of 3 keeps all three tree pages alive while the user switches between them.
        viewPager.setOffscreenPageLimit(3)
        // Called by hand because the listener does not fire for the first page; it sets
        // currentPage and hides the empty-page text.
        onPageSelected(0)
        tabLayout.setViewPager(viewPager)
    }

    override fun initListener() {
        title_visit_auth.setOnTitleClickListener {
            confirmSelection()
        }
        // Search runs only on the current page, and only when that page is enabled; a disabled
        // page ignores the click.
        tx_visitor_search_auth.setSearchClickListener {
            when {
                currentPage == 0 -> {
                    TreeNav.obtainExisting(this,"key_visitor_door").startSearch()
                }
                currentPage == 1 && vtoEnabled -> {//vto
                    TreeNav.obtainExisting(this,"key_visitor_vto").startSearch()
                }
                currentPage == 2 && entranceEnabled ->{
                    TreeNav.obtainExisting(this,"key_visitor_entrance").startSearch()
                }
            }
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.visitor_fragment_auth, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        treeMonitor = TreeViewModel.of(requireActivity())
    }

    /**
     * Back is consumed only while the fragment is visible, and in that case the selection is saved
     * first.
     */
    override fun onBackPressed(): Boolean {
        if(isVisible) {
            confirmSelection()
        }
        return isVisible
    }
    override fun onDestroy() {
        super.onDestroy()
        // coroutineContext always contains job, so this cancels it together with every child.
        if (coroutineContext[Job]!=null){
            cancel()
        }
    }
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        when(position) {
            0 -> {
                tx_visitor_search_auth.isEnabled = true
                tv_null_page.visibility = View.GONE
            }
            1 ->  {
                vtoVisited = true
                tx_visitor_search_auth.isEnabled = true
                if(vtoEnabled){
                    tv_null_page.visibility = View.GONE
                }else{
                    tv_null_page.visibility = View.VISIBLE
                    tv_null_page.text = getString(R.string.visitor_set_addr_first)
                }

            }
            // Search stays disabled on this page; when entrance is off, the text left over from an
            // earlier page is shown unchanged.
            2 ->{
                entranceVisited = true
                tx_visitor_search_auth.isEnabled = false
                if(entranceEnabled){
                    tv_null_page.visibility = View.GONE
                }else{
                    tv_null_page.visibility = View.VISIBLE
                }

            }
        }
    }

}
