/*
 * Fetches alarm statistics grouped by type for a task, group and device, and publishes the list
 * through the base view model.
 */
package alarm.toptype

import android.util.SparseArray
import app.state.ToggleNotifier
import app.viewmodel.BaseDataViewModel
import repository.AlarmStatisticsRepository
import com.android.business.entity.statistics.AlarmTypeStatistics
import kotlinx.coroutines.Job

class AlarmTopTypeViewModel : BaseDataViewModel<List<AlarmTypeStatistics>>() {

    companion object {

        private val viewModels = SparseArray<AlarmTopTypeViewModel>()

        /**
         * Keeps one instance per taskId in a static SparseArray, so repeated calls with the same
         * id return the same view model.
         */
        fun getInstance(taskId: Int): AlarmTopTypeViewModel = viewModels.get(taskId) ?: AlarmTopTypeViewModel().also {
            viewModels.put(taskId, it)
        }
    }

    /**
     * The last query argument is 1 while ToggleNotifier is enabled and 0 otherwise. A null result
     * leaves the current list unchanged.
     */
    override fun startFetch(taskId: Int, groupId: String?, deviceId: Long): Job = launch {
        fetchName(groupId).let { resolveId ->
            AlarmStatisticsRepository.queryAlarmTypeStatistics(
                taskId, resolveId, deviceId, -1L, if (ToggleNotifier.isEnabled) 1 else 0
            )?.also {
                updateList(it)
            }
        }
    }
}
