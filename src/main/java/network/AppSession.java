package network;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.EnvironmentInfo;

import app.permission.util.EncryptedPrefs;

/**
 * The client's session with the platform as the request beans need it: who the client is (mac,
 * push id, type, project), the session token and the key of the server in use. It reads and
 * writes the shared EnvironmentInfo.
 */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public static AppSession current() {
        return INSTANCE;
    }

    private EnvironmentInfo env() {
        try {
            return CommonModuleProxy.getInstance().getEnvironmentInfo();
        } catch (Exception e) {
            return new EnvironmentInfo();
        }
    }

    public String getClientMac() {
        return env().getClientMac();
    }

    /**
     * The push device id the push service stored, or "" before it has one.
     */
    public String getClientPushId() {
        Context context = env().getApplication();
        if (context == null) {
            return "";
        }
        String id = EncryptedPrefs.getInstance(context).getString("PUSH_FCM_DEVICEID");
        return id == null ? "" : id;
    }

    public String getClientType() {
        return env().getClientType();
    }

    public String getProject() {
        return env().getProject();
    }

    public String getToken() {
        return env().getRestToken();
    }

    public void setToken(String token) {
        env().setRestToken(token);
    }

    /**
     * The key of the server in use (its address), used to pick this server's copy among the
     * addresses of a resource.
     */
    public String getKey() {
        return env().getServerIp();
    }
}
