/*
 * Lets the user choose between two display modes for an organization tree, shown as two rows that
 * each have an icon and a label, and saves the choice. newInstance puts the starting mode into the
 * arguments. initData maps that mode to a position and draws the selection, and row clicks redraw
 * it. updateShowType is the only place that changes selectedIndex, and it also writes the value to
 * EncryptedPrefs. On back, the current value is broadcast through BrocastProxy as a MessageEvent.
 */
package com.talberel.settingcomponet.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.settingcomponet.R
import com.talberel.ui.title.CommonTitle
import app.permission.util.EncryptedPrefs

class SettingOrgDisplayFragment : BaseSettingFragment() {

    /**
     * Position i stands for mode value showTypes[i]. The existing comment says 0 is organization
     * and 1 is device; because the values equal their positions, position and value are the same
     * here.
     */
    private val showTypes = arrayOf(0, 1) // 组织，设备
    private var showType = 0
    /**
     * Set by updateShowType to the mode value showTypes[index], not the position. This is also the
     * value that is persisted and broadcast.
     */
    private var selectedIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_org_display
    }

    override fun initData() {
        // arguments!! throws if the fragment was created without arguments, so create it through
        // newInstance. If the key is missing, getInt returns 0.
        showType = arguments!!.getInt("key_show_type")
        // If showType matches no entry (for example 5), selectedIndex stays 0 and organization
        // mode is shown.
        for (i in showTypes.indices) {
            if (showType == showTypes[i]) {
                selectedIndex = i
                break
            }
        }
        // updateShowType calls requireView, so initData must run after the view exists. Every
        // opening of the screen also rewrites the stored preference.
        updateShowType(selectedIndex)
    }

    override fun initListener() {
        requireView().findViewById<CommonTitle>(R.id.commonTitle).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(index: Int) {
                // Only title item 0 is handled, and it acts as back. Other indexes are ignored.
                if (index == 0) {
                    requireActivity().onBackPressed()
                }
            }
        })
        // The label and the icon of a row both select the same mode, so tapping either part of the
        // row gives the same result.
        requireView().findViewById<TextView>(R.id.tvOrgShow).setOnClickListener { updateShowType(0) }
        requireView().findViewById<ImageView>(R.id.ivOrgShow).setOnClickListener { updateShowType(0) }
        requireView().findViewById<ImageView>(R.id.ivDeviceShow).setOnClickListener { updateShowType(1) }
        requireView().findViewById<TextView>(R.id.tvDeviceShow).setOnClickListener { updateShowType(1) }
    }

    /**
     * The event is sent on every back press, even if the mode did not change, and before the base
     * class handles back.
     */
    override fun onBackPressed(): Boolean {
        val event = MessageEvent()
        event.putInt("ORG_TREE_SHOW_CHANGE", selectedIndex)
        BrocastProxy.getInstance().sendBrocast(event)
        return super.onBackPressed()
    }

    private fun updateShowType(index: Int) {
        // setCompoundDrawables draws a drawable using its bounds, so the bounds are set to the
        // intrinsic minimum size first; without bounds the check icon would not appear.
        val drawable = resources.getDrawable(R.drawable.icon_account_check)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // index must be 0 or 1, otherwise showTypes[index] throws. The chosen row gets colour C_T3
        // and the check icon, and the other row gets C4 with no icon.
        if (showTypes[index] == 0) {
            requireView().findViewById<ImageView>(R.id.ivOrgShow).isSelected = true
            requireView().findViewById<ImageView>(R.id.ivDeviceShow).isSelected = false
            requireView().findViewById<TextView>(R.id.tvOrgShow)
                .setTextColor(resources.getColor(R.color.C_T3))
            requireView().findViewById<TextView>(R.id.tvDeviceShow)
                .setTextColor(resources.getColor(R.color.C4))
            requireView().findViewById<TextView>(R.id.tvOrgShow)
                .setCompoundDrawables(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tvDeviceShow)
                .setCompoundDrawables(null, null, null, null)
        } else if (showTypes[index] == 1) {
            requireView().findViewById<ImageView>(R.id.ivOrgShow).isSelected = false
            requireView().findViewById<ImageView>(R.id.ivDeviceShow).isSelected = true
            requireView().findViewById<TextView>(R.id.tvOrgShow)
                .setTextColor(resources.getColor(R.color.C4))
            requireView().findViewById<TextView>(R.id.tvDeviceShow)
                .setTextColor(resources.getColor(R.color.C_T3))
            requireView().findViewById<TextView>(R.id.tvOrgShow)
                .setCompoundDrawables(null, null, null, null)
            requireView().findViewById<TextView>(R.id.tvDeviceShow)
                .setCompoundDrawables(drawable, null, null, null)
        }

        // Stored as an Int under the key that buildUserKey derives from "ORG_TREE_SHOW".
        selectedIndex = showTypes[index]
        val enc = EncryptedPrefs.getInstance(requireContext())
        enc.putInt(buildUserKey("ORG_TREE_SHOW"), selectedIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The mode is passed through a Bundle so that initData can read it back under
         * "key_show_type".
         */
        fun newInstance(showType: Int): SettingOrgDisplayFragment {
            return SettingOrgDisplayFragment().apply {
                arguments = Bundle().apply { putInt("key_show_type", showType) }
            }
        }
    }
}
