package mapevent;

/** The visible part of the GIS map changed: its points are to be queried again when refresh is set. */
public class MapRefreshEvent {
    private final boolean refresh;

    public MapRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
