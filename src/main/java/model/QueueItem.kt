package model

import com.talberel.ui.dialog.BottomMutilSelectDialog

/** One queue in the queue picker: name, code, channel and whether it is selected. */
class QueueItem(name: String, val code: String, val channelId: String?, checked: Boolean) :
    BottomMutilSelectDialog.SelectItem(name, checked) {
    val queueCode: String get() = code
}
