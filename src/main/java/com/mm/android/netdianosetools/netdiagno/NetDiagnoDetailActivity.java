/*
 * Shows the text report saved in NetDiagnoLauncher.lastResult by the last diagnosis run, and hides
 * the right-hand link because this is already the detail page.
 */
package com.mm.android.netdianosetools.netdiagno;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.android.netdianosetools.R;

public class NetDiagnoDetailActivity extends BaseActivity {

    TextView detailTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because detailTxt is bound in initView during that call. An
        // empty or null result leaves the layout's own text in place.
        initData();
    }

    private void initData() {
        if(!TextUtils.isEmpty(NetDiagnoLauncher.lastResult)){
            detailTxt.setText(NetDiagnoLauncher.lastResult);
        }
    }

    @Override
    public void initView() {
        detailTxt = findViewById(R.id.detail_txt);
        titleView.setText(R.string.net_tools_check_detail_title);
        rightTxt.setVisibility(View.GONE);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_net_diagno_detail);
    }
}
