package resolve.descriptors

/** A class as seen by the descriptors that it declares. */
interface DeclaringClass {
    /** The type of `this` inside the class. */
    fun thisType(): mg.ClassType
}

/** How a member came to be. */
interface CallableMember {
    enum class Kind { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }
}

/** Where a declaration comes from. */
interface DeclarationSource : SourceElement {
    companion object {
        /** No source. */
        @JvmField
        val NO_SOURCE: DeclarationSource = object : DeclarationSource {}
    }
}

/** A function member. */
interface FunctionMember

/** Modality of a member. */
enum class Modality { FINAL, SEALED, OPEN, ABSTRACT }

/** Visibility of a member. */
class MemberVisibility private constructor(val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField
        val PUBLIC = MemberVisibility("public")
    }
}

/** A module. */
interface ModuleDescriptor

/** Provides package fragments. */
interface PackageFragmentSource

/** Holds class descriptors. */
interface ClassDescriptorHolder
