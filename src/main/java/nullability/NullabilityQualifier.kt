/*
 * Lists the nullability kinds a type can be marked with.
 */
package nullability

enum class NullabilityQualifier {
    NULLABLE, // @Nullable
    NOT_NULL, // @NotNull
    FORCE_FLEXIBILITY
}
