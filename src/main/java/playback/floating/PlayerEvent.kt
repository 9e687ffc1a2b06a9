/*
 * Lists the events a player can report or request: window selection and switching, choice of
 * record source, and stream stages from request to first frame and end. It also covers network and
 * play failures, talk and seek outcomes, forced landscape and dismissing the capture controller,
 * plus further PLAY_ states named without description.
 */
package playback.floating

enum class PlayerEvent {
  /**
   * 选中窗口
   */
  SELECT,

  /**
   * 窗口切换
   */
  WINDOW_CHANGE,

  NONE,

  /**
   * 选择查看集群或者平台发送的录像
   */
  RECORD_RESOURCE_TYPE_PLATFORM,

  /**
   * 选择查看设备发送的录像
   */
  RECORD_RESOURCE_TYPE_DEVICE,

  /**
   * 请求流
   */
  STREAM_START_REQUEST,

  /**
   * 已请求到流
   */
  STREAM_PLAYED,

  /**
   * 出第一帧
   */
  FIRST_FRAME,

  /**
   * 播放库网络错误
   */
  NET_ERROR,
  PLAY_FAILED,

  /**
   * 流结束
   */
  PLAY_END,
  BAD_FILE,

  /**
   * 预览对讲成功
   */
  TALK_SUCCESS,

  /**
   * 预览对讲失败
   */
  TALK_FAILED,

  /**
   * 回放拖动成功
   */
  SEEK_SUCCESS,

  /**
   * 回放拖动失败, 已越过最大边界
   */
  SEEK_CROSS_BORDER,

  /**
   * 回放拖动失败
   */
  SEEK_FAILED,

  /**
   * 回放函数
   */
  PLAY_TIME,

  /**
   * 强制横屏
   */
  FORCE_ORIENTATION,

  /**
   * 隐藏录像截图控制器
   */
  CAPTURE_RECORD_PIC_DISMISS,

  PLAY_UNKNOWN,
  PLAY_TIMEOUT,
  PLAY_OVER,
  PLAY_RECORD_TIME,
  PLAY_TALK_TIMEOUT,
  PLAY_NO_PERMISSION,
  PLAY_TALK_RESTART_STOP,
  PLAY_TALK_RESTART_START,
  PLAY_TALK_TIME
}
