/*
 * Maps raw face attribute codes of a snapshot to string and drawable resources. Age goes through
 * fixed upper bounds, gender and glasses through their string codes, and emotion through one
 * shared index into two parallel arrays. The get- and -Res variants each delegate to one of these
 * mappings.
 */
package app.face.util

import android.content.Context
import com.talberel.intelligentsearchcomponent.R

/**
 * Texts and icons of the face attributes of a snapshot: age, gender ("1" male, "2" female),
 * emotion (0 to 10) and glasses ("1" glasses, "2" sunglasses). -1 (or 0 for emotions) means no icon.
 */
object FaceAttributeMapper {
    /**
     * Indexed by emotion code and parallel to emotionIcons: both arrays must keep the same order
     * and at least the same length, since emotionIndex checks only emotionIcons' range.
     */
    private val emotionTexts = intArrayOf(
        R.string.intelligent_smile, R.string.intelligent_angry, R.string.intelligent_sad, R.string.intelligent_hate,
        R.string.intelligent_fear, R.string.intelligent_surprise, R.string.intelligent_normal, R.string.intelligent_laugh,
        R.string.intelligent_happy, R.string.intelligent_puzzled, R.string.intelligent_scream
    )
    private val emotionIcons = intArrayOf(
        R.drawable.face_face0, R.drawable.face_face1, R.drawable.face_face2, R.drawable.face_face3, R.drawable.face_face4,
        R.drawable.face_face5, R.drawable.face_face6, R.drawable.face_face7, R.drawable.face_face8, R.drawable.face_face9,
        R.drawable.face_face10
    )

    /** The age range of an age; throws NumberFormatException for a value that is not a number. */
    @JvmStatic
    fun ageText(age: String?, context: Context): String {
        // A null age throws NullPointerException, and decimals are truncated, so 6.9 becomes 6.
        val years = age!!.toDouble().toInt()
        return context.getString(
            when {
                // Each bound is exclusive and checked from the lowest up: 6 is a toddler, 7 a
                // child, 19 a teenager, 59 middle-aged, and 60 or more old; negative ages count as
                // toddlers.
                years < 7 -> R.string.intelligent_age_of_toddler
                years < 14 -> R.string.intelligent_age_of_child
                years < 20 -> R.string.intelligent_age_of_teenager
                years < 40 -> R.string.intelligent_age_of_young
                years < 60 -> R.string.intelligent_age_of_middle
                else -> R.string.intelligent_age_of_old
            }
        )
    }

    @JvmStatic
    fun getAgeText(age: String?, context: Context): String = ageText(age, context)

    @JvmStatic
    fun genderDrawableRes(gender: String?): Int = when (gender) {
        "1" -> R.drawable.face_male
        "2" -> R.drawable.face_female
        else -> -1
    }

    @JvmStatic
    fun genderImageRes(gender: String?): Int = genderDrawableRes(gender)

    @JvmStatic
    fun getGenderIcon(gender: String?): Int = genderDrawableRes(gender)

    /**
     * An emotion that is null, not an integer or outside 0 to 10 gives 0.
     */
    @JvmStatic
    fun emotionIconRes(emotion: String?): Int = emotionIndex(emotion)?.let { emotionIcons[it] } ?: 0

    @JvmStatic
    fun getEmotionIcon(emotion: String?): Int = emotionIconRes(emotion)

    /**
     * The same invalid cases give an empty text instead of a resource lookup.
     */
    @JvmStatic
    fun emotionText(emotion: String?, context: Context): String =
        emotionIndex(emotion)?.let { context.getString(emotionTexts[it]) } ?: ""

    @JvmStatic
    fun glassesDrawableRes(glasses: String?): Int = when (glasses) {
        "1" -> R.drawable.face_glass
        "2" -> R.drawable.face_glass2
        else -> -1
    }

    @JvmStatic
    fun getGlassesIcon(glasses: String?): Int = glassesDrawableRes(glasses)

    @JvmStatic
    fun glassesText(glasses: String?, context: Context): String = when (glasses) {
        "1" -> context.getString(R.string.intelligent_glass)
        "2" -> context.getString(R.string.intelligent_sun_glass)
        else -> ""
    }

    /**
     * Returns the code only if it is a valid index: "3" gives 3, while "11", "-1" or "x" give
     * null, so neither eleven-entry array is read out of range.
     */
    private fun emotionIndex(emotion: String?): Int? = emotion?.toIntOrNull()?.takeIf { it in emotionIcons.indices }
}
