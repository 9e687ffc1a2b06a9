/*
 * Plays a short capture sound: the constructor creates a SoundPlayer and loads the raw capture
 * clip under id 0 at once, playCapture plays that id, and dispose releases the player.
 */
package app.play;

import android.content.Context;

import com.android.dahua.dhplaycomponent.R;

import app.core.SoundPlayer;

public class CaptureController {
    private Context context;
    private SoundPlayer soundPlayer = null;

    public CaptureController(Context ctx) {
        this.context = ctx;
        initPlayer();
    }

    private void initPlayer() {
        soundPlayer = new SoundPlayer(context);
        // The id 0 given here is the one playCapture passes to play, so the two must change
        // together.
        soundPlayer.load(0, R.raw.capture);
    }

    private void releasePlayer() {
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    public void playCapture() {
        if (soundPlayer != null) {
            soundPlayer.play(0, 0);
        }
    }

    public void dispose() {
        releasePlayer();
    }
}
