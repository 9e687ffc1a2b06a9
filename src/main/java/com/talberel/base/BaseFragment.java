package com.talberel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talberel.base.brocast.BrocastProxy;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;

import app.permission.util.DarkModeUtil;
import app.permission.util.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments. The view comes from initView; initData and initListener run once
 * the view is created (after onViewCreated). Broadcasts work as in {@link BaseActivity}.
 */
public abstract class BaseFragment extends Fragment {
    protected IBaseUI baseUiProxy;
    private BroadcastReceiver receiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).baseUiProxy != null) {
            baseUiProxy = ((BaseActivity) getActivity()).baseUiProxy;
        } else if (baseUiProxy == null) {
            baseUiProxy = new BaseUiImpl(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = createBroadCast();
        if (filter != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BaseFragment.this.onReceive(context, intent);
                }
            };
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);
        }
        if (isUseBrocast()) {
            BrocastProxy.getInstance().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    /**
     * Runs once per created view, right after the subclass's onViewCreated, so initData and
     * initListener can use the views it looked up there.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        if (isUseBrocast()) {
            BrocastProxy.getInstance().unregister(this);
        }
        releaseOnDestroy();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    protected abstract void initListener();

    /** Frees what the fragment holds; runs at the end of onDestroy. */
    protected void releaseOnDestroy() {
    }

    /**
     * Back key: true when this fragment consumed it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Opens a fragment in place of this one (see {@link #startFragment(Fragment, Fragment)}). */
    public void startFragment(Fragment fragment) {
        startFragment(this, fragment);
    }

    /**
     * Hides {@code from} and adds {@code to} in its container (shows it again when a caller kept it
     * added, hidden), on the back stack, so that back returns to {@code from}.
     */
    public static void startFragment(Fragment from, Fragment to) {
        if (from == null || to == null || !from.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = from.getParentFragmentManager();
        String tag = to.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction().hide(from);
        (to.isAdded() ? transaction.show(to) : transaction.add(from.getId(), to, tag))
                .addToBackStack(tag)
                .commit();
    }

    /** New data from the screen that hosts this fragment (e.g. the chosen channel). */
    public void updateDate(Bundle data) {
    }

    /** Whether this fragment's status bar follows the app's dark mode. */
    protected boolean isUseNightMode() {
        return false;
    }

    /** Set when the fragment follows a night-mode change itself; null follows the system. */
    private Boolean nightMode;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /** Dark mode is on and this fragment follows it. */
    public boolean isNightMode() {
        if (nightMode != null) return nightMode;
        return isUseNightMode() && getContext() != null && DarkModeUtil.isDarkModeActive(getContext());
    }

    /** Status bar colour, with light text in night mode and dark text otherwise. */
    public void setStatusBarColor(int color, boolean nightMode) {
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), color, !nightMode);
        }
    }

    /** Pads the view's top by the status bar height, for content drawn under the status bar. */
    public void adjustStatusBar(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtil.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** The in-app broadcast actions this fragment listens to, or null for none. */
    protected IntentFilter createBroadCast() {
        return null;
    }

    protected void onReceive(Context context, Intent intent) {
    }

    protected boolean isUseBrocast() {
        return false;
    }

    protected void onMessageCallback(MessageEvent event) {
    }

    /** Sends an event to every page that uses broadcasts. */
    /** The view with the id under the root. */
    protected <T extends View> T $(View root, int id) {
        return root.findViewById(id);
    }

    protected void sendMessage(MessageEvent event) {
        BrocastProxy.getInstance().sendBrocast(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onMessageCallback(event);
    }
}
