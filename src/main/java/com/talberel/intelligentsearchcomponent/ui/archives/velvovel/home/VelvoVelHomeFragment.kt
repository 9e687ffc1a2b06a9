/*
 * This is the home screen of the case library search. The query button asks the shared view model
 * to refresh using the keyword row's text. The caseLibs observer then either opens the result
 * list, after saving the current type and status indexes, or shows an empty-result toast. The type
 * and status rows load their names through the view model and show a wheel dialog that writes the
 * chosen index back. Index observers keep the row texts in step with those indexes. When the
 * fragment is shown again, the saved indexes are pushed back into the view model.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.velvovel.home

import androidx.lifecycle.ViewModelProvider
import app.permission.util.KeyboardUtils
import velvovel.VelvoVelViewModel
import com.android.business.common.ErrorCodeParser
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.result.VelvoVelResultListFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle

/**
 * 案事件综合库首页
 */
class VelvoVelHomeFragment : BaseValleNorFragment() {

    /**
     * This is a dialog-kind flag, not a list position. Here 0 means the type dialog, while
     * stateDialogIndex (1) means the status dialog.
     */
    private var caseTypeIndex = 0
    /**
     * These are snapshots taken when results open. onHiddenChanged restores them, and they stay
     * null until a non-empty search result arrives.
     */
    private var caseType: Int? = null
    private var caseState: Int? = null

    private val stateDialogIndex = 1

    private val viewModelLazy = lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(
            VelvoVelViewModel::class.java
        )
    }

    private val viewModel: VelvoVelViewModel
            by viewModelLazy
    override fun getLayoutId() = R.layout.fragment_case_lib_home

    override fun initListener() {
        super.initListener()
        viewModel.caseLibs.observe(this) { list ->
            if (isHidden) {
                return@observe
            }
            if (list.isNotEmpty()) {
                caseType = viewModel.caseTypeIndex.value
                caseState = viewModel.caseStateIndex.value
                KeyboardUtils.hideSoftInput(requireActivity())
                startFragment(VelvoVelResultListFragment())
            } else {
                baseUiProxy.toast(R.string.common_search_result_null)
            }
        }

        // Only BusinessException errors produce a toast. Any other error in the pair's first value
        // is dropped silently.
        viewModel.errorLiveData().observe(this) {
            if (isHidden) {
                return@observe
            }
            val error = it.first
            if (error is BusinessException) {
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(error.errorCode))
            }
        }

        requireView().findViewById<HDButton>(R.id.btQuery).setOnClickListener {
            viewModel.refreshCaseLibs(requireView().findViewById<MultiItemView>(R.id.item_case_lib_key).rightText)
        }

        requireView().findViewById<CommonTitle>(R.id.title_case_lib).setOnTitleClickListener { position ->
            if (position == 0) {
                // Only the title position 0 acts: it closes the whole activity. Other positions
                // are ignored.
                activity!!.finish()
            }
        }

        requireView().findViewById<MultiItemView>(R.id.item_view_case_type).setOnClickListener {
            baseUiProxy.showProgressDialog()
            // The progress dialog is dismissed inside the callback. An empty name list shows no
            // wheel.
            viewModel.getCaseTypeNames {
                baseUiProxy.dismissProgressDialog()
                if (it.isNotEmpty()) {
                    showWheelDialog(it, caseTypeIndex)
                }
            }
        }

        requireView().findViewById<MultiItemView>(R.id.item_view_case_state).setOnClickListener {
            baseUiProxy.showProgressDialog()
            viewModel.getStateNames {
                baseUiProxy.dismissProgressDialog()
                if (it.isNotEmpty()) {
                    showWheelDialog(it, stateDialogIndex)
                }
            }
        }

        viewModel.caseTypeIndex.observe(this) {
            // This runs on every index change, whether it comes from the wheel dialog, the filter
            // screen or the restore in onHiddenChanged.
            requireView().findViewById<MultiItemView>(R.id.item_view_case_type).updateRightText(viewModel.getCaseTypeName(it))
        }

        viewModel.caseStateIndex.observe(this) {
            requireView().findViewById<MultiItemView>(R.id.item_view_case_state).updateRightText(viewModel.getStateName(it))
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reapplies the indexes saved when results were opened. This overrides any changes made
        // while this fragment was hidden; state is restored before type.
        if (!hidden) {
            caseState?.let {
                viewModel.setCaseStateIndex(it)
            }
            caseType?.let {
                viewModel.setCaseTypeIndex(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showWheelDialog(data: List<String>, flag: Int) {
        val title: String
        val currentIndex: Int
        // Any flag other than 0 takes the status branch.
        if (flag == caseTypeIndex) {
            title = requireView().findViewById<MultiItemView>(R.id.item_view_case_type).leftText
            // The !! requires the index LiveData to already hold a value; otherwise opening the
            // dialog throws.
            currentIndex = viewModel.caseTypeIndex.value!!
        } else {
            title = requireView().findViewById<MultiItemView>(R.id.item_view_case_state).leftText
            currentIndex = viewModel.caseStateIndex.value!!
        }
        BottomWheelDialog.newInstance(title, data).setSelectedIndex(currentIndex)
            .setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
                override fun onSelected(index: Int) {
                    if (flag == caseTypeIndex) {
                        viewModel.setCaseTypeIndex(index)
                    } else {
                        viewModel.setCaseStateIndex(index)
                    }
                }

                // Scrolling is ignored, so only a confirmed selection changes the view model.
                override fun onWheelScrolled(index: Int) {

                }
            }).show(childFragmentManager, "BrandDialog")
    }


}
