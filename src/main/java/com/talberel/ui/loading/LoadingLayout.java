/*
 * Shows a list's state over it: a spinner while loading, an image and text when empty or failed,
 * or nothing. The constructor builds a spinner and a centred vertical block of image and text,
 * then starts hidden. Each show method chooses which child is visible and sets the failed flag.
 * Only showError sets that flag, and a tap on the message block calls the retry listener only
 * while it is set.
 */
package com.talberel.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talberel.corelib.R;

import app.permission.util.DensityUtils;

/**
 * Overlay that shows the state of a list: loading (a spinner), empty (image and text) or failed
 * (image and text; a tap retries). showContent hides the overlay so the list beneath shows.
 */
public class LoadingLayout extends FrameLayout {
    private final ProgressBar progressBar;
    private final LinearLayout messageLayout;
    private final ImageView messageImage;
    private final TextView messageText;
    private int emptyImg;
    private int failedImg;
    private RetryListener retryListener;
    /**
     * True only from showError until the next showLoading, showContent or showEmpty; it gates both
     * the retry tap and hideEmpty.
     */
    private boolean failed;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        int size = DensityUtils.dp2px(context, 40);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));

        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        messageImage = new ImageView(context);
        messageLayout.addView(messageImage);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageLayout.addView(messageText);
        addView(messageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (failed && retryListener != null) {
                    // Switching to loading first clears failed, so further taps do nothing until
                    // another error. A listener that calls showError or showEmpty at once also
                    // ends up on top.
                    showLoading();
                    retryListener.onLoadRetry();
                }
            }
        });
        // Starts hidden, so the list beneath shows until a state is set.
        showContent();
    }

    public void setEmptyImg(int resId) {
        emptyImg = resId;
    }

    public void setFailedImg(int resId) {
        failedImg = resId;
    }

    public void setOnLoadRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    /** A retry action given as a plain runnable (a method reference). */
    public void setOnLoadRetryListener(final Runnable retry) {
        // RetryListener has no abstract method, so it is not a functional interface; a lambda or
        // method reference can therefore only match this Runnable overload.
        retryListener = new RetryListener() {
            @Override
            public void onLoadRetry() {
                retry.run();
            }
        };
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageLayout.setVisibility(GONE);
        failed = false;
    }

    public void showContent() {
        // Only the overlay is hidden. The children keep their visibility, and the next show call
        // sets them again.
        setVisibility(GONE);
        failed = false;
    }

    public void showEmpty() {
        showMessage(emptyImg, R.string.common_search_nothing_message);
        failed = false;
    }

    public void hideEmpty() {
        // Hides a loading or empty state but leaves an error message up, so a later "results
        // found" signal cannot cover a failure.
        if (!failed) {
            showContent();
        }
    }

    /** Failed: a tap on the message retries. */
    public void showError() {
        showMessage(failedImg, R.string.common_net_error);
        // Set after showMessage so that the tap handler sees an error state.
        failed = true;
    }

    public void showFailed() {
        showError();
    }

    private void showMessage(int imgRes, int textRes) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageLayout.setVisibility(VISIBLE);
        // A zero id (the field default when no image was set) hides the image; the text is still
        // shown.
        messageImage.setVisibility(imgRes != 0 ? VISIBLE : GONE);
        if (imgRes != 0) {
            messageImage.setImageResource(imgRes);
        }
        messageText.setText(textRes);
    }

    /** The callers name the retry onLoadRetry or onRetry. */
    public interface RetryListener {
        /**
         * A retry tap calls onLoadRetry, which forwards to onRetry, so an implementer overrides
         * either one. If neither is overridden, a tap only brings back the spinner.
         */
        default void onLoadRetry() {
            onRetry();
        }

        default void onRetry() {
        }
    }
}
