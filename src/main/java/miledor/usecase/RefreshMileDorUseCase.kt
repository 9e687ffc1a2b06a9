/*
 * Asks the adapter to refresh one host's sub info. A result of 1 maps to (0, 0) and anything else
 * maps to (-1, 0).
 */
package miledor.usecase

import com.android.business.adapter.DataAdapterInterface

class RefreshMileDorUseCase(

    private val mileDorModuleImpl: DataAdapterInterface
) : UseCase<String, Pair<Int, Int>>() {

    override suspend fun doExecute(mileDorId: String): Pair<Int, Int> {

        val result = mileDorModuleImpl.mileDorRefreshMileDorSubInfo(mileDorId)
        return if (result == 1) {
            Pair(0, 0)
        } else {
            Pair(-1, 0)
        }
    }
}
