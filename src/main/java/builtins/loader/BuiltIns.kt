/*
 * Builds the built-ins on a storage manager named DefaultBuiltIns and shares one default instance
 * through the companion.
 */
package builtins.loader

import builtins.loader.ModuleBuiltIns

class BuiltIns(fromOwnModule: Boolean = true) : ModuleBuiltIns(lg.NamedStorageManager("DefaultBuiltIns")) {

    init {
        if (fromOwnModule) {
            setFromOwnModule(false)
        }
    }

    companion object {
        @JvmStatic
        val default = BuiltIns()
    }
}
