package gf

/** The classes already resolved from Java sources. */
interface JavaResolverCache {
    fun classResolvedFromSource(fqName: vf.QualifiedName): xe.ResolvedClass?
}
