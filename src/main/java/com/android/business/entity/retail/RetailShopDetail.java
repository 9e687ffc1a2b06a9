/*
 * Describes a shop as a tree: the shop holds a list of floors, and each floor a list of devices
 * with their positions. All fields are public and unchecked.
 */
package com.android.business.entity.retail;

import java.io.Serializable;
import java.util.List;

/** A shop with its floors and the devices placed on them. */
public class RetailShopDetail implements Serializable {
    public int id;
    public String shopCode;
    public String shopName;
    public String orgCode;
    public int storeArea;
    public int security;
    public String unit;
    public String clearTime;
    public int peopleFlowType;
    public List<ShopFloorInfo> shopFloors;

    public static class ShopFloorInfo implements Serializable {
        public String floorNo;
        public int mapFlag;
        public String mapPic;
        public int picWidth;
        public int picHeight;
        public List<ShopDeviceInfo> shopDevices;
    }

    public static class ShopDeviceInfo implements Serializable {
        public String deviceCode;
        public String deviceType;
        public String channelId;
        public String channelName;
        public String customName;
        /**
         * Each device has two placements, pointX, pointY and radius as ints and giX, giY as floats
         * with an int giRadius; nothing here relates the two.
         */
        public int pointX;
        public int pointY;
        public int radius;
        public float giX;
        public float giY;
        public int giRadius;
    }
}
