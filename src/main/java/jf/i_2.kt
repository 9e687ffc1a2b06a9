package jf

/** A package fragment of Java classes. */
interface i_2 {
    fun D0(javaClass: mf.g_2): xe.e_2?
}
