package com.lantaNor.phonelocation.devicefinder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers shared by the screens.
 */
public class ReUsableMethods {
    Activity activity;

    public ReUsableMethods(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the app store's list of the publisher's apps.
     */
    public void MoreApps() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:lantaNor")));
    }
}
