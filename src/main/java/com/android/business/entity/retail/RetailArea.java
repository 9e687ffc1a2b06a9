/*
 * Pairs a shop area's code and name, set by the one constructor; the fields stay public and
 * writable.
 */
package com.android.business.entity.retail;

import java.io.Serializable;

/** An area of a shop. */
public class RetailArea implements Serializable {
    public String code;
    public String name;
    public RetailArea(String code, String name) { this.code = code; this.name = name; }
}
