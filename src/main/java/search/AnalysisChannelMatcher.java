/*
 * Implements the custom matcher by deciding which channels and devices count as supporting
 * analysis. A channel matches if its device type lies strictly between the bayonet begin and end
 * markers, or if its capability mask has one of four analysis bits; alarm input and output
 * channels never match. A device matches if its type is in that range or any of its channels has
 * an analysis bit. BusinessException from a lookup is printed and gives false.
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
 * 用于筛选智能解析的通道
 */
public class AnalysisChannelMatcher implements ICustomMatcher {

    /**
     * 是否有结构化的能力 -  目标抓拍/人脸检测/人车卡口
     */
    private boolean hasAnalysisCapability(long mCapability) {
        // True when any one of the four bits is set; a mask carrying only the PortraitDetection
        // bit passes.
        return   (mCapability & ChannelInfo.CameraFunction.TargetCapture.getValue()) != 0L
                || (mCapability & ChannelInfo.CameraFunction.EntranceExitVehicleRecognition.getValue()) != 0L
                || (mCapability & ChannelInfo.CameraFunction.RoadVehicleRecognition.getValue()) != 0L
                || (mCapability & ChannelInfo.CameraFunction.PortraitDetection.getValue()) != 0L;
    }

    @Override
    public boolean isChannelMatch(String channelSnCode) {
        try {
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelSnCode);
            //支持软解码视频智能分析
            try {
                // Any exception from the device lookup or the range test is swallowed, so the
                // capability test below still decides the result.
                DeviceInfo deviceInfo = DeviceModuleImpl.getInstance().getDevice(channelInfo.getDeviceUuid());
                // Both bounds are exclusive: a type equal to DEV_TYPE_BAYONET_BEGIN or
                // DEV_TYPE_BAYONET_END does not match through this branch.
                if (deviceInfo != null
                        && channelInfo.getCategory() != ChannelInfo.ChannelCategory.alarmInputChannel
                        && channelInfo.getCategory() != ChannelInfo.ChannelCategory.alarmOutputChannel
                        && deviceInfo.getType().getValue() < DeviceType.DEV_TYPE_BAYONET_END.getValue()
                        && DeviceType.DEV_TYPE_BAYONET_BEGIN.getValue() < deviceInfo.getType().getValue()
                ) {
                    return true;
                }
            }catch (Exception e){
            }
            //支持结构化的能力
            return hasAnalysisCapability(channelInfo.getCapability())
                    && channelInfo.getCategory() != ChannelInfo.ChannelCategory.alarmInputChannel
                    && channelInfo.getCategory() != ChannelInfo.ChannelCategory.alarmOutputChannel;
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean isDeviceMatch(String deviceSnCode) {
        // Remains false when a lookup throws BusinessException or when no channel has an analysis
        // bit, including when the channel list is empty.
        boolean isMatch = false;
        try {
            DeviceInfo deviceInfo = DeviceModuleImpl.getInstance().getDeviceBySnCode(deviceSnCode);
            //1.如果是卡口或删除区域闯入 支持视频分析
            if((deviceInfo.getType().getValue() < DeviceType.DEV_TYPE_BAYONET_END.getValue()
                    && DeviceType.DEV_TYPE_BAYONET_BEGIN.getValue() < deviceInfo.getType().getValue())){
                return true;
            }
            //2.其他设备的显示条件是有音视频抓拍功能的
            List<ChannelInfo> channelList = ChannelModuleProxy.getInstance().getChannelList(deviceInfo.getUuid());
            for(ChannelInfo channelInfo:channelList){
                long mCapability = channelInfo.getCapability();
                if(hasAnalysisCapability(mCapability)){
                    isMatch = true;
                    break;
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return isMatch;
    }
}
