/*
 * Covers the screen with two number fields. Saving empty fields is refused, saved numbers pre-fill
 * on reopening, and cancel empties the fields and the store. Each contact image starts the phone
 * picker and fills its own field with the number read from the contacts provider. A minimal
 * provider registered under the contacts authority answers that read.
 */
package com.lantaNor.phonelocation.devicefinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IMEIActivityTest {
    private Activity activity;

    private void open() {
        activity = Robolectric.buildActivity(IMEIActivity.class).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void savesBothNumbersClearsAndPreFills() {
        open();
        // Saving with both fields empty is refused with a toast.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter a valid  mobile number", ShadowToast.getTextOfLatestToast());

        field(R.id.EDT_imei1).setText("5550101");
        field(R.id.EDT_imei2).setText("5550102");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Mobile Numbers saved", ShadowToast.getTextOfLatestToast());
        // Reopening proves both numbers were stored and are read back into their own fields.
        open();
        assertEquals("5550101", field(R.id.EDT_imei1).getText().toString());
        assertEquals("5550102", field(R.id.EDT_imei2).getText().toString());

        // Cancel must clear what was saved: the reopened first field is empty and the stored
        // second number reads "".
        activity.findViewById(R.id.btnCancel).performClick();
        open();
        assertEquals("", field(R.id.EDT_imei1).getText().toString());
        assertEquals("", new MySharedPreferences(activity).getFriend2());
    }

    /** The host's contacts provider: answers a phone row's number by its _ID. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"555-01" + args[0]});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void eachContactImageFillsItsFieldWithThePickedNumber() {
        // Registers the provider under the contacts authority so queries on Phone.CONTENT_URI
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        open();
        // Each triple is a contact image, the field it fills, and the digit that ends the picked
        // row's id.
        int[][] pairs = {{R.id.contact1, R.id.EDT_imei1, 1}, {R.id.contact2, R.id.EDT_imei2, 2}};
        for (int[] pair : pairs) {
            activity.findViewById(pair[0]).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            assertEquals(Phone.CONTENT_URI, picker.intent.getData());
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "0" + pair[2])));
            assertEquals("555-010" + pair[2], field(pair[1]).getText().toString());
        }
    }
}
