/*
 * Collects tree-row callbacks and display settings in a builder, then turns them into a
 * TreeItemBinder through createAdapter. Callers register lambdas with the setter functions, and
 * the anonymous binder's overrides read this builder's fields on every call, so a lambda or flag
 * set after createAdapter still takes effect. Each override forwards to its lambda when one is set
 * and otherwise returns a fixed fallback such as false, -1 or a value from the Bundle. Lambdas
 * that take a ref receive an AdapterChildRef wrapping the binder, cached on the binder so one
 * instance is reused. createAdapter attaches the binder before returning it.
 */
package com.talberel.ui.tree.dsl

import android.content.Context
import android.os.Bundle
import business.cache.AdapterInitParams
import business.cache.TreeItemBinder
import business.cache.TreeItemViewHolder

class AdapterDsl<T> {
    /**
     * Called from onBindTertiary, not onBindView; it can be set through this property or the
     * onBindGroup function.
     */
    var onBindGroup: ((TreeItemViewHolder, Int, T, AdapterChildRef<T>) -> Unit)? = null
    /**
     * Called from onBindSecondary for each bound row.
     */
    private var onBindDevice: ((TreeItemViewHolder, Int, T, AdapterChildRef<T>) -> Unit)? = null
    /**
     * Read by isSelectable each time it is called.
     */
    var showCheckbox = false
    val multiSelectEnabled = false
    /**
     * Returned by getFooterCount.
     */
    var indentSize = 0
    /**
     * Returned by getHeaderCount.
     */
    var itemHeight = 0
    val adapterMode =  -1

    private val onAdapterCreated : ((Context, AdapterInitParams, String, String) -> Unit)? = null
    val expandable =true

    private val onItemSelectable : ((TreeItemViewHolder, Int, T, AdapterChildRef<T>) -> Boolean)? = null
    private val onGroupAttached : ((TreeItemViewHolder, Int, T, AdapterChildRef<T>) -> Unit)? = null
    private val onChildAttached : ((TreeItemViewHolder, T, Int, AdapterChildRef<T>) -> Unit)? = null
    private val onChildDetached : ((TreeItemViewHolder, T, Int, AdapterChildRef<T>) -> Unit)? = null

    private val onItemClick : ((T) -> Unit)? = null
    private val onGroupClick : ((T) -> Unit)? = null

    /**
     * Drives isItemEnabled; with no lambda set, every item reports false.
     */
    private var deviceCheckEnabled : ((T, AdapterChildRef<T>) -> Boolean)? = null
    /**
     * Drives isItemHidden; with no lambda set, no item is hidden.
     */
    private var channelCheckEnabled : ((T, AdapterChildRef<T>) -> Boolean)? = null

    private val groupOrder : ((T, AdapterChildRef<T>) -> Int)?= null
    /**
     * Drives getClickType; its Boolean result chooses between the two click types.
     */
    private var onDeviceClick : ((T, AdapterChildRef<T>) -> Boolean)?= null
    private val onItemCheckEnabled : ((T, AdapterChildRef<T>) -> Boolean)? = null
    private val adapterModeProvider : ((AdapterChildRef<T>) -> Int?)? = null

    fun onBindGroup(onBindGroup: (TreeItemViewHolder, Int, T, AdapterChildRef<T>) -> Unit) {
        this.onBindGroup = onBindGroup
    }

    fun onBindDevice(onBindDevice: (TreeItemViewHolder, Int, T, AdapterChildRef<T>) -> Unit) {
        this.onBindDevice = onBindDevice
    }

    fun deviceCheckEnabled(deviceCheckEnabled: (T, AdapterChildRef<T>) -> Boolean) {
        this.deviceCheckEnabled = deviceCheckEnabled
    }

    fun channelCheckEnabled(channelCheckEnabled: (T, AdapterChildRef<T>) -> Boolean) {
        this.channelCheckEnabled = channelCheckEnabled
    }

    fun onDeviceClick(onDeviceClick: (T, AdapterChildRef<T>) -> Boolean) {
        this.onDeviceClick = onDeviceClick
    }


    /**
     * Hands callbacks a narrow view of the binder: they can hand an item to the tree (setItem: the
     * tree takes it as the user's pick) or read isTreeMode, but nothing else.
     */
    class AdapterChildRef<T>(private val adapterChild: TreeItemBinder<T>) {
        /**
         * Forwards straight to setItem on the wrapped binder; nothing is checked here.
         */
        fun updateItem(item : T) {
            this.adapterChild.setItem(item)
        }

        /**
         * Reads the binder's flag on each call, so the answer follows later mode changes.
         */
        fun isChildExpanded() : Boolean {
            return this.adapterChild.isTreeMode
        }

    }


