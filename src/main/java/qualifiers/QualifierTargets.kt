package qualifiers

/** Where a nullability qualifier applies. */
object QualifierTargets {
    enum class TargetType { METHOD_RETURN_TYPE, VALUE_PARAMETER, FIELD, TYPE_USE, TYPE_PARAMETER_BOUNDS, TYPE_PARAMETER }
}
