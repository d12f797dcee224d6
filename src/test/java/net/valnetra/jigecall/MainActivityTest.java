/*
 * Robolectric tests that launch MainActivity and check the notification channels the launch
 * registers. Each test builds the activity through the full create, start and resume lifecycle,
 * then queries the shared NotificationManager. assertChannels compares every registered channel
 * against the CHANNELS table, including its sound resource.
 */
package net.valnetra.jigecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // [id, name, sound] as the launch must register them.
    private static final String[][] CHANNELS = {
        {"jigecall_driver_new_call", "기사 — 새 콜 도착", "driver_new_call"},
        {"jigecall_driver_favorite_call", "기사 — 단골 콜", "driver_favorite_call"},
        {"jigecall_driver_cancelled", "기사 — 콜 취소", "driver_call_cancelled"},
        {"jigecall_customer_matched", "고객 — 기사 매칭", "customer_matched"},
        {"jigecall_customer_arrived", "고객 — 기사 도착", "customer_arrived"},
        {"jigecall_customer_started", "고객 — 작업 시작", "customer_started"},
        {"jigecall_customer_completed", "고객 — 작업 완료", "customer_completed"},
        {"jigecall_message", "메시지", "driver_message"},
        {"jigecall_general", "일반 알림", "app_general"}
    };

    /**
     * A new instance is built for each test method, so these fields are read again from that
     * test's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = context.getSystemService(NotificationManager.class);

    @Test
    public void launcherIntentStartsMainActivity() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent comes from the manifest's launcher entry; if none resolved, launch
        // would be null and getComponent would throw.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() drives onCreate, onStart and onResume, so isResumed holds only if the whole
        // lifecycle ran without error.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.isResumed());
    }

    @Test
    public void launchRegistersNineChannelsWithTheirSounds() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertChannels();
    }

    @Test
    public void secondLaunchRecreatesTheSameNineChannels() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Registering an existing channel id updates that channel rather than adding one, so the
        // count must still be nine after two launches.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertChannels();
    }

    @Test
    public void launchBelowOreoRegistersNoChannel() {
        // Forces SDK_INT to 25 so that MainActivity's version check sees a platform without
        // notification channels.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, nm.getNotificationChannels().size());
    }

    private void assertChannels() throws Exception {
        // Checking the total first catches extra channels that the per-id lookups below would
        // miss.
        assertEquals(CHANNELS.length, nm.getNotificationChannels().size());
        for (String[] row : CHANNELS) {
            NotificationChannel channel = nm.getNotificationChannel(row[0]);
            assertEquals(row[1], channel.getName());
            assertEquals("지게콜 " + row[1], channel.getDescription());
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
            assertTrue(channel.shouldVibrate());
            assertTrue(channel.shouldShowLights());
            Uri sound = Uri.parse("android.resource://net.valnetra.jigecall/raw/" + row[2]);
            assertEquals(sound, channel.getSound());
            assertEquals(AudioAttributes.USAGE_NOTIFICATION, channel.getAudioAttributes().getUsage());
            // read() returns -1 only at end of stream, so one byte proves the raw resource
            // resolves and is not empty.
            try (InputStream in = context.getContentResolver().openInputStream(sound)) {
                assertNotEquals(-1, in.read());
            }
        }
    }
}
