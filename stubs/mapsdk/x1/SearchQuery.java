/* Stand-in for the map SDK's data types (the map SDK is outside code and is not rebuilt): a line to draw over the map. */
package x1;

import java.util.ArrayList;
import java.util.List;

public class SearchQuery {
    public int width;
    public int color;
    public List<GeoPoint> points = new ArrayList<>();

    public SearchQuery width(int width) {
        this.width = width;
        return this;
    }

    public SearchQuery color(int color) {
        this.color = color;
        return this;
    }

    public SearchQuery points(List<GeoPoint> points) {
        this.points = points;
        return this;
    }
}
