/*
 * Shows a scrollable, paged list of alarm messages, keeps it current from broadcasts, and lets the
 * user open, handle or claim single alarms. initView finds the views and the search fragment, and
 * initData then binds the adapter to the messages list, stores a seven-day query in AlarmManager,
 * loads the first page and prepares the alarm sound. The messages list is shared in place with the
 * adapter and with AlarmManager. Loads, insertions and merges send a list-changed event. While
 * isScrolling is set (during a drag or fling, or while a long-press menu is open), incoming alarms
 * wait in pendingMessages. flushPendingMessages merges them at the head once the hold ends.
 */
package com.talberel.alarm.fragment;

import app.alarm.AlarmAdapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarmui.AlarmCallback;
import alarmui.AlarmManager;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.entity.LoginInfo;
import com.android.business.message.MessageModuleImpl;
import com.android.business.message.group.BaseMsgGroup;
import com.talberel.alarm.R;
import com.talberel.alarm.ability.AlarmComponentAbilityIndex;
import com.talberel.alarm.activity.AlarmClaimActivity;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmDetailActivity;
import com.talberel.alarm.activity.AlarmPendingActivity;
import com.talberel.alarm.activity.AlarmSubscribeActivity;
import com.talberel.alarm.common.DragAlarmTaskButton;
import com.talberel.base.BaseFragment;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.business.BusinessException;
import com.talberel.dhpush.DHPushManager;
import com.talberel.ui.loading.LoadRefreshLayout;
import com.talberel.ui.loading.LoadingLayout;
import com.google.android.material.appbar.AppBarLayout;

import valrovex.PopupController;
import valrovex.PopupFactory;
import valrovex.PopupItem;

import app.push.notify.AlarmNotifier;

import app.alarm2.AlarmTypeCache;

import app.permission.util.AppContext;
import app.permission.util.EncryptedPrefs;
import app.permission.util.LocaleUtils;
import app.permission.util.TimeFormatter;

import asyncbuilder.AsyncBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for row clicks, long clicks, pull-to-refresh and load-more, button
 * clicks, load retry and the search fragment's save callback; initData and initListener register
 * this instance with each source.
 */
