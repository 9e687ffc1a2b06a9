package af

import resolve.descriptors.a1_2
import resolve.descriptors.b_2
import resolve.descriptors.e_2
import resolve.descriptors.p0_2
import resolve.descriptors.u
import resolve.descriptors.x_2

/** A function declared in a class, filled in by [M0]. */
class f0 private constructor(
    val containingClass: e_2,
    val annotations: ye.DeclarationAnnotations,
    val name: vf.SimpleName,
    val kind: b_2.a_2,
    val source: p0_2
) : u {
    var dispatchReceiver: mg.ClassType? = null
        private set
    var returnType: mg.ClassType? = null
        private set
    var modality: x_2 = x_2.FINAL
        private set
    var visibility: a1_2? = null
        private set
    var valueParameters: List<Any> = emptyList()
        private set

    fun M0(
        extensionReceiver: mg.ClassType?,
        dispatchReceiver: mg.ClassType?,
        typeParameters: List<Any>,
        valueParameters: List<Any>,
        returnType: mg.ClassType,
        modality: x_2,
        visibility: a1_2
    ): f0 {
        this.dispatchReceiver = dispatchReceiver
        this.valueParameters = valueParameters
        this.returnType = returnType
        this.modality = modality
        this.visibility = visibility
        return this
    }

    companion object {
        @JvmStatic
        fun g1(containingClass: e_2, annotations: ye.DeclarationAnnotations, name: vf.SimpleName, kind: b_2.a_2, source: p0_2): f0 =
            f0(containingClass, annotations, name, kind, source)
    }
}
