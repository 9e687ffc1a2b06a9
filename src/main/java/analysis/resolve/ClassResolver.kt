package analysis.resolve

import analysis.tracking.LookupLocation

class ClassResolver(
    val packageFragmentProvider: if_.g_2,
    private val javaResolverCache: gf.g_2
) {

    fun resolveClass(javaClass: mf.g_2): xe.e_2? {
        var resolvedClass: xe.e_2? = null

        val fqName = javaClass.d()

        // Source classes come straight from the resolver cache
        if (fqName != null && javaClass.E() == mf.a0_2.SOURCE) {
            return javaResolverCache.c(fqName)
        }

        // A nested class resolves its outer class first, recursing outward, then looks up its own
        // name in that descriptor.
        val outerClass = javaClass.l()
        if (outerClass != null) {
            val outerClassDescriptor = resolveClass(outerClass)
            resolvedClass = outerClassDescriptor
                ?.y0()
                ?.c(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER) as? xe.e_2
        } else if (fqName != null) {
            // A top-level class is found through the package fragments.
            val fqName2 = fqName.parent()
            val singleDescriptor = zd.CollectionHelpers.singleOrNull(
                packageFragmentProvider.a(fqName2)
            ) as jf.i_2?
            resolvedClass = singleDescriptor?.D0(javaClass)
        }

        // This stays null if the outer class is unresolved, nothing matches, or the match is of
        // another type.
        return resolvedClass
    }

}
