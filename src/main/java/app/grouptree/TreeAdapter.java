/*
 * Binds a tree of devices, channels, custom devices, single nodes, path nodes and load-more rows
 * to a RecyclerView and keeps their selection. Checked marks live in the shared store under
 * sourceKey, while the selected nodes themselves are kept in the SelectData that the view model
 * holds for that key; the two are updated side by side. applySelect handles a tap on a check icon:
 * a subclass hook may take over, otherwise device, channel and single-node rules apply, with a
 * selection limit and, depending on the binder's footer count, the clearing of earlier picks.
 * Binding runs a fixed sequence of TreeItemBinder hooks around the adapter's own row styling, and
 * selection events go out through an optional DataInfoListener.
 */
package app.grouptree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.CustomChannel;
import com.android.business.entity.CustomDevice;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.LoadDataInfo;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.base.business.BusinessException;
import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;
import com.talberel.padgrouptreecomponent.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.permission.util.DensityUtils;
import selection.SelectData;
import datainfo.DataInfoQuery;
import datainfo.DataInfoUtils;
import app.treeutil.TreeStyleUtils;
import business.cache.AdapterInitParams;
import business.cache.TreeItemBinder;
import business.cache.TreeItemViewHolder;
import datainfo.DataInfoListener;
import search.viewmodel.SelectViewModel;
import app.permission.util.ViewUtils;

public class TreeAdapter extends BaseRecyclerAdapter implements TreeItemBinder.TreeDataListener<DataInfo> {
    /**
     * Supplies the row layout and the per-type binding hooks, and decides which rows show a check
     * icon; this adapter registers itself as its data listener in the constructor.
     */
    private final TreeItemBinder<DataInfo> selectionPolicy;
    private final Context context;
    private final float density;
    protected final String sourceKey;
    private final String pageKey;

    protected List<DataInfo> items = new ArrayList<>();
    /**
     * Shared store of checked marks and depths from the view model, looked up by sourceKey.
     */
    protected final AdapterInitParams store;
    protected final SelectViewModel proxy;
    private DataInfoListener treeCallback;

    private final IBaseUI baseUi;
    /**
     * Selected nodes for sourceKey, taken from the view model at construction, so adds and removes
     * here change the shared selection.
     */
    private final SelectData selection;

    /**
     * Search keyword used when listing a device's channels, so device-level selection covers only
     * the channels that match the current filter.
     */
    private String keyword;

    /**
     * Upper bound on the selection size; device and channel adds are refused once the selection
     * holds this many nodes.
     */
    private int maxSelect = 16;


    public TreeAdapter(Context context, String sourceKey, String pageKey, TreeItemBinder<DataInfo> selectionPolicy, SelectViewModel proxy) {
        super(context);
        this.context = context;
        this.sourceKey = sourceKey;
        this.pageKey = pageKey;
        this.selectionPolicy = selectionPolicy;
        this.density = DensityUtils.getDensity(context);
        this.baseUi = new BaseUiImpl(context);
        this.proxy = proxy;
        this.store = proxy.selectHelper;
        this.selection = proxy.getSelectData(sourceKey).getValue();
        // Registers this adapter so the binder's appended-data and item-selected events reach
        // onDataAppended and setItemSelected.
        selectionPolicy.setListener(this);
    }

    private void notifyItem(DataInfo info) {
        if (treeCallback != null) {
            // Reports the node together with the selection size after the change.
            treeCallback.onItemChanged(info, selection.size());
        }
    }

    private void notifyCleared() {
        if (null != treeCallback) {
            // Called whenever an add is refused because the selection is full.
            treeCallback.onSelectLimitReached();
        }
    }

    private void removeSelection(DataInfo info) {
        selection.remove(info);
    }

    private void showToast(int resId) {
        baseUi.toast(resId);
    }

    /**
     * Add a node to select list
     *
     * @param info The node to add
     */
    private void addSelection(DataInfo info) {
        selection.add(info);
    }

