package miledor.usecase

import app.miledor.SimpleStatusInfo
import com.android.business.adapter.DataAdapterInterface

class MileDorConfigUseCase(

    private val mileDorModuleImpl: DataAdapterInterface
) : UseCase<ConfigRequest<SimpleStatusInfo>, Pair<Int, Int>>() {

    override suspend fun execute(request: ConfigRequest<SimpleStatusInfo>): Pair<Int, Int> {
        val successList = mileDorModuleImpl.mileDorConfig(
            request.data.map {
                it.id
            }, request.config
        )
        // The first value counts ids the adapter returned; the second is always 0.
        return Pair(successList.size, 0 )
    }
}
