package ze

/** Filters declarations by platform. */
interface PlatformDependentDeclarationFilter

/** A serialized package fragment. */
interface SerializedPackageFragment

/** Supplies the parts of built-in classes. */
interface ClassPartProvider {
    object Defaults {
        /** Supplies nothing. */
        @JvmField
        val NONE: ClassPartProvider = object : ClassPartProvider {}
    }
}
