/*
 * Builds a face search form that works in one of two modes, chosen by the "face_check_db_type"
 * argument: with value 1 it searches stored persons in a face repository by name, ID number,
 * person type and gender, and otherwise it searches snapped faces by channel, time span, age,
 * gender, mask, beard and glasses. Selection dialogs write each choice straight into one of two
 * shared filter objects, faceFilter for repository mode and searchInfo for snap mode, and the
 * search button hands the matching filter to the presenter. The presenter answers through the
 * FacePersonListener callbacks, which either build dialogs from loaded data or store the results
 * in FaceUtils and open a result activity that receives the filter. Channel choices arrive
 * separately as a broadcast message keyed "FACERECONGNITION".
 */
package com.talberel.intelligentsearchcomponent.ui.face.check.db

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.business.adapter.DataAdapterImpl
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.DeviceInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FacePersonType
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import com.talberel.huadesign.picker.HDTimePickerDialog
import com.talberel.huadesign.picker.internal.TimeSelectCallback
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.check.result.FaceNoneResultActivity
import com.talberel.intelligentsearchcomponent.ui.face.check.result.FaceSearchResultActivity
import com.talberel.ui.dialog.BottomMutilSelectDialog
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.tree.nav.TreeNav

import time.TimeUtils
import app.facesearch.FeatureSearchPresenter
import face.listener.FacePersonListener
import bean.FaceSearchState
import face.utils.AgeRangeCodes
import face.FaceUtils
import face.utils.PersonTypeItem

import kotlinx.android.synthetic.main.fragment_face_db_search_by_feature.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * 特征检索
 */
class CheckByFeatureFrg : BaseFragment(), FacePersonListener {
    /**
     * Created only after onRepositories receives a non-empty list; while it is null, tapping the
     * repository row asks the presenter to load repositories again.
     */
    private var repositoryDialog: BottomWheelDialog? = null
    /**
     * Built on the first non-empty person type load and reused on later loads, so earlier
     * selections survive a reload.
     */
    private var personTypeDialog: BottomMutilSelectDialog<PersonTypeItem>? = null
    private var genderDialog: BottomWheelDialog? = null
    /**
     * The mask, beard and glasses dialogs are created lazily on the first tap of their rows in
     * initListener.
     */
    private var maskDialog: BottomWheelDialog? = null
    private var beardDialog: BottomWheelDialog? = null
    private var glassesDialog: BottomWheelDialog? = null
    private var ageDialog: BottomWheelDialog? = null
    /**
     * Replaced in initData from the arguments; any value other than 1 selects snap-face mode.
     */
    private var dbType: Int? = 1
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Repository-mode filter, filled by the gender, repository and person type dialogs plus the
     * name and ID rows at search time, and later passed to the result activity as
     * "record_search_info".
     */
    private val faceFilter = FaceSearchState()
    /**
     * Snap-mode filter, filled by the time pickers, the age, gender, mask, beard and glasses
     * dialogs and the channel broadcast.
     */
    private val searchInfo = RecordSearchInfo()
    /**
     * Created lazily on its first access, which is the init block below.
     */
    private val presenter: FeatureSearchPresenter by lazy { FeatureSearchPresenter() }

    /**
     * Attaches during construction, before any view exists; onDestroy detaches, so the pair
     * brackets the fragment's whole life.
     */
    init {
        presenter.attachView(this)
    }

