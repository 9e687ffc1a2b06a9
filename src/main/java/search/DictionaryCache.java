/*
 * Holds the option lists and code maps behind the search filter forms. Each attribute has a
 * display list headed by the "all" label and a label-to-code map in which "all" maps to the empty
 * code; some attributes also have a code-to-label map. Gender, top, bottom, hat, bag and level
 * options are built synchronously from string resources on init. Category, colour, style, size,
 * material, brand and type are fetched from DictionaryManager on a background thread, which
 * reports through the listener. Getters return empty collections until init has run.
 */
package search;

import android.content.Context;

import com.android.business.entity.PltmDictionaryInfo;
import com.talberel.intelligentsearchcomponent.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dictionary.DictionaryManager;
import logging.AppLogger;

/**
 * 所有字典
 */
public class DictionaryCache {

    private static final String TAG = "c";

    /**
     * Display lists, each headed by the "all" label; gender and level are filled once by init, and
     * the rest are cleared and refilled by each background load.
     */
    private List<String> genderLabels = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();
    private List<String> colorNames = new ArrayList<>();
    private List<String> styleNames = new ArrayList<>();
    private List<String> sizeNames = new ArrayList<>();
    private List<String> materialNames = new ArrayList<>();
    private List<String> levelLabels = new ArrayList<>();
    private List<String> brandNames = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();


    /**
     * Clothing and accessory lists built from string resources; their order is the display order,
     * which need not match the code order.
     */
    private List<String> topLabels = new ArrayList<>();
    private List<String> bottomLabels = new ArrayList<>();
    private List<String> hatLabels = new ArrayList<>();
    private List<String> bagLabels = new ArrayList<>();

    /**
     * Label-to-code maps that turn a chosen label into a request code. LinkedHashMap keeps the
     * display order, and "all" maps to the empty code. Keys are display strings, so two items
     * sharing a name collapse into one entry.
     */
    private Map<String, String> genderCodes = new LinkedHashMap();
    private Map<String, String> categoryCodes = new LinkedHashMap();
    private Map<String, String> colorCodes = new LinkedHashMap();
    private Map<String, String> styleCodes = new LinkedHashMap();
    private Map<String, String> sizeCodes = new LinkedHashMap();
    private Map<String, String> materialCodes = new LinkedHashMap();
    private Map<String, String> levelCodes = new LinkedHashMap();
    private Map<String, String> brandCodes = new LinkedHashMap();
    private Map<String, String> typeCodes = new LinkedHashMap();

    /**
     * Same label-to-code form for the clothing attributes; the codes are the fixed strings set in
     * the init methods below.
     */
    private Map<String, String> topCodes = new LinkedHashMap();
    private Map<String, String> bottomCodes = new LinkedHashMap();
    private Map<String, String> hatCodes = new LinkedHashMap();
    private Map<String, String> bagCodes = new LinkedHashMap();


    /**
     * These maps look up a label from its code. Only gender and level have an entry for the empty
     * "all" code. Type has no such map.
     */
    private Map<String, String> genderLabelsByCode = new LinkedHashMap();
    private Map<String, String> categoryNamesByCode = new LinkedHashMap();
    private Map<String, String> colorNamesByCode = new LinkedHashMap();
    private Map<String, String> styleNamesByCode = new LinkedHashMap();
    private Map<String, String> sizeNamesByCode = new LinkedHashMap();
    private Map<String, String> materialNamesByCode = new LinkedHashMap();
    private Map<String, String> levelLabelsByCode = new LinkedHashMap();
    private Map<String, String> brandNamesByCode = new LinkedHashMap();

    public static int defaultLimit = 20;


    /**
     * Holder idiom: the instance is created the first time getInstance touches this class, and
     * class initialisation guarantees that happens only once.
     */
    static class InstanceHolder {
        static DictionaryCache instance = new DictionaryCache();
    }

    public static DictionaryCache getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Read by the fixed-group builders, which init calls only after storing it; the loader thread
     * works from its own captured copy.
     */
    private Context context;
    /**
     * Read by the loader thread when it finishes, so whichever listener is set at that moment gets
     * called, possibly none after release.
     */
    private DictionaryLoadListener listener;
    /**
     * Volatile, so an init on another thread sees the value the loader clears in its finally
     * block. It is set before the thread starts, so an init right after the first does not start a
     * second load.
     */
    private volatile boolean loading;


