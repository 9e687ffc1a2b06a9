package playback.floating;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told by the floating player service when its window is shown or hidden.
 */
public interface PlayFloatingCallback extends IInterface {

    void onFloatingChanged(boolean isShowing);

    /** The app's side: a binder that is the callback itself. */
    abstract class Stub extends Binder implements PlayFloatingCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
