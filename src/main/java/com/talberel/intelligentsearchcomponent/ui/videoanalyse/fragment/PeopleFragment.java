/*
 * Builds a search form for people captured on video, with a channel picker, start and end time
 * rows and a gender wheel, and turns the form into a HumanSearchInfo handed to PeopleActivity when
 * the search button is pressed. initView has to run first, because initData, initListener and
 * every handler use the row fields it looks up. Gender labels and codes come from the shared
 * DictionaryCache singleton. When the cache is empty, initData starts loading it and then
 * onDataLoaded or onDataLoadFailed finishes the setup on the UI thread. Chosen channels come back
 * through the broadcast callback keyed by captureType, which stores the ids and the joined names
 * that search later reads.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.vdoanalyse.HumanSearchInfo;
import com.talberel.base.BaseFragment;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.huadesign.button.HDButton;
import com.talberel.huadesign.picker.HDTimePickerDialog;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.PeopleActivity;
import com.talberel.ui.dialog.BottomWheelDialog;
import com.talberel.ui.itemview.MultiItemView;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.tree.nav.TreeNav;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.permission.util.TimeFormatter;
import time.TimeUtils;
import search.DictionaryCache;

/**
 * 视频结构化中人查询的fragment
 */
public class PeopleFragment extends BaseFragment implements View.OnClickListener, DictionaryCache.DictionaryLoadListener{
    private CommonTitle titleBar;
    private MultiItemView channelItem;
    private MultiItemView startTimeItem;
    private MultiItemView endTimeItem;
    private MultiItemView sexItem;
    private HDButton searchButton;

    /**
     * This key is used both to start the channel tree navigator and to read the chosen ids back
     * from the broadcast event, so the two uses must match.
     */
    private final String captureType = "PERSON_CAPTURE";
    /**
     * Holds the ids of the chosen channels and is replaced as a whole by setChannels; it stays
     * empty until a broadcast arrives.
     */
    private List<String> channelIds = new ArrayList<>();
    /**
     * Only the gender dialog writes this wheel position, and it is used to preselect the same
     * entry when the dialog is shown again.
     */
    private int sexIndex = 0;
    /**
     * The dialog is created on first use and then kept, so it keeps the label list that was read
     * at that moment.
     */
    private BottomWheelDialog sexDialog;
    @Override
    protected void initData() {
        initDefaultTimes();

        if(DictionaryCache.getInstance().getTypeNames().size() > 0){
            setDefaultSex();
        }else {
            DictionaryCache.getInstance().init(requireContext().getApplicationContext(), this);
            baseUiProxy.showProgressDialog();
        }
    }

