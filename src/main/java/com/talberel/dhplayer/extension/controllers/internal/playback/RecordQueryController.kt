/*
 * Drives recording lookup for playback windows. A calendar dialog asks for month-level record
 * dates, and a confirmed day triggers per-window day queries, as do the previous/next buttons,
 * refresh events and single-window actions. Each window's query state lives in the shared
 * playbackRecords map as a WindowRecordInfo created on demand, and channelMap supplies the channel
 * bound to each window index. Blocking settings calls run on IO or Default dispatchers, results
 * are applied on the main scope this class implements, and outcomes are reported to
 * linkageService. onFragmentAttached must run before any query because it creates baseUiProxy,
 * which both query paths use for progress dialogs and toasts.
 */
package com.talberel.dhplayer.extension.controllers.internal.playback

import linkage.ControlAction
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import playerstate.PlayerState
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType
import com.talberel.base.business.BusinessException
import com.talberel.base.common.lazyFast
import com.talberel.base.inner.BaseUiImpl
import com.talberel.base.inner.IBaseUI
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BasePlaybackController
import com.talberel.dhplayer.extension.ui.dialog.calendar.PlaybackCalendarDialog
import playback.floating.PlayerEvent
import model.Channel2
import model.RecordEntry
import model.RecordQuery
import model.WindowRecordInfo
import app.playback.ui.RecordInfoHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.play.PlayListener
import toast.ToastUtil
import app.permission.util.TimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext

class RecordQueryController : BasePlaybackController(), CoroutineScope {

  /**
   * Main-thread scope backing coroutineContext; every launch and async in this class runs in it,
   * and onShown cancels its children.
   */
  private val scope = MainScope()
  /**
   * Set by playbackBindRecordControlView; while it is null, updateDateViews returns without
   * touching any view.
   */
  private var controlViewHolder: RecordInfoHolder? = null

  /**
   * Day chosen in the calendar dialog together with its record type and source; queryDayRecords
   * copies it onto each target window's WindowRecordInfo.
   */
  private data class DayQueryParam(
      val dateBean: PlayerState,
      val recordType: Int,
      val recordSource: Int
  )

  /**
   * 默认日历值，未设置日期时使用
   */
  private val defaultCalendarHolder =
      lazyFast { Calendar.getInstance() }
  private val defaultCalendar by defaultCalendarHolder
  /**
   * Assigned in onFragmentAttached; being lateinit, reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var baseUiProxy: IBaseUI

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  /**
   * 判断通道是否可以查询录像
   * @param recordSource 录像来源
   * @param channel 通道数据
   */
  private fun isQueryable(recordSource: Int, channel: Channel2): Boolean {
    val settings = playerSettings
    return when {
      // Non-device sources are always queryable; a device source needs the channel's device to be
      // online.
      !settings.isDeviceRecordSource(recordSource) -> true
      else -> isDeviceOnline(channel)
    }
  }

  /**
   * 清除查询录像缓存
   */
  private fun clearRecordCache() {
    playbackRecords!!.clear()
  }

  /**
   * 获取播放窗口对应的录像查询状态
   * @param index 播放窗口ID
   */
  private fun getOrCreateDayInfo(index: Int): WindowRecordInfo {
    // Creates and stores an entry on first access, so repeated calls for one index return the same
    // object and edits to it persist.
    var record = playbackRecords!![index]
    if (record == null) {
      record = WindowRecordInfo().apply { this.windowIndex = index }
      playbackRecords!![index] = record
    }
    return record
  }

  private fun showQueryError(exception: Exception, calendarDialog: PlaybackCalendarDialog) {
    // Non-business exceptions map to -1 and share the generic no-record message; both branches
    // clear the calendar's day marks.
    val code = if (exception is BusinessException) exception.errorCode else -1
    // 16: 无通道权限
    if (16 != code) {
      calendarDialog.applyDaySelection(BooleanArray(0))
      ToastUtil.makeText(context, R.string.play_record_is_null, Toast.LENGTH_SHORT).show()
    } else {
      calendarDialog.applyDaySelection(BooleanArray(0))
      ToastUtil.makeText(context, R.string.play_record_null_by_channel_no_right, Toast.LENGTH_SHORT)
          .show()
    }
  }

