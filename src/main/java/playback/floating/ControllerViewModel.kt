package playback.floating

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.play.PlayManager
import com.talberel.dhplayer.extension.controllers.ControllerManager
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.service.ILinkageService
import linkage.LinkageManager
import model.Channel2
import model.WindowCountConfig

/**
 * State one player screen shares between the player, its control fragments and its controllers
 * (activity scoped): the channels by window, the play manager, the controllers of the installed
 * [PlayerConfig] and the linkage proxy that fans calls out to them.
 */
class ControllerViewModel : ViewModel() {

    private val controllerManager = ControllerManager()
    private val linkageManager = LinkageManager()
    private val playManager = PlayManager()
    private val channelMap = HashMap<Int, Channel2>()
    private val attachMode = MutableLiveData<AttachMode>()
    private val floatingVisible = MutableLiveData<Boolean>()
    private val dataLoaded = MutableLiveData<Boolean>()

    private val config: PlayerConfig
        get() = controllerManager.playConfig

    private val linkageProxy: ILinkageService by lazy { linkageManager.createProxy(config.linkageService) }

    val streamConverter: CameraStreamConverter
        get() = config.decodeMode

    val converter: CameraStreamConverter
        get() = config.decodeMode

    fun getControllerManager(): ControllerManager = controllerManager

    /** The installed player configuration. */
    fun getController(): PlayerConfig = config

    fun getControllerData(): ControllerManager = controllerManager

    fun controllerData(): ControllerManager = controllerManager

    fun getLinkageManager(): LinkageManager = linkageManager

    fun getLinkageService(): ILinkageService = linkageProxy

    fun getPlayManager(): PlayManager = playManager

    fun getAttachMode(): LiveData<AttachMode> = attachMode

    fun getFloatingVisible(): MutableLiveData<Boolean> = floatingVisible

    fun getDataLoaded(): LiveData<Boolean> = dataLoaded

    /** Window control actions (open, close, ...) are the app's to handle. */
    fun getControlHandler(): PtzModule = config.strategy

    fun getEventDispatcher(): ControllerViewModel = this

    fun dispatchEvent(index: Int, event: PlayerEvent) = controllerManager.notifyStatusChanged(index, event)

    fun dispatchConfiguration(config: Configuration) = controllerManager.onConfigurationChanged(config)

    /** Top row (group 1), right (2), left (4) and centre (32) controllers. */
    fun getVerticalControllers(): List<BaseController> = controllerManager.getControllers(1)

    fun getExpandControllers(): List<BaseController> = controllerManager.getControllers(2)

    fun getHorizontalControllers(): List<BaseController> = controllerManager.getControllers(4)

    fun getTopControllers(): List<BaseController> = controllerManager.getControllers(32)

    fun initPlay(mode: PlayerConfig.PlayMode, windowConfig: WindowCountConfig) {
        controllerManager.initialize(mode.value, channelMap, windowConfig, playManager, linkageManager, linkageProxy)
        dataLoaded.value = true
        // playback offers the floating window: the player hands its show-floating button to it
        floatingVisible.value = mode == PlayerConfig.PlayMode.PLAYBACK
    }

    fun releasePlay(index: Int) {
        channelMap.remove(index)
    }

    fun attachController(fragment: Fragment, horizontal: Boolean) {
        controllerManager.notifyFragmentChanged(fragment, horizontal)
        attachMode.value = if (horizontal) AttachMode.HORIZONTAL_ATTACHED else AttachMode.VERTICAL_ATTACHED
    }

    fun detachController(horizontal: Boolean) {
        controllerManager.notifyVisibilityChanged(horizontal)
    }

    /** The channel id and name of the selected window, null when it holds none. */
    fun getSelectedWindow(): Pair<String, String>? =
        channelMap[playManager.currentIndex]?.let { it.id to it.name }

    /** The channels, one a window from the first; setting them replaces all windows' channels. */
    @set:JvmName("assignChannels")
    var channels: List<Channel2>
        get() = channelMap.toSortedMap().values.toList()
        set(value) = setChannels(value)

    fun setChannels(channels: List<Channel2>) {
        channelMap.clear()
        channels.forEachIndexed { index, channel -> channelMap[index] = channel }
    }

    /** The selected window's channel; setting it puts a channel in that window. */
    @set:JvmName("assignChannel")
    var channel: Channel2?
        get() = channelMap[playManager.currentIndex]
        set(value) {
            value?.let { addChannel(it) }
        }

    fun addChannel(channel: Channel2) {
        channelMap[playManager.currentIndex] = channel
    }

    override fun onCleared() {
        controllerManager.notifyDestroy()
        linkageManager.clear()
    }
}
