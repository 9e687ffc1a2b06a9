/*
 * Shows the detail screen for one case. In initData, a VelvoVelViewModel scoped to this fragment
 * loads the case by the id passed in its arguments. When caseDetail emits, the fragment builds one
 * capture tab per recognised record key and fills a two-column info panel. That panel looks up
 * case type and state names in the activity-scoped VelvoVelViewModel, whose maps must already be
 * loaded. Failures arrive on result: a BusinessException closes the screen, with an extra toast
 * for error code 2144.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.velvovel.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.archives.CaseLibDetail
import com.talberel.base.FragmentAdapter
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.capture.ArchiveCaptureFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.widget.TwoColumnsLayout
import com.talberel.ui.title.CommonTitle
import velvovel.VelvoVelViewModel
import kotlinx.android.synthetic.main.fragment_person_archive_detail.*
import timeformat.toTime

class VelvoVelDetailFragment : BaseValleNorFragment() {
    /**
     * Holds the case id read from the arguments in onCreate, or "" when the key is absent.
     */
    private lateinit var personId: String
    /**
     * Scoped to this fragment, so the loading, detail and error streams belong to this screen
     * alone.
     */
    private val velvoVelViewModelLazy = lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(
            VelvoVelViewModel::class.java
        )
    }

    /**
     * Scoped to the activity, so it shares the same home VelvoVelViewModel instance, and its case
     * type and state maps, with the other fragments in this activity.
     */
    private val dictViewModelLazy = lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(
            VelvoVelViewModel::class.java
        )
    }
    private val velvoVelViewModel by velvoVelViewModelLazy
    private val dictViewModel by dictViewModelLazy

    companion object {
        /**
         * Stores the case id under "key_person_id", the key that onCreate reads back.
         */
        fun newInstance(caseId: String) = VelvoVelDetailFragment().apply {
            arguments = Bundle().apply {
                putString("key_person_id", caseId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without arguments, so use newInstance.
        personId = arguments!!.getString("key_person_id", "")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_person_archive_detail
    }

    override fun initData() {
        super.initData()
        // The loaded detail arrives on caseDetail and failures arrive on result, both observed in
        // initListener.
        velvoVelViewModel.loadDetail(personId)
    }

    override fun initListener() {
        super.initListener()
        title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(type: Int) {
                when (type) {
                    // Only title click type 0 is handled, as back; other types are ignored.
                    0 -> {
                        requireActivity().onBackPressed()
                    }
                }

            }
        })
        title.setTitle(getString(R.string.intelligent_case_lib))
        velvoVelViewModel.caseDetail.observe(this, Observer {
            //构建Tab
            val titleList = ArrayList<Any>()
            val fragmentList = arrayListOf<Fragment>()
            // With no records, the tab strip is hidden and one empty capture page with a blank
            // title is added, so the pager still has a page.
            if (it.velvoVelRecords == null || it.velvoVelRecords.isEmpty()) {
                tabLayout.visibility = View.GONE
                titleList.add("")
                fragmentList.add(ArchiveCaptureFragment.Case.newInstance(arrayListOf(), ""))
            } else {
                // Maps record keys to tab titles; records whose key is not in this table get no
                // tab, so records {FACE_TAG, X} give one tab.
                val captureFlag = HashMap<String, String>()
                captureFlag["FACE_TAG"] = getString(R.string.intelligent_face_capture)
                captureFlag["HUMAN_TAG"] = getString(R.string.intelligent_human_detection)
                captureFlag["VEHICLE_TAG"] = getString(R.string.intelligent_archives_vehicle_capture)
                captureFlag["ACCESS_TAG"] = getString(R.string.intelligent_access_record)
                captureFlag["NON_VEHICLE_TAG"] = getString(R.string.intelligent_non_vehicle_record)
                captureFlag["POS_TAG"] = getString(R.string.intelligent_pos_record)
                captureFlag["ATTACHMENTS_TAG"] = getString(R.string.intelligent_attach_list)
                // Tab order follows the iteration order of velvoVelRecords.
                for (record in it.velvoVelRecords) {
                    if (captureFlag[record.key] != null) {
                        titleList.add(captureFlag[record.key]!!)
                        fragmentList.add(ArchiveCaptureFragment.Case.newInstance(record.value, record.key))
                    }
                }
            }
            viewPager.adapter = FragmentAdapter(childFragmentManager, fragmentList, titleList)
            // Keeps every tab page alive off screen; for example, three tabs keep all three
            // fragments.
            viewPager.offscreenPageLimit = fragmentList.size
            tabLayout.setViewPager(viewPager)



            //Render Detail item
            showCaseDetail(it)
        })
        velvoVelViewModel.result.observe(this, Observer<Pair<Throwable, Boolean>> {
            // Only a BusinessException closes the screen; other throwables and the Boolean are
            // ignored.
            if (it.first is BusinessException) {
                // Error code 2144 shows a deleted-file toast before going back.
                if ((it.first as BusinessException).errorCode == 2144) {
                    baseUiProxy.toast(getString(R.string.intelligent_case_file_deleted))
                }
                requireActivity().onBackPressed()
            }
        })

    }


    private fun showCaseDetail(detail: CaseLibDetail) {
        // Hides the face image and reuses the person header views as case info headers.
        ivFace.visibility = View.GONE
        tvPersonName.text = getString(R.string.intelligent_case_info)
        tvRecord.text = getString(R.string.intelligent_case_record)
        var featureList = listOf(
            TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_case_name), detail.caseName),
            TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_case_no), detail.caseNo),
            TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_case_lib_type), dictViewModel.caseTypeMap!![detail.caseTypeId]),
            TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_case_status), dictViewModel.caseStateMap!![detail.caseState]),
            TwoColumnsLayout.FeatureItem(getString(R.string.common_start_time), (detail.startTime.toLong() * 1000).toTime()),
            TwoColumnsLayout.FeatureItem(getString(R.string.common_end_time), (detail.endTime.toLong() * 1000).toTime()),
            TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_case_location), detail.location),
            TwoColumnsLayout.FeatureItem(getString(R.string.common_remark), detail.remark)
        )

        // Replaces the panel contents each time caseDetail emits.
        columnLayout.setData(featureList)
    }
}
