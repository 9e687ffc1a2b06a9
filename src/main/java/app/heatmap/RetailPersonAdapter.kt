/*
 * Shows retail persons in a RecyclerView, one card per RetailPersonInfo, through the
 * BaseRecyclerAdapter general-holder hooks. onCreateGeneralHolder inflates the card and wraps it
 * in PersonViewHolder, which looks up its five views once. onBindGeneralHolder then fills those
 * views from the entry at the same position. Both getItemCount and binding read the same
 * retailPersons list, so positions index it directly.
 */
package app.heatmap

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.retail.RetailPersonInfo
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.dssretailcomponent.R
import com.talberel.ui.widget.CornerImageView
import app.permission.util.Base64Util

class RetailPersonAdapter(context: Context, private var retailPersons: List<RetailPersonInfo>) :
    BaseRecyclerAdapter(context) {

    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        val personHolder = holder as PersonViewHolder
        // picData is Base64 text. decodeByteArray returns null when the bytes are not a decodable
        // image, and that null selects the default photo below.
        val decodeData =
            Base64Util.decodeBase64(retailPersons[position].picData)
        val bitmap = BitmapFactory.decodeByteArray(decodeData, 0, decodeData.size)
        if (bitmap != null) {
            personHolder.imgPerson.setImageBitmap(bitmap)
        } else {
            personHolder.imgPerson.setImageResource(com.talberel.dssretailcomponent.R.drawable.icon_default_photo_bg)
        }
        personHolder.tvName.text = retailPersons[position].personName
        personHolder.tvIdNumber.text = "ID: ${retailPersons[position].personId}"

        // Gender "1" and "2" each pick their own drawable and show the icon. Any other value, null
        // included, hides it with GONE, so it takes no space in the card.
        when (retailPersons[position].gender) {
            "1" -> {
                personHolder.imgGender.visibility = View.VISIBLE
                personHolder.imgGender.setImageResource(com.talberel.dssretailcomponent.R.drawable.ic_retail_male)
            }
            "2" -> {
                personHolder.imgGender.visibility = View.VISIBLE
                personHolder.imgGender.setImageResource(com.talberel.dssretailcomponent.R.drawable.ic_retail_female)
            }
            else -> {
                personHolder.imgGender.visibility = View.GONE
            }
        }

        personHolder.tvMinistry.text = retailPersons[position].ministry
        // INVISIBLE rather than GONE keeps the ministry line's space when the value is null or
        // empty.
        personHolder.tvMinistry.visibility = if (TextUtils.isEmpty(retailPersons[position].ministry)) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val v = mInflater.inflate(
            R.layout.item_retail_store_personnel,
            parent, false
        )
        return PersonViewHolder(v)
    }

    override fun getItemCount(): Int {
        return retailPersons.size
    }

    /**
     * Views are looked up once when the holder is created, so binding does no findViewById calls.
     */
    inner class PersonViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val imgPerson: CornerImageView = itemView.findViewById(R.id.img_person)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvIdNumber: TextView = itemView.findViewById(R.id.tv_id_number)
        val imgGender: ImageView = itemView.findViewById(R.id.img_gender)
        val tvMinistry: TextView = itemView.findViewById(R.id.tv_ministry)
    }
}
