package focus;

/**
 * Focus where the preview is touched; true when the touch was used.
 */
public interface TouchFocusListener {
    boolean onTouchFocus(float x, float y);
}
