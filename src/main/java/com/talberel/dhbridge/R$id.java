/*
 * Generated view id constant for the dhbridge resource package.
 */
package com.talberel.dhbridge;

public final class R$id {
  public static final int webview = 2131298299;

  private R$id() {
  }
}
