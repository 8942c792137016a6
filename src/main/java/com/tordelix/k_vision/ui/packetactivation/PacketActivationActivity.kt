/*
 * Lets a user look up the packages on offer for a customer number, order one through AppService,
 * and then shows a result dialog. A customer number, typed or passed in as the "cn" extra,
 * triggers loadPackageList, which fills the dropdown adapter and the parallel packages list in the
 * same order, so the spinner position picked later indexes straight into packages. The buy button
 * runs next(), which may ask for confirmation, then send(), which orders the selected package; on
 * success wording() builds the dialog, fetches extra text and leads to PointVisionActivity or
 * MainActivity. The fields selectedPackage, packages, dari, customerId and price carry state
 * between these steps.
 */
package com.tordelix.k_vision.ui.packetactivation

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.PackageList
import com.tordelix.k_vision.model.PackageProduct
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.simpleOnTextChanged
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.toast
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner

class PacketActivationActivity : AppCompatActivity() {
    private val packageList = ArrayList<PackageProduct>()
    private lateinit var packageAdapter: ArrayAdapter<String>
    private lateinit var service: AppService
    private lateinit var serviceSikovitest: AppService
    /**
     * Holds the same items as packageAdapter in the same order, so a dropdown position is a valid
     * index here until the next clear or reload.
     */
    private val packages = ArrayList<PackageList>()
    /**
     * -1 means no package is chosen; every customer-number edit resets it, and send() refuses to
     * order while it is negative.
     */
    private var selectedPackage: Int = -1
    private lateinit var vDialog: View

    private var productId: String? = null
    private var price: Int = 0
    private var customerId = ""
    private var tech: Login? = null

