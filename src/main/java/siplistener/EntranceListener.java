package siplistener;

import android.content.Context;

import com.mm.dahua.sipbaseadaptermodule.bean.ChannelBean;
import com.mm.dahua.sipbaseadaptermodule.bean.DeviceCallNumberBean;

/** The business data the SIP side asks for: call attributes, door opening, a device's door and video channels. */
public interface EntranceListener {
    Object getExtendAttr(String key);

    void putExtendAttr(String key, Object value);

    void onDoorOpen(Context context, String doorChannelId, String status, DoorOpenCallback listener);

    ChannelBean onGetDoorChannelByDeviceId(String deviceId, int channelIndex);

    ChannelBean onGetVideoChannelByDeviceId(String snCode);

    DeviceCallNumberBean onGetDevInfoByCallNumber(String callNumber);

    DeviceCallNumberBean onGetDevInfoByDeviceId(String deviceId);

    interface DoorOpenCallback {
        void onResult(boolean opened, String message);
    }
}
