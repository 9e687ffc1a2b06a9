package com.android.business.push;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talberel.base.common.PushWatcher;

/**
 * Front of the push module: watchers register here, and the messages of the platform's push
 * channel and the app's own messages (addMsg, JSON with "cmd", "msg", "data") are handed to them.
 */
public class PushModuleProxy {
    private Context context;

    private PushModuleProxy() {
    }

    private static class Instance {
        static final PushModuleProxy instance = new PushModuleProxy();
    }

    public static PushModuleProxy getInstance() {
        return Instance.instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void addEventWatcher(PushWatcher watcher) {
        PushWatched.getInstance().addWatcher(watcher);
    }

    public void removeWatcher(PushWatcher watcher) {
        PushWatched.getInstance().removeWatcher(watcher);
    }

    public void dispatch(int code, String msg, String data) {
        PushWatched.getInstance().notifyWatchers(context, code, msg, data);
    }

    /**
     * Posts a message of the app itself, e.g. {"cmd": 2002}; text that is not such JSON is
     * dropped.
     */
    public void addMsg(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            int code = object.get("cmd").getAsInt();
            String msg = object.has("msg") ? object.get("msg").getAsString() : "";
            String data = object.has("data") ? object.get("data").toString() : "";
            dispatch(code, msg, data);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
