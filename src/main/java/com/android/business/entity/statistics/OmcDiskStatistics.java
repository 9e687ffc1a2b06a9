/*
 * Groups storage usage into a local and a network part, each with used and total capacity for
 * video, picture, incident and other data as strings. Each part has an Empty subclass whose
 * constructor sets all eight strings to empty, giving a filled-in object before real figures
 * arrive.
 */
package com.android.business.entity.statistics;

import java.io.Serializable;

/** Used and total capacity of local and network storage. */
public class OmcDiskStatistics implements Serializable {
    /**
     * Both parts start null, so reading localDiskStatistics.videoCapacityUsed before a part is set
     * throws a NullPointerException.
     */
    public LocalDiskStatistics localDiskStatistics;
    public NetDiskStatistics netDiskStatistics;

    public static class LocalDiskStatistics implements Serializable {
        public String videoCapacityUsed;
        public String videoCapacityTotal;
        public String pictureCapacityUsed;
        public String pictureCapacityTotal;
        public String incidentCapacityUsed;
        public String incidentCapacityTotal;
        public String otherCapacityUsed;
        public String otherCapacityTotal;

        /** The placeholder shown before the statistics are loaded. */
        public static class Empty extends LocalDiskStatistics {
            public Empty() {
                // Chained assignment gives all eight inherited fields the same empty string, so
                // none is left null.
                videoCapacityUsed = videoCapacityTotal = pictureCapacityUsed = pictureCapacityTotal = "";
                incidentCapacityUsed = incidentCapacityTotal = otherCapacityUsed = otherCapacityTotal = "";
            }
        }
    }

    public static class NetDiskStatistics implements Serializable {
        public String videoCapacityUsed;
        public String videoCapacityTotal;
        public String pictureCapacityUsed;
        public String pictureCapacityTotal;
        public String incidentCapacityUsed;
        public String incidentCapacityTotal;
        public String otherCapacityUsed;
        public String otherCapacityTotal;

        /** The placeholder shown before the statistics are loaded. */
        public static class Empty extends NetDiskStatistics {
            public Empty() {
                videoCapacityUsed = videoCapacityTotal = pictureCapacityUsed = pictureCapacityTotal = "";
                incidentCapacityUsed = incidentCapacityTotal = otherCapacityUsed = otherCapacityTotal = "";
            }
        }
    }
}
