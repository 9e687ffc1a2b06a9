package model

import com.talberel.ui.dialog.BottomMutilSelectDialog

/** One area of a shop in the area picker: its code, name and whether it is selected. */
class AreaItem(val code: String, name: String, checked: Boolean) : BottomMutilSelectDialog.SelectItem(name, checked)
