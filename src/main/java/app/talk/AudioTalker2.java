/*
 * Wraps a native audio talk session identified by a long handle. createTalker obtains the handle
 * from NativeAudioTalker and logs the target with its psk and pwd values masked. The other methods
 * forward to the native layer with that handle, and destroyTalker releases it and resets it to
 * zero. Zero means no session, so each forwarding method checks for it first and returns a fixed
 * fallback instead of calling native code.
 */
package app.talk;

import com.lechange.common.log.Logger;
import com.lechange.common.talk.NativeAudioTalker;
import com.lechange.opensdk.LCOpenSDK_Utils;

public class AudioTalker2
{
  /**
   * Stays 0 until createTalker runs and returns to 0 after destroyTalker. A later createTalker
   * call replaces the stored value.
   */
  private long handle;

  public boolean chooseChannel(int channel, boolean enable)
  {
    if (this.handle == 0L)
      return false;
    return NativeAudioTalker.chooseAudioChannel(this.handle, channel, enable);
  }

  public void createTalker(String target)
  {
    // If the native call returns 0, the object stays in the no-session state.
    this.handle = NativeAudioTalker.createAudioTalker(target);
    Logger.d("RTSPTalker", "target = " + LCOpenSDK_Utils.removeSensitiveOfString(target, new String[] { "psk", "pwd" }));
  }

  public void destroyTalker()
  {
    if (this.handle == 0L)
      return;
    NativeAudioTalker.destroyAudioTalker(this.handle);
    this.handle = 0L;
  }

  /**
   * Here -1 means no session, as in playSound, startSampleAudio, stopSampleAudio and stopSound.
   * startTalk and setListener return 0 instead, and the boolean methods return false.
   */
  public int getChannelNum()
  {
    if (this.handle == 0L)
      return -1;
    return NativeAudioTalker.getAudioChannelNum(this.handle);
  }

  /**
   * 0 is both the no-session value and the value returned when there is no native callback
   * pointer.
   */
  public long getRecvAudioCallback()
  {
    if (this.handle == 0L)
      return 0L;
    return NativeAudioTalker.getRecvAudioCallBack(this.handle);
  }

  public void inputData(byte[] data, int length)
  {
    if (this.handle == 0L)
      return;
    NativeAudioTalker.inputData(this.handle, data, length);
  }

  public boolean isOptHandleOk(String option)
  {
    if (this.handle == 0L)
      return false;
    return NativeAudioTalker.isOptHandleOK(option, this.handle);
  }

  public int playSound()
  {
    if (this.handle == 0L)
      return -1;
    return NativeAudioTalker.playSound(this.handle);
  }

  public int setListener(Object listener)
  {
    if (this.handle == 0L)
      return 0;
    return NativeAudioTalker.setListener(this.handle, listener);
  }

  public boolean setEnhanceMode(int mode)
  {
    if (this.handle == 0L)
      return false;
    return NativeAudioTalker.setSEnhanceMode(mode, this.handle);
  }

  public boolean setVolume(int volume)
  {
    if (this.handle == 0L)
      return false;
    return NativeAudioTalker.setVolume(volume, this.handle);
  }

  public int startSampleAudio()
  {
    if (this.handle == 0L)
      return -1;
    return NativeAudioTalker.startSampleAudio(this.handle);
  }

  public int startTalk()
  {
    // This is the only guard that logs an error before returning its fallback.
    if (this.handle == 0L)
    {
      Logger.e("LCOpenSDK", "TalkHandle is null!");
      return 0;
    }
    Logger.d("LCOpenSDK_Talk", "startTalk be called.\r\n");
    return NativeAudioTalker.startTalk(this.handle);
  }

  public int stopSampleAudio()
  {
    if (this.handle == 0L)
      return -1;
    return NativeAudioTalker.stopSampleAudio(this.handle);
  }

  public int stopSound()
  {
    if (this.handle == 0L)
      return -1;
    return NativeAudioTalker.stopSound(this.handle);
  }

  public void stopTalk()
  {
    if (this.handle == 0L)
      return;
    NativeAudioTalker.stopTalk(this.handle);
  }
}
