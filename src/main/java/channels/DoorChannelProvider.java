package channels;

import java.util.List;

import doorstatus.DoorStatusStore;

/** The door channels under global control, as last loaded by the door screen. */
public final class DoorChannelProvider {
    private DoorChannelProvider() {
    }

    public static List<String> getChannels() {
        return DoorStatusStore.getChannels();
    }
}
