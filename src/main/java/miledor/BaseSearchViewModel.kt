/*
 * Holds the state for a searchable device list. It runs two kinds of work: text filtering on a
 * background HandlerThread, and bulk operations that subclasses supply, run in viewModelScope.
 * submitSearch stores the text and the source list, then reposts one runnable, whose result
 * reaches searchResultsLiveData through postValue. Each action entry point launches a coroutine
 * that awaits an open suspend hook and stores the returned range in pageRangeState. onCleared
 * stops the search thread.
 */
package miledor

import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.miledor.BaseStatusInfo
import app.selbelia.lazyNone
import app.permission.util.SingleLiveData
import kotlinx.coroutines.launch
import resource.Resource

abstract class BaseSearchViewModel<T : BaseStatusInfo> : ViewModel() {

    val resultsLiveData = MutableLiveData<Resource<List<T>>>()
    val searchResultsLiveData = MutableLiveData<Resource<List<T>>>()
    val pageRangeState = SingleLiveData<Resource<Pair<Int, Int>>>()
    val refreshSignal = MutableLiveData<Unit>()

    protected var currentKey: String = "001"
    private var searchText = ""
    /**
     * Set only by submitSearch, and read by search and the runnable, so calling search before any
     * submitSearch throws UninitializedPropertyAccessException.
     */
    private lateinit var searchSources: List<T>

    // Searches run on a dedicated background thread, created on first use
    private val handler: Handler by lazyNone {
        // The apply/let chain starts the thread and keeps it in handlerThread for onCleared; if no
        // search was ever submitted, that field stays null and onCleared does nothing.
        HandlerThread("SearchThread").apply { start() }.let { handlerThread = it }
        Handler(handlerThread!!.looper)
    }
    private var handlerThread: HandlerThread? = null



    // Posts the full list for an empty search text, otherwise the filtered list
    private val searchRunnable: Runnable by lazyNone {
        Runnable {
            if (TextUtils.isEmpty(searchText)) {
                searchResultsLiveData.postValue(Resource.ResourceSuccess(searchSources))
            } else {
                searchResultsLiveData.postValue(search(searchText))
            }
        }
    }

    fun submitSearch(content: String, data: List<T>) {
        searchText = content
        searchSources = data
        // Removing the pending runnable before posting merges rapid calls: a run not yet started
        // happens once and reads the latest searchText and searchSources.
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, 0)
    }

    open fun search(searchKey: String): Resource<List<T>> {
        val beans=ArrayList<T>()
        searchSources.forEach {
            // Case-insensitive substring match that keeps source order, so key "door" keeps "Front
            // Door" but drops "Window"; a null description throws because of the !!.
            if(it.description!!.contains(searchKey,true)){
                beans.add(it)
            }
        }
        return Resource.ResourceSuccess(beans)
    }

    /**
     * Each default hook does no work and reports success with the (0, 0) range; subclasses
     * override the operations they support.
     */
    open suspend fun armAll(data: List<T>): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)
open suspend fun armOneAsync(data: List<T>): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)
open suspend fun armTwoAsync(data: List<T>): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)
open suspend fun bypassAll(data: List<T>): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)
open suspend fun disarmAll(data: List<T>): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)

open suspend fun isolateAll(data: List<T>): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)

open suspend fun normalAll(data: List<T>): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)

open suspend fun searchAsync(key: String): Resource<Pair<Int, Int>> = Resource.ResourceSuccess(PageRanges.emptyRange)
    /**
     * Sends the string to searchAsync rather than to the text filter.
     */
    fun refreshDevice(data: String) {
        viewModelScope.launch {
            val range = searchAsync(data)
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            pageRangeState.value = range
        }
    }

    fun arm(data: List<T>) {
        viewModelScope.launch {
            val range = armAll(data)
            pageRangeState.value = range
        }
    }
    fun armOne(data: List<T>){
        viewModelScope.launch {
            val range = armOneAsync(data)
            pageRangeState.value = range
        }
    }
    fun armTwo(data: List<T>){
        viewModelScope.launch {
            val range = armTwoAsync(data)
            pageRangeState.value = range
        }

    }

    fun bypass(data: List<T>) {
        viewModelScope.launch {
            pageRangeState.value = bypassAll(data)
        }
    }

    fun disarm(data: List<T>) {
        viewModelScope.launch {
            pageRangeState.value = disarmAll(data)
        }
    }

    fun isolate(data: List<T>) {
        viewModelScope.launch {
            pageRangeState.value = isolateAll(data)
        }
    }

    fun normal(data: List<T>) {
        viewModelScope.launch {
            pageRangeState.value = normalAll(data)
        }
    }

    fun triggerRefresh() {
        // LiveData notifies observers on every set, even though the value is always Unit.
        refreshSignal.value = Unit
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the search thread's looper; a search posted after this never runs.
        handlerThread?.quit()
    }
}
