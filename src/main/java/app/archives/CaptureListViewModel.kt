/*
 * Loads lists of capture records into one shared LiveData and exposes it read-only as captures.
 * Each nested subclass fetches one kind of capture through DataAdapterImpl. It passes a page
 * number taken from loadSystem and a time window from CountdownFormatter, converted to seconds.
 * loadSystem writes into the same backing list and reports errors and completion to the base
 * class's onLoadError and onLoadFinished. The plate variant also sends the current first item as a
 * split marker. The local variant only posts a list it is given.
 */
package app.archives

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseListViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.archives.ArchivesCaptureInfo
import com.android.business.entity.vdoanalyse.VehicleSearchInfo
import com.talberel.base.common.DefaultLoadSystem
import app.permission.util.CountdownFormatter
import zd.CollectionHelpers

/**
 * 抓拍列表加载基类，封装通用加载逻辑。
 */
sealed class CaptureListViewModel : BaseListViewModel() {

    /**
     * Single backing store for every subclass; loadSystem and postCaptures both write into it.
     */
    private val mutableCaptures = MutableLiveData<List<ArchivesCaptureInfo>>()

    val captures: LiveData<List<ArchivesCaptureInfo>> = mutableCaptures

    /**
     * Returns null when no list has been loaded yet or it is empty; otherwise whatever CollectionHelpers.firstOrNull gives
     * for the current list.
     */
    protected fun getFirstCapture(): ArchivesCaptureInfo? {
        return if (mutableCaptures.value.isNullOrEmpty()) {
            null
        } else {
            mutableCaptures.value?.let { CollectionHelpers.firstOrNull(it) }
        }
    }

    /**
     * Integer division drops the sub-second part, so 12999 ms becomes "12".
     */
    protected fun startTimeSeconds(): String =
        (CountdownFormatter.startTimeMillis() / 1000).toString()

    protected fun endTimeSeconds(): String =
        (CountdownFormatter.endTimeMillis() / 1000).toString()

    /**
     * Kotlin initializes properties in declaration order, so mutableCaptures already exists when
     * it is handed over here; moving this above it would pass null.
     */
    protected val loadSystem = DefaultLoadSystem(
        viewModelScope,
        mutableCaptures,
        { throwable, loadMore -> onLoadError(throwable, loadMore) },
        { onLoadFinished() }
    )

    /**
     * postValue may be called from any thread but is applied later on the main thread, so
     * captures.value can still hold the old list right after this call.
     */
    protected fun postCaptures(data: List<ArchivesCaptureInfo>) {
        mutableCaptures.postValue(data)
    }

    class PersonCaptureViewModel : CaptureListViewModel() {

        fun loadPersonCaptures(
            personId: String?,
            personName: String? = "",
            personCode: String? = "",
            loadMore: Boolean
        ) {
            // The page number goes over as a string, and the omitted name and code default to
            // empty strings rather than null.
            loadSystem.load(loadMore) {
                DataAdapterImpl.getInstance().getPersonCaptureList(
                    loadSystem.loadMorePageNo.toString(),
                    personId,
                    startTimeSeconds(),
                    endTimeSeconds(),
                    personName,
                    personCode
                )
            }
        }
    }

    class AccessCaptureViewModel : CaptureListViewModel() {

        fun loadAccessCaptures(personId: String, loadMore: Boolean) {
            loadSystem.load(loadMore) {
                DataAdapterImpl.getInstance().getAccessCaptureList(
                    loadSystem.loadMorePageNo.toString(),
                    personId,
                    startTimeSeconds(),
                    endTimeSeconds()
                )
            }
        }
    }

    class PlateCaptureViewModel : CaptureListViewModel() {

        fun loadPlateCaptures(plate: String?, loadMore: Boolean) {
            // A null or empty plate posts an empty list and returns before loadSystem is used, so
            // neither the error nor the finish callback runs for this call.
            if (plate.isNullOrEmpty()) {
                postCaptures(emptyList())
                return
            }

            val searchInfo = VehicleSearchInfo().apply {
                this.plate = listOf(plate)
                // The seconds strings are parsed back into Long for this request object.
                startTime = startTimeSeconds().toLong()
                endTime = endTimeSeconds().toLong()
                // Both split fields come from the first item of the list now shown; before any
                // list is loaded, or when it is empty, both are null.
                splitId = getFirstCapture()?.getId()
                splitTime = getFirstCapture()?.getTime()
            }

            // Unlike the other variants, the page number is passed as is, not as a string.
            loadSystem.load(loadMore) {
                DataAdapterImpl.getInstance().getVehicleCaptureList(
                    loadSystem.loadMorePageNo,
                    searchInfo
                )
            }
        }
    }

    class LocalCaptureViewModel : CaptureListViewModel() {

        fun showCaptures(data: List<ArchivesCaptureInfo>) {
            postCaptures(data)
        }
    }
}
