/*
 * Counts how many channels or devices under a node are online and reports the counts through
 * ProgressCallback on a ThreadPool worker thread, never on the caller's thread. Devices use one
 * flat channel query, favorites check each stored channel one by one, and groups read paged
 * results of 100. Groups can send several progress calls, each with running totals; the other two
 * send a single call with isFinish true.
 */
package ui.imageloader;

import androidx.lifecycle.Lifecycle;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.group.GroupModuleImpl;
import com.android.business.user.favorite.ChannelDBO;
import com.android.business.user.favorite.FavoriteDBImpl;
import com.android.business.user.favorite.FolderDBO;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import datainfo.DataInfoQuery;
import datainfo.DataInfoUtils;

/**
 * 分组/设备/收藏夹在线数量的加载器
 */
public interface ChannelStateLoader {
    /**
     * One shared stateless loader per node kind; AsyncImageLoader picks among them by node type.
     */
    static ChannelStateLoader groupLoader = (lifecycle, nodeType, data, progressCallback)->{
        submitGroupLoad(lifecycle, nodeType, data, progressCallback);
    };
    static ChannelStateLoader channelLoader = (lifecycle, nodeType, data, progressCallback)->{
        submitChannelLoad(lifecycle, nodeType, data, progressCallback);
    };
    static ChannelStateLoader favoriteLoader = (lifecycle, nodeType, data, progressCallback)->{
        submitFavoriteLoad(lifecycle, nodeType, data, progressCallback);
    };
    /**
     * load child count
     *
     * @param lifecycle        页面的生命周期，页面销毁后停止分组加载
     * @param nodeType         see{@link datainfo.DataInfoUtils}
     * @param data             see{@link datainfo.DataInfoUtils}
     * @param progressCallback 进度回调
     */
    void load(Lifecycle lifecycle, String nodeType, DataInfo data, ProgressCallback progressCallback);

    /**
     * 加载进度回调
     */
    interface ProgressCallback {
        /**
         * @param onlineCount 在线数量
         * @param totalCount  总数量
         * @param isFinish    是否加载结束
         */
        void onProgress(int onlineCount, int totalCount, boolean isFinish);
    }


    private static void submitGroupLoad(Lifecycle lifecycle,  String nodeType, DataInfo data, ProgressCallback progressCallback) {
        ThreadPool.submit(() -> {
            loadGroupPages(data, nodeType, progressCallback, lifecycle);
        });
    }

    private static void submitChannelLoad(Lifecycle lifecycle,  String nodeType, DataInfo data, ProgressCallback progressCallback) {
        ThreadPool.submit(() -> {
            countChannelsOnline(data, nodeType, progressCallback);
        });
    }

    private static void submitFavoriteLoad(Lifecycle lifecycle,  String nodeType, DataInfo data, ProgressCallback progressCallback) {
        ThreadPool.submit(() -> {
            countFavoriteOnline(data, progressCallback);
        });
    }

