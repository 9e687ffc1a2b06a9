/*
 * A bottom-sheet dialog that shows each module group from MainPageComponentManager as its own icon
 * tab, backed by one ModuleFragment page in a ViewPager. onCreate must read the show-guide flag
 * and the initially checked keys from the arguments that newInstance stores, because onCreateView
 * builds the pages from them. Check changes made on the pages are only recorded in checkedModules;
 * they reach the outer callback when the confirm button is pressed, and the dialog then dismisses.
 * When the guide flag is set, an overlay highlights the tab strip once the view has been laid out,
 * and the manager's markGuideShown is then called.
 */
package com.talberel.mainpagemodule.mainpage

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talberel.base.BaseBottomDialogFragment
import com.talberel.base.BaseFragment
import com.talberel.base.FragmentAdapter
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.widget.GroupingItemLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import app.permission.util.DensityUtils
import guide.GuideManager
import guideview.GuideViewBuilder
import guideview.Highlight
import component.MainPageComponentManager
import viewutils.ViewLocationUtils

class ModuleItemDialog : BaseBottomDialogFragment() {
    private var mDialog: Dialog? = null

    private var showGuide: Boolean = false

    private lateinit var mGroupingItems: List<GroupingItemLayout.ModuleGroup>

    /**
     * Holds pending changes keyed by module key. Toggling a key again overwrites its earlier
     * value. It stays empty until the user toggles something, and it is only delivered on confirm.
     */
    private val checkedModules = mutableMapOf<String, Boolean>()
    /**
     * Outer receiver of the confirmed changes. If it was never set, confirm just dismisses.
     */
    private var modifyCallback: GroupingItemLayout.OnGroupingItemModifyCallback? = null

    /**
     * Assigned in onCreate. Reading it before onCreate throws, since it is lateinit.
     */
    private lateinit var checkedModuleKeys: ArrayList<String>

    fun setOnGroupingItemModifyCallback(callback: GroupingItemLayout.OnGroupingItemModifyCallback) {
        modifyCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match those written in newInstance. requireArguments throws if the dialog was
        // created without an arguments bundle.
        showGuide = requireArguments().getBoolean("key_show_guide")
        checkedModuleKeys = requireArguments().getStringArrayList("key_check_module_keys") ?: arrayListOf()
        // Fetched once per onCreate. This list fixes the number and order of the pages and tabs.
        mGroupingItems = MainPageComponentManager.getInstance().getGroupingItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.dialog_main_module_item_edit, container, false)

        val mDataList: MutableList<Fragment> = mutableListOf()
        val moduleNames: MutableList<String> = mutableListOf()

        // Adds one page and one title per group, in the same order, so tab index i corresponds to
        // mGroupingItems[i], which the icon loop below relies on.
        mGroupingItems.forEach { groupingItem ->
            val moduleFragment = ModuleFragment().apply {
                this.groupingItem = groupingItem
                // The page callback only records into checkedModules. Forwarding to the outer
                // callback is deferred until confirm, so dismissing without confirming drops the
                // changes.
                this.modifyCallback = object : GroupingItemLayout.OnGroupingItemModifyCallback {
                    override fun onItemChecked(moduleKey: String, isChecked: Boolean) {
                        checkedModules[moduleKey] = isChecked
                    }
                }
                // All pages share this same list instance.
                checkedModuleKeys = this@ModuleItemDialog.checkedModuleKeys
            }
            mDataList.add(moduleFragment)
            moduleNames.add(groupingItem.title)
        }

        rootView.findViewById<View>(R.id.bt_confirm).setOnClickListener {
            modifyCallback?.apply {
                // Replays the changes in map insertion order (mutableMapOf keeps it). For example,
                // toggling A on, then B on, then A off sends A=false and then B=true.
                if (checkedModules.isNotEmpty()) {
                    checkedModules.forEach {
                        onItemChecked(it.key, it.value)
                    }
                }
            }
            // Dismisses whether or not a callback was set.
            dismiss()
        }

        val tabLayout = rootView.findViewById<TabLayout>(R.id.tab)
        val viewPager = rootView.findViewById<ViewPager>(R.id.pager)

        viewPager.adapter = FragmentAdapter(childFragmentManager, mDataList, moduleNames)
        tabLayout.setSelectedTabIndicator(null) //设置没有下划线
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom icon views must be
        // assigned after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager)

