/*
 * Receives location fixes and keeps the latest one per provider in static fields of App, where
 * other code can read them. It also logs each fix's latitude and longitude through the activity
 * passed in.
 */
package com.alrotia.deltrack;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.alrotia.deltrack.engine.App;

class LocationUpdateListener implements LocationListener {

	final SlipList slipList;

	LocationUpdateListener(SlipList slipList) {
		this.slipList = slipList;
	}

	public void onLocationChanged(Location location) {

		// Any provider other than GPS overwrites lastNetworkLocation, not only the network
		// provider.
		if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) App.lastGpsLocation = location;
		else App.lastNetworkLocation = location;

		String debugMessage = "lat : " + location.getLatitude() + 
							  "    long : " + location.getLongitude();
		slipList.logMessage("onLocationChanged " + location.getProvider() + " provider", debugMessage);
    }

	/**
	 * Status changes and provider enable or disable events are ignored.
	 */
	public void onStatusChanged(String provider, int status, Bundle extras) { }
	public void onProviderEnabled(String provider) { }
    public void onProviderDisabled(String provider) { }
}
