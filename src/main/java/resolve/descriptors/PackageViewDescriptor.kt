/*
 * A package view over a list of fragments, empty exactly when that list is.
 */
package resolve.descriptors

import names.FqName
import scopes.MemberScope

interface PackageViewDescriptor : DeclarationContainer {
	val fragments: List<PackageMemberDescriptor>

	val memberScope: MemberScope

	fun isEmpty(): Boolean = fragments.isEmpty()

	val fqName: FqName

	val containingModule: SourceElement
}
