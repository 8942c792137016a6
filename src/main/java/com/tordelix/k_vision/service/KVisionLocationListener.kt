package com.tordelix.k_vision.service

/**
 * Receives the device position from KVisionLocationService, as decimal text.
 */
interface KVisionLocationListener {
    fun getLatitude(lat: String)
    fun getLongitude(lng: String)
}
