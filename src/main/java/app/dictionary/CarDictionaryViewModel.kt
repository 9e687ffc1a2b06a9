/*
 * Turns vehicle brand and colour codes into display names and colour values. loadBrands and
 * loadColors fill two maps from dictionary queries in the current language, and the getters only
 * read those maps. The loads must run first, or the name getters return the unknown label and
 * getColorParam returns null. colorHexMap is a fixed table that does not depend on the loads.
 * refresh pushes a signal through updates so observers know to read again.
 */
package app.dictionary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.business.adapter.DataAdapterImpl
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import app.permission.util.LocaleUtils
import util.Utils

class CarDictionaryViewModel : ViewModel() {
    
    /**
     * Covers codes "1" through "8" only; getColorHex returns null for any other code. Built on
     * first use.
     */
    private val colorHexMap by lazyFast {
        hashMapOf(
            "1" to "#a8aeba",
            "2" to "#ff0000",
            "3" to "#fc7609",
            "4" to "#f8c034",
            "5" to "#38cc81",
            "6" to "#5fc8f9",
            "7" to "#458cdf",
            "8" to "#7541d2"
        )
    }
    
    private var brandMap: HashMap<String, String>? = null
    private var colorInfoMap: HashMap<String, Pair<String, String>>? = null
    
    private fun getUnknownLabel(): String {
        return Utils.getContext().getString(R.string.common_unknow)
    }

    fun loadBrands() {
        // Skips the query once the map has entries; an empty result leaves the map empty, so the
        // next call queries again.
        if (brandMap.isNullOrEmpty()) {
            brandMap = HashMap()
            val pltmDictionaryInfos = DataAdapterImpl.getInstance().queryDictionary(LocaleUtils.getLanguage(), "2016")
            for (pltmDictionaryInfo in pltmDictionaryInfos) {
                // Keys are the code turned to a string, so a dictionary code 3 is found by
                // getBrandName("3").
                brandMap!![pltmDictionaryInfo.code.toString()] =  pltmDictionaryInfo.name
            }
        }
    }

    fun loadColors() {
        if (colorInfoMap.isNullOrEmpty()) {
            colorInfoMap = HashMap()
            // On failure the stack trace is printed and the map keeps any entries added before the
            // exception, so a partial map also blocks later reloads.
            try {
                val pltmDictionaryInfos = DataAdapterImpl.getInstance()
                    .queryDictionary(LocaleUtils.getLanguage(),"2001")
                for (pltmDictionaryInfo in pltmDictionaryInfos) {
                    colorInfoMap!![pltmDictionaryInfo.code.toString()] =
                        Pair(pltmDictionaryInfo.name, pltmDictionaryInfo.param1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getBrandName(code: String): String {
        val brandName = brandMap?.get(code)
        // Falls back to the unknown label both when brands were never loaded and when the code has
        // no entry.
        return brandName ?: getUnknownLabel()
    }

    fun getColorName(code: String): String {
        val colorInfo = colorInfoMap?.get(code)
        return colorInfo?.first ?: getUnknownLabel()
    }

    fun getColorHex(code: String): String? {
        return colorHexMap[code]
    }

    fun getColorParam(code: String): String? {
        val colorInfo = colorInfoMap?.get(code)
        return colorInfo?.second
    }
    
    // 通知数据变化的LiveData
    private val _updates = MutableLiveData<Unit>()
    val updates: LiveData<Unit> = _updates
    
    // 手动触发更新的方法
    fun refresh() {
        // Uses setValue, so this must run on the main thread; every call notifies active
        // observers, even though the value is always Unit.
        _updates.value = Unit
    }
}
