package com.talberel.framecomponent;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened on an incoming video-talk call: it closes at once, so MainActivity comes back to the
 * front and its onStart opens the call it finds in the cache.
 */
public class EmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
