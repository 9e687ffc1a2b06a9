/*
 * Fetches the platform's video-analysis dictionaries and capture lists through the shared
 * DataAdapterImpl instance. Each dictionary getter passes its own type code to one private query,
 * which adds the current app language from LocaleUtils, so the returned entries follow the locale
 * at the time of the call. The capture queries pass paging and search criteria straight to the
 * adapter. Any BusinessException from the adapter reaches the caller unchanged, and nothing is
 * cached.
 */
package dictionary;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.PltmDictionaryInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.android.business.entity.vdoanalyse.VAHumanInfo;
import com.android.business.entity.vdoanalyse.VAVehicleInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

import app.permission.util.LocaleUtils;

/**
 * The platform dictionaries of the video analysis (vehicle colours, brands and types, clothing
 * categories, styles, sizes, materials) and its human and vehicle capture queries.
 */
public class DictionaryManager {
    /**
     * These are the dictionary type codes sent as the type argument of queryDictionary; each
     * getter below uses exactly one of them.
     */
    static final String COLORS = "2001";
    static final String TYPES = "2003";
    static final String CATEGORIES = "2004";
    static final String STYLES = "2005";
    static final String SIZES = "2006";
    static final String MATERIALS = "2007";
    static final String BRANDS = "2016";

    /**
     * Created eagerly with the class; the manager keeps no state of its own, so the single
     * instance only groups the calls.
     */
    private static final DictionaryManager INSTANCE = new DictionaryManager();

    public static DictionaryManager getInstance() {
        return INSTANCE;
    }

    /**
     * The language is read on every call, so a locale change affects the next query without
     * resetting anything.
     */
    private List<PltmDictionaryInfo> query(String type) throws BusinessException {
        return DataAdapterImpl.getInstance().queryDictionary(LocaleUtils.getLanguage(), type);
    }

    public List<PltmDictionaryInfo> getCategories() throws BusinessException {
        return query(CATEGORIES);
    }

    public List<PltmDictionaryInfo> getColors() throws BusinessException {
        return query(COLORS);
    }

    public List<PltmDictionaryInfo> getStyles() throws BusinessException {
        return query(STYLES);
    }

    public List<PltmDictionaryInfo> getSizes() throws BusinessException {
        return query(SIZES);
    }

    public List<PltmDictionaryInfo> getMaterials() throws BusinessException {
        return query(MATERIALS);
    }

    public List<PltmDictionaryInfo> getBrands() throws BusinessException {
        return query(BRANDS);
    }

    public List<PltmDictionaryInfo> getTypes() throws BusinessException {
        return query(TYPES);
    }

    public List<VAHumanInfo> queryVdoAysHumanList(int page, int limit, HumanSearchInfo searchInfo) throws BusinessException {
        // Delegates with an empty last id and time; callers paging on from a known last capture
        // use the overload below.
        return DataAdapterImpl.getInstance().queryVdoAysHumanList(page, limit, "", "", searchInfo);
    }

    /** The next page after the capture with this id and time (the list's last one). */
    public List<VAHumanInfo> queryVdoAysHumanList(int page, int limit, String lastId, String lastTime, HumanSearchInfo searchInfo) throws BusinessException {
        return DataAdapterImpl.getInstance().queryVdoAysHumanList(page, limit, lastId, lastTime, searchInfo);
    }

    public List<VAVehicleInfo> queryVdoAysVehicleList(int page, int limit, VehicleSearchInfo searchInfo) throws BusinessException {
        // Vehicle captures are paged by page and limit only; this query takes no last id or time.
        return DataAdapterImpl.getInstance().queryVdoAysVehicleList(page, limit, searchInfo);
    }
}
