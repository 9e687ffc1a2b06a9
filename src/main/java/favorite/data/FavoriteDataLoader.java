/*
 * Builds the nodes of a favorites tree for a tree loader. With no parent it makes one level-0 node
 * per stored favorite folder. With a parent folder it loads that folder's channels and gives each
 * one a node path, a favorite-node tag and a level one below the parent. A channel is pre-checked
 * when the selection source already holds the same channel under the same favorite node. Both
 * loads run as AsyncBuilder tasks and report through FavoriteLoadCallback, and keyPrefix
 * namespaces the attribute key and every node-store entry.
 */
package favorite.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.user.favorite.ChannelDBO;
import com.android.business.user.favorite.FavoriteDBImpl;
import com.android.business.user.favorite.FolderDBO;
import com.talberel.base.business.BusinessException;
import com.talberel.padgrouptreecomponent.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import asyncbuilder.AsyncBuilder;

import business.cache.AdapterInitParams;
import business.cache.TreeLoader;

import datainfo.DataInfoQuery;
import datainfo.DataInfoUtils;

import selection.SelectData;

import app.permission.util.AppContext;

import search.viewmodel.SelectViewModel;
import search.viewmodel.SelectViewModelFactory;

public class FavoriteDataLoader implements TreeLoader<DataInfo> {
    /**
     * Prepended to the favorite-node attribute key and passed to every node-store call, so loaders
     * with different prefixes keep separate checked and level state on the same node objects.
     */
    private final String keyPrefix;
    private final AdapterInitParams nodeStore;
    /**
     * Optional selection source; while null, no loaded channel is ever pre-checked.
     */
    private SelectData dataSource;
    /**
     * Serial codes of channels pre-checked during the current channel load; created on first use
     * and cleared at the start of each loadChannels.
     */
    private Set<String> addedSns;

    public FavoriteDataLoader(ViewModelStoreOwner storeOwner,String keyPrefix) {
        final SelectViewModel viewModel = new ViewModelProvider(
                storeOwner, new SelectViewModelFactory()
        ).get(SelectViewModel.class);
        // The store is the selectHelper of the SelectViewModel scoped to storeOwner, so loaders
        // sharing that owner share checked and level state.
        nodeStore = viewModel.selectHelper;
        this.keyPrefix = keyPrefix;
    }

    /**
     * Falls back to an empty string when no tag is set, so the equals calls in addChannel never
     * run on null.
     */
    private String getFavoriteNode(DataInfo source) {
        Object targetNode = source.getExtandAttributeValue(keyPrefix + "key_favorite_node");
        final String INVALID = "";
        return targetNode == null ? INVALID : (String) targetNode;
    }

    private Set<String> getAddedSns() {
        if (addedSns == null) {
            addedSns = new HashSet<>();
        }
        return addedSns;
    }

    private void addChannel(String favoriteNode, ChannelInfo source, DataInfo parent) {
        try {
            // The path becomes the device's own path plus ">" plus the device name; on
            // BusinessException it falls back to the favorite node path.
            DeviceInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(source.getChnSncode());
            DataInfoUtils.setNodePath(source, DataInfoQuery.getDevicePath(deviceInfo) + ">" + deviceInfo.getName());
        } catch (BusinessException e) {
            e.printStackTrace();
            DataInfoUtils.setNodePath(source, favoriteNode);
        }

        setFavoriteNode(source, favoriteNode);
        DataInfoUtils.prepareChannelNode(source);
        // Every channel starts unchecked; only a match in the loop below checks it.
        nodeStore.setChecked(keyPrefix, source, false);
        // A channel sits one level below its parent: a folder at level 0 gives channels at level
        // 1.
        int nextIndex = nodeStore.getLevel(keyPrefix, parent);
        nodeStore.setLevel(keyPrefix, source, nextIndex + 1);

        if (dataSource != null) {
            // 已选中的同一通道在收藏节点下同步勾选
            for (Map.Entry<String, DataInfo> entry : dataSource.getSelectedEntries()) {
                DataInfo dataInfo = DataInfoUtils.unwrap(entry.getValue());
                if (!(dataInfo instanceof ChannelInfo)) {
                    continue;
                }
                ChannelInfo channel = (ChannelInfo) dataInfo;
                if (!channel.getChnSncode().equals(source.getChnSncode())) {
                    continue;
                }
                // Matches require the same favorite node path as well, so the same channel
                // selected under another folder stays unchecked here; source's tag was written
                // just above.
                if (!getFavoriteNode(source).equals(getFavoriteNode(channel))) {
                    continue;
                }
                nodeStore.setChecked(keyPrefix, source, true);
                getAddedSns().add(source.getChnSncode());
                // Stops at the first match, so each channel is checked and recorded at most once.
                return;
            }
        }
    }

