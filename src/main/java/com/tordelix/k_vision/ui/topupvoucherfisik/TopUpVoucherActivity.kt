/*
 * Lets a technician top up an account identified by the number in `edt_cn`, using an amount typed
 * in a currency-formatted field. On creation it loads the stored user and balance and wires up the
 * inputs. Pressing the button runs `topUp`, which validates both fields and sends the parsed
 * amount, the number, the technician code and the stored coordinates through `topUpCn`. On
 * success, `wording` fetches follow-up text and shows a dialog that leads to
 * `PacketActivationActivity` or `PointVisionActivity`; status "999" clears the login flag and
 * returns to the welcome screen.
 */
package com.tordelix.k_vision.ui.topupvoucherfisik

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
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
import com.tordelix.k_vision.ui.packetactivation.PacketActivationActivity
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.MoneyTextWatcher
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import kotlinx.android.synthetic.main.activity_top_up.*
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class TopUpVoucherActivity : AppCompatActivity() {

    private lateinit var service: AppService
    private lateinit var serviceSikovitest: AppService
    private val current = ""
    private var technician: Login? = null

    /**
     * Indonesian currency formatter whose currency display name supplies the characters that
     * `parseCurrencyValue` strips.
     */
    val numberFormat = NumberFormat.getCurrencyInstance(Locale("id", "ID"))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up)

        service = (application as KVisionApp).service
        // Stays null when no user is stored, in which case `topUp` sends a null technician code.
        technician = getJson(SharedPref.DATA_USER, Login::class.java)

        txt_balance.text =
            "IDR" + " " + getLocalDataInt(SharedPref.BALANCE).toCurrency()

        // IME "next" moves focus to the amount field; returning false still lets the system run
        // its default handling.
        edt_cn.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                edt_nom.requestFocus()
            }

            false
        }

        // The default amount is set before the watcher is attached, so this `setText` does not
        // pass through `MoneyTextWatcher`.
        edt_nom.setText("Rp50.000")
        edt_nom.addTextChangedListener(MoneyTextWatcher(edt_nom))

        btn_topup.setOnClickListener {
            topUp()
        }
        val image = findViewById<ImageView>(R.id.img_back)
        image.setOnClickListener { finish() }
        val text = findViewById<TextView>(R.id.txt_back)
        text.setOnClickListener { finish() }
    }

    /**
     * Removes every character of the currency display name, plus commas, dots and whitespace (they
     * sit in one character class), then parses what is left, so "50.000" becomes 50000. Any parse
     * exception is logged and yields zero.
     */
    fun parseCurrencyValue(value: String): BigDecimal {
        try {
            // Remove the formatted currency characters using a regex pattern
            val cleanString = value.replace(String.format("[%s,.\\s]", numberFormat.currency.displayName).toRegex(), "")
            return BigDecimal(cleanString)
        } catch (e: Exception) {
            // Handle parsing errors
            Log.e("MyApp", e.message, e)
        }
        // Return zero if parsing fails
        return BigDecimal.ZERO
    }

    /**
     * Uses `MoneyTextWatcher`'s parser rather than this class's `parseCurrencyValue`, and returns
     * the number as a plain string, which is the form `topUpCn` receives.
     */
    fun doGetValue(): String {
        val formattedString = edt_nom.text.toString()
        val value = MoneyTextWatcher.parseCurrencyValue(formattedString)
        return value.toString()
    }


    private fun topUp() {
        // Hiding the button blocks repeat submits while a request runs. Each outcome shows it
        // again: the success callback, the failure callback and invalid fields.
        btn_topup.visibility = View.GONE
        if (isValidField(edt_cn, edt_nom)) {
            val nom = doGetValue()
            val cn = edt_cn.text.toString()
            val techId = technician?.technician?.tCode

            // Latitude and longitude fall back to "0" when they were never stored.
            service.topUpCn(nom,cn,
                    techId,
                    getLocalDataString(SharedPref.LATITUDE, "0"),
                    getLocalDataString(SharedPref.LONGITUDE, "0")).await(
                    { res ->
                        btn_topup.visibility = View.VISIBLE
                        // The status is compared without regard to case. A missing body becomes
                        // the string "null", which takes the else branch.
                        if (res.body()?.status.toString().toLowerCase() ==  "success") {
                            wording(res.body()?.message)
                        } else {
                            Log.e("resoo", res.body()?.status.toString())
                            // Status "999" logs the user out: the login flag is cleared and the
                            // welcome screen replaces this one.
                            if (res.body()?.status == "999"){
                                putData(SharedPref.IS_LOGIN, false)
                                startActivity(Intent(this, WelcomeScreenActivity::class.java))
                                finish()
                            }else{
                                // The error dialog cannot be cancelled by tapping outside it, so
                                // the user must press OK, which only dismisses it.
                                val builder = AlertDialog.Builder(this)
                                builder.setCancelable(false)
                                builder.setMessage(res.body()?.message)
                                        .setNegativeButton("OK", null).create()
                                builder.show()
                            }
                        }
                    },
                    {
                        btn_topup.visibility = View.VISIBLE
                    },
                    this)
        } else {
            btn_topup.visibility = View.VISIBLE
        }
    }

    /**
     * Receives the message from the top-up response and shows it above the follow-up text returned
     * by `wordingInfoVision`.
     */
    private fun wording(msg: String?) {
        // The success dialog appears without the follow-up text when this second call returns
        // none; when the call fails, a plain success dialog closes the screen.
        service.wordingInfoVision().await(
                { res ->
                    (res.body()?.message ?: "").let { ajakan ->
                        val view = LayoutInflater.from(this).inflate(R.layout.dialog_topup_success, null)
                        // This dialog is cancellable, so dismissing it leaves the user on the
                        // top-up screen without navigating.
                        val builder = AlertDialog.Builder(this).setTitle("Topup Berhasil").setView(view).setCancelable(true)
                        val dialog = builder.create()

                        view.findViewById<TextView>(R.id.txt_dialog_msg).text = msg ?: ""
                        view.findViewById<TextView>(R.id.ajakan).text = ajakan

                        view.findViewById<Button>(R.id.paket).setOnClickListener {
                            dialog.dismiss()

                            val i = Intent(this, PacketActivationActivity::class.java)
                            // The number is read from the field at click time and passed on so the
                            // next screen can use it.
                            i.putExtra("cn", edt_cn.text.toString())
                            startActivity(i)

                            finish()
                        }

                        view.findViewById<Button>(R.id.poin).setOnClickListener {
                            dialog.dismiss()
                            val i = Intent(this, PointVisionActivity::class.java)
                            // The "TOPUP" source tag tells `PointVisionActivity` where it was
                            // opened from.
                            i.putExtra("source", "TOPUP")
                            i.putExtra("cn", edt_cn.text.toString())
                            startActivity(i)
                            finish()
                        }

                        dialog.show()
                    }
                },
                {
                    // On failure this dialog shows only the top-up message, and the screen closes
                    // once the dialog is dismissed.
                    showDialog(msg, "Topup Berhasil", onDismiss = { finish() })
                },
                this)
    }
}