    // 同一个适配器复用已缓存的引用
    private fun createChildRef(adapterChild: TreeItemBinder<T>) : AdapterChildRef<T> {
        // The cache lives on the binder's adapterDsl property, not on this builder, so a builder
        // that creates several adapters keeps one ref per binder; the first call creates and
        // stores it.
        var childRef = adapterChild.adapterDsl
        if (childRef == null) {
            childRef = AdapterChildRef(adapterChild)
            adapterChild.adapterDsl = childRef
        }

        return childRef
    }


    /**
     * The returned binder keeps a reference to this builder, and its overrides look up the fields
     * lazily, so changing showCheckbox afterwards changes what isSelectable returns.
     */
    fun createAdapter(
        context: Context,
        statusManager: AdapterInitParams,
        uuid : String,
        treeType : String,
        params: Bundle
    ): TreeItemBinder<T> {

        var adapterChild =  object : TreeItemBinder<T>(params) {
            override fun isHeaderEnabled(): Boolean {
                return multiSelectEnabled
            }

            override fun isAutoExpand(): Boolean {
                return expandable
            }

            override fun isSelectable(): Boolean {
                return showCheckbox
            }

            override fun isItemHidden(item : T): Boolean {
                // A null lambda or a lambda returning false both leave the item visible.
                return channelCheckEnabled?.invoke(item, createChildRef(this)) ?: false
            }

            override fun getHeaderCount(): Int {
                return itemHeight
            }

            override fun getFooterCount(): Int {
                return indentSize
            }

            override fun isItemEnabled(item: T): Boolean {
                // Unlike isItemHidden, the fallback here means no item counts as enabled until
                // deviceCheckEnabled is set.
                return deviceCheckEnabled?.invoke(item, createChildRef(this)) ?: false

            }

            override fun getDefaultPosition(): Int {
                // The default position is the adapterMode field, which is -1.
                return this@AdapterDsl.adapterMode
            }

            override fun getAdapterMode(): Int {
                // The provider wins only when it returns non-null; otherwise Bundle.getInt gives
                // the stored mode, or 0 when the key is absent, for example provider null and no
                // key gives 0.
                return adapterModeProvider?.invoke(createChildRef(this)) ?: params.getInt("key_tree_adapter_mode")
            }

            override fun onBindView(viewHolder: TreeItemViewHolder, position: Int, item: T) {
                onGroupAttached?.invoke(viewHolder, position, item, createChildRef(this))

            }

            override fun onBindSecondary(
                viewHolder: TreeItemViewHolder,
                position: Int,
                item: T
            ) {
                onBindDevice?.invoke(viewHolder, position, item, createChildRef(this))
            }

            override fun onInterceptClick(
                viewHolder: TreeItemViewHolder,
                position: Int,
                item: T
            ) : Boolean {
                return onItemSelectable?.invoke(viewHolder, position, item, createChildRef(this)) ?: false
            }

            // Only a strict true from the lambda counts; false or no lambda both give -1.
            override fun getClickType(item: T): Int {
                // A tap on a device goes to onDeviceClick; true: handled there (0), else it opens.
                return if (onDeviceClick?.invoke(item, createChildRef(this)) == true) 0 else -1
            }

            override fun onBindTertiary(
                viewHolder: TreeItemViewHolder,
                position: Int,
                item: T
            ) {
                onBindGroup?.invoke(viewHolder, position, item, createChildRef(this))
            }

            override fun onItemAttached(viewHolder: TreeItemViewHolder, item: T, position: Int) {
                 onChildDetached?.invoke(viewHolder, item, position, createChildRef(this))
            }

            override fun onItemDetached(viewHolder: TreeItemViewHolder, item: T, position: Int) {
                 onChildAttached?.invoke(viewHolder, item, position, createChildRef(this))
            }

            override fun shouldSkip(item: T): Boolean {
                return onItemCheckEnabled?.invoke(item, createChildRef(this)) ?: false
            }

            override fun onBeforeRemove(item: T) {
                onGroupClick?.invoke(item)
            }

            override fun onAfterRemove(item: T) {
                onItemClick?.invoke(item)
            }

            override fun getItemViewType(item: T): Int {
                // The view type is 2 in tree mode and -1 otherwise.
                return if(isTreeMode) 2  else -1
            }

            override fun getItemSpanSize(item: T): Int {
                // Without groupOrder the span matches getItemViewType: 2 in tree mode, -1
                // otherwise.
                return  groupOrder?.invoke(item, createChildRef(this)) ?: (if(isTreeMode) 2  else -1)
            }


        }

        // attach gets the same four arguments the creation hook receives, and it runs first; if it
        // throws, the hook never runs and nothing is returned.
        adapterChild.attach(context, statusManager, uuid, treeType)
        onAdapterCreated?.invoke(context, statusManager, uuid, treeType)

        return adapterChild
    }

}
