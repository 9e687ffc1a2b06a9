/*
 * Registers a tree through TreeBuilder, finds it again in TreeRegistry by its key, and loads a
 * group's children through the loader that the builder creates. The main looper is polled until
 * the callback delivers the result. The result is then kept in the activity's TreeViewModel, once
 * under the tree key and once under a second key as live data.
 */
package business.cache

import androidx.appcompat.app.AppCompatActivity
import com.android.business.entity.CustomGroup
import com.android.business.entity.DataInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tree.builder.TreeBuilder

@RunWith(RobolectricTestRunner::class)
class TreeFrameworkTest {

    private fun group(id: String) = CustomGroup().apply { uuid = id; groupId = id; groupName = id }

    /** A tree registered by its builder loads a group's children off the main thread; the activity keeps the list. */
    @Test
    fun registeredTreeLoadsChildrenAndTheActivityKeepsTheList() {
        val root = group("root")
        // Calling init on the anonymous builder registers it under "test-tree". Its loader returns
        // two groups for the root and an empty list for any other parent.
        object : TreeBuilder<DataInfo>("test-tree", {
            loader {
                onGetDataFromGroup { parent, _ -> if (parent?.getUuid() == "root") listOf(group("a"), group("b")) else emptyList() }
            }
        }) {}.init()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val factory = TreeRegistry.getFactories()["test-tree"] as TreeBuilder<DataInfo>
        val source = factory.createLoader(activity, AdapterInitParams())!!

        var loaded: List<DataInfo>? = null
        source.moreLoader.load(root, null, object : TreeLoader.LoadCallback<DataInfo>() {
            override fun onSuccess(result: List<out DataInfo>) {
                loaded = result
            }

            override fun onError(e: Exception) {
                throw AssertionError(e)
            }
        })
        // Runs up to 100 rounds, each a 20 ms sleep followed by a looper idle, so the result
        // posted to the main thread gets delivered.
        for (i in 0 until 100) {
            if (loaded != null) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("a", "b"), loaded!!.map { it.getUuid() })

        val store = TreeViewModel.of(activity)
        store.setList("test-tree", null, loaded)
        store.postListByKey("shown", loaded!!.take(1))
        // TreeViewModel.of returns the same instance for the same activity, so the lists stored
        // above are still there.
        assertTrue(TreeViewModel.of(activity) === store)
        assertEquals(2, store.getList("test-tree").size)
        assertEquals(1, store.getLiveList("shown", null).value!!.size)
    }
}
