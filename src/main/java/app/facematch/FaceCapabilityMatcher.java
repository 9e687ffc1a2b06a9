/*
 * Decides whether a channel or a device passes a face-capability filter. A channel passes when its
 * domain id is empty and its capability bitmask has the face detection bit, the face recognition
 * bit, or both set. A device passes when at least one of its channels passes by that same rule.
 * Any BusinessException thrown by a lookup is printed and treated as no match.
 */
package app.facematch;

import android.text.TextUtils;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

public class FaceCapabilityMatcher implements ICustomMatcher {

    @Override
    public boolean isChannelMatch(String channelID) {
        try {
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelID);
            long capability = channelInfo.getCapability();

            // A non-empty domain id rejects the channel whatever its capability bits are.
            if(!TextUtils.isEmpty(channelInfo.getDomainId())){
                return false;
            }

            // Each flag is tested with a bitwise AND against the whole mask, so other bits in the
            // mask never affect the result.
            if((capability & ChannelInfo.CameraFunction.FaceDetection.getValue()) != 0|| (capability & ChannelInfo.CameraFunction.FaceRecognition.getValue()) != 0){
                return true;
            }

            return false;
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean isDeviceMatch(String deviceID) {
        try {
            boolean isMatch = false;
            DataInfo device = DeviceModuleImpl.getInstance().getDeviceBySnCode(deviceID);
            // Channels are fetched by the device's uuid, not by the serial code passed in.
            List<ChannelInfo> chnList = ChannelModuleProxy.getInstance().getChannelList(device.getUuid());
            // An empty channel list leaves isMatch false, so a device with no channels does not
            // match.
            for(ChannelInfo channelInfo:chnList){
                if(!TextUtils.isEmpty(channelInfo.getDomainId())){
                    continue;
                }

                long capability = channelInfo.getCapability();
                if((capability & ChannelInfo.CameraFunction.FaceDetection.getValue()) != 0 || (capability & ChannelInfo.CameraFunction.FaceRecognition.getValue()) != 0){
                    isMatch = true;
                    // The loop stops at the first qualifying channel, so the rest are never
                    // examined.
                    break;
                }
            }

            return isMatch;
        } catch (BusinessException e) {
            e.printStackTrace();
            return false;
        }

    }
}