  /**
   * 判断有无可以查询录像的设备
   */
  private fun hasOnlineDevice(index: Int): Boolean {
    // Returns true for a non-device source without checking devices; otherwise true once any
    // mapped channel's device reports online. Devices whose lookup throws are skipped, and an
    // empty channelMap yields false.
    if (!playerSettings.isDeviceRecordSource(index)) return true
    var offline = false
    for (ch in channelMap.values) {
      try {
        playerSettings.getDevice(ch.deviceId)?.let {
          if (it.isOnline()) {
            offline = true
          }
        }
      } catch (e: Throwable) {
      }
    }
    return offline
  }

  /**
   * 设备是否在线
   * @param channel
   * @return  true 在线，false 不在线
   */
  private fun isDeviceOnline(channel: Channel2): Boolean {
    try {
      // A missing device or a failed lookup counts as offline.
      return playerSettings.getDevice(channel.deviceId)?.isOnline() ?: false
    } catch (e: Exception) {
      return false
    }
  }

  /**
   * 查询录像
   * @param channelMap 视频窗和通道配对信息
   * @param param 日历选择的查询参数
   * @param isWebcast true直播 // false 录像
   */
  private fun queryDayRecords(
      channelMap: Map<Int, Channel2>,
      param: DayQueryParam?,
      isWebcast: Boolean
  ) {
    baseUiProxy.showProgressDialog()
    // The live-view path clears all cached window states, clears every window's camera and removes
    // all channels in this.channelMap from linkage, not just those in the parameter map.
    if (isWebcast) {
      clearRecordCache()
      playManager.clearCameras()
      val indexes = ArrayList<Int>(this.channelMap.size)
      for (index in this.channelMap.keys) {
        indexes.add(index)
      }
      linkageService.removeChannels(indexes)
    }
    //模拟异步，防止多个通道查询，没有获取其中一个的结果
    val deferredList = LinkedHashMap<WindowRecordInfo, Deferred<Pair<Boolean, List<RecordEntry>?>>>()

    channelMap.forEach { (index, ch) ->
      val queryState = getOrCreateDayInfo(index)
      // With a null param, as from queryDayRecordsForChannelId, the window keeps its stored type,
      // source, channel and day, so the previous/next buttons requery with their shifted day.
      param?.let {
        queryState.recordType = it.recordType
        queryState.recordSource = it.recordSource
        queryState.channel = ch
        queryState.day = dateBeanToCalendar(it.dateBean)
      }
      // Query bounds are recomputed on every call from the stored day, each TimeFormatter value
      // divided by 1000.
      queryState.startTime = TimeFormatter.startOfDay(queryState.day) / 1000L
      queryState.endTime = TimeFormatter.endOfDay(queryState.day) / 1000L
      deferredList[queryState] =
          async(Dispatchers.IO) {
            val isQueryable = isQueryable(queryState.recordSource, ch)
            if (isQueryable) {
              return@async try {
                Pair(true, playerSettings.queryRecords(queryState))
              } catch (e: Exception) {
                e.printStackTrace()
                Pair(false, null)
              }
            } else {
              return@async Pair(false, null)
            }
          }
    }
    // Results are awaited on the main scope in channelMap order, so a slow first window delays
    // handling of the others.
    launch {
      var noDeviceOnlineCount = 0
      for ((queryState, deferred) in deferredList) {
        val result = deferred.await()
        result.second?.let {
          queryState.records = it
          linkageService.playbackQueryDayRecordSuccess(queryState.windowIndex)
        }
            ?: kotlin.run {
              // A query that succeeded with null records falls through without counting; only
              // failed or unqueryable windows report their device offline.
              if (!result.first) {
                queryState.channel?.deviceId?.let {
                  if (it.isNotEmpty()) linkageService.playbackQueryDayRecordDeviceOffline(it)
                }
                noDeviceOnlineCount++
              }
            }
      }
      baseUiProxy.dismissProgressDialog()
      // Example: three windows with one failure gives 1 of 3, so no toast. The toast needs every
      // window to fail, and an empty map also satisfies 0 == 0.
      if (noDeviceOnlineCount == deferredList.size) {
        baseUiProxy.toast(R.string.play_record_null_by_channel_offline)
      }
    }
    if (isWebcast) {
      // Runs right after the queries start, before any result is handled.
      playManager.rotation = 0
    }
  }

