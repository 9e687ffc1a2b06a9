/*
 * Presents face-attribute filters (age range, gender, mask, beard and glasses) and broadcasts the
 * user's choice. onAttach fills five option lists whose values are attribute codes. initData
 * marks, in each list, the option equal to the current RecordSearchInfo from the arguments, then
 * loads the lists into a FilterLayout as groups 0 to 4. The confirm button reads each group's
 * selection back by the same index and posts a FaceSearchFilterParams through the default
 * EventBus. onDetach empties the lists so the next attach starts again from empty ones.
 */
package com.talberel.intelligentsearchcomponent.ui.face.check.db

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import attribute.AgeRangeType
import app.face.util.FaceLevelMapper
import attribute.PersonBeardType
import attribute.PersonGenderType
import attribute.PersonGlassesType
import attribute.PersonMaskType
import com.android.business.entity.fcs.RecordSearchInfo
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.ui.widget.FilterLayout
import filter.FilterGroup
import filter.FilterItem
import org.greenrobot.eventbus.EventBus
import filter.FaceSearchFilterParams

/**
 * 人脸检索筛选条件
 */
class FaceSearchFilterFrg : BaseFragment() {
    
    /**
     * Read from the "record_search_info" argument in initData; the `!!` makes a missing entry fail
     * there, before any selection is computed.
     */
    private lateinit var mSearchFaceReq: RecordSearchInfo//搜索条件请求实体

