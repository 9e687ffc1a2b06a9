/*
 * Base for descriptor visibility kinds. Subclasses decide access from a source, context and
 * container, ordering goes through Visibilities.compare, and the display name doubles as toString.
 */
package resolve.descriptors

import descriptors.TypeSource

abstract class DescriptorVisibility
protected constructor(private val internalDisplayName: String, val isPublicApi: Boolean) {

	open val name: String
		get() = internalDisplayName

	abstract fun isVisibleFrom(what: TypeSource, where: DescriptorContext, from: DeclarationContainer): Boolean

	protected open fun compareVisibility(visibility: DescriptorVisibility): Int? {
		return Visibilities.compare(this, visibility)
	}

	open fun normalize(): DescriptorVisibility = this

	final override fun toString(): String = name
}
