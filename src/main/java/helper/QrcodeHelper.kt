package helper

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

/**
 * The visitor pass's QR code (ZXing), and the pass card's picture written for sharing (app cache)
 * or into the gallery.
 */
object QrcodeHelper {
    /** Null while the size is not known yet; an expired pass's code is drawn in grey. */
    fun createQrcode(context: Context, content: String, width: Int, height: Int, isEffective: Boolean): Bitmap? {
        if (width <= 0 || height <= 0) return null
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
        val dark = if (isEffective) Color.BLACK else Color.LTGRAY
        val pixels = IntArray(width * height) { if (matrix.get(it % width, it / width)) dark else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** The path of the picture, written to the app's cache folder. */
    fun saveBitmapForShare(context: Context, bitmap: Bitmap): String {
        val file = File(File(context.cacheDir, "share").apply { mkdirs() }, "visitor_pass.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    /** The gallery entry's address, or "" when the gallery refused it. */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): String {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "visitor_pass_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return ""
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } ?: return ""
        return uri.toString()
    }
}
