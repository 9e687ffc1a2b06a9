/*
 * Shows the vehicles of one group in a paged, pull-to-refresh list, with an edit mode for removing
 * several vehicles at once, a filter drawer and links to the add and detail screens. Refresh and
 * load-more callbacks call VehicleListViewModel, and the observers set up in initListener push its
 * LiveData results into VehicleSearchAdapter and the refresh and empty layouts. groupId is read
 * from the arguments in onAttach, and every ViewModel load or removal call uses it. The lateinit
 * adapter is assigned in onViewCreated and is used by the observers and click handlers. When the
 * activity-scoped CarDictionaryViewModel emits on updates, the list reloads.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.vehicles.VehicleInfo
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.widget.RemoveConfirmDialog
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.tree.nav.TreeNav
import app.dictionary.CarDictionaryViewModel
import app.dictionary.VehicleSearchAdapter
import kotlinx.android.synthetic.main.fragment_vehicle_list.*
import valrovex.PopupController
import valrovex.PopupFactory
import valrovex.PopupItem
import app.vehicle.VehicleListViewModel

class VehicleListFragment : BaseValleNorFragment(), View.OnClickListener, LoadRefreshLayout.RefreshListener,
    LoadingLayout.RetryListener {
    companion object {
        /**
         * Stores the id under "group_id", which onAttach requires, and the name under
         * "group_name", which becomes the title and falls back to an empty string if it is
         * missing.
         */
        fun newInstance(groupId: String, groupName: String): VehicleListFragment {
            val bundle = Bundle()
            bundle.putString("group_id", groupId)
            bundle.putString("group_name", groupName)
            val fragment = VehicleListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so list state and paging belong to this screen alone.
     */
    private val vehicleViewModel: VehicleListViewModel by lazyFast {
        ViewModelProvider(
            this,
            DefaultViewModelFactory
        ).get(
            VehicleListViewModel::class.java
        )
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * updates signal.
     */
    private val sharedViewModel: CarDictionaryViewModel by lazyFast {
        ViewModelProvider(
            requireActivity(),
            DefaultViewModelFactory
        ).get(
            CarDictionaryViewModel::class.java
        )
    }
    private lateinit var vehicleAdapter: VehicleSearchAdapter
    private lateinit var groupId: String

    /**
     * Long-press handler for a row: it anchors a one-item popup to the pressed view, and choosing
     * that item removes only this vehicle, passing its index along. The outcome arrives through
     * resultLive, which also dismisses the progress dialog shown here.
     */
    private val itemActionCallback: (Int, VehicleInfo, View) -> Unit = { index, data, v ->
        val item = PopupItem(getString(R.string.intelligent_remove))
        PopupFactory.createPopup(requireContext(), listOf(item),
            object : PopupFactory.OnItemClickListener<PopupItem> {
                override fun onItemClick(position: Int, item: PopupItem, popup: PopupController) {
                    baseUiProxy.showProgressDialog()
                    vehicleViewModel.removeVehicles(groupId, listOf(data), index)
                    popup.dismiss()
                }
            }).setOffset(-100).anchorTo(v)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment was created without the arguments from newInstance or if
        // "group_id" is null.
        groupId = arguments!!.getString("group_id")!!
    }

    /**
     * Checks run in order and each one consumes the press: an open filter drawer closes first,
     * then edit mode is left. Only after that does the screen pop the tree navigation stored under
     * this key and defer to the base class.
     */
    override fun onBackPressed(): Boolean {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
            return true
        } else if (vehicleAdapter.isSelectionMode()) {
            exitEditMode()
            return true
        }
        TreeNav.obtain(
            TreeNav.getRootFragment(
                this
            ), "KEY_Intelligent_Search_Tree"
        ).pop()
        return super.onBackPressed()
    }

    override fun getLayoutId() = R.layout.fragment_vehicle_list

    override fun initData() {
        super.initData()
        refreshLayout.autoRefresh()
    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setRefreshLayoutListener(this)
        emptyLayout.setOnLoadRetryListener(this)
        ivBack.setOnClickListener(this)
        ivEdit.setOnClickListener(this)
        ivFilter.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvSelectAll.setOnClickListener(this)
        ivRemove.setOnClickListener(this)
        btAdd.setOnClickListener(this)
        vehicleViewModel.vehicleListLive
            .observe(this, Observer<List<VehicleInfo>> { datas: List<VehicleInfo> ->
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh()
                    if (datas.isEmpty()) {
                        //列表中没有数据，移除子项
                        setListVisible(false)
                    } else {
                        //更新分页条件
                        refreshLayout.setLoadMoreEnable(datas.size >= 20)
                        vehicleAdapter.setData(datas)
                        setListVisible(true)
                    }
                } else {
                    vehicleAdapter.setData(datas)
                    refreshLayout.finishLoadMore()
                }
            })

        vehicleViewModel.resultLive
            .observe(this, Observer<Pair<Boolean, Int?>> { result: Pair<Boolean, Int?> ->
                baseUiProxy.dismissProgressDialog()
                // On success the selection is cleared, the list reloads and edit mode ends. On
                // failure only a toast is shown, so edit mode and the selection stay in place for
                // another try.
                if (result.first) {
                    vehicleAdapter.clearSelected()
                    refreshLayout.autoRefresh()
                    exitEditMode()
                } else {
                    baseUiProxy.toast(R.string.intelligent_vehicle_remove_failed)
                }
            })
        vehicleViewModel.getLoadErrorLive()
            .observe(this, Observer<Pair<Throwable?, Boolean>> { error: Pair<Throwable?, Boolean> ->
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The second value decides whether the user sees a toast; the list handling below
                // runs either way.
                if (error.second) {
                    //提示
                    baseUiProxy.toast(R.string.error_tip_query_failed)
                }
                // Existing rows are kept on a load error; the error screen is used only when
                // nothing is loaded. It follows setListVisible, whose hidden list shows the empty
                // screen.
                //设置列表，背景
                setListVisible(!vehicleAdapter.isEmpty())
                if (vehicleAdapter.isEmpty()) {
                    //没有数据 显示错误 界面
                    emptyLayout.showError()
                }
            })
        vehicleViewModel.getNoMoreLive()
            .observe(this, Observer<Unit> {
                //没有更多了
                refreshLayout.finishLoadMore()
                baseUiProxy.toast(R.string.common_no_more)
                // Paging stays off until a later refresh returns a full page and turns it back on.
                refreshLayout.setLoadMoreEnable(false)
            })

        vehicleViewModel.filterActiveLive
            .observe(this, Observer<Boolean> { valid ->
                //选择器关闭
                ivFilter.isSelected = valid
                drawerLayout.closeDrawer(GravityCompat.END)
                refreshLayout.autoRefresh()
            })
        sharedViewModel.updates.observe(this, Observer {
            refreshLayout.autoRefresh()
        })
    }

    override fun onClick(v: View) {
        when (v) {
            ivBack -> {
                requireActivity().onBackPressed()
            }
            ivEdit -> {
                //编辑
                enterEditMode()

            }
            ivFilter -> {
                // The filter fragment is added only on the first tap, so later taps reopen the
                // same instance with its state.
                if (childFragmentManager.findFragmentById(R.id.layoutFilter) == null) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.layoutFilter,
                            FilterGroupVehicleFragment()
                        )
                        .commit()
                }

                drawerLayout.openDrawer(GravityCompat.END)
            }
            tvCancel -> {
                //取消编辑
                exitEditMode()
            }
            tvSelectAll -> {
                // The selection listener set in onViewCreated writes this flag too, so it stays in
                // step when items are picked one by one.
                tvSelectAll.isSelected = !tvSelectAll.isSelected
                vehicleAdapter.selectAll(tvSelectAll.isSelected)
            }
            ivRemove -> {
                val dialog = RemoveConfirmDialog()
                dialog.callback = { isRemove: Boolean ->
                    if (isRemove && vehicleAdapter.getSelectedItems() != null) {
                        baseUiProxy.showProgressDialog()
                        val items = vehicleAdapter.getSelectedItems()!!
                        //移除选中的车辆
                        vehicleViewModel.removeVehicles(
                            groupId,
                            items.toList()
                        )
                    }
                }
                dialog.show(childFragmentManager, null)
            }
            btAdd -> {
                //添加车辆
                startFragment(
                    AddVehicleFragment.newInstance(
                        groupId
                    )
                )
            }
        }
    }

    private fun exitEditMode() {
        //取消编辑
        tvSelectAll.isSelected = false
        setEditMode(false)
        vehicleAdapter.setSelectionMode(false)
    }

    private fun setListVisible(visible: Boolean) {
        //禁用编辑
        ivEdit.isEnabled = visible
        //recyclerView显示
        rvData.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            // Clearing the adapter makes isEmpty() true afterwards, which the load-error observer
            // relies on.
            vehicleAdapter.setData(emptyList())
            emptyLayout.showEmpty()
        } else {
            emptyLayout.showContent()
        }
    }

    private fun enterEditMode() {
        //禁用移除按钮
        ivRemove.isEnabled = false
        setEditMode(true)
        vehicleAdapter.setSelectionMode(true)
    }

    private fun setEditMode(editing: Boolean) {
        //禁用刷新
        refreshLayout.isEnabled = !editing
        //禁用编辑
        ivEdit.visibility = if (editing) View.GONE else View.VISIBLE
        //禁用筛选
        ivFilter.visibility = if (editing) View.GONE else View.VISIBLE
        ivBack.visibility = if (editing) View.GONE else View.VISIBLE
        //禁用添加
        btAdd.visibility = if (editing) View.GONE else View.VISIBLE
        //退出编辑
        tvCancel.visibility = if (editing) View.VISIBLE else View.GONE
        //编辑模式
        layoutBottom.visibility = if (editing) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvData.setHasFixedSize(true)
        // With no item animator, setData changes are drawn without row animations.
        rvData.setItemAnimator(null)
        vehicleAdapter = VehicleSearchAdapter(
            requireContext(),
            onItemLongClickListener = itemActionCallback,
            onItemClickListener = {
                startFragment(
                    VehicleDetailFragment.create(
                        it,
                        groupId
                    )
                )
            })
        vehicleAdapter.setOnSelectionChangedListener { selectionSize: Int, selectAll: Boolean ->
            tvSelectAll.isSelected = selectAll
            // Removal is allowed only while something is selected, e.g. 0 selected leaves the
            // button disabled.
            ivRemove.isEnabled = selectionSize != 0
        }
        rvData.setAdapter(vehicleAdapter)
        tvTitle.text = arguments?.getString("group_name") ?: ""
        // Deferred until after layout so view.width holds the measured width rather than 0.
        view.post {
            //筛选抽屉宽度与页面宽度一致
            val layout = layoutFilter.layoutParams
            layout.width = view.width
            layoutFilter.layoutParams = layout
        }
    }

    /**
     * Reloads the first page for this group.
     */
    override fun onRefresh() {
        //下拉刷新
        vehicleViewModel.loadGroupVehicles(groupId)
    }

    /**
     * Takes no group id, so it depends on the state kept in the ViewModel by the last
     * loadGroupVehicles call.
     */
    override fun onLoadMore() {
        //加载更多
        vehicleViewModel.loadVehicles()
    }

    override fun onLoadRetry() {
        // Shows the content layout before refreshing; if the reload comes back empty, the list
        // observer hides it again.
        setListVisible(true)
        //触发刷新
        refreshLayout.autoRefresh()
    }
}
