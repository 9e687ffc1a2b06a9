/*
 * Runs the diagnosis: a ping followed by a TCP connect to one host, done on a background thread,
 * while the ring fills in ticks. Progress is counted in pingCount + 1 ticks. The ping phase uses
 * one tick per ping, coming either from a 1500 ms UI timer or from the ping listener, and the TCP
 * phase uses one final tick. When the count reaches 100%, checkFinished picks the success or
 * failure result screen and starts it. The text report is stored in NetDiagnoLauncher.lastResult
 * for the detail page.
 */
package com.mm.android.netdianosetools.netdiagno;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mm.android.netdianosetools.R;
import com.mm.android.netdianosetools.base.CirclePercentView;

import gc.PingProgressListener;
import hc.PingTool;
import ic.TcpTool;
import jc.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetDiagnoProgressActivity extends BaseActivity implements PingProgressListener {

    /**
     * These defaults match the fallbacks in initData. They apply when the screen is launched
     * without extras.
     */
    private String host = "127.0.0.1";
    private int port = 80;
    private int pingCount = 4;
    private int completedCount = 0;
    private boolean connected = false;
    private int pingAvgMs = 0;
    private float progress = 0;
    private int progressIntervalMs = 1500;

    private CirclePercentView percentView;
    private LinearLayout beforeTip;
    private LinearLayout afterTip;
    private Button checkAgainBtn;
    /**
     * Each delayed message adds one tick, so the ring keeps moving while ping runs. Once onDestroy
     * sets this field to null, onProgress and checkFinished do nothing.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onProgress(1);
        }
    };

    private void resetUi() {
        beforeTip.setVisibility(View.VISIBLE);
        afterTip.setVisibility(View.GONE);
        percentView.setPercent(0);
        NetDiagnoLauncher.lastResult = null;
    }

    private void startCheck() {
        resetUi();
        // With no network, no test runs. The ring is set straight to 100% and the failure screen
        // opens.
        if (!CommonUtils.isNetworkConnected(this)) {
            NetDiagnoLauncher.lastResult = new StringBuilder(256)
                    .append("\n" + getString(R.string.net_tools_no_network_tip) + "\n")
                    .toString();
            percentView.setPercent(100);
            showResult(false);
            return;
        }
        // Clears ticks still pending from an earlier run before the timer is started again.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.sendEmptyMessageDelayed(0, progressIntervalMs);
        completedCount = 0;
        new Thread(new Runnable() {//开启线程做测试，不阻塞主线程
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder(256);
                //ping测试
                builder.append("\n---------------------------start ping test---------------------------\n");
                String ping = PingTool.getInstance().ping(host, String.valueOf(pingCount), NetDiagnoProgressActivity.this);
                TextUtils.isEmpty(ping);
                // Read later by checkFinished on the UI thread, after runOnUiThread hands over the
                // final tick.
                pingAvgMs = CommonUtils.parsePingAvg(ping);
                // Once ping has finished, the ring jumps straight to pingCount ticks, so a failed
                // ping still lets the TCP tick reach 100%. Example: pingCount 4 with 1 done adds 3.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(pingCount - completedCount);
                    }
                });
                // Matches the text between "from " and ": icmp_seq=1 ttl=", which is present only
                // when the first echo got a reply. Without a match, empty output is reported as an
                // unknown host or network error, and any other output as a timeout.
                Pattern pattern = Pattern.compile("(?<=from ).*(?=: icmp_seq=1 ttl=)");
                Matcher matcher = pattern.matcher(ping);
                if (matcher.find()) {
                    builder.append("\t");
                    builder.append(ping);
                } else {
                    if (ping.length() == 0) {
                        builder.append("unknown host or network error");
                    } else {
                        builder.append("timeout");
                    }
                }
                builder.append("\n---------------------------start tcp test---------------------------\n");
                TcpTool tcpTool = TcpTool.getInstance();
                connected = tcpTool.connect(NetDiagnoProgressActivity.this, host, port);
                builder.append(tcpTool.getResult());
                builder.append("\n------------------------------test end------------------------------\n");
                // Stored before the final tick is posted, so the result is in place when the
                // result screen can link to the detail page.
                NetDiagnoLauncher.lastResult = builder.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The TCP tick. For example, with pingCount 4 the count goes from 4 to 5,
                        // and progress becomes 5/5, or 100%.
                        onProgress(1);
                        checkFinished();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, because that call runs initView, which starts the check
        // and needs host, port and pingCount from the intent.
        initData();
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            host = bundle.getString("HOST", "127.0.0.1");
            port = bundle.getInt("PORT", 80);
            pingCount = bundle.getInt("PINGCOUNT", 4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PingTool.getInstance().release();
        TcpTool.getInstance().release();
        uiHandler.removeCallbacksAndMessages(null);
        // Set to null so that ticks or completion posted later by the worker thread return early.
        uiHandler=null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Sent by both check-again buttons. When it is true, the check restarts on this
            // instance.
            boolean recheck = bundle.getBoolean("RECHECK", false);
            if (recheck) {
                startCheck();
            }
        }
    }

    /**
     * Swaps the before and after tips, then opens the result screen with suc as its RESULT extra.
     */
    private void showResult(boolean suc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                beforeTip.setVisibility(View.GONE);
                afterTip.setVisibility(View.VISIBLE);
            }
        });
        Intent intent = new Intent(this, NetDiagnoResultActivity.class);
        intent.putExtra("RESULT", suc);
        startActivity(intent);
    }

    public void checkFinished() {
        Handler handler = uiHandler;
        if(handler==null) return;
        // Drops any pending timer tick so the ring stops moving.
        handler.removeCallbacksAndMessages(null);
        if (progress >= 100) {
            // Success needs both a TCP connection and an average ping below 30 ms. Below 100%
            // progress, no result screen is shown.
            if (connected && pingAvgMs < 30) {
                showResult(true);
            } else {
                showResult(false);
            }
        }
    }

    @Override
    public void onProgress(int tickCount) {
        Handler handler = uiHandler;
        if(handler==null) return;
        handler.removeCallbacksAndMessages(null);
        // Adds ticks from the timer, from the ping listener, or from the worker thread.
        completedCount += tickCount;
        // The timer is armed again only while ping ticks remain, so the last tick always comes
        // from the TCP step.
        if (completedCount < pingCount) {
            uiHandler.sendEmptyMessageDelayed(0, progressIntervalMs);
        }
        // One extra tick is kept for TCP. For example, with pingCount 4 and 2 ticks done, progress
        // is 2/5 × 100 = 40.
        progress = 100 * ((float) completedCount / (pingCount + 1));
        percentView.setPercent(progress);
    }

    @Override
    public void initView() {
        percentView = findViewById(R.id.percent_view);
        beforeTip = findViewById(R.id.before_tip);
        afterTip = findViewById(R.id.after_tip);
        checkAgainBtn = findViewById(R.id.check_again_btn);
        checkAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts through a new intent carrying RECHECK, which onNewIntent handles.
                Intent intent = new Intent(NetDiagnoProgressActivity.this, NetDiagnoProgressActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("RECHECK", true);
                startActivity(intent);
            }
        });
        // The first check starts while onCreate is still running.
        startCheck();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_net_diagno_progress);
    }
}
