package filter

/**
 * The face attributes chosen in the result screen's filter drawer.
 */
data class FaceSearchFilterParams(
    val beginAge: String,
    val endAge: String,
    val gender: String,
    val mask: String,
    val beard: String,
    val glasses: String
)
