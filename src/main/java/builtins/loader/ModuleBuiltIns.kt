package builtins.loader

/** The built-in classes of a module. */
open class ModuleBuiltIns(val storageManager: app.jalvolia.StorageManager) {
    var isOwnModule: Boolean = false
        private set

    /** Sets whether the built-ins come from the module itself. */
    fun setFromOwnModule(fromOwnModule: Boolean) {
        isOwnModule = fromOwnModule
    }

    /** What supplies the parts of the built-in classes. */
    open fun classPartProvider(): ze.ClassPartProvider = ze.ClassPartProvider.Defaults.NONE

    /** The type `kotlin.Any`. */
    fun anyType(): mg.ClassType = mg.ClassType(vf.QualifiedName("kotlin.Any"))

    companion object {
        /** The qualified name of a primitive type. */
        @JvmStatic
        fun primitiveFqName(type: PrimitiveType): vf.QualifiedName = vf.QualifiedName("kotlin.${type.typeName}")

        /** Names of built-in classes. */
        @JvmField
        val fqNames = Names()
    }

    class Names {
        @JvmField val string = vf.UncheckedQualifiedName("kotlin.String")
        @JvmField val unit = vf.UncheckedQualifiedName("kotlin.Unit")
        @JvmField val nothing = vf.UncheckedQualifiedName("kotlin.Nothing")
    }
}

/** The primitive types. */
enum class PrimitiveType(val typeName: String) {
    BOOLEAN("Boolean"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), FLOAT("Float"), LONG("Long"), DOUBLE("Double");

    companion object {
        @JvmField
        val all: Set<PrimitiveType> = values().toSet()
    }
}
