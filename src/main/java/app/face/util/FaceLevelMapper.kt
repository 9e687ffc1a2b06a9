package app.face.util

import app.permission.util.AppContext
import com.android.business.adapter.DataAdapterImpl
import com.bumptech.glide.load.model.GlideUrl
import com.talberel.intelligentsearchcomponent.R
import face.FaceUtils
import search.RequestFactory

/**
 * Face pictures as Glide models (with the REST token), similarity levels as colours, gender labels
 * and the age bounds of an age range.
 */
object FaceLevelMapper {
    /** Similarity from this percentage on counts as high, from MIDDLE on as middle. */
    private const val HIGH = 80
    private const val MIDDLE = 60

    @JvmStatic
    fun getImageModel(url: String): GlideUrl = RequestFactory.create(url)

    @JvmStatic
    fun convertImageUrl(url: String): GlideUrl = RequestFactory.create(url)

    /** A picture address as a Glide model; an empty one stays as it is, so the error image shows. */
    @JvmStatic
    fun buildImageUrl(url: String?): Any? = if (url.isNullOrEmpty()) url else RequestFactory.create(url)

    @JvmStatic
    fun getImageUrl(url: String?): Any? = buildImageUrl(url)

    @JvmStatic
    fun getLevelColor(similarity: Int): Int = when {
        similarity >= HIGH -> R.color.face_level_high
        similarity >= MIDDLE -> R.color.face_level_middle
        else -> R.color.face_level_low
    }

    @JvmStatic
    fun similarityColorRes(similarity: Int): Int = getLevelColor(similarity)

    @JvmStatic
    fun genderLabel(gender: String?): String = AppContext.getContext().getString(FaceUtils.getGenderRes(gender))

    /**
     * The begin and end age of an age range code (attribute.AgeRangeType); "all" has empty bounds.
     * V8 platforms take inclusive upper bounds.
     */
    @JvmStatic
    fun mapLevel(ageRangeCode: Int): Pair<String, String> {
        val v8 = DataAdapterImpl.getInstance().isV8Platform()
        return when (ageRangeCode) {
            1 -> Pair("0", if (v8) "6" else "7")
            2 -> Pair("7", if (v8) "13" else "14")
            3 -> Pair("14", if (v8) "19" else "20")
            4 -> Pair("20", if (v8) "39" else "40")
            5 -> Pair("40", if (v8) "59" else "60")
            6 -> Pair("60", "1000")
            else -> Pair("", "")
        }
    }
}
