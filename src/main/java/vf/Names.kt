package vf

/** A simple name. */
data class SimpleName(val value: String) {
    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun identifier(name: String): SimpleName = SimpleName(name)
    }
}

/** A fully qualified name, checked safe. */
data class QualifiedName(val value: String) {
    /** The parent package or class name. */
    fun parent(): QualifiedName = QualifiedName(value.substringBeforeLast('.', ""))

    /** The class id of the class with this name. */
    fun toClassId(): ClassId = ClassId.of(this)

    override fun toString(): String = value
}

/** A qualified name not yet checked. */
class UncheckedQualifiedName(private val value: String) {
    fun toQualifiedName(): QualifiedName = QualifiedName(value)
}

/** The id of a class: its qualified name. */
data class ClassId(val fqName: QualifiedName) {
    companion object {
        @JvmStatic
        fun of(fqName: QualifiedName): ClassId = ClassId(fqName)
    }
}
