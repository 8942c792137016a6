/*
 * Looks up a customer by the number typed into the edt_cn field and shows the result in a dialog.
 * The stored balance is displayed once when the screen opens. On the detail button, checkCust
 * sends a request to AppService.custInfo with the typed number, the logged-in technician's code
 * and the saved coordinates. A success status hands the response to showInfo, which builds the
 * dialog and fills its package list through PaketAdapter. Status "999" logs the user out.
 */
package com.tordelix.k_vision.ui.cn

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.CustInfoResp
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency

class InfoCnActivity : AppCompatActivity() {
    private lateinit var service: AppService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_cn)
        val txtBalance = findViewById<TextView>(R.id.txt_balance)
        // The balance comes from shared preferences and is written only here, so it does not
        // change while this screen stays open.
        txtBalance.text = "IDR ${getLocalDataInt(SharedPref.BALANCE).toCurrency()}"
        service = (application as KVisionApp).service
        findViewById<Button>(R.id.btn_detail).setOnClickListener {
            checkCust()
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }


    private fun checkCust() {
        // Nothing is sent when the field check fails.
        if(!isValidField(findViewById<EditText>(R.id.edt_cn))) {
            return
        }

        // If no user JSON is stored, data is null and the safe calls below pass a null technician
        // code.
        val data = this.getJson(SharedPref.DATA_USER, Login::class.java)

        // The coordinates are sent as stored strings, and "0" is used for either one that is
        // missing.
        service.custInfo(findViewById<EditText>(R.id.edt_cn).text.toString(), data?.technician?.tCode, this.getLocalDataString(SharedPref.LATITUDE, "0"), this.getLocalDataString(SharedPref.LONGITUDE, "0")).await({
            Log.e("resoo", it.body()?.status.toString())
            // The success check ignores case, so "SUCCESS" and "Success" both pass. The "999"
            // check below must match exactly.
            if (it.body()?.status?.toLowerCase() == "success") {
                showInfo(it.body()?.result, findViewById<EditText>(R.id.edt_cn).text.toString())
            } else if (it.body()?.status.equals("999")) {
                this.putData(SharedPref.IS_LOGIN, false)
                startActivity(Intent(this, WelcomeScreenActivity::class.java))
                finish()
            } else {
                this.showDialog(it.body()?.message)
            }
        }, {
        }, this)
    }

    /**
     * idpel is the number the user typed, not a value read from the response. A null info still
     * builds the dialog, with the text "null" in the name line.
     */
    private fun showInfo(info: CustInfoResp?, idpel: String?) {

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_cust_info, null)
        val listView = view.findViewById<ListView>(R.id.listView)

        // If the response has no paket list, the list view gets no adapter and stays empty.
        info?.paket?.let {
            val adapter = PaketAdapter(this, it)
            adapter.notifyDataSetChanged()
            listView.adapter = adapter
        }

        view.findViewById<TextView>(R.id.idPelanggan).text = "ID Pelanggan    : ${idpel}"
        view.findViewById<TextView>(R.id.namaPelanggan).text = "Nama                 : ${info?.namapelanggan}"
        // saldo arrives as a value that safeToInt converts to an Int before currency formatting.
        view.findViewById<TextView>(R.id.saldoPelanggan).text = "Saldo                 : IDR ${info?.saldo.safeToInt().toCurrency()}"

        AlertDialog.Builder(this)
            .setTitle("Info Pelanggan")
            .setView(view)
            .setPositiveButton("OK",null)
            .setCancelable(true)
            .create()
            .show()
    }


}
