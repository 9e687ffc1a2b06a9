package cache;

import java.io.File;

import app.permission.util.AppContext;

/**
 * Map pictures kept on the device: a picture's address maps to one file in the app's cache
 * folder; getFile gives it once it was saved, else null.
 */
public class MapFileCache {
    private static final MapFileCache INSTANCE = new MapFileCache();

    public static MapFileCache getInstance() {
        return INSTANCE;
    }

    /** Where the picture of the address is (or will be) kept. */
    public File fileFor(String url) {
        File folder = new File(AppContext.getContext().getCacheDir(), "map");
        folder.mkdirs();
        return new File(folder, Integer.toHexString(url.hashCode()));
    }

    public File getFile(String url) {
        File file = fileFor(url);
        return file.exists() ? file : null;
    }
}
