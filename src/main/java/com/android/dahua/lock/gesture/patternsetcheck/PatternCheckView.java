/*
 * Checks a drawn pattern against the stored pattern given through setGesturePswd. Each completed
 * drawing is passed with that stored value to the manager's checkPattern, and the verdict is read
 * back through isPatternOk. Once the manager reports finished, the next clear sends that verdict
 * to the CheckListener.
 */
package com.android.dahua.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 密码校验界面
 * 负责更新界面
 */
public class PatternCheckView extends PatternBaseView {
    /**
     * The expected pattern that is compared by the manager; it stays null until setGesturePswd is
     * called.
     */
    private String gesturePswd;

    private CheckListener checkListener;

    public PatternCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean verifyPattern(List<Integer> patternList) {
        patternManager.checkPattern(patternList, gesturePswd);
        return patternManager.isPatternOk();
    }

    @Override
    void notifyResult() {
        // Without a listener, or before the manager reports finished, the result is dropped.
        if (patternManager.isFinished() && checkListener != null)
            checkListener.onCheckResult(patternManager.isPatternOk());
    }

    /**
     * 更新界面的信息，时刻反馈状态给用户。
     */
    @Override
    void updateInfo() {
        // On success the manager's message goes in the information line and the error is cleared.
        // On failure the default prompt returns and the manager's message is shown as the error.
        if (patternManager.isPatternOk()) {
            informationView.setText(patternManager.getMessage());
            errorView.setText("");
        } else {
            informationView.setText(patternManager.getDefaultMessage());
            errorView.setText(patternManager.getMessage());
        }
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setGesturePswd(String gesturePswd) {
        this.gesturePswd = gesturePswd;
    }

    public interface CheckListener {
        /**
         * isMatch is the manager's isPatternOk value at the moment the pattern is cleared.
         */
        void onCheckResult(boolean isMatch);
    }


}
