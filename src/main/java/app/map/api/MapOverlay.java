package app.map.api;

/**
 * Something drawn over the map (such as a grid line) that can be taken off it again.
 */
public interface MapOverlay {
    void remove();
}
