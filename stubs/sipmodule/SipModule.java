/* Stand-in for the SIP module contract (sipmodule, part of the SIP library, not served): called members only. */
package sipmodule;

import android.content.Context;

import com.mm.dahua.sipbaseadaptermodule.bean.ByeVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp;
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq;
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo;

import java.util.Map;

import siplistener.EntranceListener;
import siplistener.ScsStatusListener;
import siplistener.SipSignalListener;

/** A SIP client: registers with the server, answers, rejects, places and hangs up calls. */
public interface SipModule {
    Map<String, Object> getBusExtendData();

    void setBusExtendData(Map<String, Object> map);

    int init(Context context, SipServerInfo info);

    void uninit();

    void startRegister();

    void stopRegister();

    long inviteVtCall(InviteVtCallReq req, InviteVtCallResp resp);

    long rejectVtCall(RejectVtCallReq req);

    long startVtCall(StartVtCallReq req, StartVtCallResp resp);

    long stopVtCall(StopVtCallReq req);

    long byeVtCall(ByeVtCallReq req);

    long hangUpVtCall(CancelVtCallReq req);

    EntranceListener getEntranceListener();

    void registerSipSignalListener(SipSignalListener listener);

    void unRegisterSipSignalListener(SipSignalListener listener);

    void registerScsStatusListener(ScsStatusListener listener);

    void unRegisterScsStatusListener(ScsStatusListener listener);
}
