/*
 * Sends the ids of all request items, with the config, to the adapter and returns (items not
 * returned, ids returned). For example, 5 items with 3 returned give (2, 3).
 */
package miledor.usecase

import app.miledor.MileDorStatus
import com.android.business.adapter.DataAdapterInterface

class SydaZaConfigUseCase(

    private val mileDorModuleImpl: DataAdapterInterface
) : UseCase<ConfigRequest<MileDorStatus>, Pair<Int, Int>>() {

    override suspend fun doExecute(
        request: ConfigRequest<MileDorStatus>
    ): Pair<Int, Int> {
        with(request) {
            val successList = arrayListOf<String>()
            mileDorModuleImpl.mileDorConfigSydaZa(data.map { it.id },
                config)
                .let(successList::addAll)
            return Pair(data.size - successList.size, successList.size)
        }
    }
}
