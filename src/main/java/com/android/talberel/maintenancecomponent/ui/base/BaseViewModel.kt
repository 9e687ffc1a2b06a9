/*
 * Runs view model work in coroutines on the IO dispatcher and publishes any uncaught failure
 * through errorData for screens to observe.
 */
package com.android.talberel.maintenancecomponent.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel:ViewModel() {

    private val _errorData = MutableLiveData<Throwable>()
    val errorData : LiveData<Throwable> = _errorData

    /**
     * The handler may run on an IO thread, so it uses postValue rather than setting the value
     * directly.
     */
    private val context = Dispatchers.IO + CoroutineExceptionHandler { _, t ->
        _errorData.postValue(t)
    }

    protected fun launch(block: suspend CoroutineScope.()->Unit) = viewModelScope.launch(context, block = block)

}
