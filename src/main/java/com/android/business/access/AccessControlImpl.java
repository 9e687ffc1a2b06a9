/*
 * Sends door commands and reads or sets global door control on the platform server, using paths
 * relative to the server that DataAdapterImpl is set up for. Each public call builds a Retrofit
 * proxy through DataAdapterImpl.createApi and runs one request through ResponseHelper.execute. It
 * then either returns the response's data, with defaults for null, or simply returns once the
 * request completes; failures arrive as BusinessException. The two getters each make their own
 * GET, so reading both status and channels costs two requests.
 */
package com.android.business.access;

import com.android.business.adapter.DataAdapterImpl;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import network.ResponseHelper;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Door commands and the global (always open / always closed) control of the access doors, on the
 * platform the user is logged in to.
 */
public class AccessControlImpl {
    static final String DOOR_CONTROL = "/brms/api/v1.1/acs/door/control";
    static final String GLOBAL_CONTROL = "/brms/api/v1.1/acs/door/global-control";
    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile AccessControlImpl instance;

    public static AccessControlImpl getInstance() {
        // The first check skips the lock once the instance exists; the second check, under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AccessControlImpl.class) {
                if (instance == null) {
                    instance = new AccessControlImpl();
                }
            }
        }
        return instance;
    }

    /** "2" always open, "1" always closed, "0" normal. */
    public String getGloblalOpen() throws BusinessException {
        GlobalControl control = queryGlobal();
        // A missing response body or a missing status both read as "0".
        return control == null || control.status == null ? "0" : control.status;
    }

    /** The door channels under global control. */
    public List<String> getGloblalChannels() throws BusinessException {
        GlobalControl control = queryGlobal();
        // Returns the response's own list, or a new empty list when the body or the list is
        // missing.
        return control == null || control.channelIds == null ? new ArrayList<>() : control.channelIds;
    }

    public void setGlobalOpen(List<String> channels, String status) throws BusinessException {
        GlobalControl control = new GlobalControl();
        control.status = status;
        // A null channel list goes out as an empty list; any other list is copied before it is
        // sent.
        control.channelIds = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
        ResponseHelper.execute(api().setGlobalControl(GLOBAL_CONTROL, control));
    }

    /** command 5 opens the door, 6 closes it; the times bound a timed command (0 = now). */
    public boolean setDoorCmd(String channelId, int command, long startTime, long endTime) throws BusinessException {
        DoorCommand param = new DoorCommand();
        param.channelId = channelId;
        param.command = command;
        param.startTime = startTime;
        param.endTime = endTime;
        ResponseHelper.execute(api().controlDoor(DOOR_CONTROL, param));
        // True only means that the request completed; a failure throws instead of returning false.
        return true;
    }

    private GlobalControl queryGlobal() throws BusinessException {
        // GET on the global-control path; data may be null, which both callers turn into defaults.
        return ResponseHelper.execute(api().getGlobalControl(GLOBAL_CONTROL)).data;
    }

    private AccessApi api() {
        // A new proxy on every call, so it follows any server change made in DataAdapterImpl.
        return DataAdapterImpl.getInstance().createApi(AccessApi.class);
    }

    interface AccessApi {
        @GET
        Observable<Resp<GlobalControl>> getGlobalControl(@Url String url);

        @PUT
        Observable<Resp<Object>> setGlobalControl(@Url String url, @Body GlobalControl body);

        @POST
        Observable<Resp<Object>> controlDoor(@Url String url, @Body DoorCommand body);
    }

    public static class Resp<T> {
        public int code;
        public String desc;
        public T data;
    }

    public static class GlobalControl {
        public String status;
        public List<String> channelIds;
    }

    public static class DoorCommand {
        public String channelId;
        public int command;
        public long startTime;
        public long endTime;
    }
}
