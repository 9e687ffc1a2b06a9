/*
 * Builds a vehicle search form with rows for channel, start and end time, plate text, brand and
 * colour, and packs them into a VehicleSearchInfo passed to VehicleActivity when the search button
 * is pressed. The brand, colour and type lists come from the shared DictionaryCache. When the
 * cache has no type names yet, initData starts loading it and the listener callbacks finish the
 * setup on the UI thread. The channel choice starts in the tree navigator and returns through the
 * broadcast callback keyed by captureType, which stores the ids and the joined names that search
 * reads. initView must run first, because all other methods use the row fields it fills.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.vdoanalyse.VehicleSearchInfo;
import com.talberel.base.BaseFragment;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.huadesign.button.HDButton;
import com.talberel.huadesign.picker.HDTimePickerDialog;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VehicleActivity;
import com.talberel.ui.dialog.BottomWheelDialog;
import com.talberel.ui.itemview.MultiItemView;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.tree.nav.TreeNav;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.permission.util.TimeFormatter;
import time.TimeUtils;
import favorite.model.FavoriteItemState;
import search.DictionaryCache;

public class VehicleFragment extends BaseFragment implements View.OnClickListener
        , DictionaryCache.DictionaryLoadListener{
    private CommonTitle titleBar;
    private MultiItemView channelItem;
    private MultiItemView startTimeItem;
    private MultiItemView endTimeItem;
    private MultiItemView plateItem;
    private MultiItemView carLogoItem;
    private MultiItemView carColorItem;
    private HDButton searchButton;

    /**
     * The navigator is started with this key, and the broadcast payload is read back under the
     * same key.
     */
    private String captureType = "VEHICLE_CAPTURE";
    private List<String> channelIds = new ArrayList<>();
    /**
     * These are the wheel positions last chosen in the brand and colour dialogs. Each new dialog
     * uses them to preselect its entry.
     */
    private int logoIndex = 0;
    private int colorIndex = 0;

    /**
     * Rebuilt on each search that passes the checks; it holds the last request that was sent.
     */
    private VehicleSearchInfo searchInfo;

    @Override
    protected void initData() {
        initDefaultTimes();

        if(DictionaryCache.getInstance().getTypeNames().size() > 0){
            setDefaultSelections();
        }else {
            DictionaryCache.getInstance().init(requireContext().getApplicationContext(), this);
            baseUiProxy.showProgressDialog();
        }
    }

    @Override
    protected void initListener() {
        // The plate row gets no click listener; its text is only read in search.
        carLogoItem.setOnClickListener(this);
        carColorItem.setOnClickListener(this);
        channelItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        searchButton.setOnClickListener(this);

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
        View rootView = inflater.inflate(R.layout.fragment_vehicle, null);

        titleBar = rootView.findViewById(R.id.title_videoanalyse);
        channelItem = rootView.findViewById(R.id.item_channel);
        startTimeItem = rootView.findViewById(R.id.item_start_time);
        endTimeItem = rootView.findViewById(R.id.item_end_time);
        plateItem = rootView.findViewById(R.id.item_carplate);
        carLogoItem = rootView.findViewById(R.id.item_carlogo);
        carColorItem = rootView.findViewById(R.id.item_carcolor);
        searchButton = rootView.findViewById(R.id.btn_videoanalyse_query);

        return rootView;
    }

    @Override
    public void onDataLoaded() {
        if(getActivity() != null){
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setDefaultSelections();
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
     * Both rows default to the current day, from its start to its end, in the text form that
     * TimeUtils.parse reads back later.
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
        }else if(v == searchButton){
            search();
        } else if (v == channelItem) {
            TreeNav.obtain(VehicleFragment.this, captureType).start();
        }else if(v == carColorItem){
            showColorDialog();
        }else if(v == carLogoItem){
            showLogoDialog();
        }
    }

    /**
     * Seeds the picker with the row's current text parsed back to a time, and writes the chosen
     * text back into the same row.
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
     * A new dialog is built on each tap and preselects colorIndex. The list read here is the one
     * indexed when the user picks an entry, and the dialog title is the row's left label.
     */
    private void showColorDialog() {
        List<String> items = DictionaryCache.getInstance().getColorNames();
        BottomWheelDialog.newInstance(carColorItem.getLeftText(),  items).setSelectedIndex(colorIndex).setListener(new BottomWheelDialog.OnWheelSelectListener() {
            @Override
            public void onWheelSelected(int index) {
                colorIndex = index;
                carColorItem.setRightText(items.get(index));
            }

            @Override
            public void onWheelCancel(int wheel) {

            }
        }).show(getFragmentManager(), null);
    }

    /**
     * A new dialog is built on each tap and preselects logoIndex; the brand name at the picked
     * index is written into the row.
     */
    private void showLogoDialog() {
        List<String> items = DictionaryCache.getInstance().getBrandNames();
        BottomWheelDialog.newInstance(carLogoItem.getLeftText(),  items).setSelectedIndex(logoIndex).setListener(new BottomWheelDialog.OnWheelSelectListener() {
            @Override
            public void onWheelSelected(int index) {
                logoIndex = index;
                carLogoItem.setRightText(items.get(index));
            }

            @Override
            public void onWheelCancel(int wheel) {

            }
        }).show(getFragmentManager(), null);
    }

    /**
     * An empty channel row shows a prompt and a start later than the end shows an error; both stop
     * the search. Equal times pass.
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

        searchInfo = new VehicleSearchInfo();
        // Integer division by 1000 truncates, so a parse result of 90500 gives 90.
        searchInfo.startTime = TimeUtils.parse(startTimeItem.getRightText()) / 1000;
        searchInfo.endTime = TimeUtils.parse(endTimeItem.getRightText()) / 1000;
        searchInfo.channelIds = channelIds;
        List<String> plates = new ArrayList<>();
        String plateText = plateItem.getRightText();
        // Empty plate text gives an empty plate list. Otherwise full-width commas become ASCII
        // commas before the split, so "A1，B2,C3" gives three plates. Spaces are kept, a leading
        // comma adds an empty entry and trailing commas add none.
        if(!TextUtils.isEmpty(plateText)){
            // full-width commas are treated like ASCII commas as separators
            String[] splits = plateText.replace("，", ",").split(",");
            Collections.addAll(plates, splits);
        }
        searchInfo.plate = plates;
        // Brand and colour are each sent as a one-element list holding the code that the cache
        // maps from the name shown in the row.
        searchInfo.carBrand = new ArrayList<>();
        String carBrandCode = DictionaryCache.getInstance().getCarBrandCodes().get(carLogoItem.getRightText());
        searchInfo.carBrand.add(carBrandCode);

        searchInfo.carColor = new ArrayList<>();
        String carColorCode = DictionaryCache.getInstance().getCarColorCodes().get(carColorItem.getRightText());
        searchInfo.carColor.add(carColorCode);

        VehicleActivity.start(getActivity(), searchInfo, channelItem.getRightText());
    }

    /**
     * Shows the first brand name and the first colour name. It then appends one FavoriteItemState
     * per type name, each marked selected, to selectItems, so entries build up if this runs more
     * than once.
     */
    public void setDefaultSelections() {
        carLogoItem.setRightText(DictionaryCache.getInstance().getBrandNames().get(0));
        carColorItem.setRightText(DictionaryCache.getInstance().getColorNames().get(0));

        List<String> typeNames = DictionaryCache.getInstance().getTypeNames();
        for(String typeName : typeNames){
            FavoriteItemState item = new FavoriteItemState();
            item.setText(typeName);
            item.setSelected(true);
            selectItems.add(item);
        }

    }

    /**
     * Replaces both the visible channel names and the id list that search sends.
     */
    private void setChannels(String name,List<String> ids){
        channelItem.setRightText(name);
        channelIds = ids;
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DictionaryCache.getInstance().release();
    }

    /**
     * setDefaultSelections fills this list with one selected entry per type name.
     */
    private List<FavoriteItemState> selectItems = new ArrayList<>();

    @Override
    protected void onMessageCallback(MessageEvent event) {
        super.onMessageCallback(event);

        // Only an ArrayList payload under captureType is copied into the id list; any other
        // payload type leaves it empty.
        Object arrierChnType = event.getObjectValue(captureType);
        if(arrierChnType != null) {
            List<ChannelInfo> mSelectChannelInfoList = new ArrayList<>();
            List<String> strings = new ArrayList<>();

            if(arrierChnType instanceof ArrayList) {
                for(String object : (List<String>) arrierChnType) {
                    strings.add(object);
                }
            }

            // Each id is resolved to a ChannelInfo. A lookup that throws is logged and the id is
            // left out of the names, but it is still stored by setChannels.
            for(String channelId : strings) {
                try {
                    ChannelInfo channelInfoById = ChannelModuleProxy.getInstance().getChannelBySn(channelId);
                    mSelectChannelInfoList.add(channelInfoById);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Joins the names with commas and adds none after the last one, so channels A, B and C
            // give "A,B,C".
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
