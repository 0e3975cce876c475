/*
 * Acts as the hub screen that opens the alarm, mobile number, IMEI, location code and help
 * screens, each after an interstitial ad when one is ready. A tap records the target in flow and
 * shows the ad. InterstitialAdLoader then calls onInterstitialAdClosed, which reads flow, starts
 * that screen and resets flow to -1. Without a ready ad the screen opens directly. On creation it
 * also asks the user to turn on GPS when that provider is off and, from API 23, sends the user to
 * grant write-settings access.
 */
package com.lantaNor.phonelocation.devicefinder;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, InterstitialAdLoader.InterstitialAdLoaderCallback {
    private ImageButton btnAlarm;
    private ImageButton btnMobile;
    private ImageButton btnImei;
    private ImageButton btnLocation;
    private ImageButton btnAHelp;
    private ImageButton btnMoreApps;
    private AdView adView;
    private DevicePolicyManager mDevicePolicyManager;
    private ComponentName mComponentName;

    /**
     * Holds the screen to open once the current interstitial closes: 1 alarm, 2 mobile number, 3
     * IMEI, 4 location code, 5 help, 6 more apps. A value of -1 means open nothing.
     */
    int flow = -1;

    private void findViews() {
        btnAlarm = findViewById(R.id.btnAlarm);
        btnMobile = findViewById(R.id.btnMobile);
        btnImei = findViewById(R.id.btnImei);
        btnLocation = findViewById(R.id.btnLocation);
        btnAHelp = findViewById(R.id.btnAHelp);
        btnMoreApps = findViewById(R.id.btnMoreApps);

        btnAlarm.setOnClickListener(this);
        btnMobile.setOnClickListener(this);
        btnImei.setOnClickListener(this);
        btnLocation.setOnClickListener(this);
        btnAHelp.setOnClickListener(this);
        btnMoreApps.setOnClickListener(this);

        adView = findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAdLoader = new InterstitialAdLoader(DashboardActivity.this);
        interstitialAdLoader.LoadInterstitialAd();

        // The callback is read only when an ad closes, so registering it after the load call still
        // catches the first close.
        interstitialAdLoader.setInterstitialAdLoaderCallback(this);


    }

    InterstitialAdLoader interstitialAdLoader;

    @Override
    public void onClick(View v) {
        // Each branch sets flow before showing the ad, because the close callback reads it to pick
        // the screen. For example, a tap on btnAlarm with an ad ready leaves flow at 1 until the
        // ad closes.
        if (v == btnAlarm) {
            flow = 1;
            // With no ad ready, flow is cleared and the screen opens at once, so a later ad close
            // opens nothing.
            if (interstitialAdLoader.isAdLoaded()) {
                interstitialAdLoader.showInterstitialIfLoaded();
            } else {
                flow = -1;
                Intent i = new Intent(DashboardActivity.this, AlarmModeActivity.class);
                startActivity(i);
            }
        } else if (v == btnMobile) {
            flow = 2;
            if (interstitialAdLoader.isAdLoaded()) {
                interstitialAdLoader.showInterstitialIfLoaded();
            } else {
                flow = -1;
                Intent i = new Intent(DashboardActivity.this, MobileNumberActivity.class);
                startActivity(i);
            }
        } else if (v == btnImei) {
            flow = 3;
            if (interstitialAdLoader.isAdLoaded()) {
                interstitialAdLoader.showInterstitialIfLoaded();
            } else {
                flow = -1;
                Intent i = new Intent(DashboardActivity.this, IMEIActivity.class);
                startActivity(i);
            }
        } else if (v == btnLocation) {
            flow = 4;
            if (interstitialAdLoader.isAdLoaded()) {
                interstitialAdLoader.showInterstitialIfLoaded();
            } else {
                flow = -1;
                Intent i = new Intent(DashboardActivity.this, LocationCodeActivity.class);
                startActivity(i);
            }
        } else if (v == btnAHelp) {
            flow = 5;
            if (interstitialAdLoader.isAdLoaded()) {
                interstitialAdLoader.showInterstitialIfLoaded();
            } else {
                flow = -1;
                Intent i = new Intent(DashboardActivity.this, HelpActivity.class);
                startActivity(i);
            }
        }else if (v==btnMoreApps){
            // The more-apps button skips the ad path and leaves flow unchanged.
            new ReUsableMethods(this).MoreApps();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is installed and then hidden, so no action bar shows.
        getSupportActionBar().hide();
        findViews();

        mDevicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        mComponentName = new ComponentName(this, MyAdminReceiver.class);
        // This runs before the write-settings check, so on a device with GPS off and no write
        // access, both the dialog and the settings screen are started.
        statusCheck();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Settings.System.canWrite exists only from API 23, hence the version guard. The
            // intent opens this package's page in the system modify-settings screen, which
            // AlarmModeActivity needs in order to change the default ringtone.
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }


    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is tested, so a device with network location on but GPS off still
        // gets the prompt.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

    }

    private void buildAlertMessageNoGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen first, and then an ad is shown if one is ready.
        // With flow at -1, that ad's close starts no screen.
        interstitialAdLoader.showInterstitialIfLoaded();
    }

    @Override
    public void onInterstitialAdClosed() {
        // Each case resets flow before starting its screen, so a later close, such as the ad shown
        // on back, does not reopen it. A value of -1, or any value without a case, does nothing.
        switch (flow) {
            case 1:
                flow = -1;
                Intent i = new Intent(DashboardActivity.this, AlarmModeActivity.class);
                startActivity(i);
                break;
            case 2:
                flow = -1;
                Intent ii = new Intent(DashboardActivity.this, MobileNumberActivity.class);
                startActivity(ii);
                break;
            case 3:
                flow = -1;
                Intent iii = new Intent(DashboardActivity.this, IMEIActivity.class);
                startActivity(iii);
                break;
            case 4:
                flow = -1;
                Intent iv = new Intent(DashboardActivity.this, LocationCodeActivity.class);
                startActivity(iv);
                break;
            case 5:
                flow = -1;
                Intent v = new Intent(DashboardActivity.this, HelpActivity.class);
                startActivity(v);
                break;
            case 6:
                flow = -1;
                new ReUsableMethods(this).MoreApps();
                break;
        }
    }
}
