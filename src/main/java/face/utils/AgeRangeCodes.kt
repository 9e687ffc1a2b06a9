package face.utils

import attribute.AgeRangeType

/**
 * The age ranges of the feature search by their position in the age wheel.
 */
object AgeRangeCodes {
    @JvmField val GENDER_ALL = AgeRangeType.GENDER_ALL
    @JvmField val TODDLER = AgeRangeType.TODDLER
    @JvmField val CHILD = AgeRangeType.CHILD
    @JvmField val TEENAGER = AgeRangeType.TEENAGER
    @JvmField val YOUNG = AgeRangeType.YOUNG
    @JvmField val MIDDLE_AGED = AgeRangeType.MIDDLE_AGED
    @JvmField val ELDERLY = AgeRangeType.ELDERLY

    @JvmStatic
    fun codeOf(type: AgeRangeType): Int = type.code
}
