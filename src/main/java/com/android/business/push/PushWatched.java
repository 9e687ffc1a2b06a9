package com.android.business.push;

import android.content.Context;
import android.content.Intent;

import com.talberel.base.business.BusinessException;
import com.talberel.base.common.PushWatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watchers of the platform's push messages. Each message is handed to every watcher in the
 * order they were added, on the thread that delivers it; one watcher's failure does not stop the
 * others.
 */
public class PushWatched {
    private final List<PushWatcher> watchers = new CopyOnWriteArrayList<>();

    private PushWatched() {
    }

    private static class Instance {
        static final PushWatched instance = new PushWatched();
    }

    public static PushWatched getInstance() {
        return Instance.instance;
    }

    public void addWatcher(PushWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public void removeWatcher(PushWatcher watcher) {
        watchers.remove(watcher);
    }

    public void notifyWatchers(Context context, int code, String msg, String data) {
        Intent intent = new Intent("com.android.business.push.MESSAGE");
        intent.putExtra("code", code);
        intent.putExtra("msg", msg);
        intent.putExtra("data", data);
        for (PushWatcher watcher : watchers) {
            try {
                watcher.notify(context, intent, code, msg, data);
            } catch (BusinessException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
