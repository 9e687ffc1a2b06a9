/*
 * Shows call records in a RecyclerView through EvroNexAdapter, using the callRecords list passed
 * to the adapter by setData. reloadRecords refills that list from CallRecordStore and turns store
 * sync back on, while pauseSync turns it off while the list is hidden or being edited. Tapping a
 * record dials its number after checking that a matching device exists and is online. A long press
 * opens a menu that deletes that single record, and deleteSelected removes the adapter's checked
 * ids. Each change to the list ends in notifyCountChanged, which reports the list size and redraws
 * the adapter.
 */
package com.talberel.videotalkcomponent.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callrecord.CallRecordStore;

import com.android.business.device.DeviceFactory;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.EvroNexInfo;
import com.talberel.base.BaseFragment;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.activity.EvroNexCallOutActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jalvera.ItemClickListener;
import jalvera.ItemLongClickListener;
import jalvera.SelectionListener;
import jalvera.EvroNexAdapter;

/**
 * Lists call records from CallRecordStore and takes live updates except while in edit mode.
 */
public class EvroNexCallRecordFragment extends BaseFragment implements ItemClickListener, CallRecordStore.Listener, ItemLongClickListener, View.OnClickListener {
    private EvroNexAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Newest records sit at index 0. The list is null until initData creates it.
     */
    private List<EvroNexInfo> callRecords;
    /**
     * Set by a long press and read when the menu's delete item is tapped.
     */
    private EvroNexInfo selectedRecord;

    private TextView moreTitleText;
    private TextView deleteText;

    private AlertDialog menuDialog;

    /**
     * SN code of the device last matched in callByNumber.
     */
    private String selectedSnCode;
    /**
     * While true, taps, long presses, live records and reloads on resume or show are all skipped.
     */
    private boolean editMode;
    /**
     * Used by notifyCountChanged and also handed to the adapter in initData, so it must be set
     * before initData for the adapter to receive it.
     */
    private SelectionListener countListener;

    private void reloadRecords() {
        callRecords.clear();
        List<EvroNexInfo> records = CallRecordStore.getInstance().getRecords();
        // Records go in the order the store returns them, replacing whatever the list held.
        callRecords.addAll(0, records);
        notifyCountChanged();
        // Sync is turned back on only after the list matches the store, undoing pauseSync.
        CallRecordStore.getInstance().setSyncEnabled(true);
    }

    private void callByNumber(Context context, String number){
        try {
            //获取当前所有对讲设备
            List<DeviceInfo> deviceInfoList = DeviceFactory.getInstance().getAllDeviceList().toInfoList();
            boolean isHaveDevice = false;
            boolean isOffline = false;
            //设备分机是否存在
            for (DeviceInfo deviceInfo : deviceInfoList) {
                // Exact match on the call number; the first match wins.
                if (TextUtils.equals(deviceInfo.getCallNumber(), number)) {
                    isHaveDevice = true;
                    selectedSnCode = deviceInfo.getSnCode();
                    if (deviceInfo.getState() == DeviceInfo.DeviceState.Offline) {
                        isOffline = true;
                    }
                    break;
                }
            }
            if (!isHaveDevice) {
                baseUiProxy.toast(R.string.video_talk_number_not_exist);
                return;
            }
            if (isOffline) {
                baseUiProxy.toast(R.string.common_device_offline);
                return;
            }
            // Reached only when a device matched and is not offline.
            EvroNexCallOutActivity.startCall(context, selectedSnCode, number);
        } catch (Exception ex) {
            // Lookup or start failures are printed and dropped without a toast.
            ex.printStackTrace();
        }
    }

    private void notifyCountChanged(){
        // Reports the total number of records shown, not the number checked.
        if(countListener != null) countListener.onItemSelected(callRecords.size());
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    private void pauseSync(){
        CallRecordStore.getInstance().setSyncEnabled(false);
    }

    private void showMenuDialog(){
        // Builds the menu once and binds its title and delete views; the dialog is shown only from
        // onItemLongClick.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_evronex_menu, null);
        moreTitleText = view.findViewById(R.id.txt_moretitle);
        deleteText = view.findViewById(R.id.txt_moredelete);

        menuDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
    }

    public void selectAll(boolean checked){
        if(adapter != null){
            adapter.selectAll(checked);
        }
    }

    /**
     * Entering edit mode pauses store sync. Leaving it reloads from the store, so records that
     * arrived while paused appear.
     */
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        if(adapter != null){
            adapter.setSelectMode(editMode);
        }
        if(this.editMode){
            pauseSync();
        }else{
            reloadRecords();
        }
    }

