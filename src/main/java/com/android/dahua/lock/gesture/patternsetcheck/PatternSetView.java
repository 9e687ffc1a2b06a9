/*
 * Records a new pattern: each completed drawing goes to the manager's setPattern, and acceptance
 * is read back through isPatternOk. Once the manager reports finished, the next clear passes the
 * manager's pattern, as a String, to the SetListener. The labels follow the same success/failure
 * rule as the check view.
 */
package com.android.dahua.lock.gesture.patternsetcheck;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 设置密码界面
 * 负责更新界面
 */
public class PatternSetView extends PatternBaseView {
    private SetListener setListener;

    public PatternSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean verifyPattern(List<Integer> patternList) {
        // Called on each completion, so the manager sees every attempt in order.
        patternManager.setPattern(patternList);
        return patternManager.isPatternOk();
    }

    @Override
    void notifyResult() {
        // Hands over the manager's stored pattern, not the list that was just drawn.
        if (patternManager.isFinished() && setListener != null)
            setListener.onPatternSet(patternManager.getPattern());
    }

    @Override
    void updateInfo() {
        // Success puts the manager's message in the information line; failure restores the default
        // prompt and shows the message as an error.
        if (patternManager.isPatternOk()) {
            informationView.setText(patternManager.getMessage());
            errorView.setText("");
        } else {
            informationView.setText(patternManager.getDefaultMessage());
            errorView.setText(patternManager.getMessage());
        }
    }

    public void setListener(SetListener listener) {
        this.setListener = listener;
    }

    public interface SetListener {
        void onPatternSet(String gesturePswd);
    }


}
