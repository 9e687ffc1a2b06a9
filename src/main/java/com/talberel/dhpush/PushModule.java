/*
 * Push handlers get initialize once with the Application at registration, then dispatch messages
 * of type M.
 */
package com.talberel.dhpush;

import android.app.Application;
import android.content.Context;

public interface PushModule<M> {
    void initialize(Application application);
    void dispatch(Context context, M message);
}
