/*
 * Lets a logged-in technician claim a Vision+ reward by sending a customer code and a unique code,
 * then shows the server's reply. onCreate reads the launch extras and the stored user, prefills
 * the customer field and starts loading the invitation text. The send button posts the form
 * through the shared AppService. A successful reply opens a non-cancelable dialog whose OK button,
 * like the back key, restarts MainActivity in a fresh task.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import kotlinx.android.synthetic.main.activity_point_vision.*
import kotlinx.android.synthetic.main.dialog_message.view.*

class PointVisionActivity : AppCompatActivity() {
    private lateinit var service: AppService
    // Stored user record; when it is absent, t_code is sent as null.
    private var technician: Login? = null
    // Transaction type taken from the launch intent and forwarded unchanged as tipe_trx.
    private var source: String = ""
    private var cn: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_vision)
        // Kotlin's toString on a null String? returns the text "null", so a missing extra is sent
        // as that literal.
        source = intent.getStringExtra("source").toString()

        try {
            // A missing or empty extra leaves the customer field blank for the user to fill;
            // otherwise the given code is prefilled.
            cn = if (intent.getStringExtra("cn").isNullOrEmpty()){
                ""
            }else{
                intent.getStringExtra("cn").toString()
            }
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }

        service = (application as KVisionApp).service
        technician = getJson(SharedPref.DATA_USER, Login::class.java)

        custno.setText(cn)

        wording()

        toolbartop.setOnClickListener {
            finish()
        }

        kirim.setOnClickListener {
            sendRequest()
        }
    }

    private fun sendRequest() {
        val views = arrayOf<View>(custno, unique_number)
        // Stops before any network call if either input fails isValidField.
        if (!views.isValidField()) {
            toast("Lengkapi semua data terlebih dahulu!")
            return
        }

        // Location comes from values saved earlier in shared preferences, not from a fresh fix.
        val param = mapOf(
            "t_code" to technician?.technician?.tCode,
            "tipe_trx" to source,
            "customer_code" to custno.text.toString(),
            "code_unique" to unique_number.text.toString(),
            "longitude" to getLocalDataString(SharedPref.LONGITUDE),
            "latitude" to getLocalDataString(SharedPref.LATITUDE)
        )


        service.visionPlus(param).await({
            // Success needs both a body and a status of exactly "success"; any other reply goes to
            // the generic dialog with whatever message exists, possibly null.
            if (it.body() != null && it.body()?.status == "success"){
                dialogSuccess(it.body()?.message)
            } else{
                showDialog(it.body()?.message)
            }

        }, {
            showDialog("gagal")
        }, this)
    }

    fun dialogSuccess(msg: String?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null)
        // Not cancelable, so the OK button below is the only way out.
        val dialogBuilder = AlertDialog.Builder(this).setView(dialogView).setCancelable(false)

        val title = dialogView.title
        title.text = "Reward Vision+"

        val message = dialogView.message
        message.text = msg

        val b = dialogBuilder.create()
        dialogView.dialogButtonOK.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes this screen and everything beneath it, leaving
            // MainActivity as the only activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
            b.dismiss()
        }

        b.show()
    }

    // Loads HTML-formatted invitation text into ajakan; a failed call or a null message leaves the
    // layout's text unchanged.
    private fun wording() {
        (application as KVisionApp).service.wordingVision().await({
            val desc = it.body()?.message

            desc?.let {
                // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ajakan.text = Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    ajakan.text = Html.fromHtml(desc);
                }
            }

        }, {

        }, this)
    }

    // Back always opens a fresh MainActivity task instead of returning to the previous screen.
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

}
