package mg

/** A type, by the qualified name of its class. */
open class b0_2(val a: vf.QualifiedName) {
    override fun equals(other: Any?): Boolean = other is b0_2 && a == other.a
    override fun hashCode(): Int = a.hashCode()
    override fun toString(): String = a.toString()
}
