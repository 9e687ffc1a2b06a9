package app.play;

/** Record, audio and talk starts and stops of the windows, and their errors. */
public abstract class ErrorListener {
    public void onRecordStart(int index) { }
    /** A recording ended: the same as onRecordError, where the player's page ends its record view. */
    public void onRecordStop(int index) {
        onRecordError(index);
    }
    public void onAudioStart(int index) { }
    public void onAudioStop(int index) { }
    public void onTalkStart(int index) { }
    public void onTalkStop(int index) { }
    public void onRecordError(int index) { }
    public void onTalkError(int index) { }
}
