/*
 * Generated string resource id for the dhbridge package.
 */
package com.talberel.dhbridge;

public final class R$string {
  public static final int app_name = 2131820686;

  private R$string() {
  }
}
