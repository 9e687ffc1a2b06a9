/*
 * Shows a list of file entries as header rows (viewType 2) and media rows, keeps one selection
 * flag per row and then copies or deletes the selected files. The flags sit in selectedStates, a
 * list parallel to dataList. setData rebuilds both lists together, and the delete pass removes
 * from both at the same index. A row can be selected only when its itemType shares a bit with
 * typeFilter. Clicks, long clicks and changes in full selection go to the listener. context is
 * first set in onCreateViewHolder, so thumbnails and saving depend on at least one holder having
 * been created.
 */
package app.localfile.ui

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.FileUtils
import com.android.business.entity.FileDataInfo
import com.android.dahua.localfilemodule.R
import com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityIndex
import com.bumptech.glide.Glide
import java.io.File
import java.util.Collections

class MediaFileAdapter(private val listener: LocalFileListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dataList = ArrayList<FileDataInfo>()
    /**
     * Entry i is the flag for dataList[i]. setData resets every entry to false, and the delete
     * branch calls removeAt on both lists together.
     */
    private val selectedStates = ArrayList<Boolean>()
    private var selectionMode = false
    /**
     * This is a bit mask tested with itemType and typeFilter > 0. For example, a value of 17
     * admits itemType 1 and 16, while 1 excludes 16.
     */
    var typeFilter = 0
    /**
     * This is lateinit, so reading it before any onCreateViewHolder call throws
     * UninitializedPropertyAccessException, for example in processSelected's save branch.
     */
    private lateinit var context: Context

    fun isSelectionMode(): Boolean = selectionMode

    @SuppressLint("NotifyDataSetChanged")
    fun setAllSelected(selected: Boolean) {
        if (selected) {
            selectAll()
        } else {
            deselectAll()
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionMode(selectionMode: Boolean) {
        // Leaving selection mode clears every flag, so an old selection does not come back when
        // the mode is turned on again.
        this.selectionMode = selectionMode
        if (!selectionMode) {
            deselectAll()
        }
        notifyDataSetChanged()
    }
    private fun selectAll(){
        for (i in selectedStates.indices) {
            // Only rows that match typeFilter become true; every other row is set to false, not
            // left as it was.
            selectedStates[i] = (dataList[i].itemType and typeFilter) > 0
        }
    }
    private fun deselectAll(){
        for (i in selectedStates.indices) {
            selectedStates[i] = false
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].viewType == 2) {
            R.layout.item_media_title_layout
        } else R.layout.item_media_layout
    }

    /**
     * Type 16 copies the selected files, and any other value deletes them. Both loops walk the
     * indices in reverse, so removeAt in the delete branch leaves the lower indices that are still
     * to be visited valid.
     */
    fun processSelected(type: Int) {
        if (type == 16) {//save
            val fileName = arrayListOf<String>()
            for (i in selectedStates.indices.reversed()) {
                if (!selectedStates[i]) continue
                val fileInfo = dataList[i]
                if (fileInfo.viewType == 2) {
                    continue
                } else if (fileInfo.strFilePath == null) {
                    continue
                }
                val file = File(fileInfo.strFilePath)
                // The target is prefix plus the source name. itemType 16 uses secondDir and every
                // other type uses firstDir, so "/a/clip.dav" of type 16 goes to secondDir +
                // "clip.dav".
                var targetPathPrefix = FileUtils.firstDir
                if (fileInfo.itemType == 16) {
                    targetPathPrefix = FileUtils.secondDir
                }
                // A path is queued for the media scan only when copyFile returns true.
                if (FileUtils.copyFile(file, File(targetPathPrefix + file.name), FalseFilter)) {
                    fileName.add(targetPathPrefix + file.name)
                }
            }
            // Only the copied paths are passed, and both optional arguments are null. The list
            // itself is unchanged by saving.
            MediaScannerConnection.scanFile(context.applicationContext, fileName.toTypedArray(), null, null)
        } else {
            //delete
            for (i in selectedStates.indices.reversed()) {
                if (!selectedStates[i]) continue
                val fileInfo = dataList[i]
                if (fileInfo.isDownloadFile) {
                    // The download entry is removed before the header and path checks, and
                    // runCatching discards any exception so the loop goes on.
                    runCatching { LocalFileComponentAbilityIndex.deleteDownload(fileInfo.downloadIndex) }
                }
                // Header rows and rows without a path hit continue before removeAt, so they stay
                // in the list with their flag unchanged.
                if (fileInfo.viewType == 2) {
                    continue
                } else if (fileInfo.strFilePath == null) {
                    continue
                }
                val file = File(fileInfo.strFilePath)
                if (file.exists()) {
                    file.delete()
                }
                // Also deletes the sibling ".jpg" (the cover), e.g. "/x/clip.dav" gives "/x/clip.jpg".
                if (fileInfo.itemType == 16) {
                    val point: Int = fileInfo.strFilePath.lastIndexOf(".")
                    // point is -1 when the path has no dot, which this test skips.
                    if (point > 0 && point < fileInfo.strFilePath.length) {
                        val cover = File(fileInfo.strFilePath.substring(0, point)!! + ".jpg")
                        if (cover.exists()) {
                            cover.delete()
                        }
                    }
                }
                // No notify call is made here, so the shown rows change only on a later refresh.
                dataList.removeAt(i)
                selectedStates.removeAt(i)
            }
        }
    }

    /**
     * This is a read-only wrapper over the live list, so later setData or delete changes show
     * through it.
     */
    fun getData() = dataList.let { Collections.unmodifiableList(it) }
    fun getSelectedItems(): List<FileDataInfo> {
        val selectedItems: MutableList<FileDataInfo> = ArrayList()
        // The loop runs in reverse, so the result lists the last selected row first.
        for (i in selectedStates.indices.reversed()) {
            if (selectedStates[i]) {
                selectedItems.add(dataList[i])
            }
        }
        return selectedItems
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<FileDataInfo>) {
        dataList.clear()
        dataList.addAll(data)
        selectedStates.clear()
        for (i in dataList.indices) {
            selectedStates.add(false)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataInfo = dataList[position]
        if (holder is MediaViewHolder) {
            holder.choiceLayout.visibility = if (selectionMode
                and (dataInfo.itemType and typeFilter > 0)) View.VISIBLE else View.GONE
            if (selectionMode) {
                holder.choiceImage.isSelected = selectedStates[position]
            }
            if (dataInfo.isDownloadFile) {
                holder.videoIcon.visibility = View.VISIBLE
                // Paused downloads and downloads that need a restart show the resume icon, and the
                // else branch further down shows the continue text there instead of progress.
                holder.videoIcon.setImageResource(if (dataInfo.isDownloadPause || dataInfo.needRestartDownload())
                    R.mipmap.icon_record_download_resume
                else R.mipmap.icon_record_download_pause)
                holder.nailImage.setImageResource(R.mipmap.icon_record_default)
            } else if (dataInfo.itemType == 1) {
                holder.videoIcon.visibility = View.GONE
                Glide.with(context)
                        .load(dataInfo.strFilePath)
                        .into(holder.nailImage)
            } else {
                // Replaces only the trailing "dav" of the path, leaving directory names untouched.
                Glide.with(context)
                        .load(Regex("dav$").replace(dataInfo.strFilePath, "jpg"))
                        .into(holder.nailImage)
                holder.videoIcon.visibility = View.VISIBLE
                holder.videoIcon.setImageResource(R.mipmap.icon_files_window_play)
            }
            val progress = dataInfo.progress
            if (!dataInfo.isDownloadFile) {
                holder.progressView.visibility = View.GONE
                holder.speedText.visibility = View.GONE
            } else {
                holder.speedText.visibility = View.VISIBLE
                if (dataInfo.isDownloadPause || dataInfo.needRestartDownload()) {
                    holder.progressView.visibility = View.GONE
                    holder.speedText.setText(R.string.local_continue_download)
                } else {
                    holder.progressView.visibility = View.VISIBLE
                    holder.progressView.setProgress(progress)
                    holder.speedText.setText(FileUtils.formatSpeed(dataInfo.getSpeed()))
                }
            }
            // The listener captures position and dataInfo at bind time.
            holder.nailImage.setOnClickListener {
                if (selectionMode) {
                    if ((dataInfo.itemType and typeFilter) > 0) {
                        selectedStates[position] = !selectedStates[position]
                        // After the toggle, every row is rebound and then checked. The first row
                        // that is not a header and not selected reports false. Rows outside
                        // typeFilter can never be selected, so when such a row exists the result
                        // stays false.
                        notifyDataSetChanged()
                        for (i in selectedStates.indices) {
                            if (i < dataList.size && dataList[i].viewType != 2 && !selectedStates[i]) {
                                listener.onSelectionStateChanged(false)
                                return@setOnClickListener
                            }
                        }
                        listener.onSelectionStateChanged(true)
                    }
                } else {
                    // The index reported to the listener is the adapter position minus the row's
                    // getHeaderOffset().
                    listener.onItemClick(position - dataInfo.getHeaderOffset(), dataInfo)
                }
            }
            holder.nailImage.setOnLongClickListener {
                if (!selectionMode) {
                    listener.onItemLongClick(position)
                }
                // Returning true consumes the long press in both modes, so it never falls through
                // to the click.
                true
            }
        } else if (holder is TitleViewHolder) {
            val titleViewHolder = holder as TitleViewHolder
            (titleViewHolder.itemView as TextView).text = dataInfo.getTag()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val itemView: View = inflater.inflate(viewType, parent,false)
        val viewHolder: RecyclerView.ViewHolder
        // viewType is the layout id from getItemViewType, and the title layout picks
        // TitleViewHolder.
        viewHolder = if (R.layout.item_media_title_layout == viewType) {
            TitleViewHolder(itemView)
        } else {
            MediaViewHolder(itemView)
        }
        return viewHolder
    }

    /**
     * This callback is passed to every copyFile call in the save branch, and its accept always
     * returns false.
     */
    private object FalseFilter : FileUtils.FileCopyCallback {
        override fun accept(): Boolean {
            return false
        }
    }
}
