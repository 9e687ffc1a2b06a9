package miledor.usecase

import app.miledor.SimpleStatusInfo
import com.android.business.adapter.DataAdapterInterface

class MileDorConfigUseCase(

    private val mileDorModuleImpl: DataAdapterInterface
) : UseCase<ConfigRequest<SimpleStatusInfo>, Pair<Int, Int>>() {

    override suspend fun doExecute(request: ConfigRequest<SimpleStatusInfo>): Pair<Int, Int> {
        val successList = mileDorModuleImpl.mileDorConfig(
            request.data.map {
                it.id
            }, request.config
        )
        // The first value counts the ids the adapter did not return (0 = all done), the second
        // those it returned.
        return Pair(request.data.size - successList.size, successList.size)
    }
}
