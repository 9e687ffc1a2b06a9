/*
 * Appends the current REST token from CommonModuleProxy as a token query parameter, either to a
 * plain URL string or to a Glide model.
 */
package vallenor

import android.text.TextUtils
import com.android.business.common.CommonModuleProxy
import com.talberel.base.business.BusinessException
import image.TokenUrl
import com.bumptech.glide.load.model.GlideUrl

object TokenUrlUtils {
@JvmStatic
fun withToken(url: String): String {
    var token = ""
    try {
        token = CommonModuleProxy.getInstance().environmentInfo.restToken
    } catch (e: BusinessException) {
    }
    // With no token, or a BusinessException during lookup, this returns the bare url.
    return if (!TextUtils.isEmpty(token)) "$url?token=$token" else url
}

@JvmStatic
fun buildTokenSource(url: String): GlideUrl {
    var token = ""
    try {
        token = CommonModuleProxy.getInstance().environmentInfo.restToken
    } catch (e: BusinessException) {
    }
    // Without a token this is a plain GlideUrl. Otherwise TokenUrl receives both the bare url and
    // the tokenized one.
    return if (TextUtils.isEmpty(token)) GlideUrl(url)
    else TokenUrl(url, "$url?token=$token")
}
}
