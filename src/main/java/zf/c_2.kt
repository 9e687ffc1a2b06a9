package zf

object c_2 {
    /** True for a class of the kotlin package itself. */
    @JvmStatic
    fun x(descriptor: xe.ResolvedClass): Boolean = descriptor.fqName?.parent()?.value == "kotlin"
}
