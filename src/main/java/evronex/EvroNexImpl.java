package evronex;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.EvroNexInfo;
import com.android.business.entity.EvroNexRequestInfo;
import com.talberel.autonet.dataadapterexpress.IMobileApi;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import network.ResponseHelper;

/**
 * The intercom's platform calls: the SIP port of the SCS service, the user's offline-call
 * subscription and the call log.
 */
public class EvroNexImpl {
    public static final String SCS_SERVICE_STATUS = "/brms/api/v1.1/video-talk/scs/port";
    public static final String SUBSCRIBE_STATUS = "/brms/api/v1.1/video-talk/user/subscribe-status";
    public static final String CALL_LOG = "/brms/api/v1.1/video-talk/call-log/list";

    interface EvroNexApi {
        @retrofit2.http.POST
        Observable<DataResp<List<EvroNexInfo>>> callLog(@retrofit2.http.Url String url, @retrofit2.http.Body EvroNexRequestInfo request);
    }

    private static final EvroNexImpl instance = new EvroNexImpl();

    public static EvroNexImpl getInstance() {
        return instance;
    }

    private IMobileApi api() {
        return DataAdapterImpl.getInstance().getiMobileApi();
    }

    /** The SIP port of the platform's SCS service, as text ("" when it gives none). */
    public String getServiceStatus() throws BusinessException {
        return ResponseHelper.execute(api().getString(SCS_SERVICE_STATUS)).data;
    }

    /** "1" when the user gets calls while the app is closed. */
    public String getVtTalkUserSubscribeStatus() throws BusinessException {
        return ResponseHelper.execute(api().getString(SUBSCRIBE_STATUS)).data;
    }

    public void setVtTalkUserSubscribeStatus(String beAble) throws BusinessException {
        Map<String, String> body = new HashMap<>();
        body.put("status", beAble);
        ResponseHelper.execute(api().putValues(SUBSCRIBE_STATUS, body));
    }

    /** The calls of the devices in the span of the request. */
    public List<EvroNexInfo> queryCallLog(EvroNexRequestInfo request) throws BusinessException {
        List<EvroNexInfo> list = ResponseHelper.execute(DataAdapterImpl.getInstance().createApi(EvroNexApi.class).callLog(CALL_LOG, request)).data;
        return list == null ? new ArrayList<>() : list;
    }

    /** The SIP side is set up (SipAdapterImpl holds its state): nothing more to start here. */
    public void init() {
    }

    public void uninit() {
    }
}
