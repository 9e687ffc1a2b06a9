/*
 * Declares the group lookups, loading checks and paged child queries that GroupModuleImpl
 * provides. The paged calls take the last node of the previous page and a page size.
 */
package com.android.business.group;

import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.talberel.base.business.BusinessException;

import java.util.List;

/**
 * The organisation tree of the platform: groups, and the devices and channels in them.
 */
public interface GroupModuleInterface {

    boolean isLoadingAllGroup();

    boolean isNeedPreLoadDevices(String groupId);

    void checkAndLoadDevicesByGroupId(String groupId) throws BusinessException;

    /**
     * last is the node the previous page ended with; GroupModuleImpl starts from the first child
     * when last is null or not found.
     */
    List<DataInfo> getGroupTreePageData(String treeType, String groupId, DataInfo last, int pageSize) throws BusinessException;

    GroupInfo getGroupInfo(String groupId) throws BusinessException;

    GroupInfo getRootGroupInfo(Object query) throws BusinessException;

    List<DataInfo> getGroupPageDevOrChlDepth(String nodeType, String groupId, DataInfo last, int pageSize) throws BusinessException;
}
