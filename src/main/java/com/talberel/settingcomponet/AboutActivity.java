/*
 * Shows the app's about page, with the logo, a version line and a row of text entries that each
 * open a related screen or document. The view fields are filled by initView and read by initData
 * and initListener, so those two need initView to have run first. A single onClick dispatches on
 * the tapped view's id. Three of the entries go through helpers that swallow any exception. The
 * service and privacy entries call AgreementManager, and the remaining three start activities in
 * this package directly. The title bar's back button closes the page.
 */
package com.talberel.settingcomponet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talberel.base.BaseActivity;
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex;
import com.talberel.ui.title.CommonTitle;

import app.settings.nav.SettingsNavigator;

import app.permission.util.PermissionUtils;

import app.permission.util.AppVersionUtils;

import agreement.AgreementManager;

public class AboutActivity extends BaseActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;
    private TextView versionText;
    private TextView versionHistoryText;
    private TextView welcomePageText;
    private TextView serviceProtocolText;
    private TextView privacyProtocolText;
    private TextView openSourceLicenseText;
    private ImageView logoImage;
    private TextView personalInfoListText;
    private TextView thirdPartyShareListText;
    private TextView systemPermissionText;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_about);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_about);
        versionText = findViewById(R.id.tx_about_version);
        versionHistoryText = findViewById(R.id.tx_version_history);
        welcomePageText = findViewById(R.id.tx_welcome_page);
        serviceProtocolText = findViewById(R.id.tx_service_protocol);
        privacyProtocolText = findViewById(R.id.tx_privacy_protocol);
        openSourceLicenseText = findViewById(R.id.tx_open_source_license);
        logoImage = findViewById(R.id.img_about_logo);
        personalInfoListText = findViewById(R.id.tx_personal_information_collection_list);
        thirdPartyShareListText = findViewById(R.id.tx_list_of_third_information_sharing);
        systemPermissionText = findViewById(R.id.tx_system_permission_settings);
    }

    @Override
    protected void initData() {
        // The logo comes from PermissionUtils, not from the layout, so the image matches whatever
        // that helper resolves for this app.
        logoImage.setImageDrawable(PermissionUtils.getAppLogo(this));
        // The string resource is used as a format pattern with two arguments: the version name
        // from AppVersionUtils and a fixed integer literal. The pattern decides how each argument
        // appears.
        versionText.setText(String.format(getString(R.string.setting_current_version), AppVersionUtils.getVersionName(this), 20240606));
        // The version history and open-source license rows are hidden here. Their listeners are
        // still attached in initListener, but a user cannot tap them while they are GONE.
        versionHistoryText.setVisibility(View.GONE);
        openSourceLicenseText.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(this);
        versionHistoryText.setOnClickListener(this);
        welcomePageText.setOnClickListener(this);
        serviceProtocolText.setOnClickListener(this);
        privacyProtocolText.setOnClickListener(this);
        openSourceLicenseText.setOnClickListener(this);
        personalInfoListText.setOnClickListener(this);
        thirdPartyShareListText.setOnClickListener(this);
        systemPermissionText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tapped view's id is matched against each entry's id. A view whose id matches none of
        // the branches is ignored.
        if (v.getId() == R.id.tx_version_history) {
            openVersionHistory();
        } else if (v.getId() == R.id.tx_welcome_page) {
            openGuide();
        } else if (v.getId() == R.id.tx_service_protocol) {
            AgreementManager.getInstance().showLicense(this);
        } else if (v.getId() == R.id.tx_privacy_protocol) {
            AgreementManager.getInstance().showPrivacyPolicy(this);
        } else if (v.getId() == R.id.tx_open_source_license) {
            openOpenSourceLicense();
        } else if (v.getId() == R.id.tx_personal_information_collection_list){
            startActivity(new Intent(this,PersonalInformationCollectionListActivity.class));
        }else if (v.getId() == R.id.tx_system_permission_settings) {
            startActivity(new Intent(this, SystemPermissionSettingsActivity.class));
        }else if (v.getId() == R.id.tx_list_of_third_information_sharing) {
            startActivity(new Intent(this, ShareListActivity.class));
        }
    }

    /**
     * Navigation failures are printed and swallowed, so a route that cannot open leaves the user
     * on this page instead of ending the activity.
     */
    private void openVersionHistory() {
        try {
            SettingsNavigator.getInstance().openVersionActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openVersionHistory, this catches any exception from starting the guide and only prints
     * it.
     */
    private void openGuide() {
        try {
            SettingComponentAbilityIndex.startGuideActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openOpenSourceLicense() {
        try {
            SettingsNavigator.getInstance().openOpenSourceLicenseActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        // 0 is the left (back) button of the title bar
        if (id == 0) {
            // Closing this activity returns to whatever screen opened it.
            finish();
        }
    }
}
