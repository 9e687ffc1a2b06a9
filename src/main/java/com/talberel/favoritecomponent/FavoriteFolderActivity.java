/*
 * Switches one screen between the folder list and the channels of one folder, tracked by
 * openFolder, where null means the folders are shown. Taps on channels toggle entries in
 * selectedChannels, which the channel adapter shares along with the channels list. The title's
 * right text plays either those picks or the whole folder, and back from a folder returns to the
 * folders.
 */
package com.talberel.favoritecomponent;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.user.favorite.ChannelDBO;
import com.android.business.user.favorite.FavoriteDBImpl;
import com.android.business.user.favorite.FolderDBO;
import com.talberel.base.BaseActivity;
import com.talberel.favoritecomponent.ability.FavouriteComponentAbilityIndex;
import com.talberel.ui.title.CommonTitle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import favorite.ui.FavoriteChannelAdapter;
import favorite.ui.FavoriteFolderAdapter;

/**
 * The favourites: the folders, then the channels of the opened folder. Channels are checked by
 * tapping; "play" opens live view with the checked channels, or all of the folder's when none is
 * checked.
 */
public class FavoriteFolderActivity extends BaseActivity {
    private CommonTitle title;
    private ListView folderList;
    private ListView channelList;
    private TextView emptyText;
    private FavoriteFolderAdapter folderAdapter;
    private FavoriteChannelAdapter channelAdapter;
    private final List<ChannelDBO> channels = new ArrayList<>();
    /**
     * Keyed by channel id, so a channel is checked at most once; insertion order keeps the play
     * list in tap order.
     */
    private final Map<String, ChannelDBO> selectedChannels = new LinkedHashMap<>();
    private FolderDBO openFolder;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_favorite_folder);
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title_favorite_folder);
        folderList = findViewById(R.id.lv_favorite_folder);
        channelList = findViewById(R.id.lv_favorite_channel);
        emptyText = findViewById(R.id.tx_favorite_empty);
        folderAdapter = new FavoriteFolderAdapter(this, true);
        folderList.setAdapter(folderAdapter);
        // The adapter gets this activity's own list and map, so changes made here show once it is
        // notified.
        channelAdapter = new FavoriteChannelAdapter(this, channels, selectedChannels);
        channelList.setAdapter(channelAdapter);
    }

    @Override
    protected void initData() {
        showFolders();
    }

    @Override
    protected void initListener() {
        title.setOnTitleClickListener(index -> {
            // Index 0 goes back and index 1 plays; other indexes do nothing.
            if (index == 0) {
                onBackPressed();
            } else if (index == 1) {
                playChannels();
            }
        });
        folderList.setOnItemClickListener((parent, view, position, id) -> openFolder(folderAdapter.getItem(position)));
        channelList.setOnItemClickListener((parent, view, position, id) -> {
            ChannelDBO channel = channelAdapter.getItem(position);
            // Toggle: remove returns null when the channel was not checked, so it is added; a
            // checked one is just removed.
            if (selectedChannels.remove(channel.getChannelId()) == null) {
                selectedChannels.put(channel.getChannelId(), channel);
            }
            channelAdapter.notifyDataSetChanged();
        });
    }

    private void showFolders() {
        openFolder = null;
        List<FolderDBO> folders = FavoriteDBImpl.getInstance().getFolders();
        folderAdapter.setFolders(folders);
        folderAdapter.notifyDataSetChanged();
        title.setTextValue(getString(R.string.favorite_title));
        // Hiding the right text keeps play out of reach while folders are listed.
        title.setRightTextVisible(View.GONE);
        folderList.setVisibility(folders.isEmpty() ? View.GONE : View.VISIBLE);
        channelList.setVisibility(View.GONE);
        emptyText.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openFolder(FolderDBO folder) {
        openFolder = folder;
        channels.clear();
        channels.addAll(FavoriteDBImpl.getInstance().getChannels(folder));
        channelAdapter.clearSelection();
        title.setTextValue(folder.getFolderName());
        // An empty folder hides the play text and shows the empty message instead.
        title.setRightTextVisible(channels.isEmpty() ? View.GONE : View.VISIBLE);
        folderList.setVisibility(View.GONE);
        channelList.setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void playChannels() {
        // Checked ids come first, in tap order; with none checked every channel of the open folder
        // is taken, and an empty folder returns without starting anything.
        ArrayList<String> channelIds = new ArrayList<>(selectedChannels.keySet());
        if (channelIds.isEmpty()) {
            for (ChannelDBO channel : channels) {
                channelIds.add(channel.getChannelId());
            }
        }
        if (channelIds.isEmpty()) {
            return;
        }
        try {
            FavouriteComponentAbilityIndex.startPlayOnlineActivity(this, channelIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Inside a folder, back returns to the folder list instead of leaving the activity.
        if (openFolder != null) {
            showFolders();
        } else {
            super.onBackPressed();
        }
    }
}
