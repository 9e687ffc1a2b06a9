/*
 * Builds the Glide request for an image URL. When the environment's REST token is non-empty, it
 * passes TokenUrl both the bare URL and that URL with "?token=" and the token appended, so "a"
 * with token "t" gives "a?token=t". Otherwise, including when the lookup throws BusinessException,
 * it returns a plain GlideUrl.
 */
package search;

import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.talberel.base.business.BusinessException;

import image.TokenUrl;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * 创建图片请求地址，有 token 时附加到地址上
 */
public class RequestFactory {

    public static GlideUrl create(String url) {
        String token = null;
        try {
            token = CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(token)) {
            return new GlideUrl(url);
        }
        return new TokenUrl(url, url + "?token=" + token);
    }
}
