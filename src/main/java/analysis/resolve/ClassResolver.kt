/*
 * Finds the resolved descriptor for a Java class. Source classes come from the resolver cache,
 * nested classes through their outer class's scope, and top-level classes through their package
 * fragment.
 */
package analysis.resolve

import analysis.tracking.LookupLocation

class ClassResolver(
    val packageFragmentProvider: if_.PackageFragmentLookup,
    private val javaResolverCache: gf.JavaResolverCache
) {

    fun resolveClass(javaClass: mf.JavaClassInfo): xe.ResolvedClass? {
        var resolvedClass: xe.ResolvedClass? = null

        val fqName = javaClass.fqName()

        // Source classes come straight from the resolver cache
        if (fqName != null && javaClass.origin() == mf.JavaClassOrigin.SOURCE) {
            return javaResolverCache.classResolvedFromSource(fqName)
        }

        val outerClass = javaClass.outerClass()
        if (outerClass != null) {
            // Recurses up the nesting chain, then finds the inner class by simple name; a
            // classifier that is not a ResolvedClass gives null.
            val outerClassDescriptor = resolveClass(outerClass)
            resolvedClass = outerClassDescriptor
                ?.classifierScope()
                ?.findClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER) as? xe.ResolvedClass
        } else if (fqName != null) {
            // The parent of the fqName is used as the package; with no outer class and no fqName,
            // the result stays null.
            val fqName2 = fqName.parent()
            val singleDescriptor = zd.CollectionHelpers.singleOrNull(
                packageFragmentProvider.packageFragments(fqName2)
            ) as jf.JavaPackageFragment?
            resolvedClass = singleDescriptor?.findClassByJavaClass(javaClass)
        }

        return resolvedClass
    }

}
