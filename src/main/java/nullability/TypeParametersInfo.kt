/*
 * Holds optional return-type info and per-parameter info, both absent by default.
 */
package nullability

internal class TypeParametersInfo(
    val returnInfo: TypeEnhancementInfo? = null,
    val parametersInfo: List<TypeEnhancementInfo> = emptyList()
)
