package jf

/** A package fragment of Java classes. */
interface JavaPackageFragment {
    fun findClassByJavaClass(javaClass: mf.JavaClassInfo): xe.ResolvedClass?
}
