/*
 * Shared base for the pattern-setting and pattern-checking views: it inflates one layout into
 * itself, keeps its label views and a PatternManager, and sends the locker view's events to three
 * abstract hooks. When a drawing completes, verifyPattern hands the pattern to the manager and its
 * result sets the locker's error state. updateInfo then redraws the labels from the manager. When
 * the drawing is cleared, notifyResult lets the subclass report to its listener. Start and change
 * events are ignored.
 */
package com.android.dahua.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dahua.lock.gesture.patternlocker.PatternLockerView;
import com.android.dahua.verifycomponent.R;

import java.util.List;

import patternlistener.PatternChangedListener;

import patternmanager.PatternManager;

/**
 * 设置密码，校验密码共用父类
 */
public abstract class PatternBaseView extends LinearLayout implements View.OnClickListener {
    /**
     * The labels are protected so that subclasses can write them in updateInfo.
     */
    protected TextView informationView;
    protected TextView errorView;
    protected TextView tipView;
    /**
     * One manager per view, built in the constructor. verifyPattern writes its outcome, and
     * notifyResult and updateInfo read it back.
     */
    protected PatternManager patternManager;

    private PatternLockerView lockerView;


    public PatternBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        patternManager = new PatternManager(context);

        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_pattern_setting, this, true);
        informationView = findViewById(R.id.tv_information);
        errorView = findViewById(R.id.tv_errorMsg);
        tipView = findViewById(R.id.tv_input_tip);

        lockerView = findViewById(R.id.patternLockerView);//手势密码容器
        lockerView.setOnPatternChangedListener(new PatternChangedListener() {
            @Override
            public void onClear(PatternLockerView patternLockerView) {
                // The result is reported on clear rather than on completion; each subclass decides
                // whether to fire by asking the manager if it is finished.
                notifyResult();
            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> patternList) {
                // The argument is inverted: a failed check (false) turns the error state on.
                patternLockerView.updateErrorState(!verifyPattern(patternList));//当密码校验不通过时，显示错误状态
                // This must run after verifyPattern so that the labels reflect the manager state
                // that was just written.
                updateInfo();
            }

            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }
        });

    }

    /**
     * The click handler is empty, so registering this view as a click listener has no effect.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 重置手势密码
     */
    public void reset() {
        // Clearing the drawing and the manager together keeps them in step. The manager goes
        // first, so the clear does not report a finished result again. The labels then return
        // to the default prompt with no error.
        patternManager.reset();
        lockerView.clearPattern();
        informationView.setText(patternManager.getDefaultMessage());
        errorView.setText("");
    }

    /**
     * 设置是否自动重置
     */
    public void setAutoReset(boolean autoReset) {
        patternManager.setAutoReset(autoReset);
    }

    /**
     * 设置是否显示输入提示
     */
    public void setTipVisibility(int visibility){
        // Takes one of the View.VISIBLE, INVISIBLE or GONE constants.
        tipView.setVisibility(visibility);
    }
    /**
     * Must feed the pattern to patternManager and return whether it was accepted; it runs on every
     * completed drawing.
     */
    abstract boolean verifyPattern(List<Integer> patternList);

    abstract void notifyResult();

    abstract void updateInfo();
}
