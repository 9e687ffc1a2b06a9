/*
 * Runs the visitor screen, with a pass form in the main content area and address and authorisation
 * panes that slide in over it. It is the ItemSelectionListener for all three child fragments:
 * index 1 toggles the address pane and index 2 the authorisation pane, and both first copy room
 * and plate state from the pass form. Address picks arrive as broadcast messages keyed by the tree
 * type that VisitAddrFragment uses. They are parsed, pushed into the pass form, and the address
 * pane is closed shortly afterwards. initData installs the pass form, and initListener wires the
 * children back here.
 */
package com.velvara.visitorcomponent.fragments

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorRightInfo
import app.callback.CompletionListener
import app.callback.ItemSelectionListener
import app.permission.util.KeyboardUtils
import business.cache.TreeViewModel
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex
import com.velvara.visitorcomponent.activities.VisitorRecordsActivity
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.ui.title.CommonTitle
import status.StatusFormatter

class VisitorFragment : BaseFragment(), ItemSelectionListener,
    CompletionListener {
    companion object {
        fun newInstance(): VisitorFragment {
            return VisitorFragment()
        }
    }

    /**
     * Only switchContent updates this; initData's replace leaves it null, so the first switch has
     * nothing to hide.
     */
    private var currentFragment: Fragment? = null

    /**
     * Starts at 0, so selectTab(0) returns at once until another tab has been chosen.
     */
    private var currentTab = 0
    private lateinit var treeMonitor: TreeViewModel
    /**
     * The three children are created once per host and reused on every show and hide.
     */
    private var passFragment = VisitorPassFragment.newInstance()
    private var addrFragment = VisitAddrFragment.newInstance()
    private var authFragment = VisitAuthFragment.newInstance()
    /**
     * initData assigns this same object to both the pass and the authorisation fragments.
     */
    private var visitorRightInfo = VisitorRightInfo()
    /**
     * selectTab reads indices 0 to 2, so it expects three tab views here.
     */
    private var tabViews: List<View> = ArrayList()


    /**
     * Toggles a pane. The first call adds it with a back-stack entry named after its class, and
     * later calls flip it between hidden and shown. For example, three onItemSelected(1) calls
     * add, hide, then show the address pane.
     */
    private fun showFragment(containId: Int, fragment: Fragment) {
        if (fragment == null) {
            return
        }
        val fragmentManager = activity!!.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_right_out)

        if (!fragment.isAdded) {
            transaction.add(containId, fragment).addToBackStack(fragment.javaClass.simpleName)
        } else {
            if (fragment.isHidden) {
                transaction.show(fragment)
            } else {
                transaction.hide(fragment)
            }
        }
        // Allowing state loss keeps a commit after the state is saved from throwing, but that
        // transaction may then be dropped.
        transaction.commitAllowingStateLoss()
    }


    /**
     * The chosen tab plays its Lottie animation; every other tab pauses and is reset to progress
     * 0.
     */
    private fun selectTab(tab: Int) {
        if (currentTab == tab) {
            return
        }
        for (i in 0..2) {
            val tabView = tabViews[i]
            val animView = tabView.findViewById<LottieAnimationView>(R.id.tab_anim)
            if (i == tab) {
                tabView.isSelected = true
                animView.playAnimation()
            } else {
                tabView.isSelected = false
                animView.pauseAnimation()
                animView.progress = 0f
            }
        }
        currentTab = tab
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides the source if it is
     * added, then adds the target to fl_content or shows it if it is already added.
     */
    private fun switchContent(from: Fragment?, to: Fragment) {
        if (currentFragment != to) {
            currentFragment = to
            val fm = activity!!.supportFragmentManager
            val transaction = fm.beginTransaction()
            if (from != null && from.isAdded) {
                transaction.hide(from)
            }
            if (!to.isAdded) {
                // A first add uses commit, which throws after the state is saved, whereas a
                // re-show allows state loss.
                transaction.add(R.id.fl_content, to).commit()
            } else {
                transaction.show(to).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Resets the pass form's authorisation text with false.
     */
    override fun onCompleted() {
        passFragment.updateAuthText(false)
    }

    override fun onItemSelected(index: Int) {
        when (index) {
            1 -> {
                // The pass form's room-path state drives its authorisation text before the address
                // pane toggles.
                passFragment.updateAuthText(passFragment.hasRoomPath())
                showFragment(R.id.fly_container_addr, addrFragment)
            }
            2 -> {
                // The VTO and entrance options are taken from the pass form each time, just before
                // the authorisation pane toggles.
                authFragment.vtoEnabled = passFragment.hasRoomPath()
                authFragment.entranceEnabled = passFragment.hasPlateNumber()
                passFragment.updateAuthText(passFragment.hasRoomPath())
                showFragment(R.id.fly_container_auth, authFragment)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Obtained at attach time so that it is ready when initData hands it to the authorisation
        // fragment.
        treeMonitor = TreeViewModel.of(requireActivity())
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {

        return inflater.inflate(R.layout.visitor_fragment_visitor, container, false)
    }

    override fun initData() {
        // The title's right button, which opens the records screen, is shown only when the
        // visitor-record menu right is present.
        if (VisitorComponentAbilityIndex.hasMenuRightByKey("com.velvara.visitorcomponent.ability.VisitorComponentAbility\$VisitorRecord")) {
            requireView().findViewById<CommonTitle>(R.id.title_visitor).setRightVisible(View.VISIBLE)
        } else {
            requireView().findViewById<CommonTitle>(R.id.title_visitor)
                .setRightVisible(View.GONE)
        }

        // Initialised with the application context rather than the activity.
        StatusFormatter.initialize(activity!!.applicationContext);
        passFragment.rightInfo = visitorRightInfo;
        authFragment.rightInfo = visitorRightInfo;
        // This fragment is passed as the CompletionListener, alongside the tree view model.
        authFragment.getVisitorConfig(this, treeMonitor)
        val fragmentManager = fragmentManager
        // Puts the pass form into fl_content without going through switchContent.
        fragmentManager!!.beginTransaction().replace(R.id.fl_content, passFragment).commit()

    }

    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.title_visitor).setOnTitleClickListener(object :CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(index: Int) {
                // Index 0 hides the keyboard and closes the activity; any other index opens the
                // visitor records screen.
                if (index == 0) {
                    KeyboardUtils.hideKeyboard(activity)
                    activity!!.finish()
                } else {
                    startActivity(Intent(context, VisitorRecordsActivity::class.java))
                }
            }
        })
        // All three children call back into onItemSelected, so this wiring must precede any user
        // interaction with them.
        passFragment.orgTreeInterface = this
        addrFragment.orgTreeInterface = this
        authFragment.orgTreeInterface = this
    }

    override fun onMessageCallback(event: MessageEvent) {
        super.onMessageCallback(event)
        // Re-inviting switches back to tab 0 and the pass form, then fills it from the event's
        // VisitorInfo.
        if (event.containsKey("visitor_invite_again")) {
            val invisitorInfo =
                event.getObjectValue("visitor_invite_again") as VisitorInfo
            selectTab(0)
            requireView().findViewById<CommonTitle>(R.id.title_visitor)
                .setText(R.string.visitor_title_pass)
            switchContent(currentFragment, passFragment)
            passFragment.fillForm(invisitorInfo)
        } else if (event.containsKey("key_visitor_refresh")) {
            // refresh events need no handling here
        } else if (event.containsKey("key_tree_visitor_address")) {
            val text = event.getString("key_tree_visitor_address")
            // The sentinel value only reveals the address pane's title area and skips the
            // selection.
            if (TextUtils.equals(text, "EVRONEX")) {
                addrFragment.showTitleHole()
                return
            }
            // the third "- " segment is the room, its part before "#" the address
            val s = text.split("- ")
            var room: String
            var address: String? = null
            // Without "#" in the third segment the address is null. For "a- b- 3#101" the address is "3" and the
            // room is "3#101". With fewer than three segments the address is null and the room is
            // empty.
            if (s.size > 2) {
                val roomStr = s[2]
                val hashIndex = roomStr.indexOf("#")
                if (hashIndex >= 0) {
                    address = roomStr.subSequence(0, hashIndex).toString()
                }
                room = s[2]
            } else {
                room = ""
            }
            // With no "#", the address passed here is null.
            passFragment.onVisitorAddrSelected(address, room)
            if (view != null) {
                // The close runs 10 ms later on the main thread rather than inside this callback.
                // onBackPressed hides the pane only if it is still visible.
                view!!.postDelayed(object : Runnable {
                    override fun run() {
                        addrFragment.onBackPressed()
                    }
                }, 10)
            }
        } else if (event.containsKey("key_tree_visitor_address_room")) {
            // Room-tree selections are not split; the same value is passed as both address and
            // room.
            val value = event.getString("key_tree_visitor_address_room")
            if (TextUtils.equals(value, "EVRONEX")) {
                addrFragment.showTitleHole()
                return
            }
            passFragment.onVisitorAddrSelected(value, value)
            if (view != null) {
                view!!.postDelayed(object : Runnable {
                    override fun run() {
                        addrFragment.onBackPressed()
                    }
                }, 10)
            }
        }
    }

    /**
     * Pops the back stack once for each fragment the manager holds, then finishes the activity,
     * and always reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        val manager = requireFragmentManager()
        val fragments = manager.fragments
        for (fragment in fragments) {
            manager.popBackStack()
        }
        val activity = requireActivity()
        activity.finish()
        return true
    }

    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
