package vallenor

import android.text.TextUtils
import com.android.business.common.CommonModuleProxy
import com.talberel.base.business.BusinessException
import image.TokenUrl
import uriloader.g_2

fun withToken(url: String): String {
    var token = ""
    try {
        token = CommonModuleProxy.getInstance().environmentInfo.restToken
    } catch (e: BusinessException) {
    }
    // With no token, or a BusinessException during lookup, this returns an empty string rather
    // than the bare url.
    return if (!TextUtils.isEmpty(token)) "$url?token=$token" else ""
}

fun buildTokenSource(url: String): g_2 {
    var token = ""
    try {
        token = CommonModuleProxy.getInstance().environmentInfo.restToken
    } catch (e: BusinessException) {
    }
    // Without a token, the plain url source is used.
    return if (TextUtils.isEmpty(token)) g_2(url)
    else TokenUrl(url, "$url?token=$token")
}
