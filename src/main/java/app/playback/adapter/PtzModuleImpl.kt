/*
 * Adapts the player's PTZ interface to the channel module and the app's UI screens. UI requests
 * open a preset popup, build a preset fragment or navigate the tree for the play mode. Control
 * requests are translated and passed to the channel module singleton. A BusinessException from the
 * PTZ call reaches the caller, while the capability check turns every failure into false. Whether
 * a camera counts as PTZ depends on its input type and a rights bitmask.
 */
package app.playback.adapter

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import app.playonline.PtzPresetPopWindow
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.dahua.dhplaycomponent.common.PtzOperation
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType
import com.talberel.base.business.BusinessException
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.ptz.PTZPresetFragment
import com.talberel.ui.tree.nav.TreeNav
import playback.floating.PlayerConfig
import playback.floating.PtzModule

class PtzModuleImpl : PtzModule {

  /**
   * operatePtz indexes this array by PtzOperation.ordinal, so the order must follow the enum's
   * declaration order. An ordinal past these 19 entries throws ArrayIndexOutOfBoundsException.
   */
  private val ptzOperations = arrayOf(
    ChannelInfo.PtzOperation.up,
    ChannelInfo.PtzOperation.down,
    ChannelInfo.PtzOperation.left,
    ChannelInfo.PtzOperation.right,
    ChannelInfo.PtzOperation.leftUp,
    ChannelInfo.PtzOperation.rightUp,
    ChannelInfo.PtzOperation.leftDown,
    ChannelInfo.PtzOperation.rightDown,
    ChannelInfo.PtzOperation.zoomin,
    ChannelInfo.PtzOperation.zoomout,
    ChannelInfo.PtzOperation.stop,
    ChannelInfo.PtzOperation.deFault,
    ChannelInfo.PtzOperation.Cruise,
    ChannelInfo.PtzOperation.zoomAdd,
    ChannelInfo.PtzOperation.focusAdd,
    ChannelInfo.PtzOperation.apertureAdd,
    ChannelInfo.PtzOperation.zoomReduce,
    ChannelInfo.PtzOperation.focusReduce,
    ChannelInfo.PtzOperation.apertureReduce,
  )

  override fun showPtzPopup(fragment: Fragment, cameraId: String) {
    // requireContext and requireView throw if the fragment is detached or has no view. The popup
    // is anchored to the fragment's view at the end edge with zero offsets.
    val context = fragment.requireContext()
    val popWindow = PtzPresetPopWindow(context, cameraId)
    popWindow.animationStyle = R.style.dialog_anim_horizontal_translate
    popWindow.showAtLocation(fragment.requireView(), Gravity.END, 0, 0)
  }

  override fun createPresetFragment(cameraId: String): Fragment {
    val fragment = PTZPresetFragment()
    val args = Bundle()
    // The camera id is passed under the "ChannelId" argument key.
    args.putString("ChannelId", cameraId)
    fragment.arguments = args
    return fragment
  }

  override fun handleControl(
    index: Int,
    type: ControlType,
    mode: PlayerConfig.PlayMode,
    fragment: Fragment
  ) {
    // Only Control_Open acts. Every other control type is ignored.
    if (ControlType.Control_Open == type) {
      var tag: String? = null
      // LIVE_VIEW picks "SINGLEPREVIEWTYPE", and any other mode picks "PLAYBACK".
      tag = if (PlayerConfig.PlayMode.LIVE_VIEW == mode) {
        "SINGLEPREVIEWTYPE"
      } else {
        "PLAYBACK"
      }
      // Navigation starts from the root fragment of the given fragment, not from the fragment
      // itself.
      TreeNav.obtain(TreeNav.getRootFragment(fragment), tag).navigate()
    }
  }

  override fun isPtzCamera(channelId: String): Boolean {
    return try {
      // Any exception, such as an unknown channel id, yields false instead of propagating.
      val channelInfo = ChannelModuleImpl.getInstance().getChannel(channelId)
      // Both tests must pass. For example, rights 12 has that bit set, so a CameraPtz input
      // returns true, while rights 4 returns false even for CameraPtz.
      if (channelInfo.cameraInputInfo != null) {
        val info = channelInfo.cameraInputInfo
        // 8: PTZ right bit
        info.cameraType == ChannelInfo.CameraType.CameraPtz &&
          channelInfo.rights and 8L != 0L
      } else false
    } catch (e: Exception) {
      false
    }
  }

  @Throws(BusinessException::class)
  override fun operatePtz(
    operation: PtzOperation, cameraId: String,
    speed: Int, stop: Boolean
  ): Int {
    val op = ptzOperations[operation.ordinal]
    // Speed and the stop flag pass through unchanged, and the module's int result is returned as
    // is.
    return ChannelModuleImpl.getInstance().operatePTZ(op, cameraId, speed, stop)
  }

  override fun operateSitPosition(
    uuid: String, x: Int, y: Int, zoom: Int,
    focus: Int, aperture: Int, speed: Int, extend: String
  ) {
    ChannelModuleImpl.getInstance()
      .operateSitPosition(uuid, x, y, zoom, focus, aperture, speed, extend)
  }
}
