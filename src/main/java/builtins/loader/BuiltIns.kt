package builtins.loader

import builtins.loader.g_2

class BuiltIns(fromOwnModule: Boolean = true) : g_2(lg.NamedStorageManager("DefaultBuiltIns")) {

    init {
        if (fromOwnModule) {
            g(false)
        }
    }

    /**
     * default is created once, with fromOwnModule true.
     */
    companion object {
        @JvmStatic
        val default = BuiltIns()
    }
}
