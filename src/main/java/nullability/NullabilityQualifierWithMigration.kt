/*
 * Pairs a qualifier with a warning-only flag; toString prints the label
 * NullabilityQualifierWithMigrationStatus.
 */
package nullability

data class NullabilityQualifierWithMigration(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean = false
) {
    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
