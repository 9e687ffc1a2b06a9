/*
 * Shows each URL full-size in a PhotoView. Glide loads non-empty URLs; empty ones show the no-data
 * drawable. Replacing imageUrls rebinds everything.
 */
package app.heatmap

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cache.GlideCacheStrategy
import app.calendar.getRequestUrl
import com.bumptech.glide.Glide
import com.talberel.dssretailcomponent.R
import com.talberel.ui.photoview.PhotoView

class PhotoAdapter : RecyclerView.Adapter<PhotoViewHolder>() {

    /**
     * The default single empty string makes the pager show one no-data page before any URLs are
     * assigned.
     */
    var imageUrls: List<String> = listOf("")
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val url = imageUrls[position]
        // TextUtils.isEmpty treats both null and "" as empty, so these go straight to the drawable
        // without a network request.
        if (TextUtils.isEmpty(url)) {
            // The cast succeeds because onCreateViewHolder always makes itemView a PhotoView that
            // is configured as an ImageView.
            val imageView = holder.itemView as ImageView
            imageView.setImageResource(R.drawable.ic_retail_no_data)
        } else {
            // Uses the same caching as the heat map: the disk cache is kept and the memory cache
            // is bypassed.
            Glide.with(holder.itemView)
                .load(url.getRequestUrl())
                .diskCacheStrategy(GlideCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_retail_no_data)
                .error(R.drawable.ic_retail_no_data)
                .into(holder.itemView as ImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val imageView = PhotoView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        return PhotoViewHolder(imageView)
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

}
