package zf

object BuiltInClassChecks {
    /** True for a class of the kotlin package itself. */
    @JvmStatic
    fun isInKotlinPackage(descriptor: xe.ResolvedClass): Boolean = descriptor.fqName?.parent()?.value == "kotlin"
}