  /**
   * 绑定录像控制View
   */
  private fun bindControlViewListeners(holder: RecordInfoHolder) {
    // Opens the calendar for the current window only.
    holder.layoutRecordInfo.setOnClickListener {
      val playingIndex = playManager.currentIndex
      channelMap[playingIndex]?.let { showCalendarDialog(mapOf(playingIndex to it), false) }
    }
    holder.btLastDay.setOnClickListener {
      val playingIndex = playManager.currentIndex
      if (!channelMap.containsKey(playingIndex)) return@setOnClickListener
      val record = getOrCreateDayInfo(playingIndex)
      // The stored Calendar is shifted in place, so the new day persists. Calendar.add rolls over
      // month and year; for example, March 1 minus one day becomes the last day of February.
      val calendar = record.day
      calendar.add(Calendar.DAY_OF_MONTH, -1)
      updateDateViews(holder, record.recordType, calendar)
      queryDayRecordsForChannelId(playingIndex)
    }
    holder.btNextDay.setOnClickListener {
      val index = playManager.currentIndex
      if (!channelMap.containsKey(index)) return@setOnClickListener
      val queryState = getOrCreateDayInfo(index)
      val calendar = queryState.day
      calendar.add(Calendar.DAY_OF_MONTH, 1)
      updateDateViews(holder, queryState.recordType, calendar)
      queryDayRecordsForChannelId(index)
    }
    // Initial labels: the all-types record label and today's date.
    updateDateViews(holder, 0, Calendar.getInstance())
  }

