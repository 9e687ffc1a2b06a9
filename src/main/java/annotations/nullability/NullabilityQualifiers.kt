/*
 * Stores a nullability qualifier per target type and turns a lookup into a JsrPolicyConfig.
 */
package annotations.nullability

import java.util.EnumMap
import nullability.JsrPolicyConfig
import nullability.NullabilityQualifierWithMigration
import qualifiers.QualifierTargets.TargetType

class NullabilityQualifiers(
    val nullabilityQualifiers: EnumMap<TargetType, NullabilityQualifierWithMigration>
) {
    fun getQualifier(applicabilityType: TargetType?): JsrPolicyConfig? {
        // A null or absent target type gives null. Otherwise the second and third arguments are
        // fixed at null and false.
        return nullabilityQualifiers[applicabilityType]?.let {
            JsrPolicyConfig(
                it.qualifier,
                null,
                false,
                it.isForWarningOnly
            )
        }
    }
}
