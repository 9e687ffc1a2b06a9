package com.talberel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talberel.base.brocast.BrocastProxy;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.inner.BaseUiImpl;
import com.talberel.base.inner.IBaseUI;

import app.permission.util.AppContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. onCreate runs setContentView(), then, unless the screen finished
 * itself there, initView, initData and initListener. Pages that return a filter from
 * createBroadCast get the matching in-app broadcasts in onReceive; pages that use broadcasts
 * (isUseBrocast) get MessageEvents in onMessageCallback.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    public IBaseUI baseUiProxy;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        baseUiProxy = new BaseUiImpl(this);
        ActivityTaskManager.getInstance().addActivity(this);
        // Restored by the system after the process died: the app was never started, so start over.
        if (savedInstanceState != null && checkContextIfDestroy() && AppContext.getContext() == null) {
            ActivityTaskManager.getInstance().restartApp(this);
            return;
        }
        initStatusBar();
        IntentFilter filter = createBroadCast();
        if (filter != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BaseActivity.this.onReceive(context, intent);
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }
        if (isUseBrocast()) {
            BrocastProxy.getInstance().register(this);
        }
        setContentView();
        if (isFinishing()) {
            return;
        }
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        if (isUseBrocast()) {
            BrocastProxy.getInstance().unregister(this);
        }
        baseUiProxy.dismissProgressDialog();
        ActivityTaskManager.getInstance().removeActivity(this);
    }

    /** Sets the screen's layout. */
    protected abstract void setContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected void initStatusBar() {
    }

    /** Whether the screen checks for a lost context; the splash screen opts out. */
    protected boolean checkContextIfDestroy() {
        return true;
    }

    /** The in-app broadcast actions this screen listens to, or null for none. */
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

    /** The view of the screen with the id. */
    protected <T extends android.view.View> T $(int id) {
        return findViewById(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onMessageCallback(event);
    }
}
