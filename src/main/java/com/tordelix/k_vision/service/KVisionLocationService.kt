package com.tordelix.k_vision.service

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

/**
 * Follows the device position through Android's LocationManager (GPS and network providers) and
 * reports latitude and longitude to its listener. bind gives it the context it reads the
 * LocationManager from.
 */
class KVisionLocationService(private val listener: KVisionLocationListener) : LocationListener {

    companion object {
        private var context: Context? = null

        fun bind(context: Context) {
            this.context = context.applicationContext
        }
    }

    private val locationManager get() = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    fun trackLocation() {
        val manager = locationManager ?: return
        try {
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (!manager.isProviderEnabled(provider)) continue
                manager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
                manager.requestLocationUpdates(provider, 10_000L, 10f, this)
            }
        } catch (e: SecurityException) {
            // location permission not granted (yet): the welcome and main screens ask for it when they open and track again on resume
        }
    }

    fun stopTracking() {
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        listener.getLatitude(location.latitude.toString())
        listener.getLongitude(location.longitude.toString())
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
