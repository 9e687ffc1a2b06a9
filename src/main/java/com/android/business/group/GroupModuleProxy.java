package com.android.business.group;

import com.android.business.cusfilter.ICustomMatcher;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.MatchDataInfo;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.DeviceModuleImpl;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The group module for the screens: the tree's top, name searches through the tree, and the
 * filters each kind of tree registers for its devices and channels.
 */
public class GroupModuleProxy {
    private static final GroupModuleProxy INSTANCE = new GroupModuleProxy();

    /** A tree kind's filter and whether it shows device nodes. */
    public static class TreeFilter {
        public final boolean showDeviceNode;
        public final ICustomMatcher matcher;

        TreeFilter(boolean showDeviceNode, ICustomMatcher matcher) {
            this.showDeviceNode = showDeviceNode;
            this.matcher = matcher;
        }
    }

    private final Map<String, TreeFilter> filters = new HashMap<>();

    public static GroupModuleProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void addGroupTreeFilter(String treeKey, boolean showDeviceNode, ICustomMatcher filter) {
        filters.put(treeKey, new TreeFilter(showDeviceNode, filter));
    }

    public synchronized TreeFilter getGroupTreeFilter(String treeKey) {
        return filters.get(treeKey);
    }

    /** Whether the filter registered for the tree (addGroupTreeFilter), if any, lets the device through. */
    public boolean isDeviceMatch(String treeKey, String deviceCode) {
        TreeFilter filter = getGroupTreeFilter(treeKey);
        return filter == null || filter.matcher.isDeviceMatch(deviceCode);
    }

    /** Whether the filter registered for the tree, if any, lets the channel through. */
    public boolean isChannelMatch(String treeKey, String channelCode) {
        TreeFilter filter = getGroupTreeFilter(treeKey);
        return filter == null || filter.matcher.isChannelMatch(channelCode);
    }

    public GroupInfo getRootGroupInfo(Object query) throws BusinessException {
        return GroupModuleImpl.getInstance().getRootGroupInfo(query);
    }

    /**
     * The groups below parentUuid whose name holds the keyword.
     */
    public List<MatchDataInfo> searchAllGroupDepth(String keyword, String parentUuid) throws BusinessException {
        List<String> ids = GroupModuleImpl.getInstance().groupIdsDepth(parentUuid);
        List<DataInfo> candidates = new ArrayList<>();
        for (GroupInfo group : GroupModuleImpl.getInstance().allGroups()) {
            if (ids.contains(group.getGroupId()) && !group.getGroupId().equals(parentUuid)) {
                candidates.add(group);
            }
        }
        return match(candidates, keyword);
    }

    /**
     * The devices in and below a group whose name holds the keyword; devProtocol is not used.
     */
    public List<MatchDataInfo> searchAllDevicesDepth(String keyword, String groupUuid, String devProtocol) throws BusinessException {
        List<String> ids = GroupModuleImpl.getInstance().groupIdsDepth(groupUuid);
        List<DataInfo> candidates = new ArrayList<>();
        for (DeviceInfo device : DeviceModuleImpl.getInstance().getAllDevices()) {
            if (ids.contains(device.getGroupUuId())) {
                candidates.add(device);
            }
        }
        return match(candidates, keyword);
    }

    /**
     * The channels in and below a group whose name holds the keyword; ordinary channels only
     * leaves out alarm inputs and outputs.
     */
    public List<MatchDataInfo> searchAllChannelsDepth(String keyword, String groupUuid, boolean isOrdinaryChannel) throws BusinessException {
        List<String> ids = GroupModuleImpl.getInstance().groupIdsDepth(groupUuid);
        List<DataInfo> candidates = new ArrayList<>();
        for (ChannelInfo channel : ChannelModuleImpl.getInstance().getAllChannelList(false)) {
            boolean ordinary = channel.getType() != ChannelInfo.ChannelType.AlarmIn && channel.getType() != ChannelInfo.ChannelType.AlarmOut;
            if (ids.contains(channel.getGroupUuId()) && (!isOrdinaryChannel || ordinary)) {
                candidates.add(channel);
            }
        }
        return match(candidates, keyword);
    }

    private static List<MatchDataInfo> match(List<DataInfo> candidates, String keyword) {
        List<MatchDataInfo> hits = new ArrayList<>();
        String key = keyword == null ? "" : keyword.toLowerCase();
        for (DataInfo data : candidates) {
            String text = data instanceof GroupInfo ? ((GroupInfo) data).getGroupName() : data.getName();
            int head = text == null ? -1 : text.toLowerCase().indexOf(key);
            if (head >= 0) {
                hits.add(new MatchDataInfo(data, Arrays.asList(head, head + key.length() - 1)));
            }
        }
        return hits;
    }
}
