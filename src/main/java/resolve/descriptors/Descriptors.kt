package resolve.descriptors

import names.Name
import types.KotlinType

/** Anything that is declared, with a name. */
interface Descriptor {
    val name: Name
}

/** A declaration that may sit inside another one. */
interface DeclarationDescriptor : Descriptor {
    val containingDeclaration: DeclarationDescriptor?
}

/** A declaration that holds others (a package or a class). */
interface DeclarationContainer

/** Where in the sources a declaration comes from. */
interface SourceElement

/** The declaration a visibility is checked from. */
interface DescriptorContext

/** A class, with the type it has when used without arguments. */
interface ClassDescriptor : DeclarationDescriptor, DeclarationContainer {
    val defaultType: KotlinType
}

/** A property; a Java field has no getter. */
interface PropertyDescriptor : DeclarationDescriptor {
    val getter: DeclarationDescriptor?
}

/** The classifier a qualified type refers to. */
interface FileSaver : DeclarationDescriptor

/** Orders visibilities from private to public. */
object Visibilities {
    private val order = listOf("private", "protected", "internal", "public")

    /** Positive when [first] is wider than [second], null when they can't be compared. */
    fun compare(first: DescriptorVisibility, second: DescriptorVisibility): Int? {
        val a = order.indexOf(first.name)
        val b = order.indexOf(second.name)
        return if (a < 0 || b < 0) null else a - b
    }
}
