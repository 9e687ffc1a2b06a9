/*
 * Builds the face-search home as a tabbed pager. newInstance stores the database type and picture
 * URL as arguments, and onViewCreated reads them back. It then starts the shared
 * FacePersonManagerImpl, builds the tab entries and their page fragments, and attaches a TabLayout
 * with custom tab views, which it then hides. onDestroy calls destroy on the manager, so init and
 * destroy bracket the fragment's lifetime.
 */
package com.talberel.intelligentsearchcomponent.ui.face.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talberel.base.BaseFragment
import com.talberel.base.FragmentAdapter
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.check.db.DBCheckFragment
import com.google.android.material.tabs.TabLayout
import app.face.FacePersonManagerImpl
import kotlinx.android.synthetic.main.activity_face_home.*

class FaceHomeFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
    // Groups one page's fragment, title string resource and asset name. The asset name is only
    // gathered into a list here.
    data class Entity(val fragment: Fragment, @StringRes val title: Int, val assetName: String)

    companion object Factory {
        /**
         * These argument keys must match the ones read in onViewCreated, or the defaults -1 and
         * null are used.
         */
        fun newInstance(faceCheckDBType: Int,picUrl:String): FaceHomeFragment {
            val args = Bundle()
            args.putInt("face_check_db_type", faceCheckDBType)

            args.putString("pic_url_key",picUrl)
            val fragment = FaceHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.activity_face_home, null, false)
    override fun initData() {}
    override fun initListener() {}
    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy, not onDestroyView, so the manager started in onViewCreated stays up
        // while the fragment is kept without a view.
        FacePersonManagerImpl.getInstance().destroy()
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FacePersonManagerImpl.getInstance().init()

        // arguments!! throws if the fragment was created without newInstance.
        val faceCheckDBType: Int = arguments!!.getInt("face_check_db_type", -1)
        val argPicUrl: String? = arguments!!.getString("pic_url_key")
        var picUrl: String? = null
        var defaultPage: Int = 0

        // only type 4 passes the picture on and starts on the second page
        if (faceCheckDBType == 4) {
            picUrl = argPicUrl
            defaultPage = 1
        }

        var tablists: MutableList<Entity> = ArrayList()
        // The page always receives type 4. picUrl is non-null only when the caller also passed
        // type 4.
        tablists.add(Entity(DBCheckFragment.newInstance(4, picUrl), R.string.intelligent_face_capture, "snapshop.json"))


        val pagesLabels: MutableList<Fragment> = ArrayList()
        val pagesTitles: MutableList<String> = ArrayList()
        val pagesLottieAssetNames: MutableList<String> = ArrayList()

        for (item in tablists) {
            pagesLabels.add(item.fragment)
            pagesTitles.add(getString(item.title))
            pagesLottieAssetNames.add(item.assetName)
        }

        vp_face_action.adapter = FragmentAdapter(childFragmentManager, pagesLabels, pagesTitles)
        // The limit equals the page count, so every page fragment stays alive when pages change.
        vp_face_action.offscreenPageLimit = pagesLabels.size
        vp_face_action.currentItem = defaultPage
        vp_face_action.addOnPageChangeListener(this)

        tb_face_action.tabMode = TabLayout.MODE_FIXED  // 固定模式
        tb_face_action.setSelectedTabIndicatorHeight(0)//设置tablaout下面的横线不显示
        // setupWithViewPager creates one tab per adapter page from its titles, so tab indexes line
        // up with pagesTitles below.
        tb_face_action.setupWithViewPager(vp_face_action)
        for ((index,textItem) in pagesLottieAssetNames.withIndex()) {
            val tab = tb_face_action.getTabAt(index)
            // A custom tab layout replaces the default tab view. Its tx_tab text is set again from
            // pagesTitles and colored from a state list.
            tab?.setCustomView(R.layout.layout_common_buttom_tab)
            val customView = tab?.customView
            val tabTxt = customView?.findViewById<TextView>(R.id.tx_tab)
            if (tabTxt != null) {
                tabTxt.text = pagesTitles[index]
                tabTxt.setTextColor(ContextCompat.getColorStateList(tabTxt.context, R.drawable.common_home_tab_textcolor))
            }
        }
        // The tab strip is hidden after setup, but the pager still shows its pages.
        tb_face_action.visibility=View.GONE

    }


}
