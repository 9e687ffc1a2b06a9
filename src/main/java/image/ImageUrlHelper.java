package image;

import com.android.business.emap.EMapMoudleImpl;

import search.RequestFactory;

/**
 * The address of a picture the map server keeps: a relative path is joined to the server address,
 * and the request carries the REST token.
 */
public class ImageUrlHelper {

    public static Object getImageUrl(String path) {
        String url = path.startsWith("http") ? path : EMapMoudleImpl.getInstance().getMapServerAddress() + "/" + path;
        return RequestFactory.create(url);
    }
}
