package builtins

import af.f0
import dg.a_2
import app.jalvolia.j_2
import vf.SimpleName
import resolve.descriptors.a1_2
import resolve.descriptors.b_2
import resolve.descriptors.e_2
import resolve.descriptors.p0_2
import resolve.descriptors.u
import resolve.descriptors.x_2
import ye.DeclarationAnnotations

/**
 * Member scope that declares an open `clone` function on the containing class.
 */
internal class CloneClassDescriptor(storageManager: j_2, containingClass: e_2) :
    fg.e_2(storageManager, containingClass) {

    override fun h(): List<u> {
        val cloneFunction = f0.g1(
            k(), DeclarationAnnotations.Defaults.empty(), CLONE_NAME,
            b_2.a_2.DECLARATION, p0_2.a
        )
        // The function is set up here before it is returned, and is declared open so it can be
        // overridden.
        cloneFunction.M0(
            null,
            k().I0(),
            emptyList(),
            emptyList(),
            a_2.h(k()).j(),
            x_2.OPEN,
            a1_2.c
        )
        return listOf(cloneFunction)
    }

    companion object {
        /**
         * Created once and shared by every call.
         */
        val CLONE_NAME = SimpleName.identifier("clone")
    }
}
