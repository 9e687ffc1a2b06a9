/*
 * Holds the state for a searchable, paged vehicle archive list: the plate, owner and keyword
 * filters, the chosen brand and colour indices, and the brand and colour dictionaries.
 * refreshVehicles stores the filters, fills any missing dictionary, and then asks the load system
 * for the refresh page. loadVehicles asks for the next page with the stored filters. Both turn the
 * chosen indices into dictionary codes, so an index only means something against the list loaded
 * at that moment. The picker helpers load a dictionary on demand and pass its names back on the
 * main thread.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.permission.util.LocaleUtils
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.archives.ArchivesVehicle
import com.talberel.base.common.DefaultLoadSystem
import com.talberel.base.common.lazyFast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleArchiveViewModel : BaseViewModel() {
    /**
     * The load system is handed this LiveData when it is created, and clearData empties it
     * directly.
     */
    private val mutableVehicles = MutableLiveData<List<ArchivesVehicle>>()
    val vehicles: LiveData<List<ArchivesVehicle>> = mutableVehicles

    private val mutablePlateNo = MutableLiveData("")
    val plateNo: LiveData<String> = mutablePlateNo

    private val mutableOwnerName = MutableLiveData("")
    val ownerName: LiveData<String> = mutableOwnerName

    private val mutableBrandIndex = MutableLiveData(0)
    val brandIndex: LiveData<Int> = mutableBrandIndex

    private val mutableColorIndex = MutableLiveData(0)
    val colorIndex: LiveData<Int> = mutableColorIndex

    /**
     * Each entry pairs a dictionary code with its display name. Index 0 is the default entry with
     * an empty code. The list stays null until first loaded and becomes empty if the query throws.
     */
    var brandList: List<Pair<String, String>>? = null
        private set
    var colorList: List<Pair<String, String>>? = null
        private set
    /**
     * Code-to-name lookups built alongside the lists. After a failed query they hold only the
     * default entry.
     */
    private var brandMap: HashMap<String, String>? = null
    private var colorMap: HashMap<String, String>? = null

    /**
     * The last keyword used, which refresh, loadMore and loadVehicles take as their default.
     */
    private var keyWord = ""
    /**
     * Built on the first getLoadSystem call. Page counting starts at 1, and errors and retries are
     * routed to the base class handlers.
     */
    private val loadSystemLazy = lazyFast {
        DefaultLoadSystem<ArchivesVehicle>(
            viewModelScope,
            mutableVehicles,
            { throwable, isRetry -> onError(throwable, isRetry) },
            { onRetry() }
        ).apply {
            startPage = 1
        }
    }

    fun isLoadMore(): Boolean {
        return getLoadSystem().isLoadMore
    }

    /**
     * Fetches the next page using loadMorePageNo. Unlike refreshVehicles, it does not store the
     * filters it is given, so a later refresh falls back to the stored ones.
     */
    fun loadVehicles(
        plateNo: String = this.plateNo.value.orEmpty(),
        ownerName: String = this.ownerName.value.orEmpty(),
        keyWord: String = this.keyWord
    ) {
        getLoadSystem().load(true) {
            DataAdapterImpl.getInstance().getArchivesVehicleList(
                getLoadSystem().loadMorePageNo.toString(),
                plateNo,
                ownerName,
                selectedBrandCode(),
                selectedColorCode(),
                keyWord
            )
        }
    }

    fun refreshVehicles(
        plateNo: String = this.plateNo.value.orEmpty(),
        ownerName: String = this.ownerName.value.orEmpty(),
        keyWord: String = this.keyWord
    ) {
        // Stored before loading so that later loadMore and refresh calls reuse the same filters.
        mutablePlateNo.value = plateNo
        mutableOwnerName.value = ownerName
        this.keyWord = keyWord
        getLoadSystem().load {
            // The dictionaries are filled first so that selectedBrandCode and selectedColorCode
            // can map the indices. A list that is already filled is not reloaded.
            loadBrandDictionary()
            loadColorDictionary()
            DataAdapterImpl.getInstance().getArchivesVehicleList(
                getLoadSystem().refreshPageNo.toString(),
                plateNo,
                ownerName,
                selectedBrandCode(),
                selectedColorCode(),
                keyWord
            )
        }
    }

    fun setBrandIndex(index: Int) {
        mutableBrandIndex.value = index
    }

    fun setColorIndex(index: Int) {
        mutableColorIndex.value = index
    }

    /**
     * An out-of-range index or an unloaded list falls back to the default label.
     */
    fun brandNameAt(index: Int): String {
        return brandList?.getOrNull(index)?.second ?: defaultLabel()
    }

    fun colorNameAt(index: Int): String {
        return colorList?.getOrNull(index)?.second ?: defaultLabel()
    }

    /**
     * An unknown code or an unloaded map gives an empty string.
     */
    fun brandNameByCode(code: String): String {
        return brandMap?.get(code).orEmpty()
    }

    fun colorNameByCode(code: String): String {
        return colorMap?.get(code).orEmpty()
    }

    fun getVehicleBrands(callback: (List<String>) -> Unit) {
        val items = brandList
        // Only null triggers a load. An empty list left by an earlier failure is passed on as no
        // names.
        if (items == null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadBrandDictionary()
                withContext(Dispatchers.Main) {
                    // Non-null here, because the load always assigns the list when it was null.
                    callback.invoke(brandList!!.map { it.second })
                }
            }
        } else {
            callback.invoke(items.map { it.second })
        }
    }

    fun getVehicleColors(callback: (List<String>) -> Unit) {
        val items = colorList
        if (items == null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadColorDictionary()
                withContext(Dispatchers.Main) {
                    callback.invoke(colorList!!.map { it.second })
                }
            }
        } else {
            callback.invoke(items.map { it.second })
        }
    }

    /** The screens' names for the queries above: a new search, the next page, a cleared list. */
    fun searchVehicles(plateNo: String, ownerName: String) = refreshVehicles(plateNo, ownerName, "")

    /**
     * Keeps the stored plate and owner and replaces only the keyword.
     */
    fun refresh(searchKey: String = keyWord) = refreshVehicles(keyWord = searchKey)

    /**
     * A keyword search clears the plate and owner filters.
     */
    fun search(key: String) = refreshVehicles("", "", key)

    fun loadMore(key: String = keyWord) = loadVehicles(keyWord = key)

    fun clearData() {
        mutableVehicles.value = emptyList()
    }

    /** The filter drawer chose brand and colour: close it, and the list queries again. */
    fun applyFilter() = closeDrawer()

    private fun getLoadSystem(): DefaultLoadSystem<ArchivesVehicle> = loadSystemLazy.value

    // The first entry has an empty code and stands for the default selection.
    private fun loadBrandDictionary() {
        // An empty list reloads as well as a null one, so a failed query is retried on the next
        // call.
        if (brandList.isNullOrEmpty()) {
            brandList = try {
                val brands = ArrayList<Pair<String, String>>()
                brandMap = HashMap()
                brands.add(Pair("", defaultLabel()))
                brandMap!![""] = defaultLabel()
                for (vehicleBrandItem in DataAdapterImpl.getInstance().queryDictionary(LocaleUtils.getLanguage(), "2016")) {
                    brands.add(Pair(vehicleBrandItem.code.toString(), vehicleBrandItem.name))
                    brandMap!![vehicleBrandItem.code.toString()] = vehicleBrandItem.name
                }
                brands
            } catch (e: Exception) {
                // Any exception leaves the list empty rather than null, and the map keeps only its
                // default entry.
                emptyList()
            }
        }
    }

    /**
     * Follows the same pattern as the brand dictionary, with its own dictionary key and map.
     */
    private fun loadColorDictionary() {
        if (colorList.isNullOrEmpty()) {
            colorList = try {
                val colors = ArrayList<Pair<String, String>>()
                colorMap = HashMap()
                colors.add(Pair("", defaultLabel()))
                colorMap!![""] = defaultLabel()
                for (archivesVehicleColor in DataAdapterImpl.getInstance().queryDictionary(LocaleUtils.getLanguage(), "2001")) {
                    colors.add(Pair(archivesVehicleColor.code.toString(), archivesVehicleColor.name))
                    colorMap!![archivesVehicleColor.code.toString()] = archivesVehicleColor.name
                }
                colors
            } catch (e: Exception) {
                emptyList()
            }
        }
    }

    private fun selectedBrandCode(): String {
        val brands = brandList
        // For example, with entries [("", default), ("12", name)] and index 1, the code is "12".
        // Index 0, an out-of-range index or no list gives an empty code.
        return brands?.getOrNull(mutableBrandIndex.value!!)?.first.orEmpty()
    }

    private fun selectedColorCode(): String {
        val colors = colorList
        return colors?.getOrNull(mutableColorIndex.value!!)?.first.orEmpty()
    }
}
