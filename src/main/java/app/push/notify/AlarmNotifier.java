/*
 * Posts alarm notifications on the "Alarm" channel: each call takes a title, body and destination
 * Intent, gives it a fresh id, wraps the Intent in a PendingIntent, and shows a notification with
 * the default notification sound and the icon from the DHPushManager push config. The id counter
 * and createChannel come from push.BasePushHandler.
 */
package app.push.notify;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talberel.dhpush.DHPushManager;

/**
 * 报警通知推送实现
 */
public class AlarmNotifier extends push.BasePushHandler {

    public AlarmNotifier() {
        // 通知 ID 从 10000 起自增
        notificationId = 10000;
    }

    @Override
    protected void handle(Context context, Object pushData) {
    }

    @Override
    public void setApplication(Application application) {
    }

    /**
     * 显示报警通知(渠道ID:Alarm)
     */
    public void showAlarmNotification(Context context, String title, String body, Intent destIntent) {
        // The push config supplies the icon resource, used for both the small icon and the decoded
        // large icon.
        DHPushManager.PushConfig config = DHPushManager.getInstance().getConfig();

        // Pre-increment, so the first alarm gets 10001 and the next 10002; using it as the request
        // code keeps each PendingIntent distinct instead of FLAG_UPDATE_CURRENT overwriting the
        // previous alarm's Intent extras.
        int id = ++notificationId;

        PendingIntent launchIntent;
        // Android 6.0 及以上额外使用 FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE only exists from API 23, so older releases take the else branch with
            // FLAG_UPDATE_CURRENT alone.
            launchIntent = PendingIntent.getActivity(context, id, destIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            launchIntent = PendingIntent.getActivity(context, id, destIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Tapping opens launchIntent and auto-cancel removes the notification; max priority and
        // public visibility govern how it shows on pre-channel releases and on the lock screen.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Alarm")
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), config.getIconRes()))
                .setSmallIcon(config.getIconRes())
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSound(soundUri)
                .setContentIntent(launchIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before notify because the builder posts to channel "Alarm".
        createChannel(manager, "Alarm", "Alarm", soundUri);
        // notificationId equals id here, so each call posts a new notification instead of
        // replacing the previous alarm.
        manager.notify(notificationId, builder.build());
    }
}
