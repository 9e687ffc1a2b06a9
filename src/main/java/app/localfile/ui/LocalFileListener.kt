package app.localfile.ui

import com.android.business.entity.FileDataInfo

/** What the local files list tells its page: a tap (index among the files, title rows not counted), a long press, the all-selected state. */
interface LocalFileListener {
    fun onItemClick(index: Int, fileInfo: FileDataInfo)

    fun onItemLongClick(position: Int)

    fun onSelectionStateChanged(allSelected: Boolean)
}
