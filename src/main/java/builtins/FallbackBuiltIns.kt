/*
 * One shared ModuleBuiltIns, reachable only through instance, marked as coming from its own
 * module.
 */
package builtins

import app.jalvolia.NamedStorageManager
import builtins.loader.ModuleBuiltIns
import ze.ClassPartProvider

internal class FallbackBuiltIns private constructor() : ModuleBuiltIns(NamedStorageManager("FallbackBuiltIns")) {
    companion object {
        val instance = FallbackBuiltIns()
    }

    init {
        setFromOwnModule(true)
    }

    /**
     * Supplies no class parts.
     */
    override fun classPartProvider() = ClassPartProvider.Defaults.NONE
}
