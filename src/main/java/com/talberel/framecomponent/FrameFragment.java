/*
 * Main screen: it builds one child fragment per qualifying menu entry, pages through them with a
 * ViewPager tied to a bottom TabLayout with animated custom tab views, and reacts to app
 * broadcasts. onViewCreated fills menuNavBeans and fragments in the same order, and the pager
 * adapter, onPageSelected and findAlarmTabIndex all read those lists afterwards. initData uses the
 * arguments set by newInstance to jump to the Alarm tab and open a pending alarm. Broadcasts
 * toggle the offline banner and the online flag, badge or select the Alarm tab, and launch other
 * screens. The notification permission check is posted three seconds after the view is created.
 */
package com.talberel.framecomponent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.talberel.base.BaseFragment;
import com.talberel.base.common.ThreadPool;
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex;
import com.talberel.framecomponent.ability.FrameComponentAbilityProvider;
import com.talberel.huadesign.tab.HDBottomTabBarView;
import com.talberel.ui.widget.ControlScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.braranix.entity.MenuNavBean;

import scene.SceneManagerCallback;
import tabstyle.TabStyleManager;
import app.permission.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 主页面，底部标签切换各功能页面
 **/
public class FrameFragment extends BaseFragment implements ViewPager.OnPageChangeListener, SceneManagerCallback {

    private         ControlScrollViewPager     viewPager;
    private         TabLayout                tabLayout;
    private         TextView                 netStatusInfo;
    /**
     * Last selected page, compared in onReceive so the Alarm tab is not badged while it is on
     * screen.
     */
    private         int                        currentPage;
    /**
     * Built in the same order as menuNavBeans, so one index addresses a page, its menu entry and
     * its tab.
     */
    private          List<Fragment> fragments = new ArrayList<>();
    private final    List<MenuNavBean>        menuNavBeans = new ArrayList<>();
    private          Handler                  handler = new Handler();

    @NonNull
    private FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    /**
     * Returns the first entry whose menu id is "Alarm", or -1 when there is none; for entries
     * Home, Alarm, Me the result is 1.
     */
    private int findAlarmTabIndex() {
        for (int i = 0; i < menuNavBeans.size(); i++) {
            if ("Alarm".equals(menuNavBeans.get(i).getMenuId())) {
                return i;
            }
        }
        return -1;
    }

    private Fragment getFragmentForMenu(final MenuNavBean menuNavBean) {
        //复用已存在的同类Fragment
        Fragment fragment = menuNavBean.getMenuNavActionBean().getIInitFragment().initFragment();
        List<Fragment> fragments = getChildManager().getFragments();
        for (final Fragment existing : fragments) {
            if (fragment.getClass().getName().equals(existing.getClass().getName())) {
                fragment = existing;
                break;
            }
        }
        return fragment;
    }

    private void requestNotificationPermission() {
        checkNotificationPermission(getActivity());
    }


