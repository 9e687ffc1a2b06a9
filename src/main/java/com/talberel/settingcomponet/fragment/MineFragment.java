/*
 * Builds the profile tab. It shows the signed-in user's name, avatar initial and login time, sends
 * taps on its rows to other screens, and previews local files in a four-column grid. initData and
 * initListener use the views that initView looks up, so they rely on it having run first.
 * loadLocalFiles passes this fragment as the callback, and loadSuccess or loadFailed then refill
 * fileList, the list the adapter reads. A download listener is registered in initListener and
 * removed in onDestroy. It updates matching fileList entries and queues cell refreshes through
 * downloadHelper, or reloads the whole list when a download finishes, fails or stops.
 */
package com.talberel.settingcomponet.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.util.CountdownFormatter;
import app.permission.util.DensityUtils;

import com.android.business.LocalFileLoadCallback;
import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.FileDataInfo;
import com.android.business.entity.UserInfo;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.BaseFragment;
import com.talberel.base.business.BusinessException;
import com.talberel.settingcomponet.AboutActivity;
import com.talberel.settingcomponet.HelpDocActivity;
import com.talberel.settingcomponet.R;
import com.talberel.settingcomponet.SettingCommonActivity;
import com.talberel.settingcomponet.SettingMonitorActivity;
import com.talberel.settingcomponet.SettingNotificationActivity;
import com.talberel.settingcomponet.UserMessageActivity;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.widget.StickyTopLayout;
import com.talberel.utils.RecordDownloadHelper;
import com.talberel.utils.RecordDownloadListener;

import asyncbuilder.AsyncBuilder;

import java.util.ArrayList;
import java.util.List;

import adapter.FileAdapter;

public class MineFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LocalFileLoadCallback {

    private View rootView;
    private TextView tvUsername, tvLoginTime, txAvatar, tvCollection, tvMonitorSettingOperate, tvNotificationSettingOperate, tvCommonSettingOperate, tvAbout, tvHelp,tvLocalAll;
    private StickyTopLayout stickLayout;
    private RecyclerView fileGrid;
    private FileAdapter adapter;
    /**
     * The adapter is built over this same list instance, so the list is cleared and refilled in
     * place rather than replaced. Download callbacks also find entries here by their download
     * index.
     */
    private List<FileDataInfo> fileList = new ArrayList<>();
    private NestedScrollView scrollView;
    private CommonTitle title;
    private TextView stickyTop;
    /**
     * 是否显示 Titlebar 效果
     */
    private boolean isFirstShowTitleBarStyle = true;
    /**
     * Created in initData over the adapter. onDestroy calls cancelNotify on it, so initData must
     * have run before the fragment is destroyed.
     */
    private RecordDownloadHelper downloadHelper;