    /**
     * Because this constructor is public, callers can create separate caches that share nothing
     * with the getInstance one.
     */
    public DictionaryCache() {


    }

    /**
     * Like the other getters, this returns the live collection, so callers see the loader clearing
     * and refilling it in place.
     */
    public Map<String, String> getTypeCodes() {
        return typeCodes;
    }


    /**
     * 帽子:1无,2有
     */
    private void initHatOptions() {
        // The list shows "have" before "no", but the codes are no = 1 and have = 2. A label's
        // position in hatLabels is therefore not its code; look the code up in hatCodes.
        hatLabels.add(context.getString(R.string.common_all));
        hatLabels.add(context.getString(R.string.intelligent_people_hat_have));
        hatLabels.add(context.getString(R.string.intelligent_people_hat_no));
        hatCodes.put(context.getString(R.string.common_all), "");
        hatCodes.put(context.getString(R.string.intelligent_people_hat_no), "1");
        hatCodes.put(context.getString(R.string.intelligent_people_hat_have), "2");
    }


    /**
     * 包:1无,2有
     */
    private void initBagOptions() {
        // Same layout as hats: listed "have" then "no", coded no = 1 and have = 2.
        bagLabels.add(context.getString(R.string.common_all));
        bagLabels.add(context.getString(R.string.intelligent_people_bag_have));
        bagLabels.add(context.getString(R.string.intelligent_people_bag_no));
        bagCodes.put(context.getString(R.string.common_all), "");
        bagCodes.put(context.getString(R.string.intelligent_people_bag_no), "1");
        bagCodes.put(context.getString(R.string.intelligent_people_bag_have), "2");
    }


    public Map<String, String> getHatCodes() {
        return hatCodes;
    }

    public List<String> getGenderLabels() {
        return genderLabels;
    }

    public Map<String, String> getGenderCodes() {
        return genderCodes;
    }


    public Map<String, String> getGenderLabelsByCode() {
        return genderLabelsByCode;
    }

    /**
     * Unknown is listed last but coded 0, giving male 1, female 2, unknown 0. The reverse map
     * mirrors genderCodes, so "2" gives the female label.
     */
    private void initGenderOptions() {
        genderLabels.add(context.getString(R.string.common_all));
        genderLabels.add(context.getString(R.string.common_male));
        genderLabels.add(context.getString(R.string.common_female));
        genderLabels.add(context.getString(R.string.common_unknow));

        genderCodes.put(context.getString(R.string.common_all), "");
        genderCodes.put(context.getString(R.string.common_male), "1");
        genderCodes.put(context.getString(R.string.common_female), "2");
        genderCodes.put(context.getString(R.string.common_unknow), "0");

        genderLabelsByCode.put("", context.getString(R.string.common_all));
        genderLabelsByCode.put("1", context.getString(R.string.common_male));
        genderLabelsByCode.put("2", context.getString(R.string.common_female));
        genderLabelsByCode.put("0", context.getString(R.string.common_unknow));

    }

    public Map<String, String> getTopCodes() {
        return topCodes;
    }


    /**
     * Long is coded 1 and short 2, listed in that order after "all".
     */
    private void initTopOptions() {
        topLabels.add(context.getString(R.string.common_all));
        topLabels.add(context.getString(R.string.intelligent_people_top_long));
        topLabels.add(context.getString(R.string.intelligent_people_top_short));

        topCodes.put(context.getString(R.string.common_all), "");
        topCodes.put(context.getString(R.string.intelligent_people_top_long), "1");
        topCodes.put(context.getString(R.string.intelligent_people_top_short), "2");
    }

    public Map<String, String> getBottomCodes() {
        return bottomCodes;
    }