    /**
     * Filled in onAttach and cleared in onDetach; each item's first argument is the code that
     * initData compares against the request.
     */
    private val ageItems: ArrayList<FilterItem> = ArrayList()
    private val genderItems: ArrayList<FilterItem> = ArrayList()
    private val maskItems: ArrayList<FilterItem> = ArrayList()
    private val beardItems: ArrayList<FilterItem> = ArrayList()
    private val glassesItems: ArrayList<FilterItem> = ArrayList()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_search_filter, null)

    override fun initData() {
        val bundle = requireArguments()
        mSearchFaceReq = bundle.getParcelable("record_search_info")!!

        val filterLayout = requireView().findViewById<FilterLayout>(R.id.filterLayout)
        // 设置默认折叠行数
        filterLayout.setCollapseLines(3)
        // Age codes are stored as strings, so the request's ageRange is converted with toString
        // before comparing; an ageRange equal to the TODDLER code selects only the toddler item.
        for (filterItem in ageItems) {
            filterItem.isSelected =
                filterItem.value == mSearchFaceReq.ageRange.toString()
        }
        // The other groups compare the request fields directly with the item values; when a
        // request value matches no item, no option in that group is selected.
        for (filterItem in genderItems) {
            filterItem.isSelected = filterItem.value == mSearchFaceReq.gender
        }
        for (filterItem in maskItems) {
            filterItem.isSelected = filterItem.value == mSearchFaceReq.mask
        }
        for (filterItem in beardItems) {
            filterItem.isSelected = filterItem.value == mSearchFaceReq.beard
        }
        for (filterItem in glassesItems) {
            filterItem.isSelected = filterItem.value == mSearchFaceReq.glasses
        }
        // Group ids 0 to 4 are the indices that initListener later passes to getSelectedText, so
        // renumbering or reordering a group must be mirrored there.
        val filterData = mapOf(
            FilterGroup(
                0,
                getString(R.string.common_age),
                false
            ) to ageItems,
            FilterGroup(
                1, getString(R.string.common_sex), false
            ) to genderItems,
            FilterGroup(
                2, getString(R.string.intelligent_mask), false
            ) to maskItems,
            FilterGroup(
                3, getString(R.string.intelligent_beard), false
            ) to beardItems,
            FilterGroup(
                4, getString(R.string.intelligent_glass), false
            ) to glassesItems,
        )
        filterLayout.setData(filterData)
    }

    override fun onAttach(context: Context) {
        // Items are built after super.onAttach, once a context is available for getString; the
        // first entry in every list is its "all" option.
        super.onAttach(context)
        //添加数据
        ageItems.add(
            FilterItem(
                AgeRangeType.code(AgeRangeType.GENDER_ALL)
                    .toString(), getString(R.string.common_all)
            )
        )
        ageItems.add(
            FilterItem(
                AgeRangeType.code(AgeRangeType.TODDLER).toString(),
                getString(R.string.intelligent_age_of_toddler)
            )
        )
        ageItems.add(
            FilterItem(
                AgeRangeType.code(AgeRangeType.CHILD).toString(),
                getString(R.string.intelligent_age_of_child)
            )
        )
        ageItems.add(
            FilterItem(
                AgeRangeType.code(AgeRangeType.TEENAGER).toString(),
                getString(R.string.intelligent_age_of_teenager)
            )
        )
        ageItems.add(
            FilterItem(
                AgeRangeType.code(AgeRangeType.YOUNG).toString(),
                getString(R.string.intelligent_age_of_young)
            )
        )
        ageItems.add(
            FilterItem(
                AgeRangeType.code(AgeRangeType.MIDDLE_AGED).toString(),
                getString(R.string.intelligent_age_of_middle)
            )
        )
        ageItems.add(
            FilterItem(
                AgeRangeType.code(AgeRangeType.ELDERLY).toString(),
                getString(R.string.intelligent_age_of_old)
            )
        )
        // Unlike age, the other groups use each type's value directly as the item value, with no
        // code conversion.
        genderItems.add(FilterItem(PersonGenderType.ALL.value, getString(R.string.common_all)))
        genderItems.add(FilterItem(PersonGenderType.MAN.value, getString(R.string.common_male)))
        genderItems.add(FilterItem(PersonGenderType.WOMEN.value, getString(R.string.common_female)))
        genderItems.add(
            FilterItem(
                PersonGenderType.UNKNOWN.value,
                getString(R.string.common_unknow)
            )
        )
        maskItems.add(FilterItem(PersonMaskType.ALL.value, getString(R.string.common_all)))
        maskItems.add(
            FilterItem(
                PersonMaskType.WITH_MASK.value,
                getString(R.string.intelligent_face_with_mask)
            )
        )
        maskItems.add(
            FilterItem(
                PersonMaskType.WITHOUT_MASK.value,
                getString(R.string.intelligent_face_without_mask)
            )
        )
        maskItems.add(
            FilterItem(
                PersonMaskType.UNKNOWN.value,
                getString(R.string.common_unknow)
            )
        )
        beardItems.add(FilterItem(PersonBeardType.ALL.value, getString(R.string.common_all)))
        beardItems.add(
            FilterItem(
                PersonBeardType.WITH_BEARD.value,
                getString(R.string.intelligent_face_with_beard)
            )
        )
        beardItems.add(
            FilterItem(
                PersonBeardType.WITHOUT_BEARD.value,
                getString(R.string.intelligent_face_without_beard)
            )
        )
        beardItems.add(
            FilterItem(
                PersonBeardType.UNKNOWN.value,
                getString(R.string.common_unknow)
            )
        )
        glassesItems.add(FilterItem(PersonGlassesType.ALL.value, getString(R.string.common_all)))
        // Glasses has a separate NULL option besides "all"; the intelligent_glass string serves as
        // both the group title and the plain-glasses option label.
        glassesItems.add(FilterItem(PersonGlassesType.NULL.value, getString(R.string.common_null)))
        glassesItems.add(
            FilterItem(
                PersonGlassesType.GLASSES.value,
                getString(R.string.intelligent_glass)
            )
        )
        glassesItems.add(
            FilterItem(
                PersonGlassesType.SUNGLASSES.value,
                getString(R.string.intelligent_sun_glass)
            )
        )
    }

    override fun initListener() {
        requireView().findViewById<HDButton>(R.id.tvSure).setOnClickListener {
            val filterLayout = requireView().findViewById<FilterLayout>(R.id.filterLayout)
            // Each selection is read by the group id it was registered under in initData.
            val ageRangeCode = filterLayout.getSelectedText(0)
            val gender = filterLayout.getSelectedText(1)
            val mask = filterLayout.getSelectedText(2)
            val beard = filterLayout.getSelectedText(3)
            val glasses = filterLayout.getSelectedText(4)
            // The age selection must be a numeric code string, since toInt is applied to it; the
            // first and second values of the returned pair become the first two params arguments.
            val pair = FaceLevelMapper.mapLevel(ageRangeCode.toInt())

            val msg = MessageEvent()
            val faceFilterParams =
                FaceSearchFilterParams(pair.first, pair.second, gender, mask, beard, glasses)
            // Receivers look the params up under the "search_face_filter_params" key; this
            // fragment does nothing else after posting.
            msg.putObject("search_face_filter_params", faceFilterParams)
            EventBus.getDefault().post(msg)
        }
        requireView().findViewById<HDButton>(R.id.tvReset).setOnClickListener {
            // Reset only clears the layout's selections; nothing is posted and mSearchFaceReq is
            // left unchanged.
            requireView().findViewById<FilterLayout>(R.id.filterLayout).clearSelections()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing here pairs with the adds in onAttach, so a re-attached fragment does not end up
        // with duplicate options.
        ageItems.clear()
        genderItems.clear()
        maskItems.clear()
        beardItems.clear()
        glassesItems.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
