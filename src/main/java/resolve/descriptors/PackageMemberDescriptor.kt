/*
 * One package fragment, with its member scope, source element and name.
 */
package resolve.descriptors

import names.FqName
import scopes.MemberScope

interface PackageMemberDescriptor : DeclarationDescriptor {
	val memberScope: MemberScope

	val sourceElement: SourceElement

	val fqName: FqName
}
