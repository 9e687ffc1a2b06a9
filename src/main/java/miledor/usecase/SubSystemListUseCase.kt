/*
 * Fetches a host's sub info from the adapter and converts its sub-system entries with
 * toSystemList. A null sub info, or an empty or null entry list, gives an empty list.
 */
package miledor.usecase

import app.miledor.ZoneStatus
import app.selbelia.toSystemList
import com.android.business.adapter.DataAdapterInterface

class SubSystemListUseCase(

    private val mileDorModule: DataAdapterInterface
) : UseCase<String, List<ZoneStatus>>() {

    override suspend fun doExecute(hostId: String): List<ZoneStatus> {
        val list = arrayListOf<ZoneStatus>()
        val subInfo = mileDorModule.mileDorSubInfo(hostId)
        subInfo?.let {
            if (!subInfo.subSystemsInfos.isNullOrEmpty()) {
                list += subInfo.subSystemsInfos.toSystemList()
            }
        }
        return list
    }
}