    /**
     * Clear others
     */
    private void clearOthers(DataInfo info) {
        // With footer count 1 the selection may hold nodes of only one device: every selected
        // channel or device belonging to a device other than that of info is unmarked and removed.
        // With footer count 2 everything is cleared before the new pick. Other counts leave the
        // selection alone.
        if (1 == selectionPolicy.getFooterCount()) {
            String removedDeviceUuid = "";
            String deviceUuid = "";
            if (info instanceof DeviceInfo) {
                deviceUuid = info.getUuid();
            } else if (info instanceof ChannelInfo) {
                deviceUuid = ((ChannelInfo) info).getDeviceUuid();
            }
            Set<Map.Entry<String, DataInfo>> selectedSet = selection.entrySet();
            Iterator<Map.Entry<String, DataInfo>> iterator = selectedSet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DataInfo> entry = iterator.next();
                DataInfo temp = entry.getValue();
                DataInfo target = temp;
                if (target instanceof ChannelInfo) {
                    ChannelInfo channelInfo = (ChannelInfo) target;
                    boolean sameDevice = TextUtils.equals(
                            channelInfo.getDeviceUuid(), deviceUuid);
                    if (!sameDevice) {
                        updateCheck(target, false);
                        iterator.remove();
                        removedDeviceUuid = ((ChannelInfo) temp).getDeviceUuid();
                    }
                } else if (target instanceof DeviceInfo) {
                    boolean isSameDevice = TextUtils.equals(temp.getUuid(), deviceUuid);
                    if (!isSameDevice) {
                        updateCheck(target, false);
                        iterator.remove();
                        removedDeviceUuid = temp.getUuid();
                    }
                }
            }
            // After the walk, the device of the last removed entry is also unmarked, so that
            // device does not keep its mark; a lookup failure is only logged.
            try {
                DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(removedDeviceUuid);
                if (device != null) {
                    updateCheck(device, false);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } else if (2 == selectionPolicy.getFooterCount()) {
            Set<Map.Entry<String, DataInfo>> selectedSet = selection.entrySet();
            for (Map.Entry<String, DataInfo> entry :
                    selectedSet) {
                // Marks are cleared one by one before selection.clear(), because the store and the
                // selection are kept separately.
                updateCheck(entry.getValue(), false);
            }
            selection.clear();
        }
    }

    /**
     * A custom channel finds its parent through parentDevice rather than through a device lookup.
     * After the channel is added or removed, the parent is marked when none of the channels in its
     * channelList is unselected, and it is always unmarked on deselect. Returns true in every
     * case, so the caller reports the change.
     */
    private boolean selectCustomChannel(CustomChannel channel, boolean isSelected) {
        if (isSelected) {
            addSelection(channel);
        } else {
            removeSelection(channel);
        }
        CustomDevice customDevice = channel.parentDevice;
        if (isSelected) {
            boolean allSelected = true;
            if (customDevice != null) {
                List<CustomChannel> channels = customDevice.channelList;
                if (channels != null) {
                    Iterator<CustomChannel> iterator = channels.iterator();

                    while (iterator.hasNext()) {
                        CustomChannel ch = iterator.next();
                        if (!isSelected(ch)) {
                            allSelected = false;
                            break;
                        }
                    }
                }
            } else {
                allSelected = true;
            }

            if (allSelected) {
                updateCheck(customDevice, true);
            } else {
                updateCheck(customDevice, false);
            }
        } else {
            updateCheck(customDevice, false);
        }
        return true;
    }

    /**
     * Selecting a custom device marks it and adds each of its not-yet-selected channels that the
     * binder's isItemHidden accepts, the same test that shows a channel's check icon when binding.
     * Deselecting unmarks the device and removes and unmarks every channel. A null channel list
     * leaves only the device mark changed.
     */
    private void selectCustomDevice(CustomDevice device, boolean isSelected) {
        updateCheck(device, isSelected);
        List<CustomChannel> channelList = device.channelList;
        if (null == channelList) {
            return;
        }
        if (!isSelected) {
            for (CustomChannel ch : channelList) {
                removeSelection(ch);
                updateCheck(ch, false);
            }
        } else {
            for (CustomChannel ch : channelList) {
                if (!selection.contains(ch)) {
                    if (!selectionPolicy.isItemHidden(ch)) {
                        continue;
                    }
                    addSelection(ch);
                    updateCheck(ch, true);
                }
            }
        }
    }

    /**
     * Selecting a channel is refused when a selected channel already has the same serial code: a
     * toast is shown, the new mark is undone and false is returned, so applySelect skips its item
     * notice. Otherwise the channel is added or removed, and its device is rechecked against that
     * device's channels as filtered by pageKey and keyword.
     */
    private boolean selectChannel(ChannelInfo temp, boolean isSelected) {
        if (isSelected) {
            for (Map.Entry<String, DataInfo> entry :
                    selection.entrySet()) {
                DataInfo selectedChannel = entry.getValue();
                boolean deviceChannelSame = selectedChannel instanceof ChannelInfo
                        && ((ChannelInfo) selectedChannel).getChnSncode()
                        .equals(temp.getChnSncode());
                if (deviceChannelSame) {
                    showToast(R.string.tree_channel_has_select);
                    updateCheck(temp, false);
                    return false;
                }
            }
            addSelection(temp);
        } else {
            removeSelection(temp);
        }
        // Lookup or listing failures are caught and logged, leaving the channel's own selection
        // change in place.
        try {
            DeviceInfo deviceInfo = ChannelModuleProxy.getInstance()
                    .getDevicByChnlID(temp.getUuid());
            List<ChannelInfo> channelList = DataInfoQuery.getChannels(deviceInfo, pageKey, keyword);
            if (isSelected) {
                boolean allSelected = true;

                if (channelList != null) {
                    for (ChannelInfo ch : channelList) {
                        if (!isSelected(ch)) {
                            allSelected = false;
                            break;
                        }
                    }
                }

                // The device is marked only when every listed channel is selected; a null list
                // counts as all selected.
                if (allSelected) {
                    updateCheck(deviceInfo, true);
                } else {
                    updateCheck(deviceInfo, false);
                }
            } else {
                updateCheck(deviceInfo, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Selects or deselects a whole device through its channels, as filtered by pageKey and
     * keyword. Deselecting unmarks the device and removes and unmarks each channel; when the
     * channel list could not be loaded, only the device is unmarked.
     */
    private void selectDeviceChannels(DataInfo deviceInfo, boolean isSelected) {
        List<ChannelInfo> channelList = null;
        try {
            channelList = DataInfoQuery.getChannels(deviceInfo, pageKey, keyword);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (!isSelected) {
            updateCheck(deviceInfo, false);
            if (channelList != null) {
                for (ChannelInfo ch : channelList) {
                    removeSelection(ch);
                    updateCheck(ch, false);
                }
            }
        } else {
            // When selecting, a null list returns early and leaves the device unmarked.
            if (channelList == null) {
                return;
            }
            // Counts the previewable channels, to compare later with how many previewable channels
            // end up marked.
            int previewCount = 0;
            for (ChannelInfo channel : channelList) {
                if (channel != null) {
                    boolean canPreview = channel.canPreivew();
                    if (canPreview) {
                        previewCount++;
                    }
                }
            }
            int selectedCount = 0;
            boolean prompted = false;
            for (ChannelInfo temp : channelList) {
                // Skip channels whose serial code is already selected
                boolean selectedBefore = false;
                for (Map.Entry<String, DataInfo> entry :
                        selection.entrySet()) {
                    DataInfo selectedChannel = entry.getValue();
                    boolean deviceChannelSame = selectedChannel instanceof ChannelInfo
                            && ((ChannelInfo) selectedChannel).getChnSncode().equals(temp.getChnSncode());
                    // A channel is skipped only when the matching selected channel is also
                    // conflicting by DataInfoUtils.isConflictingChannel; the toast appears at most
                    // once per call, however many channels are skipped.
                    boolean conflicting = deviceChannelSame && DataInfoUtils.isConflictingChannel(selectedChannel);
                    if (conflicting) {
                        selectedBefore = true;
                        if (!prompted) {
                            showToast(R.string.tree_channel_has_select);
                            prompted = true;
                        }
                        break;
                    }
                }
                if (!selectedBefore) {
                    if (!selection.contains(temp) && selectionPolicy.isItemHidden(temp)) {
                        // Stops at the limit part way through: the channels added so far stay
                        // selected and the device is not marked.
                        if (isSelectionFull()) {
                            notifyCleared();
                            return;
                        }
                        addSelection(temp);
                    }
                    // A channel that is already selected, or one that the binder's isItemHidden
                    // rejects, is still marked here without being added.
                    updateCheck(temp, true);
                    if (DataInfoUtils.canPreview(temp)) {
                        selectedCount++;
                    }
                }
            }
            // Example: 4 channels, 3 of them previewable. If one previewable channel is skipped as
            // conflicting, 2 of 3 are marked and the device stays unmarked; with no skips, 3
            // equals 3 and the device is marked.
            if (previewCount == selectedCount) {
                updateCheck(deviceInfo, true);
            }
        }
    }

    /**
     * Custom devices carry their own channel list; every other device goes through the channel
     * query.
     */
    private void selectNode(DataInfo temp, boolean isSelected) {
        if (temp instanceof CustomDevice) {
            selectCustomDevice((CustomDevice) temp, isSelected);
        } else {
            selectDeviceChannels(temp, isSelected);
        }
    }

    private boolean isSelectionFull() {
        // With the default of 16, once 16 nodes are selected the next device or channel add is
        // refused.
        return selection.size() >= maxSelect;
    }

    private int getDepth(DataInfo info) {
        // A depth of -1 marks a root node, which getItemViewType maps to the bare node layout.
        return store.getDepth(sourceKey, info);
    }

    /**
     * Pixel width of the load-more text, measured once with the paint of the first name view bound
     * and then reused to centre load-more rows.
     */
    private int loadMoreWidth = -1;

    private void measureLoadMore(TextView loadText) {
        if (loadMoreWidth < 0) {
            Rect rect = new Rect();
            String loadMore = context.getString(R.string.common_load_more);
            loadText.getPaint().getTextBounds(loadMore, 0, loadMore.length(), rect);
            loadMoreWidth = rect.width();
        }
    }

    /**
     * Taps on a check icon enter here and are treated as user-initiated.
     */
    protected void toggleSelect(DataInfo info) {
        setItemSelected(info, true);
    }

    @Override
    public void setItemSelected(DataInfo info, boolean fromUser) {
        // Overrides the TreeDataListener method, so the binder can also trigger a toggle; the
        // filter refresh is on and add-only is off.
        applySelect(info, true, false, fromUser);
    }

    /**
     * Toggles the selection of info: a selected node is removed, any other node is added.
     * useFilter forces a full list refresh afterwards, addOnly reaches the subclass hook as its
     * batch flag, and fromUser controls whether the selection-changed callback fires. Nothing else
     * happens when the subclass hook reports that it handled the node.
     */
    public void applySelect(DataInfo info, boolean useFilter, boolean addOnly, boolean fromUser) {
        boolean notifySelected = true;

        if (applySelection(info, addOnly, fromUser)) {
            return;
        }
        DataInfo temp = DataInfoUtils.unwrap(info);
        // With headers enabled, only device rows respond: a device is toggled on its own, without
        // touching its channels or clearing other picks, and other node types are ignored.
        if (selectionPolicy.isHeaderEnabled()) {
            if (DataInfoUtils.isDevice(info)) {
                boolean selected = isSelected(info);
                if (!selected) {
                    if (isSelectionFull()) {
                        notifyCleared();
                        return;
                    } else {
                        updateCheck(info, true);
                        addSelection(info);
                        if (fromUser) {
                            notifyChanged();
                        }
                    }
                } else {
                    updateCheck(info, false);
                    removeSelection(info);
                }
                if (useFilter) {
                    notifyDataSetChanged();
                }
                notifyItem(info);
            }
        } else {
            // Without headers each kind follows its own rules. Devices and channels are limited by
            // maxSelect and clear earlier picks according to the footer count before being added;
            // single nodes clear earlier picks but are not limited.
            boolean selected = isSelected(info);
            if (!selected) {
                if (DataInfoUtils.isDevice(info)) {
                    if (isSelectionFull()) {
                        notifyCleared();
                        return;
                    }
                    clearOthers(info);
                    selectNode(info, true);
                } else if (DataInfoUtils.isChannel(info)) {
                    if (isSelectionFull()) {
                        notifyCleared();
                        return;
                    }
                    clearOthers(info);
                    updateCheck(info, true);
                    // The channel is unwrapped before the channel helpers; notifySelected turns
                    // false only when selectChannel refuses a duplicate serial code.
                    notifySelected = selectChannelOrCustom((ChannelInfo) temp, true);
                } else if (DataInfoUtils.isSingleNode(info)) {
                    clearOthers(info);
                    updateCheck(info, true);
                    addSelection(info);
                }
                // onSelectionChanged fires only on adds; removals are reported only through the
                // item notice below.
                if (fromUser) {
                    notifyChanged();
                }
            } else {
                if (DataInfoUtils.isDevice(info)) {
                    selectNode(temp, false);
                } else if (DataInfoUtils.isChannel(info)) {
                    updateCheck(info, false);
                    notifySelected = selectChannelOrCustom((ChannelInfo) temp, false);
                } else if (DataInfoUtils.isSingleNode(info)) {
                    updateCheck(info, false);
                    removeSelection(info);
                }
            }
            if (useFilter) {
                notifyDataSetChanged();
            }

            if (notifySelected) {
                notifyItem(info);
            }
        }
    }

    protected boolean applySelection(DataInfo info, boolean addOnly, boolean fromUser) {
        return false;
    }

    protected void updateCheck(DataInfo info, boolean checked) {
        // Marks are stored for the unwrapped node, so a wrapper row and its underlying node share
        // one checked state.
        store.setChecked(sourceKey, DataInfoUtils.unwrap(info), checked);
    }

    /**
     * Copies the given rows into items and refreshes every row; the caller's list is not kept.
     */
    public void setData(List<? extends DataInfo> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(DataInfoListener listener) {
        this.treeCallback = listener;
    }

    public void appendData(List<? extends DataInfo> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onDataAppended(List<? extends DataInfo> datas) {
        if (treeCallback != null) {
            treeCallback.onDataLoaded(datas);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the hash of the node's uuid, so every item needs a non-null uuid.
        return items.get(position).getUuid().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is a hidden load-more placeholder, type 0 is a root node at depth -1, and type 1
        // is every other row; a hidden load-more row is classified before its depth is looked up.
        int viewType = 1;
        if (items != null) {
            DataInfo dataInfo = items.get(position);
            if (dataInfo instanceof LoadDataInfo) {
                LoadDataInfo loadDataInfo = (LoadDataInfo) dataInfo;
                if (!loadDataInfo.isShow()) {
                    viewType = 2;
                    return viewType;
                }
            }
            int depth = getDepth(dataInfo);
            if (depth == -1) {
                viewType = 0;
            }
        }
        return viewType;
    }

    public boolean selectChannelOrCustom(ChannelInfo channelInfo, boolean isSelected) {
        return channelInfo instanceof CustomChannel ?
                selectCustomChannel((CustomChannel) channelInfo, isSelected) :
                selectChannel(channelInfo, isSelected);
    }

    protected void notifyChanged() {
        if (treeCallback != null) {
            treeCallback.onSelectionChanged();
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onBindGeneralHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof NodeViewHolder) {
            // Root node or hidden load-more item
            return;
        }
        // Every type other than 0 and 2 gets a TreeItemViewHolder from onCreateGeneralHolder, so
        // the cast holds for the rows that reach this point.
        final TreeItemViewHolder viewHolder = (TreeItemViewHolder) holder;
        final DataInfo dataInfo = items.get(position);
        final DataInfo temp = DataInfoUtils.unwrap(dataInfo);

        // The binder's detach hook runs first, so it can reset the recycled view before this
        // method restyles it; onItemAttached runs after all of the adapter's styling, so the
        // binder has the last say.
        selectionPolicy.onItemDetached(viewHolder, dataInfo, position);
        onBindPreview(viewHolder, dataInfo, position);

        // The click listener is set only when the base adapter has one.
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            });
        }
        viewHolder.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelect(dataInfo);
            }
        });
        measureLoadMore(viewHolder.nameText);
        // Gravity and left-icon visibility are reset because load-more rows change them and
        // holders are reused.
        viewHolder.nameText.setGravity(Gravity.NO_GRAVITY);
        viewHolder.nameText.setText(TreeStyleUtils.getDisplayName(dataInfo));
        viewHolder.leftIcon.setVisibility(View.VISIBLE);

        // The icon tint applies only in selectable mode; 4G low-power channels and devices keep
        // their own icon colours.
        if (selectionPolicy.isSelectable()) {
            boolean is4gLowPower = false;
            if (temp instanceof ChannelInfo) {
                ChannelInfo channelInfo = (ChannelInfo) temp;
                is4gLowPower = channelInfo.is4GLowPower();
            } else if (temp instanceof DeviceInfo) {
                DeviceInfo deviceInfo = (DeviceInfo) temp;
                is4gLowPower = deviceInfo.is4GLowPower();
            }
            if (DataInfoUtils.needsIconTint(temp) && !is4gLowPower) {
                viewHolder.leftIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_tree_icon));
            } else {
                viewHolder.leftIcon.clearColorFilter();
            }
        }

        // In auto-expand mode the icon, the text colours, the check icon and the divider colour
        // come from TreeStyleUtils, chosen by node and pageKey.
        if (selectionPolicy.isAutoExpand()) {
            int[] colors = TreeStyleUtils.getIconAndTextColor(dataInfo, pageKey);
            if (colors != null) {
                viewHolder.leftIcon.setImageResource(colors[0]);
                viewHolder.nameText.setTextColor(mContext.getResources().getColor(colors[1]));
                viewHolder.pathText.setTextColor(mContext.getResources()
                        .getColor(TreeStyleUtils.getPathTextColor()));
            }

            viewHolder.rightIcon.setImageResource(TreeStyleUtils.getCheckIcon());
            viewHolder.lineIcon.setBackgroundColor(ContextCompat.getColor(mContext, TreeStyleUtils.getLineColor()));
        }

        TextView doorStatusText = viewHolder.doorStatusText;
        if (doorStatusText != null) {
            doorStatusText.setVisibility(View.GONE);
        }

        // The check state is read from the store, so marks changed elsewhere appear after the next
        // refresh.
        viewHolder.rightIcon.setSelected(isSelected(dataInfo));

        ViewUtils.setVisible(viewHolder.pathText, !DataInfoUtils.isPathHidden(dataInfo));

        // Path nodes show their path and hide the check icon unless the binder intercepts the row.
        // Single nodes never show a check icon, devices show it when isItemEnabled holds, and
        // channels show it when isItemHidden holds.
        if (DataInfoUtils.isPathNode(temp)) {
            if (!selectionPolicy.onInterceptClick(viewHolder, position, temp)) {
                viewHolder.pathText.setText(DataInfoUtils.getPathText(dataInfo));
                viewHolder.pathText.setVisibility(View.VISIBLE);
                viewHolder.rightIcon.setVisibility(View.GONE);
            }
        } else if (DataInfoUtils.isSingleNode(temp)) {
            ViewUtils.setVisible(viewHolder.rightIcon, false);
            selectionPolicy.onBindTertiary(viewHolder, position, temp);
        } else if (DataInfoUtils.isDevice(temp)) {
            ViewUtils.setVisible(viewHolder.rightIcon, selectionPolicy.isItemEnabled(temp));
            selectionPolicy.onBindSecondary(viewHolder, position, temp);
        } else if (DataInfoUtils.isChannel(temp)) {
            ViewUtils.setVisible(viewHolder.rightIcon, selectionPolicy.isItemHidden(temp));
            selectionPolicy.onBindView(viewHolder, position, temp);
        } else if (DataInfoUtils.isLoadMore(dataInfo)) {
            ViewUtils.setVisible(viewHolder.countText, false);
            ViewUtils.setVisible(viewHolder.leftIcon, false);
            ViewUtils.setVisible(viewHolder.rightIcon, false);
            ViewUtils.setVisible(viewHolder.pathText, false);
            viewHolder.nameText.setGravity(Gravity.CENTER);
            viewHolder.nameText.setTextColor(mContext.getResources().getColor(TreeStyleUtils.getLoadMoreTextColor()));
        }

        if (DataInfoUtils.isLoadMore(dataInfo)) {
            // Load-more padding is depth * 10 pixels on each side, without density scaling.
            // Example: depth 2 gives 20, so content 200 wide leaves 160 for the text; if the text
            // needs 170, the padding becomes half of the item width minus 170, which centres the
            // text.
            int padding = getDepth(dataInfo) * 10;
            int contentRealWidth = viewHolder.contentLayout.getMeasuredWidth() - padding * 2;
            if (contentRealWidth < loadMoreWidth) {
                padding = (viewHolder.itemView.getMeasuredWidth() - loadMoreWidth) / 2;
            }
            viewHolder.contentLayout.setPadding(padding, 0, padding, 0);
        } else {
            if (supportsIndent() && !selectionPolicy.canDrag(dataInfo)) {
                // The indent is capped at depth 5: depth 7 on a density 3.0 screen gives 5 * 10 *
                // 3.0 + 0.5 = 150.5, cast to 150 pixels.
                int distance = getDepth(dataInfo);
                float maxDepthDistance = 5;
                if (distance > maxDepthDistance) {
                    distance = (int) maxDepthDistance;
                }
                int depth = (int) (distance * 10 * density + 0.5f);
                viewHolder.contentLayout.setPaddingRelative(depth, 0, 0, 0);
            }
        }

        onBindExtra(viewHolder, dataInfo, position);

        selectionPolicy.onItemAttached(viewHolder, dataInfo, position);

        // Hides the path line when nothing filled it, after all hooks have had a chance to set its
        // text.
        if (TextUtils.isEmpty(viewHolder.pathText.getText())) {
            ViewUtils.setVisible(viewHolder.pathText, false);
        }
    }

    /**
     * Subclasses may return false to keep rows flush, without depth indentation.
     */
    protected boolean supportsIndent() {
        return true;
    }

    /**
     * Empty hook that runs after the adapter's own styling but before the binder's attach hook.
     */
    protected void onBindExtra(TreeItemViewHolder viewHolder, DataInfo info, int position) {
        // Do nothing
    }

    /**
     * Empty hook that runs right after the binder's detach hook and before any of the adapter's
     * styling.
     */
    protected void onBindPreview(TreeItemViewHolder viewHolder, DataInfo info, int position) {
        // Do nothing
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_root_node, parent, false);
            return new NodeViewHolder(rootView);
        } else if (2 == viewType) {
            View viewGone = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_gone, parent, false);
            return new NodeViewHolder(viewGone);
        } else {
            // The binder chooses the row layout; -1 means it has none, and the default tree row
            // layout is used.
            int layoutRes = selectionPolicy.getDefaultPosition();
            if (layoutRes == -1) {
                layoutRes = R.layout.item_grouptree;
            }
            View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            return new TreeItemViewHolder(view);
        }
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public TreeItemBinder<DataInfo> getSelector() {
        return selectionPolicy;
    }

    public List<DataInfo> getData() {
        // Returns the list the adapter reads, so changes made to it show only after a refresh.
        return items;
    }

    protected boolean isSelected(DataInfo info) {
        // Checked state comes from the store, not from the selection set.
        return store.isChecked(sourceKey, DataInfoUtils.unwrap(info));
    }

    /** The names the tree pages use for the members above. */
    public TreeItemBinder<DataInfo> getItemBinder() {
        return getSelector();
    }

    public void setItems(List<? extends DataInfo> data) {
        setData(data);
    }

    public void setItemListener(DataInfoListener listener) {
        setListener(listener);
    }

    public void setDataInfoListener(DataInfoListener listener) {
        setListener(listener);
    }

    /** Ticks or unticks a row (refreshing the list when asked). */
    public void setItemChecked(DataInfo info, boolean checked, boolean refresh, boolean fromUser) {
        // Only the mark changes; the selection set is left untouched.
        updateCheck(info, checked);
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public void setChannelChecked(ChannelInfo channel, boolean checked) {
        updateCheck(channel, checked);
    }

    /** A node was ticked or unticked outside the tree (the list of chosen nodes). */
    public void onCheckedChanged(DataInfo info, boolean checked) {
        // A change made outside the tree refreshes every row so the check icons match; the
        // selection itself is not altered here.
        setItemChecked(info, checked, true, false);
    }

    /** The rows do not depend on the message type or filter of the tree; kept for the callers. */
    public void setMessageType(String messageType) {
    }

    public void setTreeFilter(String treeFilter) {
    }

    /**
     * Holder for root nodes and hidden load-more items
     */
    static class NodeViewHolder extends BaseViewHolder {
        NodeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