    /**
     * Both values may be null; initData acts only when the alarm code is non-empty.
     */
    public static FrameFragment newInstance(String alarmCode, String alarmDate) {
        FrameFragment    fragment = new FrameFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_ALARM_CODE", alarmCode);
        arguments.putString("KEY_ALARM_DATE", alarmDate);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 检查通知权限是否开启，未开启则引导用户开启
     */
    public static void checkNotificationPermission(Activity context) {

        if (context != null) {
            // From API 33 notifications need the runtime POST_NOTIFICATIONS grant, requested with
            // code 100. When a rationale is due, the user is sent to settings instead of being
            // shown the prompt. Below 33 only the enabled switch is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.POST_NOTIFICATIONS)) {
                        //打开应用设置通知栏权限
                        openNotificationSettings(context);
                    } else {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                    }
                }
            } else {
                //检测通知是否开启
                NotificationManagerCompat notification = NotificationManagerCompat.from(context);
                boolean enabled = notification.areNotificationsEnabled();

                if (!enabled) {
                    openNotificationSettings(context);
                }
            }
        }
    }

    /**
     * Opens the per-app notification settings screen, passing package and uid under both the
     * platform extra names and the app_package/app_uid keys; if starting it throws, the app
     * details page is opened instead.
     */
    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            //跳转方式
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    @Override
    protected IntentFilter createBroadCast() {
        // Only these actions reach onReceive; ACTION_LOCALE_CHANGED has no branch of its own
        // there.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction("LICENSE_EXPIRED");
        filter.addAction("SERVER_DISCONNECTED");
        filter.addAction("SERVER_RECONNECT_SUCCESS");
        filter.addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE");
        filter.addAction("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE");
        filter.addAction("MESSAGE_ACTION_VT_CALL");
        return filter;
    }

    @Override
    protected void initData() {
        // Arguments are assumed non-null, as they are when the fragment comes from newInstance;
        // the tab switch happens before the alarm page opens with request code 0, and failures are
        // only logged.
        String alarmCode = getArguments().getString("KEY_ALARM_CODE");
        String alarmDate = getArguments().getString("KEY_ALARM_DATE");
        if (!TextUtils.isEmpty(alarmCode)) {
            int index = findAlarmTabIndex();
            if (index > -1) {
                viewPager.setCurrentItem(index);
            }
            try {
                FrameComponentAbilityIndex.startAlarmPendingActivityForResult(requireContext(), alarmCode, alarmDate, 0);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        try {
            // Runs whether or not an alarm code was passed.
            FrameComponentAbilityIndex.connectSCSWithoutPort(requireContext());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_main_framecomponet, null, false);
    }

    @Override
    protected void initListener() {
    }


    @Override
    public boolean onBackPressed() {
        // 如果首页的返回键，子页面有需要拦截的返回请求，则交由子页面处理
        List<Fragment> fragments = getChildManager().getFragments();
        // Children are asked in the manager's order, and the first BaseFragment that returns true
        // consumes the back press; other fragment types are skipped.
        for (final Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                if (((BaseFragment) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the ability setup when this screen is destroyed; any failure is logged.
            FrameComponentAbilityIndex.uninit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //保存用户登录信息
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    //登录信息保存到本地
                    UserInfo  loginUserInfo  = FrameComponentAbilityIndex.getUserInfo();
                    LoginInfo localLoginInfo = FrameComponentAbilityIndex.getUserLoginInfo();
                    if (loginUserInfo != null && localLoginInfo != null) {
                        FrameComponentAbilityIndex.saveUserToDB(new UserDBInfo(localLoginInfo.getIp(), "" + localLoginInfo.getPort(), localLoginInfo.getUserName(), loginUserInfo.getUserId(), localLoginInfo.getPassword(), localLoginInfo.getUserType()));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        tabLayout = view.findViewById(R.id.tablayout);
        // The tab bar is also handed to FrameComponentAbilityProvider.
        FrameComponentAbilityProvider.setTabLayout(tabLayout);
        viewPager = view.findViewById(R.id.mainViewPager);
        netStatusInfo = view.findViewById(R.id.tv_net_status_info);
        List<MenuNavBean> navList = FrameComponentAbilityIndex.getCheckedMenuNavList();
        // A null list throws NullPointerException here; only entries whose show type is one of the
        // three listed values become tabs.
        for (MenuNavBean navBean : Objects.requireNonNull(navList)) {
            int showType = navBean.getShowType();
            if (showType == 1045249 || showType == 1045250 || showType == 1045248) {
                menuNavBeans.add(navBean);
            }
        }
        // With no qualifying entry, the pager gets no adapter and the tab bar keeps its inflated
        // state.
        if (menuNavBeans.size() > 0) {
            for (int i = 0; i < menuNavBeans.size(); i++) {
                Fragment fragment = getFragmentForMenu(menuNavBeans.get(i));
                fragments.add(fragment);
            }
            MainPagerAdapter adapter = new MainPagerAdapter(getChildManager());
            // Keeps up to four pages on each side alive, so with five tabs or fewer no page is
            // torn down when switching.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            // The indicator is hidden because the custom tab views show the selection.
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setupWithViewPager(viewPager);
            // Custom tab views exist only with two or more entries; onPageSelected and onReceive
            // cast each tab's custom view, so they rely on this branch having run.
            if (menuNavBeans.size() > 1) {
                TabStyleManager.getInstance().apply(tabLayout);
                for (int i = 0; i < menuNavBeans.size(); i++) {
                    final MenuNavBean   bean = menuNavBeans.get(i);
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    // Each tab gets a 30 by 30 dp icon, the menu name as title, a color state
                    // list, and its animation assets.
                    HDBottomTabBarView tab = new HDBottomTabBarView.Builder(getActivity()).setIconRes(bean.getMenuNavIconBean().getNavRes()).setIconWidth(DensityUtils.dpToPx(getActivity(), 30)).setIconHeight(DensityUtils.dpToPx(getActivity(), 30)).setTitle(getString(bean.getMenuName())).setTitleColor(ContextCompat.getColorStateList(requireContext(), bean.getNavNameTextColorRes())).setAnimAssets(bean.getMenuNavIconBean().getAnimAssets()).build();
                    // Stops at the first missing tab, leaving later tabs without custom views.
                    if (tabAt != null) {
                        tabAt.setCustomView(tab);
                    } else {
                        break;
                    }
                    // The first tab starts selected and animated, matching the pager's initial
                    // page 0.
                    if (i == 0) {
                        tab.getLottieView().setSelected(true);
                        tab.getLottieView().playAnimation();
                    }
                }
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }
        // Posted on the pager, so the permission check runs after a delay of 3000 ms.
        viewPager.postDelayed(this::requestNotificationPermission, 3000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab plays its animation and every other tab is paused and reset to frame 0;
        // with four tabs and page 2 selected, tabs 0, 1 and 3 are reset. A selected tab with a tip
        // image also has its badge hidden.
        currentPage = position;
        for (int i = 0; i < menuNavBeans.size(); i++) {
            HDBottomTabBarView customView = (HDBottomTabBarView) tabLayout.getTabAt(i).getCustomView();
            LottieAnimationView lottieView = customView.getLottieView();
            if (position == i) {
                lottieView.playAnimation();
            } else {
                lottieView.pauseAnimation();
                lottieView.setProgress(0);
            }
            if (menuNavBeans.get(i).getMenuNavIconBean().getTipImg() != 0) {
                if (position == i) {
                    customView.setTipVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // An expired license opens the re-login dialog with an empty string.
        if (TextUtils.equals(intent.getAction(), "LICENSE_EXPIRED")) {
            ReLoginActivityDialog.Companion.start(requireContext(), "");
        } else if (TextUtils.equals(intent.getAction(), "SERVER_DISCONNECTED")) {
            netStatusInfo.setVisibility(View.VISIBLE);
            // On disconnect the banner appears and the pager gets a negative top padding equal to
            // the status-bar size; on reconnect the online flag is set first, then the padding
            // returns to zero and the scheme list reloads.
            viewPager.setPadding(0, (int) getResources().getDimension(R.dimen.HDUISize_StatusBar) * -1, 0, 0);
            try {
                FrameComponentAbilityIndex.setCMSOnline(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "SERVER_RECONNECT_SUCCESS")) {
            try {
                FrameComponentAbilityIndex.setCMSOnline(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            netStatusInfo.setVisibility(View.GONE);
            viewPager.setPadding(0, 0, 0, 0);
            try {
                FrameComponentAbilityIndex.loadSchemeList(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            // The Alarm tab is badged only when it exists and is not the current page.
            int index = findAlarmTabIndex();
            if (index == -1) {
                return;
            }
            if (currentPage == index) {
                return;
            }
            HDBottomTabBarView customView = (HDBottomTabBarView) tabLayout.getTabAt(index).getCustomView();
            customView.setTipVisibility(View.VISIBLE);
        } else if (TextUtils.equals(intent.getAction(), "MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE")) {
            // Needs an attached activity; it switches to the Alarm tab if there is one and opens
            // the alarm page only when the code extra is non-empty.
            if (getActivity() == null || getActivity().getApplicationContext() == null) {
                return;
            }
            int index = findAlarmTabIndex();
            if (index != -1) {
                viewPager.setCurrentItem(index);
            }
            String alarmCode = intent.getStringExtra("KEY_ALARM_CODE");
            String alarmDate = intent.getStringExtra("KEY_ALARM_DATE");
            if (!TextUtils.isEmpty(alarmCode)) {
                try {
                    FrameComponentAbilityIndex.startAlarmPendingActivityForResult(requireContext(), alarmCode, alarmDate, 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else if ("MESSAGE_ACTION_VT_CALL".equals(intent.getAction())) {
            // A call broadcast opens EmptyActivity.
            startActivity(new Intent(requireContext(), EmptyActivity.class));
        }
    }

    /**
     * Pages come straight from the outer fragments list; getCount returns 0 when that list is
     * null.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions at or past the list size wrap by modulo: with three fragments, position 4
            // maps to 1, while smaller positions pass unchanged.
            return super.instantiateItem(container, fragments.size() <= position ? position % fragments.size() : position);
        }
    }
}
