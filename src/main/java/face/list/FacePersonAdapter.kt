/*
 * Shows a list of face persons with optional check icons and keyword highlighting. addPersons
 * appends rows and registers each personId as unchecked in a map keyed by id. toggleCheck,
 * setAllChecked and checkedPersons all read or write that map. setCheckMode shows or hides the
 * check icons and redraws at once. setKeyword only takes effect on later binds. Binding highlights
 * the first matching field, loads the face picture with Glide, and passes clicks and long clicks
 * to the base adapter's listeners.
 */
package face.list

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.android.business.entity.facehouse.FacePersonInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R
import app.face.util.FaceLevelMapper
import util.TextHighlightUtils

/**
 * 人员adapter
 *
 */
internal class FacePersonAdapter(
    context: Context,
    @param:ColorRes private val backgroundColor: Int? = null
) : BaseRecyclerAdapter(context) {
    /**
     * Backing list in display order; the positions used by toggleCheck and onBindGeneralHolder
     * index into it.
     */
    val persons = ArrayList<FacePersonInfo>()
    /**
     * Check state is keyed by personId, so rows that share an id share one state, and a missing
     * key reads as unchecked.
     */
    private val personCheckMap: MutableMap<String, Boolean> =
        HashMap<String, Boolean>()
    private var checkMode: Boolean = false
    private var keyword: String = ""

    internal class PersonHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverView: ImageView = findViewById(R.id.img_person_cover) as ImageView
        val checkStatusView: ImageView =
            findViewById(R.id.img_check_status) as ImageView
        val nameView: TextView = findViewById(R.id.tx_person_name) as TextView
        val numberView: TextView = findViewById(R.id.tx_person_number) as TextView
        val groupView: TextView = findViewById(R.id.tx_person_group) as TextView
        val container: View = findViewById(R.id.layout_container)
    }

    /**
     * Appends rather than replaces. Any id that is already present is reset to unchecked, so
     * re-adding a checked person clears its check.
     */
    fun addPersons(dataList: List<FacePersonInfo>) {
        persons.addAll(dataList)
        for (person in dataList) {
            personCheckMap[person.personId] = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return persons.size
    }

    fun toggleCheck(position: Int) {
        val id = persons[position].personId
        // Comparing with TRUE treats a missing entry (null) as false, so an id absent from the map
        // becomes checked on its first toggle.
        val checked = java.lang.Boolean.TRUE == personCheckMap[id]
        personCheckMap[id] = !checked
        notifyItemChanged(position)
    }

    /**
     * Maps the given list, not this adapter's data, to ids in the same order, keeping duplicates.
     */
    fun getPersonIds(checkPersons: List<FacePersonInfo>): List<String> {
        val ids: MutableList<String> = ArrayList(
            checkPersons.size
        )
        for (person in checkPersons) {
            ids.add(person.personId)
        }
        return ids
    }

    /**
     * Rebuilt on every access by walking persons in order. The result follows display order, and a
     * checked id that appears twice is listed twice.
     */
    val checkedPersons: List<FacePersonInfo>
        get() {
            val checkedList: MutableList<FacePersonInfo> =
                ArrayList()
            for (person in persons) {
                val checked = java.lang.Boolean.TRUE == personCheckMap[person.personId]
                if (checked) {
                    checkedList.add(person)
                }
            }

            return checkedList
        }

    fun getPersons(): List<FacePersonInfo> {
        return persons
    }

    /**
     * Clears the data and check state without notifying, so the view still shows old rows until
     * something like addPersons triggers a refresh.
     */
    fun clearAll() {
        persons.clear()
        personCheckMap.clear()
    }

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
        notifyDataSetChanged()
    }

    /**
     * Doesn't notify: rows already on screen keep their old highlighting until they are bound
     * again.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Only touches ids already in the map, which addPersons fills for every added person.
     */
    fun setAllChecked(checked: Boolean) {
        for (entry in personCheckMap.entries) {
            entry.setValue(checked)
        }
        notifyDataSetChanged()
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view: View = mInflater.inflate(R.layout.item_db_face_list_of_list, parent, false)
        return PersonHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        val personViewHolder: PersonHolder = holder as PersonHolder
        if (backgroundColor != null) {
            personViewHolder.container
                .setBackgroundColor(ContextCompat.getColor(mContext, backgroundColor))
        }
        val firstName = persons[position].firstName
        val personId = persons[position].personId
        val orgName = persons[position].orgName
        var firstNameStr: CharSequence? = firstName
        var personIdStr: CharSequence? = personId
        var orgNameStr: CharSequence? = orgName
        val checked = java.lang.Boolean.TRUE == personCheckMap[personId]
        personViewHolder.checkStatusView.isSelected = checked
        personViewHolder.checkStatusView.visibility = if (checkMode) View.VISIBLE else View.GONE
        // 只高亮第一个匹配关键字的字段
        var hasHighlight = false
        // The match ignores case. For example, keyword "al" on name "Alice" highlights the name,
        // and the id and organization stay plain even if they also contain "al".
        if (!TextUtils.isEmpty(keyword) && firstName.contains(keyword, true)) {
            firstNameStr = TextHighlightUtils.highlight(mContext, firstName, keyword, R.color.HDUIColorMWPicker)
            hasHighlight = true
        }

        personViewHolder.nameView.text = firstNameStr
        // Checked only if the name had no match, so at most one field per row is highlighted.
        if (!hasHighlight && !TextUtils.isEmpty(keyword) && personId.contains(keyword, true)) {
            personIdStr = TextHighlightUtils.highlight(mContext, personId, keyword, R.color.HDUIColorMWPicker)
            hasHighlight = true
        }
        personViewHolder.numberView.text = personIdStr
        if (!hasHighlight && !TextUtils.isEmpty(keyword) && orgName.contains(keyword, true)) {
            orgNameStr = TextHighlightUtils.highlight(mContext, orgName, keyword, R.color.HDUIColorMWPicker)
        }
        personViewHolder.groupView.text = orgNameStr


        //图片加载相应的错误处理
            val appUsedFacePicture: String? =
                persons[position].appUsedFacePicture

            //判断图片地址是否为http开头，是则先进行转换，不是则直接进行图片加载
            if (!appUsedFacePicture.isNullOrEmpty()) {
                // Values starting with "http" go through FaceLevelMapper.getImageModel first;
                // other non-empty values load as they are. The default face drawable serves as
                // both placeholder and error image.
                Glide.with(mContext)
                    .load(if (appUsedFacePicture.startsWith("http")) FaceLevelMapper.getImageModel(appUsedFacePicture) else appUsedFacePicture)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.icon_default_face)
                    .placeholder(R.drawable.icon_default_face)
                    .into(personViewHolder.coverView)
            } else {
                // Glide is still called when there is no picture, so it replaces any earlier
                // request on this recycled view and the placeholder shows instead of a previous
                // person's face.
                Glide.with(mContext)
                    .load("")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_default_face)
                    .into(personViewHolder.coverView)
            }

        // The lambda captures the position at bind time; a new listener is set on every bind, so
        // it tracks recycling.
        personViewHolder.itemView.setOnClickListener { v: View? ->
            mClickListener.onRecyclerItemClick(
                position,
                mBindRecyclerId
            )
        }
        personViewHolder.itemView.setOnLongClickListener { v: View? ->
            if (mLongClickListener != null) {
                mLongClickListener.onRecyclerItemLongClick(
                    position,
                    mBindRecyclerId
                )
            }
            // Returning true consumes the long press even when no long-click listener is set, so
            // no click follows it.
            true
        }
    }
}
