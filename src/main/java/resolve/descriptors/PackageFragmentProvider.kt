/*
 * Finds package member descriptors by fully qualified name and lists a package's subpackage names.
 */
package resolve.descriptors

import names.FqName
import names.Name

/**
 *
 *  [PackageMemberDescriptor] 的提供者
 **/
interface PackageFragmentProvider {
	//按 fqName 查找 PackageMemberDescriptor
	fun getPackageFragments(fqName: FqName): List<PackageMemberDescriptor>

	fun getSubPackagesOf(fqName: FqName, nameFilter: (name: Name) -> Boolean): Collection<FqName>
}
