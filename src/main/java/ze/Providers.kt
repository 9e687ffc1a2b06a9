package ze

/** Filters declarations by platform. */
interface a_2

/** A serialized package fragment. */
interface b_2

/** Supplies the parts of built-in classes. */
interface c_2 {
    object a_2 {
        /** Supplies nothing. */
        @JvmField
        val a: c_2 = object : c_2 {}
    }
}
