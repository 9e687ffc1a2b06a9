package if_

/** Package fragments by package name. */
interface PackageFragmentLookup {
    fun packageFragments(fqName: vf.QualifiedName): List<Any>
}
