/*
 * Runs the app inside a Capacitor bridge activity and sets up its notification channels each time
 * the activity is created. onCreate lets the bridge set itself up, then calls the channel
 * registration. On Android O and later, that registration deletes and recreates nine fixed
 * channels. Each gets high importance, vibration, lights and its own sound from the app's raw
 * resources.
 */
package net.valnetra.jigecall;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerNotificationChannels();
    }

    // Registers all notification channels with high importance and a
    // custom sound from res/raw for each one.
    private void registerNotificationChannels() {
        // Notification channels exist only from API 26 (O), so older devices skip registration
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is unavailable, no channels are created and the method
        // returns quietly.
        if (nm == null) return;

        // One attribute set is shared by all channels and marks each sound as a notification
        // sound.
        AudioAttributes audio = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build();

        // [id, humanName, rawResourceName]
        String[][] channels = {
            {"jigecall_driver_new_call",       "기사 — 새 콜 도착",     "driver_new_call"},
            {"jigecall_driver_favorite_call",  "기사 — 단골 콜",        "driver_favorite_call"},
            {"jigecall_driver_cancelled",      "기사 — 콜 취소",        "driver_call_cancelled"},
            {"jigecall_customer_matched",      "고객 — 기사 매칭",      "customer_matched"},
            {"jigecall_customer_arrived",      "고객 — 기사 도착",      "customer_arrived"},
            {"jigecall_customer_started",      "고객 — 작업 시작",      "customer_started"},
            {"jigecall_customer_completed",    "고객 — 작업 완료",      "customer_completed"},
            {"jigecall_message",               "메시지",                  "driver_message"},
            {"jigecall_general",               "일반 알림",              "app_general"}
        };

        for (String[] ch : channels) {
            String id = ch[0], name = ch[1], sound = ch[2];
            // A channel's importance and sound are fixed once it exists, so
            // delete any existing channel with this ID, then create it fresh.
            nm.deleteNotificationChannel(id);
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            // The description shown in system settings is the channel name with a fixed prefix.
            channel.setDescription("지게콜 " + name);
            channel.enableVibration(true);
            channel.enableLights(true);
            Uri soundUri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + sound);
            channel.setSound(soundUri, audio);
            nm.createNotificationChannel(channel);
        }
    }
}
