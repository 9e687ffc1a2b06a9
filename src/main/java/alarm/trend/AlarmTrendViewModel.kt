/*
 * Fetches alarm trend statistics and keeps one ViewModel per type in a static cache. startFetch
 * launches a coroutine that calls the repository with the timestamp as begin time, and any
 * non-null result goes to applyStatistics. updateTrend compares the current switch state with the
 * last one seen and fetches again only when it has changed.
 */
package alarm.trend

import android.util.SparseArray
import app.permission.util.LocaleUtils
import app.state.ToggleNotifier
import app.viewmodel.BaseDataViewModel
import com.android.business.entity.statistics.AlarmTrendStatistics
import kotlinx.coroutines.Job
import repository.AlarmStatisticsRepository

/** 告警趋势 ViewModel（按类型缓存）。 */
class AlarmTrendViewModel : BaseDataViewModel<AlarmTrendStatistics>() {

    /**
     * Captured when the instance is built, then refreshed by updateTrend each time a change is
     * detected.
     */
    private var lastSwitchState: Boolean = LocaleUtils.isSwitchOn()

    override fun startFetch(type: Int, groupId: String?, timeStamp: Long): Job {
        return launch {
            val id = groupId.run { resolveGroupId(this) }
            val beginTime = timeStamp
            val endTime = -1L
            // The report option is 1 when ToggleNotifier is enabled, otherwise 0.
            val needReportOption = if (ToggleNotifier.isEnabled) 1 else 0
            AlarmStatisticsRepository.getAlarmTrend(
                type = type,
                groupId = id,
                beginTime = beginTime,
                endTime = endTime,
                needReportOption = needReportOption,
            )?.let {
                applyStatistics(it)
            }
        }
    }

    /**
     * 开关状态变化时重新获取趋势数据
     *
     * @param type 类型
     * @param id ID
     */
    fun updateTrend(type: Int, id: String?) {
        if (lastSwitchState != LocaleUtils.isSwitchOn()) {
            lastSwitchState = LocaleUtils.isSwitchOn()
            fetchData(type, id)
        }
    }

    companion object {
        /** 实例缓存 */
        private val instances = SparseArray<AlarmTrendViewModel>()

        fun getOrCreate(type: Int): AlarmTrendViewModel {
            // The shown code never removes entries, so each type keeps returning the same
            // instance.
            return instances.get(type) ?: AlarmTrendViewModel().also { instances.put(type, it) }
        }
    }
}
