/*
 * initialize stores the application and then runs initPush, while dispatch passes each message
 * through onMessageReceived to handle. Subclasses override initPush and handle, which are empty
 * here. showNotification builds the tap intent and posts to the "Alarm" channel. The three public
 * channel helpers differ only in the audio usage they give the shared private builder.
 */
package push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.talberel.dhpush.DHPushManager;
import com.talberel.dhpush.PushIntentFactory;
import com.talberel.dhpush.PushModule;

/**
 * Base of a push channel: DHPushManager registers it, it sets up the channel in initPush, and a
 * received message is shown as a notification whose tap opens the intent registered for "Alarm"
 * (else the app's launcher) with the message's extras.
 */
public abstract class BasePushHandler<M> implements PushModule<M> {
    /**
     * Starts at 0 and is pre-incremented, so the first notification gets id 1. Each id is also the
     * PendingIntent request code, so intents that differ only in extras are not merged under
     * FLAG_UPDATE_CURRENT.
     */
    protected int notificationId;
    protected Application application;

    @Override
    public void initialize(Application application) {
        // The field is set before initPush so an override of initPush can already read it.
        setApplication(application);
        initPush(application);
    }

    @Override
    public void dispatch(Context context, M message) {
        onMessageReceived(context, message);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Empty by default; a subclass creates its channels here with the helpers below.
     */
    public void initPush(Application application) {
    }

    public void onMessageReceived(Context context, M message) {
        handle(context, message);
    }

    protected void handle(Context context, M pushData) {
    }

    protected void showNotification(Context context, String title, String desc, Bundle extras) {
        PushIntentFactory factory = DHPushManager.getInstance().getIntentFactory("Alarm");
        Intent intent = factory != null ? factory.createIntent(context)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher lookup can return null. In that case nothing is posted and notificationId
        // is not advanced.
        if (intent == null) {
            return;
        }
        intent.putExtras(extras);
        // Needed because the context may not be an activity, and starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = ++notificationId;
        // FLAG_IMMUTABLE is required for pending intents on recent Android versions.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int iconRes = DHPushManager.getInstance().getConfig().getIconRes();
        // On Android O and later the "Alarm" channel must already exist for the notification to
        // show, and its importance overrides PRIORITY_MAX.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Alarm")
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(desc)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    protected void createCallChannel(NotificationManager manager, String id, String name, Uri sound) {
        createChannel(manager, id, name, sound, AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
    }

    protected void createAlarmChannel(NotificationManager manager, String id, String name, Uri sound) {
        createChannel(manager, id, name, sound, AudioAttributes.USAGE_ALARM);
    }

    protected void createChannel(NotificationManager manager, String id, String name, Uri sound) {
        createChannel(manager, id, name, sound, AudioAttributes.USAGE_NOTIFICATION);
    }

    /**
     * NotificationChannel exists only from Android O, so older versions skip channel creation and
     * rely on the builder's priority.
     */
    private void createChannel(NotificationManager manager, String id, String name, Uri sound, int usage) {
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // All three helpers share IMPORTANCE_HIGH and vibration. Creating a channel whose id
        // already exists does not change its sound.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(sound, new AudioAttributes.Builder().setUsage(usage)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.enableVibration(true);
        manager.createNotificationChannel(channel);
    }
}
