package ye

import mg.ClassType
import resolve.descriptors.p0_2
import vf.SimpleName

/** An annotation: its type, its arguments and where it comes from. */
interface c_2 {
    fun getType(): ClassType
    fun a(): Map<SimpleName, bg.ArgumentValue<*>>
    fun p(): p0_2
}

/** The annotations of a declaration. */
interface g_2 : Iterable<c_2> {
    fun b(fqName: vf.QualifiedName): c_2? = firstOrNull { it.getType().classFqName == fqName }
    fun isEmpty(): Boolean

    object b_5 {
        private val EMPTY = object : g_2 {
            override fun isEmpty(): Boolean = true
            override fun iterator(): Iterator<c_2> = emptyList<c_2>().iterator()
        }

        /** No annotations. */
        fun b(): g_2 = EMPTY
    }
}