    /**
     * A BusinessException from the query is printed and treated as an empty list, so the callback
     * then reports 0 online of 0.
     */
    private static void countChannelsOnline(DataInfo data,  String nodeType, ProgressCallback progressCallback) {

        List<ChannelInfo> in = null;
        try {
            in = DataInfoQuery.getChannels(data,nodeType, null);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        int totalChannels = 0;
        int onlineChannels = 0;
        if (in != null && in.size() != 0) {
            for (DataInfo id : in) {
                // Each entry is unwrapped before its state is read.
                ChannelInfo ci = (ChannelInfo) DataInfoUtils.unwrap(id);
                if (ci.getState() == ChannelInfo.ChannelState.Online) {
                    onlineChannels++;
                }
                totalChannels++;
            }
        }
        progressCallback.onProgress(onlineChannels, totalChannels, true);
    }

    private static void countFavoriteOnline(DataInfo data, ProgressCallback progressCallback) {
        int onlineChannelCount = 0;
        int totalChannelCount = 0;

        // The favorite is found by the folder name stored in this extended attribute.
        String favoriteName = (String) data.getExtandAttributeValue("KEY_FAVROTENAME");

        FavoriteDBImpl favoriteDB = FavoriteDBImpl.getInstance();

        //取数据库中的数据
        FolderDBO folder = favoriteDB.getFolderDBO(favoriteName);
        List<ChannelDBO> channels = favoriteDB.getChannels(folder);
        // Each channel is looked up by serial. If the lookup throws, the channel still counts
        // toward the total but not as online, so 3 channels with one failed lookup and one online
        // give 1 of 3.
        for (ChannelDBO channelDBO : channels) {
            //查询是否在线
            try {
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
                boolean isOnline = channelInfo.getState() == ChannelInfo.ChannelState.Online;
                if (isOnline) {
                    onlineChannelCount++;
                }
                totalChannelCount++;
            } catch (Exception e) {
                totalChannelCount++;
                e.printStackTrace();
            }
        }

        progressCallback.onProgress(onlineChannelCount, totalChannelCount, true);
    }

    /**
     * Each loop reads up to 100 entries after the cursor. Non-empty pages add to the running
     * counts and report progress, while empty pages wait on device loading or screen destruction.
     * For example, 250 online devices give reports of 100, 200 and 250, and only the last has
     * finish set.
     */
    private static void loadGroupPages(DataInfo data,  String nodeType, ProgressCallback progressCallback, Lifecycle lifecycle) {
        String uuid = data.getUuid();
        List<DataInfo> pages = new ArrayList<>();
        DataInfo last = null;
        boolean loadFinish = false;

        int onlineDevs = 0;
        int totalDevs = 0;

        while (!loadFinish){
            try {
                pages.clear();
                // An exception leaves pages empty, so it is handled the same way as an empty page.
                List<DataInfo> onePages = GroupModuleImpl.getInstance().getGroupPageDevOrChlDepth(nodeType+"",uuid,last,100);
                if(onePages != null && !onePages.isEmpty()){
                    pages.addAll(onePages);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(pages.size() > 0){
                // The last entry of the page becomes the cursor for the next query.
                last = pages.get(pages.size()-1);
            }else{
                // An empty page sends no callback until loading ends. The loop polls again until
                // all devices are loaded or the screen is destroyed.
                loadFinish = DeviceModuleImpl.getInstance().isAllDevLoadFinished();
                // Checked after the device-loading flag, so a destroyed screen ends the loop even
                // while devices are still loading, and still sends the final callback.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED){ //页面已退出 结束循环
                    loadFinish = true;
                }
                if (loadFinish) {
                    progressCallback.onProgress(onlineDevs, totalDevs, true);
                }
                continue;
            }
            //将分页的结果数累计，并返回界面更新
            //1、累计分页查询结果的在现数
            if(DataInfoQuery.isDeviceNodeType(nodeType)) {
                //分页结果是设备
                for(DataInfo dataInfo:pages) {
                    // Entries may come wrapped in a LogicalInfo; the wrapped object is unwrapped
                    // before its state is read.
                    DeviceInfo devInfo = dataInfo instanceof LogicalInfo ? (DeviceInfo)((LogicalInfo) dataInfo).getDataInfo() : (DeviceInfo)dataInfo;
                    if (DeviceInfo.DeviceState.Online == devInfo.getState()) {
                        onlineDevs++;
                    }
                }
            }else{
                for(DataInfo dataInfo:pages) {
                    ChannelInfo chlInfo = dataInfo instanceof LogicalInfo ? (ChannelInfo)((LogicalInfo) dataInfo).getDataInfo() : (ChannelInfo)dataInfo;
                    if (ChannelInfo.ChannelState.Online == chlInfo.getState()) {
                        onlineDevs++;
                    }
                }
            }
            //2、累计分页查询结果的总数
            totalDevs +=pages.size();

            //3、判断是否加载完
            if(pages.size() < 100){
                // A short page means the end was reached. A full page of exactly 100 leaves the
                // loop running, and a later empty page then decides when it ends.
                loadFinish = true;
            }else{
                loadFinish = false;
            }

            //通过回调更新界面
            progressCallback.onProgress(onlineDevs,totalDevs,loadFinish);
        }

    }
}