    /**
     * One dialog is shared by every package lookup; loadPackageList shows it before the request
     * and dismisses it on both success and failure.
     */
    lateinit var progressDialog : ProgressDialog
    var dari = 0




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_packet_activation_v2)
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Application is loading, please wait")

        val saldoTxt = findViewById<TextView>(R.id.txt_balance)
        // The balance comes from shared preferences and is only displayed here, formatted as
        // currency.
        saldoTxt.text = "IDR ${getLocalDataInt(this, SharedPref.BALANCE).toCurrency()}"
        // Can be null; orderPaket then gets a null technician code.
        tech = getJson<Login>(this, SharedPref.DATA_USER, Login::class.java)
        service = (application as KVisionApp).service

        val cn = intent.getStringExtra("cn")
        cn?.let {
            // The number is set before the text watcher below is attached, so filling it in does
            // not start a second lookup.
            findViewById<EditText>(R.id.edt_cn).setText(it)
            // dari = 1 marks that the customer number came in with the intent (and is still the one
            // in the field). next() then skips the balance-deduction confirmation, and wording()
            // picks the success text instead of the deduction text.
            dari = 1
            loadPackageList(it)
        }

        packageAdapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        val spinnerText = findViewById<MaterialBetterSpinner>(R.id.spn_packet)
        spinnerText.setAdapter(packageAdapter)

        findViewById<EditText>(R.id.edt_cn).simpleOnTextChanged {
            // The old customer's packages go first (before the dropdown refilters on its cleared
            // text), so none of them can be ordered for the new number and a spinner click fetches
            // again.
            packageAdapter.clear()
            packages.clear()
            findViewById<MaterialBetterSpinner>(R.id.spn_packet).setText("")
            selectedPackage = -1
            // Editing the number back to exactly the intent's value restores the skip-confirmation
            // path; any other number resets it to 0.
            dari = if (it == cn) 1 else 0
            // For example, eight characters fetch nothing, the ninth starts a lookup, and every
            // further edit of nine or more characters starts another.
            if (it.length >= 9) {
                loadPackageList(it.toString())
            }
        }
        // The position i matches an index in packages because both lists are filled together in
        // loadPackageList.
        findViewById<MaterialBetterSpinner>(R.id.spn_packet).setOnItemClickListener { _, _, i, _ ->
            selectedPackage = i
        }

        findViewById<Button>(R.id.btn_buy_packet).setOnClickListener {
            next()
        }

        // A tap with an empty number only warns; a tap with a number but no loaded packages
        // retries the lookup.
        findViewById<MaterialBetterSpinner>(R.id.spn_packet).setOnClickListener {
            if(findViewById<EditText>(R.id.edt_cn).text.toString().isEmpty()){
                toast("Masukan No Customer terlebih dahulu!")
            }else{
                if(packages.isEmpty()){
                    loadPackageList(findViewById<EditText>(R.id.edt_cn).text.toString())
                }
            }
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }

    /**
     * On success both lists are cleared and refilled, each entry shown as "name | price"; on
     * failure they are left as they were.
     */
    private fun loadPackageList(customerCode: String) {
        progressDialog.show()
        await(service.getPackageList(customerCode), {
            packageAdapter.clear()
            packages.clear()
            progressDialog.dismiss()
            it.body()?.result?.paket?.forEach {
                packageAdapter.add("${it.namapaket} | ${it.harga}")
                packages.add(it)
            }
        }, {
            progressDialog.dismiss()
        })
    }

    /**
     * Only the dialog's positive button leads to send(); dismissing it sends nothing.
     */
    private fun next() {
        // With dari == 0 the number was typed or edited by hand, so the user must confirm the
        // deduction before the order is sent.
        if(dari == 0){
            showDialog(
                "Apakah anda yakin akan memotong saldo dari pelanggan ${findViewById<EditText>(R.id.edt_cn).text}",
                title = "Pemotongan saldo pelanggan",
                positiveBtnCallback = DialogInterface.OnClickListener { _, _ ->
                    send()
                })
        }else{
            send()
        }

    }

    /**
     * Checks run in order: the customer field must pass isValidField, then a package must be
     * selected; either failure stops before any request.
     */
    private fun send() {
        if (!isValidField(findViewById<EditText>(R.id.edt_cn))) return
        customerId = findViewById<EditText>(R.id.edt_cn).text.toString()

        if (selectedPackage < 0) return toast("Pilih paket terlebih dahulu!")

        val selected = packages[selectedPackage]
        productId = selected.kodepaket
        // The price arrives as text and is converted with safeToInt before it is sent and shown.
        price = selected.harga.safeToInt()
        val namepaket = selected.namapaket

        // A null package code skips the order silently.
        productId?.let {
            await(
                service.orderPaket(
                    productCode = it,
                    productName = namepaket,
                    customerCode = customerId,
                    price = price,
                    techCode = tech?.technician?.tCode,
                    latitude = getLocalDataString(this, SharedPref.LATITUDE, "0"),
                    longitude = getLocalDataString(this, SharedPref.LONGITUDE, "0")
                ),
                {
                    Log.e("resooooo",it.body()?.status.toString())
                    // Only the status "success" leads to the result dialog, with the start and end
                    // dates from the response.
                    if (it.body()?.status == "success") {

                        val tglMulai = it.body()?.result?.tglMulai
                        val tglAkhir = it.body()?.result?.tglAkhir

                        wording(namepaket,price, customerId, tglMulai, tglAkhir)
                    } else {
                        Log.e("resoo",it.body()?.status.toString())
                        // The status "999" clears the login flag and returns to the welcome
                        // screen, closing this activity.
                        if (it.body()?.status.equals("999")) {
                            putData(this, SharedPref.IS_LOGIN, false)
                            startActivity(Intent(this, WelcomeScreenActivity::class.java))
                            finish()
                        } else {
                            // Any other status is shown as a dialog titled with that status, with
                            // a generic message if none is returned; a failed request shows
                            // nothing.
                            AlertDialog.Builder(this).setTitle(it.body()?.status)
                                .setMessage(it.body()?.message ?: "Terjadi Kesalahan!")
                                .show()
                        }
                    }
                }, { }, this
            )

        }
    }

    /**
     * Builds the success dialog from the ordered package and its active period. The dialog is
     * shown once the wording request ends, with its message when it returns one.
     */
    private fun wording(namapaket: String?, price: Int?, customerId: String, tglMulai: String?, tglAkhir: String?) {
        // The dialog view is inflated fresh for each successful order and kept in vDialog so the
        // later callback can fill in its text.
        vDialog = LayoutInflater.from(this).inflate(R.layout.dialog_topup_info, null)
        val info = vDialog.findViewById<TextView>(R.id.txt_dialog_msg)
        // The value of dari at this point picks the wording: 1 gives the success line, 0 the
        // balance-deduction line.
        info.text =
            "Aktifasi paket $namapaket \nsenilai IDR ${price.toCurrency()}" + if(dari == 1){
                "\ndi Pelanggan $customerId BERHASIL"
            }else{
                "\nberhasil di potong dari saldo pelanggan $customerId"
            }

            val dialog = AlertDialog.Builder(this)
                    .setView(vDialog)
                .setCancelable(true)
                .create()

        val infoMasa = vDialog.findViewById<TextView>(R.id.masa_aktif)
        // The dates are inserted as received, so a missing one appears as the text "null".
        infoMasa.text =
            "Masa aktif paket \n$tglMulai sampai dengan $tglAkhir"

        vDialog.findViewById<Button>(R.id.poin)
            .setOnClickListener {
                dialog.dismiss()
                // The points screen gets the customer number and a fixed source label, and this
                // activity closes.
                Intent(this, PointVisionActivity::class.java).apply {
                    putExtra("source","AKTIFASI PAKET")
                    putExtra("cn", customerId)
                }.also {
                    startActivity(it)
                    finish()
                }

            }

        vDialog.findViewById<Button>(R.id.ok)
            .setOnClickListener {
                dialog.dismiss()
                // Clearing the task makes MainActivity the only screen left, so Back cannot return
                // here.
                Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }.also {
                    startActivity(it)
                    finish()
                }
            }

        // The dialog is shown whether this request succeeds or fails; only a non-null message
        // replaces the default text of the ajakan view.
        await(service.wordingInfoVision(), {
            val message = it.body()?.message
            if (message != null) {
                val ajakan = vDialog.findViewById<TextView>(R.id.ajakan)
                ajakan.text = message
            }
            dialog.show()
        }, { dialog.show() }, this)
    }

}
