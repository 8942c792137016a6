/*
 * Runs the OTP step of set-top-box activation. The screen takes appnumber, msisdn, nostb and
 * userentry from intent extras, shows the box and phone numbers, and sends either the typed code
 * to verifOtpStb or a request for a new code to reqOtpStb. A five-minute CountDownTimer, kept in
 * timer and restarted after each successful resend, hides the resend link until it runs out. When
 * a code is verified, wording loads a promotional message and shows a success dialog that either
 * closes the screen or opens PointVisionActivity with the customer ID.
 */
package com.tordelix.k_vision.ui.stb

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.textfield.TextInputEditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.value

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class OtpCnActivity : AppCompatActivity() {
    /**
     * These values are filled once from intent extras in onCreate, and then reused unchanged in
     * every verification and resend request.
     */
    var appnumber: String = ""
    var msisdn: String = ""
    var src: String = ""
    var nostb: String = ""
    var kodeotp: String = ""
    var userentry: String = ""
    private lateinit var service: AppService
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_stb)

        // The balance is read from local storage only when the screen is created, so it is not
        // refreshed while the screen stays open.
        findViewById<TextView>(R.id.txt_balance).text = "IDR " + getLocalDataInt(SharedPref.BALANCE).toCurrency()
        service = (application as KVisionApp).service
        findViewById<TextInputEditText>(R.id.otp).requestFocus()
        // The countdown starts before the extras are read, so it runs even when src triggers an
        // immediate resend below.
        startTimer()

        // toString on a missing extra gives the literal text "null", which is then shown in the
        // fields and sent in requests.
        appnumber = intent.getStringExtra("appnumber").toString()
        msisdn = intent.getStringExtra("msisdn").toString()
        src = intent.getStringExtra("src").toString()
        nostb = intent.getStringExtra("nostb").toString()
        kodeotp = "${intent.getStringExtra("kodeotp")}"
        userentry = intent.getStringExtra("userentry").toString()
        // If this automatic request succeeds, startTimer runs again and replaces the countdown
        // started above.
        if (src=="1"){
        // otomatis request otp baru
            resendOtp()
        }

        findViewById<EditText>(R.id.id_cn).setText(nostb)
        findViewById<EditText>(R.id.phone).setText(msisdn)

        findViewById<Button>(R.id.verifikasi).setOnClickListener {
            verifOtp()
        }

        findViewById<TextView>(R.id.resend).setOnClickListener {
            resendOtp()
            // get request otp-nya lagi
        }
    }

    private fun startTimer() {
        // Counts down five minutes (300000 ms) with one tick per second; while it runs, the resend
        // link and the no-OTP hint stay hidden. A running countdown is cancelled first.
        timer?.cancel()
        timer = object : CountDownTimer(5 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.resend).visibility = View.GONE
                findViewById<TextView>(R.id.nototp).visibility = View.GONE
                // The "00" pattern pads each part to two digits, so 7 becomes "07".
                val f: NumberFormat = DecimalFormat("00")
                // For example, at 299000 ms left, min is 299000 / 60000 = 4 and sec is 299 % 60 =
                // 59, which shows "04:59".
                val min = millisUntilFinished / 60000 % 60
                val sec = millisUntilFinished / 1000 % 60
                findViewById<TextView>(R.id.jemmmmm).text = f.format(min) + ":" + f.format(sec)
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.jemmmmm).text = "00:00"
                findViewById<TextView>(R.id.resend).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nototp).visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Cancelling here keeps later ticks or onFinish from changing views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun verifOtp() {
        // Nothing is sent unless isValidField accepts the OTP field.
        if (!isValidField(findViewById<TextInputEditText>(R.id.otp))) {
            showDialog("Mohon masukkan kode otp")
            return
        }

        // The code sent is whatever the user typed into the otp field, together with the four
        // values from the extras.
        val req = mapOf(
            "appnumber" to appnumber,
            "msisdn" to msisdn,
            "nostb" to nostb,
            "userentry" to userentry,
            "kodeotp" to findViewById<TextInputEditText>(R.id.otp).value()
        )

        service.verifOtpStb(req).await({
            // Lowercasing makes "SUCCESS" or "Success" match too. A null body or status falls to
            // the else branch, which then shows a null message.
            if (it.body()?.status?.lowercase(Locale.getDefault()) == "success") {
                wording(it.body()?.message, it.body()?.result?.Data?.IDPelanggan)

            } else {
                showDialog(it.body()?.message)
            }
        }, {}, this)
    }

    private fun resendOtp() {
        // This carries the same identifiers as verification but no code.
        val req = mapOf(
            "appnumber" to appnumber,
            "msisdn" to msisdn,
            "nostb" to nostb,
            "userentry" to userentry,
        )

        service.reqOtpStb(req).await({
            if (it.body()?.status?.lowercase(Locale.getDefault()) == "success") {
                show("Kirim ulang OTP Sukses", "Silahkan cek kode OTP di nomor HP yang di daftarkan")
                // Each successful resend restarts the countdown.
                startTimer()
            } else {
                // If the body has no message, the dialog appears with an empty message line.
                show("Kirim ulang OTP Gagal", it.body()?.message)
            }
        }, {}, this)
    }

    /**
     * This is a dismiss-only dialog used for both resend outcomes. Closing it leaves the screen
     * open.
     */
    private fun show(title: String, msg: String?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_otp, null)
        val dialog = AlertDialog.Builder(this).setTitle(title).setView(dialogView).setCancelable(true).create()

        dialogView.findViewById<TextView>(R.id.txt_dialog_msg2).text = msg
        dialogView.findViewById<Button>(R.id.ok2).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun wording(msg: String?, idPel: String?) {
        // The success dialog appears without the wording message when the response has none; when
        // the request fails, a plain success dialog closes the screen.
        service.wordingInfoVision().await({
            (it.body()?.message ?: "").let { message: String ->

                    val dialogView = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_stb_success, null)
                    val dialog =
                        AlertDialog.Builder(this).setTitle("Visionku : Aktivasi STB Visionku sukses")
                            .setView(dialogView)
                            .setCancelable(true).create()

                    // A null idPel appears in the dialog as the text "null".
                    dialogView.findViewById<TextView>(R.id.txt_dialog_msg).text =
                        "ID Pelanggan : $idPel"
                    dialogView.findViewById<TextView>(R.id.ajakan).text = message
                    // The OK button dismisses the dialog and closes the OTP screen, which ends the
                    // activation flow.
                    dialogView.findViewById<Button>(R.id.ok).setOnClickListener {
                        dialog.dismiss()
                        finish()
                    }
                    // The points button passes the customer ID as "cn" and a fixed source tag to
                    // PointVisionActivity, then closes this screen so that Back does not return to
                    // the OTP step.
                    dialogView.findViewById<Button>(R.id.poin).setOnClickListener {
                        dialog.dismiss()
                        val intent = Intent(this, PointVisionActivity::class.java)
                        intent.putExtra("source","AKTIFASI STB")
                        intent.putExtra("cn",idPel)
                        startActivity(intent)
                        finish()
                    }

                    dialog.show()
            }
        }, { showDialog("ID Pelanggan : $idPel", "Visionku : Aktivasi STB Visionku sukses", onDismiss = { finish() }) }, this)
    }
}
