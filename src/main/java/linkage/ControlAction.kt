package linkage

/**
 * Marks a public method that the linkage proxy calls by name on every linked object.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ControlAction
