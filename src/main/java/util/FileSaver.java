package util;

import android.content.Context;

import java.io.File;

import app.permission.util.AppContext;

/**
 * Where the app keeps the files it saves (snapshots, recordings, logs): folders under the app's
 * own storage, created at start.
 */
public class FileSaver {
    private static final FileSaver INSTANCE = new FileSaver();
    private File rootDir;

    public static FileSaver getInstance() {
        return INSTANCE;
    }

    public void init() {
        Context context = AppContext.getContext();
        File base = context.getExternalFilesDir(null);
        rootDir = base != null ? base : context.getFilesDir();
        rootDir.mkdirs();
    }
}
