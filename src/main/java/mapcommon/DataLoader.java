package mapcommon;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import mapevent.MapQueryResult;

/**
 * A loader whose work is loadData, run off the main thread; its result is delivered to the
 * loader's callbacks (a failure delivers null).
 */
public abstract class DataLoader extends AsyncTaskLoader<MapQueryResult> {
    /** The arguments are not used (the work holds what it needs). */
    public DataLoader(Context context, Bundle args) {
        super(context);
    }

    public abstract Object loadData() throws Exception;

    @Override
    public MapQueryResult loadInBackground() {
        try {
            return (MapQueryResult) loadData();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
