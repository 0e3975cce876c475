/*
 * Lets the user set or clear the alarm code kept in MySharedPreferences, and pick a ringtone that
 * becomes the device's default. findViews runs once from onCreate. It loads a banner ad and an
 * interstitial ad, wires the three views to onClick, and fills the field from the stored code.
 * onClick either clears the code, saves it after a length check, or opens the system ringtone
 * picker. The picker's answer arrives in onActivityResult under request code 3.
 */
package com.lantaNor.phonelocation.devicefinder;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AlarmModeActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText EDTAlarm;
    private ImageButton btnCancel;
    private ImageButton btnSave;
    private AdView bannerAd;
    private ImageView ringtone;

    private void findViews() {
        EDTAlarm = findViewById(R.id.EDT_alarm);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        bannerAd = findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        ringtone = findViewById(R.id.ringtone);

        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        ringtone.setOnClickListener(this);
        // An empty stored code means no code is set, so the field stays blank and the save icon
        // shows its unselected image. Any other value is shown in the field and marks the icon
        // selected.
        if (!new MySharedPreferences(this).getAlarmkey().equals("")) {
            EDTAlarm.setText(new MySharedPreferences(this).getAlarmkey());
            btnSave.setImageResource(R.drawable.save_selected);
        } else {
            btnSave.setImageResource(R.drawable.save_unselected);
        }
        // No close callback is registered on this loader, so closing its ad only starts a new
        // load.
        interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.LoadInterstitialAd();
    }

    InterstitialAdLoader interstitialAdLoader;

    @Override
    public void onClick(View v) {
        if (v == btnCancel) {
            EDTAlarm.setText("");
            btnSave.setImageResource(R.drawable.save_unselected);
            // Clearing writes an empty string, which is the same value findViews reads as no code.
            new MySharedPreferences(this).saveAlarmKey("");
        } else if (v == btnSave) {
            // Length is the only check, so any four or more characters are stored: "123" is
            // refused with a toast, and "12ab" is saved.
            if (EDTAlarm.getText().toString().length() < 4) {
                Toast.makeText(this, "Enter atleast four digit code", Toast.LENGTH_LONG).show();
            } else if (EDTAlarm.getText().toString().length() >= 4) {
                new MySharedPreferences(this).saveAlarmKey(EDTAlarm.getText().toString());
                Toast.makeText(this, "Alarm code has been saved", Toast.LENGTH_LONG).show();
                if (new MySharedPreferences(this).getAlarmkey() != "") {
                    EDTAlarm.setText(new MySharedPreferences(this).getAlarmkey());
                    btnSave.setImageResource(R.drawable.save_selected);
                } else {
                    btnSave.setImageResource(R.drawable.save_unselected);
                }
            }
        } else if (v == ringtone) {
            Intent pickerIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
            pickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
            // Request code 3 ties the picker's reply to the matching branch in onActivityResult.
            startActivityForResult(pickerIntent, 3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_mode);
        findViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes make no change. A null picked URI, which the
        // picker returns when silence is chosen, also leaves the default as it was.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (pickedUri != null) {
                // Changes the device-wide default ringtone, which needs the write-settings
                // permission requested in DashboardActivity; without it the tone is left as it was.
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, pickedUri);
                } catch (SecurityException e) {
                    Toast.makeText(this, "Allow modify system settings to change the ringtone", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
