/*
 * Signs a user in with a username, a password, the chosen OTP channel and the device's ANDROID_ID,
 * then hands off to the OTP screen. On a successful response it stores an OTP deadline, the user
 * payload and the access token in SharedPref before OtpActivity is started. On a failed response
 * it shows the server message and can reveal a resend-email link. Alongside this it acts as a
 * KVisionLocationListener, tracking location while resumed and writing longitude and latitude to
 * SharedPref.
 */
package com.tordelix.k_vision.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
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
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.service.KVisionLocationListener
import com.tordelix.k_vision.service.KVisionLocationService
import com.tordelix.k_vision.ui.forgotpswd.ForgotPasswordActivity
import com.tordelix.k_vision.ui.otp.OtpActivity
import com.tordelix.k_vision.ui.register.RegisterActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import kotlinx.android.synthetic.main.activity_login.*
import java.text.SimpleDateFormat
import java.util.Calendar

class LoginActivity : AppCompatActivity(), KVisionLocationListener {

    private lateinit var service: AppService
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val REQ_LOCATION = 1

    /**
     * Assigned in onCreate; the lifecycle methods dereference it with !!, so it must be set before
     * onResume runs.
     */
    var kls: KVisionLocationService? = null
    /**
     * Last coordinates delivered through the listener callbacks, kept as strings.
     */
    var longtitude: String? = ""
    var latitude: String? = ""
    /**
     * Stays empty until a radio button in opsi is checked, and login refuses to run while it is
     * empty: the sms button gives "1" and the wa button gives "2".
     */
    var option = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        opsi.setOnCheckedChangeListener { _, i ->
            when(i){
                R.id.sms -> {
                    option = "1"
                }
                R.id.wa -> {
                    option = "2"
                }
            }
        }

        service = (application as KVisionApp).getService()

        kls = KVisionLocationService(this)
        KVisionLocationService.bind(this)

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // Returning false lets the system still apply its default handling for the IME action
        // after login has been started.
        edt_password2.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    login()
                }
            }
            false
        }

        btn_login.setOnClickListener {
            login()
        }

        txt_register.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        txt_forgot.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }

        txt_resend.setOnClickListener {
            resend()
        }
    }

    private fun resend() {

        val storedEmail = getLocalDataString(this, SharedPref.EMAIL, "0")

        // The "0" default marks the case where no email is stored yet. Only then is an empty
        // username field rejected; otherwise an empty field sends the stored email.
        if (storedEmail == "0") {
            if (edt_username.text.toString().isEmpty()) {
                showDialog(this, "Masukkan Email terlebih dahulu!")
                return
            }
        }

        // A typed username wins over the stored email, and an empty field falls back to it. The
        // server's message is shown as a toast, and the third argument is an empty lambda.
        await(service.resendEmail(edt_username.text.toString().ifEmpty { storedEmail }), {
            toast(this, it.body()?.message)

        }, {

        }, this)
    }

    private fun login() {

        if (option == ""){
            Toast.makeText(this, "Pilih opsi OTP terlebih dahulu", Toast.LENGTH_SHORT).show()
            return
        }

        // Sent with the credentials so the server receives this device's ANDROID_ID.
        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        await(service.login(edt_username.text.toString(), edt_password2.text.toString(), option, deviceId), {
            Log.e("aaaa", it.body()?.result.toString())
            if (it.body()?.status == "success") {
                // Stored OTP time is three minutes from now
                var rightNow = Calendar.getInstance()
                // Calendar.add rolls the date over, so a login at 23:58:00 stores the next day's
                // date with 00:01:00.
                rightNow.add(Calendar.MINUTE, 3)

                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val otpDeadline = simpleDateFormat.format(rightNow.time)
                Log.e("sset", otpDeadline)

                putData(this, SharedPref.OTP_TIME, otpDeadline)
                // The whole result is saved as JSON, and the token is also saved on its own, but
                // only when it is non-null.
                putJson(this, SharedPref.DATA_USER, it.body()?.result)

                it.body()?.result?.accessToken?.let { token ->
                    putData(this, SharedPref.ACCESS_TOKEN, token)
                }

                val i = Intent(this@LoginActivity, OtpActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on the OTP
                // screen does not return here.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("isneedtocomplete", true)
                startActivity(i)
                finish()


            } else {

                // A null message falls back to the generic time-out dialog.
                if (it.body()?.message != null){
                    showDialog(this@LoginActivity, it.body()?.message)
                }else{
                    showDialog(this@LoginActivity, "Koneksi Time Out, Silahkan ulangi beberapa saat lagi")
                }

                // A null message becomes the string "null", which does not contain "email", so the
                // resend link only appears for server messages that mention email.
                if (it.body()?.message.toString().contains("email")){
                    txt_resend.visibility = View.VISIBLE
                }
            }

        }, {}, this)
    }

    @SuppressLint("MissingPermission")
    private fun initLocationService() {
        // Below API 23 the permission is granted at install, so the runtime check is skipped. When
        // the permission is missing, this requests it and returns, and the result callback calls
        // this method again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQ_LOCATION)
            return
        }


        val request = LocationRequest()

        // Passing a null looper delivers callbacks on the calling thread's looper. Each result
        // overwrites the same SharedPref keys used by getLongitude and getLatitude, but stores
        // numbers rather than strings.
        fusedLocationProviderClient.requestLocationUpdates(request, object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult != null) {

                    val location = locationResult.lastLocation

                    if (location != null) {
                        println("Latitude : " + location.latitude)
                        println("Longitude: " + location.longitude)

                        putData(this@LoginActivity, SharedPref.LONGITUDE, location.longitude)
                        putData(this@LoginActivity, SharedPref.LATITUDE, location.latitude)

                    }

                }
            }
        }, null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-enters initLocationService whatever the grant result, and that method checks the
        // permission again before it asks for updates.
        if (requestCode == REQ_LOCATION) {
            initLocationService()
        }
    }

    override fun onResume() {
        super.onResume()
        kls!!.trackLocation()
    }

    override fun onPause() {
        // Tracking stops before super.onPause, and onDestroy calls stopTracking again when the
        // activity finishes.
        kls!!.stopTracking()
        super.onPause()
    }

    override fun onDestroy() {
        kls!!.stopTracking()
        super.onDestroy()
    }

    /**
     * Listener callback that keeps the value in a field and also persists it, so other screens can
     * read it from SharedPref.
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
