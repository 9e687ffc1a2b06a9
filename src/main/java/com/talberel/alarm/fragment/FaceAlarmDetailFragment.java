/*
 * Shows the detail of the current face alarm. It has a level badge and the captured face image.
 * When there is a match it also shows a library photo and a similarity ring. Below these sits a
 * tabbed pager of child fragments. initData reads the alarm from AlarmManager and builds the face
 * content at once, or, when face info is absent, shows placeholders, queries the detail in the
 * background and builds the same content on success. Tapping either photo first passes a runtime
 * storage permission request and a stored consent flag, then a full-screen preview opens with a
 * save folder set.
 */
package com.talberel.alarm.fragment;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import alarmui.AlarmManager;

import com.android.business.message.MessageModuleImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talberel.alarm.R;
import com.talberel.alarm.activity.AlarmDealActivity;
import com.talberel.alarm.activity.AlarmHandleInfoActivity;
import com.talberel.base.BaseFragment;
import com.talberel.base.business.BusinessException;
import com.talberel.huadesign.tab.HDSlidingTabLayout;
import com.talberel.ui.dialog.PermissionCheckDialog;
import com.talberel.ui.widget.RoundProgressBar;

import app.permission.util.EncryptedPrefs;
import app.permission.util.PermissionUtils;

import asyncbuilder.AsyncBuilder;

import alarmtype.AlarmTypeNameMapper;

import permission.PermissionRequest;

import permissionconfig.PermissionConstants;

import photopreview.PhotoPreviewDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 人脸报警
 */
