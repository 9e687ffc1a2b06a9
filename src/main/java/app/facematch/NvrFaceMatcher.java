/*
 * Applies the same face-capability rule as a plain capability check, but only to channels and
 * devices whose device type is IVSS or NVR. For a channel, its owning device is looked up first.
 * The channel is rejected if its domain id is non-empty, if the device type is neither of the two,
 * or if it lacks both the face detection and face recognition bits. For a device, the type is
 * checked before any channels are fetched, and the device matches when any channel with an empty
 * domain id carries either bit. Any BusinessException thrown by a lookup is printed and treated as
 * no match.
 */
package app.facematch;

import android.text.TextUtils;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.talberel.base.business.BusinessException;

import java.util.List;

public class NvrFaceMatcher implements ICustomMatcher {

    @Override
    public boolean isChannelMatch(String channelID) {
        try {
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelID);
            // The device lookup runs before the domain check. A failure there returns false even
            // for a channel that the domain rule would reject anyway.
            DeviceInfo deviceInfo = DeviceModuleImpl.getInstance().getDeviceBySnCode(channelInfo.getDeviceUuid());

            if(!TextUtils.isEmpty(channelInfo.getDomainId())){
                return false;
            }

            // The type gate is applied before the capability test. A face-capable channel on any
            // other device type still returns false.
            if(deviceInfo.getType() != DeviceType.DEV_TYPE_IVSS && deviceInfo.getType() != DeviceType.DEV_TYPE_NVR)
            {
                return false;
            }

            if((channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceDetection.getValue()) != 0 || (channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceRecognition.getValue()) != 0){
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
            DeviceInfo deviceInfo = DeviceModuleImpl.getInstance().getDeviceBySnCode(deviceID);
            // Rejecting other device types here means the channel list is never fetched for them.
            if(deviceInfo.getType() != DeviceType.DEV_TYPE_IVSS && deviceInfo.getType() != DeviceType.DEV_TYPE_NVR)
            {
                return false;
            }

            List<ChannelInfo> chnList = ChannelModuleProxy.getInstance().getChannelList(deviceInfo.getUuid());
            for(ChannelInfo channelInfo:chnList){
                // Channels with a domain id are skipped rather than ending the loop, so a later
                // channel can still make the device match.
                if(!TextUtils.isEmpty(channelInfo.getDomainId())){
                    continue;
                }

               if((channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceDetection.getValue()) != 0 || (channelInfo.getCapability() & ChannelInfo.CameraFunction.FaceRecognition.getValue()) != 0){
                    isMatch = true;
                    // The first qualifying channel decides the result, and an empty list returns
                    // false.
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
