package names

/** A dotted, fully qualified name such as `kotlin.Deprecated`; the root is the empty name. */
data class FqName(val asString: String) {
    val isRoot: Boolean get() = asString.isEmpty()

    fun parent(): FqName = FqName(asString.substringBeforeLast('.', ""))

    fun shortName(): Name = Name(asString.substringAfterLast('.'))

    fun child(name: Name): FqName = FqName(if (isRoot) name.asString else "$asString.${name.asString}")

    override fun toString(): String = asString
}

/** One segment of a qualified name. */
data class Name(val asString: String) {
    override fun toString(): String = asString
}
