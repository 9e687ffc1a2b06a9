/*
 * Gives a class scope a fixed member list: one public, open function named clone, built as a new
 * object on every givenFunctions call.
 */
package builtins

import af.DeclaredFunction
import dg.DescriptorLookups
import app.jalvolia.StorageManager
import vf.SimpleName
import resolve.descriptors.MemberVisibility
import resolve.descriptors.CallableMember
import resolve.descriptors.DeclaringClass
import resolve.descriptors.DeclarationSource
import resolve.descriptors.FunctionMember
import resolve.descriptors.Modality
import ye.DeclarationAnnotations

/**
 * Member scope that declares an open `clone` function on the containing class.
 */
internal class CloneClassDescriptor(storageManager: StorageManager, containingClass: DeclaringClass) :
    fg.GivenFunctionsScope(storageManager, containingClass) {

    override fun givenFunctions(): List<FunctionMember> {
        val cloneFunction = DeclaredFunction.create(
            containingClass(), DeclarationAnnotations.Defaults.empty(), CLONE_NAME,
            CallableMember.Kind.DECLARATION, DeclarationSource.NO_SOURCE
        )
        // The containing class's this type and the built-ins' Any type come from the same
        // containingClass() lookup, so the function is tied to this scope's class; the leading
        // argument is null and both lists are empty.
        cloneFunction.initialize(
            null,
            containingClass().thisType(),
            emptyList(),
            emptyList(),
            DescriptorLookups.builtIns(containingClass()).anyType(),
            Modality.OPEN,
            MemberVisibility.PUBLIC
        )
        return listOf(cloneFunction)
    }

    companion object {
        /**
         * Shared by every instance, so each clone function built here gets the same name object.
         */
        val CLONE_NAME = SimpleName.identifier("clone")
    }
}