    /**
     * Touches synthetic view references, so it depends on the layout from initView already being
     * inflated.
     */
    override fun initData() {
        // A bundle without the key yields the default 1, but with no bundle at all the safe call
        // yields null, which is not 1 and so selects snap mode.
        dbType = arguments?.getInt("face_check_db_type", 1)
        if (dbType != 1) {
            miv_feature_name.visibility = View.GONE
            miv_feature_id_num.visibility = View.GONE
            miv_feature_person_type.visibility = View.GONE
            miv_feature_face_db.visibility = View.GONE
            miv_feature_channel.visibility = View.VISIBLE
            miv_feature_start_time.visibility = View.VISIBLE
            miv_feature_end_time.visibility = View.VISIBLE
            miv_feature_age.visibility = View.VISIBLE

            // Opens a tree navigation under the "FACERECONGNITION" tag; the channels picked there
            // come back through onMessageCallback under the same key.
            miv_feature_channel.setOnClickListener {
                val node = TreeNav.obtain(TreeNav.getRootFragment(this), "FACERECONGNITION")
                node.start()
            }
            // Presets the span to today 00:00 through today 23:59, so searchInfo carries a time
            // range even if the user never opens a picker.
            initTimeField(true)
            initTimeField(false)
            createAgeDialog()
            // Paging is fixed at the first page of 20 entries; nothing in this fragment changes it
            // afterwards.
            searchInfo.page = "1"
            searchInfo.pageSize = "20"
            // searchInfo is sent as it stands, since every dialog has already written its choice
            // into it.
            tv_feature_start_search.setOnClickListener {
                presenter.searchSnapFaces(searchInfo)
            }
        } else {
            miv_feature_name.visibility = View.VISIBLE
            miv_feature_id_num.visibility = View.VISIBLE
            miv_feature_person_type.visibility = View.VISIBLE
            miv_feature_face_db.visibility = View.VISIBLE
            miv_feature_channel.visibility = View.GONE
            miv_feature_start_time.visibility = View.GONE
            miv_feature_end_time.visibility = View.GONE
            miv_feature_age.visibility = View.GONE
            // Mask, beard and glasses rows are hidden in repository mode because their dialogs
            // write only to searchInfo.
            miv_feature_mask.visibility = View.GONE
            miv_feature_beard.visibility = View.GONE
            miv_feature_glasses.visibility = View.GONE

            // Loads repositories right away so onRepositories can build the dialog and preselect
            // the first entry before the user taps the row.
            presenter.queryFaceRepositories("")
            miv_feature_face_db.setOnClickListener {
                if (repositoryDialog != null) {
                    repositoryDialog?.show(
                        requireFragmentManager(),
                        "mBottomWheelDialogFaceDB"
                    )
                } else {
                    presenter.queryFaceRepositories("")
                }
            }
            // Every tap reloads person types; onPersonTypes then merges them into the dialog and
            // shows it.
            miv_feature_person_type.setOnClickListener {
                presenter.loadFacePersonTypes()
            }

            // Name and ID are read from the rows only at search time, whereas the other fields are
            // written when their dialog selection is made.
            tv_feature_start_search.setOnClickListener {
                faceFilter.name = miv_feature_name.rightText
                faceFilter.idNum = miv_feature_id_num.rightText
                presenter.searchFaces(faceFilter)
            }
        }
        // Built in both modes because its listener writes the same gender code into both filters.
        createGenderDialog()
    }

