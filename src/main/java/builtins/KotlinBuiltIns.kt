package builtins

/** The built-in names that the annotation readers of this package look up. */
object KotlinBuiltIns {
    val FQ_NAMES = builtins.loader.KotlinBuiltIns.FQ_NAMES
}
