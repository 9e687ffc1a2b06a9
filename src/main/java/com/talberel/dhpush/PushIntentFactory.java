/*
 * Builds an Intent from a Context; DHPushManager stores instances by name.
 */
package com.talberel.dhpush;

import android.content.Context;
import android.content.Intent;

public interface PushIntentFactory {
    Intent createIntent(Context context);
}
