/*
 * Drives the alarm, help and device-admin parts of the app through Robolectric. The alarm test
 * silences the ringer before the screen opens. It then checks that opening the screen restores
 * normal ringer mode, raises the ring stream to its maximum and starts playback, and that stop,
 * rotation and back each stop the player and cancel the screen's timer. The other tests check the
 * help screen's text and banner, and that one admin receiver in the package resolves.
 */
package com.lantaNor.phonelocation.devicefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlarmHelpAndAdminTest {
    @Test
    public void ringsAtTheRingStreamsMaximumUntilStopOrBack() {
        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // The shadow's per-stream state is reached by reflection because the audio service offers
        // no way to change a stream's maximum volume.
        Map<Integer, Object> streams = ReflectionHelpers.getField(shadowOf(audio), "streamStatus");
        ReflectionHelpers.callInstanceMethod(streams.get(AudioManager.STREAM_NOTIFICATION), "setMaxVolume",
                ReflectionHelpers.ClassParameter.from(int.class, 3));
        // Starting silent means the ringer-mode assertion after setup can only pass if the screen
        // switched the mode itself.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        // The host's media service: every data source plays as a 5 s sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));

        // setup() runs create, start, postCreate, resume and visible, so everything the alarm does
        // on opening has happened before the assertions.
        AlarmActivity activity = controller.setup().get();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        assertTrue(activity.r.isPlaying());

        activity.findViewById(R.id.stoopbutton).performClick();
        assertFalse(activity.r.isPlaying());
        assertTrue(activity.isFinishing());
        // The timer's private cancel flag is read directly; true shows the screen cancelled its
        // timer when stopping.
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.alarmTimer, "mCancelled"));

        // Rotating hands the alarm to the new screen; leaving by back ends it.
        controller = Robolectric.buildActivity(AlarmActivity.class).setup();
        activity = controller.get();
        // recreate() destroys this instance and builds a new one, so the old reference must show a
        // stopped player and a cancelled timer, while the controller's new instance plays.
        controller.recreate();
        assertFalse(activity.r.isPlaying());
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.alarmTimer, "mCancelled"));
        activity = controller.get();
        assertTrue(activity.r.isPlaying());
        activity.onBackPressed();
        // Running the rest of the lifecycle after back tears the screen down; the player must be
        // stopped once destroy has run.
        controller.pause().stop().destroy();
        assertFalse(activity.r.isPlaying());
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.alarmTimer, "mCancelled"));
    }

    @Test
    public void helpOpensWithItsTextAndBanner() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The content frame's first child is the inflated layout root, and that root's first child
        // must be the view showing the help text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), ((TextView) screen.getChildAt(0)).getText().toString());
        assertTrue(help.findViewById(R.id.bannerAd).isShown());
    }

    @Test
    public void deviceAdminReceiverIsFoundByTheSystem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GET_META_DATA is needed because DeviceAdminInfo reads the receiver's admin metadata and
        // throws when it is missing or unreadable, which is why the test declares Exception.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA);
        // Exactly one match means a single receiver in this package declares the admin-enabled
        // action.
        assertEquals(1, receivers.size());
        DeviceAdminInfo admin = new DeviceAdminInfo(app, receivers.get(0));
        assertEquals(MyAdminReceiver.class.getName(), admin.getReceiverName());
    }
}
