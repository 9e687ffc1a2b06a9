package com.android.business.entity;

import java.io.Serializable;

/** How a visitor proves who they are: face picture, card number, QR code. */
public class VisitorAuthInfo implements Serializable {
    public String facePicture;
    public String passportCardNo;
    public String qrcode;
    public String buildingId;
    public String unitId;
    public String roomId;
}
