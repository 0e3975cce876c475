/*
 * Edits two phone numbers stored in MySharedPreferences as friend 1 and friend 2. findViews runs
 * once from onCreate: it loads a banner ad, wires the buttons and contact icons to onClick, and
 * fills both fields from storage. Each contact icon opens the phone-number picker with its own
 * request code. onActivityResult then looks up the chosen row's number and writes it into the
 * matching field. Nothing is stored until Save is pressed.
 */
package com.lantaNor.phonelocation.devicefinder;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class IMEIActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText EDTImei1;
    private EditText EDTImei2;
    private ImageView contact1;
    private ImageView contact2;
    private ImageButton btnCancel;
    private ImageButton btnSave;
    private AdView bannerAd;

    private void findViews() {
        EDTImei1 = findViewById(R.id.EDT_imei1);
        EDTImei2 = findViewById(R.id.EDT_imei2);

        contact1 = findViewById(R.id.contact1);
        contact2 = findViewById(R.id.contact2);

        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        bannerAd = findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        contact1.setOnClickListener(this);
        contact2.setOnClickListener(this);
        if (new MySharedPreferences(this).getFriend1() != "") {
            EDTImei1.setText(new MySharedPreferences(this).getFriend1());
        }
        if (new MySharedPreferences(this).getFriend2() != "") {
            EDTImei2.setText(new MySharedPreferences(this).getFriend2());
        }
    }


    @Override
    public void onClick(View v) {
        // Cancel blanks both fields and writes empty strings for both stored numbers in one tap.
        if (v == btnCancel) {
            EDTImei1.setText("");
            EDTImei2.setText("");
            Toast.makeText(this, "Mobile Numbers removed", Toast.LENGTH_LONG).show();
            new MySharedPreferences(this).saveFriend1("");
            new MySharedPreferences(this).saveFriend2("");
        } else if (v == btnSave) {
            // Only the first number is required, and it needs at least one character. The second
            // is saved as typed, so an empty second field stores an empty string.
            if (EDTImei1.getText().toString().length() < 1) {
                Toast.makeText(this, "Please enter a valid  mobile number", Toast.LENGTH_LONG).show();
            } else if (1 <= EDTImei1.getText().toString().length()) {
                new MySharedPreferences(this).saveFriend1(EDTImei1.getText().toString());
                new MySharedPreferences(this).saveFriend2(EDTImei2.getText().toString());
                Toast.makeText(this, "Mobile Numbers saved", Toast.LENGTH_LONG).show();
            }
        } else if (v == contact1) {
            // Picking from Phone.CONTENT_URI returns a URI for one phone-number row, and the URI's
            // last path segment is that row's _ID, which the query in onActivityResult uses.
            // Request code 1 targets the first field and 2 the second.
            Intent PICK_CONTACT = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(PICK_CONTACT, 1);
        } else if (v == contact2) {
            Intent PICK_CONTACT = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(PICK_CONTACT, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imei);

        findViews();
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //First EditText Contact
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // contactNumber keeps this starting value when the cursor is null or has no row, and
            // that value then goes into the field.
            String contactNumber = "123";
            Uri contactData = data.getData();
            String id = contactData.getLastPathSegment();
            // The query selects only the NUMBER column of the phone row whose _ID equals the
            // picked URI's last segment. For example, a URI ending in 42 gives selection "_id=?"
            // with the argument "42", so at most one row is expected.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone._ID + "=?", new String[]{id}, null);


            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Only the first row is read, and the cursor is closed whether or not a row
                    // was found.
                    cursor.moveToFirst();
                    int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    contactNumber = cursor.getString(numberIndex);
                }
                cursor.close();
            }
            // The picked number only fills the field; it is stored when Save is pressed.
            EDTImei1.setText(contactNumber);
        }
        //Second EditText Contact
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String contactNumber = "123";
            Uri contactData = data.getData();
            String id = contactData.getLastPathSegment();
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone._ID + "=?", new String[]{id}, null);

            //Get the phone number from the Cursor
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    contactNumber = cursor.getString(numberIndex);
                }

                cursor.close();
            }

            EDTImei2.setText(contactNumber);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
}
