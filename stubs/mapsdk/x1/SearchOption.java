/* Stand-in for the map SDK's data types (the map SDK is outside code and is not rebuilt): a marker to place on the map. */
package x1;

public class SearchOption {
    public GeoPoint position;
    public String title;
    /** What the marker stands for; handed back by the marker. */
    public Object extra;

    public SearchOption(GeoPoint position, String title, Object extra) {
        this.position = position;
        this.title = title;
        this.extra = extra;
    }
}
