package playback.floating;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * What the app asks of the floating (picture-in-picture) player service it binds: which cameras to
 * show, play/stop, speed, layout and sound. The service and the app run in one process, so the
 * binder is handed over as it is (no parcelling).
 */
public interface PlayFloatingService extends IInterface {

    void setCallback(PlayFloatingCallback callback);

    void setOption(String name, String psk);

    void updateExtras(int index, Bundle bundle);

    void play(int channel);

    void stop(int index);

    void setLayer(int index);

    void setSpeed(int offset);

    void setBounds(int minX, int minY, int maxX, int maxY);

    void pause(int maxY);

    void resume(int minX);

    void seekTo(int boundWidth);

    void updateWindowLayout();

    void setMute(int seq, boolean mute);

    void setSource(int seq, String token);

    int getState();

    int getDuration();

    int getPosition();

    int getWindowMode();

    /** The service's side: a binder that is the service interface itself. */
    abstract class Stub extends Binder implements PlayFloatingService {
        private static final String DESCRIPTOR = "playback.floating.PlayFloatingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service interface behind a binder of this process, null for another binder. */
        public static PlayFloatingService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PlayFloatingService ? (PlayFloatingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
