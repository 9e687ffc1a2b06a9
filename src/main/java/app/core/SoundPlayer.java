/*
 * Keeps a SoundPool of at most two media streams and maps caller-chosen ids to the sounds it
 * loaded, so load must come before play for an id; release frees the pool.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/** Short sounds by id (the capture click). */
public class SoundPlayer {
    private final Context context;
    private final SoundPool pool;
    private final SparseIntArray sounds = new SparseIntArray();

    public SoundPlayer(Context context) {
        this.context = context;
        pool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()).build();
    }

    public void load(int id, int rawRes) {
        sounds.put(id, pool.load(context, rawRes, 1));
    }

    public void play(int id, int loop) {
        // An id that was never loaded reads as the default 0 and is not played; otherwise the
        // sound plays at full volume with the given loop count.
        int sound = sounds.get(id, 0);
        if (sound != 0) pool.play(sound, 1f, 1f, 1, loop, 1f);
    }

    public void release() {
        pool.release();
    }
}
