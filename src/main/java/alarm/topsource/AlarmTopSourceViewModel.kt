/*
 * Keeps one view model per task id and fetches that task's top alarm sources in a coroutine,
 * posting the list to observers. Callers share an instance through getOrCreate, and entries are
 * only ever added to the map here.
 */
package alarm.topsource

import android.util.SparseArray
import app.state.ToggleNotifier
import app.viewmodel.BaseDataViewModel
import com.android.business.entity.statistics.AlarmSourceStatistics
import kotlinx.coroutines.Job
import repository.AlarmStatisticsRepository

class AlarmTopSourceViewModel : BaseDataViewModel<List<AlarmSourceStatistics>>() {

    companion object {

        private val instances: SparseArray<AlarmTopSourceViewModel> = SparseArray()

        fun getOrCreate(taskId: Int): AlarmTopSourceViewModel {
            var viewModel = instances.get(taskId)
            if (viewModel == null) {
                viewModel = AlarmTopSourceViewModel()
                instances.put(taskId, viewModel)
            }
            return viewModel
        }
    }

    /**
     * A null repository result posts nothing, so observers keep the last list. The toggle state is
     * read when the fetch runs and is sent as 1 or 0.
     */
    override fun startFetch(taskId: Int, sourceId: String?, channelId: Long): Job = launch {
        val consumerId = resolveGroupId(sourceId)
        val data = AlarmStatisticsRepository.repository.queryTopSourceStatistics(
            taskId,
            consumerId,
            channelId,
            -1L,
            if (ToggleNotifier.isEnabled) 1 else 0
        )

        data?.let { postData(it) }
    }
}
