/*
 * Common base for this module's bottom dialogs; it only delegates teardown upward.
 */
package com.talberel.alarmhostcomponent.ui.dialog.base

import com.talberel.base.BaseBottomDialogFragment

abstract class BaseBottomDialog : BaseBottomDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
