/*
 * Lets the user request a refresh for the set-top box whose number is typed into edt_cn, while
 * showing the stored balance. onCreate wires the buttons and takes the network service from the
 * application object. refreshStb checks the field and builds the request from stored user and
 * location data. The reply then leads to one of three outcomes: a success dialog that closes the
 * screen, a logout back to the welcome screen, or an error dialog.
 */
package com.tordelix.k_vision.ui.stb

import android.content.DialogInterface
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
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency

class RefreshStbActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any click listener can fire, so refreshStb can use it without a
     * check.
     */
    private lateinit var service : AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resfresh_stb)

        val txtBalance = findViewById<TextView>(R.id.txt_balance)
        // The balance is read once from local storage here and is not reloaded after a refresh on
        // this screen.
        txtBalance.text = "IDR "+getLocalDataInt(SharedPref.BALANCE).toCurrency()

        service = (application as KVisionApp).service

        findViewById<Button>(R.id.btn_refresh).setOnClickListener {
            refreshStb()
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }

    }

    private fun refreshStb(){
        // The request is sent only when isValidField accepts this one-element array holding the
        // number field.
        val listField = arrayOf<View>(findViewById<EditText>(R.id.edt_cn))
        if (!listField.isValidField()){
            return
        }

        // If no user JSON is stored, data is null and a null technician code is sent; missing
        // coordinates fall back to the string "0".
        val data = getJson(SharedPref.DATA_USER,Login::class.java)
        service.refreshStb(
            findViewById<EditText>(R.id.edt_cn).text.toString(),
            data?.technician?.tCode,
            getLocalDataString(SharedPref.LATITUDE,"0"),
            getLocalDataString(SharedPref.LONGITUDE,"0")

        ).await({
            Log.e("resoo",it.body().toString())
            val result = it.body()?.result
            // Status is compared as an exact string, so any other value, including a null body,
            // goes to the else branch.
            if (it.body()?.status == "Success"){
                showDialog("${result?.pesan} ${it.body()?.status}!\n\nID Pelanggan: ${result?.idpelanggan}\nDevice: ${result?.device}","Refresh STB",
                    onDismiss = DialogInterface.OnDismissListener {
                        finish()
                    })
            }else{
                // status 999 ends the login and returns to the welcome screen
                if (it.body()?.status == "999"){
                    putData(SharedPref.IS_LOGIN,false)
                    startActivity(Intent(this,WelcomeScreenActivity::class.java))
                    finish()
                }else{
                    showDialog(it.body()?.message)
                }
            }
        },{}, this)
    }

}
