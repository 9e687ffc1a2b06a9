/*
 * Holds one guide page's settings through chained setters; GuideManager reads them back through
 * the getters when the page is shown.
 */
package guideview;

import android.view.View;
import android.view.animation.Animation;

/**
 * One page of a guide: the highlighted view, the view shown over the dimmed screen and its
 * entrance animation.
 */
public class GuideViewBuilder {
    private Highlight highlight;
    private View customView;
    private Animation inAnimation;

    public static GuideViewBuilder create() {
        return new GuideViewBuilder();
    }

    /**
     * Calling target again replaces the earlier highlight; a page never given a target dims the
     * whole screen.
     */
    public GuideViewBuilder target(View target, Highlight.Shape shape) {
        this.highlight = new Highlight(target, shape);
        return this;
    }

    public GuideViewBuilder customView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * The animation starts only when the page also has a custom view.
     */
    public GuideViewBuilder inAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
        return this;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public View getCustomView() {
        return customView;
    }

    public Animation getInAnimation() {
        return inAnimation;
    }
}