    private void initBottomOptions() {
        //下装1 长裤,2 短裤,3 裙子
        bottomLabels.add(context.getString(R.string.common_all));
        bottomLabels.add(context.getString(R.string.intelligent_people_bottom_long));
        bottomLabels.add(context.getString(R.string.intelligent_people_bottom_short));
        bottomLabels.add(context.getString(R.string.intelligent_people_bottom_skirt));
        bottomCodes.put(context.getString(R.string.common_all), "");
        bottomCodes.put(context.getString(R.string.intelligent_people_bottom_long), "1");
        bottomCodes.put(context.getString(R.string.intelligent_people_bottom_short), "2");
        bottomCodes.put(context.getString(R.string.intelligent_people_bottom_skirt), "3");
    }


    /**
     * Level labels are the digits themselves, so label, code and reverse lookup all coincide. Only
     * "all" differs, mapping to and from the empty code.
     */
    private void initLevelOptions() {
        levelLabels.add(context.getString(R.string.common_all));
        levelLabels.add("1");
        levelLabels.add("2");
        levelLabels.add("3");
        levelCodes.put(context.getString(R.string.common_all), "");
        levelCodes.put("1", "1");
        levelCodes.put("2", "2");
        levelCodes.put("3", "3");

        levelLabelsByCode.put("", context.getString(R.string.common_all));
        levelLabelsByCode.put("1", "1");
        levelLabelsByCode.put("2", "2");
        levelLabelsByCode.put("3", "3");
    }


