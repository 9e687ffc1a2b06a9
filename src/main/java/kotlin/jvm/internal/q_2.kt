/*
 * Wraps a Java class as a declaration container. Equality and hashing use only the class, so the
 * module name never affects them.
 */
package kotlin.jvm.internal

class q_2(jClass: Class<*>, moduleName: String) : d_2 {
    private val c: Class<*> = jClass
    private val d: String = moduleName

    override fun c(): Class<*> = c

    override fun equals(other: Any?): Boolean = other is q_2 && c() == other.c()

    override fun hashCode(): Int = c().hashCode()

    override fun toString(): String = "${c()} (Kotlin reflection is not available)"
}
