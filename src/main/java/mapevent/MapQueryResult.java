package mapevent;

import com.android.business.entity.emap.EMapPoint;
import com.android.business.entity.emap.GratingMap;

import java.util.List;

/**
 * The result of one query of the visible box: the points to draw (the channels, or one cluster
 * point standing for count channels), the hot maps, and the channel count. Without points, detail
 * false means the box is empty; detail true means the answer is out of date or failed and the map
 * keeps what it shows.
 */
public class MapQueryResult {
    private final boolean detail;
    private final List<EMapPoint> points;
    private int count;
    private List<GratingMap> gratingMaps;

    public MapQueryResult(boolean detail, List<EMapPoint> points) {
        this.detail = detail;
        this.points = points;
    }

    public boolean isDetail() {
        return detail;
    }

    public List<EMapPoint> getPoints() {
        return points;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GratingMap> getGratingMaps() {
        return gratingMaps;
    }

    public void setGratingMaps(List<GratingMap> gratingMaps) {
        this.gratingMaps = gratingMaps;
    }
}
