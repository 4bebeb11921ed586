package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the GPS state and the last known position from the LocationManager of the application
 * context.
 */
public class GpsUtils {
	private LocationManager locationManager;

	private GpsUtils(Context context) {
		// The application context keeps no activity alive. Some contexts return null here, hence
		// the fallback.
		Context appContext = context.getApplicationContext();
		if (appContext == null) {
			appContext = context;
		}
		locationManager = (LocationManager) appContext
				.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Holds no state of its own, so each call reads the LocationManager of the given context's
	 * application afresh.
	 */
	public static GpsUtils GetInstance(Context context) {
		return new GpsUtils(context);
	}

	/**
	 * Whether the GPS provider is switched on.
	 */
	public boolean isOpenGPS() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * The last known position from GPS, else from the network provider; null when there is no
	 * fix.
	 */
	public Location GetLocation() {
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			// The network provider is tried only when GPS has no fix, even if its fix is newer.
			// Both calls need a location permission or throw SecurityException.
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}
}
