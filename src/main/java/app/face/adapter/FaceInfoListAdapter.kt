/*
 * Shows captured face records in a RecyclerView, one row per SnapFaceInfo. Callers fill the list
 * through addItems or empty it through clearItems, and both redraw the whole list.
 * onCreateGeneralHolder picks one of two row layouts from the viewType fixed at construction.
 * onBindGeneralHolder then fills a row by loading the face image, formatting the capture time,
 * toggling attribute icons and drawing the similarity ring. Each bind sets every view's visibility
 * in all branches, so a recycled row never keeps the previous record's state, and row clicks go to
 * an optional ItemClickListener.
 */
package app.face.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.face.util.FaceAttributeMapper
import app.face.util.FaceLevelMapper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.android.business.entity.facehouse.SnapFaceInfo
import com.bumptech.glide.Glide
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.base.BaseRecyclerAdapter.BaseViewHolder
import com.talberel.intelligentsearchcomponent.R
import com.talberel.ui.widget.CornerImageView
import com.talberel.ui.widget.RoundProgressBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FaceInfoListAdapter(context: Context, private val viewType: Int) :
    BaseRecyclerAdapter(context) {
    /**
     * Backing list for every row; items exposes this same instance, so edits made through it need
     * a notify call to show up.
     */
    val snapFaceInfos: MutableList<SnapFaceInfo> = ArrayList()
    private var listener: ItemClickListener? = null
    /**
     * One formatter reused for every row, using the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * One options instance shared by every Glide load in bindFaceInfo.
     */
    private val options = DrawableTransitionOptions()
    val items: MutableList<SnapFaceInfo>
        get() = snapFaceInfos

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Row count follows the backing list directly, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return snapFaceInfos.size
    }

    fun clearItems() {
        snapFaceInfos.clear()
        notifyDataSetChanged()
    }

    fun addItems(snapFaceInfoList: List<SnapFaceInfo>) {
        snapFaceInfos.addAll(snapFaceInfoList)
        notifyDataSetChanged()
    }

    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        // This cast holds because onCreateGeneralHolder only ever returns FaceInfoViewHolder.
        val faceInfoViewHolder = holder as FaceInfoViewHolder
        // Scale type is set again on each bind rather than once per holder.
        faceInfoViewHolder.headImage.scaleType = ImageView.ScaleType.CENTER_INSIDE

        val snapFaceInfo = snapFaceInfos[position]
        // Similarity is read here but only used by updateProgress after the click handler is
        // attached.
        val similarity: String? = snapFaceInfo.getSimilarity()

        bindFaceInfo(faceInfoViewHolder, snapFaceInfo)

        // Handle item clicks
        faceInfoViewHolder.itemView.setOnClickListener { _: View? ->
            if (listener != null) {
                // The listener is looked up at click time, so calling setListener after rows are
                // bound still takes effect.
                listener!!.onItemClick(snapFaceInfo)
            }
        }

        updateProgress(faceInfoViewHolder, similarity)
    }

    override fun onCreateGeneralHolder(group: ViewGroup?, position: Int): BaseViewHolder {
        // viewType 1 or 4 selects the style01 layout and any other value the default one; both
        // layouts must hold every id the holder looks up.
        val view = if (viewType == 1 || viewType == 4) {
            LayoutInflater.from(mContext).inflate(R.layout.adpater_face_info_style01, group, false)
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.adpater_face_info, group, false)
        }
        return FaceInfoViewHolder(view)
    }

    // Helper method: Bind face information
    private fun bindFaceInfo(holder: FaceInfoViewHolder, snapFaceInfo: SnapFaceInfo) {
        // Set the face image
        val faceImgUrl: String? = snapFaceInfo.getFaceImgUrl()
        // With no URL, clearing the view cancels any Glide load still running for a recycled row,
        // so a late image can't replace the default icon.
        if (faceImgUrl == null || faceImgUrl.isEmpty()) {
            Glide.with(mContext).clear(holder.headImage)
            holder.headImage.setImageResource(R.drawable.icon_default_face)
        } else {
            // The raw URL is passed through FaceLevelMapper.getImageUrl before loading, and the
            // default face icon is shown while loading and on error.
            Glide.with(
                mContext
            )
                .load(
                    FaceLevelMapper.getImageUrl(
                        snapFaceInfo.getFaceImgUrl()
                    )
                ).transition(options)
                .placeholder(R.drawable.icon_default_face)
                .error(R.drawable.icon_default_face)
                .into(
                    holder.headImage
                )
        }

        // Set the channel name
        holder.nameView.setText(snapFaceInfo.getChannelName())

        // Begin time is given in seconds
        val beginTimeMillis = snapFaceInfo.getBeginTime().toLong() * 1000
        // Begin time was converted to Long before multiplying by 1000, so the millisecond value
        // has Long range; for example, 90 seconds becomes 90000 ms.
        val cal = Calendar.getInstance()
        cal.timeInMillis = beginTimeMillis
        val dateStr = dateFormat.format(cal.time)
        holder.idView.setText(dateStr)

        // Set the age
        try {
            // Any exception from the age mapping hides the age text instead of breaking the bind.
            holder.typeView.setText(
                FaceAttributeMapper.getAgeText(
                    snapFaceInfo.getAge(),
                    mContext
                )
            )
            holder.typeView.visibility = View.VISIBLE
        } catch (e: Exception) {
            holder.typeView.visibility = View.GONE
        }

        // Set the gender icon
        val genderIconResId: Int =
            FaceAttributeMapper.getGenderIcon(
                snapFaceInfo.gender
            )
        // The icon shows only when gender is non-empty and the mapper did not return -1; otherwise
        // it is hidden.
        if (!snapFaceInfo.gender.isNullOrEmpty() && genderIconResId != -1) {
            holder.genderIcon.setImageResource(genderIconResId)
            holder.genderIcon.visibility = View.VISIBLE
        } else {
            holder.genderIcon.visibility = View.GONE
        }

        // Set the emotion icon
        val emotion: String? = snapFaceInfo.emotion
        if (emotion.isNullOrEmpty()) {
            holder.emotionIcon.visibility = View.GONE
        } else {
            val emotionDrawableId = FaceAttributeMapper.getEmotionIcon(
                snapFaceInfo.emotion
            )
            // Only a positive id is used as a drawable; 0 or a negative id hides the icon.
            if (emotionDrawableId > 0) {
                holder.emotionIcon.setImageResource(emotionDrawableId)
                holder.emotionIcon.visibility = View.VISIBLE
            } else {
                holder.emotionIcon.visibility = View.GONE
            }
        }

        // Set glasses, beard, and mask icons
        val glassDrawableId = FaceAttributeMapper.getGlassesIcon(
            snapFaceInfo.getGlasses()
        )
        // For glasses, -1 is the only value that hides the icon.
        if (glassDrawableId != -1) {
            holder.glassesIcon.setImageResource(glassDrawableId)
        }
        holder.glassesIcon.visibility =
            if (glassDrawableId != -1) View.VISIBLE else View.GONE

        // Beard and mask icons show only for the exact string "3"; null or any other value hides
        // them.
        holder.beardIcon.visibility =
            if ("3" == snapFaceInfo.beard) View.VISIBLE else View.GONE
        holder.maskIcon.visibility = if ("3" == snapFaceInfo.mask) View.VISIBLE else View.GONE
    }

    // Helper method: Update the progress bar
    private fun updateProgress(holder: FaceInfoViewHolder, similarity: String?) {
        // A null or empty similarity hides the ring.
        if (similarity == null || similarity.isEmpty()) {
            holder.progressBar.visibility = View.GONE
        } else {
            holder.progressBar.visibility = View.VISIBLE
            // The text is parsed as a double and then truncated, so "87.6" gives 87; the string
            // must be numeric.
            val progress = similarity.toDouble().toInt()
            // Ring and text take the same level color, so both change together as progress crosses
            // levels.
            holder.progressBar.setRoundProgressColor(
                ContextCompat.getColor(
                    mContext,
                    FaceLevelMapper.getLevelColor(progress)
                )
            )
            holder.progressBar.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    FaceLevelMapper.getLevelColor(progress)
                )
            )
            holder.progressBar.setProgress(progress)
        }
    }

    /**
     * Item click listener
     */
    interface ItemClickListener {
        /**
         * Receives the SnapFaceInfo of the row that was tapped.
         */
        fun onItemClick(item: SnapFaceInfo)
    }

    /**
     * ViewHolder for face information
     */
    inner class FaceInfoViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Views are looked up once per holder in init and reused on every bind.
         */
        val headImage: CornerImageView
        val nameView: TextView
        val idView: TextView
        val typeView: TextView
        val genderIcon: ImageView
        val emotionIcon: ImageView
        val glassesIcon: ImageView
        val beardIcon: ImageView
        val maskIcon: ImageView
        val progressBar: RoundProgressBar

        init {
            headImage = itemView.findViewById(R.id.iv_head)
            nameView = itemView.findViewById(R.id.tv_person_name)
            idView = itemView.findViewById(R.id.tv_person_id)
            typeView = itemView.findViewById(R.id.tv_person_type)
            genderIcon = itemView.findViewById(R.id.im_gender)
            emotionIcon = itemView.findViewById(R.id.im_emotion)
            glassesIcon = itemView.findViewById(R.id.im_glass)
            beardIcon = itemView.findViewById(R.id.im_beard)
            maskIcon = itemView.findViewById(R.id.im_mask)
            progressBar = itemView.findViewById(R.id.roundProgressBar_video)
        }
    }
}
