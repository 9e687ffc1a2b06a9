/*
 * Lists the undealt alarms of one source within a window around a given alarm time, and lets the
 * user open, deal with or claim each one. newInstance stores the source id and time as arguments.
 * onViewCreated binds the views, and initData reads the arguments, titles the screen with the
 * channel name, sets up the adapter and starts loadAlarms. One messages list is shared by the
 * adapter and handed to AlarmManager as the selected list. A handled-message broadcast drives
 * refreshMessage, which drops a listed alarm or inserts one now pending for the current user.
 * Collapsing the app bar shrinks the title and shifts it.
 */
package com.talberel.alarm.fragment;

import app.alarm.AlarmAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarmui.AlarmManager;

import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.ChannelInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.user.UserModuleProxy;
import com.talberel.alarm.R;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.base.BaseFragment;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.loading.LoadingLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import app.permission.util.TimeFormatter;

import asyncbuilder.AsyncBuilder;

public class AlarmSearchBySourceFragment extends BaseFragment implements LoadingLayout.RetryListener, BaseRecyclerAdapter.OnRecyclerItemLongClickListener, BaseRecyclerAdapter.OnRecyclerItemClickListener {
    RelativeLayout toolbarLayout;
    ImageView backButton;
    RecyclerView messageList;
    LoadingLayout loadingLayout;
    AppBarLayout appBarLayout;
    TextView titleText;
    TextView titleBugfixText;
    int titleHeight;
    int titleOffsetX;

    /**
     * The adapter and AlarmManager hold this same list instance, so it is only changed in place
     * and never reassigned.
     */
    List<AlarmMessageInfo> messages = new ArrayList();
    AlarmAdapter messageAdapter;
    String sourceId;
    /**
     * Holds the alarm time in seconds once initData has run, and -1 before that.
     */
    long alarmTime = -1L;
    PopupMenu popupMenu;
    String userName;

