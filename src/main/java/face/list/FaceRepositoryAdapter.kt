/*
 * Shows face repositories in a list, each row with a name, a count, a description and a color
 * level on an image. setRepositories replaces the whole list and redraws. One shared click
 * listener serves every row: it reads the row position from the view tag, which
 * onBindGeneralHolder sets.
 */
package face.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R

/**
 * 人脸库Adapter
 *
 */
class FaceRepositoryAdapter(context: Context) : BaseRecyclerAdapter(context), View.OnClickListener {
    private val repositories: MutableList<FaceRepositoryInfo> = ArrayList<FaceRepositoryInfo>()

    /**
     * Clears and then copies the elements, so later changes to dataList itself don't change the
     * adapter's rows.
     */
    fun setRepositories(dataList: List<FaceRepositoryInfo>) {
        repositories.clear()
        repositories.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Returns the internal list itself, not a copy, so it reflects later setRepositories calls.
     */
    val allRepositories: List<FaceRepositoryInfo>
        get() = repositories

    override fun getItemCount(): Int {
        return repositories.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        val faceRepositoryHolder: RepositoryHolder = holder as RepositoryHolder
        // The tag is refreshed on every bind so that onClick reads the position of the row's
        // current item after recycling.
        faceRepositoryHolder.itemView.tag = position
        faceRepositoryHolder.nameView.text = repositories.get(position).getName()
        faceRepositoryHolder.countsView.text = repositories.get(position).getCounts()
        faceRepositoryHolder.descriptionView.text = repositories.get(position).getDescription()
        // The color string is parsed as the image's drawable level. For example, "2" selects level
        // 2 and an empty string falls back to 0. A non-numeric value throws NumberFormatException
        // from toInt.
        if (repositories.get(position).getColor().isNotEmpty()) {
            faceRepositoryHolder.colorLevelView.setImageLevel(repositories.get(position).getColor().toInt())
        } else {
            faceRepositoryHolder.colorLevelView.setImageLevel(0)
        }
    }

    override fun onClick(v: View?) {
        // Depends on the Int tag written during binding; a view that was never bound has no tag,
        // and this cast would fail.
        val position = v?.tag as Int
        mClickListener.onRecyclerItemClick(position, mBindRecyclerId)
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view: View = mInflater.inflate(R.layout.item_face_db_list, parent, false)
        val holder: RepositoryHolder =
            RepositoryHolder(view)
        // Set once when the holder is created; which row was clicked comes from the tag, not from
        // this holder.
        holder.itemView.setOnClickListener(this)
        return holder
    }

    internal inner class RepositoryHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val coverView: ImageView
        val nameView: TextView
        val descriptionView: TextView
        val countsView: TextView
        val colorLevelView: ImageView

        init {
            coverView = findViewById(R.id.img_face_cover) as ImageView
            nameView = findViewById(R.id.tx_name) as TextView
            countsView = findViewById(R.id.tx_counts) as TextView
            descriptionView = findViewById(R.id.tx_description) as TextView
            colorLevelView = findViewById(R.id.img_db_color_level) as ImageView
        }
    }
}
