/*
 * Shows the technician's bank account and bonus balance. onCreate reads the stored login and bank
 * from shared preferences, then starts two independent requests keyed by the technician's code.
 * getBank caches and displays the account on a "success" status; otherwise it replaces this screen
 * with BankFormActivity. loadBonus writes the formatted balance into its own view. The edit button
 * also opens the form and closes this screen.
 */
package com.tordelix.k_vision.ui.bonus

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Bank
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.network.model.ServerResponse
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.toast

class BankActivity : AppCompatActivity() {
    private lateinit var service: AppService
    /**
     * Null-safe access below means both requests still go out with null codes when no login is
     * stored.
     */
    private var technician: Login? = null
    private var bank: Bank? = null
    private val current = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank)

        service = (application as KVisionApp).service
        technician = this.getJson(SharedPref.DATA_USER, Login::class.java)
        bank = this.getJson(SharedPref.BANK, Bank::class.java)

        // Finishing removes this screen from the back stack, so going back from the form does not
        // return here.
        findViewById<Button>(R.id.btn_edit).setOnClickListener {
            startActivity(Intent(this, BankFormActivity::class.java))
            finish()
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
        getBank()
        loadBonus()
    }

    private fun loadBonus() {
        val tCode = technician?.technician?.tCode
        service.getSaldoBonus(
            tCode
        ).await({
            it.body()?.apply {
                // The balance is converted with safeToInt, then toCurrency, and prefixed with "IDR
                // "; a null body or result leaves the text unchanged.
                result?.let { balance ->
                    findViewById<TextView>(R.id.txt_balance).text = "IDR ${balance.safeToInt().toCurrency()}"
                }
            }
        }, {

        })
    }

    fun getBank() {
        val tCode = technician?.technician?.tCode
        val tNumber = technician?.technician?.tNumber

        // Server expects the code and number under the keys t_code and t_number.
        val map =
            mapOf(
                "t_code" to tCode,
                "t_number" to tNumber
            )

        service.getBank(
            map
        ).await({
            val response: ServerResponse<Bank>? = it.body()
            // A missing body or a non-success status sends the user to the bank form
            if (response?.status == "success") {

                // Overwrites the bank cached under SharedPref.BANK; the !! assumes every success
                // response carries a result.
                this@BankActivity.putJson(SharedPref.BANK, response?.result!!)
                findViewById<TextView>(R.id.status).text = response?.result?.status
                // Two lines: account number, then "a.n" followed by the account name.
                findViewById<TextView>(R.id.bank_view).text = "${response?.result?.nomor_rekening}\na.n ${response?.result?.nama_rekening}"
            } else {
                val intent = Intent(this@BankActivity, BankFormActivity::class.java)
                startActivity(intent)
                finish()
            }
        }, {
            // Request failures show only the error message and stay on this screen.
            toast(it.message)
        })
    }
}
