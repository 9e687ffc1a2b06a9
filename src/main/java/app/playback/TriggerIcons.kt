/*
 * Picks a soft-trigger icon drawable, in a normal or full variant, from a trigger type string.
 * Both public lookups pass the type through parseTypeIndex to get a zero-based index into one of
 * two parallel 30-entry lists, so a given type selects the same position in each list. A type that
 * is empty, has no underscore, or carries a number outside 1 to 30 falls back to the first icon.
 */
package app.playback

import android.text.TextUtils
import com.talberel.dss.play.R

object TriggerIcons {
    /**
     * Position i holds the normal icon for trigger number i+1. The list must keep 30 entries,
     * because parseTypeIndex can return up to 29.
     */
    private val onlineIcons: List<Int> = listOf(
        R.drawable.play_online_soft_trigger_type_selector_1,
        R.drawable.play_online_soft_trigger_type_selector_2,
        R.drawable.play_online_soft_trigger_type_selector_3,
        R.drawable.play_online_soft_trigger_type_selector_4,
        R.drawable.play_online_soft_trigger_type_selector_5,
        R.drawable.play_online_soft_trigger_type_selector_6,
        R.drawable.play_online_soft_trigger_type_selector_7,
        R.drawable.play_online_soft_trigger_type_selector_8,
        R.drawable.play_online_soft_trigger_type_selector_9,
        R.drawable.play_online_soft_trigger_type_selector_10,
        R.drawable.play_online_soft_trigger_type_selector_11,
        R.drawable.play_online_soft_trigger_type_selector_12,
        R.drawable.play_online_soft_trigger_type_selector_13,
        R.drawable.play_online_soft_trigger_type_selector_14,
        R.drawable.play_online_soft_trigger_type_selector_15,
        R.drawable.play_online_soft_trigger_type_selector_16,
        R.drawable.play_online_soft_trigger_type_selector_17,
        R.drawable.play_online_soft_trigger_type_selector_18,
        R.drawable.play_online_soft_trigger_type_selector_19,
        R.drawable.play_online_soft_trigger_type_selector_20,
        R.drawable.play_online_soft_trigger_type_selector_21,
        R.drawable.play_online_soft_trigger_type_selector_22,
        R.drawable.play_online_soft_trigger_type_selector_23,
        R.drawable.play_online_soft_trigger_type_selector_24,
        R.drawable.play_online_soft_trigger_type_selector_25,
        R.drawable.play_online_soft_trigger_type_selector_26,
        R.drawable.play_online_soft_trigger_type_selector_27,
        R.drawable.play_online_soft_trigger_type_selector_28,
        R.drawable.play_online_soft_trigger_type_selector_29,
        R.drawable.play_online_soft_trigger_type_selector_30
    )

    /**
     * Holds the full variants in the same order as onlineIcons, so both lists must keep the same
     * length and order.
     */
    private val onlineFullIcons: List<Int> = listOf(
        R.drawable.play_online_full_soft_trigger_type_selector_1,
        R.drawable.play_online_full_soft_trigger_type_selector_2,
        R.drawable.play_online_full_soft_trigger_type_selector_3,
        R.drawable.play_online_full_soft_trigger_type_selector_4,
        R.drawable.play_online_full_soft_trigger_type_selector_5,
        R.drawable.play_online_full_soft_trigger_type_selector_6,
        R.drawable.play_online_full_soft_trigger_type_selector_7,
        R.drawable.play_online_full_soft_trigger_type_selector_8,
        R.drawable.play_online_full_soft_trigger_type_selector_9,
        R.drawable.play_online_full_soft_trigger_type_selector_10,
        R.drawable.play_online_full_soft_trigger_type_selector_11,
        R.drawable.play_online_full_soft_trigger_type_selector_12,
        R.drawable.play_online_full_soft_trigger_type_selector_13,
        R.drawable.play_online_full_soft_trigger_type_selector_14,
        R.drawable.play_online_full_soft_trigger_type_selector_15,
        R.drawable.play_online_full_soft_trigger_type_selector_16,
        R.drawable.play_online_full_soft_trigger_type_selector_17,
        R.drawable.play_online_full_soft_trigger_type_selector_18,
        R.drawable.play_online_full_soft_trigger_type_selector_19,
        R.drawable.play_online_full_soft_trigger_type_selector_20,
        R.drawable.play_online_full_soft_trigger_type_selector_21,
        R.drawable.play_online_full_soft_trigger_type_selector_22,
        R.drawable.play_online_full_soft_trigger_type_selector_23,
        R.drawable.play_online_full_soft_trigger_type_selector_24,
        R.drawable.play_online_full_soft_trigger_type_selector_25,
        R.drawable.play_online_full_soft_trigger_type_selector_26,
        R.drawable.play_online_full_soft_trigger_type_selector_27,
        R.drawable.play_online_full_soft_trigger_type_selector_28,
        R.drawable.play_online_full_soft_trigger_type_selector_29,
        R.drawable.play_online_full_soft_trigger_type_selector_30
    )

    /** Returns drawable resource id for full icon based on trigger type. */
    @JvmStatic
    fun getFullIconRes(type: String): Int = onlineFullIcons[parseTypeIndex(type)]

    /** Returns drawable resource id for icon based on trigger type. */
    @JvmStatic
    fun getIconRes(type: String): Int = onlineIcons[parseTypeIndex(type)]

    /**
     * Returns a zero-based index, or 0 when the input is empty, has no underscore, or carries a
     * number outside 1 to 30.
     */
    @JvmStatic
    fun parseTypeIndex(type: String): Int {
        // index is the number after the first "_", counted from 1 up to 30
        if (!TextUtils.isEmpty(type) && type.contains("_")) {
            // Only the piece between the first and second underscore is read: type_5 gives 5, and
            // a_3_9 gives 3. toInt throws NumberFormatException when that piece is not an integer,
            // including an empty piece as in a_ or a__2, and nothing here catches it.
            val idx = type.split("_")[1].toInt()
            // Converts to zero-based: type_5 returns 4 and type_30 returns 29. type_0 and type_31
            // fall through to 0, the same result as type_1.
            if (idx in 1..30) return idx - 1
        }
        // This fallback shares its value with trigger 1, so callers cannot tell an out-of-range
        // type from the first trigger.
        return 0
    }
}
