/*
 * Generated layout resource id for the dhbridge package.
 */
package com.talberel.dhbridge;

public final class R$layout {
  public static final int activity_dhbridge_web_view = 2131492906;

  private R$layout() {
  }
}