public class FaceAlarmDetailFragment extends BaseAlarmDetailFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ImageView personCardPhoto;
    private TextView levelText;
    private FrameLayout housePhotoLayout;
    private ImageView housePhoto;
    private LinearLayout similarityLayout;
    private RoundProgressBar similarityProgress;
    private HDSlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Child pages in tab order: a positive similarity adds the basic page, then the snap page is
     * always appended, so one setupFaceContent call leaves one or two entries.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Page on screen now, kept in step with the pager by onPageSelected.
     */
    private BaseFragment currentFragment;
    /**
     * Titles run parallel to fragmentList: two when both pages exist, otherwise only the snap
     * title.
     */
    private String[] tabTitles;
    private FaceAlarmPagerAdapter pagerAdapter;

    /**
     * Face image block, hidden only when there is no match and no face image URL.
     */
    private LinearLayout faceLayout;
    private TextView libraryText;

    /**
     * The views must already be bound by initView, because the level and photos are written
     * straight into them here.
     */
    @Override
    protected void initData() {
        super.initData();
        alarmMessageInfo = AlarmManager.getInstance().getCurrentAlarm();
        String alarmTypeName = AlarmTypeNameMapper.getInstance().getTypeName(alarmMessageInfo.getAlarmType());

        // The alarm level picks both the badge background and its text.
        levelText.setBackgroundResource(AlarmManager.getLevelBackground(alarmMessageInfo.getLevel()));
        levelText.setText(AlarmManager.getLevelStringRes(alarmMessageInfo.getLevel()));
        if (alarmMessageInfo.getFaceInfo() != null) {
            setupFaceContent();
        } else {
            // An empty URL is loaded with placeholder and error drawables, so the card shows the
            // default picture while the detail is fetched.
            Glide.with(getContext()).load(AlarmManager.buildUrlSource(""))
                    .placeholder(getContext().getDrawable(R.drawable.icon_default_photo_bg))
                    .error(R.drawable.icon_default_photo_bg).into(personCardPhoto);
            housePhotoLayout.setVisibility(View.INVISIBLE);
            similarityLayout.setVisibility(View.INVISIBLE);
            // The query runs off the main thread. onSuccess3 calls setupFaceContent, which reads
            // getFaceInfo() from this same alarmMessageInfo, so the query has to fill it in. On
            // error the placeholders stay and no pager is built.
            AsyncBuilder.create(new AsyncBuilder.VoidTask() {
                @Override
                public void run() throws Exception {
                    MessageModuleImpl.getInstance().queryFaceAlarmDetailInfo(alarmMessageInfo);
                }
            }).subscribe(this, new AsyncBuilder.ActionListener() {
                @Override
                public void onSuccess3() {
                    setupFaceContent();
                }

                @Override
                public void onError(BusinessException businessException) {

                }
            });
        }
    }

    /**
     * Fills the photo area and builds the pager from alarmMessageInfo's face info, which must be
     * non-null when this runs.
     */
    private void setupFaceContent() {
        // The face image is cached on disk for both source and transformed data, so the preview
        // and later views can reuse it.
        Glide.with(getContext()).load(AlarmManager.buildUrlSource(alarmMessageInfo.getFaceInfo().getFaceImageUrl()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(getContext().getDrawable(R.drawable.icon_default_photo_bg))
                .error(R.drawable.icon_default_photo_bg).into(personCardPhoto);
        // A positive score means a library match, so the library photo, the coloured ring and a
        // basic tab appear. For 87.6 the int cast gives 87, which serves both as the colour lookup
        // key and as the progress value.
        if (alarmMessageInfo.getFaceInfo().getSimilarity() > 0) {
            Glide.with(getContext()).load(AlarmManager.buildUrlSource(alarmMessageInfo.getFaceInfo().getHousePhotoUrl()))
                    .placeholder(getContext().getDrawable(R.drawable.icon_default_photo_bg))
                    .error(getContext().getDrawable(R.drawable.icon_default_photo_bg)).into(housePhoto);
            similarityProgress.setTextColor(ContextCompat.getColor(getActivity(), AlarmManager.getPercentColorRes((int) alarmMessageInfo.getFaceInfo().getSimilarity())));
            // Text size is scaled by screen density: 22 × 3.0 gives 66 on a density-3 screen.
            similarityProgress.setTextSize(22f * baseUiProxy.getScreenDensity());
            similarityProgress.setRoundProgressColor(ContextCompat.getColor(getContext(), AlarmManager.getPercentColorRes((int) alarmMessageInfo.getFaceInfo().getSimilarity())));
            similarityProgress.setProgress((int) alarmMessageInfo.getFaceInfo().getSimilarity());
            FaceAlarmBasicFragment faceAlarmBasicFragment = new FaceAlarmBasicFragment();
            fragmentList.add(faceAlarmBasicFragment);
            housePhotoLayout.setVisibility(View.VISIBLE);
            similarityLayout.setVisibility(View.VISIBLE);
        } else {
            // No match: the face block is dropped entirely when there is no face image to show.
            if (TextUtils.isEmpty(alarmMessageInfo.getFaceInfo().getFaceImageUrl())) {
                faceLayout.setVisibility(View.GONE);
            }
            // With no library photo either, both slots stay INVISIBLE, so they keep their layout
            // space.
            if (TextUtils.isEmpty(alarmMessageInfo.getFaceInfo().getHousePhotoUrl())) {
                housePhotoLayout.setVisibility(View.INVISIBLE);
                similarityLayout.setVisibility(View.INVISIBLE);
            } else {
                housePhotoLayout.setVisibility(View.VISIBLE);
                similarityLayout.setVisibility(View.GONE);
                // With a library photo but no score, the similarity slot is GONE and the photo
                // layout's weight is set to 2 so it can take that room. The library label is
                // hidden too.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) housePhotoLayout.getLayoutParams();
                params.weight = 2;
                libraryText.setVisibility(View.GONE);
                Glide.with(getContext()).load(AlarmManager.buildUrlSource(alarmMessageInfo.getFaceInfo().getHousePhotoUrl()))
                        .placeholder(getContext().getDrawable(R.drawable.icon_default_photo_bg))
                        .error(getContext().getDrawable(R.drawable.icon_default_photo_bg)).into(housePhoto);
            }

        }
        viewPager.addOnPageChangeListener(this);

        // The snap page is always present and always last, so a single page means it is the only
        // tab.
        FaceAlarmSnapFragment faceAlarmSnapFragment = new FaceAlarmSnapFragment();
        fragmentList.add(faceAlarmSnapFragment);
        if (fragmentList.size() > 1) {
            tabTitles = new String[] {
                    getString(R.string.alarm_detail_basic_title),
                    getString(R.string.alarm_detail_snap_title)
            };
        } else {
            tabTitles = new String[] {
                    getString(R.string.alarm_detail_snap_title)
            };
            // With one page the tab strip is hidden and only the pager shows.
            tabLayout.setVisibility(View.GONE);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        pagerAdapter = new FaceAlarmPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The starting page is read from the pager's current item rather than taken as index 0.
        currentFragment = fragmentList.get(viewPager.getCurrentItem());
        updateButtonState();
    }

    /**
     * Serves the shared page list and titles to the pager. It keeps them by reference, so it sees
     * the list exactly as setupFaceContent built it.
     */
    class FaceAlarmPagerAdapter extends FragmentPagerAdapter {

        private List<? extends BaseFragment> fragments;
        private String[] titles;

        public FaceAlarmPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page fragment's view is removed from the container before the superclass
            // detaches the fragment.
            container.removeView(fragments.get(position).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of an exception.
            if (fragments == null) {
                return 0;
            } else {
                return fragments.size();
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) {
                return null;
            }
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles wrap by index: with one title, any position maps to index 0.
            return titles[position % titles.length];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Out-of-range positions wrap into the list: with 2 pages, position 3 becomes 1.
            if (fragments.size() <= position) {
                position %= fragments.size();
            }
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Both action buttons, both photos and the handle-info icon all route to onClick.
     */
    @Override
    protected void initListener() {
        dealButton.setOnClickListener(this);
        dispatchButton.setOnClickListener(this);
        personCardPhoto.setOnClickListener(this);
        housePhoto.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the container supplies no layout params to the root.
        View root = inflater.inflate(R.layout.fragment_face_alarm_detail_layout, null, false);
        personCardPhoto = root.findViewById(R.id.img_person_card_photo);
        levelText = root.findViewById(R.id.tx_face_alarm_level);
        housePhotoLayout = root.findViewById(R.id.layout_person_house_photo);
        faceLayout = root.findViewById(R.id.layout_person_face);
        libraryText = root.findViewById(R.id.tx_library);
        housePhoto = root.findViewById(R.id.img_person_house_photo);
        similarityLayout = root.findViewById(R.id.layout_similarity);
        similarityProgress = root.findViewById(R.id.progress_similarity);
        tabLayout = root.findViewById(R.id.tab_face_alarm);
        viewPager = root.findViewById(R.id.pager_face_alarm);
        // The action buttons and handle-info views are inherited fields, bound here so the base
        // class can use them.
        dealButton = root.findViewById(R.id.btn_alarm_detail_claim);
        dispatchButton = root.findViewById(R.id.btn_alarm_handle);

        handleTitleView = root.findViewById(R.id.tx_deal_title);
        handleLayout = root.findViewById(R.id.layout_handle_info);
        handleUserView = root.findViewById(R.id.tx_deal_username);
        handleMessageView = root.findViewById(R.id.tx_deal_content);
        statusIcon = root.findViewById(R.id.img_more_handle_info);
        dealWithView = root.findViewById(R.id.tx_handle_status);

        return root;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alarm_detail_claim) {
            submitDealWith();
        } else if (v.getId() == R.id.btn_alarm_handle) {
            // Request code 2 tags the result coming back from the deal screen.
            startActivityForResult(new Intent(getActivity(), AlarmDealActivity.class), 2);
        } else if (v.getId() == R.id.img_person_card_photo) {
            // Photo taps do nothing until face info has been loaded.
            if (alarmMessageInfo.getFaceInfo() != null) {
                checkStoragePermission(alarmMessageInfo.getFaceInfo().getFaceImageUrl());
            }
        } else if (v.getId() == R.id.img_person_house_photo) {
            if (alarmMessageInfo.getFaceInfo() != null) {
                checkStoragePermission(alarmMessageInfo.getFaceInfo().getHousePhotoUrl());
            }
        } else if (v.getId() == R.id.img_more_handle_info) {
            startActivity(new Intent(getActivity(), AlarmHandleInfoActivity.class));
        }
    }

    /**
     * Receives the consent dialog's answer: false shows nothing, true opens the same preview as
     * the direct path.
     */
    private void showFaceImageDialog(String facImgUrl, boolean value) {
        if (value) {
            List<String> imagePaths = new ArrayList<>();
            imagePaths.add(facImgUrl);
            PhotoPreviewDialog photoPreviewDialog = new PhotoPreviewDialog(getActivity(), imagePaths, R.style.photo_full_alpha_dialog, 0, true);
            photoPreviewDialog.show();
            // Saved images go to DCIM/Face/ under external storage, with a trailing separator.
            photoPreviewDialog.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "DCIM" + File.separator + "Face" + File.separator);
        }
    }

    /**
     * Runtime storage request: granted moves on to the stored-consent check, denied shows a toast,
     * and onResult is not used.
     */
    private void checkStoragePermission(String facImgUrl) {
        new PermissionRequest(new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted() {
                showFaceImageWithPermission(facImgUrl);
            }

            @Override
            public void onDenied() {
                baseUiProxy.toast(R.string.common_no_storage_permission);
            }

            @Override
            public void onResult(boolean b) {

            }
        }).request(getActivity(), PermissionUtils.getStoragePermissions(), PermissionConstants.STORAGE, getString(R.string.common_function_storage));
    }

    protected void showFaceImageWithPermission(String facImgUrl) {
        // The flag defaults to true when the key is absent, so the preview opens directly unless
        // false is stored under this key, the same key passed to PermissionCheckDialog.
        boolean permissionIsSet = EncryptedPrefs.getInstance(requireActivity()).getBoolean("PERMISSION_FACE_ALARM_STORAGE", true);
        if (permissionIsSet) {
            List<String> imagePaths = new ArrayList<>();
            imagePaths.add(facImgUrl);
            PhotoPreviewDialog photoPreviewDialog = new PhotoPreviewDialog(getActivity(), imagePaths, R.style.photo_full_alpha_dialog, 0, true);
            photoPreviewDialog.show();
            photoPreviewDialog.setSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "DCIM" + File.separator + "Face" + File.separator);
        } else {
            // Ask the user about storage use first; the preview opens only if they agree
            PermissionCheckDialog permissionDialog = PermissionCheckDialog.newInstance(getString(R.string.setting_permit_alarm_storage),
                    getString(R.string.setting_permit_storage_face_alarm_des), R.mipmap.manage_storage_l, "PERMISSION_FACE_ALARM_STORAGE");
            permissionDialog.setOnResultListener(value -> showFaceImageDialog(facImgUrl, value));
            permissionDialog.show(requireActivity().getSupportFragmentManager(), "FaceAlarmPermissionDialog");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentFragment matched to the tab the user lands on.
        currentFragment = fragmentList.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