    @Override
    protected void initListener() {
        channelItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Status 0 from the title bar closes the host activity; any other status is ignored.
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int status) {
                if (status == 0) {
                    requireActivity().finish();
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, so the XML root's layout params are not
        // resolved against container.
        View rootView = inflater.inflate(R.layout.fragment_people, null);

        titleBar = rootView.findViewById(R.id.title_videoanalyse);
        channelItem = rootView.findViewById(R.id.item_channel);
        startTimeItem = rootView.findViewById(R.id.item_start_time);
        endTimeItem = rootView.findViewById(R.id.item_end_time);
        sexItem = rootView.findViewById(R.id.item_sex);
        searchButton = rootView.findViewById(R.id.btn_videoanalyse_query);

        return rootView;
    }

    @Override
    public void onDataLoaded() {
        if(getActivity() != null){
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setDefaultSex();
                    baseUiProxy.dismissProgressDialog();
                }
            });
        }
    }

    private void setStartTime(String time) {
        startTimeItem.setRightText(time);
    }

    private void setEndTime(String time) {
        endTimeItem.setRightText(time);
    }

    /**
     * Both rows default to the current day, from its start to its end. TimeUtils formats the text
     * so that TimeUtils.parse can read it back in the pickers and in search.
     */
    private void initDefaultTimes() {
        String startTime = TimeUtils.format(TimeFormatter.startOfDay(Calendar.getInstance()));
        String endTime = TimeUtils.format(TimeFormatter.endOfDay(Calendar.getInstance()));

        startTimeItem.setRightText(startTime);
        endTimeItem.setRightText(endTime);
    }

    @Override
    public void onClick(View v) {
        if (v == startTimeItem) {
            showTimePicker(true);
        } else if (v == endTimeItem) {
            showTimePicker(false);
        }else if (v == channelItem) {
            TreeNav.obtain(PeopleFragment.this, captureType).start();
        }else if (v == sexItem) {
            showSexDialog();
        }else if(v == searchButton){
            search();
        }
    }

    private void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = BottomWheelDialog.newInstance("", DictionaryCache.getInstance().getGenderLabels());
            sexDialog.setListener(new BottomWheelDialog.OnWheelSelectListener() {
                @Override
                public void onWheelSelected(int index) {
                    sexIndex = index;
                    sexItem.setRightText(DictionaryCache.getInstance().getGenderLabels().get(index));
                }

                @Override
                public void onWheelCancel(int wheel) {

                }
            });
        }

        // Keeps the cached dialog from being shown twice, for example on a quick double tap.
        if (!sexDialog.isAdded() && !sexDialog.isShowing()) {
            sexDialog.setSelectedIndex(sexIndex);
            sexDialog.show(getFragmentManager(), "showSexMenu");
        }
    }

    /**
     * Seeds the picker with the row's current text parsed back to a time, and writes the picked
     * text back into that same row.
     */
    private void showTimePicker(boolean isStartTime) {
        if (isStartTime) {
            HDTimePickerDialog.newInstance(getString(R.string.common_start_time),TimeUtils.parse(startTimeItem.getRightText()))
                    .setListener(this::setStartTime).show(getChildFragmentManager(), null);
        } else {
            HDTimePickerDialog.newInstance(getString(R.string.common_end_time),TimeUtils.parse(endTimeItem.getRightText()))
                    .setListener(this::setEndTime).show(getChildFragmentManager(), null);
        }
    }

    /**
     * Checks the form before building the request. An empty channel row shows a prompt, and a
     * start later than the end shows an error; equal times pass.
     */
    private void search() {
        String cameraText = channelItem.getRightText();
        String startTime = startTimeItem.getRightText();
        String endTime = endTimeItem.getRightText();

        if(TextUtils.isEmpty(cameraText)){
            baseUiProxy.toast(R.string.intelligent_query_message);
            return;
        }

        if(TimeUtils.parse(startTime) > TimeUtils.parse(endTime)){
            baseUiProxy.toast(R.string.common_start_time_before_end_time);
            return;
        }

        HumanSearchInfo info = new HumanSearchInfo();
        // The parsed value is divided by 1000 with integer truncation, so a parse result of 90500
        // gives 90.
        info.startTime = TimeUtils.parse(startTimeItem.getRightText()) / 1000;
        info.endTime = TimeUtils.parse(endTimeItem.getRightText()) / 1000;
        // The gender code is looked up by the label text shown in the row, not by sexIndex.
        info.gender = DictionaryCache.getInstance().getGenderCodes().get(sexItem.getRightText());
        info.channelIds = channelIds;

        PeopleActivity.start(getActivity(), info, channelItem.getRightText());
    }

    /**
     * Shows the first gender label and leaves sexIndex unchanged. It relies on the label list
     * holding at least one entry.
     */
    public void setDefaultSex() {
        sexItem.setRightText(DictionaryCache.getInstance().getGenderLabels().get(0));
    }

    /**
     * Sets the channel row text and the id list together, so that search sends ids that match the
     * names shown.
     */
    public void setChannels(String name,List<String> ids){
        channelItem.setRightText(name);
        channelIds = ids;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DictionaryCache.getInstance().release();
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected void onMessageCallback(MessageEvent event) {
        super.onMessageCallback(event);
        Object arrierChnType = event.getObjectValue(captureType);

        if(arrierChnType != null) {
            List<ChannelInfo> mSelectChannelInfoList = new ArrayList<>();
            List<String> strings = new ArrayList<>();

            if(arrierChnType instanceof ArrayList) {
                for(String object : (List<String>) arrierChnType) {
                    strings.add(object);
                }
            }

            // Each id is resolved to a ChannelInfo. An id whose lookup throws is logged and left
            // out of the names, but it is still kept in the id list passed to setChannels.
            for(String channelId : strings) {
                try {
                    ChannelInfo channelInfoById = ChannelModuleProxy.getInstance().getChannelBySn(channelId);
                    mSelectChannelInfoList.add(channelInfoById);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Joins the names with commas and adds none after the last one, so channels A and B
            // give "A,B".
            StringBuilder channelName = new StringBuilder();
            for (int i = 0; i < mSelectChannelInfoList.size(); i++) {
                if (i != mSelectChannelInfoList.size() - 1) {
                    channelName.append(mSelectChannelInfoList.get(i).getName() + ",");
                } else {
                    channelName.append(mSelectChannelInfoList.get(i).getName());
                }
            }

            setChannels(channelName.toString(),strings);
        }
    }

    @Override
    public void onDataLoadFailed() {
        if(getActivity() != null){
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseUiProxy.dismissProgressDialog();
                    requireActivity().finish();
                }
            });
        }
    }
}
