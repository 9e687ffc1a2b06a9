/*
 * Holds worker-thread callers back until a push reports that channel loading has finished, then
 * reads every channel from the channel module. The push callback and getAllChannels share a
 * one-shot latch, so only the first finished event matters. Once that event has fired, later calls
 * read channels without waiting.
 */
package app.playback.adapter

import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import com.android.business.common.PushMessageCode
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.ChannelInfo
import com.talberel.base.business.BusinessException
import com.talberel.base.common.PushWatcher
import logging.AppLogger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object ChannelLoader : PushWatcher() {

  /**
   * The count of 1 is never reset, so after one countDown every await returns at once.
   */
  private val channelsLatch: CountDownLatch = CountDownLatch(1)

  @Throws(InterruptedException::class)
  private fun awaitChannelsLoaded() {
    // If no push arrives within 30 seconds, await returns anyway and the channel list is read
    // regardless.
    channelsLatch.await(30, TimeUnit.SECONDS)
  }

  @JvmStatic
  @WorkerThread
  @Throws(BusinessException::class, InterruptedException::class)
  fun getAllChannels(): List<ChannelInfo> {
    awaitChannelsLoaded()
    return ChannelModuleImpl.getInstance().getAllChannelList(false)
  }

  override fun notify(context: Context, intent: Intent?, code: Int, title: String?, message: String?) {
    // Other push codes are ignored.
    if (PushMessageCode.CMD_CHANNEL_LOAD_FINISHED.value == code) {
      AppLogger.log("DSSDeviceManager", "device load finish.")
      channelsLatch.countDown()
    }
  }

}