    /**
     * Builds the age wheel from a string array and maps the picked index, by comparison with
     * AgeRangeCodes, to begin and end age strings in searchInfo; upper bounds are one lower on the
     * V8 platform, so for example CHILD gives 7 to 13 on V8 and 7 to 14 elsewhere.
     */
    private fun createAgeDialog() {
        val itemAges = resources.getStringArray(R.array.intelligent_array_age)
        val itemsAge = listOf(*itemAges)
        ageDialog = BottomWheelDialog.newInstance(
            getString(R.string.common_age),
            itemsAge
        )
        // The branches are separate ifs: an index matching none of the codes leaves the previous
        // beginAge and endAge untouched but is still stored in ageRange.
        ageDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(index: Int) {
                //适配V8的年龄段
                val dataAdapterImpl = DataAdapterImpl.getInstance()
                val isV8 = dataAdapterImpl.isV8Platform()
                if (index == AgeRangeCodes.codeOf(AgeRangeCodes.GENDER_ALL)) {
                    //全部
                    searchInfo.beginAge = ""
                    searchInfo.endAge = ""
                    miv_feature_age.setRightText(getString(R.string.common_all))
                }
                if (index == AgeRangeCodes.codeOf(AgeRangeCodes.TODDLER)) {
                    //学龄前
                    searchInfo.beginAge = "0"
                    searchInfo.endAge = if (isV8) "6" else "7"
                    miv_feature_age.setRightText(getString(R.string.intelligent_age_of_toddler))
                }
                if (index == AgeRangeCodes.codeOf(AgeRangeCodes.CHILD)) {
                    //儿童
                    searchInfo.beginAge = "7"
                    searchInfo.endAge = if (isV8) "13" else "14"
                    miv_feature_age.setRightText(getString(R.string.intelligent_age_of_child))
                }
                if (index == AgeRangeCodes.codeOf(AgeRangeCodes.TEENAGER)) {
                    //少年
                    searchInfo.beginAge = "14"
                    searchInfo.endAge = if (isV8) "19" else "20"
                    miv_feature_age.setRightText(getString(R.string.intelligent_age_of_teenager))
                }
                if (index == AgeRangeCodes.codeOf(AgeRangeCodes.YOUNG)) {//青壮年
                    searchInfo.beginAge = "20"
                    searchInfo.endAge = if (isV8) "39" else "40"
                    miv_feature_age.setRightText(getString(R.string.intelligent_age_of_young))
                }
                if (index == AgeRangeCodes.codeOf(AgeRangeCodes.MIDDLE_AGED)) {//中年
                    searchInfo.beginAge = "40"
                    searchInfo.endAge = if (isV8) "59" else "60"
                    miv_feature_age.setRightText(getString(R.string.intelligent_age_of_middle))
                }
                if (index == AgeRangeCodes.codeOf(AgeRangeCodes.ELDERLY)) {//老年
                    searchInfo.beginAge = "60"
                    // The eldest range uses "1000" as its upper bound on both platforms.
                    searchInfo.endAge = "1000"
                    miv_feature_age.setRightText(getString(R.string.intelligent_age_of_old))
                }
                // ageRange keeps the raw wheel index alongside the derived begin and end ages.
                searchInfo.ageRange = index
                ageDialog?.setSelectedIndex(index)
            }

            override fun onItemChanged(index: Int) {

            }
        })
        // Starts the wheel at index 0, but no ages are written to searchInfo until the user
        // actually picks an entry.
        ageDialog?.setSelectedIndex(0)
        miv_feature_age.setOnClickListener {
            ageDialog?.show(requireFragmentManager(), "mBottomWheelDialogAge")
        }
    }

    /**
     * Items run All, Male, Female, Unknown; index 0 clears the gender, 1 and 2 become "1" and "2",
     * and index 3, Unknown, becomes "0".
     */
    private fun createGenderDialog() {
        val itemAges = arrayOf(
            getString(R.string.common_all),
            getString(R.string.common_male),
            getString(R.string.common_female),
            getString(R.string.common_unknow)
        )

        val itemsGender = listOf(*itemAges)
        genderDialog = BottomWheelDialog.newInstance(getString(R.string.common_sex), itemsGender)

        genderDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(index: Int) {
                when (index) {
                    0 -> {
                        faceFilter.gender = ""
                        searchInfo.gender = ""
                    }
                    3 -> {
                        faceFilter.gender = "0"
                        searchInfo.gender = "0"
                    }
                    else -> {
                        searchInfo.gender = index.toString()
                        faceFilter.gender = index.toString()
                    }
                }
                // The label is looked up by the same index as the code mapping, so the item order
                // and the when branches must change together.
                miv_feature_gender.setRightText(itemsGender[index])
                genderDialog?.setSelectedIndex(index)
            }

            override fun onItemChanged(index: Int) {

            }
        })

    }

    /**
     * The listener reads repositories[index], so the wheel items must stay in the same order as
     * repositories.
     */
    private fun createRepositoryDialog(repositories: List<FaceRepositoryInfo>) {
        val name = getString(R.string.intelligent_repository_select)
        val itemsGender = repositories.map { it.name }
        // Each repository load builds a fresh dialog, so the listener always closes over the
        // latest list.
        repositoryDialog = BottomWheelDialog.newInstance(name, itemsGender)
        repositoryDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(index: Int) {
                faceFilter.repositoryId = repositories[index].id
                miv_feature_face_db.setRightText(repositories[index].name)
                repositoryDialog?.setSelectedIndex(index)
            }

            override fun onItemChanged(index: Int) {
            }
        })
        //默认选择第一个库
        faceFilter.repositoryId = repositories[0].id
        // Together with the line above, this preselects the first repository; indexing [0] needs a
        // non-empty list, which onRepositories, the only caller here, checks first.
        miv_feature_face_db.setRightText(repositories[0].name)
    }

    /**
     * Maps All to "", with mask to "3", without mask to "2" and any other index, here Unknown, to
     * "1"; only searchInfo is written.
     */
    private fun createMaskDialog() {
        val itemsGender =
            listOf(
                getString(R.string.common_all),
                getString(R.string.intelligent_face_with_mask),
                getString(R.string.intelligent_face_without_mask),
                getString(R.string.common_unknow)
            )

        maskDialog = BottomWheelDialog.newInstance(getString(R.string.intelligent_mask), itemsGender)

        maskDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(index: Int) {
                when (index) {
                    0 -> {
                        searchInfo.mask = ""
                    }
                    1 -> {
                        searchInfo.mask = "3"
                    }
                    2 -> {
                        searchInfo.mask = "2"
                    }
                    else -> {
                        searchInfo.mask = "1"
                    }
                }
                miv_feature_mask.setRightText(itemsGender[index])
                maskDialog?.setSelectedIndex(index)
            }

            override fun onItemChanged(index: Int) {

            }
        })
    }

    /**
     * Uses the same codes as the mask dialog: All clears, with beard is "3", without beard is "2",
     * and the remaining Unknown item is "1".
     */
    private fun createBeardDialog() {
        val itemsGender =
            listOf(
                getString(R.string.common_all),
                getString(R.string.intelligent_face_with_beard),
                getString(R.string.intelligent_face_without_beard),
                getString(R.string.common_unknow)
            )

        // The when below lists index 2 before index 1; the order does not matter, since each
        // branch matches exactly one index.
        beardDialog = BottomWheelDialog.newInstance(getString(R.string.intelligent_beard), itemsGender)

        beardDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(index: Int) {
                when (index) {
                    0 -> {
                        searchInfo.beard = ""
                    }
                    2 -> {
                        searchInfo.beard = "2"
                    }
                    1 -> {
                        searchInfo.beard = "3"
                    }
                    else -> {
                        searchInfo.beard = "1"
                    }
                }
                miv_feature_beard.setRightText(itemsGender[index])
                beardDialog?.setSelectedIndex(index)
            }

            override fun onItemChanged(index: Int) {
            }
        })
    }

    /**
     * Maps All to "", none to "0", glasses to "1" and the last item, sunglasses, to "2"; the title
     * reuses the string of the second glasses item.
     */
    private fun createGlassesDialog() {
        val itemsGender =
            listOf(
                getString(R.string.common_all),
                getString(R.string.common_null),
                getString(R.string.intelligent_glass),
                getString(R.string.intelligent_sun_glass)
            )
        glassesDialog = BottomWheelDialog.newInstance(getString(R.string.intelligent_glass), itemsGender)

        glassesDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(index: Int) {
                when (index) {
                    0 -> {
                        searchInfo.glasses = ""
                    }
                    1 -> {
                        searchInfo.glasses = "0"
                    }
                    2 -> {
                        searchInfo.glasses = "1"
                    }
                    else -> {
                        searchInfo.glasses = "2"
                    }
                }
                miv_feature_glasses.setRightText(itemsGender[index])
                glassesDialog?.setSelectedIndex(index)
            }

            override fun onItemChanged(index: Int) {
            }
        })
    }

    /**
     * The first call builds items from the list and creates the multi-select dialog; later calls
     * merge, keeping existing items with their selection state when their id is still present,
     * dropping the rest and appending new ids unselected. Example: existing A (selected) and B,
     * new list B and C, gives B and C with C unselected.
     */
    private fun showPersonTypeDialog(personTypeList: List<FacePersonType>) {
        val personTypeItems = ArrayList<PersonTypeItem>()
        if (null == personTypeDialog) {
            for (facePersonType in personTypeList) {
                val personTypeItem = PersonTypeItem()
                personTypeItem.personTypeId = facePersonType.personTypeId
                personTypeItem.name = facePersonType.personTypeName
                personTypeItems.add(personTypeItem)
            }
            personTypeDialog =
                BottomMutilSelectDialog<PersonTypeItem>(
                    activity,
                    getString(R.string.intelligent_person_type),
                    personTypeItems,
                    object : BottomMutilSelectDialog.OnDismissListener {
                        // Rebuilds personTypeIds from scratch on every dismiss, so deselected
                        // types never linger in the filter.
                        override fun onDismiss() {
                            faceFilter.personTypeIds.clear()
                            // Selected names are joined with the ideographic comma; if every item
                            // is selected the label becomes All, and if none is selected the label
                            // ends up empty.
                            var name = ""
                            var isAll = true
                            var isFirst = true
                            // Reads the dialog's current items, falling back to the list built
                            // when the dialog was created.
                            for (personTypeItem in personTypeDialog?.items ?: personTypeItems) {
                                if (personTypeItem.isSelected) {
                                    faceFilter.personTypeIds
                                        .add(personTypeItem.personTypeId)
                                    // Resetting isFirst whenever name is still empty keeps a
                                    // leading separator off the first selected name.
                                    if (name.isEmpty()) {
                                        isFirst = true
                                    }
                                    if (isFirst) {
                                        name = personTypeItem.name
                                        isFirst = false
                                    } else {
                                        name = name + "\u3001" + personTypeItem.name
                                    }
                                } else {
                                    isAll = false
                                }
                            }
                            // personTypeIds still holds every id when the label says All; the
                            // label alone is collapsed.
                            if (isAll) {
                                name = getString(R.string.common_all)
                            }
                            miv_feature_person_type.setRightText(name)
                        }
                    },
                    0
                )
        } else {
            // 如果更新则保留原来的选择项
            personTypeDialog?.items?.let { personTypeItems.addAll(it) }
            // Ids from the fresh load; any existing item whose id is missing here is removed by
            // the loop below.
            val personTypeIdList = personTypeList.map { it.personTypeId }
            val iterator = personTypeItems.iterator()
            while (iterator.hasNext()) {
                if (!personTypeIdList.contains(iterator.next().personTypeId)) {
                    iterator.remove()
                }
            }
            // Ids left after pruning, used so that types already in the dialog are not added
            // twice.
            val itemTypeIds = personTypeItems.map { it.personTypeId }
            for (facePersonType in personTypeList) {
                if (!itemTypeIds.contains(facePersonType.personTypeId)) {
                    val personTypeItem = PersonTypeItem()
                    personTypeItem.personTypeId = facePersonType.personTypeId
                    personTypeItem.name = facePersonType.personTypeName
                    personTypeItem.isSelected = false
                    personTypeItems.add(personTypeItem)
                }
            }

            for (personTypeItem in personTypeItems) {
            }
            // Hands the merged list to the dialog, replacing its previous items.
            personTypeDialog?.setItems(personTypeItems)
        }
        if (personTypeDialog != null) {
            // After either branch above the dialog has been assigned, so this shows it with the
            // current items.
            personTypeDialog?.show(requireFragmentManager(), "mBmsUserType")
        } else {
            presenter.loadFacePersonTypes()
        }
    }

    /**
     * Fills the start or end row with today's date and a fixed time, and stores the value from
     * TimeUtils.parse divided by 1000 as a string in searchInfo. The picker opens at the row's
     * current text, and a chosen time updates both the row and searchInfo together.
     */
    private fun initTimeField(isStart: Boolean) {
        val timeFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = timeFormat.format(Date())
        if (isStart) {
            // Row text has the form yyyy-MM-dd HH:mm, which is also what the picker is seeded from
            // on each open.
            miv_feature_start_time.setRightText("$currentDate 00:00")
            searchInfo.beginTime =
                (TimeUtils.parse(miv_feature_start_time.rightText) / 1000).toString()
            // Time pickers are shown through childFragmentManager, whereas the age and repository
            // wheels use requireFragmentManager.
            miv_feature_start_time.setOnClickListener {
                HDTimePickerDialog.create(
                    getString(R.string.common_start_time),
                    TimeUtils.parse(miv_feature_start_time.rightText)
                ).setListener(object : TimeSelectCallback {
                    override fun onTimeSelected(time: String) {
                        searchInfo.beginTime = (TimeUtils.parse(time) / 1000).toString()
                        miv_feature_start_time.setRightText(time)
                    }
                }).show(childFragmentManager, null)
            }
        } else {
            miv_feature_end_time.setRightText("$currentDate 23:59")
            searchInfo.endTime =
                (TimeUtils.parse(miv_feature_end_time.rightText) / 1000).toString()
            miv_feature_end_time.setOnClickListener {
                HDTimePickerDialog.create(
                    getString(R.string.common_end_time),
                    TimeUtils.parse(miv_feature_end_time.rightText)
                ).setListener(object : TimeSelectCallback {
                    override fun onTimeSelected(time: String) {
                        searchInfo.endTime = (TimeUtils.parse(time) / 1000).toString()
                        miv_feature_end_time.setRightText(time)
                    }
                }).show(childFragmentManager, null)
            }
        }
    }

    /**
     * Mask, beard and glasses dialogs are created on the first tap and reused afterwards; the
     * gender dialog comes from initData, and the safe call only skips showing it if it is still
     * null.
     */
    override fun initListener() {
        miv_feature_gender.setOnClickListener {
            genderDialog?.show(childFragmentManager, "mBottomWheelDialogUserGender")
        }
        miv_feature_mask.setOnClickListener {
            if (maskDialog == null) {
                createMaskDialog()
            }
            maskDialog?.show(childFragmentManager, "mBottomWheelDialogMask")
        }
        miv_feature_beard.setOnClickListener {
            if (beardDialog == null) {
                createBeardDialog()
            }
            beardDialog?.show(childFragmentManager, "mBottomWheelDialogBeard")
        }
        miv_feature_glasses.setOnClickListener {
            if (glassesDialog == null) {
                createGlassesDialog()
            }
            glassesDialog?.show(childFragmentManager, "mBottomWheelDialogGlasses")
        }
    }

    /**
     * Inflates with a null root, so the layout's root layout parameters are not resolved against
     * group.
     */
    override fun initView(inflater: LayoutInflater, group: ViewGroup?) =
        inflater.inflate(
            R.layout.fragment_face_db_search_by_feature,
            null
        )

    override fun isUseBrocast() = true

    /**
     * An empty list returns early, so the person type dialog is neither created nor updated and
     * nothing is shown.
     */
    override fun onPersonTypes(personTypeList: List<FacePersonType>) {
        if (personTypeList.isEmpty()) {
            return
        }
        showPersonTypeDialog(personTypeList)
    }

    /**
     * Non-empty results are stored in the FaceUtils instance rather than the Intent; the result
     * activity gets type 8 and searchInfo, while an empty list opens the no-result screen instead.
     */
    override fun onSnapFaces(snapFaceInfoList: List<SnapFaceInfo>) {
        if (snapFaceInfoList.isEmpty()) {
            startActivity(Intent(activity, FaceNoneResultActivity::class.java))
        } else {
            val ffim = FaceUtils.getInstance()
            ffim.setSnapFaceInfos(snapFaceInfoList)
            val intent = Intent(activity, FaceSearchResultActivity::class.java)
            intent.putExtra("face_check_db_type", 8)
            intent.putExtra("record_search_info", searchInfo)
            startActivity(intent)
        }
    }

    /**
     * On an empty list repositoryDialog stays null, so the next tap on the repository row retries
     * the load.
     */
    override fun onRepositories(repository: List<FaceRepositoryInfo>) {
        if (repository.isEmpty()) {
            toast(R.string.intelligent_none_repository_select_tip)
            return
        }
        createRepositoryDialog(repository)
    }

    /**
     * Repository-mode counterpart of onSnapFaces: results go to FaceUtils, and the activity gets
     * type 2 and faceFilter.
     */
    override fun onPersonInfos(facePersonInfoList: List<FacePersonInfo>) {
        if (facePersonInfoList.isEmpty()) {
            startActivity(Intent(activity, FaceNoneResultActivity::class.java))
        } else {
            val ffim = FaceUtils.getInstance()
            ffim.setFacePersonInfos(facePersonInfoList)
            val intent = Intent(activity, FaceSearchResultActivity::class.java)
            intent.putExtra("face_check_db_type", 2)
            intent.putExtra("record_search_info", faceFilter)
            startActivity(intent)
        }
    }

    /**
     * Handles only messages carrying the "FACERECONGNITION" key; a DeviceInfo payload is ignored,
     * and any other value is treated as a list of channel id strings.
     */
    override fun onMessageCallback(messageEvent: MessageEvent) {
        if (messageEvent.getObjectValue("FACERECONGNITION") == null) return
        val data = messageEvent.getObjectValue("FACERECONGNITION")

        if (data !is DeviceInfo) {
            val channels = data as List<String>
            // Several channels show their count, one channel shows its name looked up through
            // ChannelModuleProxy, and an empty list leaves the label unchanged.
            if (channels.size > 1) {
                miv_feature_channel.setRightText(
                    channels.size.toString()
                )
            } else if (channels.size == 1) {
                try {
                    val channel =
                        ChannelModuleProxy.getInstance().getChannel(channels.get(0))
                    val channelName = channel.name
                    miv_feature_channel.setRightText(
                        channelName
                    )
                } catch (e: BusinessException) {
                    // When the lookup throws BusinessException, the raw channel id is shown in
                    // place of the name.
                    miv_feature_channel.setRightText(channels.get(0))
                    e.printStackTrace()
                }
            }
            // channelIds is replaced wholesale, so an empty list clears the channel filter even
            // though the label is left as it was.
            searchInfo.channelIds.clear()
            searchInfo.channelIds.addAll(channels)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLoading() {
        // Each UI forwarder uses a safe call, so it does nothing while baseUiProxy is null.
        baseUiProxy?.showProgressDialog()
    }

    override fun hideLoading() {
        baseUiProxy?.dismissProgressDialog()
    }

    override fun toast(tip: String) {
        baseUiProxy?.toast(tip)
    }

    override fun toast(messageId: Int) {
        baseUiProxy?.toast(messageId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in init, so the presenter no longer holds this fragment after
        // destruction.
        presenter.detachView()
    }
}
