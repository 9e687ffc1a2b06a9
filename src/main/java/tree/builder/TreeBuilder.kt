/*
 * Collects three optional DSL blocks (adapter, config and loader) and turns them into tree parts
 * on request. init runs the initializer lambda against this builder, where calls to adapter,
 * config or loader fill the blocks. It then registers the builder in TreeRegistry under treeType.
 * Each create method returns null when its block was never set.
 */
package tree.builder

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import business.cache.AdapterInitParams
import business.cache.TreeDataSource
import business.cache.TreeItemBinder
import business.cache.TreeLoaderConfig
import business.cache.TreeRegistry
import com.talberel.ui.tree.dsl.AdapterDsl
import com.talberel.ui.tree.dsl.ConfigDsl
import com.talberel.ui.tree.dsl.LoaderDsl

abstract class TreeBuilder<T> internal constructor(
    private val treeType: String,
    private val initializer: TreeBuilder<T>.() -> Unit
) {

    private var adapterDsl: AdapterDsl<T>? = null
    /**
     * A second call replaces the earlier block; the lambda runs at once on a fresh AdapterDsl.
     */
    fun adapter(initializer: AdapterDsl<T>.() -> Unit) {
        adapterDsl = AdapterDsl<T>().apply(initializer)
    }

    private var configDsl: ConfigDsl? = null
    fun config(initializer: ConfigDsl.() -> Unit) {
        configDsl = ConfigDsl().apply(initializer)
    }

    private var loaderDsl: LoaderDsl<T>? = null
    fun loader(initializer: LoaderDsl<T>.() -> Unit) {
        loaderDsl = LoaderDsl<T>().apply(initializer)
    }

    /**
     * The treeType parameter here is separate from the constructor's treeType.
     */
    fun createAdapter(context: Context, statusManager: AdapterInitParams, uuid: String, treeType:String, params: Bundle): TreeItemBinder<T>? {
        return adapterDsl?.createAdapter(context, statusManager, uuid, treeType, params)
    }

    fun createConfig(params: Bundle): TreeLoaderConfig? {
        return configDsl?.createConfig(params)
    }

    fun createLoader(lifecycleOwner: LifecycleOwner, statusManager: AdapterInitParams): TreeDataSource<T>? {
        return loaderDsl?.createLoader(lifecycleOwner, statusManager)
    }

    /**
     * Registration comes after the initializer, so the registry receives a builder whose blocks
     * are already filled.
     */
    fun init() {
        this.initializer()
        TreeRegistry.registerFactory(treeType, this)
    }
}
