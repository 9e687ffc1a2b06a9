package com.android.business.entity.retail;

import java.io.Serializable;

/** A shop's place in the people-flow ranking. */
public class RetailShopFlowRank implements Serializable {
    public String shopCode;
    public String shopName;
    public int number;
}
