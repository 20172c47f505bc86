/*
 * Takes one location at construction from the last known locations, GPS first and then network,
 * without asking for updates. canGetLocation reports whether one was found; the coordinates and
 * the Geocoder address are read from it. When none was found, showSettingsAlert offers the
 * location settings, and a new instance is needed to read again.
 */
package com.dranovo.upmsp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the device's last known location, and its address from the Geocoder.
 */
public class GpsTrackerUtils {

    private final Context mContext;
    /**
     * Null when no provider is enabled, there is no last known location, or permission is denied.
     */
    private Location location;

    public GpsTrackerUtils(Context context) {
        mContext = context;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String sProvider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The network provider is asked only when GPS gave nothing; for example, GPS
                // enabled but with no last location means network is tried.
                if (location == null && locationManager.isProviderEnabled(sProvider)) {
                    location = locationManager.getLastKnownLocation(sProvider);
                }
            }
        } catch (SecurityException ex) {
            // Without permission, location stays null and canGetLocation returns false.
            Log.e("UPMSPV1", ex.toString());
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Requires canGetLocation to be true; otherwise location is null and this throws
     * NullPointerException.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * The Geocoder's address lines for the location, joined; "" when there is none.
     */
    public String getCompleteAddressString() {
        try {
            // Asks for one address only. With no location, getLatitude throws, and the catch below
            // turns that into "".
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(getLatitude(), getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                List<String> lines = new ArrayList<>();
                // The bound is inclusive; getMaxAddressLineIndex is -1 when there are no lines, so
                // the loop is skipped and the join gives "".
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    lines.add(addresses.get(0).getAddressLine(i));
                }
                return TextUtils.join(", ", lines);
            }
        } catch (Exception ex) {
            Log.e("UPMSPV1", ex.toString());
        }
        return "";
    }

    public void showSettingsAlert() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context; the dialog
        // itself still needs a context with a window.
        new AlertDialog.Builder(mContext)
                .setTitle("Location is off")
                .setMessage("The photo needs the device's location. Turn location on in the settings?")
                .setPositiveButton("Settings", (dialog, which) -> mContext.startActivity(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
