/*
 * Shows the welcome screen with links to login, registration or the main screen, and collects the
 * device position in two ways. A fused location client writes each fix's coordinates to shared
 * preferences, but only once fine-location permission is held. If permission is missing, those
 * updates start only after the permission result comes back granted. A KVisionLocationService is
 * bound in onCreate, started on every resume and stopped on pause and destroy. Its listener
 * callbacks keep string coordinates in fields and store them under the same preference keys.
 */
package com.tordelix.k_vision.ui.welcome

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.tordelix.k_vision.R
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.service.KVisionLocationListener
import com.tordelix.k_vision.service.KVisionLocationService
import com.tordelix.k_vision.ui.login.LoginActivity
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.register.RegisterActivity

class WelcomeScreenActivity : AppCompatActivity(),KVisionLocationListener {

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Request code that links the permission request in initLocationService to the check in
     * onRequestPermissionsResult.
     */
    private val REQ_LOCATION = 1;

    /**
     * Created in onCreate and dereferenced with !! in onResume, onPause and onDestroy, so it must
     * be set before any of those run.
     */
    var kls : KVisionLocationService? = null

    /**
     * Last values passed in through the listener callbacks; both stay empty until the first
     * callback arrives.
     */
    var longtitude = ""
    var latitude = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_screen)

        kls = KVisionLocationService(this)
        KVisionLocationService.bind(this)

        // Assigned before initLocationService because that method uses this lateinit property and
        // would throw if it were still unset.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        initLocationService()

        findViewById<TextView>(R.id.txt_login).setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }

        findViewById<TextView>(R.id.txt_register).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        findViewById<TextView>(R.id.txt_skip).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationService() {
        // Below API 23 permissions are granted at install, so the check is skipped and updates
        // start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Ask for the permission; updates start once it is granted
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQ_LOCATION
            )
            return
        }
        // Built with the default constructor, so the request keeps the library's default interval
        // and priority.
        val locationRequest = LocationRequest()
        val locationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult != null) {
                    // lastLocation is the newest fix in the batch and may be null, in which case
                    // nothing is stored.
                    val location = locationResult.lastLocation
                    if (location != null) {
                        println("Latitude : " + location.getLatitude())
                        println("Longitude: " + location.getLongitude())
                        // Stored as doubles here, while getLongitude and getLatitude store strings
                        // under the same keys, so whichever writes last decides the stored value.
                        putData(this@WelcomeScreenActivity, SharedPref.LONGITUDE, location.getLongitude())
                        putData(this@WelcomeScreenActivity, SharedPref.LATITUDE, location.getLatitude())
                    }
                }
            }
        }

        // A null Looper makes callbacks arrive on the calling thread, which here is the main
        // thread.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            null /* Looper */
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Updates start once this request is granted; a denial is not asked again.
        if (requestCode == REQ_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            initLocationService()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking restarts on every resume and stops on pause, so it does not run while the
        // activity is in the background.
        kls!!.trackLocation()
    }

    override fun onPause() {
        kls!!.stopTracking()
        super.onPause()
    }

    override fun onDestroy() {
        // Runs after onPause has already called stopTracking, so stopTracking is normally called
        // twice in a row.
        kls!!.stopTracking()
        super.onDestroy()
    }

    /**
     * Listener callback that keeps the value in longtitude and persists it under
     * SharedPref.LONGITUDE, replacing any value the fused callback stored there.
     */
    override fun getLongitude(lng: String) {
        longtitude = lng
        putData(this, SharedPref.LONGITUDE, lng)
    }

    override fun getLatitude(lat: String) {
        latitude = lat
        putData(this, SharedPref.LATITUDE, lat)
    }
}
