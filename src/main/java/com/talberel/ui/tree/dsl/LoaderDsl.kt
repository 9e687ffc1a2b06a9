/*
 * Stores data-loading lambdas and wraps them in a TreeDataSource through createLoader. The
 * loader's methods map onto the lambdas: loadInitial on onGetDataFromDevice, loadMore on
 * onGetDataFromGroup, loadSingle on onGetRoot, and the two searches on the custom search lambdas.
 * The lambdas are looked up on every call, so setting one after createLoader still takes effect,
 * while autoLoad is copied once when the loader is built.
 */
package com.talberel.ui.tree.dsl

import androidx.lifecycle.LifecycleOwner
import business.cache.AdapterInitParams
import business.cache.TreeDataSource

class LoaderDsl<T> {
    /**
     * Copied into the loader's isFinished inside createLoader; later changes here do not reach an
     * existing loader.
     */
    var autoLoad = false

    private var onGetRoot : ((Map<String, Any>?) -> T)? = null
    private var onGetDataFromGroup : ((T?, Map<String, Any>?) -> List<T?>?)?= null
    private var onGetDataFromDevice : ((T?, Map<String, Any>?) -> List<T?>?)? = null
    private var onSearchCustomGroup : ((String) -> List< T?>?)? = null
    private var onSearchCustomDevice : ((String) -> List<T?>?)? = null

    fun onGetDataFromGroup(onGetDataFromGroup: (T?, Map<String, Any>?) -> List<T?>?) {
        this.onGetDataFromGroup = onGetDataFromGroup
    }

    fun onGetDataFromDevice(onGetDataFromDevice: (T?, Map<String, Any>?) -> List<T?>?) {
        this.onGetDataFromDevice = onGetDataFromDevice
    }

    fun onGetRoot(onGetRoot: (Map<String, Any>?) -> T) {
        this.onGetRoot = onGetRoot
    }

    fun onSearchCustomDevice(onSearchCustomDevice: (String) -> List<T?>?) {
        this.onSearchCustomDevice = onSearchCustomDevice
    }

    fun onSearchCustomGroup(onSearchCustomGroup: (String) -> List<T?>?) {
        this.onSearchCustomGroup = onSearchCustomGroup
    }


    fun createLoader(
        owner: LifecycleOwner,
        statusManager: AdapterInitParams
    ): TreeDataSource<T> {

        var loader = object : TreeDataSource<T>(owner, statusManager) {
            override fun loadInitial(
                parent: T,
                params: Map<String, Any>?
            ): List<T?> {

                // A missing lambda or a null result both give an empty list; a returned list may
                // still contain null elements.
                return onGetDataFromDevice?.invoke(parent, params) ?: emptyList()
            }

            override fun loadMore(
                parent: T,
                params: Map<String, Any>?
            ): List<T?> {
                return onGetDataFromGroup?.invoke(parent, params) ?: emptyList()
            }

            override fun loadSingle(params: Map<String, Any>?): T? {
                 // Returns null when no root lambda is set.
                 return onGetRoot?.invoke(params)
            }

            override fun loadByKey(query: String?): List<T?> {
                // A null query is passed to the lambda as an empty string.
                return onSearchCustomDevice?.invoke(query ?: "") ?: emptyList()
            }

            override fun loadByName(query: String?): List<T?> {
                return onSearchCustomGroup?.invoke(query ?: "") ?: emptyList()
            }

        }

        // Set after the object is built, before it is handed out.
        loader.isFinished = autoLoad
        return loader
    }

}
