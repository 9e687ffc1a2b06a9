package com.android.business.entity;

import java.io.Serializable;

/** A visitor's pass: card number and QR code. */
public class VisitorQRCodeInfo implements Serializable {
    public String passportCardNo;
    public String qrcode;
}
