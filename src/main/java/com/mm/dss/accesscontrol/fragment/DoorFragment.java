/*
 * Shows two pager tabs of door trees: a door list page at index 0 and a global control page at
 * index 1. On the door page, edit mode reveals a menu that sends open or close commands to every
 * channel stored under the door tree key. On the global page, the current global status and its
 * channel list are fetched lazily, shown as a label and as a tree list, and changed through a
 * password dialog. Status is shared with other screens through DoorStatusStore and the tree lists
 * through treeManager. Push events and a broadcast can trigger reloads or dispatcher sends.
 */
package com.mm.dss.accesscontrol.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import asyncbuilder.AsyncBuilder;
import business.cache.TreeViewModel;

import com.android.business.access.AccessControlImpl;
import com.android.business.common.ErrorCodeParser;
import com.android.business.common.PushMessageCode;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.push.PushModuleProxy;
import com.talberel.base.BaseFragment;
import com.talberel.base.business.BusinessException;
import com.talberel.base.common.PushWatcher;
import com.talberel.huadesign.tab.HDSlidingTabLayout;
import com.talberel.ui.tree.nav.FragmentNav;
import com.talberel.ui.tree.nav.TreeNav;
import com.talberel.ui.widget.ClearEditTextEX;
import com.mm.dss.accesscontrol.R;
import com.mm.dss.accesscontrol.activity.DoorActivity;

import app.permission.util.EncryptedPrefs;
import app.permission.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import doorstatus.DoorStatusStore;

/**
 * Acts as its own click and page-change listener, so onClick and onPageSelected route every button
 * and tab switch through this one object.
 */
