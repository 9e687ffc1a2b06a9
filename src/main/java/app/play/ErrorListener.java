package app.play;

/** Record, audio and talk starts and stops of the windows, and their errors. */
public abstract class ErrorListener {
    public void onRecordStart(int index) { }
    public void onRecordStop(int index) { }
    public void onAudioStart(int index) { }
    public void onAudioStop(int index) { }
    public void onTalkStart(int index) { }
    public void onTalkStop(int index) { }
    public void onRecordError(int index) { }
    public void onTalkError(int index) { }
}