    public void setCountListener(SelectionListener selectionListener){
        countListener = selectionListener;
    }

    @Override
    public void onItemLongClick(int position) {
        if(editMode) return;
        selectedRecord = callRecords.get(position);
        // The menu title shows the pressed record's call number.
        moreTitleText.setText(selectedRecord.getCallNumber());
        menuDialog.show();
    }

    @Override
    public void onEvroNexInfo(final EvroNexInfo evroNexInfo) {
        if(editMode) return;

        // The list is capped at 100: when it already holds 100 or more, the last and oldest entry
        // is removed before the new one is handled.
        if(callRecords.size() >= 100){
            callRecords.remove(callRecords.size() - 1);
        }
        if(callRecords.size() > 0){
            EvroNexInfo top = callRecords.get(0);
            // A record matching the top one in number, end state and call type updates the top
            // entry in place instead of adding a row. For example, two missed calls in a row from
            // 8001 show as one row carrying the later call's time and id.
            if(TextUtils.equals(evroNexInfo.getCallNumber(), top.getCallNumber()) && TextUtils.equals(evroNexInfo.getEndState(), top.getEndState()) && TextUtils.equals(evroNexInfo.getCallType(), top.getCallType())){
                top.setCallNumber(evroNexInfo.getCallNumber());
                top.setCallTime(evroNexInfo.getCallTime());
                top.setTalkTime(evroNexInfo.getTalkTime());
                top.setFormatTalkTime(evroNexInfo.getFormatTalkTime());
                top.setCallType(evroNexInfo.getCallType());
                top.setEndState(evroNexInfo.getEndState());
                top.setId(evroNexInfo.getId());
            }else{
                // Any other record goes on top as a new row.
                callRecords.add(0, evroNexInfo);
            }
        }else{
            callRecords.add(0, evroNexInfo);
        }
        notifyCountChanged();
    }

    public void deleteSelected(){
        if(adapter == null) return;

        // Despite the name, these are record ids, which are matched against getId below.
        List<String> indexes = adapter.getCheckedIds();
        if(indexes == null || indexes.size() == 0) return;

        // Deletes from the store first, then removes every list entry whose id was checked.
        CallRecordStore.getInstance().deleteRecords(indexes);

        Iterator iter = callRecords.iterator();
        while(iter.hasNext()){
            EvroNexInfo item = (EvroNexInfo) iter.next();
            if(indexes.contains(item.getId())){
                iter.remove();
            }
        }
        notifyCountChanged();
    }

    @Override
    public void onItemClick(int position) {
        if(editMode) return;
        // A tap dials the record's number through the same device checks as the keypad.
        EvroNexInfo rr = callRecords.get(position);
        callByNumber(getContext(), rr.getCallNumber());
    }

    @Override
    protected void initData() {
        // The list and adapter are created here; calls that touch either before this point find
        // them null.
        callRecords = new ArrayList<>();
        adapter = new EvroNexAdapter(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(callRecords);
        // The adapter gets whatever countListener holds at this moment; a later setCountListener
        // does not reach it.
        adapter.setSelectionListener(countListener);
        // Live records arrive through onEvroNexInfo from here on.
        CallRecordStore.getInstance().registerListener(this);
    }

    @Override
    protected void initListener() {
        // showMenuDialog binds deleteText, so it must run before the listener is attached on the
        // next line.
        showMenuDialog();
        deleteText.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_evronex_callrecord, null);
        recyclerView = $(root, R.id.recyclerView);
        return root;
    }

    @Override
    public void onClick(View view) {
        if(view == deleteText){
            menuDialog.dismiss();
            if(adapter == null) return;
            List<String> indexes = new ArrayList<>();
            // Deletes only the long-pressed record, by its id.
            indexes.add(selectedRecord.getId());
            CallRecordStore.getInstance().deleteRecords(indexes);

            Iterator iter = callRecords.iterator();
            while(iter.hasNext()){
                EvroNexInfo item = (EvroNexInfo) iter.next();
                if(indexes.contains(item.getId())){
                    iter.remove();
                    // Stops at the first entry with that id.
                    break;
                }
            }
            notifyCountChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the store when the fragment is destroyed.
        CallRecordStore.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses sync; showing again reloads from the store unless edit mode is on.
        if(hidden){
            pauseSync();
        }else{
            if(!editMode) reloadRecords();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume outside edit mode reloads the full list from the store.
        if(!editMode) reloadRecords();
    }
}
