/*
 * Each start method wraps one search in an AsyncBuilder task and hands it a SearchCallback
 * subclass. That callback writes a non-empty result to the matching MutableLiveData. On an error
 * or an empty result it writes the caller's position to positionResult instead. A search either
 * filters the data source's nodes by keyword through matchData or asks GroupModuleProxy. The
 * matches then become a SearchResult, and display text is attached to its items.
 */
package search.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.business.SearchResult;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.SearchUtil;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.MatchDataInfo;
import com.android.business.group.GroupModuleProxy;
import com.talberel.base.business.BusinessException;

import app.permission.util.SingleLiveData;
import asyncbuilder.AsyncBuilder;
import business.cache.TreeDataSource;
import datainfo.DataInfoQuery;
import datainfo.DataInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * View model that runs group, device and channel searches and publishes their results.
 */
public class SearchViewModel extends ViewModel {
    private static final Object LOCK = new Object();

    /**
     * Package-private so the callback classes in this package can set it. Other code observes the
     * read-only LiveData beside it.
     */
    final MutableLiveData<SearchResult> groupResult = new MutableLiveData<>();
    public final LiveData<SearchResult> groupResultLive = groupResult;

    final MutableLiveData<SearchResult> deviceResult = new MutableLiveData<>();
    public final LiveData<SearchResult> deviceResultLive = deviceResult;

    final MutableLiveData<SearchResult> channelResult = new MutableLiveData<>();
    public final LiveData<SearchResult> channelResultLive = channelResult;

    /**
     * Carries the position handed to a start method, not a search result. The three result
     * LiveData stay unchanged in that case.
     */
    private final MutableLiveData<Integer> positionResult = new SingleLiveData<>();
    public final LiveData<Integer> positionResultLive = positionResult;
    /** The tree search's name of the same event: the search failed or found nothing. */
    public final LiveData<Integer> searchErrorLive = positionResultLive;

    public final MutableLiveData<Map<DataInfo, Object>> selectedItems = new MutableLiveData<>();

    /**
     * Attaches the display text to each item of the list.
     */
    private void attachDisplayInfo(List<? extends DataInfo> list) {
        // Read once per list and passed to every channel's text lookup.
        boolean groupTreeShowDeviceNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        for (DataInfo data: list){
            String displayInfo;
            // Devices and channels get their own text. Any other item is looked up by its uuid.
            if (data instanceof DeviceInfo) {
                displayInfo = DataInfoQuery.getDeviceText((DeviceInfo) data);
            } else if (data instanceof ChannelInfo) {
                displayInfo = DataInfoQuery.getChannelText((ChannelInfo) data, groupTreeShowDeviceNode);
            } else {
                displayInfo = DataInfoQuery.getTextByUuid(data.getUuid());
            }

            DataInfoUtils.setDisplayText(data, displayInfo);
        }
    }

    /**
     * startChannelSearch passes its token as deviceUuid and its deviceUuid as groupUuid. Only the
     * remote search uses groupUuid and isOrdinaryChannel.
     */
    private SearchResult searchChannels(
            TreeDataSource dataSource, String deviceUuid, String groupUuid,
            boolean isOrdinaryChannel) throws Exception {
        List<MatchDataInfo> allChannelsDepth;

        if (dataSource.isLocalSearch()) {
            // A local search matches the nodes found for the text against that same text, so
            // matchData also yields the highlight range.
            allChannelsDepth = matchData(dataSource.findNodes(deviceUuid), deviceUuid);
        } else {
            allChannelsDepth = GroupModuleProxy.getInstance().searchAllChannelsDepth(deviceUuid, groupUuid, isOrdinaryChannel);

        }
        // Returns SearchResult.EMPTY for a null or empty match list instead of building a result.
        if (allChannelsDepth == null || allChannelsDepth.isEmpty()) {
            return SearchResult.EMPTY;
        }

        SearchResult searchResult = SearchUtil.getSearchResult(allChannelsDepth);
        // Display text is set on the items of the built result, after SearchUtil has created them.
        attachDisplayInfo(searchResult.getDataList());
        return searchResult;
    }

    private SearchResult searchDevices(
            TreeDataSource dataSource, String keyword, String groupUuid, String devProtocol) throws Exception {
        List<MatchDataInfo> allDevicesDepth;

        if (dataSource.isLocalSearch()) {
           allDevicesDepth = matchData(dataSource.findNodes(keyword), keyword);
        } else {
            allDevicesDepth = GroupModuleProxy.getInstance().searchAllDevicesDepth(keyword, groupUuid, devProtocol);

        }
        if (allDevicesDepth.isEmpty()) {
            return SearchResult.EMPTY;
        }

        SearchResult searchResult = SearchUtil.getSearchResult(allDevicesDepth);
        attachDisplayInfo(searchResult.getDataList());

        return searchResult;
    }

