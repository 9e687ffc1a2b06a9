package com.android.business;

import android.app.Application;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.PushMessageCode;
import com.android.business.entity.EnvironmentInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.permission.util.EncryptedPrefs;
import platform.PlatformServer;

/**
 * Starts the platform stand-in on 127.0.0.1 with the seed file and points the app at it the way
 * the login screen does: host "ip:port" in prefs HOST_HELP and plain http (prefs Protocel 1001),
 * then the environment set-up of the common module.
 */
public final class PlatformTestSupport {
    private PlatformTestSupport() {
    }

    public static PlatformServer startServer() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")), StandardCharsets.UTF_8);
        return new PlatformServer(0, seed).start();
    }

    /** Points the app at the server and logs in as admin through the data adapter. */
    public static EnvironmentInfo loginAdmin(PlatformServer server) throws Exception {
        EnvironmentInfo env = pointAppAt(server);
        com.android.business.adapter.DataAdapterImpl adapter = com.android.business.adapter.DataAdapterImpl.getInstance();
        adapter.initServer(env.getServerIp(), env.getServerPort());
        adapter.login("admin", "admin123", env.getAppId(), "mac-1", "0");
        return env;
    }

    /** Closes the push channel first, so the stop is not taken for a lost server. */
    public static void stop(PlatformServer server) {
        com.android.business.adapter.DataAdapterImpl.getInstance().stopMQ();
        server.stop();
    }

    /**
     * A new alarm at the platform: the record (as the platform's alarm pages hold them) joins its
     * alarms; with push, the platform pushes it to the sessions as {alarmCode, alarmDate}.
     */
    public static void raiseAlarm(PlatformServer server, String record, boolean push) {
        JsonObject alarm = JsonParser.parseString(record).getAsJsonObject();
        server.getData("/brms/api/v1.1/alarm/record/fetch/page").getAsJsonObject().getAsJsonArray("pageData").add(alarm);
        JsonObject pushed = new JsonObject();
        pushed.add("alarmCode", alarm.get("alarmCode"));
        pushed.add("alarmDate", alarm.get("alarmDate"));
        if (push) {
            server.push(null, PushMessageCode.DPSDK_CMD_ALARM_NOTIFY.getValue(), "", pushed.toString());
        }
    }

    public static EnvironmentInfo pointAppAt(PlatformServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EncryptedPrefs prefs = EncryptedPrefs.getInstance(app);
        prefs.putString("HOST_HELP", "127.0.0.1:" + server.getPort());
        prefs.putInt("Protocel", 1001);
        return CommonModuleProxy.getInstance().initEnvironment(app);
    }
}
