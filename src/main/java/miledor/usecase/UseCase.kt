/*
 * Runs a subclass's doExecute on Dispatchers.IO and turns its outcome into a Resource:
 * ResourceSuccess holding the returned value, or ResourceError holding any Exception it threw.
 */
package miledor.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import resource.Resource
import kotlin.coroutines.CoroutineContext

abstract class UseCase<P, R> : CoroutineScope {

    /**
     * The getter builds a new SupervisorJob on every read, so each execute call runs under its own
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    @Throws(RuntimeException::class)
    protected abstract suspend fun doExecute(param: P): R

    suspend fun execute(param: P): Resource<R> {
        return try {
            withContext(coroutineContext) {
                Resource.ResourceSuccess(
                    doExecute(param)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.ResourceError(e)
        }
    }

}