public class AlarmFragment extends BaseFragment
    implements BaseRecyclerAdapter.OnRecyclerItemClickListener, BaseRecyclerAdapter.OnRecyclerItemLongClickListener,
    LoadRefreshLayout.RefreshListener, View.OnClickListener,
    LoadingLayout.RetryListener, AlarmSearchFragment.SearchCallback {
    /**
     * Set on each long press and read by the menu handlers and by dealAlarm's success callback to
     * find the row again.
     */
    private AlarmMessageInfo selectedMessage;
    /**
     * The same instance is handed to the adapter and to AlarmManager.setVisibleList, so every
     * reload clears and refills it instead of assigning a new list.
     */
    private List<AlarmMessageInfo> messages = new ArrayList<AlarmMessageInfo>();
    /**
     * Alarms held back while isScrolling is true, newest first; flushPendingMessages moves them to
     * the head of messages.
     */
    private List<AlarmMessageInfo> pendingMessages = new ArrayList<AlarmMessageInfo>();
    private AlarmAdapter adapter;

    private LoadRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private ViewGroup listRootView;
    private ViewGroup listContainerView;
    private DragAlarmTaskButton taskButton;

    private TextView newMessageView;
    private TextView cancelFilterView;
    private ImageView searchButton;
    private ImageView subscribeButton;
    private LinearLayout newTipBar;

    /**
     * Replaced by setWeekQueryRange and re-read from AlarmManager at the start of each
     * loadFirstPage.
     */
    private BaseMsgGroup.AlarmQueryParam queryParam;
    /**
     * Prepared once in initAlarmSound, started from onReceive and released and nulled in
     * onDestroy.
     */
    private MediaPlayer player;
    private AssetFileDescriptor audioFd;

    /**
     * True while the list is dragged or settling and while a long-press popup is open; new alarms
     * are queued instead of inserted while it holds.
     */
    private boolean isScrolling;
    private AlarmSearchFragment searchFragment;

    private AppBarLayout appBarLayout;
    private TextView titleView;
    private TextView titleBugfixView;
    /**
     * Half the title's measured height, computed on the first app bar offset callback; zero means
     * not yet measured.
     */
    private int titleHeight;
    private int titleOffset;
    /**
     * Last value of offset plus twice titleHeight, so the title size and padding are only reset
     * when the app bar offset actually changes.
     */
    private int lastOffset;

    private AlarmNotifier notificationHelper;
    /**
     * Built lazily by getListChangedEvent and reused for every notification.
     */
    private MessageEvent listChangedEvent;

    /**
     * Runs dealMsg with AlarmManager's confirm info on a background task. On success it flies the
     * row's cover image to the task button and redraws the row; on failure it shows a toast.
     */
    private void dealAlarm(final AlarmMessageInfo message, final RecyclerView.LayoutManager manager) {
        baseUiProxy.showProgressDialog(R.string.main_waiting);
        AsyncBuilder.fromList(new AsyncBuilder.VoidTask() {
            @Override
            public void run() throws Exception {
                MessageModuleImpl.getInstance().dealMsg(message.getMsgGroupInfo().getId(),
                    message, AlarmManager.buildConfirmInfo(message));
            }
        }).start(this, new AsyncBuilder.ActionListener() {
            @Override
            public void onSuccess3() {
                baseUiProxy.dismissProgressDialog();
                // The index is looked up only when the call returns, because alarms inserted at
                // the top while the request ran shift every position.
                int itemIndex = messages.indexOf(selectedMessage);
                View itemView = manager.findViewByPosition(itemIndex);
                // The row view is null once it has scrolled out of view; then only the adapter
                // refresh runs.
                if (itemView != null) {
                    playFlyAnimation(listContainerView, (ImageView) itemView.findViewById(R.id.img_cover), taskButton);
                }
                adapter.notifyItemChanged(itemIndex);
            }

            @Override
            public void onError(BusinessException ex) {
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(R.string.common_operation_failed);
            }
        });
    }

    /**
     * Copies the source drawable into a temporary ImageView in the container and moves it along a
     * quadratic curve from the source's screen position towards the destination over 500 ms while
     * shrinking it. The copy is removed when the animation ends.
     */
    private void playFlyAnimation(final ViewGroup container, final ImageView srcView, View desView) {
        final ImageView suspendImageView = new ImageView(getActivity());
        suspendImageView.setImageDrawable(srcView.getDrawable());
        suspendImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(suspendImageView);

        final float[] mCurrentPosition = new float[2];
        final int[] srcXY = new int[2];
        srcView.getLocationOnScreen(srcXY);
        final int[] desXY = new int[2];
        desView.getLocationOnScreen(desXY);
        int srcX = srcXY[0], srcY = srcXY[1];
        // The end point is one destination height above the destination's top edge on screen.
        final int desX = desXY[0], desY = desXY[1] - desView.getMeasuredHeight();
        final Path mPath = new Path();
        mPath.moveTo(srcX, srcY);
        // The control point sits at the horizontal midpoint and at the source height, so the curve
        // starts level and bends down towards the end. For example, a source at (100, 800) and an
        // end at (600, 1200) give a control point of (350, 800).
        mPath.quadTo((srcX + desX) / 2, srcY, desX, desY);
        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        // Animates the distance travelled along the path; with the linear interpolator the copy
        // moves at a constant speed.
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        mValueAnimator.setDuration(500);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = 0;
                if (animation.getAnimatedValue() != null) {
                    value = (Float) animation.getAnimatedValue();
                }
                // Writes the x and y of the point at that distance into mCurrentPosition; the
                // tangent is not needed.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // Scale falls linearly with play time: 250 ms gives 0.5, and from 350 ms on it
                // stays at the 0.3 floor.
                float scale = 1.0f - animation.getCurrentPlayTime() / 500.f;
                if (scale < .3f) {
                    scale = .3f;
                }
                suspendImageView.setX(mCurrentPosition[0]);
                suspendImageView.setY(mCurrentPosition[1]);
                suspendImageView.setScaleX(scale);
                suspendImageView.setScaleY(scale);
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                container.removeView(suspendImageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mValueAnimator.start();
    }

    /**
     * Requests the subscribe status for "1" on a background task bound to this fragment.
     */
    private void loadSubscribeStatus() {
        AsyncBuilder.fromTask(new AsyncBuilder.Task2<AlarmSubscribeStatus>() {
            @Override
            public AlarmSubscribeStatus call() throws Exception {
                return MessageModuleImpl.getInstance().getAlarmSubscribeStatus("1");
            }
        }).startForResult(this, new AsyncBuilder.ResultListener<AlarmSubscribeStatus>() {
            @Override
            public void onSuccess(AlarmSubscribeStatus status) {
            }

            @Override
            public void onError(BusinessException ex) {
            }
        });
    }

    /**
     * The default filter is timeIndex 3, handleStatus 0, no alarmType and alarmGroup -1. Any
     * other value counts as a user filter (see onSaved).
     */
    private boolean isDefaultFilter() {
        // The callback's fields hold the filter currently chosen in the search screen.
        AlarmCallback callback = AlarmManager.getInstance().getCallback();
        if (callback.timeIndex != 3) return false;
        if (callback.handleStatus != 0) return false;
        if (callback.alarmType != null) return false;
        if (callback.alarmGroup != -1) return false;
        return true;
    }

    /**
     * Prefixes a preference key with the login IP and user name so each server and account keeps
     * its own value. For IP "A", user "B" and key "K" the result is "ABK". Without login info, or
     * if reading it throws, the bare key is returned.
     */
    private String buildUserKey(String key) {
        String ret = key;
        try {
            LoginInfo loginInfo = AlarmComponentAbilityIndex.getUserLoginInfo();
            if (loginInfo == null) {
                return ret;
            }
            String ip = loginInfo.getIp();
            ret = ip + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Loads the Chinese or English tip sound depending on the locale, routes it to the ring stream
     * and prepares it synchronously. Any exception is only logged, and the voice setting is still
     * read afterwards.
     */
    private void initAlarmSound() {
        try {
            audioFd = getResources().openRawResourceFd(
                LocaleUtils.isChinese() ? R.raw.alarm_tip : R.raw.alarm_tip_en);
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_RING);
            // A raw resource lies inside the APK, so the player needs the descriptor together with
            // the region's start offset and length.
            player.setDataSource(audioFd.getFileDescriptor(),
                audioFd.getStartOffset(), audioFd.getLength());
            if (audioFd != null) {
                try {
                    // The player keeps its own reference after setDataSource returns, so the
                    // descriptor can be closed before prepare.
                    audioFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Per-user voice setting, false when unset. It is stored through setHasMore, and onReceive
        // reads it back with isHasMore to decide whether to play the sound.
        boolean voiceEnable = EncryptedPrefs.getInstance(getActivity())
            .getBoolean(buildUserKey("Key_Voice_Announcement"), false);
        AlarmManager.getInstance().setHasMore(voiceEnable);
    }

    /**
     * Builds a fresh query starting at midnight seven days before now, in seconds, and publishes
     * it to AlarmManager for loadFirstPage to read.
     */
    private void setWeekQueryRange() {
        queryParam = new BaseMsgGroup.AlarmQueryParam();
        long todayTime = TimeFormatter.parseTime(TimeFormatter.formatDayStart(
            TimeFormatter.getTimeInMillis(Calendar.getInstance()) - 7 * 24 * 3600 * 1000L));
        // Milliseconds are divided by 1000: a day start of 1,700,000,000,000 ms becomes
        // 1,700,000,000 s.
        queryParam.startTime = todayTime / 1000;
        queryParam.endTime = -1;
        AlarmManager.getInstance().setQueryParam(queryParam);
    }


    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        intentFilter.addAction("MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE");
        return intentFilter;
    }

    /**
     * Supplies the intent that opens the pending-alarm screen for pushes registered under "Alarm".
     */
    private static Intent createPendingIntent(Context context) {
        return new Intent(context, AlarmPendingActivity.class);
    }

    /**
     * Relies on initView having found the views. The adapter must exist before loadFirstPage,
     * whose callbacks notify it, and setWeekQueryRange must store the query before loadFirstPage
     * reads it back.
     */
    @Override
    protected void initData() {
        AlarmManager.getInstance().setVisibleList(messages);
        adapter = new AlarmAdapter(getActivity(), messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
            LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerItemClickListener(R.id.recycler_messages, this);
        adapter.setOnRecyclerItemLongClickListener(R.id.recycler_messages, this);
        loadingLayout.setEmptyImg(R.mipmap.icon_common_alarm_empty);
        loadingLayout.setFailedImg(R.mipmap.icon_common_alarm_empty);
        loadingLayout.showLoading();
        refreshLayout.setLoadMoreEnable(true);
        // Only onChanged is overridden, so the empty or content state follows notifyDataSetChanged
        // calls, not single-item inserts or updates.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (messages.size() == 0) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        setWeekQueryRange();
        loadSubscribeStatus();
        loadFirstPage();
        initAlarmSound();

        DHPushManager.getInstance().registerIntentFactory("Alarm", context -> createPendingIntent(context));
    }

    @Override
    protected void initListener() {
        refreshLayout.setRefreshLayoutListener(this);
        subscribeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        taskButton.setOnClickListener(this);
        cancelFilterView.setOnClickListener(this);
        newMessageView.setOnClickListener(this);
        loadingLayout.setOnLoadRetryListener(this);
        // When scrolling stops, the new-message tip is hidden if the top row is visible, and held
        // alarms are merged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                } else {
                    isScrolling = false;
                    int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstItemPosition == 0) {
                        newMessageView.setVisibility(View.GONE);
                    }
                    flushPendingMessages(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Measured sizes only exist after layout, so they are computed on the first
                // callback. titleOffset is half the screen width minus the horizontal centre of
                // the reference title view.
                if (titleHeight == 0) {
                    titleHeight = titleView.getMeasuredHeight() / 2;
                    titleOffset = baseUiProxy.getScreenWidth() / 2 - (titleBugfixView.getLeft() + (titleBugfixView.getRight() - titleBugfixView.getLeft()) / 2);
                }
                // Title shrinks from 24sp towards 18sp as the app bar collapses
                int size = offset * 6 / titleHeight + 24;
                int distance = titleOffset * (-offset) / titleHeight;
                int v = offset + titleHeight * 2;

                // The offset runs from 0 down to negative values, and integer division truncates.
                // With titleHeight 30, offset -15 gives 24 - 3 = 21 and offset -30 gives 18; a
                // larger collapse would go lower but is clamped to 18.
                if (size < 18) {
                    size = 18;
                }
                if (lastOffset != v) {
                    lastOffset = v;
                    titleView.setTextSize(size);
                    // Sets a 48 dp top padding, converted to pixels with the screen density.
                    titleView.setPadding(0, (int) (48 * baseUiProxy.getScreenDensity()), 0, 0);
                }
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the layout's root parameters are not applied here.
        View view = inflater.inflate(R.layout.fragment_alarm_layout, null, false);
        refreshLayout = (LoadRefreshLayout) view.findViewById(R.id.load_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_messages);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        listRootView = (ViewGroup) view.findViewById(R.id.list_root_view);
        listContainerView = (ViewGroup) view.findViewById(R.id.list_container_view);

        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_alarm);
        titleView = (TextView) view.findViewById(R.id.tx_title);
        titleBugfixView = (TextView) view.findViewById(R.id.tx_title_bugfix);
        subscribeButton = (ImageView) view.findViewById(R.id.img_message_subscribe);
        searchButton = (ImageView) view.findViewById(R.id.img_message_search);
        taskButton = (DragAlarmTaskButton) view.findViewById(R.id.img_message_task);
        newTipBar = (LinearLayout) view.findViewById(R.id.bar_alarm_new_tip);
        cancelFilterView = (TextView) view.findViewById(R.id.tx_cancel_filer);
        newMessageView = (TextView) view.findViewById(R.id.tx_new_message);

        // Reuses a search fragment already registered under its class name in the parent's
        // fragment manager, so a re-created view does not add a second one. The callback is set in
        // both cases so that onSaved reaches this instance.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment.getFragmentManager() != null) {
            Fragment searchFrg = parentFragment.getFragmentManager()
                .findFragmentByTag(AlarmSearchFragment.class.getCanonicalName());
            if (searchFrg instanceof AlarmSearchFragment) {
                searchFragment = (AlarmSearchFragment) searchFrg;
            }
        }
        if (searchFragment == null) {
            searchFragment = new AlarmSearchFragment();
        }
        searchFragment.setCallback(this);
        return view;
    }

    /**
     * The event carries "Key_Alarm_List_Changed" set to 0 and is the same object on every send.
     */
    public MessageEvent getListChangedEvent() {
        if (listChangedEvent == null) {
            listChangedEvent = new MessageEvent();
            listChangedEvent.putInt("Key_Alarm_List_Changed", 0);
        }
        return listChangedEvent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from onRecyclerItemClick; when it returns,
        // held alarms are merged.
        if (requestCode == 1) {
            flushPendingMessages(true);
        }
    }

    /**
     * When the search screen is visible it first gets the back press. If it does not consume it,
     * the parent is shown and the search screen is hidden with slide animations. The method
     * returns false only when the search screen is not visible or there is no parent fragment.
     */
    @Override
    public boolean onBackPressed() {
        if (searchFragment != null && searchFragment.isVisible()) {
            boolean direct = searchFragment.onBackPressed();
            if (direct) {
                return true;
            }
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                parentFragment.requireFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out, R.anim.anim_slide_right_in, R.anim.anim_slide_left_out)
                    .show(parentFragment)
                    .hide(searchFragment)
                    .commit();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_message_subscribe) {
            startActivity(new Intent(getActivity(), AlarmSubscribeActivity.class));
        } else if (v.getId() == R.id.img_message_search) {
            BaseFragment.startFragment(getParentFragment(), searchFragment);
        } else if (v.getId() == R.id.img_message_task) {
            startActivity(new Intent(getActivity(), AlarmClaimActivity.class));
        } else if (v.getId() == R.id.tx_cancel_filer) {
            // Clearing the filter resets the search state, goes back to the seven-day range and
            // reloads; loadFirstPage's callbacks dismiss the progress dialog.
            searchButton.setSelected(false);
            searchFragment.resetFilters();
            newTipBar.setVisibility(View.GONE);
            setWeekQueryRange();
            baseUiProxy.showProgressDialog();
            loadFirstPage();
        } else if (v.getId() == R.id.tx_new_message) {
            newMessageView.setVisibility(View.GONE);
            // Held alarms are merged first so that the scroll target at the top includes them.
            releaseScrollHold();
            int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Beyond 100 rows the list jumps instead of scrolling smoothly, because a smooth
            // scroll would animate through every row.
            if (firstItemPosition > 100) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * A handled-message broadcast patches the matching row. A new-message broadcast inserts the
     * alarm, then plays the tip sound if the voice flag is on, the group is subscribed and the
     * sound is not already playing.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_HANDLE_MESSAGE")) {
            updateHandledMessage(intent);
        }
        if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            onNewMessage(intent);
            boolean hasMore = AlarmManager.getInstance().isHasMore();
            if (hasMore) {
                try {
                    String msgGroupId = intent.getStringExtra("msgGroupId");
                    // If the subscription check throws, the exception is only logged and no sound
                    // plays.
                    if (!MessageModuleImpl.getInstance().isSubscribeGroupMsg(msgGroupId)) {
                        return;
                    }
                    if (player != null && !player.isPlaying()) {
                        player.start();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts a system notification only while AppContext.foregroundCount is zero. Tapping it opens
     * the pending-alarm screen with the alarm id and time as extras. The notifier is created on
     * first use.
     */
    private void showNewAlarmNotification(String typeName, String messageId, String time) {
        if (AppContext.foregroundCount != 0) {
            return;
        }
        if (notificationHelper == null) {
            notificationHelper = new AlarmNotifier();
        }
        Bundle args = new Bundle();
        args.putString("KEY_ALARM_CODE", messageId);
        args.putString("KEY_ALARM_DATE", time);
        Intent viewIntent = new Intent(getActivity(), AlarmPendingActivity.class);
        viewIntent.putExtras(args);
        notificationHelper.showAlarmNotification(getContext(), getString(R.string.alarm_new_message), typeName, viewIntent);
    }

    private void notifyListChanged() {
        sendMessage(getListChangedEvent());
    }

    /**
     * Fetches the updated alarm by group and message id, then searches from the end of the list
     * for the same alarm id. It copies the five handling fields into the existing object, so the
     * adapter keeps the same item. Only the last match is updated, and nothing happens if the
     * alarm is not in the list.
     */
    private void updateHandledMessage(Intent intent) {
        String messageGroupId = intent.getStringExtra("msgGroupId");
        String messageId = intent.getStringExtra("msgId");
        AlarmMessageInfo alarmMessageInfo = MessageModuleImpl.getInstance().getMsgById(messageGroupId, messageId);
        if (alarmMessageInfo == null) {
            return;
        }
        int pos = -1;
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (alarmMessageInfo.getAlarmId().equals(messages.get(i).getAlarmId())) {
                pos = i;
                messages.get(pos).setMessage(alarmMessageInfo.getMessage());
                messages.get(pos).setDealWith(alarmMessageInfo.getDealWith());
                messages.get(pos).setComment(alarmMessageInfo.getComment());
                messages.get(pos).setHandleUser(alarmMessageInfo.getHandleUser());
                messages.get(pos).setHandleDate(alarmMessageInfo.getHandleDate());
                break;
            }
        }

        if (pos != -1) {
            adapter.notifyItemChanged(pos);
        }
    }

    private void releaseScrollHold() {
        isScrolling = false;
        flushPendingMessages(false);
    }

    /**
     * When a filter is active (search button selected) nothing is inserted and only the tip bar is
     * shown. Otherwise the intent carries either one group/message id pair or semicolon-separated
     * lists of both.
     */
    private void onNewMessage(Intent intent) {
        if (searchButton.isSelected()) {
            newTipBar.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(intent.getStringExtra("msgGroupIds"))) {
                // The two lists are paired by index: "g1;g2" with "m1;m2" gives (g1,m1) and
                // (g2,m2).
                String[] groupIds = intent.getStringExtra("msgGroupIds")
                    .split(";");
                String[] alarmIds = intent.getStringExtra("msgIds")
                    .split(";");
                // While the list is being scrolled, new alarms are held back and merged later
                if (isScrolling) {
                    for (int i = 0; i < groupIds.length; i++) {
                        AlarmMessageInfo alarm = MessageModuleImpl.getInstance().getMsgById(groupIds[i], alarmIds[i]);
                        if (alarm == null) {
                            // A missing alarm stops the loop; alarms already added before it stay.
                            break;
                        }
                        pendingMessages.add(0, alarm);
                        String typeName = AlarmTypeCache.getAlarmName(getActivity(), alarm.getAlarmType());
                        showNewAlarmNotification(typeName, alarm.getAlarmId(), String.valueOf(alarm.getTime()));
                    }
                } else {
                    for (int i = 0; i < groupIds.length; i++) {
                        AlarmMessageInfo alarm = MessageModuleImpl.getInstance().getMsgById(groupIds[i], alarmIds[i]);
                        if (alarm == null) {
                            break;
                        }
                        // Each alarm goes to the head, so the last one in the batch ends up on
                        // top.
                        messages.add(0, alarm);
                        notifyListChanged();
                        String typeName = AlarmTypeCache.getAlarmName(getActivity(), alarm.getAlarmType());
                        showNewAlarmNotification(typeName, alarm.getAlarmId(), String.valueOf(alarm.getTime()));
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                String messageGroupId = intent.getStringExtra("msgGroupId");
                String messageId = intent.getStringExtra("msgId");
                AlarmMessageInfo alarmMessageInfo = MessageModuleImpl.getInstance()
                    .getMsgById(messageGroupId, messageId);
                if (alarmMessageInfo == null) {
                    return;
                }
                if (isScrolling) {
                    pendingMessages.add(0, alarmMessageInfo);
                } else {
                    messages.add(0, alarmMessageInfo);
                    notifyListChanged();
                    adapter.notifyItemInserted(0);
                    // Every row is rebound because each existing position moved down by one.
                    adapter.notifyItemRangeChanged(0, messages.size());
                }
                String typeName = AlarmTypeCache.getAlarmName(getActivity(), alarmMessageInfo.getAlarmType());
                showNewAlarmNotification(typeName, alarmMessageInfo.getAlarmId(), String.valueOf(alarmMessageInfo.getTime()));
            }

            // If the user is at the top, the new row is kept in view; otherwise the new-message
            // tip appears.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstItemPosition == 0) {
                recyclerView.scrollToPosition(0);
            } else {
                newMessageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when no alarms are held or the RecyclerView is laying out, since notifying
     * during layout throws; held alarms then wait for the next call. For pending [p2, p1] and
     * messages [m1, m2] the result is [p2, p1, m1, m2]. The list is cleared and refilled in place
     * because the adapter and AlarmManager hold it. The immediate argument does not change the
     * result.
     */
    private void flushPendingMessages(boolean immediate) {
        if (pendingMessages.size() <= 0) return;
        if (recyclerView.isComputingLayout()) return;
        List<AlarmMessageInfo> merged = new ArrayList<AlarmMessageInfo>();
        merged.addAll(pendingMessages);
        merged.addAll(messages);
        messages.clear();
        pendingMessages.clear();
        messages.addAll(merged);
        notifyListChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the shared query, replaces its time range from getQueryTimeRange unless the index is
     * 4, and fetches the first 20 alarms in the background. On success the whole list is replaced.
     */
    private void loadFirstPage() {
        queryParam = AlarmManager.getInstance().getQueryParam();
        int timeIndex = queryParam.timeIndex;
        // Index 4 keeps the custom start and end time of the query
        if (timeIndex != 4) {
            long[] range = AlarmManager.getQueryTimeRange(timeIndex);
            queryParam.startTime = range[0];
            queryParam.endTime = range[1];
        }

        AsyncBuilder.fromTask(new AsyncBuilder.Task2<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> call() throws Exception {
                List<AlarmMessageInfo> resultList = MessageModuleImpl.getInstance()
                    .queryAlarms(queryParam.alarmGroupId,
                        queryParam.alarmTypes == null ? -1 : queryParam.alarmTypes.get(0), queryParam.deviceIds,
                        queryParam.channelIds, queryParam.startTime,
                        queryParam.endTime, queryParam.alarmGrade, queryParam.handleStatus, 20);
                return resultList;
            }
        }).startForResult(null, new AsyncBuilder.ResultListener<List<AlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<AlarmMessageInfo> result) {
                refreshLayout.finishRefresh();
                baseUiProxy.dismissProgressDialog();
                loadingLayout.showContent();
                for (AlarmMessageInfo alarm : result) {
                    // Fills in each alarm's source name before it is shown.
                    AlarmManager.fillSourceName(alarm);
                }
                messages.clear();
                messages.addAll(result);
                notifyListChanged();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BusinessException ex) {
                baseUiProxy.dismissProgressDialog();
                refreshLayout.finishRefresh();
                // The error page appears only when nothing is shown yet; otherwise the old rows
                // stay visible.
                if (messages.size() == 0) {
                    loadingLayout.showError();
                } else {
                    loadingLayout.showContent();
                }
                baseUiProxy.toast(R.string.common_search_result_null);
            }
        });
    }

    /**
     * queryAlarmsNext takes no arguments, so it continues from the query the message module ran
     * last. An empty result only shows a toast; otherwise the results are appended.
     */
    private void loadNextPage() {
        AsyncBuilder.fromTask(new AsyncBuilder.Task2<List<AlarmMessageInfo>>() {
            @Override
            public List<AlarmMessageInfo> call() throws Exception {
                return MessageModuleImpl.getInstance().queryAlarmsNext();
            }
        }).startForResult(null, new AsyncBuilder.ResultListener<List<AlarmMessageInfo>>() {
            @Override
            public void onSuccess(List<AlarmMessageInfo> result) {
                refreshLayout.finishLoadMore();
                if (result.size() == 0) {
                    baseUiProxy.toast(R.string.common_no_more);
                } else {
                    for (AlarmMessageInfo alarm : result) {
                        AlarmManager.fillSourceName(alarm);
                    }
                    messages.addAll(result);
                    notifyListChanged();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(BusinessException ex) {
                refreshLayout.finishLoadMore();
                baseUiProxy.toast(R.string.common_search_result_null);
            }
        });
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected boolean isUseNightMode() {
        return true;
    }

    @Override
    public void onRecyclerItemClick(int position, int viewType) {
        // The detail screen reads the alarm from AlarmManager. Request code 1 makes
        // onActivityResult merge held alarms on return.
        AlarmManager.getInstance().setCurrentAlarm(messages.get(position));
        startActivityForResult(new Intent(getActivity(), AlarmDetailActivity.class)
            .putExtra("key_single_message", false), 1);
    }

    /**
     * Does nothing if the row has no view. "Handle" is always offered. "Claim" is offered only for
     * unprocessed alarms, or for pending alarms with no handle user. Dismissing the popup calls
     * releaseScrollHold.
     */
    @Override
    public void onRecyclerItemLongClick(int position, int viewType) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView == null) {
            return;
        }
        selectedMessage = messages.get(position);
        List<PopupItem> menuItems = new ArrayList<PopupItem>();
        menuItems.add(new PopupItem(getString(R.string.alarm_handle)));
        if (selectedMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED
            || (selectedMessage.getDealWith() == AlarmDealwithType.ALARM_DEALWITH_PENDING
                && TextUtils.isEmpty(selectedMessage.getHandleUser()))) {
            menuItems.add(new PopupItem(getString(R.string.alarm_claim)));
        }
        PopupFactory.createDefaultPopup(requireContext(), menuItems,
            (position1, item, popupController) -> onLongClickMenuSelected(layoutManager, position1, item, popupController))
            .setOnDismissListener(() -> releaseScrollHold())
            .anchorTo(targetView.findViewById(R.id.tx_name));
        // Hold incoming alarms while the popup menu is shown
        isScrolling = true;
    }

    /**
     * Position 0 opens the deal screen through the activity with request code 2, so its result
     * goes to the activity, not to this fragment's onActivityResult. Position 1 exists only when
     * the claim item was added, and it runs dealAlarm.
     */
    private void onLongClickMenuSelected(final RecyclerView.LayoutManager layoutManager, int position, PopupItem popupItem, PopupController popupController) {
        if (position == 0) {
            AlarmManager.getInstance().setCurrentAlarm(selectedMessage);
            requireActivity().startActivityForResult(new Intent(getActivity(), AlarmDealActivity.class), 2);
            popupController.dismiss();
        } else if (position == 1) {
            dealAlarm(selectedMessage, layoutManager);
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        // The player is nulled after release so that onReceive no longer starts it.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The context check keeps the status bar call from running before the fragment is
        // attached.
        if (getContext() != null && isVisibleToUser) {
            setStatusBarColor(Color.TRANSPARENT, isNightMode());
        }
    }

    @Override
    public void onLoadRetry() {
        // Shows the loading page again before reloading, because the error page was showing.
        loadingLayout.showLoading();
        loadFirstPage();
    }

    /**
     * Called when the search screen saves. The search button is marked while a non-default filter
     * is set, and the list is replaced with AlarmManager's filtered list without a new query.
     */
    @Override
    public void onSaved() {
        searchButton.setSelected(!isDefaultFilter());
        messages.clear();
        messages.addAll(AlarmManager.getInstance().getFilteredList());
        notifyListChanged();
        adapter.notifyDataSetChanged();
    }
}
