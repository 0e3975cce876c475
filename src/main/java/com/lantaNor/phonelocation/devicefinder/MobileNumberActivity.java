/*
 * Edits the single mobile number kept in MySharedPreferences. findViews runs once from onCreate:
 * it loads a banner ad, wires cancel and save to onClick, and shows any stored number. Cancel
 * blanks the field and stores an empty string.
 */
package com.lantaNor.phonelocation.devicefinder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MobileNumberActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText EDTMobileNumber;
    private ImageButton btnCancel;
    private ImageButton btnSave;
    private AdView bannerAd;

    private void findViews() {
        EDTMobileNumber = findViewById(R.id.EDT_mobile_number);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        bannerAd = findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        if (new MySharedPreferences(this).getMobileNumber() != "") {
            EDTMobileNumber.setText(new MySharedPreferences(this).getMobileNumber());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnCancel) {
            EDTMobileNumber.setText("");
            new MySharedPreferences(this).saveMobileNumber("");
            Toast.makeText(this, "Mobile Number Removed", Toast.LENGTH_LONG).show();
        } else if (v == btnSave) {
            // A number needs at least four characters: "555" is refused with a toast, and "5551"
            // is saved. No other format check is made.
            if (EDTMobileNumber.getText().toString().length() < 4) {
                Toast.makeText(this, "Please enter a valid  number", Toast.LENGTH_LONG).show();
            } else if (EDTMobileNumber.getText().toString().length() >= 4) {
                new MySharedPreferences(this).saveMobileNumber(EDTMobileNumber.getText().toString());
                Toast.makeText(this, "Mobile Number Saved", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number);
        findViews();
    }

    /**
     * Adds nothing to the default back handling, which finishes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
}
