package com.lantaNor.phonelocation.devicefinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmModeActivityTest {
    private Activity activity;

    private void open() {
        activity = Robolectric.buildActivity(AlarmModeActivity.class).setup().get();
    }

    private void assertShown(String code, int saveIcon) {
        assertEquals(code, ((EditText) activity.findViewById(R.id.EDT_alarm)).getText().toString());
        assertEquals(saveIcon, shadowOf(((ImageButton) activity.findViewById(R.id.btnSave)).getDrawable()).getCreatedFromResId());
        assertEquals(code, new MySharedPreferences(activity).getAlarmkey());
    }

    @Test
    public void savesACodeOfFourOrMoreClearsItAndPreFills() {
        open();
        assertShown("", R.drawable.save_unselected);
        ((EditText) activity.findViewById(R.id.EDT_alarm)).setText("123");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter atleast four digit code", ShadowToast.getTextOfLatestToast());
        assertEquals("", new MySharedPreferences(activity).getAlarmkey());

        ((EditText) activity.findViewById(R.id.EDT_alarm)).setText("1234");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Alarm code has been saved", ShadowToast.getTextOfLatestToast());
        assertShown("1234", R.drawable.save_selected);

        open();
        assertShown("1234", R.drawable.save_selected);
        activity.findViewById(R.id.btnCancel).performClick();
        assertShown("", R.drawable.save_unselected);
        open();
        assertShown("", R.drawable.save_unselected);
    }

    @Test
    public void pickedToneBecomesTheDefaultRingtone() {
        open();
        activity.findViewById(R.id.ringtone).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        assertEquals(3, picker.requestCode);
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }
}
