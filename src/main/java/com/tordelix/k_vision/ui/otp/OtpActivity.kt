/*
 * Verifies the one-time code a technician types after login and shows how long that code stays
 * valid. onCreate reads the saved user and the stored expiry moment. It then either starts a
 * one-second countdown to that moment or, if the moment has passed, turns the timer label into a
 * link back to LoginActivity. When the code field is full, login sends the technician's t_code and
 * the code to the server; success marks the session as logged in, blanks the stored expiry and
 * opens MainActivity as a fresh task. Tracking through kls starts in onResume and stops in onPause
 * and onDestroy, and reported coordinates are written to SharedPref.
 */
package com.tordelix.k_vision.ui.otp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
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
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.service.KVisionLocationListener
import com.tordelix.k_vision.service.KVisionLocationService
import com.tordelix.k_vision.ui.login.LoginActivity
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog
import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Also serves as the KVisionLocationListener, so coordinates passed to getLongitude and
 * getLatitude land in this activity.
 */
class OtpActivity : AppCompatActivity(), KVisionLocationListener {

    private lateinit var service: AppService
    private var user: Login? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Request code given to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val REQ_LOCATION = 1
    var kls: KVisionLocationService? = null
    var longtitude:String=""
    var latitude:String=""
    /**
     * Stays null when the code had already expired at creation, which is why onDestroy cancels it
     * with a safe call.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        service = (application as KVisionApp).service
        kls = KVisionLocationService(this)
        KVisionLocationService.bind(this)
        // Read once here; login takes the technician's t_code from this object.
        user = getJson(this, SharedPref.DATA_USER, Login::class.java)
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)
        // onOTPComplete fires once every box is filled, so verification starts without a separate
        // submit step.
        findViewById<OtpTextView>(R.id.otp_view).otpListener = object : OTPListener {
            override fun onInteractionListener() {

            }

            override fun onOTPComplete(otp: String) {
                login(otp)
            }
        }
        // The expiry moment is stored as text, and parsing it with the pattern below turns it back
        // into a Date in the device's default time zone.
        val time = getLocalDataString(this, SharedPref.OTP_TIME)
        var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        val deadline = sdf.parse(time)

        val now = Date()

        val deadlineText = sdf.format(deadline)

        val nowText = sdf.format(now)

        Log.e("frm",time)
        Log.e("frm",deadlineText)
        Log.e("frm",nowText)

        // Remaining time until the stored OTP expiry moment
        val remaining = deadline.time-now.time
        Log.e("timer",remaining.toString())

        // A zero or negative gap means the code is already stale, so no timer is started and the
        // label links straight back to login.
        if (remaining<=0){
            findViewById<TextView>(R.id.otp_timer).text = "Klik disini untuk minta ulang kode otp"
            findViewById<TextView>(R.id.otp_timer).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    val intent = Intent(this@OtpActivity, LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK drops this screen and everything under it,
                    // so Back cannot return to the stale code entry.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("isneedtocomplete", true)
                    startActivity(intent)
                    finish()
                }
            })
        }else{
            // Counts down the exact remaining milliseconds, ticking once per second.
            timer = object : CountDownTimer(remaining, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Worked case: 125000 ms left gives 2 whole minutes and 125 % 60 = 5 seconds,
                    // shown as "2:5" because the seconds are not zero-padded.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    val seconds = (((millisUntilFinished / 1000) % 60))
                    findViewById<TextView>(R.id.otp_timer).text = "$minutes:${seconds}"
                }

                // Installs the same link as the already-expired branch, but only once the
                // countdown runs out.
                override fun onFinish() {
                    findViewById<TextView>(R.id.otp_timer).text = "Klik disini untuk minta ulang kode otp"
                    findViewById<TextView>(R.id.otp_timer).setOnClickListener(object :View.OnClickListener {
                        override fun onClick(view: View?) {
                            val intent = Intent(this@OtpActivity, LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("isneedtocomplete", true)
                            startActivity(intent)
                            finish()
                        }

                    })
                }
            }.start()
        }



    }

    private fun resend() {

    }

    /**
     * Sends the entered code to verifOtpLogin and routes on the response body: status "success"
     * completes login, otherwise a dialog shows the server's message or a fallback text.
     */
    private fun login(otp: String) {
        val tCode = user?.technician?.tCode
        // A missing saved technician sends an empty t_code rather than stopping the request.
        val param = mapOf("t_code" to tCode.orEmpty(), "otp" to otp)
        await(service.verifOtpLogin(param), {
            Log.e("aaaa", it.body()?.result.toString())
            if (it.body()?.status == "success") {
                putData(this, SharedPref.IS_LOGIN, true)
                // Blanks the stored expiry once the code has been accepted.
                putData(this, SharedPref.OTP_TIME,"")
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("isneedtocomplete", true)
                startActivity(intent)
                finish()
            } else if (it.body()?.message != null) {
                showDialog(this, it.body()?.message)
            } else {
                showDialog(this, "Koneksi Time Out, Silahkan ulangi beberapa saat lagi")
            }
        }, {}, this)
    }

    /**
     * On API 23 and up without fine-location permission, it asks for that permission and returns.
     * The answer comes back through onRequestPermissionsResult, which calls this method again to
     * continue.
     */
    private fun initLocationService() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQ_LOCATION
            )
            return
        }
        val locationRequest = LocationRequest()
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result is ignored; otherwise only the most recent fix is stored.
                locationResult ?: return
                val location = locationResult.lastLocation
                if (location != null) {
                    println("Latitude : " + location.latitude)
                    println("Longitude: " + location.longitude)
                    putData(this@OtpActivity, SharedPref.LONGITUDE, location.longitude)
                    putData(this@OtpActivity, SharedPref.LATITUDE, location.latitude)
                }
            }
        }
        // The callback keeps firing until it is removed from fusedLocationProviderClient.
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
        // Only the location request code is handled, and the grant outcome is not read here;
        // initLocationService checks the permission itself.
        if (requestCode == REQ_LOCATION) {
            initLocationService()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopTracking in onPause, so tracking runs only while the screen is in the
        // foreground.
        kls!!.trackLocation()
    }

    override fun onPause() {
        kls!!.stopTracking()
        super.onPause()
    }

    override fun onDestroy() {
        // The countdown and tracking are stopped before the base teardown runs.
        timer?.cancel()
        kls!!.stopTracking()
        super.onDestroy()
    }

    /**
     * Listener callback that keeps the latest value in the field and also persists it under
     * LONGITUDE.
     */
    override fun getLongitude(lng: String) {
        longtitude = lng
        putData(this@OtpActivity, SharedPref.LONGITUDE, lng)
    }

    /**
     * Listener callback that keeps the latest value in the field and also persists it under
     * LATITUDE.
     */
    override fun getLatitude(lat: String) {
        latitude = lat
        putData( this@OtpActivity, SharedPref.LATITUDE, lat)
    }
}
