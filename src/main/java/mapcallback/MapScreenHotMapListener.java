package mapcallback;

import com.android.business.entity.emap.GratingMap;

/**
 * The map screen's side of the hot-map listener: while a hot map is open over the GIS map the
 * map exchange button is hidden, and it shows again when the hot map closes.
 */
public interface MapScreenHotMapListener extends hotmap.HotMapListener {
    void hideExchangeButton(GratingMap map);

    void showExchangeButton(GratingMap map);

    @Override
    default void showHotMap(GratingMap map) {
        hideExchangeButton(map);
    }

    @Override
    default void onHotMapClicked(GratingMap map) {
        showExchangeButton(map);
    }
}
