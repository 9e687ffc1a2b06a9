package doorstatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The global door state last loaded or set: status ("2" always open, "1" always closed, "0"
 * normal) and the door channels under global control.
 */
public final class DoorStatusStore {
    private static String status = "0";
    private static List<String> channels = new ArrayList<>();

    private DoorStatusStore() {
    }

    public static synchronized void saveStatus(String value) {
        status = value == null ? "0" : value;
    }

    public static synchronized String getStatus() {
        return status;
    }

    public static synchronized void saveChannels(List<String> list) {
        channels = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static synchronized List<String> getChannels() {
        return new ArrayList<>(channels);
    }
}
