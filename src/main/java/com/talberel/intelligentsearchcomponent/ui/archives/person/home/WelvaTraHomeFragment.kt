/*
 * Collects a person ID, name and card number, runs a person search on an activity-scoped
 * PersonSearchViewModel and reacts to its results. The query button validates the name, shows a
 * progress dialog and calls queryPersons. The personsData observer then opens
 * WelvaTraResultListFragment or toasts that nothing was found, and the errorData observer closes
 * the dialog and reports business errors.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.person.home

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.business.adapter.DataAdapterImpl
import com.android.business.common.ErrorCodeParser
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.result.WelvaTraResultListFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import kotlinx.android.synthetic.main.fragment_person_archive_home.*
import app.permission.util.KeyboardUtils
import viewmodel.PersonSearchViewModel

class WelvaTraHomeFragment : BaseValleNorFragment() {

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its data.
     */
    private val viewModel by lazyFast {
        ViewModelProvider(
            requireActivity(),
            DefaultViewModelFactory
        )[PersonSearchViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_person_archive_home
    }

    override fun initListener() {
        super.initListener()
        viewModel.personsData().observe(this) {
            // A hidden fragment skips the emission entirely, including dismissing the dialog.
            if (isHidden) return@observe
            baseUiProxy.dismissProgressDialog()
            if (it.isNotEmpty()) {
                KeyboardUtils.hideKeyboard(requireActivity())
                startFragment(WelvaTraResultListFragment())
            } else {
                baseUiProxy.toast(R.string.common_search_result_null)
            }
        }
        viewModel.errorData().observe(this) {
            // Unlike the result observer, this one dismisses the dialog before the hidden check.
            baseUiProxy.dismissProgressDialog()
            if (isHidden) return@observe
            // Only BusinessException errors produce a toast; any other error just closes the
            // dialog.
            if (it.first is BusinessException) {
                baseUiProxy.toast(
                    ErrorCodeParser.getErrorDesc(
                        (it.first as BusinessException).errorCode
                    )
                )
            }
        }

        title.setOnTitleClickListener {
            if (it == 0) {
                requireActivity().finish()
            }
        }

        btQuery.setOnClickListener {
            // A name containing either angle bracket, such as "a<b", is rejected with a toast and
            // no query is sent.
            if (itemPersonName.rightText.contains("<")
                || itemPersonName.rightText.contains(">")
            ) {
                baseUiProxy.toast(R.string.intelligent_person_name_limit);
                return@setOnClickListener;
            }
            baseUiProxy.showProgressDialog()
            viewModel.queryPersons(
                itemPersonId.rightText,
                itemPersonName.rightText,
                itemPersonCardNo.rightText
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        itemPersonId.setInputType(InputType.TYPE_CLASS_NUMBER)
        // The card number row is hidden only when the platform is both express and free.
        if (DataAdapterImpl.getInstance().platform.isExpress && DataAdapterImpl.getInstance().platform.isFree) {
            itemPersonCardNo.setVisibility(View.GONE)
        }
        // 卡号只允许输入数字和 A-F
        itemPersonCardNo
            .setDigits("1234567890ABCDEF")
            .applyInput()
    }
}
