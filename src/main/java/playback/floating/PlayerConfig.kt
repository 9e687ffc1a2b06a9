/*
 * Gathers global player settings and the controller layout for live view and playback. A subclass
 * passes an initializer lambda, and install() runs it on this object before handing the filled
 * config to ControllerManager, so settings must be made inside that lambda to be seen at
 * registration. Fragments and channels are not stored directly but as lambdas that are called with
 * a Context each time they are asked for. configure() gives the caller a ModeBinder tied to one
 * play mode, whose methods register controller classes for that mode under a fixed slot code each.
 */
package playback.floating

import android.content.Context
import androidx.fragment.app.Fragment
import com.talberel.dhplayer.extension.controllers.ControllerManager
import com.talberel.dhplayer.extension.controllers.base.BaseController
import com.talberel.dhplayer.extension.service.ILinkageService
import playback.record.RecordItem

abstract class PlayerConfig(
  private val configInitializer: (PlayerConfig) -> Unit,
) {

  /**
   * 窗口数量，[maxWindows]
   */
  var windowCount = 0
    /**
     * The setter is private and nothing shown here assigns it, so readers get the initial value.
     */
    private set

  /**
   * 布局模式
   */
  var layoutMode = 1
    private set

  /**
   * 是否开启预览联动
   */
  var linkageEnabled = true
    private set
  
  /**
   * 全局设置解码器
   */
  var decodeMode: CameraStreamConverter = CameraStreamConverter.Default

  /**
   * 全局设置云台控制方式
   */
  var strategy: PtzModule = PtzModule.Default
    

  /**
   * 视频流协议
   */
  var streamType: NavigationActions = NavigationActions.Default

  /**
   * fragments
   */
  private var fragmentFetcher: ((Context) -> List<Fragment>?)? = null

  /**
   * 设置fragments
   */
  fun setFragments(fn: (Context) -> List<Fragment>?) {
    this.fragmentFetcher = fn
  }

  /**
   * 获取fragments
   */
  fun getFragments(context: Context): List<Fragment>? {
    // Returns null both when no fetcher was set and when the fetcher itself returns null.
    return fragmentFetcher?.invoke(context)
  }

  private var channelFetcher: ((Context) -> List<RecordItem>?)? = null

  /**
   * 设置通道
   */
  fun setChannels(fn: (Context) -> List<RecordItem>?) {
    this.channelFetcher = fn
  }

  /**
   * 获取通道
   */
  fun getChannels(context: Context): List<RecordItem> {
    // Unlike getFragments, a missing fetcher or a null result both turn into an empty list.
    return channelFetcher?.invoke(context) ?: emptyList()
  }

  /**
   * 最多窗口数
   */
  var maxWindows = 5
    private set

  /**
   * 设置指定模式的控制器
   */
  fun configure(playMode: PlayMode, fn: (ModeBinder) -> Unit) {
    fn(ModeBinder(playMode))
  }

  /**
   * 覆盖默认的linkage监听器
   */
  var linkageService: Class<out ILinkageService> = ILinkageService::class.java

  /**
   * 注册配置信息
   */
  fun install(): PlayerConfig {
    // 触发具体设置方法
    configInitializer(this)
    // Runs after the initializer so ControllerManager reads the final values; returning this lets
    // install() be chained.
    ControllerManager.applyPlayConfig(this)
    return this
  }

  /**
   * Binder
   */
  class ModeBinder(controllerMode: PlayMode) {

    /**
     * Only the mode's integer value is kept: 0 for live view or 1 for playback.
     */
    private val modeValue = controllerMode.value

    /**
     * 顶部控制器
     */
    fun addTopControllers(vararg controllers: Class<out BaseController>) {
      ControllerManager.registerControllers(
        1,
        modeValue,
        controllers.toList()
      )
    }

    /**
     * 右侧控制器
     */
    fun addRightControllers(vararg controllers: Class<out BaseController>) {
      ControllerManager.registerControllers(
        2,
        modeValue,
        controllers.toList()
      )
    }

    /**
     * 中间控制器
     */
    fun addCenterControllers(vararg controllers: Class<out BaseController>) {
      ControllerManager.registerControllers(
        32,
        modeValue,
        controllers.toList()
      )
    }

    /**
     * 左侧控制器
     */
    fun addLeftControllers(vararg controllers: Class<out BaseController>) {
      ControllerManager.registerControllers(
        4,
        modeValue,
        controllers.toList()
      )
    }

    /**
     * 底部控制器
     */
    fun addBottomControllers(vararg controllers: Class<out BaseController>) {
      ControllerManager.registerControllers(
        8,
        modeValue,
        controllers.toList()
      )
    }

    /**
     * 覆盖层控制器
     */
    fun addOverlayControllers(vararg controllers: Class<out BaseController>) {
      ControllerManager.registerControllers(
        16,
        modeValue,
        controllers.toList()
      )
    }
  }

  enum class PlayMode(val value: Int) {
    LIVE_VIEW(0),
    PLAYBACK(1)
  }
}
