/*
 * Edits the location code kept in MySharedPreferences. findViews is called once from onCreate: it
 * loads a banner ad, wires cancel and save, and shows any stored code. Cancel clears both the
 * field and the stored code. Save stores the text only when it has at least four characters.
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

public class LocationCodeActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText EDTLocationCode;
    private ImageButton btnCancel;
    private ImageButton btnSave;
    private AdView bannerAd;

    private void findViews() {
        EDTLocationCode = findViewById(R.id.EDT_location_code);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        bannerAd = findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        if (new MySharedPreferences(this).getLocationKey() != "") {
            EDTLocationCode.setText(new MySharedPreferences(this).getLocationKey());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnCancel) {
            EDTLocationCode.setText("");
            // Clearing stores an empty string as the code.
            new MySharedPreferences(this).saveLocationKey("");
            Toast.makeText(this, "Location code removed", Toast.LENGTH_LONG).show();
        } else if (v == btnSave) {
            // Length is the only check: "123" is refused with a toast, while "1234" or any longer
            // text is stored unchanged.
            if (EDTLocationCode.getText().toString().length() < 4) {
                Toast.makeText(this, "Enter Atleast four digit code", Toast.LENGTH_LONG).show();
            } else if (EDTLocationCode.getText().toString().length() >= 4) {
                new MySharedPreferences(this).saveLocationKey(EDTLocationCode.getText().toString());
                Toast.makeText(this, "Location code saved", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_code);
        findViews();
    }

    /**
     * This only forwards to the default back handling, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
