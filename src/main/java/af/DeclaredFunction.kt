/*
 * Builds a description of a class's function member in two steps. create sets the containing
 * class, annotations, name, kind and source. initialize later sets the dispatch receiver, value
 * parameters, return type, modality and visibility, and returns the same object so calls can be
 * chained. Until initialize runs, returnType, dispatchReceiver and visibility are null,
 * valueParameters is empty and modality is FINAL. These properties have private setters, and
 * initialize is the only member that sets them.
 */
package af

import resolve.descriptors.MemberVisibility
import resolve.descriptors.CallableMember
import resolve.descriptors.DeclaringClass
import resolve.descriptors.DeclarationSource
import resolve.descriptors.FunctionMember
import resolve.descriptors.Modality

/** A function declared in a class, filled in by [initialize]. */
class DeclaredFunction private constructor(
    val containingClass: DeclaringClass,
    val annotations: ye.DeclarationAnnotations,
    val name: vf.SimpleName,
    val kind: CallableMember.Kind,
    val source: DeclarationSource
) : FunctionMember {
    var dispatchReceiver: mg.ClassType? = null
        private set
    var returnType: mg.ClassType? = null
        private set
    var modality: Modality = Modality.FINAL
        private set
    var visibility: MemberVisibility? = null
        private set
    var valueParameters: List<Any> = emptyList()
        private set

    fun initialize(
        extensionReceiver: mg.ClassType?,
        dispatchReceiver: mg.ClassType?,
        typeParameters: List<Any>,
        valueParameters: List<Any>,
        returnType: mg.ClassType,
        modality: Modality,
        visibility: MemberVisibility
    ): DeclaredFunction {
        this.dispatchReceiver = dispatchReceiver
        this.valueParameters = valueParameters
        this.returnType = returnType
        this.modality = modality
        this.visibility = visibility
        return this
    }

    companion object {
        @JvmStatic
        fun create(containingClass: DeclaringClass, annotations: ye.DeclarationAnnotations, name: vf.SimpleName, kind: CallableMember.Kind, source: DeclarationSource): DeclaredFunction =
            DeclaredFunction(containingClass, annotations, name, kind, source)
    }
}