    /**
     * Each dictionary is fetched, cleared, headed with "all", then filled from the manager's list.
     * A throw stops the remaining groups: groups already processed keep their new contents, later
     * ones keep their old contents, and a group that fails mid-loop is left partly filled.
     */
    private void loadDictionaries() {
        // Captured locally so the worker keeps a usable context even if release() clears the field
        // during the load.
        final Context context = this.context;
        // Set on the calling thread before the worker starts, so a following init sees it at once.
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppLogger.log(TAG, "load data start");
                    //品类
                    List<PltmDictionaryInfo> categories = DictionaryManager.getInstance().getCategories();
                    DictionaryCache.this.categoryNames.clear();
                    DictionaryCache.this.categoryNamesByCode.clear();
                    DictionaryCache.this.categoryCodes.clear();
                    // On the just-cleared list, add(0, …) is a plain append; it puts "all" first,
                    // mapped to the empty code.
                    DictionaryCache.this.categoryNames.add(0, context.getString(R.string.common_all));
                    DictionaryCache.this.categoryCodes.put(context.getString(R.string.common_all), "");
                    for (PltmDictionaryInfo dictionaryInfo : categories) {
                        DictionaryCache.this.categoryNames.add(dictionaryInfo.getName());
                        // Appending "" turns the code into its string form for both maps, so a
                        // code of 12 is stored as "12". A repeated name keeps one entry with the
                        // later code while the list shows the name twice; a repeated code keeps
                        // the later name.
                        DictionaryCache.this.categoryCodes.put(dictionaryInfo.getName(), dictionaryInfo.getCode() + "");
                        DictionaryCache.this.categoryNamesByCode.put(dictionaryInfo.getCode() + "", dictionaryInfo.getName());
                    }
                    //颜色
                    List<PltmDictionaryInfo> colors = DictionaryManager.getInstance().getColors();
                    // The colour, style, size, material and brand blocks repeat the category
                    // steps, keeping the list and both maps in step.
                    DictionaryCache.this.colorNames.clear();
                    DictionaryCache.this.colorCodes.clear();
                    //按code反查名称
                    DictionaryCache.this.colorNamesByCode.clear();
                    DictionaryCache.this.colorNames.add(0, context.getString(R.string.common_all));
                    DictionaryCache.this.colorCodes.put(context.getString(R.string.common_all), "");
                    for (PltmDictionaryInfo dictionaryInfo : colors) {
                        DictionaryCache.this.colorNames.add(dictionaryInfo.getName());
                        DictionaryCache.this.colorCodes.put(dictionaryInfo.getName(), dictionaryInfo.getCode() + "");
                        DictionaryCache.this.colorNamesByCode.put(dictionaryInfo.getCode() + "", dictionaryInfo.getName());
                    }
                    //风格
                    List<PltmDictionaryInfo> styles = DictionaryManager.getInstance().getStyles();
                    DictionaryCache.this.styleNames.clear();
                    DictionaryCache.this.styleCodes.clear();
                    //按code反查名称
                    DictionaryCache.this.styleNamesByCode.clear();
                    DictionaryCache.this.styleNames.add(0, context.getString(R.string.common_all));
                    DictionaryCache.this.styleCodes.put(context.getString(R.string.common_all), "");
                    for (PltmDictionaryInfo dictionaryInfo : styles) {
                        DictionaryCache.this.styleNames.add(dictionaryInfo.getName());
                        DictionaryCache.this.styleCodes.put(dictionaryInfo.getName(), dictionaryInfo.getCode() + "");
                        DictionaryCache.this.styleNamesByCode.put(dictionaryInfo.getCode() + "", dictionaryInfo.getName());
                    }
                    //尺码
                    List<PltmDictionaryInfo> sizes = DictionaryManager.getInstance().getSizes();
                    DictionaryCache.this.sizeNames.clear();
                    DictionaryCache.this.sizeCodes.clear();
                    DictionaryCache.this.sizeNamesByCode.clear();
                    DictionaryCache.this.sizeNames.add(0, context.getString(R.string.common_all));
                    DictionaryCache.this.sizeCodes.put(context.getString(R.string.common_all), "");
                    for (PltmDictionaryInfo dictionaryInfo : sizes) {
                        DictionaryCache.this.sizeNames.add(dictionaryInfo.getName());
                        DictionaryCache.this.sizeCodes.put(dictionaryInfo.getName(), dictionaryInfo.getCode() + "");
                        DictionaryCache.this.sizeNamesByCode.put(dictionaryInfo.getCode() + "", dictionaryInfo.getName());
                    }
                    //材质
                    List<PltmDictionaryInfo> materials = DictionaryManager.getInstance().getMaterials();
                    DictionaryCache.this.materialNames.clear();
                    DictionaryCache.this.materialCodes.clear();
                    DictionaryCache.this.materialNamesByCode.clear();
                    DictionaryCache.this.materialNames.add(0, context.getString(R.string.common_all));
                    DictionaryCache.this.materialCodes.put(context.getString(R.string.common_all), "");
                    for (PltmDictionaryInfo dictionaryInfo : materials) {
                        DictionaryCache.this.materialNames.add(dictionaryInfo.getName());
                        DictionaryCache.this.materialCodes.put(dictionaryInfo.getName(), dictionaryInfo.getCode() + "");
                        DictionaryCache.this.materialNamesByCode.put(dictionaryInfo.getCode() + "", dictionaryInfo.getName());
                    }
                    //品牌
                    List<PltmDictionaryInfo> brands = DictionaryManager.getInstance().getBrands();
                    // Types (below) are stored only as name-to-code, with no reverse map.
                    DictionaryCache.this.brandNames.clear();
                    DictionaryCache.this.brandCodes.clear();
                    DictionaryCache.this.brandNamesByCode.clear();
                    DictionaryCache.this.brandNames.add(0, context.getString(R.string.common_all));
                    DictionaryCache.this.brandCodes.put(context.getString(R.string.common_all), "");
                    for (PltmDictionaryInfo dictionaryInfo : brands) {
                        DictionaryCache.this.brandNames.add(dictionaryInfo.getName());
                        DictionaryCache.this.brandCodes.put(dictionaryInfo.getName(), dictionaryInfo.getCode() + "");
                        DictionaryCache.this.brandNamesByCode.put(dictionaryInfo.getCode() + "", dictionaryInfo.getName());
                    }

                    //车型
                    List<PltmDictionaryInfo> types = DictionaryManager.getInstance().getTypes();
                    DictionaryCache.this.typeNames.clear();
                    DictionaryCache.this.typeCodes.clear();
                    DictionaryCache.this.typeNames.add(0, context.getString(R.string.common_all));
                    DictionaryCache.this.typeCodes.put(context.getString(R.string.common_all), "");
                    for (PltmDictionaryInfo dictionaryInfo : types) {
                        DictionaryCache.this.typeNames.add(dictionaryInfo.getName());
                        DictionaryCache.this.typeCodes.put(dictionaryInfo.getName(), dictionaryInfo.getCode() + "");
                    }

                    AppLogger.log(TAG, "load data end");
                    // The listener is read from the field now, not at start, so release() during
                    // the load suppresses the callback. The callback runs on this worker thread,
                    // not the thread that called init.
                    if (listener != null) {
                        listener.onDataLoaded();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.log(TAG, "load data error");
                    // Also reached when onDataLoaded itself throws, so a listener can receive both
                    // callbacks for one load.
                    if (listener != null) {
                        listener.onDataLoadFailed();
                    }
                } finally {
                    // Runs after the listener call, so an init made from inside onDataLoaded or
                    // onDataLoadFailed still sees loading as true and starts no new load.
                    loading = false;
                }
            }
        }).start();
    }

    public List<String> getStyleNames() {
        return styleNames;
    }

    public Map<String, String> getStyleCodes() {
        return styleCodes;
    }

    public Map<String, String> getStyleNamesByCode() {
        return styleNamesByCode;
    }

    public List<String> getColorNames() {
        return colorNames;
    }

    public Map<String, String> getColorCodes() {
        return colorCodes;
    }

    public Map<String, String> getColorNamesByCode() {
        return colorNamesByCode;
    }

    public List<String> getSizeNames() {
        return sizeNames;
    }

    public Map<String, String> getSizeNamesByCode() {
        return sizeNamesByCode;
    }

    public Map<String, String> getCategoryNamesByCode() {
        return categoryNamesByCode;
    }

    /**
     * Each fixed group is built only while its list is empty, so a repeated init only swaps
     * context and listener. The remote load is gated on typeNames, the last group filled, so it
     * runs again only if no earlier load reached the types step and none is still running.
     */
    public void init(Context context, DictionaryLoadListener listener) {
        // Overwritten on every call, so the newest listener receives the result of a load already
        // in progress.
        this.context = context;
        this.listener = listener;
        //性别
        if (genderLabels != null && genderLabels.size() == 0) {
            initGenderOptions();
        }
        //上装
        if (topLabels != null && topLabels.size() == 0) {
            initTopOptions();
        }
        //下装
        if (bottomLabels != null && bottomLabels.size() == 0) {
            initBottomOptions();
        }
        //帽子
        if (hatLabels != null && hatLabels.size() == 0) {
            initHatOptions();
        }
        //包
        if (bagLabels != null && bagLabels.size() == 0) {
            initBagOptions();
        }
        //级别
        if (levelLabels != null && levelLabels.size() == 0) {
            initLevelOptions();
        }
        //异步拉
        if (!loading && typeNames != null && typeNames.size() == 0) {
            // The fixed groups above are ready when init returns, but the loaded ones only after
            // the listener fires.
            loadDictionaries();
        }
    }

    /**
     * The collections stay filled after release, so their labels keep the language of the context
     * they were built with, and a later init does not rebuild them.
     */
    public void release() {
        this.listener = null;
        this.context = null;
    }


    public List<String> getTypeNames() {
        return typeNames;
    }

    /** Clothing colours by name (the colour dictionary), for the human capture filter. */
    public Map<String, String> getClothesColorCodes() {
        return colorCodes;
    }

    /** Vehicle colours by name (the colour dictionary), for the vehicle capture filter. */
    public Map<String, String> getCarColorCodes() {
        return colorCodes;
    }

    /** Vehicle brands by name, for the vehicle capture filter. */
    public Map<String, String> getCarBrandCodes() {
        return brandCodes;
    }

    /** Vehicle brands as listed and by code, for the vehicle capture form and detail. */
    public List<String> getBrandNames() {
        return brandNames;
    }

    public Map<String, String> getBrandNamesByCode() {
        return brandNamesByCode;
    }

    public Map<String, String> getBagCodes() {
        return bagCodes;
    }

    /**
     * Both callbacks run on the loader's background thread, so UI work in them has to be moved to
     * the main thread.
     */
    public interface DictionaryLoadListener {
        void onDataLoaded();

        void onDataLoadFailed();
    }
}
