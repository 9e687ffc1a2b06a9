package com.android.business.group;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.talberel.autonet.dataadapterexpress.bean.DataResp;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import network.ResponseHelper;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The organisation tree, loaded from the platform on first use: each group knows its parent; a
 * device knows its group. The children of a group are its sub-groups, then its devices; the
 * depth queries walk all groups below one.
 */
public class GroupModuleImpl implements GroupModuleInterface {
    static final String GROUP_LIST = "/brms/api/v1.1/organization/list";

    /** The platform call of the group module. */
    interface GroupApi {
        @GET
        Observable<DataResp<List<GroupInfo>>> groups(@Url String url);
    }

    private final Map<String, GroupInfo> groups = new LinkedHashMap<>();
    private volatile boolean loading;
    private volatile boolean loaded;

    private GroupModuleImpl() {
    }

    private static class Instance {
        static final GroupModuleImpl instance = new GroupModuleImpl();
    }

    public static GroupModuleImpl getInstance() {
        return Instance.instance;
    }

    /**
     * Loads the groups again, and with force the devices too.
     */
    public void reloadAllGroup(boolean force) throws BusinessException {
        loading = true;
        try {
            List<GroupInfo> list = ResponseHelper.execute(DataAdapterImpl.getInstance().createApi(GroupApi.class).groups(GROUP_LIST)).data;
            synchronized (this) {
                groups.clear();
                if (list != null) {
                    for (GroupInfo group : list) {
                        if (group.getUuid() == null) {
                            group.setUuid(group.getGroupId());
                        }
                        if (group.getName() == null) {
                            group.setName(group.getGroupName());
                        }
                        groups.put(group.getGroupId(), group);
                    }
                }
                loaded = true;
            }
            if (force) {
                DeviceModuleImpl.getInstance().loadAll();
            }
        } finally {
            loading = false;
        }
    }

    private synchronized void ensureLoaded() throws BusinessException {
        if (!loaded) {
            reloadAllGroup(false);
        }
    }

    @Override
    public boolean isLoadingAllGroup() {
        return loading;
    }

    @Override
    public boolean isNeedPreLoadDevices(String groupId) {
        return !DeviceModuleImpl.getInstance().isAllDevLoadFinished();
    }

    @Override
    public void checkAndLoadDevicesByGroupId(String groupId) throws BusinessException {
        if (!DeviceModuleImpl.getInstance().isAllDevLoadFinished()) {
            DeviceModuleImpl.getInstance().loadAll();
        }
    }

    @Override
    public synchronized GroupInfo getGroupInfo(String groupId) throws BusinessException {
        ensureLoaded();
        GroupInfo group = groups.get(groupId);
        if (group == null) {
            throw new BusinessException(24);
        }
        return group;
    }

    /**
     * The top group of the tree (the one without a parent); the query names the kind of tree
     * and does not change the organisation's top.
     */
    @Override
    public synchronized GroupInfo getRootGroupInfo(Object query) throws BusinessException {
        ensureLoaded();
        for (GroupInfo group : groups.values()) {
            if (group.getParentUuid() == null || group.getParentUuid().isEmpty() || !groups.containsKey(group.getParentUuid())) {
                return group;
            }
        }
        throw new BusinessException(24);
    }

    /**
     * The sub-groups of a group.
     */
    public synchronized List<GroupInfo> getGroupList(Object query, String groupId) throws BusinessException {
        ensureLoaded();
        List<GroupInfo> list = new ArrayList<>();
        for (GroupInfo group : groups.values()) {
            if (groupId != null && groupId.equals(group.getParentUuid())) {
                list.add(group);
            }
        }
        return list;
    }

    synchronized List<GroupInfo> allGroups() throws BusinessException {
        ensureLoaded();
        return new ArrayList<>(groups.values());
    }

    /**
     * The group and every group below it.
     */
    synchronized List<String> groupIdsDepth(String groupId) throws BusinessException {
        ensureLoaded();
        List<String> ids = new ArrayList<>();
        if (groupId == null || groupId.isEmpty()) {
            ids.addAll(groups.keySet());
            return ids;
        }
        ids.add(groupId);
        for (int i = 0; i < ids.size(); i++) {
            for (GroupInfo group : groups.values()) {
                if (ids.get(i).equals(group.getParentUuid()) && !ids.contains(group.getGroupId())) {
                    ids.add(group.getGroupId());
                }
            }
        }
        return ids;
    }

    /**
     * One page of a group's children (sub-groups, then devices the filter of the tree lets through)
     * after the node last.
     */
    @Override
    public List<DataInfo> getGroupTreePageData(String treeType, String groupId, DataInfo last, int pageSize) throws BusinessException {
        List<DataInfo> children = new ArrayList<>(getGroupList(null, groupId));
        for (DeviceInfo device : DeviceModuleImpl.getInstance().getAllDevices()) {
            if (groupId != null && groupId.equals(device.getGroupUuId()) && GroupModuleProxy.getInstance().isDeviceMatch(treeType, device.getSnCode())) {
                children.add(device);
            }
        }
        return page(children, last, pageSize);
    }

    /**
     * One page of the devices (when the trees show device nodes) or channels in and below a group,
     * those the filter of the tree (nodeType) lets through.
     */
    @Override
    public List<DataInfo> getGroupPageDevOrChlDepth(String nodeType, String groupId, DataInfo last, int pageSize) throws BusinessException {
        if (CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
            return getGroupPageDevListDepth(nodeType, groupId, last, pageSize);
        }
        List<String> ids = groupIdsDepth(groupId);
        List<DataInfo> list = new ArrayList<>();
        for (ChannelInfo channel : ChannelModuleImpl.getInstance().getAllChannelList(false)) {
            if (ids.contains(channel.getGroupUuId()) && GroupModuleProxy.getInstance().isChannelMatch(nodeType, channel.getChnSncode())) {
                list.add(channel);
            }
        }
        return page(list, last, pageSize);
    }

    /**
     * One page of the devices in and below a group that the filter of the tree lets through.
     */
    public List<DataInfo> getGroupPageDevListDepth(String treeType, String groupId, DataInfo last, int pageSize) throws BusinessException {
        List<String> ids = groupIdsDepth(groupId);
        List<DataInfo> list = new ArrayList<>();
        for (DeviceInfo device : DeviceModuleImpl.getInstance().getAllDevices()) {
            if (ids.contains(device.getGroupUuId()) && GroupModuleProxy.getInstance().isDeviceMatch(treeType, device.getSnCode())) {
                list.add(device);
            }
        }
        return page(list, last, pageSize);
    }

    private static List<DataInfo> page(List<DataInfo> all, DataInfo last, int pageSize) {
        int from = 0;
        if (last != null) {
            for (int i = 0; i < all.size(); i++) {
                if (last.getUuid() != null && last.getUuid().equals(all.get(i).getUuid())) {
                    from = i + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + Math.max(pageSize, 0))));
    }
}