    /**
     * The message is fetched again by group and message id, and an unknown one is ignored. For
     * example, a broadcast for an alarm already listed drops that row.
     */
    private void refreshMessage(String msgGroupId, String msgId) {
        AlarmMessageInfo alarmUpdate = MessageModuleImpl.getInstance().getMsgById(msgGroupId, msgId);
        if (alarmUpdate == null) {
            return;
        }
        int index = -1;
        // Searches from the end and stops at the first row whose alarm id matches.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (alarmUpdate.getAlarmId().equals(messages.get(i).getAlarmId())) {
                // The listed object is updated in place before removal, so any other holder of
                // that instance sees the new state.
                messages.get(i).setMessage(alarmUpdate.getMessage());
                messages.get(i).setDealWith(alarmUpdate.getDealWith());
                messages.get(i).setComment(alarmUpdate.getComment());
                messages.get(i).setHandleUser(alarmUpdate.getHandleUser());
                messages.get(i).setHandleDate(alarmUpdate.getHandleDate());
                index = i;
                break;
            }
        }
        if (index == -1) {
            if (alarmUpdate.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING
                    && TextUtils.equals(alarmUpdate.getHandleUser(), userName)) {
                // The alarm is inserted at the top only when it is pending and its handle user
                // equals the logged-in user's name.
                messages.add(0, alarmUpdate);
                AlarmManager.getInstance().setSelectedList(messages);
                messageAdapter.notifyItemInserted(0);
                // Rows after the insert are rebound so their stored positions stay correct for the
                // click listeners.
                messageAdapter.notifyItemRangeChanged(0, messages.size() - 1);
                // Scrolls to the top only when the first row was already visible, so a user
                // scrolled further down is not moved.
                if (((LinearLayoutManager) messageList.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    messageList.scrollToPosition(0);
                }
            }
        } else {
            messages.remove(index);
            messageAdapter.notifyItemRemoved(index);
            // Rows from the removed index on are rebound so the positions passed to click and
            // long-click match the list again.
            messageAdapter.notifyItemRangeChanged(index, messages.size());
        }
    }

    @Override
    protected IntentFilter createBroadCast() {
        // Only one action is subscribed, and onReceive checks it again before acting.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            // Both extras are passed as they arrive, and refreshMessage returns when no message
            // matches them.
            refreshMessage(intent.getStringExtra("msgGroupId"), intent.getStringExtra("msgId"));
        }
    }

    @Override
    public void onLoadRetry() {
        loadAlarms();
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected void initData() {
        // If this fails, userName stays null. refreshMessage then inserts only alarms whose handle
        // user is also null, because TextUtils.equals counts two nulls as equal.
        try {
            userName = UserModuleProxy.instance().getUserInfo().getName();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        sourceId = getArguments().getString("Key_Alarm_Source_Id");
        // parseTime gives milliseconds, and dividing by 1000 gives the seconds used by the query
        // window; for example, 1,700,000,000,000 ms becomes 1,700,000,000.
        alarmTime = TimeFormatter.parseTime(getArguments().getString("Key_Alarm_Time")) / 1000L;
        try {
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(sourceId);
            if (channelInfo != null) {
                String name = channelInfo.getName();
                // Names over 15 characters are cut to 15 plus "...", so a 20-character name shows
                // as 18 characters. titleBugfixText gets the same text, and its edges later set
                // titleOffsetX.
                if (name.length() > 15) {
                    name = name.substring(0, 15) + "...";
                }
                titleText.setText(name);
                titleBugfixText.setText(name);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        messageList.setLayoutManager(new LinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL, false));
        messageAdapter = new AlarmAdapter(requireContext(), messages, true);
        messageAdapter.setOnRecyclerItemClickListener(messageList.getId(), this);
        messageAdapter.setOnRecyclerItemLongClickListener(messageList.getId(), this);
        messageList.setAdapter(messageAdapter);
        // The loading state stays until loadAlarms switches to content, empty or failed.
        loadingLayout.showLoading();
        loadAlarms();
    }

    public void loadAlarms() {
        AsyncBuilder.supply(this::queryUnDealAlarms).start(
                null, new AsyncBuilder.ResultListener<List<AlarmMessageInfo>>() {
                    @Override
                    public void onSuccess(List<AlarmMessageInfo> result) {
                        // The shared list is cleared before refilling, so a retry replaces rows
                        // instead of adding duplicates. An empty result shows the empty state with
                        // no rows.
                        messages.clear();
                        if (result.size() == 0) {
                            loadingLayout.showEmpty();
                        } else {
                            loadingLayout.showContent();
                            messages.addAll(result);
                        }
                        // AlarmManager receives the same list again, so its selected list matches
                        // what is shown.
                        AlarmManager.getInstance().setSelectedList(messages);
                        messageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BusinessException e) {
                        loadingLayout.showFailed();
                        baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode));
                    }
                }
        );
    }

    /**
     * The window spans 604,800 s before and 86,400 s after the alarm; for an alarmTime of
     * 1,000,000 it asks for 395,200 to 1,086,400.
     */
    private List<AlarmMessageInfo> queryUnDealAlarms() throws Exception {
        // from seven days before the alarm time to one day after it
        return MessageModuleImpl.getInstance()
                .queryUnDealAlarmsBySource(sourceId, 50,
                        alarmTime - 7 * 24 * 3600,
                        alarmTime + 24 * 3600);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnLoadRetryListener(this);
        backButton.setOnClickListener(this::onBackClicked);
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_alarm_search_by_source, null, false);
    }

    @Override
    public void onRecyclerItemClick(int position, int type) {
        // The clicked alarm becomes AlarmManager's current alarm before the detail screen opens,
        // because AlarmDetailFragment reads the alarm from there. Request code 1 is used.
        AlarmMessageInfo alarmMessageInfo = messages.get(position);
        AlarmManager.getInstance().setCurrentAlarm(alarmMessageInfo);
        startActivityForResult(new Intent(getActivity(), AlarmDetailActivity.class)
                        .putExtra("key_single_message", false)
                        .putExtra("Key_Detail_From_Claim", true)
                , 1);
    }

    @Override
    public void onRecyclerItemLongClick(int position, int type) {
        RecyclerView.LayoutManager layoutManager = messageList.getLayoutManager();
        // A row that is not laid out, such as one scrolled off screen, has no view, so no popup is
        // shown.
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        // The popup is anchored to the row's name view.
        popupMenu = new PopupMenu(requireContext(), itemView.findViewById(R.id.tx_name));
        popupMenu.setOnMenuItemClickListener(item -> onItemMenuSelected(position, layoutManager, item));
        popupMenu.setOnDismissListener(AlarmSearchBySourceFragment::onPopupDismissed);
        popupMenu.getMenuInflater().inflate(R.menu.menu_alarm_item_pop, popupMenu.getMenu());
        // The claim item is offered only for unprocessed alarms.
        if (messages.get(position).getDealWith() != AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED) {
            popupMenu.getMenu().removeItem(R.id.item_menu_claim);
        }
        popupMenu.show();
    }

    private static void onPopupDismissed(PopupMenu popupMenu) {
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    private boolean onItemMenuSelected(int position, RecyclerView.LayoutManager layoutManager, MenuItem item) {
        // Deal sets the chosen alarm as current and opens the dealing screen with request code 2.
        // Claim sends the claim in the background. Both return false.
        if (item.getItemId() == R.id.item_menu_deal) {
            AlarmManager.getInstance().setCurrentAlarm(messages.get(position));
            startActivityForResult(new Intent(getActivity(), AlarmDealActivity.class), 2);
        } else if (item.getItemId() == R.id.item_menu_claim) {
            claimAlarm(messages.get(position), layoutManager);
        }
        return false;
    }

    private void claimAlarm(AlarmMessageInfo alarmMessageInfo, final RecyclerView.LayoutManager layoutManager) {
        // The progress dialog stays up until the background call completes or fails. A failure
        // shows a generic toast.
        baseUiProxy.showProgressDialog(R.string.main_waiting);
        AsyncBuilder.runVoid(() -> dealMessage(alarmMessageInfo))
                .startVoid(this, new AsyncBuilder.ActionListener() {
                    @Override
                    public void onComplete() {
                        baseUiProxy.dismissProgressDialog();
                    }

                    @Override
                    public void onError(BusinessException e) {
                        baseUiProxy.dismissProgressDialog();
                        baseUiProxy.toast(R.string.common_operation_failed);
                    }
                });
    }

    /**
     * Static so it can run off the main thread; it needs getMsgGroupInfo() to be non-null and
     * sends the confirm info built from the same alarm.
     */
    private static void dealMessage(AlarmMessageInfo alarmMessageInfo) throws Exception {
        MessageModuleImpl.getInstance().dealMsg(alarmMessageInfo.getMsgGroupInfo().getId(), alarmMessageInfo, AlarmManager.buildConfirmInfo(alarmMessageInfo));
    }

    // Shrinks the title and moves it toward the center as the app bar collapses
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Values are cached on the first callback: half the title's measured height, and the
        // distance from the screen centre to the centre of titleBugfixText.
        if (titleHeight == 0) {
            titleHeight = this.titleText.getMeasuredHeight() / 2;
            titleOffsetX = baseUiProxy.getScreenWidth() / 2 - (titleBugfixText.getLeft() + (titleBugfixText.getRight() - titleBugfixText.getLeft()) / 2);
        }
        // verticalOffset is zero or negative. With titleHeight 40, an offset of -40 gives 24-6=18,
        // and -80 gives 12, which is raised to the 18 floor. x grows from 0 in step with the
        // offset by titleOffsetX per titleHeight.
        int textSize = 24 + (6 * verticalOffset) / titleHeight;
        int x = (-verticalOffset) * titleOffsetX / titleHeight;
        if (textSize < 18) {
            textSize = 18;
        }
        this.titleText.setTextSize(textSize);
        // Only half of x is applied as left padding, using integer division throughout.
        this.titleText.setPadding(x / 2, 0, 0, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, so initData and initListener depend on this running before they
        // touch them.
        backButton = (ImageView) view.findViewById(R.id.img_back);
        messageList = (RecyclerView) view.findViewById(R.id.recycler_messages);
        toolbarLayout = (RelativeLayout) view.findViewById(R.id.layout_message_toolbar);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        loadingLayout.setEmptyImg(R.mipmap.icon_common_alarm_empty);
        loadingLayout.setFailedImg(R.mipmap.icon_common_alarm_empty);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_source);
        titleText = (TextView) view.findViewById(R.id.tx_title);
        titleBugfixText = (TextView) view.findViewById(R.id.tx_title_bugfix);
    }

    /**
     * alarmTime is kept as the string given here and parsed by TimeFormatter in initData.
     */
    public static AlarmSearchBySourceFragment newInstance(String sourceId, String alarmTime) {
        AlarmSearchBySourceFragment fragment = new AlarmSearchBySourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Alarm_Source_Id", sourceId);
        bundle.putString("Key_Alarm_Time", alarmTime);
        fragment.setArguments(bundle);
        return fragment;
    }
}
