package tabstyle;

import com.google.android.material.tabs.TabLayout;

/**
 * The look of the frame's bottom tabs: evenly spread, no ripple, the icon views carry the state.
 */
public class TabStyleManager {
    private static final TabStyleManager INSTANCE = new TabStyleManager();

    public static TabStyleManager getInstance() {
        return INSTANCE;
    }

    public void apply(TabLayout tabLayout) {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabRippleColor(null);
        tabLayout.setSelectedTabIndicator(null);
    }
}
