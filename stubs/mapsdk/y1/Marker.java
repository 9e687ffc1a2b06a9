/* Stand-in for the map SDK's data types (the map SDK is outside code and is not rebuilt): a marker placed on the map. */
package y1;

import x1.SearchOption;

public class Marker {
    private final SearchOption option;
    private final Runnable onRemove;

    public Marker(SearchOption option, Runnable onRemove) {
        this.option = option;
        this.onRemove = onRemove;
    }

    public x1.GeoPoint getPosition() {
        return option.position;
    }

    public String getTitle() {
        return option.title;
    }

    public Object getExtra() {
        return option.extra;
    }

    public void remove() {
        onRemove.run();
    }
}
