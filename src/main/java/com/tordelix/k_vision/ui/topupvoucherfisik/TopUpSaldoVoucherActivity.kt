/*
 * Screen for redeeming a physical voucher code against the wallet balance. onCreate takes the
 * network service from the application object, loads the stored login and shows the locally cached
 * balance. Tapping the top-up button checks the voucher field, then sends the code with the
 * technician identifiers and stored coordinates. A response with status "999" clears the login
 * flag and returns to the welcome screen; any other response stores the returned result as the new
 * balance and shows the server message in a dialog.
 */
package com.tordelix.k_vision.ui.topupvoucherfisik

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency

class TopUpSaldoVoucherActivity : AppCompatActivity() {
    /**
     * Read from shared preferences in onCreate; if no login is stored, tCode and tNumber are sent
     * as null.
     */
    private var technician: Login? = null
    private lateinit var serviceSikovitest: AppService
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up_voucer)
        service = (application as KVisionApp).service
        technician = this.getJson(SharedPref.DATA_USER, Login::class.java)
        val txt_balance = findViewById<TextView>(R.id.txt_balance)
        // This is the cached balance and is set only here, so a successful top-up updates the
        // stored value but not this text.
        txt_balance.text =
            "IDR ${getLocalDataInt(SharedPref.BALANCE).toCurrency()}"

        findViewById<Button>(R.id.btn_topup).setOnClickListener {
            topUp()
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }

    private fun topUp() {
        // Stops before any request when isValidField returns false for the voucher field.
        if (!arrayOf<View>(
                findViewById<EditText>(R.id.edt_voucher),
            ).isValidField()
        ) return
        service.topUpWalletVoucher(
            findViewById<EditText>(R.id.edt_voucher).text.toString(),
            technician?.technician?.tCode,
            technician?.technician?.tNumber,
            getLocalDataString(SharedPref.LATITUDE, "0"),
            getLocalDataString(SharedPref.LONGITUDE, "0")

        ).await(
            {
                val body = it.body()
                Log.e("resoooooo", body.toString())
                Log.e("resoo", body?.status.toString())
                // Status "999": log out and go back to the welcome screen
                if (body?.status == "999"
                ) {
                    putData(SharedPref.IS_LOGIN, false)
                    startActivity(Intent(this, WelcomeScreenActivity::class.java))
                    finish()
                } else {
                    // The balance is overwritten only when the response carries a result,
                    // converted through safeToInt.
                    it.body()?.result?.let { result ->
                        putData(SharedPref.BALANCE, result.safeToInt())
                    }
                    // Dismissing the dialog closes the screen.
                    this.showDialog(message = body?.message, title = "Topup Voucher Fisik",
                    onDismiss = {
                        finish()
                    })
                }
            }, {
            },
            this,
        )
    }
}
