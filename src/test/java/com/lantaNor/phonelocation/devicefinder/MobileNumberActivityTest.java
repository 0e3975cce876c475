/*
 * Checks the own-number screen. A three-digit entry is refused with a toast and not stored, and a
 * seven-digit number is saved and pre-fills on reopening. Cancel empties both the stored number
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
public class MobileNumberActivityTest {
    private Activity activity;

    /**
     * Opens a new screen through the full lifecycle and returns its number field, so each call
     * shows what is stored.
     */
    private EditText open() {
        activity = Robolectric.buildActivity(MobileNumberActivity.class).setup().get();
        return activity.findViewById(R.id.EDT_mobile_number);
    }

    @Test
    public void savesClearsAndPreFillsTheNumberAndRefusesShortInput() {
        open().setText("123");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter a valid  number", ShadowToast.getTextOfLatestToast());
        assertEquals("", new MySharedPreferences(activity).getMobileNumber());

        open().setText("5550100");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Mobile Number Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("5550100", open().getText().toString());
        // Cancel clears the stored number at once, so the next open shows an empty field.
        activity.findViewById(R.id.btnCancel).performClick();
        assertEquals("", new MySharedPreferences(activity).getMobileNumber());
        assertEquals("", open().getText().toString());
    }
}
