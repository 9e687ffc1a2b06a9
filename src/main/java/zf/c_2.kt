package zf

object c_2 {
    /** True for a class of the kotlin package itself. */
    @JvmStatic
    fun x(descriptor: xe.e_2): Boolean = descriptor.fqName?.parent()?.value == "kotlin"
}
