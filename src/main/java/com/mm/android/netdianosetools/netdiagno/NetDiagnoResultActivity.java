/*
 * Shows whether the diagnosis passed, using an icon, a main tip and a sub tip with a help link. A
 * failure also shows a check-again button. Views are bound in initView and filled in initData
 * after super.onCreate. Clicking the help text reports the network state to the callback stored by
 * NetDiagnoLauncher.launch. Clicking check again restarts the progress screen with RECHECK.
 */
package com.mm.android.netdianosetools.netdiagno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.netdianosetools.R;

import gc.DiagnoseCallback;
import jc.CommonUtils;

public class NetDiagnoResultActivity extends BaseActivity {

    boolean isSuccess;
    Button checkAgainBtn;
    TextView mainTipTxt;
    TextView subTipTxt;
    ImageView tipImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because the views filled here are bound in initView during
        // that call.
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist without RESULT, this defaults to success. If there are no extras at
            // all, isSuccess stays false.
            isSuccess = bundle.getBoolean("RESULT", true);
        }
        if (isSuccess) {
            tipImg.setImageResource(R.drawable.troubleshooting_icon_success);
            mainTipTxt.setText(R.string.net_tools_result_success_main_tip);
            subTipTxt.setText(R.string.net_tools_result_success_sub_tip);
            // The help keyword inside the sub tip becomes a link, with this activity passed as its
            // click handler.
            CommonUtils.setLinkText(subTipTxt, getString(R.string.net_tools_result_success_sub_tip), getString(R.string.net_tools_help_key_word), this);
            checkAgainBtn.setVisibility(View.GONE);
        } else {
            tipImg.setImageResource(R.drawable.troubleshooting_icon_fail);
            mainTipTxt.setText(R.string.net_tools_result_failed_main_tip);
            subTipTxt.setText(R.string.net_tools_result_failed_sub_tip);
            CommonUtils.setLinkText(subTipTxt, getString(R.string.net_tools_result_failed_sub_tip), getString(R.string.net_tools_help_key_word), this);
            checkAgainBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        tipImg = findViewById(R.id.tip_img);
        mainTipTxt = findViewById(R.id.main_tip_txt);
        subTipTxt = findViewById(R.id.sub_tip_txt);
        checkAgainBtn = findViewById(R.id.check_again_btn);
        checkAgainBtn.setOnClickListener(this);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_net_diagno_result);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the back button and the right-hand text first.
        super.onClick(v);
        if(v.getId() == R.id.sub_tip_txt){
            DiagnoseCallback callback = NetDiagnoLauncher.listener;
            if(callback!=null){
                // Reports 0 when the check passed and 1 when it failed. If no callback was given
                // to launch, nothing happens.
                callback.onHelpClicked((isSuccess?NetDiagnoLauncher.NetworkState.NetworkNormal:NetDiagnoLauncher.NetworkState.NetworkAbnormal).ordinal());
            }
        } else if(v.getId() == R.id.check_again_btn){
            Intent intent = new Intent(this, NetDiagnoProgressActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("RECHECK", true);
            startActivity(intent);
        }
    }
}
