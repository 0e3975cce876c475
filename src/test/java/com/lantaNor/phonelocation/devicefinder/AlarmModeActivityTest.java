/*
 * Exercises the alarm-code screen: the code field, the save icon and the stored value must agree
 * after each save, cancel and reopen. A picked ringtone must become the system default only when
 * the write-settings app op is allowed. A Settings.System shadow that throws on writes without
 * that grant lets one test run see both outcomes.
 */
package com.lantaNor.phonelocation.devicefinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmModeActivityTest {
    private Activity activity;

    private void open() {
        // Each call builds a fresh screen through the full setup lifecycle, so reopening shows
        // what the screen reads back from preferences.
        activity = Robolectric.buildActivity(AlarmModeActivity.class).setup().get();
    }

    /**
     * Checks one state three ways: the field's text, the drawable resource the save button was
     * given, and the stored alarm key.
     */
    private void assertShown(String code, int saveIcon) {
        assertEquals(code, ((EditText) activity.findViewById(R.id.EDT_alarm)).getText().toString());
        assertEquals(saveIcon, shadowOf(((ImageButton) activity.findViewById(R.id.btnSave)).getDrawable()).getCreatedFromResId());
        assertEquals(code, new MySharedPreferences(activity).getAlarmkey());
    }

    @Test
    public void savesACodeOfFourOrMoreClearsItAndPreFills() {
        open();
        // A first open with nothing stored shows an empty field and the unselected icon.
        assertShown("", R.drawable.save_unselected);
        ((EditText) activity.findViewById(R.id.EDT_alarm)).setText("123");
        // Three digits is below the four-character minimum, so the save is refused with a toast
        // and nothing is stored.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter atleast four digit code", ShadowToast.getTextOfLatestToast());
        assertEquals("", new MySharedPreferences(activity).getAlarmkey());

        ((EditText) activity.findViewById(R.id.EDT_alarm)).setText("1234");
        // Four is the smallest accepted length, so "1234" is saved and the icon switches to the
        // selected one.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Alarm code has been saved", ShadowToast.getTextOfLatestToast());
        assertShown("1234", R.drawable.save_selected);

        open();
        assertShown("1234", R.drawable.save_selected);
        // Cancel clears the field, the icon and the stored key together, and the following open
        // confirms the cleared state persisted.
        activity.findViewById(R.id.btnCancel).performClick();
        assertShown("", R.drawable.save_unselected);
        open();
        assertShown("", R.drawable.save_unselected);
    }

    /** The system's settings store: a write needs the user's write-settings grant. */
    @Implements(Settings.System.class)
    public static class SettingsNeedingGrant extends ShadowSettings.ShadowSystem {
        @Implementation
        protected static boolean putString(ContentResolver resolver, String name, String value) {
            // Only writes that pass the canWrite check reach the normal shadow store; otherwise
            // the SecurityException carries the setting's name.
            if (!Settings.System.canWrite(RuntimeEnvironment.getApplication())) throw new SecurityException(name);
            return ShadowSettings.ShadowSystem.putString(resolver, name, value);
        }
    }

    @Test
    @Config(shadows = SettingsNeedingGrant.class)
    public void pickedToneBecomesTheDefaultRingtoneOnlyWithTheGrant() {
        Context app = RuntimeEnvironment.getApplication();
        // Runs the refused mode first, so the toast asserted after the loop is still the latest
        // only if the allowed pass raised no other toast.
        for (int mode : new int[] {AppOpsManager.MODE_ERRORED, AppOpsManager.MODE_ALLOWED}) {
            shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                    AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
            open();
            activity.findViewById(R.id.ringtone).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
            // receiveResult hands this same request code back to the screen along with the chosen
            // tone.
            assertEquals(3, picker.requestCode);
            Uri tone = Uri.parse("content://media/internal/audio/media/7");
            // The picked tone travels in EXTRA_RINGTONE_PICKED_URI, the extra the ringtone picker
            // returns it in.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
            // With the grant the default ringtone must be the picked tone; without it the write
            // throws and the default stays unset, read back as null.
            assertEquals(mode == AppOpsManager.MODE_ALLOWED ? tone : null,
                    RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        }
        assertEquals("Allow modify system settings to change the ringtone", ShadowToast.getTextOfLatestToast());
    }
}
