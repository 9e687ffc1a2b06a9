package image

import com.bumptech.glide.load.model.GlideUrl

/**
 * An image address that is loaded with the REST token appended but cached under the plain
 * address, so a new token does not load the picture again.
 */
class TokenUrl(private val url: String, tokenUrl: String) : GlideUrl(tokenUrl) {
    override fun getCacheKey(): String = url
}
