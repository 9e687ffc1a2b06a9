/*
 * Builds the people-capture filter panel. onCreate restores the HumanSearchInfo passed in the
 * arguments. initData then turns each attribute dictionary from DictionaryCache into a group of
 * FilterItems for filterLayout, preselecting entries that match the current search. When tvSure is
 * tapped, each group is read back by its id and the choices go to the hosting PeopleActivity
 * through applyFilter, while tvReset only clears the selections. The group ids set in initData
 * must stay in step with the ids read in initListener.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment

import android.os.Bundle
import com.android.business.entity.vdoanalyse.HumanSearchInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.PeopleActivity
import filter.FilterGroup
import filter.FilterItem
import kotlinx.android.synthetic.main.fragment_vehicle_filter.*
import search.DictionaryCache

class PeopleCaptureFilterFragment : BaseValleNorFragment() {

    /**
     * Assigned in onCreate. Because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException, so initData depends on onCreate having run first.
     */
    private lateinit var searchInfo: HumanSearchInfo

    companion object {
        @JvmStatic
        fun newInstance(info: HumanSearchInfo): PeopleCaptureFilterFragment {
            val fragment = PeopleCaptureFilterFragment()
            val args = Bundle()
            args.putSerializable("key_search_info", info)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! and the cast both throw if the fragment was built without newInstance or with a
        // different object under this key.
        searchInfo = arguments!!.getSerializable("key_search_info") as HumanSearchInfo
    }

    /**
     * Each single-choice group selects the entry whose dictionary value equals the matching
     * searchInfo field, such as gender or coat. If no value matches, nothing in that group starts
     * selected. Both colour groups ignore searchInfo, start fully selected and share
     * clothesColorCodes. Ids 0 to 6 are the keys initListener uses to read the groups back.
     */
    override fun initData() {
        super.initData()

        val videoAnalyse = DictionaryCache.getInstance()

        // 性别
        val genderItems = videoAnalyse.genderCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).also { item ->
                if (entry.value == searchInfo.gender) item.isSelected = true
            }
        }

        // 上衣
        val topItems = videoAnalyse.topCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).also { item ->
                if (entry.value == searchInfo.coat) item.isSelected = true
            }
        }

        // 上衣颜色（默认全选）
        val topColorItems = videoAnalyse.clothesColorCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).also { item ->
                item.isSelected = true
            }
        }

        // 下衣
        val bottomItems = videoAnalyse.bottomCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).also { item ->
                if (entry.value == searchInfo.trousers) item.isSelected = true
            }
        }

        // 下衣颜色（默认全选）
        val bottomColorItems = videoAnalyse.clothesColorCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).also { item ->
                item.isSelected = true
            }
        }

        // 帽子
        val hatItems = videoAnalyse.hatCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).also { item ->
                if (entry.value == searchInfo.hat) item.isSelected = true
            }
        }

        // 包
        val bagItems = videoAnalyse.bagCodes.entries.map { entry ->
            FilterItem(entry.value, entry.key).also { item ->
                if (entry.value == searchInfo.bag) item.isSelected = true
            }
        }

        // 组装 filterMap
        val filterMap = mapOf(
            FilterGroup(0, getString(R.string.common_sex)) to genderItems,
            FilterGroup(1, getString(R.string.intelligent_query_result_top)) to topItems,
            FilterGroup(2, getString(R.string.intelligent_query_result_top_color), true) to topColorItems,
            FilterGroup(3, getString(R.string.intelligent_query_result_bottom)) to bottomItems,
            FilterGroup(4, getString(R.string.intelligent_query_result_bottom_color), true) to bottomColorItems,
            FilterGroup(5, getString(R.string.intelligent_query_result_hat)) to hatItems,
            FilterGroup(6, getString(R.string.intelligent_query_result_bag)) to bagItems
        )

        // 设置到 FilterLayout
        filterLayout.setData(filterMap)
    }

    override fun initListener() {
        super.initListener()

        // Ids 0, 1, 3, 5 and 6 are read as the text of the single selection. Ids 2 and 4 come back
        // as lists of selected values. The argument order must match the parameter order of
        // applyFilter.
        tvSure.setOnClickListener {

            // 性别
            val gender = filterLayout.getSelectedText(0)

            // 上衣
            val top = filterLayout.getSelectedText(1)

            // 上衣颜色（多选）
            val topColors = filterLayout.getSelectedValues(2)

            // 下衣
            val bottom = filterLayout.getSelectedText(3)

            // 下衣颜色（多选）
            val bottomColors = filterLayout.getSelectedValues(4)

            // 帽子
            val hat = filterLayout.getSelectedText(5)

            // 包
            val bag = filterLayout.getSelectedText(6)

            // The cast throws ClassCastException if any other activity hosts this fragment.
            val activity = requireActivity() as PeopleActivity
            activity.applyFilter(
                gender,
                top,
                topColors,
                bottom,
                bottomColors,
                hat,
                bag
            )
        }

        // Only the widget is cleared. Nothing is sent to the activity until tvSure is tapped
        // again.
        tvReset.setOnClickListener {
            filterLayout.clearSelections()
        }
    }
}
