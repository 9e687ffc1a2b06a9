/*
 * Holds the search state for a case-library screen: a paged result list, the selected type and
 * state filter indices, and one case detail. The type and state option lists are built lazily,
 * either when their names are first requested or at the start of a refresh. Each list begins with
 * an entry whose code is empty, and the filter indices point into these lists. A refresh stores
 * the keyword and loads a page through the loader, and load-more reuses the same filters. Detail
 * loads run on their own, posting either the detail or the exception.
 */
package velvovel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.archives.CaseLib
import com.android.business.entity.archives.CaseLibDetail
import com.talberel.base.common.DefaultLoadSystem
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R

import base.BaseLoadViewModel
import util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VelvoVelViewModel : BaseLoadViewModel() {
    private val mutableCaseLibs = MutableLiveData<List<CaseLib>>()
    val caseLibs: LiveData<List<CaseLib>> = mutableCaseLibs
    /**
     * Starts at 0, the entry with the empty code, so the first query sends "" as the type code
     * until the user picks another type.
     */
    private val mutableCaseTypeIndex = MutableLiveData(0)
    val caseTypeIndex: LiveData<Int> = mutableCaseTypeIndex
    private val mutableCaseStateIndex = MutableLiveData(0)
    val caseStateIndex: LiveData<Int> = mutableCaseStateIndex

    private var keyword: String = ""
    /**
     * Created on first access; page results go into mutableCaseLibs, and errors and reload
     * requests are passed to onLoadError and onReloadRequested.
     */
    private val loader: DefaultLoadSystem<CaseLib> by lazyFast {
        DefaultLoadSystem(viewModelScope, mutableCaseLibs, { throwable, reload ->
            onLoadError(throwable, reload)
        }, {
            onReloadRequested()
        })
    }

    /**
     * Keeps the failure from building the type list so that caseTypeCode can rethrow it inside a
     * load instead of querying with an empty type code.
     */
    private var caseTypeError: Exception? = null

    var caseTypeMap: HashMap<String, String>? = null
        private set
    var caseTypeList: List<Pair<String, String>>? = null
        private set
    var caseStateMap: HashMap<String, String>? = null
        private set
    var caseStateList: List<Pair<String, String>>? = null
        private set

    // The first entry (empty code) is the "all" option
    private fun buildTypeList() {
        // Building runs only while the list is null or empty, so a failed build (empty list) is
        // tried again on the next call and a successful one is kept.
        if (caseTypeList.isNullOrEmpty()) {
            var list = try {
                val list =
                    ArrayList<Pair<String, String>>()
                caseTypeMap = HashMap()
                val allString = getAllText()
                list.add(Pair("", allString))
                caseTypeMap!!.put("", getAllText())
                // Adapter types follow the leading entry in adapter order, so list index i+1 holds
                // the i-th type, keyed by its code as a string.
                DataAdapterImpl.getInstance().velvoVelType.forEach {
                    list.add(Pair(it.code.toString(), it.name))
                    caseTypeMap!!.put(it.code.toString(), it.name)
                }
                caseTypeError = null
                list
            } catch (e: Exception) {
                // On failure the list becomes empty rather than null.
                caseTypeError = e
                emptyList<Pair<String, String>>()
            }
            caseTypeList = list
        }
    }

    private fun buildStateList() {
        if (caseStateList.isNullOrEmpty()) {
            var list = try {
                val list =
                    ArrayList<Pair<String, String>>()
                caseStateMap = HashMap()
                val allString = getAllText()
                list.add(Pair("", allString))
                // State codes are fixed: index 0 gives "", index 1 gives "0" (close) and index 2
                // gives "1" (open).
                list.add(
                    Pair(
                        "0",
                        Utils.getContext().getString(R.string.common_close)
                    )
                )
                list.add(Pair("1", Utils.getContext().getString(R.string.common_open)))
                caseStateMap!!.put("", getAllText())
                caseStateMap!!.put(
                    "0",
                    Utils.getContext().getString(R.string.common_close)
                )
                caseStateMap!!.put("1", Utils.getContext().getString(R.string.common_open))

                list
            } catch (e: Exception) {
                emptyList<Pair<String, String>>()
            }
            caseStateList = list
        }
    }


    private fun caseTypeCode(index: Int): String {
        // With a null list this check fails and the method returns "".
        if (caseTypeList?.isEmpty() == true) caseTypeError?.let { throw it }
        return caseTypeList?.get(index)?.first ?: ""
    }
    private fun stateCode(index: Int) = caseStateList?.get(index)?.first ?: ""

    fun getCaseTypeNames(callback: (List<String>) -> Unit) {
        // Only null starts a build; an empty list left by a failed build is mapped to an empty
        // name list at once.
        if (caseTypeList == null) {
            viewModelScope.launch(Dispatchers.IO) {
                buildTypeList()
                withContext(Dispatchers.Main) {
                    // In this branch the callback runs on the main thread; the else branch calls
                    // it on the caller's thread.
                    callback.invoke(caseTypeList!!.map { it.second })
                }
            }
        } else {
            callback.invoke(caseTypeList!!.map { it.second })
        }
    }

    fun getStateNames(callback: (List<String>) -> Unit) {
        if (caseStateList == null) {
            viewModelScope.launch(Dispatchers.IO) {
                buildStateList()
                withContext(Dispatchers.Main) {
                    callback.invoke(caseStateList!!.map { it.second })
                }
            }
        } else {
            callback.invoke(caseStateList!!.map { it.second })
        }
    }

    /**
     * Falls back to the all text only while the list has not been built.
     */
    fun getCaseTypeName(index: Int) = caseTypeList?.get(index)?.second ?: getAllText()
    fun getStateName(index: Int) = caseStateList?.get(index)?.second ?: getAllText()

    fun setCaseTypeIndex(index: Int) {
        mutableCaseTypeIndex.value = index
    }

    fun setCaseStateIndex(index: Int) {
        mutableCaseStateIndex.value = index
    }

    fun refreshCaseLibs(keyword: String = this.keyword) {
        this.keyword = keyword
        loader.startPage = 1
        loader.load {
            // Building both lists inside the load block ensures the index-to-code lookups below
            // read built lists, and any error thrown by caseTypeCode goes through the loader.
            buildTypeList()
            buildStateList()
            DataAdapterImpl.getInstance().getVelvoVelList(
                loader.refreshPageNo.toString(),
                keyword,
                caseTypeCode(mutableCaseTypeIndex.value!!),
                stateCode(mutableCaseStateIndex.value!!)
            )
        }
    }

    /** The filter drawer changed the type or state: search again with the same keyword. */
    fun searchCaseLibs() = refreshCaseLibs()

    fun loadMoreCaseLibs(keyword: String = this.keyword) {
        // The type and state lists are not rebuilt here; if no refresh has built them, both codes
        // fall back to "". The keyword is not stored, so a later refresh still uses the last
        // refreshed keyword.
        loader.load(true) {
            DataAdapterImpl.getInstance().getVelvoVelList(
                loader.loadMorePageNo.toString(),
                keyword,
                caseTypeCode(mutableCaseTypeIndex.value!!),
                stateCode(mutableCaseStateIndex.value!!)
            )
        }
    }

    private val mutableCaseDetail = MutableLiveData<CaseLibDetail>()
    val caseDetail: LiveData<CaseLibDetail> = mutableCaseDetail
    private val mutableResult = MutableLiveData<Pair<Throwable, Boolean>>()
    /** A failed detail query. */
    val result: LiveData<Pair<Throwable, Boolean>> = mutableResult

    /** Loads the detail of one case with its records. */
    fun loadDetail(caseId: String) {
        // postValue is used because this block runs on an IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mutableCaseDetail.postValue(DataAdapterImpl.getInstance().getVelvoVelDetail(caseId))
            } catch (e: Exception) {
                // On failure the exception goes to result paired with false, and caseDetail keeps
                // its previous value.
                mutableResult.postValue(Pair(e, false))
            }
        }
    }
}
