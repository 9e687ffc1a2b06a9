/*
 * Shows a list of pictures full screen in a pager, with one ImageView per page loaded by Glide. It
 * opens at the given index, and a tap on a picture closes the dialog. Each element of photos goes
 * through source: a web address without a token becomes a request from RequestFactory, and
 * anything else goes to Glide as it is. When canSave is true a save button appears, and it writes
 * the page in view as a new JPEG into the folder given to setSavePath, on a worker thread.
 */
package photopreview

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.talberel.intelligentsearchcomponent.R
import search.RequestFactory
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * Full-screen preview of pictures (addresses or bitmaps; paged, starting at one of them); web pictures are loaded with
 * the REST token (once). With saving allowed, the picture shown can be saved to the save path.
 */
class PhotoPreviewDialog @JvmOverloads constructor(
    context: Context,
    private val photos: List<*>,
    themeResId: Int,
    private val index: Int = 0,
    private val canSave: Boolean = false
) : Dialog(context, themeResId) {
    private var savePath: String? = null
    private lateinit var pager: ViewPager

    constructor(context: Context, themeResId: Int, photos: List<*>, index: Int) : this(context, photos, themeResId, index, false)

    init {
        setContentView(R.layout.dialog_photo_preview)
        pager = findViewById(R.id.vp_photo_preview)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = photos.size
            // instantiateItem returns the page view itself as its key, so identity is the whole
            // check.
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                image.setOnClickListener { dismiss() }
                val photo = photos[position]
                Glide.with(container.context).load(source(photo))
                    .error(R.drawable.icon_default_photo_bg).into(image)
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // This must come after the adapter is set, because the pager ignores a current item while
        // it has no adapter; an index past either end lands on the nearest page.
        pager.currentItem = index
        val save = findViewById<TextView>(R.id.tv_photo_save)
        save.visibility = if (canSave) View.VISIBLE else View.GONE
        save.setOnClickListener { saveCurrent() }
    }

    /** Where the save button writes the picture shown. */
    fun setSavePath(path: String?) {
        savePath = path
    }

    fun setPhotoPath(path: String?) = setSavePath(path)

    /** A web picture gets the REST token, unless its address carries one already (the archive capture lists hand theirs on with it). */
    private fun source(photo: Any?) = if (photo is String && photo.startsWith("http") && !photo.contains("token=")) RequestFactory.create(photo) else photo

    private fun saveCurrent() {
        // With no save path, or with no photo (or a null one) at the current page, the tap does
        // nothing.
        val dir = savePath ?: return
        val photo = photos.getOrNull(pager.currentItem) ?: return
        // The application context outlives the dialog, which may be dismissed before the download
        // ends.
        val appContext = context.applicationContext
        thread {
            try {
                val bitmap = Glide.with(appContext).asBitmap()
                    .load(source(photo)).submit().get()
                File(dir).mkdirs()
                // Each save makes a new file named by the current time in milliseconds, written as
                // JPEG at quality 90.
                FileOutputStream(File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")).use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, from the download to the write, ends here; the toast is posted to
                // the main looper because this code runs on the worker thread. A successful save
                // shows nothing.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(appContext, R.string.common_operation_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
