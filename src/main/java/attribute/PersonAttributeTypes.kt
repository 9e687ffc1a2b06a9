package attribute

/**
 * Age ranges of the face search; code is the index of the range in the age wheel and filter
 * (R.array.intelligent_array_age).
 */
enum class AgeRangeType(val code: Int) {
    GENDER_ALL(0), TODDLER(1), CHILD(2), TEENAGER(3), YOUNG(4), MIDDLE_AGED(5), ELDERLY(6);

    companion object {
        @JvmStatic
        fun code(type: AgeRangeType): Int = type.code
    }
}

/** Gender values of the face attributes as the platform sends them; ALL searches any. */
enum class PersonGenderType(val value: String) {
    ALL(""), UNKNOWN("0"), MAN("1"), WOMEN("2")
}

/** Mask values of the face attributes. */
enum class PersonMaskType(val value: String) {
    ALL(""), UNKNOWN("0"), WITHOUT_MASK("2"), WITH_MASK("3")
}

/** Beard values of the face attributes. */
enum class PersonBeardType(val value: String) {
    ALL(""), UNKNOWN("0"), WITHOUT_BEARD("2"), WITH_BEARD("3")
}

/** Glasses values of the face attributes. */
enum class PersonGlassesType(val value: String) {
    ALL(""), NULL("0"), GLASSES("1"), SUNGLASSES("2")
}
