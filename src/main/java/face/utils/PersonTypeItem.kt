package face.utils

import com.talberel.ui.dialog.BottomMutilSelectDialog

/**
 * A person type offered in the multi-choice dialog of the feature search.
 */
class PersonTypeItem : BottomMutilSelectDialog.SelectItem() {
    var personTypeId: String? = null

    /** Ticked in the dialog. */
    var isSelected: Boolean
        get() = checked
        set(value) {
            checked = value
        }

    override fun toString(): String = name ?: ""
}
