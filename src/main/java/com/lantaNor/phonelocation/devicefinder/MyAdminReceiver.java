/*
 * Device-admin receiver with no overrides, so each callback keeps the base class behaviour.
 */
package com.lantaNor.phonelocation.devicefinder;

import android.app.admin.DeviceAdminReceiver;

public class MyAdminReceiver extends DeviceAdminReceiver {
}
