/* Stand-in for the map SDK's data types (the map SDK is outside code and is not rebuilt): the type only. */
package x1;

public class GeoPoint {
}
