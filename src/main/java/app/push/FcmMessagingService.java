/*
 * Connects the Firebase messaging callbacks to DHPushManager: messages go through its module
 * lookup, and tokens go through its static save call.
 */
package app.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talberel.dhpush.DHPushManager;
import com.talberel.dhpush.PushModule;

/**
 * Receives FCM pushes and new tokens and hands them to the registered FcmPushHandler.
 */
public class FcmMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushModule<RemoteMessage> module = DHPushManager.getInstance().getModule(FcmPushHandler.class);
        // With no FcmPushHandler module registered, the message is dropped.
        if (module != null) {
            module.dispatch(this, message);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is only stored under this key; nothing here sends it on.
        DHPushManager.saveDeviceToken(this, "PUSH_FCM_DEVICEID", token);
    }
}
