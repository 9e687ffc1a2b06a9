/*
 * A shop's dwell threshold plus zone bands of max and min.
 */
package com.android.business.entity.retail;

import java.io.Serializable;
import java.util.List;

/** Dwell thresholds of a shop. */
public class RetailShopThresholdInfo implements Serializable {
    public String shopCode;
    public int dwellThreshold;
    public List<DwellZoneThresholdBean> dwellZoneThreshold;

    public static class DwellZoneThresholdBean implements Serializable {
        public int max;
        public int min;
        /**
         * Arguments run max then min: (30, 10) gives min 10; nothing checks that max is at least
         * min.
         */
        public DwellZoneThresholdBean(int max, int min) { this.max = max; this.min = min; }
    }
}
