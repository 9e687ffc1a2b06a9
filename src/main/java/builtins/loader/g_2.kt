package builtins.loader

/** The built-in classes of a module. */
open class g_2(val storageManager: app.jalvolia.StorageManager) {
    var isOwnModule: Boolean = false
        private set

    /** Sets whether the built-ins come from the module itself. */
    fun g(fromOwnModule: Boolean) {
        isOwnModule = fromOwnModule
    }

    /** What supplies the parts of the built-in classes. */
    open fun O(): ze.c_2 = ze.c_2.a_2.a

    /** The type `kotlin.Any`. */
    fun j(): mg.ClassType = mg.ClassType(vf.QualifiedName("kotlin.Any"))

    companion object {
        /** The qualified name of a primitive type. */
        @JvmStatic
        fun S(type: h_2): vf.QualifiedName = vf.QualifiedName("kotlin.${type.typeName}")

        /** Names of built-in classes. */
        @JvmField
        val m = Names()
    }

    class Names {
        @JvmField val g = vf.UncheckedQualifiedName("kotlin.String")
        @JvmField val i = vf.UncheckedQualifiedName("kotlin.Unit")
        @JvmField val r = vf.UncheckedQualifiedName("kotlin.Nothing")
    }
}

/** The primitive types. */
enum class h_2(val typeName: String) {
    BOOLEAN("Boolean"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), FLOAT("Float"), LONG("Long"), DOUBLE("Double");

    companion object {
        @JvmField
        val o: Set<h_2> = values().toSet()
    }
}
