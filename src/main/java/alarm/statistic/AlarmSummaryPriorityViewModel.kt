/*
 * Fetches alarm summary statistics for the priority chart and keeps one view model per chart
 * context type.
 */
package alarm.statistic

import android.util.SparseArray
import com.android.business.entity.statistics.AlarmSummaryStatistics
import app.viewmodel.BaseDataViewModel
import kotlinx.coroutines.Job
import repository.AlarmStatisticsRepository

class AlarmSummaryPriorityViewModel : BaseDataViewModel<AlarmSummaryStatistics>() {

    override fun startFetch(mode: Int, groupId: String?, startTime: Long): Job {
        return launch {
            val alarmStatistics = AlarmStatisticsRepository.getAlarmSummaryStatistics(mode, resolveGroupId(groupId), startTime, -1L)

            // A null result posts nothing, so observers keep the last data; exceptions reach
            // errorData through the base class launch.
            if (alarmStatistics != null) {
                postData(alarmStatistics)
            }
        }
    }

    companion object {

        private val instances: SparseArray<AlarmSummaryPriorityViewModel> =
            SparseArray<AlarmSummaryPriorityViewModel>()

        /**
         * Cached in a static SparseArray and not created through a ViewModelProvider, so every
         * caller with the same key shares one instance and its LiveData.
         */
        fun getOrCreate(chartContextType: Int): AlarmSummaryPriorityViewModel {
            var viewModel = instances[chartContextType]
            if (viewModel == null) {
                viewModel = AlarmSummaryPriorityViewModel()
                instances.put(chartContextType, viewModel)
            }

            return viewModel
        }
    }

}
