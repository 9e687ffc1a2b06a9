package vallenor

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.permission.util.AppContext
import business.cache.AdapterInitParams
import business.cache.TreeItemViewHolder
import business.cache.TreeLoader
import business.cache.TreeRegistry
import com.android.business.PlatformTestSupport
import com.android.business.entity.DataInfo
import com.talberel.intelligentsearchcomponent.R
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer
import tree.builder.TreeBuilder

/**
 * SRCH-94: the intelligent search module registers its face person-group tree at start; the tree
 * is a multi-choice tree titled "Archives person group" whose root is the platform's first person
 * organisation, with that organisation's groups as children, each showing its parent's address.
 */
@RunWith(RobolectricTestRunner::class)
class ValleNorTreeTest {
    private lateinit var server: PlatformServer

    @After
    fun tearDown() = PlatformTestSupport.stop(server)

    private fun load(loader: TreeLoader<DataInfo>, parent: DataInfo?): List<DataInfo> {
        var result: List<DataInfo>? = null
        loader.load(parent, null, object : TreeLoader.LoadCallback<DataInfo>() {
            override fun onSuccess(list: List<DataInfo>) {
                result = list
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun personGroupTreeLoadsThePlatformsOrganisations() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()

        @Suppress("UNCHECKED_CAST")
        val tree = TreeRegistry.getFactories()["KEY_Intelligent_Search_Tree"] as TreeBuilder<DataInfo>
        val config = tree.createConfig(Bundle())!!
        assertEquals(app.getString(R.string.intelligent_archives_person_group), config.title)

        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val source = tree.createLoader(owner, AdapterInitParams())!!
        val root = load(source.singleLoader, null).single()
        assertEquals("Headquarters", root.name)
        val groups = load(source.moreLoader, root)
        assertEquals(listOf("Security office", "Front desk"), groups.map { it.name })

        val binder = tree.createAdapter(app, AdapterInitParams(), "uuid", "KEY_Intelligent_Search_Tree", Bundle())!!
        val row = LayoutInflater.from(app).inflate(R.layout.item_grouptree, FrameLayout(app), false)
        val holder = TreeItemViewHolder(row)
        binder.onBindTertiary(holder, 0, groups[0])
        assertEquals("Headquarters", holder.pathText.text.toString())
    }
}