public class DoorFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView backImage;
    private TextView editTitle;
    private HDSlidingTabLayout tabLayout;
    private TextView searchText;
    private LinearLayout searchLayout;
    private LinearLayout doorBottomMenu;
    private TextView openDoorText;
    private TextView closeDoorText;
    private LinearLayout bottomMenu;
    private TextView nameText;
    private TextView alwaysOpenText;
    private TextView alwaysCloseText;
    private TextView resetText;
    private ViewPager viewPager;
    private List<String> titles;
    /**
     * Flipped by the edit title; when true the door page shows doorBottomMenu, and the new value
     * is sent to the door tree under "key_door_edit".
     */
    private boolean editMode;
    /**
     * Pager index of the visible page, 0 for the door list and 1 for global control; the push
     * watcher reads it to decide whether to reload at once.
     */
    private int currentPage;
    /**
     * Assigned in onAttach from the host activity; lists are stored in it and read back by tree
     * tag.
     */
    private TreeViewModel treeManager;
    /**
     * Starts true so the first selection of the global page loads data; cleared before a load and
     * set again on load errors or on pushes that arrive while the page is hidden.
     */
    private boolean needLoadGlobal = true;
    private AlertDialog passwordDialog;
    private ClearEditTextEX passwordInput;
    /**
     * Target status chosen when the password dialog opens; applyGlobalControl sends it once the
     * password matches.
     */
    private String pendingDoorStatus;
    /**
     * Last status from the server or from a successful change, used to pick the label text for the
     * global channels.
     */
    private String doorStatus;
    private boolean searchOpened;

    /**
     * Holds the same string as the literals in getDoorNav and getGlobalNav, so renaming one
     * requires renaming the others.
     */
    private final String doorTreeTag = "DOORTREE";
    private final String globalTreeTag = "GLOBALTREE";

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHANNEL_ACTION_PUSH_OPRATE_DOOR");
        return intentFilter;
    }

    @Override
    protected void initData() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.access_door_list));
        titles.add(getString(R.string.access_door_global));
        List<Fragment> fragments = new ArrayList<>();
        BaseFragment doorListFragment = getDoorNav().getFragment();
        BaseFragment globalFragment = getGlobalNav().getFragment();
        fragments.add(doorListFragment);
        fragments.add(globalFragment);
        DoorPagerAdapter doorPagerAdapter = new DoorPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(doorPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Builds the password dialog once, so the null check in showPasswordDialog passes from
        // here on.
        initPasswordDialog();
    }

    @Override
    protected void initListener() {
        alwaysOpenText.setOnClickListener(this);
        alwaysCloseText.setOnClickListener(this);
        resetText.setOnClickListener(this);
        editTitle.setOnClickListener(this);
        backImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        openDoorText.setOnClickListener(this);
        closeDoorText.setOnClickListener(this);
        // Registration pairs with removeWatcher in onDestroy.
        PushModuleProxy.getInstance().addEventWatcher(pushWatcher);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the caller attaches the returned view.
        View contentView = inflater.inflate(R.layout.fragment_door, null);
        backImage = contentView.findViewById(R.id.left_back_img);
        editTitle = contentView.findViewById(R.id.tx_title_right);
        tabLayout = contentView.findViewById(R.id.tab_access);
        searchText = contentView.findViewById(R.id.tx_access_search);
        searchLayout = contentView.findViewById(R.id.access_search_rlt);
        doorBottomMenu = contentView.findViewById(R.id.lly_door_bottommenu);
        openDoorText = contentView.findViewById(R.id.txt_access_opendoor);
        closeDoorText = contentView.findViewById(R.id.txt_access_closedoor);
        bottomMenu = contentView.findViewById(R.id.lly_bottommenu);
        nameText = contentView.findViewById(R.id.txt_name);
        alwaysOpenText = contentView.findViewById(R.id.txt_alwaysopen);
        alwaysCloseText = contentView.findViewById(R.id.txt_alwaysclose);
        resetText = contentView.findViewById(R.id.txt_reset);
        viewPager = contentView.findViewById(R.id.access_fragment_viewpager);
        return contentView;
    }

    /**
     * Trims the typed text and compares it to the value stored under "USER_PSW_HELP"; for example
     * " abc " is checked as "abc", and blank input returns false without reading the store.
     */
    private boolean isPasswordCorrect() {
        String inputPassword = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputPassword)) {
            return false;
        }
        String storedPassword = EncryptedPrefs.getInstance(getActivity()).getString("USER_PSW_HELP");
        return inputPassword.equals(storedPassword);
    }

    /**
     * Edit title visible and global menu hidden; the door command menu returns only if edit mode
     * was left on before switching tabs.
     */
    private void showDoorPageControls() {
        editTitle.setVisibility(View.VISIBLE);
        bottomMenu.setVisibility(View.GONE);
        if (editMode) {
            doorBottomMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Global page has no edit mode, so the edit title and the door command menu are hidden
     * whatever editMode holds.
     */
    private void showGlobalPageControls() {
        editTitle.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.VISIBLE);
        doorBottomMenu.setVisibility(View.GONE);
    }

    /**
     * Runs two chained requests, status first and then channels, under one progress dialog that
     * the last callback on each path dismisses. Any open password dialog is closed first. An empty
     * status ends the chain without fetching channels.
     */
    private void loadGlobalOpen() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        baseUiProxy.showProgressDialog();
        AsyncBuilder.ofTask(new AsyncBuilder.Task<String>() {
            @Override
            public String call() throws Exception {
                return AccessControlImpl.getInstance().getGloblalOpen();
            }
        }).execute(this, new AsyncBuilder.ResultListener<String>() {
            @Override
            public void onError(BusinessException businessException) {
                // Callbacks can arrive after the fragment is detached; without this check the view
                // updates and getString calls would run on a fragment with no host.
                if (!isAdded()) {
                    return;
                }
                // Restoring the flag lets the next selection of the global page retry.
                needLoadGlobal = true;
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
            }

            @Override
            public void onSuccess(String result) {
                if (!isAdded()) {
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    baseUiProxy.dismissProgressDialog();
                    return;
                }

                // Kept both here and in DoorStatusStore, because onClick and applyGlobalControl
                // read the store rather than this field.
                DoorFragment.this.doorStatus = result;
                DoorStatusStore.saveStatus(result);
                // "2" = always open, "1" = always closed, otherwise normal
                if (result.equals("2")) {
                    // The button for the current state is disabled: status "2" disables
                    // alwaysOpenText, "1" disables alwaysCloseText, and any other value disables
                    // resetText.
                    alwaysOpenText.setEnabled(false);
                    alwaysCloseText.setEnabled(true);
                    resetText.setEnabled(true);
                } else if (result.equals("1")) {
                    alwaysOpenText.setEnabled(true);
                    alwaysCloseText.setEnabled(false);
                    resetText.setEnabled(true);
                } else {
                    alwaysOpenText.setEnabled(true);
                    alwaysCloseText.setEnabled(true);
                    resetText.setEnabled(false);
                }

                // Channels are requested only after the status succeeds, so doorStatus is already
                // set when the label is built.
                AsyncBuilder.ofTask(new AsyncBuilder.Task<List<String>>() {
                    @Override
                    public List<String> call() throws Exception {
                        return AccessControlImpl.getInstance().getGloblalChannels();
                    }
                }).execute(DoorFragment.this.getActivity(), new AsyncBuilder.ResultListener<List<String>>() {
                    @Override
                    public void onError(BusinessException businessException) {
                        if (!isAdded()) {
                            return;
                        }
                        needLoadGlobal = true;
                        baseUiProxy.dismissProgressDialog();
                        baseUiProxy.toast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
                    }

                    @Override
                    public void onSuccess(List<String> channels) {
                        if (!isAdded()) {
                            return;
                        }
                        baseUiProxy.dismissProgressDialog();
                        // A null list leaves the label and the tree as they were.
                        if (channels == null) {
                            return;
                        }
                        try {
                            String name = "";
                            // The label appears only for the two fixed states; for any other
                            // status it is hidden.
                            if (DoorFragment.this.doorStatus.equals("2") || DoorFragment.this.doorStatus.equals("1")) {
                                String statusText = DoorFragment.this.doorStatus.equals("2") ?
                                        DoorFragment.this.getString(R.string.access_now_always_open) :
                                        DoorFragment.this.getString(R.string.access_now_always_close);
                                // Non-Chinese locales get a space between the names and the status
                                // text.
                                if (!LocaleUtils.isChinese()) {
                                    statusText = " " + statusText;
                                }
                                // Names at most two channels: [A] gives "A"+status, [A,B] gives
                                // "A,B"+status, [A,B,C] gives "A,B......"+status. An empty list
                                // shows an empty but visible label.
                                if (channels.size() != 0) {
                                    if (channels.size() == 1) {
                                        ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(channels.get(0));
                                        name = channel.getName() + statusText;
                                    } else if (channels.size() == 2) {
                                        ChannelInfo channel1 = ChannelModuleProxy.getInstance().getChannel(channels.get(0));
                                        ChannelInfo channel2 = ChannelModuleProxy.getInstance().getChannel(channels.get(1));
                                        name = channel1.getName() + "," + channel2.getName() + statusText;
                                    } else {
                                        ChannelInfo channel1 = ChannelModuleProxy.getInstance().getChannel(channels.get(0));
                                        ChannelInfo channel2 = ChannelModuleProxy.getInstance().getChannel(channels.get(1));
                                        name = channel1.getName() + "," + channel2.getName() + "......" + statusText;
                                    }
                                }
                                nameText.setText(name);
                                nameText.setVisibility(View.VISIBLE);
                            } else {
                                nameText.setVisibility(View.GONE);
                            }

                            // Saved so applyGlobalControl can send this same list when the status
                            // is not "0".
                            DoorStatusStore.saveChannels(channels);
                            // Status and channel list are put on the global tree's dispatcher
                            // under two keys.
                            DoorFragment.this.getGlobalNav().getDispatcher()
                                    .put("key_door_status", DoorStatusStore.getStatus())
                                    .put("key_door_channel_list", channels);
                            // Each sncode is resolved to a ChannelInfo and posted under the global
                            // tree key, which getChannelSncodes later reads back.
                            List<ChannelInfo> infoList = new ArrayList<>();
                            for (String sncode : channels) {
                                ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(sncode);
                                infoList.add(channel);
                            }
                            treeManager.postListByKey("GLOBALTREE", infoList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    // command 5 opens the doors, 6 closes them
    private void sendDoorCommand(final List<String> channels, final int command) {
        // Launches one async command per channel and closes the progress dialog when the last
        // reply arrives. A null or empty list returns before any dialog appears.
        if (channels == null || channels.size() <= 0) {
            return;
        }
        // The counters are fields shared by every callback of one batch, so they are reset before
        // any task starts.
        completedCount = 0;
        commandFailed = false;
        baseUiProxy.showProgressDialog();
        for (final String sncode : channels) {
            AsyncBuilder.ofTask(new AsyncBuilder.Task<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return AccessControlImpl.getInstance().setDoorCmd(sncode, command, 0L, 0L);
                }
            }).execute(this, new AsyncBuilder.ResultListener<Boolean>() {
                @Override
                public void onError(BusinessException businessException) {
                    if (!isAdded()) {
                        return;
                    }
                    // A toast is shown for each failure, so two failed channels show two toasts.
                    if (command == 6) {
                        baseUiProxy.toast(R.string.common_close_failed);
                    } else {
                        baseUiProxy.toast(R.string.common_open_failed);
                    }
                    commandFailed = true;
                    completedCount++;
                    // Example with three channels where one fails: the count reaches 3 on the last
                    // reply, the dialog closes, and no success toast appears.
                    if (completedCount == channels.size()) {
                        baseUiProxy.dismissProgressDialog();
                    }
                }

                @Override
                public void onSuccess(Boolean result) {
                    if (!isAdded()) {
                        return;
                    }
                    completedCount++;
                    if (completedCount == channels.size()) {
                        // Success is reported only when no channel in the batch failed.
                        if (!commandFailed) {
                            baseUiProxy.toast(R.string.common_operation_succeeded);
                        }
                        baseUiProxy.dismissProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * The dialog's buttons use this fragment as listener and are told apart by id in onClick. It
     * cannot be closed by back or an outside touch, so it closes only through cancel, a correct
     * confirm, or loadGlobalOpen.
     */
    private void initPasswordDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_door_inputpassword, null);
        passwordInput = dialogView.findViewById(R.id.et_inputpassword);
        TextView cancelButton = dialogView.findViewById(R.id.txt_access_cancel);
        TextView confirmButton = dialogView.findViewById(R.id.txt_access_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Android drops touches on this field while another window covers it.
        passwordInput.setFilterTouchesWhenObscured(true);
        passwordDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setCancelable(false);
    }

    @NonNull
    private FragmentNav getDoorNav() {
        return TreeNav.obtain(this, "DOORTREE");
    }

    @NonNull
    private FragmentNav getGlobalNav() {
        return TreeNav.obtain(this, "GLOBALTREE");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        treeManager = TreeViewModel.of(requireActivity());
    }

    @Override
    public void onClick(View view) {
        if (view == editTitle) {
            // Edit mode disables search and shows a cancel label; leaving it clears the text,
            // restores the select-all icon and hides the command menu.
            boolean isEditMode = !editMode;
            editMode = isEditMode;
            if (isEditMode) {
                setSearchEnabled(false);
                editTitle.setText(getString(R.string.common_cancel));
                editTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                doorBottomMenu.setVisibility(View.VISIBLE);
            } else {
                setSearchEnabled(true);
                editTitle.setText("");
                editTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_common_select_all), null, null, null);
                doorBottomMenu.setVisibility(View.GONE);
            }
            // The new mode is sent to the door tree so its list can react.
            getDoorNav().getDispatcher().put("key_door_edit", isEditMode).send();
        } else if (view == backImage) {
            requireActivity().finish();
        } else if (view == searchLayout) {
            // Search opens the door tree's secondary screen on either page; only the global page
            // records searchOpened.
            if (currentPage == 1) {
                searchOpened = true;
            }
            TreeNav.activityNavSecondary(requireActivity(), "DOORTREE").navigate();
        } else if (view == alwaysOpenText) {
            // A global change needs a channel in the global tree or a status other than "0";
            // status "0" with an empty tree does nothing, while status "2" with an empty tree
            // still opens the dialog.
            String status = DoorStatusStore.getStatus();
            if (getChannelSncodes(globalTreeTag).size() > 0 || !status.equals("0")) {
                showPasswordDialog("2");
            }
        } else if (view == alwaysCloseText) {
            String status = DoorStatusStore.getStatus();
            if (getChannelSncodes(globalTreeTag).size() > 0 || !status.equals("0")) {
                showPasswordDialog("1");
            }
        } else if (view == resetText) {
            String status = DoorStatusStore.getStatus();
            if (getChannelSncodes(globalTreeTag).size() > 0 || !status.equals("0")) {
                showPasswordDialog("0");
            }
        } else if (view.getId() == R.id.txt_access_opendoor) {
            // Commands target every ChannelInfo under the door tree key; command 5 opens and 6
            // closes.
            sendDoorCommand(getChannelSncodes(doorTreeTag), 5);
        } else if (view.getId() == R.id.txt_access_closedoor) {
            sendDoorCommand(getChannelSncodes(doorTreeTag), 6);
        } else if (view.getId() == R.id.txt_access_cancel) {
            passwordDialog.dismiss();
        } else if (view.getId() == R.id.txt_access_confirm) {
            // The keyboard is hidden before checking, so a toast or progress dialog is not covered
            // by it.
            InputMethodManager imm = (InputMethodManager) passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 2);
            }
            // A wrong password leaves the dialog open with the typed text, so the user can retry.
            if (isPasswordCorrect()) {
                applyGlobalControl();
            } else {
                baseUiProxy.toast(R.string.common_password_not_correct);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops push callbacks from reaching a destroyed fragment.
        PushModuleProxy.getInstance().removeWatcher(pushWatcher);
    }

    /**
     * Copies the tree list and keeps the sncode of each ChannelInfo entry, skipping other DataInfo
     * types. Any exception, such as a null list, is printed and the sncodes gathered so far are
     * returned, or an empty list if nothing was read.
     */
    private List<String> getChannelSncodes(String treeTag) {
        List<String> channels = new ArrayList<>();
        try {
            List<DataInfo> dataInfos = (List<DataInfo>) treeManager.getList(treeTag);
            List<DataInfo> copies = new ArrayList<>();
            for (DataInfo dataInfo : dataInfos) {
                copies.add(dataInfo);
            }
            for (DataInfo dataInfo : copies) {
                if (dataInfo instanceof ChannelInfo) {
                    ChannelInfo channelInfo = (ChannelInfo) dataInfo;
                    channels.add(channelInfo.getChnSncode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channels;
    }

    private void applyGlobalControl() {
        // From normal status "0", the channels chosen in the global tree are sent; from "1" or
        // "2", the channels saved by the last fetch are sent instead, so that set is reset or
        // switched as a whole.
        List<String> channels = DoorStatusStore.getStatus().equals("0") ? getChannelSncodes(globalTreeTag) : DoorStatusStore.getChannels();
        // The dialog is closed before the progress dialog, so the two are never shown together.
        passwordDialog.dismiss();
        baseUiProxy.showProgressDialog();
        AsyncBuilder.ofVoid(new AsyncBuilder.VoidTask() {
            @Override
            public void run() throws Exception {
                // pendingDoorStatus is read when the background task runs, not when it is queued.
                AccessControlImpl.getInstance().setGlobalOpen(channels, pendingDoorStatus);
            }
        }).executeAction(this, new AsyncBuilder.ActionListener() {
            @Override
            public void onError(BusinessException businessException) {
                if (!isAdded()) {
                    return;
                }
                baseUiProxy.dismissProgressDialog();
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
            }

            @Override
            public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                if (TextUtils.isEmpty(pendingDoorStatus)) {
                    return;
                }
                // Mirrors loadGlobalOpen: adopt the new status, update the buttons, then fetch the
                // channel list again so the label and tree match the server.
                DoorFragment.this.doorStatus = pendingDoorStatus;
                DoorStatusStore.saveStatus(pendingDoorStatus);
                if (pendingDoorStatus.equals("2")) {
                    alwaysOpenText.setEnabled(false);
                    alwaysCloseText.setEnabled(true);
                    resetText.setEnabled(true);
                } else if (pendingDoorStatus.equals("1")) {
                    alwaysOpenText.setEnabled(true);
                    alwaysCloseText.setEnabled(false);
                    resetText.setEnabled(true);
                } else {
                    alwaysOpenText.setEnabled(true);
                    alwaysCloseText.setEnabled(true);
                    resetText.setEnabled(false);
                }

                // Same channel refresh as in loadGlobalOpen; needLoadGlobal is left as it is on
                // both outcomes.
                AsyncBuilder.ofTask(new AsyncBuilder.Task<List<String>>() {
                    @Override
                    public List<String> call() throws Exception {
                        return AccessControlImpl.getInstance().getGloblalChannels();
                    }
                }).execute(DoorFragment.this.getActivity(), new AsyncBuilder.ResultListener<List<String>>() {
                    @Override
                    public void onError(BusinessException businessException) {
                        if (!isAdded()) {
                            return;
                        }
                        baseUiProxy.dismissProgressDialog();
                        baseUiProxy.toast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
                    }

                    @Override
                    public void onSuccess(List<String> globalChannels) {
                        if (!isAdded()) {
                            return;
                        }
                        baseUiProxy.dismissProgressDialog();
                        try {
                            String name = "";
                            if (DoorFragment.this.doorStatus.equals("2") || DoorFragment.this.doorStatus.equals("1")) {
                                String statusText = DoorFragment.this.doorStatus.equals("2") ?
                                        DoorFragment.this.getString(R.string.access_now_always_open) :
                                        DoorFragment.this.getString(R.string.access_now_always_close);
                                if (!LocaleUtils.isChinese()) {
                                    statusText = " " + statusText;
                                }
                                if (globalChannels.size() != 0) {
                                    if (globalChannels.size() == 1) {
                                        ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(globalChannels.get(0));
                                        name = channel.getName() + statusText;
                                    } else if (globalChannels.size() == 2) {
                                        ChannelInfo channel1 = ChannelModuleProxy.getInstance().getChannel(globalChannels.get(0));
                                        ChannelInfo channel2 = ChannelModuleProxy.getInstance().getChannel(globalChannels.get(1));
                                        name = channel1.getName() + "," + channel2.getName() + statusText;
                                    } else {
                                        ChannelInfo channel1 = ChannelModuleProxy.getInstance().getChannel(globalChannels.get(0));
                                        ChannelInfo channel2 = ChannelModuleProxy.getInstance().getChannel(globalChannels.get(1));
                                        name = channel1.getName() + "," + channel2.getName() + "......" + statusText;
                                    }
                                }
                                nameText.setText(name);
                                nameText.setVisibility(View.VISIBLE);
                            } else {
                                nameText.setVisibility(View.GONE);
                            }

                            // Stored so a later change from a non-normal status reuses this list.
                            DoorStatusStore.saveChannels(globalChannels);
                            DoorFragment.this.getGlobalNav().getDispatcher()
                                    .put("key_door_status", DoorStatusStore.getStatus())
                                    .put("key_door_channel_list", globalChannels);
                            List<ChannelInfo> dataInfos = new ArrayList<>();
                            for (String sncode : globalChannels) {
                                ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(sncode);
                                dataInfos.add(channel);
                            }
                            // Posting under the global key lets getChannelSncodes and the global
                            // page see the refreshed channels.
                            treeManager.postListByKey(globalTreeTag, dataInfos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        if (position == 0) {
            showDoorPageControls();
        } else if (position == 1) {
            showGlobalPageControls();
            if (needLoadGlobal) {
                // Cleared before the call, so selecting the page again during a running load does
                // not start a second one.
                needLoadGlobal = false;
                loadGlobalOpen();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (DoorActivity.j && action.equals("CHANNEL_ACTION_PUSH_OPRATE_DOOR")) {
            getDoorNav().getDispatcher().send();
            getGlobalNav().getDispatcher().send();
        }
    }

    /**
     * Ignored if the dialog is missing or already showing, so a second button press cannot
     * overwrite the pending status; the input is cleared on each opening.
     */
    public void showPasswordDialog(String status) {
        if (passwordDialog != null && !passwordDialog.isShowing()) {
            pendingDoorStatus = status;
            passwordInput.setText("");
            passwordDialog.show();
        }
    }

    /**
     * Disabling makes the search row unclickable and switches its text to the C_d5d5d5 color;
     * enabling restores C_T2.
     */
    private void setSearchEnabled(boolean enabled) {
        if (enabled) {
            searchLayout.setClickable(true);
            searchText.setTextColor(DoorFragment.this.getResources().getColor(R.color.C_T2));
        } else {
            searchLayout.setClickable(false);
            searchText.setTextColor(DoorFragment.this.getResources().getColor(R.color.C_d5d5d5));
        }
    }

    /**
     * Unknown codes, for which valueOf yields null, are ignored. Each handled code is posted to
     * the UI thread, where a config update reloads at once when DoorActivity.j is true and the
     * global page is visible, or marks the page for reload on its next selection.
     */
    private PushWatcher pushWatcher = new PushWatcher() {
        @Override
        public void notify(Context context, Intent intent, int messageCode, String data, String extra) throws BusinessException {
            PushMessageCode parsePushMessageCode = PushMessageCode.valueOf(messageCode);
            if (parsePushMessageCode == null) {
                return;
            }
            switch (parsePushMessageCode) {
                case DPSDK_CMD_UPDATE_GLOBAL_CONTROL_CONFIG:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DoorActivity.j && currentPage == 1) {
                                loadGlobalOpen();
                            } else {
                                needLoadGlobal = true;
                            }
                        }
                    });
                    break;
                case DPSDK_CMD_GLOBAL_CONTROL_FAIL:
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DoorActivity.j && currentPage == 1) {
                                // A failure toast appears only under the same page condition as
                                // the reload above.
                                baseUiProxy.toast(getResources().getString(R.string.access_global_fail));
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so it stays true only from a search tap until the fragment
        // resumes again.
        searchOpened = false;
    }

    /**
     * Shared by the callbacks of one sendDoorCommand batch.
     */
    private int completedCount = 0;
    private boolean commandFailed;

    /**
     * Serves a fixed, prebuilt list of fragments; page titles come from the outer titles list.
     */
    class DoorPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public DoorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles and fragments are filled in the same order in initData, so index 0 is the
            // door list and index 1 is global control.
            return titles.get(position);
        }
    }
}