        // getTabAt returns null for an index with no tab, in which case that group simply gets no
        // icon.
        mGroupingItems.forEachIndexed { index, i ->
            tabLayout.getTabAt(index)?.customView = createTabIconView(i)
        }

        viewPager.currentItem = 0

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (showGuide) {
            // Posting defers the overlay until after layout, so the tab strip has a measured
            // position for the highlight and the arrow margins.
            view.post(Runnable {
                showGuideOverlay()
                MainPageComponentManager.markGuideShown(requireContext(), false)
            })
        }
    }

    /**
     * Builds a wrap-content icon view with 12 dp padding on every side and the shared item
     * background.
     */
    private fun createTabIconView(groupingItem: GroupingItemLayout.ModuleGroup): ImageView {
        val tabIcon = ImageView(requireContext())
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tabIcon.layoutParams = layoutParams
        val padding = DensityUtils.dpToPx(12)
        tabIcon.setPadding(padding, padding, padding, padding)
        tabIcon.setImageResource(groupingItem.iconRes)
        tabIcon.setBackgroundResource(R.drawable.hd_bg_item)
        return tabIcon
    }

    private fun showGuideOverlay() {
        // Fades the guide in over 300 ms.
        val aIn = AlphaAnimation(0f, 1f).apply { duration = 300 }
        // Anchored to the dialog's root view, the overlay highlights the tab strip with a
        // rectangle, and the user can cancel it.
        GuideManager.with(this)
            .id("guide1")
            .anchor(requireView())
            .cancelable(true)
            .add(GuideViewBuilder.create().target(requireView().findViewById(R.id.tab), Highlight.Shape.RECTANGLE)
                    .customView(createGuideView(requireView().findViewById(R.id.tab)))
                    .inAnimation(aIn)
            )
            .show()
    }

    private fun createGuideView(anchorView: View): View {
        val context = requireContext()
        val inflater = LayoutInflater.from(context)
        val guideView = inflater.inflate(R.layout.view_guide_simple, null, false)
        val iv = guideView.findViewById<ImageView>(R.id.iv_guide_mask)
        // The anchor's rectangle is computed against the dialog's root view, which is the same
        // view the overlay is anchored to.
        val rect = ViewLocationUtils.relativeRect(requireView(), anchorView)
        val x = rect.left
        val y = rect.bottom
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_down_left_arrow)
        val layoutParams = iv.layoutParams as RelativeLayout.LayoutParams
        // The bitmap is decoded only for its width. For example, a tab rect with left 0 and bottom
        // 120 and a 60 px wide arrow give margins of left 30, top 150 and right 90.
        layoutParams.setMargins(x + 30, y + 30, x + 30 + bitmap.width, 0)
        iv.layoutParams = layoutParams
        return guideView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        mDialog = dialog
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCanceledOnTouchOutside(true)
        // The cast relies on the base class creating a BottomSheetDialog. STATE_EXPANDED opens the
        // sheet fully instead of at its peek height.
        val behavior = (mDialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val peekHeight = behavior.peekHeight
        return mDialog as Dialog
    }

    /**
     * A page that shows a single group. The dialog sets its three properties before the page is
     * added, and onViewCreated reads them.
     */
    class ModuleFragment : BaseFragment() {
        var groupingItem: GroupingItemLayout.ModuleGroup? = null
        var modifyCallback: GroupingItemLayout.OnGroupingItemModifyCallback? = null
        var checkedModuleKeys: List<String> = emptyList()

        override fun initView(inflater: LayoutInflater, container: ViewGroup): View {
            return GroupingItemLayout(requireContext())
        }

        override fun initData() {
        }

        override fun initListener() {
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // With no group set, the page stays unbound and empty.
            groupingItem?.let { groupingItem ->
                val groupingItemLayout = view as GroupingItemLayout
                // The single group is wrapped in a one-element list and bound together with the
                // shared checked keys.
                groupingItemLayout.bindGroups(listOf(groupingItem), checkedModuleKeys)
                groupingItemLayout.setOnGroupingItemModifyCallback(modifyCallback)
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the dialog with the flag and keys stored in its arguments, under the keys that
         * onCreate reads.
         */
        @JvmStatic
        fun newInstance(showGuide: Boolean, checkedModuleKeys: ArrayList<String>): ModuleItemDialog {
            val args = Bundle().apply {
                putBoolean("key_show_guide", showGuide)
                putStringArrayList("key_check_module_keys", checkedModuleKeys)
            }
            return ModuleItemDialog().apply { arguments = args }
        }
    }
}
