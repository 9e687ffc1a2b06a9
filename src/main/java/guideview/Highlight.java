package guideview;

import android.view.View;

/**
 * The view a guide points at and the shape it is marked with.
 */
public class Highlight {
    public enum Shape {
        RECTANGLE, CIRCLE
    }

    private final View target;
    private final Shape shape;

    public Highlight(View target, Shape shape) {
        this.target = target;
        this.shape = shape;
    }

    public View getTarget() {
        return target;
    }

    public Shape getShape() {
        return shape;
    }
}
