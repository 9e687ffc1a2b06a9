/*
 * Builds a tabbed face-library search screen. onViewCreated reads the database type and an
 * optional picture URL from the arguments. It creates a by-picture tab only when the
 * "FaceSearchByPicture" menu right is granted, plus a by-feature tab that is always present. Both
 * lists then go to a FragmentAdapter behind a ViewPager that is linked to the sliding tab layout.
 * The titles list and the fragments list must stay index-aligned, because the adapter pairs them
 * by position. newInstance is the expected way to create this fragment, since onViewCreated
 * requires non-null arguments.
 */
package com.talberel.intelligentsearchcomponent.ui.face.check.db

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talberel.base.BaseFragment
import com.talberel.base.FragmentAdapter
import com.talberel.huadesign.tab.HDSlidingTabLayout
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex
import com.talberel.ui.title.CommonTitle

/**
 * 人脸库检索页：按图搜索、按特征搜索两个标签页
 */
class DBCheckFragment : BaseFragment() {
    /**
     * Defaults to 1 when the arguments lack "face_check_db_type"; the value is passed unchanged to
     * every child tab.
     */
    private var dbType = 1
    private var picUrl: String? = null
    private var tabTitles: ArrayList<String> = ArrayList()
    private val tabFragments: ArrayList<Fragment> = ArrayList()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_db_check, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists are cleared first so that a recreated view does not append a second set of
        // titles and fragments.
        tabTitles.clear()
        tabFragments.clear()
        val hasMenuRight =
            ValleNorComponentAbilityIndex.hasMenuRightByKey("FaceSearchByPicture")
        // This title is added before the feature title so that index 0 matches the picture
        // fragment added below.
        if (hasMenuRight) {
            tabTitles.add(getString(R.string.intelligent_search_by_pic))
        }
        tabTitles.add(getString(R.string.intelligent_search_by_feature))
        val bundle = arguments!!
        dbType = bundle.getInt("face_check_db_type", 1)
        picUrl = bundle.getString("pic_url_key")
        if (hasMenuRight) {
            //按图搜索
            val checkByPicFrg = CheckByPicFrg()
            val bundle = Bundle()
            bundle.putInt("face_check_db_type", dbType)
            // Only a non-empty URL is forwarded; for a null or empty URL the picture tab gets no
            // "pic_url_key" entry at all.
            if (!picUrl.isNullOrEmpty())
                bundle.putString("pic_url_key", picUrl)

            checkByPicFrg.arguments = bundle
            tabFragments.add(checkByPicFrg)
        }
        //按特征搜索
        val checkByFeatureFrg = CheckByFeatureFrg()
        val bundle2 = Bundle()
        bundle2.putInt("face_check_db_type", dbType)
        checkByFeatureFrg.arguments = bundle2
        tabFragments.add(checkByFeatureFrg)

        // With a single tab, when the picture right is missing, the indicator is hidden because
        // there is nothing to switch between.
        if (tabFragments.size <= 1) {
            requireView().findViewById<HDSlidingTabLayout>(R.id.paper_switch_pic_search)
                .setDrawIndicatorEnabled(false)
        }

        requireView().findViewById<CommonTitle>(R.id.title_face_capture)
            .setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(id: Int) {
                    // Title click id 0 finishes the whole host activity, not just this fragment.
                    if (id == 0) {
                        requireActivity().finish()
                    }
                }
            })
        val mAdapter =
            FragmentAdapter(childFragmentManager, tabFragments, tabTitles)
        // With at most two pages, a limit of 2 keeps both tabs alive while switching instead of
        // destroying and rebuilding them.
        requireView().findViewById<ViewPager>(R.id.mainViewPager).offscreenPageLimit = 2
        requireView().findViewById<ViewPager>(R.id.mainViewPager).adapter = mAdapter
        requireView().findViewById<HDSlidingTabLayout>(R.id.paper_switch_pic_search)
            .setViewPager(
                requireView().findViewById<ViewPager>(R.id.mainViewPager)
            )
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        fun newInstance(faceCheckDBType: Int,picUrl:String?): DBCheckFragment {
            val args = Bundle()
            args.putInt("face_check_db_type", faceCheckDBType)
            args.putString("pic_url_key",picUrl)

            val fragment = DBCheckFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
