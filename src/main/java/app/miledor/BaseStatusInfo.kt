/*
 * Serializable, fully mutable status record. Every constructor parameter has a default, so
 * subclasses can call BaseStatusInfo() with no arguments.
 */
package app.miledor

import java.io.Serializable

open class BaseStatusInfo(
    var id: String = "",
    var description: String? = null,
    var status: String = "",
    var isEnabled: Boolean = false, // 是否启用
    var isSilenced: Boolean = false, // 是否处于消音状态
    var isLocked: Boolean = true // 是否处于锁定状态
): Serializable
