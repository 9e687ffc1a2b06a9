package builtins

import app.jalvolia.NamedStorageManager
import builtins.loader.g_2
import ze.c_2

internal class FallbackBuiltIns private constructor() : g_2(NamedStorageManager("FallbackBuiltIns")) {
    companion object {
        /**
         * Single shared instance; the private constructor prevents any others.
         */
        val instance = FallbackBuiltIns()
    }

    init {
        g(true)
    }

    override fun O() = c_2.a_2.a
}
