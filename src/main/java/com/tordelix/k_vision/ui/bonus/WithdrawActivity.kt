/*
 * Screen where a technician withdraws bonus balance to a chosen destination. On creation it reads
 * the cached user and bank from shared preferences. It then fires two asynchronous requests: one
 * fills the balance into current and the labels, the other checks that a bank record exists.
 * withdraw reads the amount typed into the money-formatted field and the destination picked by
 * radio buttons, checks both locally, and only then posts the request.
 */
package com.tordelix.k_vision.ui.bonus

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.helpers.KVisionDialog
import com.tordelix.k_vision.model.Bank
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.MoneyTextWatcher
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import kotlinx.android.synthetic.main.activity_withdraw.*
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects

class WithdrawActivity : AppCompatActivity() {

    /**
     * Bonus balance in whole units. It stays 0 until loadBonus succeeds, so until then any
     * positive amount is rejected.
     */
    private var current: Int = 0
    /**
     * Null until a radio button is checked, then "DOMPET" or "MOTION".
     */
    private var destination : String? = null
    private lateinit var service: AppService
    private var technician: Login? = null
    private var bank: Bank? = null
    /**
     * Within this class it is read only by parseCurrencyValue.
     */
    val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("id", "ID"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)

        service = (application as KVisionApp).getService()
        technician = getJson(this, SharedPref.DATA_USER, Login::class.java)
        bank = getJson(this, SharedPref.BANK, Bank::class.java)
        // Seeds the zero value before the watcher is attached, so the watcher only formats later
        // edits.
        nominal.setText("Rp0")
        nominal.addTextChangedListener(MoneyTextWatcher(nominal))
        btn_edit.setOnClickListener { withdraw() }
        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener { finish() }

        loadBonus()
        getBank()
    }

    fun withdraw(){
        if (!isValidField(nominal)) return
        // Destination is checked before amount. Amounts compare as BigDecimal, so with current
        // 50000 an amount of 50000 passes and 50001 is rejected.
        if (destination == null) showDialog(this, "Pilih rekening tujuan")
        else if (doGetValue().toBigDecimal() > current.toBigDecimal()) showDialog(this, "Maaf nominal tidak sesuai")
        else {
            // nominal is sent as the plain decimal string from doGetValue, not the formatted text.
            val body = mapOf("t_code" to technician?.technician?.tCode, "t_number" to technician?.technician?.tNumber,
            "tipe" to destination, "nominal" to doGetValue())
            // A "success" status shows the finishing dialog; any other status shows the server
            // message; a call failure shows the exception message.
            await(service.withdrawBonus(body), {
                if (it.body()?.status == "success") KVisionDialog.dialogFinish(this, it.body()?.message)
                else showDialog(this, it.body()?.message)
            },{ showDialog(this, it.message) })
        }
    }

    /**
     * Unchecked clicks leave destination as it was.
     */
    fun onRadioButtonClickedType(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            when (view.id) {
                R.id.radioButton1 -> {
                    if (checked) destination = "DOMPET"
                }
                R.id.radioButton2 -> {
                    if (checked) destination = "MOTION"
                }
            }
        }
    }

    private fun loadBonus() {
        // current and both labels change only when result is non-null; call failures are ignored.
        await(service.getSaldoBonus(technician?.technician?.tCode), {
            it.body()?.result?.let { balance ->
                current = balance.safeToInt()
                saldo.text = "Saldo bonus tunai: IDR ${balance.safeToInt().toCurrency()}"
                txt_balance.text = "IDR ${balance.safeToInt().toCurrency()}"
            }
        },{})
    }

    fun parseCurrencyValue(value: String): BigDecimal {
        return try {

            // A character class, so each single character of the currency display name, comma, dot
            // or whitespace is stripped, not the whole name.
            val replaceable = String.format("[%s,.\\s]",
                Objects.requireNonNull(numberFormat.currency).displayName)

            val cleanString = value.replace(replaceable.toRegex(), "")

            BigDecimal(cleanString)
        } catch (e: java.lang.Exception) {
            Log.e("MyApp", e.message, e)
            BigDecimal.ZERO
        }
    }

    fun doGetValue(): String {
        // Uses MoneyTextWatcher's parser rather than parseCurrencyValue above.
        return MoneyTextWatcher.parseCurrencyValue(nominal.text.toString()).toString()
    }

    fun getBank(){
        val body = mapOf("t_code" to technician?.technician?.tCode, "t_number" to technician?.technician?.tNumber)
        await(service.getBank(body), {
            if (it.body()?.status == "success") {
                // With status "success", result must be non-null or this throws.
                putJson(this, SharedPref.BANK, it.body()?.result!!)
                radioButton2.text = "Motion Banking\nNo. Rekening : ${it.body()?.result?.nomor_rekening}"
            }
            else {
                // Any non-success status sends the user to the bank form and closes this screen.
                startActivity(Intent(this, BankFormActivity::class.java))
                finish()
            }
        }, {})
    }
}
