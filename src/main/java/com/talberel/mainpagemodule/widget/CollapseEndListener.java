/*
 * Finishes a collapse animation started by MainTopScrollLayout. Once the header reaches zero
 * height, it clears the layout's drag state, hides the header's loading animation, and reports
 * up=false to the scroll callback, along with the manually flag captured when the listener was
 * built.
 */
package com.talberel.mainpagemodule.widget;

import android.animation.Animator;

class CollapseEndListener extends MainTopScrollLayout.EmptyAnimatorListener {

    final MainTopScrollLayout layout;
    final boolean manually;

    CollapseEndListener(MainTopScrollLayout layout,boolean manually) {
        // EmptyAnimatorListener is an inner class of MainTopScrollLayout, so its constructor needs
        // an enclosing instance, and this qualified super call supplies the layout.
        layout.super();
        this.layout = layout;
        this.manually=manually;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layout.resetState();
        this.layout.headerView.hide();
        // The callback is called here without a null check, so one must be set before any collapse
        // ends.
        this.layout.scrollCallback.onAnimationFinished(false,manually);
    }

}
