/*
 * Adds the media part of an alarm detail: linked video channels in one list, and recordings plus
 * alarm pictures in a second. loadLinkVideoChannels fills linkVideos from the alarm, or fetches
 * them from the server when the alarm has none, and then calls loadRecords. When overV81Platform
 * is true, recordings are queried per channel around the alarm time and grouped per camera in
 * cameraRecordMap; otherwise a single query by alarm id is used. The click handler reads the same
 * lists and map to start live playback, recorded playback or a picture preview. initAdapters must
 * run before any loading, since the loaders notify its adapters.
 */
package com.talberel.alarm.fragment;

import app.alarm.AlarmLinkAdapter;
import alarmadapter.LinkVideoAdapter;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import asyncbuilder.AsyncBuilder;

import photopreview.PhotoPreviewDialog;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.record.RecordModuleImpl;
import com.android.business.user.UserModuleImpl;
import com.talberel.alarm.R;
import com.talberel.alarm.ability.AlarmComponentAbilityIndex;
import com.talberel.alarm.widget.ViewPager2RecyclerView;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.base.business.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAlarmDetailMediaFragment extends BaseAlarmDetailFragment
        implements BaseRecyclerAdapter.OnRecyclerItemClickListener {
    protected RecyclerView videoRecyclerView;
    protected ViewPager2RecyclerView recordRecyclerView;
    protected LinkVideoAdapter linkVideoAdapter;
    /**
     * Channels backing linkVideoAdapter; they are rebuilt by loadLinkVideoChannels and added to by
     * loadLinkVideos.
     */
    protected List<AlarmMessageInfo.LinkVideoChannel> linkVideos = new ArrayList<>();
    protected AlarmLinkAdapter recordAdapter;
    /**
     * Picture URLs given to recordAdapter; resolvePicUrls replaces this field with the alarm's own
     * list.
     */
    protected List<String> picUrlList = new ArrayList<>();
    /**
     * Rows of the record list. On the per-channel path, each row summarises one camera.
     */
    protected List<RecordInfo> records = new ArrayList<>();
    /**
     * Full recording list per camera id, filled on the per-channel path and read when one of its
     * summary rows is clicked.
     */
    protected Map<String, List<RecordInfo>> cameraRecordMap = new HashMap<>();

    private RecordInfo.RecordResource toRecordResource(int alarmRecordPosition) {
        // Maps the channel's record position code: 1 gives All, 2 gives Device, and any other
        // value gives Platform.
        if (alarmRecordPosition == 1) {
            return RecordInfo.RecordResource.All;
        } else if (alarmRecordPosition == 2) {
            return RecordInfo.RecordResource.Device;
        }
        return RecordInfo.RecordResource.Platform;
    }

    private RecordInfo.StreamType toStreamType(String streamType) {
        // streamType must be non-null, since equals is called on it. "1" gives main, "2" gives
        // assist, and anything else gives all streams.
        if (streamType.equals("1")) {
            return RecordInfo.StreamType.Main_Type;
        } else if (streamType.equals("2")) {
            return RecordInfo.StreamType.Assist_Type;
        }
        return RecordInfo.StreamType.All_Type;
    }

    /**
     * 获取录像关联通道信息
     */
    private void loadLinkVideos() {
        AsyncBuilder.fromTask(() -> queryLinkRecordChannels())
                .execute(this, new AsyncBuilder.ResultListener<List<AlarmMessageInfo.LinkVideoChannel>>() {
                    @Override
                    public void onSuccess(List<AlarmMessageInfo.LinkVideoChannel> linkVideoChannels) {
                        // Server channels are appended, recordings are loaded for them, and then
                        // the video list is redrawn. Errors are ignored, so the list simply stays
                        // empty.
                        linkVideos.addAll(linkVideoChannels);
                        loadRecords();
                        linkVideoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BusinessException e) {
                    }
                });
    }

    private AlarmMessageInfo queryAlarmDetail() throws Exception {
        // The alarm time is sent as its decimal string.
        return MessageModuleImpl.getInstance().getAlarmDetail(alarmMessageInfo.getAlarmId(), String.valueOf(alarmMessageInfo.getTime()));
    }

    private List<RecordInfo> queryAlarmRecords() throws Exception {
        return RecordModuleImpl.getInstance().queryAlarmRecord(alarmMessageInfo.getAlarmId());
    }

    private List<AlarmMessageInfo.LinkVideoChannel> queryLinkRecordChannels() throws Exception {
        return MessageModuleImpl.getInstance().getAlarmLinkRecordChannels(alarmMessageInfo.getAlarmDBId());
    }

    private List<RecordInfo> queryChannelRecords(AlarmMessageInfo.LinkVideoChannel channel) throws Exception {
        // The window runs from preRecordTime before the alarm to recordTime after it, in the units
        // of getTime. For example, time 1000 with pre 10 and record 30 gives 990 to 1030.
        long startTime = alarmMessageInfo.getTime() - channel.preRecordTime;
        long endTime = alarmMessageInfo.getTime() + channel.recordTime;
        return RecordModuleImpl.getInstance().queryRecordWithoutTimeZone(
                channel.channelId, toRecordResource(channel.alarmRecordPosition), RecordInfo.RecordEventType.All,
                startTime, endTime, toStreamType(channel.streamType));
    }

    private ChannelInfo queryChannelInfo(int position) throws Exception {
        // position indexes linkVideos, so it must be within that list's range.
        return ChannelModuleImpl.getInstance().loadChannel(linkVideos.get(position).channelId);
    }

    private void showRecordAnimation(List<RecordInfo> records) {
        // An empty list gets no layout animation; with a delay of 0, every row slides in at the
        // same moment.
        if (records.size() > 0) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_up_translate);
            LayoutAnimationController lac = new LayoutAnimationController(animation);
            lac.setDelay(0);
            recordRecyclerView.setLayoutAnimation(lac);
        }
    }

    protected void initAdapters() {
        // Both adapters report clicks to this fragment, tagged with their recycler's view id so
        // onRecyclerItemClick can tell them apart.
        linkVideoAdapter = new LinkVideoAdapter(getActivity(), linkVideos);
        videoRecyclerView.setAdapter(linkVideoAdapter);
        linkVideoAdapter.setOnRecyclerItemClickListener(videoRecyclerView.getId(), this);

        recordAdapter = new AlarmLinkAdapter(getActivity(), records, picUrlList);
        recordRecyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnRecyclerItemClickListener(recordRecyclerView.getId(), this);
    }

    protected void loadLinkVideoChannels() {
        List<AlarmMessageInfo.LinkVideoChannel> item_linkVideoChannels = alarmMessageInfo.getLinkVideos();
        // Cleared first so that repeated calls do not duplicate channels.
        linkVideos.clear();
        if (item_linkVideoChannels != null) {
            // On these platforms each video channel copies its pre and post record time, position
            // and stream type from the first record channel with the same id. Channels with no
            // match keep their own values.
            if (UserModuleImpl.getInstance().getPlatformInfo().overV81Platform()) {
                List<AlarmMessageInfo.LinkRecordChannel> linkRecordChannels = alarmMessageInfo.getLinkRecordChannels();
                if (linkRecordChannels != null) {
                    for (AlarmMessageInfo.LinkVideoChannel linkVideoChannel : item_linkVideoChannels) {
                        for (AlarmMessageInfo.LinkRecordChannel linkRecordChannel : linkRecordChannels) {
                            if (TextUtils.equals(linkVideoChannel.channelId, linkRecordChannel.channelId)) {
                                linkVideoChannel.preRecordTime = linkRecordChannel.preRecordTime;
                                linkVideoChannel.alarmRecordPosition = linkRecordChannel.alarmRecordPosition;
                                linkVideoChannel.recordTime = linkRecordChannel.recordTime;
                                linkVideoChannel.streamType = linkRecordChannel.streamType;
                                break;
                            }
                        }
                    }
                }
            }

            linkVideos.addAll(item_linkVideoChannels);
            linkVideoAdapter.notifyDataSetChanged();
        }

        // With no local channels, the server lookup needs the alarm's DB id, so a missing id is
        // first fetched from the alarm detail.
        if (linkVideos.size() == 0) {
            if (TextUtils.isEmpty(alarmMessageInfo.getAlarmDBId())) {
                AsyncBuilder.fromTask(() -> queryAlarmDetail())
                        .execute(this, new AsyncBuilder.ResultListener<AlarmMessageInfo>() {
                            @Override
                            public void onSuccess(AlarmMessageInfo data) {
                                alarmMessageInfo.setAlarmDBId(data.getAlarmDBId());
                                loadLinkVideos();
                            }

                            @Override
                            public void onError(BusinessException e) {
                            }
                        });
            } else {
                loadLinkVideos();
            }
        } else {
            // When local channels exist, recordings are loaded straight away.
            loadRecords();
        }
    }

    protected void resolvePicUrls() {
        picUrlList = alarmMessageInfo.getPicurlArray();
        if (picUrlList != null && picUrlList.size() > 0) {
            for (int i = 0; i < picUrlList.size(); i ++){
                // An entry holding several addresses separated by "|" is narrowed to the first one
                // containing the server IP. For example, "x|y" where only y contains it becomes
                // "y". With no match, or if the IP lookup throws, the entry stays as it was.
                if (picUrlList.get(i).contains("|")){
                    String[] urls = picUrlList.get(i).split("\\|");
                    String serverIp;
                    try {
                        serverIp = CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp();
                        for (String url : urls) {
                            if (url.contains(serverIp)){
                                picUrlList.set(i, url);
                                break;
                            }
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void loadRecords() {
        // Chooses per-channel queries or one alarm-level query by platform; the click handler
        // makes the same choice.
        if (UserModuleImpl.getInstance().getPlatformInfo().overV81Platform()) {
            loadChannelRecords(linkVideos);
        } else {
            loadAlarmRecords();
        }
    }

    /**
     * 查询关联录像
     */
    protected void loadAlarmRecords() {
        baseUiProxy.showProgressDialog();
        AsyncBuilder.fromTask(() -> queryAlarmRecords())
                .execute(this, new AsyncBuilder.ResultListener<List<RecordInfo>>() {
                    @Override
                    public void onSuccess(List<RecordInfo> recordInfos) {
                        baseUiProxy.dismissProgressDialog();
                        // Each success replaces all rows, with one recording per row.
                        records.clear();
                        records.addAll(recordInfos);
                        showRecordAnimation(records);
                        recordAdapter.updateData(records);
                    }

                    @Override
                    public void onError(BusinessException exception) {
                        baseUiProxy.dismissProgressDialog();
                    }
                });
    }

    /**
     * 查询通道录像
     */
    protected void loadChannelRecords(List<AlarmMessageInfo.LinkVideoChannel> linkVideoChannels) {
        // No channels means no query and no progress dialog.
        if (linkVideoChannels.size() == 0) {
            return;
        }
        baseUiProxy.showProgressDialog();
        List<AsyncBuilder.Task2<List<RecordInfo>>> taskList = new ArrayList<>();
        for (AlarmMessageInfo.LinkVideoChannel linkVideoChannel : linkVideoChannels) {
            // One query per channel; they run as a group and their results arrive together in
            // onSuccess.
            taskList.add(() -> queryChannelRecords(linkVideoChannel));
        }
        AsyncBuilder.fromList(taskList).executeMulti(this, new AsyncBuilder.MultiResultListener<List<RecordInfo>>() {
            @Override
            public void onSuccess(@NonNull List<? extends List<RecordInfo>> resultList) {
                baseUiProxy.dismissProgressDialog();
                records.clear();
                for (List<RecordInfo> recordInfoList : resultList) {
                    // Channels with no recordings add no row. Each other channel adds one summary
                    // row from the first clip's start to the last clip's end; for example, clips
                    // 10:00–10:01 and 10:01–10:03 give 10:00–10:03.
                    if (recordInfoList.size() > 0) {
                        RecordInfo recordInfo = new RecordInfo();
                        String cameraId = recordInfoList.get(0).getCameraId();
                        recordInfo.setCameraId(cameraId);
                        recordInfo.setStartTime(recordInfoList.get(0).getStartTime());
                        recordInfo.setEndTime(recordInfoList.get(recordInfoList.size() - 1).getEndTime());
                        // The full list is kept under the camera id, so a click can play every
                        // clip rather than just the summary.
                        cameraRecordMap.put(cameraId, recordInfoList);
                        records.add(recordInfo);
                    }
                }
                showRecordAnimation(records);
                recordAdapter.updateData(records);
            }

            @Override
            public void onError(BusinessException e) {
                // On failure the previous rows stay as they were.
                baseUiProxy.dismissProgressDialog();
            }
        });
    }

    //播放指定位置(index)的关联视频对应的在线视频
    protected void playOnlineChannel(int index) {
        baseUiProxy.showProgressDialog();
        //查询通道状态后再播放
        AsyncBuilder.fromTask(() -> queryChannelInfo(index))
                .execute(this, new AsyncBuilder.ResultListener<ChannelInfo>() {
                    @Override
                    public void onError(BusinessException e) {
                        baseUiProxy.dismissProgressDialog();
                        // The toast text is taken from the exception's error code.
                        baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode));
                    }

                    @Override
                    public void onSuccess(ChannelInfo channelInfo) {
                        baseUiProxy.dismissProgressDialog();
                        // Only an online channel is played, passed as a one-element list holding
                        // its serial code; any other state shows the offline toast.
                        if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                            ArrayList<String> result = new ArrayList<>();
                            result.add(channelInfo.getChnSncode());
                            try {
                                AlarmComponentAbilityIndex.startPlayOnlineActivity(getActivity(), result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            baseUiProxy.toast(R.string.common_device_offline);
                        }
                    }
                });
    }

    @Override
    public void onRecyclerItemClick(int position, int viewId) {
        // Clicks from the video list play live; any other view id is treated as the record list.
        if (viewId == videoRecyclerView.getId()) {
            playOnlineChannel(position);
        } else {
            AlarmLinkAdapter.Item item = recordAdapter.getItem(position);
            // A row holds either a recording or, when record is null, a picture.
            if (item.record != null) {
                List<RecordInfo> recordInfoList = new ArrayList<>();
                // Per-channel platforms play every clip stored for that camera; otherwise only the
                // clicked record is played.
                if (UserModuleImpl.getInstance().getPlatformInfo().overV81Platform()) {
                    recordInfoList = cameraRecordMap.get(item.record.getCameraId());
                } else {
                    recordInfoList.add(item.record);
                }
                try {
                    AlarmComponentAbilityIndex.startPlayRecordActivity(getActivity(), recordInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Launch failures are logged and shown as a toast.
                    baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e));
                }
            } else {
                // Picture rows open a preview containing only that picture, starting at index 0.
                String picture = item.picture;
                List<String> urls = new ArrayList<>();
                urls.add(picture);
                new PhotoPreviewDialog(getActivity(), urls, R.style.photo_full_alpha_dialog,
                        0, true).show();
            }
        }
    }
}
