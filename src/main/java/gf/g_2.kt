package gf

/** The classes already resolved from Java sources. */
interface g_2 {
    fun c(fqName: vf.b_2): xe.e_2?
}
