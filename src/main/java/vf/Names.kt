package vf

/** A simple name. */
data class f_2(val a: String) {
    override fun toString(): String = a

    companion object {
        @JvmStatic
        fun k(name: String): f_2 = f_2(name)
    }
}

/** A fully qualified name, checked safe. */
data class b_2(val a: String) {
    /** The parent package or class name. */
    fun e(): b_2 = b_2(a.substringBeforeLast('.', ""))

    /** The class id of the class with this name. */
    fun g(): a_2 = a_2.m(this)

    override fun toString(): String = a
}

/** A qualified name not yet checked. */
class c_2(private val a: String) {
    fun l(): b_2 = b_2(a)
}

/** The id of a class: its qualified name. */
data class a_2(val a: b_2) {
    companion object {
        @JvmStatic
        fun m(fqName: b_2): a_2 = a_2(fqName)
    }
}
