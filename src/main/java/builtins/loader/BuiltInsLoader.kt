/*
 * Declares how a package fragment source for built-ins is built from serialized package fragments,
 * a class part provider and a declaration filter. At runtime one implementation is found through
 * ServiceLoader. Callers reach it through the companion's instance property, which looks it up on
 * first access.
 */
package builtins.loader

import resolve.descriptors.PackageFragmentSource
import resolve.descriptors.ModuleDescriptor
import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(storageManager: lg.StorageManager,
                                      moduleDescriptor: ModuleDescriptor,
                                      packageFragments: Iterable<ze.SerializedPackageFragment>,
                                      classPartProvider: ze.ClassPartProvider,
                                      platformDependentDeclarationFilter: ze.PlatformDependentDeclarationFilter,
                                      isFallback: Boolean): PackageFragmentSource

    companion object BuiltInsLoaderHolder {
        // The first implementation registered through ServiceLoader is used
        val instance: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // PUBLICATION mode lets several threads run this lookup at once but keeps only the
            // first result. A failed lookup is not cached, so each later access retries and throws
            // again if no provider is registered.
            ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull()
                    ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }
}
