/*
 * Runs the favourites module under Robolectric. Before each test, the app context and the ability
 * router are reset. The tests then drive the module through its router entry, its folder store
 * singleton, or the Mine tab's fragment. The add test opens the router's folder dialog twice on a
 * bare host activity and clicks the same folder both times. The name test checks the name checker
 * and the store's duplicate refusal directly. The Mine test seeds a folder with two channels,
 * follows the clicks to the folder screen, and checks the channel ids handed to the started
 * activity.
 */
package com.talberel.favoritecomponent

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.favorite.FavoriteNameChecker
import app.permission.util.AppContext
import com.android.business.entity.ChannelInfo
import com.android.business.user.favorite.FavoriteDBImpl
import com.talberel.settingcomponet.fragment.MineFragment
import com.talberel.ui.title.CommonTitle
import com.velvara.ability.AbilityRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Favourites: adding a played channel to a folder, and playing a folder from the "Mine" tab. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    /**
     * Key passed with a method name to AbilityRouter.call to reach the favourites ability's dialog
     * factory.
     */
    private val favouriteKey = "com.talberel.favoritecomponent.ability.FavouriteComponentAbility"
    private lateinit var app: Application

    @Before
    fun startModules() {
        app = RuntimeEnvironment.getApplication()
        // The static context can survive from an earlier test's Application, so it is cleared
        // before init binds the current one. The router is initialised and its ability units
        // registered before any AbilityRouter.call.
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
    }

    /**
     * Builds a minimal channel with only its serial code and display name set; the chnSncode set
     * here is what the store later returns as channelId.
     */
    private fun channel(id: String, name: String) = ChannelInfo().apply { chnSncode = id; this.name = name }

    @Test
    fun thePlayerAddsAChannelToAFolderOnlyOnce() {
        // Seeds a folder so the dialog's list has a row to click at position 0.
        FavoriteDBImpl.getInstance().addFolder("Gates")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Opens a fresh dialog for ch-1 and idles so its view exists, then clicks the row at
        // position. It idles again so the click's outcome (dismiss or refusal) is applied before
        // the caller reads isAdded.
        fun addTo(position: Int): DialogFragment {
            val dialog = AbilityRouter.call(favouriteKey, "getFavoriteVerDialog", host, channel("ch-1", "Gate 1")) as DialogFragment
            dialog.show(host.supportFragmentManager, "favorite")
            shadowOf(Looper.getMainLooper()).idle()
            val folders = dialog.requireView().findViewById<ListView>(R.id.favorite_list)
            folders.performItemClick(folders, position, position.toLong())
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }
        // A first add succeeds and the dialog dismisses itself, so it is no longer added; the
        // identical second add is refused and its dialog remains.
        assertFalse(addTo(0).isAdded)
        assertTrue("added twice is refused and the dialog stays", addTo(0).isAdded)
        // The folder holds ch-1 exactly once, so the refused second add wrote nothing.
        val folder = FavoriteDBImpl.getInstance().getFolderDBO("Gates")
        assertEquals(listOf("ch-1"), FavoriteDBImpl.getInstance().getChannels(folder).map { it.channelId })
    }

    @Test
    fun folderNameRules() {
        // Blank, 51-character and angle-bracket names are refused while 50 characters passes, so
        // 50 is the inclusive length limit; "My Gates" is refused as well.
        assertFalse(FavoriteNameChecker.isValidFavoriteName(app, "   "))
        assertFalse(FavoriteNameChecker.isValidFavoriteName(app, "My Gates"))
        assertFalse(FavoriteNameChecker.isValidFavoriteName(app, "x".repeat(51)))
        assertFalse(FavoriteNameChecker.isValidFavoriteName(app, "Gate<1>"))
        assertTrue(FavoriteNameChecker.isValidFavoriteName(app, "x".repeat(50)))
        // addFolder returns true for a new name and false when the same name is added again.
        assertTrue(FavoriteDBImpl.getInstance().addFolder("Hall"))
        assertFalse("a folder name is used once", FavoriteDBImpl.getInstance().addFolder("Hall"))
    }

    @Test
    fun mineTabOpensTheFoldersAndPlaysTheOpenedFolder() {
        val db = FavoriteDBImpl.getInstance()
        db.addFolder("Lobby")
        val lobby = db.getFolderDBO("Lobby")
        // The two channels are added in this order, and the same order is expected in the play
        // intent's id list.
        db.addChannel(lobby, "ch-7", "Lobby 1", "", "Favorites/Lobby", 0)
        db.addChannel(lobby, "ch-8", "Lobby 2", "", "Favorites/Lobby", 0)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mine = MineFragment()
        // commitNow attaches the fragment synchronously so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        mine.requireView().findViewById<View>(com.talberel.settingcomponet.R.id.tx_collection).performClick()
        // Robolectric records the started intent instead of launching it, so the folder screen is
        // built from that same intent.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(FavoriteFolderActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(FavoriteFolderActivity::class.java, started).setup().get()
        val folders = screen.findViewById<ListView>(R.id.lv_favorite_folder)
        // Lobby is the only folder row; clicking it fills the channel list with its two channels.
        assertEquals(1, folders.adapter.count)
        folders.performItemClick(folders, 0, 0)
        assertEquals(2, screen.findViewById<ListView>(R.id.lv_favorite_channel).adapter.count)
        val title = screen.findViewById<CommonTitle>(R.id.title_favorite_folder)
        // The title's right view plays the opened folder, and the started intent carries the
        // channel ids under key_channel_id_list.
        title.onClick(title.rightView)
        val live = shadowOf(screen).nextStartedActivity
        assertNotNull(live)
        assertEquals(listOf("ch-7", "ch-8"), live.getStringArrayListExtra("key_channel_id_list"))
        // The Mine page listens to record downloads until it goes; no listener outlives the test.
        host.supportFragmentManager.beginTransaction().remove(mine).commitNow()
    }
}
