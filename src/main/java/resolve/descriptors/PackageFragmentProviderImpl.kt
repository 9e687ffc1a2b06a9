/*
 * Answers fragment lookups by scanning a fixed collection on each call.
 */
package resolve.descriptors

import names.FqName
import names.Name

class PackageFragmentProviderImpl(private val packageFragments: Collection<PackageMemberDescriptor>) : PackageFragmentProvider {

	override fun getPackageFragments(fqName: FqName): List<PackageMemberDescriptor> {
		return packageFragments.filter { it.fqName == fqName }
	}

	override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> {
		val map = packageFragments.asSequence().map { it.fqName }
		// Keeps direct children only: with fqName a, fragments a.b, a.b and a.b.c give {a.b}. The
		// root has no parent and is skipped.
		return map.filter { fqName1 -> !fqName1.isRoot && fqName1.parent() == fqName }.toSet()
	}

}