    @Override
    protected void initData() {
        adapter = new FileAdapter(getActivity(), fileList);
        // Four columns per row. The click handler treats any position past the end of fileList as
        // the view-all entry.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 4);
        fileGrid.setLayoutManager(glm);
        // Converts 4 density-independent units to pixels for the gap between cells.
        int itemSpacing = DensityUtils.toPx(getActivity(), 4);
        fileGrid.addItemDecoration(new FileAdapter.SpacingDecoration(itemSpacing));
        // Without an item animator, notifyItemChanged calls from the download callbacks redraw a
        // cell in place, with no change animation on each progress tick.
        fileGrid.setItemAnimator(null);
        fileGrid.setAdapter(adapter);


        try {
            // A BusinessException from the user module skips the whole header fill, leaving name,
            // avatar and login time as laid out.
            UserInfo user = UserModuleProxy.instance().getUserInfo();
            long loginTime = user.getLoginTime();
            // A zero login time is replaced by the current time and written back to the user
            // object, so later reads get the same value.
            if(loginTime == 0){
                loginTime = System.currentTimeMillis();
                user.setLoginTime(loginTime);
            }
            tvLoginTime.setText(CountdownFormatter.format(loginTime));
            tvUsername.setText(user.getName());
            // The avatar shows the first character upper-cased: name "alice" shows "A". A null or
            // empty name leaves the avatar text untouched.
            if (user.getName() != null && user.getName().length() > 0) {
                String nameFirWord = user.getName().substring(0, 1).toUpperCase();
                txAvatar.setText(nameFirWord);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        downloadHelper = new RecordDownloadHelper(adapter);

        adapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the tapped view is not bound to an adapter position,
                // so the tap is ignored.
                int pos = fileGrid.getChildLayoutPosition(view);
                if(pos < 0){
                    return;
                }
                try {
                    if (pos < fileList.size()) {
                        FileDataInfo fileDataInfo = fileList.get(pos);
                        //列表区域
                        if(fileDataInfo.isDownloadFile()){
                            // 判断是否需要重新下载
                            int downloadIndex = fileDataInfo.getDownloadIndex();
                            // For download entries, a download that needs restarting is restarted
                            // with the current REST token, a paused one resumes, and any other is
                            // paused. Each call's failure is only printed.
                            if (fileDataInfo.needRestartDownload()) {
                                try {
                                    SettingComponentAbilityIndex.restartDownload(downloadIndex, CommonModuleProxy.getInstance().getEnvironmentInfo().getRestToken());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //继续：暂停
                                if (fileDataInfo.isDownloadPause()) {
                                    try {
                                        SettingComponentAbilityIndex.resumeDownload(downloadIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        SettingComponentAbilityIndex.pauseDownload(downloadIndex);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Redraws the tapped cell at once; the download listener refreshes it
                            // again as progress and state callbacks arrive.
                            adapter.notifyItemChanged(pos);
                        } else {
                            // 16：视频文件
                            if (fileDataInfo.getItemType() == 16) {
                                SettingComponentAbilityIndex.startLocalPlayBackActivity(getActivity(), fileDataInfo.getStrFilePath());
                            } else {
                                // Every item type other than 16 opens in the photo browser with
                                // the file path.
                                SettingComponentAbilityIndex.startPhotoBrowserActivity(getActivity(), fileDataInfo.getStrFilePath());
                            }
                        }
                    } else {
                        //查看全部
                        try {
                            // A position at or past fileList.size(), for example position 3 when
                            // three files are shown, opens the full local file screen.
                            SettingComponentAbilityIndex.startLocalFileActivity(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any other failure while handling the tap is printed, and the tap does
                    // nothing further.
                    e.printStackTrace();
                }
            }
        });

        //获取可视对讲离线视频订阅状态
        AsyncBuilder.ofVoid(new AsyncBuilder.VoidTask() {
            @Override
            public void run() throws Exception {
                // Runs through AsyncBuilder; both outcomes are ignored, so this fragment uses no
                // result from it.
                SettingComponentAbilityIndex.getEvroNexOfflineSubscribeStatus();
            }
        }).execute(null, new AsyncBuilder.ActionListener() {
            @Override
            public void onFailure(BusinessException exception) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    protected void initListener() {
        txAvatar.setOnClickListener(this);
        tvUsername.setOnClickListener(this);
        tvLoginTime.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvMonitorSettingOperate.setOnClickListener(this);
        tvNotificationSettingOperate.setOnClickListener(this);
        tvCommonSettingOperate.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        stickyTop.setOnClickListener(this);
        tvLocalAll.setOnClickListener(this);

        scrollView.setSmoothScrollingEnabled(true);
        //滑动效果
        stickLayout.setOnStickTopListener(new StickyTopLayout.OnStickTopListener() {
            @Override
            public void onStickTop(int totalDragDistance, int stickTop, boolean atTop) {
                // The title fades in as the sticky layout is dragged, with alpha = stickTop /
                // totalDragDistance: 60 of 240 gives 0.25. At zero or below, the title is hidden
                // and reset to fully transparent.
                if(stickTop > 0){
                    float alpha = stickTop * 1.0f/totalDragDistance;
                    if(title.getVisibility() == View.GONE){
                        title.setVisibility(View.VISIBLE);
                    }
                    title.setAlpha(alpha);
                }else {
                    title.setVisibility(View.GONE);
                    title.setAlpha(0);
                }
            }
        });
        try {
            // Paired with the removal in onDestroy. If registration throws, the error is only
            // printed and the grid gets no live progress.
            SettingComponentAbilityIndex.addRecordDownloadListener(downloadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);

        scrollView = rootView.findViewById(R.id.id_scrollview);
        title = rootView.findViewById(R.id.title_mine);
        stickyTop = rootView.findViewById(R.id.id_sticky_top);
        txAvatar = rootView.findViewById(R.id.my_avatar);
        tvLocalAll = rootView.findViewById(R.id.tx_local_all);

        stickLayout = rootView.findViewById(R.id.stick_layout);
        fileGrid = rootView.findViewById(R.id.file_grid);

        tvUsername = rootView.findViewById(R.id.tx_username);
        tvLoginTime = rootView.findViewById(R.id.tx_login_time);
        tvCollection = rootView.findViewById(R.id.tx_collection);
        tvMonitorSettingOperate = rootView.findViewById(R.id.tx_monitor_setting_operate);
        tvNotificationSettingOperate = rootView.findViewById(R.id.tx_notification_setting_operate);
        tvCommonSettingOperate = rootView.findViewById(R.id.tx_common_setting_operate);
        tvAbout = rootView.findViewById(R.id.tx_about);
        tvHelp = rootView.findViewById(R.id.tx_help);

        title.setLeftVisible(View.GONE);

        // Nested scrolling is turned off on the scroll view and the grid so the grid scrolls with
        // the page. setHasFixedSize tells RecyclerView that item changes do not resize the grid
        // itself.
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setSmoothScrollingEnabled(true);
        fileGrid.setHasFixedSize(true);
        fileGrid.setNestedScrollingEnabled(false);
        return rootView;
    }


    /**
     * Applies only the callbacks whose download index matches an entry in fileList. Refreshes are
     * queued through downloadHelper instead of being sent to the adapter directly.
     */
    private final RecordDownloadListener downloadListener  = new RecordDownloadListener() {

        /**
         * 下载进度更新，progress 或 speed 为 -1 时不修改对应数值
         */
        @Override
        public void onDownloadProgress(int downloadIndex, float progress, float speed, int state) {
            super.onDownloadProgress(downloadIndex, progress, speed, state);
            int i = 0;
            // Linear scan that stops at the first entry with this index. Any progress update marks
            // the entry with state 0, the same value the state callback uses for a download that
            // is not paused.
            while(i < fileList.size()){
                FileDataInfo fileDataInfo = fileList.get(i);
                if(fileDataInfo.getDownloadIndex() != downloadIndex){
                    i++;
                    continue;
                }
                fileDataInfo.setDownloadState(0);
                if(progress != -1){
                    fileDataInfo.setProgress(progress);
                }
                if(speed != -1){
                    fileDataInfo.setSpeed(speed);
                }
                downloadHelper.queueNotify(i);
                break;
            }
        }

        /**
         * 下载状态更新
         */
        @Override
        public void onDownloadStateChange(int downloadIndex, @Nullable  String stateFlag, int state) {
            super.onDownloadStateChange(downloadIndex, stateFlag, state);
            // Only state 7 is handled. The success, fail and stop flags (9, 3, 4) reload the whole
            // local list. Flags 1, 11 and 12 only update the matching entry: 11 sets state 1
            // (paused) and the other two set 0.
            if(state == 7){
                //需要刷新文件列表的状态
                final String downloadSucessFlag = "9";
                final String downloadFailFlag = "3";
                final String downloadStopFlag = "4";
                if (downloadSucessFlag.equals(stateFlag) || downloadFailFlag.equals(stateFlag) || downloadStopFlag.equals(stateFlag)) {
                    //刷新列表
                    loadLocalFiles();
                } else if ("1".equals(stateFlag) || "11".equals(stateFlag) || "12".equals(stateFlag)) {
                    boolean isDownloadPause = "11".equals(stateFlag);
                    for(int i = 0; i < fileList.size(); i++){
                        FileDataInfo fileDataInfo = fileList.get(i);
                        if(fileDataInfo.getDownloadIndex() != downloadIndex){
                            continue;
                        }
                        fileDataInfo.setDownloadState(isDownloadPause ? 1 : 0);
                        downloadHelper.queueNotify(i);
                        break;
                    }
                }
                // Every flag except the success flag and "2" also shows a toast built by
                // getDownloadStateDes. For example, flag 11 both marks the entry paused and
                // toasts.
                if(!downloadSucessFlag.equals(stateFlag) && !"2".equals(stateFlag)){
                    try {
                        String tip = SettingComponentAbilityIndex.getDownloadStateDes(requireContext(), stateFlag);
                        baseUiProxy.toast(tip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    public void loadFailed(int errorCode) {
        // On failure the grid is hidden and the view-all text is shown; fileList keeps its
        // previous contents.
        fileGrid.setVisibility(View.GONE);
        tvLocalAll.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadSuccess(List<FileDataInfo> list) {
        // Keeps at most the first three files, so a list of ten yields three entries. A null or
        // empty list hides the grid and shows tvLocalAll instead.
        fileList.clear();
        if (list != null && list.size() != 0) {
            for (FileDataInfo iterator : list) {
                fileList.add(iterator);
                if (fileList.size() == 3) {
                    break;
                }
            }
            fileGrid.setVisibility(View.VISIBLE);
            tvLocalAll.setVisibility(View.GONE);
        } else {
            fileGrid.setVisibility(View.GONE);
            tvLocalAll.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by view id, but tvLocalAll is matched by reference. The favorites and
        // local-file screens open through SettingComponentAbilityIndex, and their failures are
        // only printed.
        int id = view.getId();
        if (id == R.id.my_avatar
            || id == R.id.tx_username
            || id == R.id.tx_login_time
            || id == R.id.id_sticky_top) {
            startActivity(new Intent(getActivity(), UserMessageActivity.class));
        } else if (id == R.id.tx_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (id == R.id.tx_help) {
            startActivity(new Intent(getActivity(), HelpDocActivity.class));
        } else if (id == R.id.tx_collection) {
            try {
                SettingComponentAbilityIndex.startFavoritesFolderActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tx_monitor_setting_operate) {
            startActivity(new Intent(getActivity(), SettingMonitorActivity.class));
        } else if (id == R.id.tx_notification_setting_operate) {
            startActivity(new Intent(getActivity(), SettingNotificationActivity.class));
        } else if (id == R.id.tx_common_setting_operate) {
            startActivity(new Intent(getActivity(), SettingCommonActivity.class));
        } else if (id == R.id.tvGestureRedraw) {
            try {
                SettingComponentAbilityIndex.startVerifyActivityForResultByFragment(this, 1, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == tvLocalAll) {
            try {
                SettingComponentAbilityIndex.startLocalFileActivity(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }

    @Override
    public void onDestroy() {
        try {
            // Unregisters the listener added in initListener and cancels refreshes still queued in
            // downloadHelper before the base class tears down.
            SettingComponentAbilityIndex.removeRecordDownloadListener(downloadListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadHelper.cancelNotify();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so files added on other screens appear when the user returns.
        loadLocalFiles();
    }

    private void loadLocalFiles(){
        try {
            // Results arrive through loadSuccess or loadFailed, because this fragment is passed as
            // the callback; an exception thrown here is only printed.
            SettingComponentAbilityIndex.getLocalFiles(this, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility hints can arrive while the fragment is not added, and the title and grid may
        // not exist yet.
        if (!isAdded()) {
            return;
        }

        if (isVisibleToUser) {
            // On the first visible hint only, the title starts hidden and transparent until the
            // sticky layout drags it in. Every visible hint reloads the files.
            if (isFirstShowTitleBarStyle) {
                title.setAlpha(0);
                title.setVisibility(View.GONE);
            }
        }

        if (isVisibleToUser) {
            if (isFirstShowTitleBarStyle) {
                isFirstShowTitleBarStyle = false;
            }
            loadLocalFiles();
        }
    }
}
