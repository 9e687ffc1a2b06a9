/*
 * Shows an address tree for picking a visitor's destination. It uses the room-tree key when the
 * platform reports overV811Platform() and the plain address key otherwise. onCreate fixes the key,
 * initView attaches the tree under that key, and the search click reopens that same tree, so the
 * key must be set before the view is built. Title clicks and back presses report index 1 to
 * orgTreeInterface, which the parent must assign first.
 */
package com.velvara.visitorcomponent.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.callback.ItemSelectionListener
import com.android.business.adapter.DataAdapterImpl
import com.velvara.visitorcomponent.R
import com.talberel.base.BaseFragment
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.tree.nav.TreeNav
import com.talberel.ui.widget.CommonSearchView

class VisitAddrFragment : BaseFragment() {

    companion object {
        fun newInstance(): VisitAddrFragment {
            return VisitAddrFragment()
        }

    }

    /**
     * Set in onCreate and read in initView and the search listener; reading it before onCreate
     * throws because it is lateinit.
     */
    private lateinit var treeType: String
    /**
     * VisitorFragment assigns this in its initListener; a title click or back press before that
     * throws.
     */
    lateinit var orgTreeInterface: ItemSelectionListener

    /**
     * Asks the platform again on every read instead of caching the answer.
     */
    private val isOverV811Platform: Boolean
        get() {
            return DataAdapterImpl.getInstance().getPlatform().overV811Platform()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys match the message keys VisitorFragment.onMessageCallback listens for, so the
        // tree's selection comes back through that handler.
        treeType = if (isOverV811Platform) "key_tree_visitor_address_room" else "key_tree_visitor_address"
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.visitor_fragment_addr, container, false)
        // The tree is attached under treeType here; the search click later looks it up by the same
        // key.
        TreeNav.obtain(this, treeType).attach(R.id.fl_visit_addr)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the newer platform the search view is hidden, but initListener still sets its click
        // listener.
        if (isOverV811Platform) {
            val txSearch = requireView().findViewById<CommonSearchView>(R.id.tx_visitor_search)
            txSearch.visibility = View.GONE
        }
    }

    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.title_visit_addr).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(index: Int) {
                // The clicked index is ignored; index 1 makes VisitorFragment toggle this pane, so
                // a visible pane is hidden.
                orgTreeInterface.onItemSelected(1);
            }
        })
        requireView().findViewById<CommonSearchView>(R.id.tx_visitor_search).setSearchClickListener(object :CommonSearchView.SearchClickListener{
            override fun onSearchClick() {
                // Only fills arguments when none exist; an existing bundle is left unchanged.
                if (arguments == null) {
                    arguments = Bundle().apply {
                        putBoolean("KEY_VEDIOTALKSELECT", false)
                        putBoolean("KEY_VEDIOTALKVTHSHOW", true)
                    }
                }
                // Depends on the tree attached in initView, so this only works after the view has
                // been built.
                TreeNav.obtainExisting(this@VisitAddrFragment, treeType).openSearch()
            }
        })
    }

    /**
     * VisitorFragment calls this when the tree sends its sentinel value instead of an address.
     */
    fun showTitleHole() {
        val ll_title = requireView().findViewById<RelativeLayout>(R.id.rl_title_hole_addr)
        ll_title.visibility = View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        // Only a visible pane asks the parent to toggle it closed; the return value reports
        // whether the back press was consumed.
        if (isVisible) {
            orgTreeInterface.onItemSelected(1)
        }

        return isVisible
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
