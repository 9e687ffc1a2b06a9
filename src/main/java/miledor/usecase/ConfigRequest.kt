/*
 * Carries a config string together with the status items it applies to.
 */
package miledor.usecase

import app.miledor.BaseStatusInfo

class ConfigRequest<out T : BaseStatusInfo>(val config: String, data: List<T>) {

    val data: List<@UnsafeVariance T> = data

}
