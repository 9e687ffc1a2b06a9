package com.mm.android.netdianosetools.netdiagno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mm.android.netdianosetools.R;

/**
 * Base screen for the diagnosis module. onCreate sets the layout, binds the shared title bar and
 * then calls initView, so a subclass can use backBtn, titleView and rightTxt inside initView.
 * Every subclass layout must contain back_btn, title and right_txt, because bindViews uses all
 * three without null checks. The back button closes the screen, and the right-hand text opens the
 * detail page.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backBtn;
    public TextView titleView;
    public TextView rightTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindViews, because findViewById searches the content view set here.
        setContentLayout();
        bindViews();
        initView();
    }

    private void bindViews() {
        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        // This is the default title. A subclass can replace it in initView, which runs afterwards.
        titleView.setText(R.string.net_tools_module_name);
        rightTxt = findViewById(R.id.right_txt);
        rightTxt.setOnClickListener(this);
    }

    protected void openDetail(){
        Intent intent = new Intent(this, NetDiagnoDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_btn){
            finish();
        } else if(v.getId() == R.id.right_txt){
            openDetail();
        }
    }

    protected abstract void initView();

    protected abstract void setContentLayout();
}
