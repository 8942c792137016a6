/*
 * Verifies a one-time code for a customer ID and phone number, both received as intent extras. One
 * CountDownTimer is held in the timer field and shared by startTimer, resendOtp and onDestroy.
 * While it runs, the resend link is hidden; when it ends, the link becomes visible again.
 * resendOtp asks AppService.reqOtp for a new code. verifOtp sends the entered code with the ID and
 * phone, and a success response shows a dialog whose OK button closes the screen.
 */
package com.tordelix.k_vision.ui.cn

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView
import java.text.DecimalFormat

class OtpCnActivity : AppCompatActivity() {
    private lateinit var service: AppService
    var idpel = ""
    var phone = ""
    var src = ""
    /**
     * The timer is kept in this field so that a restart, or onDestroy, can cancel the countdown
     * that is running.
     */
    private var timer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_cn)
        val txtBalance = findViewById<TextView>(R.id.txt_balance)
        txtBalance.text = "IDR ${getLocalDataInt(SharedPref.BALANCE).toCurrency()}"

        service = (application as KVisionApp).service

        findViewById<OtpTextView>(R.id.otp_view).requestFocusOTP()
        findViewById<OtpTextView>(R.id.otp_view).setOtpListener(object : OTPListener {
            override fun onInteractionListener() { }
            // Completing the code only shows a toast. Verification waits for the verifikasi
            // button.
            override fun onOTPComplete(otp: String) {
                Toast.makeText(this@OtpCnActivity, "The OTP is $otp", Toast.LENGTH_SHORT).show()
            }
        })

        startTimer()

        // A missing extra becomes the text "null", because toString is called on the nullable
        // result. That text would then be sent in requests.
        idpel = intent.getStringExtra("idpel").toString()
        phone = intent.getStringExtra("phone").toString()
        src = intent.getStringExtra("src").toString()

        // When src is "1" a new OTP is requested on entry, which restarts the timer started above.
        if (src == "1") {
            resendOtp()
        }

        findViewById<EditText>(R.id.id_cn).setText(idpel)
        findViewById<EditText>(R.id.phone).setText(phone)

        findViewById<Button>(R.id.verifikasi).setOnClickListener {
            verifOtp()
        }

        findViewById<TextView>(R.id.resend).setOnClickListener {
            resendOtp()
        }

    }

    private fun startTimer() {
        // 300000 ms gives a five-minute countdown with one-second ticks. For example, 125000 ms
        // left shows "02:05". The resend link stays hidden until it finishes. A running countdown
        // is cancelled first.
        timer?.cancel()
        timer = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // These views are hidden again on every tick, so a restarted countdown hides the
                // resend link that onFinish had shown.
                findViewById<TextView>(R.id.resend).visibility = View.GONE
                findViewById<TextView>(R.id.nototp).visibility = View.GONE
                val df = DecimalFormat("00")
                findViewById<TextView>(R.id.jemmmmm).text = "${df.format(millisUntilFinished / 60000 % 60)}:${df.format(millisUntilFinished / 1000 % 60)}"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.jemmmmm).text = "00:00"
                findViewById<TextView>(R.id.resend).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nototp).visibility = View.VISIBLE
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling here keeps onTick and onFinish from touching views after the activity is
        // destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    private fun verifOtp() {
        // The request is skipped when the entered code is null or empty.
        if (findViewById<OtpTextView>(R.id.otp_view).otp.isNullOrEmpty()) {
            this.showDialog("Mohon masukkan kode otp")
            return
        }

        // The code is read from the view when the button is pressed and sent under kode_otp,
        // together with the ID and phone from the extras.
        val call = (application as KVisionApp).service.verifOtp(
            mapOf(
                "idpelanggan" to idpel,
                "msisdn" to phone,
                "kode_otp" to findViewById<OtpTextView>(R.id.otp_view).otp
            )
        )
        call.await({
            // Success is matched without regard to case. Any other status shows the server
            // message, and the user stays on this screen.
            if (it.body()?.status?.toLowerCase().equals("success")) {
                onAlertDialog(it.body()?.message)
            } else {
                this.showDialog(it.body()?.message)
            }
        }, {

        }, this)
    }

    /**
     * Pressing OK finishes the activity, which cancels the timer through onDestroy.
     */
    fun onAlertDialog(msg: String?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Sukses")
        builder.setMessage(msg)

        builder.setPositiveButton("OK"){_, _ ->
            finish()
        }

        builder.show()
    }

    private fun resendOtp() {
        // Only the ID and phone are sent. A request that is not successful leaves the running
        // countdown as it is and shows the server's message.
        val map = mapOf(
            "idpelanggan" to idpel,
            "msisdn" to phone
        )
        service.reqOtp(map).await({
            if (it.body()?.status?.toLowerCase().equals("success")) {
                // Each successful resend restarts the countdown.
                startTimer()
            } else {
                this.showDialog(it.body()?.message)
            }
        }, {

        }, this)
    }
}
