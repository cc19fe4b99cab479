/*
 * Android UI helpers: a location lookup that checks providers and permission first, a
 * fine-location permission request, keyboard hiding, and a non-cancelable two-button dialog in the
 * bundled font. It also offers toasts, tablet detection and dp-to-pixel conversion. When neither
 * location permission is held, getDeviceLocation calls hasLocationPermission and returns null. The
 * answer arrives in the Activity's permission callback with REQUEST_LOCATION as its request code,
 * so callers must call getDeviceLocation again once access is granted.
 */
package com.example.nasimxon.components.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.nasimxon.components.R;

public class UIUtils {

    /**
     * Request code passed to requestPermissions; the Activity's result callback must compare
     * against this value.
     */
    public static final int REQUEST_LOCATION = 12;

    /**
     * The lint warning is suppressed because the permission is checked by hand before updates are
     * requested.
     */
    @SuppressLint("MissingPermission")
    public static Location getDeviceLocation(Context context, LocationListener locationListener) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isGpsNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off, the user is sent to the system location settings and null is
        // returned.
        if (!isGpsEnabled && !isGpsNetworkEnabled) {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            // Holding either fine or coarse permission is enough. Otherwise the context is cast to
            // Activity, which throws ClassCastException if it is not one.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                hasLocationPermission((Activity) context);
            } else {
                // Network is preferred whenever it is enabled. Updates arrive every 1000 ms with
                // no minimum distance until the caller removes the listener. The returned last
                // known fix can be null if the provider has none yet.
                if (isGpsNetworkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0.0F, locationListener);
                    return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                } else {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0F, locationListener);
                    return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it requests that
     * permission at once, whether or not a rationale should be shown, and returns false.
     */
    public static boolean hasLocationPermission(Activity context) {
        boolean hasPermission = true;
        if (ContextCompat.checkSelfPermission(context.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                hasPermission = false;
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            } else {
                hasPermission = false;
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            }

        }
        return hasPermission;
    }

    /**
     * Does nothing for a null view; flag 0 hides the keyboard unconditionally.
     */
    public static void closeKeyboard(View view, Context context) {
        if (view != null) {
            InputMethodManager lmm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            lmm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Callbacks for the two buttons of showDialog.
     */
    public interface AlertDialogListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }

    /**
     * The listener may be null, in which case the buttons just dismiss the dialog. Because the
     * dialog is not cancelable, back presses and outside taps do not close it.
     */
    public static void showDialog(Context ctx, String message, String positiveButtonText, String negativeButtonText, AlertDialogListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(ctx, R.style.AlertDialogCustom)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClicked();
                    }
                })
                .setNegativeButton(negativeButtonText,
                        (dialog, i) -> {
                            if (listener != null) {
                                listener.onNegativeButtonClicked();
                            }
                        })
                .setCancelable(false)
                .create();
        alertDialog.show();
        // The message view exists only after show() has built the dialog's content, so the lookup
        // must come after show.
        TextView tv = (TextView) alertDialog.findViewById(android.R.id.message);
        tv.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/amsi_pro.ttf"));
    }

    /**
     * Shows the toast at once and returns it so the caller can cancel it early.
     */
    public static Toast makeToast(Context context, String message, int toastLength) {
        Toast toast = Toast.makeText(context, message, toastLength);
        toast.show();
        return toast;
    }

    public static Toast makeToast(Context context, int stringResourceId, int toastLength) {
        Toast toast = Toast.makeText(context, context.getResources().getString(stringResourceId), toastLength);
        toast.show();
        return toast;
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits; both LARGE and XLARGE screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // Multiplies by screen density and truncates: 16 dp at density 2.0 gives 32 px, and 1 dp
        // at 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
