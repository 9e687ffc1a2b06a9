/*
 * Shows local snapshots, recordings and running downloads in a four-column grid with full-width
 * day titles. The list is rebuilt from LocalFileComponentAbilityProvider.listFiles on each resume,
 * after each download tap and after each export or delete. A download listener is added in
 * initData and removed in onDestroy, and it reloads the list when a download changes state, except
 * while selection mode is on. The title button, a long press and the bottom bar all go through
 * setSelectionMode, and the adapter reports back whether every item is selected.
 */
package com.android.dahua.localfilemodule.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.localfile.ui.LocalFileListener
import app.localfile.ui.MediaFileAdapter
import com.android.business.common.CommonModuleProxy
import com.android.business.entity.FileDataInfo
import com.android.dahua.localfilemodule.R
import com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityIndex
import com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityProvider
import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle
import com.talberel.utils.RecordDownloadListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The local files: snapshots, recordings and downloads in progress in a grid under date titles.
 * A tap plays a video, shows a picture, or pauses / resumes / restarts a download; "Select" (or a
 * long press) chooses files to export to the gallery or delete.
 */
class LocalFileActivity : BaseActivity(), LocalFileListener {
    private lateinit var title: CommonTitle
    private lateinit var list: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var bottomBar: View
    private lateinit var selectAll: TextView
    private val adapter = MediaFileAdapter(this)
    private val downloadListener = object : RecordDownloadListener() {
        override fun onDownloadStateChange(downloadIndex: Int, stateFlag: String?, state: Int) {
            // runOnUiThread moves the check and the reload to the UI thread, since loadFiles
            // touches views. In selection mode the state change is not shown until a later reload.
            runOnUiThread { if (!adapter.isSelectionMode()) loadFiles() }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_local_file)
    }

    override fun initView() {
        title = findViewById(R.id.title_local_file)
        list = findViewById(R.id.rv_local_file)
        emptyText = findViewById(R.id.tv_local_file_empty)
        bottomBar = findViewById(R.id.layout_local_file_bottom)
        selectAll = findViewById(R.id.tv_local_file_select_all)
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Title rows (viewType 2) take all 4 spans, so each day starts a new line; file rows
            // take 1 span, so four sit on a row. The lookup reads adapter data by position, so it
            // depends on the list last given to setData.
            override fun getSpanSize(position: Int) = if (adapter.getData()[position].viewType == 2) 4 else 1
        }
        list.layoutManager = layoutManager
        list.itemAnimator = null
        list.adapter = adapter
        // Type 1 is what listFiles gives snapshots and 16 what it gives recordings; the mask is
        // their bitwise or, 1 or 16 = 17.
        adapter.typeFilter = 1 or 16
    }

    override fun initData() {
        // runCatching swallows the router's exception, so the page still opens if registering
        // fails, but then gets no download updates.
        runCatching { LocalFileComponentAbilityIndex.addRecordDownloadListener(downloadListener) }
    }

    override fun onResume() {
        super.onResume()
        loadFiles()
    }

    override fun onDestroy() {
        runCatching { LocalFileComponentAbilityIndex.removeRecordDownloadListener(downloadListener) }
        super.onDestroy()
    }

    override fun initListener() {
        title.setOnTitleClickListener { index ->
            if (index == 0) onBackPressed() else setSelectionMode(!adapter.isSelectionMode())
        }
        selectAll.setOnClickListener {
            selectAll.isSelected = !selectAll.isSelected
            adapter.setAllSelected(selectAll.isSelected)
        }
        // The export button passes 16 to the adapter's processSelected, with its own done message.
        findViewById<View>(R.id.tv_local_file_export).setOnClickListener { processSelected(16, R.string.common_local_export_finish) }
        // The delete button passes 1 to the adapter's processSelected, with its own done message.
        findViewById<View>(R.id.tv_local_file_delete).setOnClickListener { processSelected(1, R.string.local_delete_finish) }
    }

    /** The files under a title row for each day, newest first; a file row knows how many titles are above it. */
    private fun loadFiles() {
        val rows = ArrayList<FileDataInfo>()
        // The formatter uses the default locale and time zone, so files are grouped by the
        // device's local calendar day.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var day: String? = null
        for (file in LocalFileComponentAbilityProvider.listFiles(this)) {
            val fileDay = format.format(Date(file.createTime))
            // listFiles sorts newest first, so files of the same day are adjacent and one title
            // per day is enough. For example, days D1, D1, D2 give the rows: title D1, file, file,
            // title D2, file.
            if (fileDay != day) {
                day = fileDay
                rows.add(FileDataInfo().apply { viewType = 2; tag = fileDay })
            }
            // headerOffset counts the title rows so far, including the one just added, so the
            // first day's files get 1 and the second day's files get 2.
            file.headerOffset = rows.count { it.viewType == 2 }
            rows.add(file)
        }
        adapter.setData(rows)
        // The empty text shows only when there are no files and no downloads at all.
        emptyText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setSelectionMode(selectionMode: Boolean) {
        adapter.setSelectionMode(selectionMode)
        // Entering or leaving selection mode clears the select-all mark. The right title text
        // becomes Cancel while selecting.
        selectAll.isSelected = false
        bottomBar.visibility = if (selectionMode) View.VISIBLE else View.GONE
        title.setRightText(if (selectionMode) R.string.common_cancel else R.string.local_title_select)
    }

    private fun processSelected(type: Int, doneText: Int) {
        // Title rows (viewType 2) are not counted, so a selection made only of title rows still
        // gets the empty-selection toast.
        if (adapter.getSelectedItems().none { it.viewType != 2 }) {
            baseUiProxy.toast(R.string.common_local_select_empty)
            return
        }
        adapter.processSelected(type)
        baseUiProxy.toast(doneText)
        setSelectionMode(false)
        // This reload runs after selection mode is off, so the listener's skip does not apply, and
        // it shows the files as they are after the operation.
        loadFiles()
    }

    override fun onItemClick(index: Int, fileInfo: FileDataInfo) {
        // runCatching swallows any exception from these calls, so the tap then does nothing.
        runCatching {
            // The order of checks matters. A download that needs a restart is restarted with the
            // current REST token even if it is paused; otherwise a paused download resumes and a
            // running one pauses. The list is then reloaded to show the new state.
            if (fileInfo.isDownloadFile) {
                when {
                    fileInfo.needRestartDownload() -> LocalFileComponentAbilityIndex.restartDownload(
                        fileInfo.downloadIndex, CommonModuleProxy.getInstance().environmentInfo.restToken)
                    fileInfo.isDownloadPause -> LocalFileComponentAbilityIndex.resumeDownload(fileInfo.downloadIndex)
                    else -> LocalFileComponentAbilityIndex.pauseDownload(fileInfo.downloadIndex)
                }
                loadFiles()
            } else if (fileInfo.itemType == 16) {
                // Type 16 items are recordings and open the play module's local playback. Anything
                // else, snapshots included, opens the picture viewer.
                LocalFileComponentAbilityIndex.startLocalPlayBackActivity(this, fileInfo.strFilePath)
            } else {
                LocalFileComponentAbilityProvider().startPhotoBrowserActivity(this, fileInfo.strFilePath)
            }
        }
    }

    /**
     * A long press at any position enters selection mode; the position is not used here.
     */
    override fun onItemLongClick(position: Int) {
        setSelectionMode(true)
    }

    override fun onSelectionStateChanged(allSelected: Boolean) {
        // The adapter reports whether every item is selected, so the select-all mark follows
        // single taps.
        selectAll.isSelected = allSelected
    }
}
