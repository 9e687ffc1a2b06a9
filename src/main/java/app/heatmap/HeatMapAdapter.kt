/*
 * Binds a list of HeatMapItem values to grid cells, each built in code as a full-size image with a
 * "+N" badge layered on top. Assigning dataList rebinds every row. onBindViewHolder shows the
 * no-data drawable for Empty items and for items without pictures; otherwise it loads the first
 * picture through Glide and uses the badge to count the pictures beyond it. Tapping the badge
 * sends the cell's position to itemClickListener, and the caller decides what to open.
 */
package app.heatmap

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cache.GlideCacheStrategy
import app.calendar.getRequestUrl
import model.HeatMapItem
import app.permission.util.DensityUtils
import com.bumptech.glide.Glide
import com.talberel.dssretailcomponent.R

class HeatMapAdapter : RecyclerView.Adapter<HeatMapViewHolder>() {

    /**
     * Assigning any list, even an equal one, rebinds every row, because the setter always calls
     * notifyDataSetChanged.
     */
    var dataList: List<HeatMapItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Receives the adapter position captured at bind time. Only the badge triggers it; taps on the
     * image itself are not forwarded.
     */
    var itemClickListener: ((position: Int) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: HeatMapViewHolder, position: Int) {
        val item = dataList[position]
        val imageView = holder.imageView
        val textView = holder.textView
        when (item) {
            HeatMapItem.Empty -> {
                // Clearing cancels any Glide request still pending on this recycled view, so a
                // late load cannot replace the no-data drawable.
                Glide.with(imageView).clear(imageView)
                imageView.setImageResource(R.drawable.ic_retail_no_data)
                textView.visibility = View.GONE
            }

            else -> {
                val pictureList = item.getRetailInfo().getPictures()
                if (pictureList.isNotEmpty()) {
                    // The badge counts the pictures beyond the one shown; for example, 3 pictures
                    // display "+2". A single picture hides the badge.
                    if (pictureList.size > 1) {
                        textView.visibility = View.VISIBLE
                        textView.text = "+" + (pictureList.size - 1)
                        textView.setOnClickListener {
                            itemClickListener?.invoke(position)
                        }
                    } else {
                        // A recycled cell may still have a visible badge from an earlier item, so
                        // it has to be hidden explicitly here.
                        textView.visibility = View.GONE
                    }

                    // skipMemoryCache(true) together with a full disk cache means each bind reads
                    // from the disk cache or the network, never from the in-memory cache.
                    Glide.with(imageView).load(pictureList.first().picUrl.getRequestUrl())
                        .diskCacheStrategy(GlideCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.ic_retail_no_data)
                        .error(R.drawable.ic_retail_no_data)
                        .into(imageView)
                } else {
                    // This is the same reset as for Empty items, for an item whose picture list is
                    // empty.
                    textView.visibility = View.GONE
                    Glide.with(imageView).clear(imageView)
                    imageView.setImageResource(R.drawable.ic_retail_no_data)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeatMapViewHolder {
        val context = parent.context
        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        val textView = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Places the badge at the right edge, vertically centred over the image.
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            setShadowLayer(4f, 2f, 2f, Color.BLACK)
            setBackgroundResource(R.drawable.hd_bg_item)
            textSize = 20f
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT_BOLD
            DensityUtils.dpToPx(6).let {
                setPadding(it, it, it, it)
            }
            // The badge starts hidden; onBindViewHolder decides per item whether to show it.
            visibility = View.GONE
        }

        // The FrameLayout stacks its children in the order they are added, so the badge, added
        // last, is drawn above the image.
        return HeatMapViewHolder(imageView, textView, FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(imageView)
            addView(textView)
        })
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
