/*
 * Connects Firebase Cloud Messaging to the app's push layer. initPush starts Firebase, registers
 * each activity with DHPushManager, saves the device token once Firebase delivers it, and creates
 * the Call, Call_End and Alarm notification channels. Each incoming message's data map becomes a
 * notification carrying a bundle of alarm and device fields. A message that has an alarm code is
 * also forwarded to PushModuleProxy as an alarm notification.
 */
package app.push;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.common.PushMessageCode;
import com.android.business.push.PushModuleProxy;
import com.google.gson.JsonObject;
import com.talberel.dhpush.DHPushManager;
import com.talberel.dhpush.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import push.BasePushHandler;

public class FcmPushHandler extends BasePushHandler<RemoteMessage> {
    private void createNotificationChannels(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The Call channel rings with the bundled call sound, addressed by an android.resource URI
        // built from the package name and the raw resource id; the other two channels use the
        // default notification sound.
        Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.call);
        createCallChannel(mNotificationManager, "Call", "Call", soundUri);
        createCallChannel(mNotificationManager, "Call_End", "Call_End", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        createAlarmChannel(mNotificationManager, "Alarm", "Alarm", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }

    private static void saveFcmToken(Application application, Task<String> task) {
        // A failed token task saves nothing; the token is stored under PUSH_FCM_DEVICEID only on
        // success.
        if (!task.isSuccessful()) {
            return;
        } else {
            String token = task.getResult();
            DHPushManager.saveDeviceToken(application, "PUSH_FCM_DEVICEID", token);
            return;
        }
    }

    private void registerLifecycleCallbacks(Application application) {
        // Each activity is registered with DHPushManager when created and removed again when
        // destroyed.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                DHPushManager.getInstance().trackActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                DHPushManager.getInstance().untrackActivity(activity);
            }
        });
    }

    @Override
    public void initPush(Application application) {
        // Firebase must be initialised before FirebaseMessaging.getInstance is used below.
        FirebaseApp.initializeApp(application);
        registerLifecycleCallbacks(application);

        // The token arrives asynchronously, so it may be saved after initPush has returned.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> saveFcmToken(application, task));

        createNotificationChannels(application);
    }

    @Override
    public void onMessageReceived(Context context, RemoteMessage message) {
        // With a null context nothing is shown or dispatched.
        if (context == null) {
            return;
        }
        //注意对于FCM的RemoteMessage对象需要取data中的关键数据，而不能直接getTitle之类的方法
        String title = message.getData().get("title");
        String desc = message.getData().get("body");
        Bundle bundle = new Bundle();

        // A missing data key puts null into the bundle.
        bundle.putString("KEY_ALARM_CODE",  message.getData().get("alarmCode"));
        bundle.putString("KEY_ALARM_DATE",  message.getData().get("alarmDate"));

        bundle.putString("operateType",  message.getData().get("operateType"));
        bundle.putString("deviceCode",  message.getData().get("deviceCode"));
        showNotification(context, title, desc, bundle);
        // While the app runs, the alarm also reaches its alarm screens as the platform's own push
        // of a new alarm does.
        if (!TextUtils.isEmpty(message.getData().get("alarmCode"))) {
            // For example, data with alarmCode and alarmDate becomes a JSON object with those two
            // string properties, sent with the title under the alarm-notify command code.
            JsonObject alarm = new JsonObject();
            alarm.addProperty("alarmCode", message.getData().get("alarmCode"));
            alarm.addProperty("alarmDate", message.getData().get("alarmDate"));
            PushModuleProxy.getInstance().dispatch(PushMessageCode.DPSDK_CMD_ALARM_NOTIFY.getValue(), title, alarm.toString());
        }
    }
}
