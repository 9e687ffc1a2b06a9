package app.miledor

import java.io.Serializable

/**
 * Defaults: locked is true and the other flags false. Subclass fields must also be Serializable.
 */
open class BaseStatusInfo(
    var id: String = "",
    var description: String? = null,
    var status: String = "",
    var enabled: Boolean = false, // 是否启用
    var silenced: Boolean = false, // 是否处于消音状态
    var locked: Boolean = true // 是否处于锁定状态
): Serializable
