/*
 * Runs the set-top-box activation form for a logged-in technician and sends it to the backend.
 * onCreate loads the stored user and balance, wires a product picker, and fills four cascading
 * region dropdowns (province, regency, district, village) through loadRegion. Each region list
 * keeps the same order as its adapter, so a clicked index maps back to a Region id. submit
 * validates the fields, posts them with the device location and a timestamp, and then branches on
 * the reply: a K-VISION success goes to wording's dialog, any other product goes to OTP entry, and
 * status "999" logs out.
 */
package com.tordelix.k_vision.ui.stb

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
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
import com.tordelix.k_vision.model.Region
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.value
import kotlinx.android.synthetic.main.activity_stbactivation.*
import java.text.SimpleDateFormat
import java.util.Date

class STBActivationActivity : AppCompatActivity() {

    /**
     * Read from SharedPref in onCreate, which must happen before submit or wording reads the
     * technician code.
     */
    private lateinit var tech: Login
    private lateinit var service: AppService
    /**
     * Each list holds the Region objects in the same order as the names in its adapter, so a click
     * index i picks the matching id.
     */
    private val provinceList = ArrayList<Region>()
    private val kabList = ArrayList<Region>()
    private val kecList = ArrayList<Region>()
    private val kelList = ArrayList<Region>()
    /**
     * Set by loadRegion and the village listener; submit sends the dropdown text, not these ids.
     */
    private var selectedProv : String? = null
    private var selectedKab : String? = null
    private var selectedKec : String? = null
    private var selectedKel : String? = null
    /**
     * Starts equal to the text put in spn_product, so a submit without touching the picker sends
     * K-VISION.
     */
    private var selectedProduct : String? = "K-VISION"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stbactivation)

        service = (application as KVisionApp).service

        // The !! throws if no user JSON is stored, so this screen needs a prior login.
        tech = getJson(SharedPref.DATA_USER, Login::class.java)!!
        // Shows the stored integer balance after the prefix "IDR ", formatted by toCurrency.
        txt_balance.text = "IDR " + getLocalDataInt(SharedPref.BALANCE).toCurrency()

        val arraySpinner = arrayOf("K-VISION","VISIONKU")

        edt_id_teknisi.setText(tech.technician?.tNumber)

        spn_product.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1,arraySpinner))
        // The false filter flag sets the initial text without filtering the list against it.
        spn_product.setText("K-VISION", false)
        spn_product.setOnItemClickListener { parent, view, i, _ ->
            selectedProduct = arraySpinner[i]
        }

        btn_submit.setOnClickListener {
            submit()
        }

        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener{ finish() }

        // All four adapters start empty; loadRegion fills them once each request answers.
        val adapterProv = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ArrayList())
        val adapterKab = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ArrayList())
        val adapterKec = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ArrayList())
        val adapterKel = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ArrayList())

        spin_prov.setAdapter(adapterProv)
        spin_kab.setAdapter(adapterKab)
        spin_kec.setAdapter(adapterKec)
        spin_kel.setAdapter(adapterKel)

        // Picking a province requests its regencies by the province id; the lower levels are reset
        // inside loadRegion before the request.
        spin_prov.setOnItemClickListener { parent, view, i, l ->
            loadRegion("kab", provinceList[i].id, kabList, adapterKab)
        }
        spin_kab.setOnItemClickListener { parent, view, i, l ->
            loadRegion("kec", kabList[i].id, kecList, adapterKec)
        }
        spin_kec.setOnItemClickListener { parent, view, i, l ->
            loadRegion("kel", kecList[i].id, kelList, adapterKel)
        }
        spin_kel.setOnItemClickListener { parent, view, i, l ->
            selectedKel = kelList[i].id
        }
        // Only the province list loads at start; the other levels wait for a parent choice.
        loadRegion("prov", list = provinceList, adapter = adapterProv)
    }

    private fun submit(){
        // Stops without a request when isValidField rejects any listed field.
        if(!isValidField(edt_name, edt_name, edt_serial_stb, edt_smartcard, edt_id_teknisi, edt_hp, spin_prov, spin_kab, spin_kec, spin_kel, edt_address)) return

        // The pattern yields a 14-digit local timestamp, year through seconds.
        val date =  SimpleDateFormat("yyyyMMddHHmmss").format(Date())

        println(selectedProduct)
        // Hides the button while the request runs so it can't be sent twice; both await callbacks
        // show it again.
        btn_submit.visibility= View.GONE
        service.stbActivation(
            selectedProduct,
            edt_hp.value(),
            edt_serial_stb.value(),
            edt_smartcard.value(),
            edt_id_teknisi.value(),
            edt_name.value(),
            date,
            tech.technician?.tCode,
            getLocalDataString(SharedPref.LATITUDE, "0"),
            getLocalDataString(SharedPref.LONGITUDE, "0"),
            spin_prov.text.toString(),
            spin_kab.text.toString(),
            spin_kec.text.toString(),
            spin_kel.text.toString(),
            edt_address.value(),
            edt_catatan.value()
        ).await(
            {
                btn_submit.visibility= View.VISIBLE
                Log.e("stbact", "=>" + it.body())
                // Lowercases the status first, so "SUCCESS" and "Success" both count as success.
                if (it.body()?.status?.toLowerCase() == "success") {
                    // K-VISION shows the customer-id dialog; the other product hands the
                    // registration number, phone, STB serial and OTP code to OtpCnActivity.
                    if (selectedProduct == "K-VISION") wording(it.body()?.message, it.body()?.result?.data?.idPelanggan)
                    else {
                        val intent = Intent(this@STBActivationActivity, OtpCnActivity::class.java)
                        intent.putExtra("src", "0")
                        intent.putExtra("appnumber", it.body()?.result?.data?.noRegistrasi)
                        intent.putExtra("msisdn", it.body()?.result?.data?.noHP)
                        intent.putExtra("nostb", it.body()?.result?.data?.noSerialSTB)
                        intent.putExtra("kodeotp", it.body()?.result?.data?.kodeOTP)
                        intent.putExtra("userentry", tech.technician?.tCode)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    Log.e("resoo", it.body()?.status.toString())
                    // Status "999" clears the login flag and returns to the welcome screen,
                    // closing this one.
                    if(it.body()?.status == "999"){
                        putData(SharedPref.IS_LOGIN, false)
                        startActivity(Intent(this@STBActivationActivity, WelcomeScreenActivity::class.java))
                        finish()
                    }
                    else{
                        // Falls back to a fixed text and the title "PESAN" when the reply has no
                        // message or status.
                        val msg = it.body()?.message ?: "Tidak ada keterangan dari server"
                        val status = it.body()?.status ?: "PESAN"
                        showDialog(msg, status)
                    }
                }
            },
            {
                btn_submit.visibility = View.VISIBLE
            },
            this
        )
    }

    /**
     * Requests the sales list; both callbacks ignore the outcome.
     */
    private fun loadSalesList() {

        service.getSales().await(
            {
            },
            {
            }
        )
    }

    /**
     * The type picks the endpoint and data is the parent id. Example: type "kec" clears the
     * village adapter and the district and village text, records selectedKab, then calls
     * getKecamatan. Child levels are reset before the reply so no stale lower choice stays. Any
     * unknown type gives null, and then no request is made.
     */
    fun loadRegion(type: String, data: String = "", list: ArrayList<Region>, adapter: ArrayAdapter<String>) {
        val response = when (type) {
            "prov" -> service.getProvince()
            "kab" -> {
                (spin_kec.adapter as ArrayAdapter<String>).clear()
                (spin_kel.adapter as ArrayAdapter<String>).clear()
                spin_kab.setText("")
                spin_kec.setText("")
                spin_kel.setText("")
                selectedProv = data
                service.getCity(data)
            }
            "kec" -> {
                (spin_kel.adapter as ArrayAdapter<String>).clear()
                spin_kec.setText("")
                spin_kel.setText("")
                selectedKab = data
                service.getKecamatan(data)
            }
            "kel" -> {
                spin_kel.setText("")
                selectedKec = data
                service.getKelurahan(data)
            }
            else -> null
        }

        response?.await(
            {
                // Only a non-null result replaces the list and the adapter, in matching order; a
                // failed or empty reply keeps the old entries.
                it.body()?.result?.let {
                    list.clear()
                    list.addAll(it)
                    adapter.clear()
                    list.forEach {
                        adapter.add(it.name)
                    }
                }
            },
            { },
            this
        )
    }

    /**
     * Fetches an extra message and then shows the success dialog, without that message when the
     * request answers none; when the request fails a plain success dialog closes the screen.
     */
    private fun wording(msg : String?, idPel: String?) {

        // The dialog is built even when the reply has no message, with an empty invitation text.
        service.wordingInfoVision().await(
            {
                (it.body()?.message ?: "").let { ajakan ->
                        // LISTENER POSITIF NEGATIF
                        val customLayout = LayoutInflater.from(this).inflate(R.layout.dialog_stb_success, null)

                        // Because the dialog is cancelable, back or an outside tap only dismisses
                        // it and leaves this screen open; only the two buttons call finish.
                        val dlg = AlertDialog.Builder(this)
                            .setTitle("K-Vision : Aktivasi STB K-Vision sukses")
                            .setView(customLayout)
                            .setCancelable(true)
                            .create()

                        // The customer id comes from the activation reply, so it prints "null"
                        // when the server sent none.
                        customLayout.findViewById<TextView>(R.id.txt_dialog_msg).text = "ID Pelanggan : $idPel"
                        customLayout.findViewById<TextView>(R.id.ajakan).text = ajakan

                        customLayout.findViewById<Button>(R.id.ok).setOnClickListener{
                            dlg.dismiss()
                            finish()
                        }

                        // Opens the points screen with the customer id as "cn" and the fixed
                        // source tag, then closes this screen.
                        customLayout.findViewById<Button>(R.id.poin).setOnClickListener{
                            dlg.dismiss()
                            val intent = Intent(this, PointVisionActivity::class.java)
                            intent.putExtra("source", "AKTIFASI STB")
                            intent.putExtra("cn", idPel)
                            startActivity(intent)
                            finish()
                        }
                        dlg.show()
                }
            },
            { showDialog("ID Pelanggan : $idPel", "K-Vision : Aktivasi STB K-Vision sukses", onDismiss = { finish() }) },
            this
        )

    }
}