  /**
   * 判断是否没有可查询录像的通道，没有时清除日期的选中状态
   */
  private suspend fun checkRecordSource(
      index: Int,
      dateBeans: List<PlayerState>
  ): Boolean =
      withContext(Dispatchers.Default) {
        // True means no usable channel. With index 0 a channel counts as soon as its device lookup
        // does not throw; otherwise the device must be online. When true, every date bean is
        // deselected so the dialog shows no recorded days.
        var noChannel = true
        for (itemEntry in channelMap) {
          val ch: Channel2 = itemEntry.value
          try {
            val device = playerSettings.getDevice(ch.deviceId)
            //单通道判断设备是否在线
            if (index == 0 || device?.isOnline() == true) {
              noChannel = false
              break
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        if (noChannel) {
          for (dateBean in dateBeans) {
            dateBean.isSelected = false
          }
        }
        noChannel
      }

  /**
   * 查询月录像信息
   * @param query 月录像查询条件
   * @param dateBeans 日历日期Bean
   * @param calendarDialog 录像查询日历框
   */
  private fun queryMonthRecords(query: RecordQuery, dateBeans: List<PlayerState>, calendarDialog: PlaybackCalendarDialog) {
    launch {
      baseUiProxy.showProgressDialog()
      // recordSource is passed as checkRecordSource's index, so source 0 accepts any channel.
      val noChannel = checkRecordSource(query.recordSource, dateBeans)
      if (noChannel) {
        baseUiProxy.dismissProgressDialog()
        // Redraws the calendar with the beans checkRecordSource just deselected.
        calendarDialog.refreshCalendar()
        return@launch
      }
      var records: BooleanArray? = null
      var ex: Exception? = null
      // records and ex are written on IO and read back on the main scope after withContext
      // returns.
      withContext(Dispatchers.IO) {
        if (hasOnlineDevice(query.recordSource)) {
          try {
            records = playerSettings.queryRecordDates(query)
          } catch (e: Exception) {
            ex = e
          }
        } else {
          // With no online device the result is an empty selection rather than an error.
          records = BooleanArray(0)
        }
      }
      baseUiProxy.dismissProgressDialog()
      ex?.let { showQueryError(it, calendarDialog) } ?: calendarDialog.applyDaySelection(records!!)
    }
  }

  private fun queryDayRecordsForChannelId(ch2Id: Int) {
    // Throws when no channel is mapped to the index; the button and refresh paths check first. The
    // null param makes the window reuse its stored query state.
    val ch = channelMap[ch2Id]!!
    val map = mapOf(ch2Id to ch)
    queryDayRecords(map, null, false)
  }

  /**
   * 更新录像日期和设备名
   * @param holder 录像日期View 容器
   * @param recordType 录像类型
   * @param calendar 日历对象
   */
  private fun updateDateViews(holder: RecordInfoHolder?, recordType: Int, calendar: Calendar) {
    val ctx = context
    if (holder == null || ctx == null) return
    // The record type label comes from the first configured entry whose typeId matches; with no
    // match the all-types label is shown.
    val recordCategory = configHolder.getChannels(ctx).firstOrNull { it.typeId == recordType }
    holder.tvRecordType.text = recordCategory?.name ?: ctx.getString(R.string.play_record_type_all)
    val format = ctx.getString(R.string.play_date_day)
    // Calendar.MONTH is zero-based, so January (0) prints as 1.
    val date =
        String.format(
            format,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    holder.tvDate.text = date
  }

  /**
   * 弹出录像查询日历框
   * @param map 通道 map
   * @param isWebcast true直播执行 // false 录像
   */
  private fun showCalendarDialog(map: Map<Int, Channel2>, isWebcast: Boolean) {
    // State is taken from the current window even when map holds several windows, as with
    // selectChannels.
    val windowRecordInfo = getOrCreateDayInfo(playManager.currentIndex)
    // Floating UI is hidden while the dialog is open and restored by the dismiss listener.
    linkageService.playbackHideFloating(true)
    // -1 marks an unset source; the configured default is stored on the window before the dialog
    // opens.
    if (windowRecordInfo.recordSource == -1) {
      windowRecordInfo.recordSource = playerSettings.getRecordQueryType(context!!)
    }
    with(PlaybackCalendarDialog.newInstance(windowRecordInfo.recordSource)) {
      setDismissListener(DialogInterface.OnDismissListener { linkageService.playbackHideFloating(null) })
      applyWindowRecordInfo(windowRecordInfo)
      listener =
          object : PlaybackCalendarDialog.PlaybackCallback {
            override fun onDayConfirmed(dateBean: PlayerState, recordType: Int, recordSource: Int) {
              dismiss()
              updateDateViews(controlViewHolder, recordType, dateBeanToCalendar(dateBean))
              queryDayRecords(
                  map,
                  DayQueryParam(dateBean, recordType, recordSource),
                  isWebcast
              )
              linkageService.playbackQueryDayRecordsConfirm()
            }

            override fun requestRecords(
                monthInfo: Int,
                year: Int,
                type: Int,
                index: Int,
                dateBeans: List<PlayerState>,
                calendarDialog: PlaybackCalendarDialog
            ) {
              // The month query identifies channels by id.
              val channels = ArrayList<String>(map.size)
              for (ch2 in map.values) {
                channels.add(ch2.id)
              }
              val query = RecordQuery(channels, type, index, monthInfo, year)
              queryMonthRecords(query, dateBeans, calendarDialog)
            }
          }
      // Requires an attached fragment because currentFragment is force-unwrapped.
      show(currentFragment!!.childFragmentManager, "PlaybackCalendarDialog")
    }
  }

  /**
   * Calendar.set takes a zero-based month, so dateBean.month is passed to it as such. Hour, minute
   * and second keep the current time.
   */
  private fun dateBeanToCalendar(dateBean: PlayerState) =
      Calendar.getInstance().apply { set(dateBean.year, dateBean.month, dateBean.day) }

  override fun onFragmentAttached(fragment: Fragment) {
    super.onFragmentAttached(fragment)
    // Must precede any query, since both query paths use baseUiProxy.
    baseUiProxy = BaseUiImpl(context)
    // Refreshes the labels when a holder was bound before attach.
    controlViewHolder?.let {
      updateDateViews(it, 0, Calendar.getInstance())
    }
    playManager.addPlayListener(
        object : PlayListener() {
          override fun onControl(windowIndex: Int, type: ControlType) {
            super.onControl(windowIndex, type)
            // Refresh requeries only for windows that are neither playing nor decoding and
            // have a mapped channel.
            if (ControlType.Control_Refresh == type || ControlType.Control_Reflash == type) {
              if (!playManager.isPlayingOrNoPlayer(windowIndex) &&
                  !playManager.isDecoding(windowIndex)) {
                val ch = channelMap[windowIndex]
                if (ch != null) {
                  queryDayRecordsForChannelId(windowIndex)
                }
              }
            }
          }

          override fun onStateChanged(index: Int, stateFrom: Int, stateTo: Int) {
            super.onStateChanged(index, stateFrom, stateTo)
            // On a transition to state 0 the labels are redrawn from the current window's stored
            // type and day.
            if (stateTo == 0) {
              val queryState = getOrCreateDayInfo(playManager.currentIndex)
              updateDateViews(controlViewHolder, queryState.recordType, queryState.day)
            }
          }
        }
    )
  }

  override fun onShown() {
    super.onShown()
    // Cancels running queries and their result handlers while keeping the scope usable for new
    // launches.
    coroutineContext.cancelChildren()
  }

  override fun onStatusChanged(index: Int, status: PlayerEvent) {
    super.onStatusChanged(index, status)
    if (PlayerEvent.SELECT == status) {
      val calendar: Calendar
      var recordType = 0
      // getPlaybackRecord does not create an entry; without one the labels show type 0 and
      // defaultCalendar.
      val queryState = getPlaybackRecord(playManager.currentIndex)
      if (queryState != null) {
        calendar = queryState.day
        recordType = queryState.recordType
      } else {
        calendar = defaultCalendar
      }
      updateDateViews(controlViewHolder, recordType, calendar)
    }
  }

  @ControlAction
  fun addChannel() {
    val playingIndex = playManager.currentIndex
    // Same path as tapping the record info layout: the calendar opens for the current window when
    // it has a channel.
    channelMap[playingIndex]?.let { showCalendarDialog(mapOf(playingIndex to it), false) }
  }

  @ControlAction
  fun playbackBindRecordControlView(controlViewHolder: RecordInfoHolder) {
    this.controlViewHolder = controlViewHolder
    bindControlViewListeners(controlViewHolder)
  }

  @ControlAction
  fun playbackQuerySingleRecord(index: Int) = queryDayRecordsForChannelId(index)

  @ControlAction
  fun playbackStartPlayRecords(records: List<RecordEntry>, tag: String?) {
    val index = playManager.currentIndex
    // The day-navigation controls are hidden because these records are supplied directly rather
    // than queried by day.
    controlViewHolder?.run {
      layoutRecordInfo.visibility = View.GONE
      btLastDay.visibility = View.GONE
      btNextDay.visibility = View.GONE
    }

    val queryState = getOrCreateDayInfo(index)
    queryState.channel = channelMap[index]
    queryState.records = records
    // records must be non-empty, since first() throws on an empty list. The day is taken from the
    // first record's startTime, read as epoch milliseconds.
    queryState.day = Calendar.getInstance().apply { timeInMillis = records.first().startTime }
    queryState.tag = tag

    // Reports success directly, without running a query.
    linkageService.playbackQueryDayRecordSuccess(queryState.windowIndex)
  }

  @ControlAction
  fun selectChannels() = showCalendarDialog(channelMap, true)

}
