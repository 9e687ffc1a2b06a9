/*
 * Holds optional nullability and mutability qualifiers plus strict and warning-only flags.
 */
package nullability

class JsrPolicyConfig constructor(
    val nullabilityQualifier: NullabilityQualifier?,
    val mutabilityQualifier: MutabilityQualifier?,
    val strictMode: Boolean,
    val warningOnly: Boolean = false
) {
    companion object Companion {
        /**
         * Shared default with both qualifiers null and both flags false.
         */
        private val DEFAULT = JsrPolicyConfig(null, null, false)
        fun getDefault(): JsrPolicyConfig {
            return DEFAULT
        }
    }

}
