package gratingstack;

import androidx.fragment.app.FragmentManager;

import com.android.dahua.map.grating.GratingMapFragment;

import java.util.Stack;

/**
 * The raster maps open on the map screen, the one shown on top: a raster map opens onto the
 * stack, back closes the top one.
 */
public class GratingStackManager {
    private static final GratingStackManager INSTANCE = new GratingStackManager();
    private final Stack<GratingMapFragment> stack = new Stack<>();

    public static GratingStackManager getInstance() {
        return INSTANCE;
    }

    public Stack<GratingMapFragment> getStack() {
        return stack;
    }

    /** Closes the top raster map: it leaves the stack and its fragment manager. */
    public void popBack(FragmentManager fragmentManager) {
        if (stack.isEmpty()) return;
        GratingMapFragment top = stack.pop();
        if (fragmentManager != null && top.isAdded()) {
            fragmentManager.beginTransaction().remove(top).commitAllowingStateLoss();
        }
    }
}
