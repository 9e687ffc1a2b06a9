package status

import android.content.Context
import app.permission.util.AppContext
import com.velvara.visitorcomponent.R

/**
 * Texts of the visitor module's codes: the ID card types (the code is the type's index) and the
 * pass statuses (0 appointment, 1 on visit, 2 visit ended, 3 appointment cancelled).
 */
object StatusFormatter {
    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    private fun text(id: Int): String = (context ?: AppContext.getContext()).getString(id)

    fun getCardTypes(): List<String> = listOf(text(R.string.visitor_card_type_id_card), text(R.string.visitor_passport))

    /** An unknown index names the first type. */
    fun toCardTypeName(index: Int): String = getCardTypes().getOrElse(index) { getCardTypes()[0] }

    fun getIdTypeName(idType: Int): String = toCardTypeName(idType)

    fun toIdType(cardTypeName: String): String = getCardTypes().indexOf(cardTypeName).coerceAtLeast(0).toString()

    fun format(status: String): String = when (status) {
        "0" -> text(R.string.visitor_status_appointment)
        "1" -> text(R.string.visitor_status_on_visit)
        "2" -> text(R.string.visitor_status_end_visit)
        "3" -> text(R.string.visitor_status_cancel_appointment)
        else -> ""
    }
}
