/*
 * Shows one archived person whose id arrives in the arguments under KEY_PERSON_ID. initData asks
 * the fragment-scoped view model to load the detail and sets up a two-page pager of capture lists
 * for the same id, bound to the tab layout. initListener wires the title's back button and
 * observes the detail, which showDetail writes into the name, photo and two-column field list.
 * newInstance creates the fragment with the id already in its arguments.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.person.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.archives.ArchivesPersonDetail
import com.bumptech.glide.Glide
import com.talberel.base.FragmentAdapter
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.capture.ArchiveCaptureFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.widget.TwoColumnsLayout
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.fragment_person_archive_detail.*
import vallenor.TokenUrlUtils
import welvatra.WelvaTraDetailViewModel

/**
 * One archived person: photo, identity fields in two columns, and the person's face and access
 * captures in tabs.
 */
class WelvaTraDetailFragment : BaseValleNorFragment() {
    /**
     * Scoped to this fragment rather than the activity, so each detail screen holds its own data.
     */
    private val viewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(WelvaTraDetailViewModel::class.java)
    }
    private lateinit var personId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty id, which is still passed on to the loads below.
        personId = requireArguments().getString(KEY_PERSON_ID, "")
    }

    override fun getLayoutId(): Int = R.layout.fragment_person_archive_detail

    override fun initData() {
        super.initData()
        viewModel.fetchArchivesPersonDetail(personId)
        // Titles line up by index with the fragments below: face captures first, access records
        // second.
        val titles = arrayListOf(getString(R.string.intelligent_face_capture), getString(R.string.intelligent_access_record))
        val fragments = arrayListOf<Fragment>(
            ArchiveCaptureFragment.Face.newInstance(personId),
            ArchiveCaptureFragment.Access.newInstance(personId)
        )
        viewPager.adapter = FragmentAdapter(childFragmentManager, fragments, titles)
        // Keeps both pages alive, so switching tabs does not recreate them.
        viewPager.offscreenPageLimit = fragments.size
        // Comes after the adapter is set, because the tab layout reads the page titles from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager)
    }

    override fun initListener() {
        super.initListener()
        title.setTitle(getString(R.string.intelligent_archives_person))
        title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(type: Int) {
                // Type 0 goes back; other title clicks are ignored.
                if (type == 0) {
                    requireActivity().onBackPressed()
                }
            }
        })
        viewModel.detail.observe(this) { showDetail(it) }
    }

    private fun showDetail(detail: ArchivesPersonDetail) {
        tvPersonName.text = detail.name
        tvRecord.text = getString(R.string.intelligent_case_record)
        // With no avatar URL the image view keeps what it already shows; otherwise a failed load
        // shows the default face.
        if (!detail.avatarUrl.isNullOrEmpty()) {
            Glide.with(this).load(TokenUrlUtils.buildTokenSource(detail.avatarUrl)).error(R.drawable.icon_default_face).into(ivFace)
        }
        columnLayout.setData(
            listOf(
                TwoColumnsLayout.FeatureItem(getString(R.string.common_id_card), detail.identity),
                TwoColumnsLayout.FeatureItem(getString(R.string.common_sex), detail.gender),
                TwoColumnsLayout.FeatureItem(getString(R.string.common_phone_number), detail.phone),
                TwoColumnsLayout.FeatureItem(getString(R.string.common_org), detail.orgName),
                TwoColumnsLayout.FeatureItem(getString(R.string.intelligent_address), detail.address),
                TwoColumnsLayout.FeatureItem(getString(R.string.common_remark), detail.remark)
            )
        )
    }

    companion object {
        private const val KEY_PERSON_ID = "key_person_id"

        @JvmStatic
        fun newInstance(personId: String) = WelvaTraDetailFragment().apply {
            arguments = Bundle().apply { putString(KEY_PERSON_ID, personId) }
        }
    }
}
