package com.talberel.passengerflowcomponent.ability

import com.braranix.container.ability.HOCContainerAbilityIndex

/** The calls the passenger-flow module makes into other modules. */
object DorreVioComponentAbilityIndex {
    /** Whether the logged-in user holds the menu right of this key (a right class name). */
    @JvmStatic
    fun hasMenuRightByKey(key: String): Boolean = HOCContainerAbilityIndex.hasMenuRightByKey(key)
}
