/*
 * Holds one fixed int id for a plural-string resource, read statically.
 */
package com.talberel.alarm;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    private R$plurals() {
    }
}