    private SearchResult searchGroups(final TreeDataSource dataSource, String name, String parentUuid) throws Exception {
        List<MatchDataInfo> allGroupDepth;
        if (dataSource.isLocalSearch()) {
            // A local search takes groups from findGroups rather than findNodes.
            allGroupDepth = matchData(dataSource.findGroups(name), name);
        } else {
            allGroupDepth = GroupModuleProxy.getInstance().searchAllGroupDepth(name, parentUuid);
        }

        if (allGroupDepth.isEmpty()) {
            return SearchResult.EMPTY;
        }

        SearchResult searchResult = SearchUtil.getSearchResult(allGroupDepth);
        attachDisplayInfo(searchResult.getDataList());
        return searchResult;
    }

    /**
     * Matches the keyword case-insensitively against each item's text and records the matched range.
     */
    private List<MatchDataInfo> matchData(List<? extends DataInfo> dataList, String keyword) {
        List<MatchDataInfo> matchDataInfoList = new ArrayList<>();

        for (DataInfo dataInfo : dataList) {

            // Matching runs on the display text already stored on the item.
            String searchText = DataInfoUtils.getDisplayText(dataInfo);

            // Both sides are lower-cased and only the first occurrence counts. Text "Front Door"
            // with keyword "door" gives head 6 and tail 9.
            int matchHeadIndex = searchText.toLowerCase().indexOf(keyword.toLowerCase());
            if (matchHeadIndex == -1) {
                continue;
            }

            // The tail index is inclusive. An empty keyword matches every item at index 0 with
            // tail -1.
            int matchTailIndex = matchHeadIndex + keyword.length() - 1;

            List<Integer> highLightIndexList = new ArrayList<>();
            highLightIndexList.add(matchHeadIndex);
            highLightIndexList.add(matchTailIndex);
            MatchDataInfo matchDataInfo = new MatchDataInfo(dataInfo, highLightIndexList);
            matchDataInfoList.add(matchDataInfo);
        }

        return matchDataInfoList;
    }

    /** Keeps the result of one kind (4 org, 2 device, else channel) for the pages that show it later. */
    public void setResult(int type, SearchResult result) {
        (type == 4 ? groupResult : type == 2 ? deviceResult : channelResult).setValue(result);
    }

    public void clearResults() {
        // LiveData.setValue must run on the main thread, so this method must be called there.
        channelResult.setValue(SearchResult.EMPTY);
        deviceResult.setValue(SearchResult.EMPTY);
        groupResult.setValue(SearchResult.EMPTY);
    }

    public void startChannelSearch(final String token, final TreeDataSource<DataInfo> dataSource, final String deviceUuid,
                                   final boolean isOrdinaryChannel, int position) {
        // The lambda runs as the task and its outcome goes to the callback. The callback holds
        // position so a failure can be reported with it.
        AsyncBuilder.fromTask(
                () -> searchChannels(dataSource, token, deviceUuid, isOrdinaryChannel)
        ).execute(
                null,
                new ChannelResultCallback(this, position)
        );
    }

    public void startDeviceSearch(final String token,
                                  final TreeDataSource<DataInfo> dataSource,
                                  String groupUuid,
                                  String devProtocol,
                                  int position) {
        AsyncBuilder.fromTask(
                () -> searchDevices(dataSource, token, groupUuid, devProtocol)
        ).execute(
                null,
                new DeviceResultCallback(this, position)
        );
    }

    public void startGroupSearch(final String groupUuid, final TreeDataSource<DataInfo> dataSource, String parentUuid, int position) {
        AsyncBuilder.fromTask(
                () -> searchGroups(dataSource, groupUuid, parentUuid)
        ).execute(
                null,
                new GroupResultCallback(this, position)
        );
    }

    /**
     * Not static, so it can write positionResult. This is why subclasses build it with
     * viewModel.super(position).
     */
    abstract class SearchCallback implements AsyncBuilder.ResultListener<SearchResult> {
        private final int position;

        SearchCallback(int position) {
            this.position = position;
        }

        @Override
        public void onError(BusinessException error) {
            // Errors and empty results post the same position, so observers cannot tell them
            // apart.
            error.printStackTrace();
            positionResult.setValue(position);
        }

        @Override
        public void onSuccess(SearchResult result) {
            // Only a non-empty result reaches onResult, so no search callback ever writes an empty
            // result into the result LiveData.
            if (result.isEmpty()) {
                positionResult.setValue(position);
            } else {
                onResult(result);
            }
        }

        protected abstract void onResult(SearchResult result);
    }
}
