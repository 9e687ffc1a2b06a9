/*
 * Finishes an expand animation: it calls the header's reset hook and reports up=true with the
 * captured manually flag. Unlike the collapse path it leaves expanded and pullState untouched, so
 * the layout stays in expanded touch mode.
 */
package com.talberel.mainpagemodule.widget;

import android.animation.Animator;

class ExpandEndListener extends MainTopScrollLayout.EmptyAnimatorListener {

    final MainTopScrollLayout layout;
    final boolean manually;
    ExpandEndListener(MainTopScrollLayout layout,boolean manually) {
        layout.super();
        this.layout = layout;
        this.manually=manually;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.layout.headerView.reset();
        this.layout.scrollCallback.onAnimationFinished(true,manually);
    }
}
