package resolve.descriptors

/** A class as seen by the descriptors that it declares. */
interface e_2 {
    /** The type of `this` inside the class. */
    fun I0(): mg.ClassType
}

/** How a member came to be. */
interface b_2 {
    enum class a_2 { DECLARATION, FAKE_OVERRIDE, DELEGATION, SYNTHESIZED }
}

/** Where a declaration comes from. */
interface p0_2 : SourceElement {
    companion object {
        /** No source. */
        @JvmField
        val a: p0_2 = object : p0_2 {}
    }
}

/** A function member. */
interface u

/** Modality of a member. */
enum class x_2 { FINAL, SEALED, OPEN, ABSTRACT }

/** Visibility of a member. */
class a1_2 private constructor(val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField
        val c = a1_2("public")
    }
}

/** A module. */
interface z_2

/** Provides package fragments. */
interface d0_2

/** Holds class descriptors. */
interface c0_2
