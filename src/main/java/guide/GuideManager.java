/*
 * Configures a guide through chained setters; show then attaches one full-screen layer to the root
 * view of the anchor, or of the fragment's view. Each page sets the layer's highlight rectangle
 * and shape and adds the page's custom view, and the layer's onDraw dims everything except that
 * rectangle. While the guide is cancelable, taps on the layer advance through the pages, and
 * passing the last page removes the layer. isShowing reports whether the layer is still attached.
 */
package guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import guideview.GuideViewBuilder;
import guideview.Highlight;
import viewutils.ViewLocationUtils;

/**
 * Shows guide pages over a view: the screen is dimmed except for the highlighted view, the page's
 * own view lies on top, and a tap (when cancelable) moves to the next page or ends the guide.
 */
public class GuideManager {
    private final Fragment fragment;
    private String id;
    private View anchor;
    private boolean cancelable = true;
    private final List<GuideViewBuilder> pages = new ArrayList<>();
    /**
     * Position in pages of the page on screen; reset to 0 on each show.
     */
    private int index;
    private GuideLayer layer;

    private GuideManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public static GuideManager with(Fragment fragment) {
        return new GuideManager(fragment);
    }

    public GuideManager id(String id) {
        this.id = id;
        return this;
    }

    public GuideManager anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public GuideManager cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideManager add(GuideViewBuilder page) {
        pages.add(page);
        return this;
    }

    public String getId() {
        return id;
    }

    public boolean isShowing() {
        return layer != null && layer.getParent() != null;
    }

    public void show() {
        // The anchor, when set, takes priority over the fragment's view, which is null before the
        // fragment creates its view or after that view is destroyed.
        View root = anchor != null ? anchor : fragment.getView();
        // Nothing is shown when there is no view, no page, or a root view that cannot hold
        // children; show then returns without creating a layer.
        if (root == null || pages.isEmpty() || !(root.getRootView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) root.getRootView();
        layer = new GuideLayer(root.getContext());
        layer.setOnClickListener(v -> {
            // cancelable is read at tap time, so changing it after show still takes effect; when
            // it is false, taps are taken by the layer but lead nowhere.
            if (cancelable) {
                next();
            }
        });
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        showPage();
    }

    private void showPage() {
        GuideViewBuilder page = pages.get(index);
        // Drops the previous page's custom view before this page's view is added.
        layer.removeAllViews();
        Highlight highlight = page.getHighlight();
        // The target's rectangle is taken against the layer's root view, the same view the layer
        // fills, when the page appears.
        layer.highlight = highlight == null ? null
                : ViewLocationUtils.relativeRect(layer.getRootView(), highlight.getTarget());
        // Without a target, the shape falls back to rectangle and the highlight stays null, so the
        // whole screen is dimmed.
        layer.shape = highlight == null ? Highlight.Shape.RECTANGLE : highlight.getShape();
        if (page.getCustomView() != null) {
            layer.addView(page.getCustomView());
            if (page.getInAnimation() != null) {
                page.getCustomView().startAnimation(page.getInAnimation());
            }
        }
        // Forces onDraw to run again with the new highlight.
        layer.invalidate();
    }

    private void next() {
        index++;
        if (index < pages.size()) {
            showPage();
        } else {
            // Moving past the last page removes the layer; for example, in a three-page guide
            // index goes from 2 to 3 and the guide ends.
            dismiss();
        }
    }

    public void dismiss() {
        // The layer field is kept, so isShowing turns false once the layer is detached.
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }

    private static class GuideLayer extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect highlight;
        Highlight.Shape shape;

        GuideLayer(Context context) {
            super(context);
            // A ViewGroup skips onDraw by default; without this call the dim and the hole would
            // never be drawn.
            setWillNotDraw(false);
            paint.setColor(Color.argb(0x99, 0, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            // Even-odd filling leaves unpainted the area covered by both the screen rectangle and
            // the highlight, which cuts the hole.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (highlight != null) {
                if (shape == Highlight.Shape.CIRCLE) {
                    path.addOval(new RectF(highlight), Path.Direction.CW);
                } else {
                    path.addRect(new RectF(highlight), Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
            // Children, such as the page's custom view, are drawn after onDraw, so they sit above
            // the dim.
            super.onDraw(canvas);
        }
    }
}
