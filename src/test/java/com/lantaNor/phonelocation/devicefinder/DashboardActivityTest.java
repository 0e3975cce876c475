/*
 * Opens the app as its launcher does and checks the main menu. This covers the location and
 * write-settings prompts, the hidden action bar and the routing from each button. With an ad
 * loaded, a button click shows the interstitial, and the target screen opens when the ad closes;
 * with none loaded, the target opens straight away. Ad loads finish only when the main looper is
 * idled, so tests idle before expecting a loaded ad.
 */
package com.lantaNor.phonelocation.devicefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private Activity activity;

    /** Starts the manifest's launcher activity as a tap on the icon does. */
    private ShadowActivity launch(boolean gps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // gps sets whether the GPS provider reads as enabled before the screen checks it during
        // setup.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        // getLaunchIntentForPackage finds the manifest's launcher activity, and Class.forName
        // turns its name into the class to build, so the test also proves which activity is the
        // entry point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        return shadowOf(activity);
    }

    /**
     * Runs every task queued on the main looper, such as a pending ad load or a dialog button's
     * click handling.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next activity intent started since the last read, or null if the click started
     * none.
     */
    private Intent click(ShadowActivity shadow, int id) {
        activity.findViewById(id).performClick();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void startsWithMenuAndAsksForGpsAndWriteSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With write-settings refused, the screen must first send the user to the
        // manage-write-settings page for this package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ShadowActivity shadow = launch(false);
        Intent writeSettings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        assertEquals("package:" + app.getPackageName(), writeSettings.getDataString());
        assertTrue(activity instanceof DashboardActivity);
        assertFalse(((DashboardActivity) activity).getSupportActionBar().isShowing());
        assertTrue(activity.findViewById(R.id.btnAlarm).isShown());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Dialog button clicks are handled through the dialog's handler, so the looper must be
        // idled before the location-settings intent appears.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadow.getNextStartedActivity().getAction());

        // A second launch with GPS off shows a new prompt, and its negative button must dismiss
        // it.
        launch(false);
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void eachButtonOpensItsScreenAfterTheAdOrAtOnce() throws Exception {
        ShadowActivity shadow = launch(true);
        // With GPS on no prompt is shown, so no dialog exists in this test.
        assertNull(ShadowDialog.getLatestDialog());
        // buttons and screens are parallel arrays: the button at index i must open the screen at
        // index i.
        int[] buttons = {R.id.btnAlarm, R.id.btnMobile, R.id.btnImei, R.id.btnLocation, R.id.btnAHelp};
        Class<?>[] screens = {AlarmModeActivity.class, MobileNumberActivity.class, IMEIActivity.class,
                LocationCodeActivity.class, HelpActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Idling lets the ad requested at launch, or the one requested again after the
            // previous close, finish loading.
            idle();
            assertTrue(((DashboardActivity) activity).interstitialAdLoader.isAdLoaded());
            // The first click shows the ad, and its close opens the screen, so the intent is
            // already there with no extra idle.
            assertEquals(screens[i].getName(), click(shadow, buttons[i]).getComponent().getClassName());
            assertFalse(((DashboardActivity) activity).interstitialAdLoader.isAdLoaded());
            // The second click, with no ad loaded, opens the screen at once.
            assertEquals(screens[i].getName(), click(shadow, buttons[i]).getComponent().getClassName());
        }
    }

    @Test
    public void adCloseOrBackAfterAScreenOpenedAtOnceOpensNothing() throws Exception {
        ShadowActivity shadow = launch(true);
        // The first click uses up the loaded ad, so the click on btnMobile opens its screen
        // directly.
        click(shadow, R.id.btnAlarm);
        assertEquals(MobileNumberActivity.class.getName(), click(shadow, R.id.btnMobile).getComponent().getClassName());
        idle();
        ((DashboardActivity) activity).interstitialAdLoader.showInterstitialIfLoaded();
        assertNull(shadow.getNextStartedActivity());
        idle();
        // After the next ad has loaded, back must finish the dashboard, leave no ad loaded and
        // start no activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(((DashboardActivity) activity).interstitialAdLoader.isAdLoaded());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void moreAppsOpensTheStoreAtOnce() throws Exception {
        ShadowActivity shadow = launch(true);
        // More Apps does not wait for an ad: the click itself starts a view intent with a market
        // URI.
        Intent store = click(shadow, R.id.btnMoreApps);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }
}
