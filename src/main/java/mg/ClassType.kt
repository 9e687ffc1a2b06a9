package mg

/** A type, by the qualified name of its class. */
open class ClassType(val classFqName: vf.QualifiedName) {
    override fun equals(other: Any?): Boolean = other is ClassType && classFqName == other.classFqName
    override fun hashCode(): Int = classFqName.hashCode()
    override fun toString(): String = classFqName.toString()
}
