/*
 * Sends one config to the adapter for every ZoneStatus in a request and reports (failed count,
 * success count). Items of other types are dropped. Nothing is sent when there are no zones or
 * when AlarmStatusMapper.isOperable rejects the config, and in that case the result is (0, 0).
 */
package miledor.usecase

import app.miledor.BaseStatusInfo
import app.miledor.ZoneStatus
import app.selbelia.AlarmStatusMapper
import com.android.business.adapter.DataAdapterInterface
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SubSystemConfigUseCase(
    private val mileDorModuleImpl: DataAdapterInterface
) : UseCase<ConfigRequest<BaseStatusInfo>, Pair<Int, Int>>() {

    override suspend fun doExecute(request: ConfigRequest<BaseStatusInfo>): Pair<Int, Int> {
        val successList = arrayListOf<String>()
        val failedList = arrayListOf<String>()
        val list: List<ZoneStatus> = request.data
            .filterIsInstance<ZoneStatus>()
        val hostIds = list.map { it.id }
        val config = request.config
        // coroutineScope returns only after the async job finishes, so failedList is filled before
        // the counts are taken.
        val jobs = coroutineScope {
            val jobs = mutableListOf<Deferred<List<String>?>>()
            if (hostIds.isNotEmpty() && AlarmStatusMapper.isOperable(config)) {
                jobs += async {
                    try {
                        mileDorModuleImpl.mileDorConfigSubSystem(hostIds, config)
                    } catch (e: Exception) {
                        // An exception marks every sent id as failed, and the null result adds
                        // nothing to successList.
                        failedList.addAll(hostIds)
                        null
                    }
                }
            }
            jobs
        }

        jobs.forEachIndexed { _, job ->
            successList += job.await() ?: return@forEachIndexed
        }

        return Pair(failedList.size, successList.size)
    }
}
