/*
 * Checks the location-code screen. A code under four characters is refused with a toast and not
 * stored. Four characters are saved and pre-fill on reopening, and cancel clears both the store
 * and the field.
 */
package com.lantaNor.phonelocation.devicefinder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationCodeActivityTest {
    private Activity activity;

    /**
     * Builds a fresh screen each time and returns its code field, so every reopen reads the stored
     * value anew.
     */
    private EditText open() {
        activity = Robolectric.buildActivity(LocationCodeActivity.class).setup().get();
        return activity.findViewById(R.id.EDT_location_code);
    }

    @Test
    public void savesACodeOfFourOrMoreClearsItAndPreFills() {
        open().setText("abc");
        activity.findViewById(R.id.btnSave).performClick();
        // Letters are accepted, so "abc" fails only on length, as "abcd" passes below.
        assertEquals("Enter Atleast four digit code", ShadowToast.getTextOfLatestToast());
        assertEquals("", new MySharedPreferences(activity).getLocationKey());

        open().setText("abcd");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Location code saved", ShadowToast.getTextOfLatestToast());
        // Reopening shows the saved code, which proves it reached the preferences.
        assertEquals("abcd", open().getText().toString());
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals("", new MySharedPreferences(activity).getLocationKey());
        assertEquals("", open().getText().toString());
    }
}
