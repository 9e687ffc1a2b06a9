package gf

/** The classes already resolved from Java sources. */
interface g_2 {
    fun c(fqName: vf.QualifiedName): xe.e_2?
}