    private void loadChannels(DataInfo parent, LoadCallback<DataInfo> resultCallback) {
        if (addedSns != null) {
            addedSns.clear();
        }
        AsyncBuilder
                .create(new AsyncBuilder.Task2<List<DataInfo>>() {
                    @Override
                    public List<DataInfo> call() throws Exception {
                        // The parent's node name is the folder key used to look up the stored
                        // folder and its channels.
                        String folderKey = DataInfoUtils.getNodeName(parent);
                        List<DataInfo> dataInfos = new ArrayList<>();
                        FolderDBO folder = FavoriteDBImpl.getInstance().getFolderDBO(folderKey);
                        List<ChannelDBO> channels = FavoriteDBImpl.getInstance().getChannels(folder);
                        final String favoriteNode = DataInfoUtils.buildNodePath(parent, folderKey);
                        for (ChannelDBO channelDBO : channels) {
                            try {
                                // Each channel is cloned before addChannel writes its path,
                                // favorite node and level to it.
                                ChannelInfo channel = (ChannelInfo) ChannelModuleProxy.getInstance()
                                        .getChannelBySn(channelDBO.getChannelId())
                                        .clone();
                                addChannel(favoriteNode, channel, parent);
                                LogicalInfo logicalInfo = new LogicalInfo();
                                logicalInfo.setDataInfo(channel);
                                logicalInfo.setGroupUUId(channel.getGroupUuId());
                                dataInfos.add(logicalInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return dataInfos;
                    }
                }).execute(null, new FavoriteLoadCallback(resultCallback));
    }

    private void loadFolders(LoadCallback<DataInfo> listener) {
        AsyncBuilder
                .create(new AsyncBuilder.Task2<List<DataInfo>>() {
                    @Override
                    public List<DataInfo> call() throws Exception {
                        List<DataInfo> dataInfos = new ArrayList<>();
                        for (FolderDBO folderDBO : FavoriteDBImpl.getInstance().getFolders()) {
                            DataInfo dataInfo = new DataInfo();
                            // Type 0 marks a folder node here.
                            dataInfo.setNodeType(0);
                            DataInfoUtils.setNodeName(dataInfo, folderDBO.getFolderName());
                            // Every folder takes the localized favorites title as its path.
                            DataInfoUtils.setNodePath(dataInfo, AppContext.getContext().getResources().getString(R.string.favorite_title));
                            nodeStore.setLevel(FavoriteDataLoader.this.keyPrefix, dataInfo, 0);
                            dataInfos.add(dataInfo);
                        }
                        return dataInfos;
                    }
                }).execute(null, new FavoriteDataLoader.FavoriteLoadCallback(listener));
    }

    /**
     * 记录目标节点信息
     */
    private void setFavoriteNode(DataInfo target, String favoriteNode) {
        // Uses the same prefixed key that getFavoriteNode reads.
        target.setExtandAttributeValue(keyPrefix + "key_favorite_node", favoriteNode);
    }

    /**
     * A null node means the root, which lists folders; any other node is treated as a folder whose
     * channels are loaded. extras is not used.
     */
    @Override
    public void load(@Nullable DataInfo dataInfo, @Nullable Map<String, Object> extras, @NonNull LoadCallback<DataInfo> listener) {
        if (dataInfo == null) {
            loadFolders(listener);
        } else {
            loadChannels(dataInfo, listener);
        }
    }

    public void setDataSource(SelectData dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Forwards task results to the tree's callback; the callback only ever gets onSuccess.
     */
    static final class FavoriteLoadCallback implements AsyncBuilder.ResultListener<List<DataInfo>> {

        private final LoadCallback<DataInfo> listener;

        private FavoriteLoadCallback(LoadCallback<DataInfo> listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(List<DataInfo> result) {
            listener.onSuccess(result);
        }

        @Override
        public void onError(BusinessException e) {
            e.printStackTrace();
            // An error is logged and reported as an empty result, so the tree shows no children
            // instead of failing.
            listener.onSuccess(new ArrayList<>());
        }
    }
}
