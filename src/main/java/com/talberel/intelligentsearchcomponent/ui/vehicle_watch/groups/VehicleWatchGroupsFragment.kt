/*
 * Shows vehicle watch groups in a paged pull-to-refresh list with empty and error views. initData
 * runs vehicleViewModel.loadColors on the IO dispatcher, and only after that does it start the
 * first auto-refresh. Refresh and load-more callbacks go to the group view model. The fragment
 * observes that model's groupsData, loadError and noMoreData to close the refresh or footer state
 * and to switch between the list, empty and error views. Tapping a row opens VehicleListFragment
 * for that group, and the MainScope coroutines are cancelled in onDestroy.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch.groups

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.dictionary.CarDictionaryViewModel
import com.android.business.entity.vehicles.VehicleWatchGroup
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles.VehicleListFragment
import com.talberel.intelligentsearchcomponent.ui.widget.RoundIndicator
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import kotlinx.android.synthetic.main.fragment_vehicle_watch_groups.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vehicle.watch.VehicleWatchViewModel

/**
 * @描述: 车布控组列表
 */
class VehicleWatchGroupsFragment : BaseValleNorFragment(), LoadRefreshLayout.RefreshListener,
    LoadingLayout.RetryListener, CoroutineScope by MainScope() {


    /**
     * Scoped to this fragment, so each fragment instance gets its own group paging state.
     */
    private val groupViewModel: VehicleWatchViewModel by lazyFast {
        ViewModelProvider(
            this,
            DefaultViewModelFactory
        )[VehicleWatchViewModel::class.java]
    }
    /**
     * Scoped to the activity, so the colour data loaded here is shared with other fragments of the
     * same activity.
     */
    private val vehicleViewModel by lazyFast {
        ViewModelProvider(
            requireActivity(),
            DefaultViewModelFactory
        )[CarDictionaryViewModel::class.java]
    }
    /**
     * Assigned in onViewCreated. The observers registered in initListener use this fragment as
     * lifecycle owner, so they receive emissions only once it is started, by which time this is
     * set.
     */
    private lateinit var groupAdapter: GroupAdapter

    override fun getLayoutId() = R.layout.fragment_vehicle_watch_groups

    override fun initData() {
        super.initData()
        // Runs on the main thread, suspending while loadColors runs on IO, so autoRefresh starts
        // only after loadColors returns.
        launch {
            withContext(Dispatchers.IO) {
                vehicleViewModel.loadColors()
            }
            refreshLayout.autoRefresh()
        }
    }

    override fun initListener() {
        super.initListener()
        // Only title index 0 acts, as back; other indices are ignored.
        title.setOnTitleClickListener { i-> if(i == 0) requireActivity().onBackPressed() }
        refreshLayout.setRefreshLayoutListener(this)
        emptyLayout.setOnLoadRetryListener(this)
        groupViewModel.groupsData.observe(this) {
            with(refreshLayout) {
                // Without a footer loading state this emission is a refresh result. Load more is
                // offered only when at least 20 groups came back, so 19 means no next page.
                if (!isFooterLoading) {
                    finishRefresh()
                    if (it.isEmpty()) {
                        updateListVisibility(false)
                    } else {
                        setLoadMoreEnable(it.size >= 20)
                        groupAdapter.setData(it)
                        updateListVisibility(true)
                    }
                } else {
                    // setData replaces the adapter contents, so the list shows exactly the emitted
                    // list and does not append to it.
                    groupAdapter.setData(it)
                    finishLoadMore()
                }
            }
        }
        groupViewModel.loadError.observe(this) {
            with(refreshLayout) {
                finishRefresh()
                finishLoadMore()
                // The second flag only controls the toast. The error view shows only when no
                // groups are displayed, so rows already loaded stay visible. It follows
                // updateListVisibility, whose hidden list shows the empty view, and is the
                // fragment's view, which lies outside refreshLayout.
                if (it.second) {
                    baseUiProxy.toast(R.string.error_tip_query_failed)
                }
                updateListVisibility(!groupAdapter.isEmpty)
                if (groupAdapter.isEmpty) {
                    this@VehicleWatchGroupsFragment.emptyLayout.showError()
                }
            }
        }
        // Load more stays disabled until a later refresh returns at least 20 groups and turns it
        // back on.
        groupViewModel.noMoreData.observe(this) {
            with(refreshLayout) {
                finishLoadMore()
                baseUiProxy.toast(R.string.common_no_more)
                setLoadMoreEnable(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row changes do not resize the RecyclerView itself.
        rvData.setHasFixedSize(true)
        // A row click opens VehicleListFragment with the group's id and name.
        groupAdapter = GroupAdapter(requireContext(), vehicleViewModel) { item ->
            startFragment(
                VehicleListFragment.newInstance(
                    item.groupId,
                    item.groupName
                )
            )
        }
        rvData.adapter = groupAdapter
    }

    /**
     * Hiding the list also empties the adapter, so groupAdapter.isEmpty is true afterwards.
     */
    private fun updateListVisibility(visible: Boolean) {
        rvData.isVisible = visible
        if (visible) {
            emptyLayout.showContent()
        } else {
            //防止出现缓存数据
            groupAdapter.setData(ArrayList())
            emptyLayout.showEmpty()
        }
    }

    override fun onRefresh() {
        groupViewModel.refresh()
    }

    override fun onLoadMore() {
        groupViewModel.loadMore()
    }

    /**
     * Clears the error view by showing the list and content view, then refreshes the same way
     * initData does.
     */
    override fun onLoadRetry() {
        updateListVisibility(true)
        refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, so a launch still waiting on loadColors never reaches
        // autoRefresh.
        cancel()
    }

    /**
     * Keeps its own list of groups, filled only through setData. isEmpty reads that list, not what
     * is on screen.
     */
    class GroupAdapter constructor(
        context: Context,
        private val viewModel: CarDictionaryViewModel,
        private val onItemClickListener: (VehicleWatchGroup) -> Unit
    ) : BaseRecyclerAdapter(context) {

        private val items = mutableListOf<VehicleWatchGroup>()
        val isEmpty: Boolean
            get() = items.isEmpty()

        override fun getItemCount() = items.size

        /**
         * Every holder comes from onCreateGeneralHolder, so the cast holds. The click listener is
         * set on every bind, so a recycled row reports the item it currently shows.
         */
        override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
            (holder as VehicleGroupViewHolder).let {
                val item = items[position]
                // Maps the group's colour value through the activity-scoped dictionary view model.
                it.indicator.color = viewModel.getColorHex(item.groupColor)
                it.tvName.text = item.groupName
                it.carCountView.text = item.vehicleCount
                it.channelCountView.text = item.channelCount
                it.watchChannelView.text = item.surveyChannelCount
                it.remarkView.text = item.remark

                it.itemView.setOnClickListener {
                    onItemClickListener(item)
                }
            }
        }

        /**
         * The parent supplies the layout params, but attachToRoot is false because the
         * RecyclerView attaches the row itself.
         */
        override fun onCreateGeneralHolder(
            group: ViewGroup?,
            viewType: Int
        ) = VehicleGroupViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_vehicle_watch_list,
                group,
                false
            )
        )

        /**
         * Copies the given list into items, so later changes to the caller's list do not touch the
         * adapter, then redraws every row.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<VehicleWatchGroup>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Each view is looked up once per holder, and !! throws right away if the row layout lacks one
     * of these ids.
     */
    class VehicleGroupViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {
        val indicator = view.findViewById<RoundIndicator>(R.id.indicator)!!
        val tvName = view.findViewById<TextView>(R.id.tv_plate_no)!!
        val carCountView = view.findViewById<TextView>(R.id.tv_cars)!!
        val channelCountView = view.findViewById<TextView>(R.id.tv_channels)!!
        val watchChannelView = view.findViewById<TextView>(R.id.tv_watch_channels)!!
        val remarkView = view.findViewById<TextView>(R.id.tv_remark)!!
    }

}
