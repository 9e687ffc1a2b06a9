/*
 * Decides which channels and devices qualify for capture-based filtering. A channel qualifies only
 * if it has the TargetCapture bit and is not an alarm input channel. A device whose type is
 * strictly inside the bayonet range qualifies only through such a channel. Any other device
 * qualifies if any channel has target capture, either vehicle recognition bit or portrait
 * detection. BusinessException from a lookup is printed and gives false.
 */
package search;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * 用于筛选以图搜图和智能抓拍的通道
 */
public class CaptureChannelMatcher implements ICustomMatcher {


    public CaptureChannelMatcher() {

    }

    /**
     * 支持目标抓拍的单通道
     */
    private boolean isCaptureChannel(ChannelInfo channelInfo) {
        // Alarm output channels are not excluded, so one carrying the TargetCapture bit passes.
        return (channelInfo.getCapability() & ChannelInfo.CameraFunction.TargetCapture.getValue()) != 0L
                && channelInfo.getCategory() != ChannelInfo.ChannelCategory.alarmInputChannel;
    }


    @Override
    public boolean isChannelMatch(String channelSnCode) {
        try {
            //首先 支持目标抓拍
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelSnCode);
            return isCaptureChannel(channelInfo);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isDeviceMatch(String deviceSnCode) {
        boolean isMatch = false;
        try {
            DeviceInfo deviceInfo = DeviceModuleImpl.getInstance().getDeviceBySnCode(deviceSnCode);
            // The channel list is fetched before the type check because both branches scan it.
            List<ChannelInfo> channelList = ChannelModuleProxy.getInstance().getChannelList(deviceInfo.getUuid());
            //1.如果是卡口或删除还是区域闯入 只需要判断目标抓拍
            if ((deviceInfo.getType().getValue() < DeviceType.DEV_TYPE_BAYONET_END.getValue()
                    && DeviceType.DEV_TYPE_BAYONET_BEGIN.getValue() < deviceInfo.getType().getValue())) {
                // For bayonet-range types, only a channel passing isCaptureChannel counts, and the
                // broader four-bit scan below is skipped even when this loop finds nothing.
                for (ChannelInfo channelInfo : channelList) {
                    if (isCaptureChannel(channelInfo)) {
                        return true;
                    }
                }
                return false;
            }
            //2.其他设备的显示条件是有音视频抓拍功能的
            for (ChannelInfo channelInfo : channelList) {
                // This branch accepts any of four bits and does not exclude alarm channels, so a
                // device can match here through a channel that isChannelMatch rejects.
                if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.TargetCapture.getValue()) != 0L
                        || (channelInfo.getCapability() & ChannelInfo.CameraFunction.EntranceExitVehicleRecognition.getValue()) != 0L
                        || (channelInfo.getCapability() & ChannelInfo.CameraFunction.RoadVehicleRecognition.getValue()) != 0L
                        || (channelInfo.getCapability() & ChannelInfo.CameraFunction.PortraitDetection.getValue()) != 0L
                ) {
                    return true;
                }

            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Reached only when no channel qualified or a lookup threw BusinessException, so the value
        // returned here is false.
        return isMatch;
    }


}
