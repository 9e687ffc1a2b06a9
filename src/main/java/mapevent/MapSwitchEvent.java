package mapevent;

import com.android.business.entity.emap.GratingMap;

/** A raster map was added (1), updated (2) or deleted (3) on the platform. */
public class MapSwitchEvent {
    private final int operateType;
    private final GratingMap map;

    public MapSwitchEvent(int operateType, GratingMap map) {
        this.operateType = operateType;
        this.map = map;
    }

    public int getOperateType() {
        return operateType;
    }

    public GratingMap getMap() {
        return map;
    }
}
