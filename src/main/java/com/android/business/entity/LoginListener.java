/*
 * Callback with a single method that a caller implements to be told a login succeeded.
 */
package com.android.business.entity;

public interface LoginListener {
    void loginSusNotify();
}
