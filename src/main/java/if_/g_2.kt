package if_

/** Package fragments by package name. */
interface g_2 {
    fun a(fqName: vf.QualifiedName): List<Any>
}
