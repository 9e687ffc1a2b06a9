/*
 * Holds the generated resource id constant for the app name string.
 */
package com.mm.dahua.dhplaylibexpress;

public final class R$string {
    public static final int app_name = 2131820686;

    private R$string() {
    }
}
