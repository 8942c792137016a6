/*
 * Shows a purchase confirmation for either a balance top-up or a package order, passed in through
 * the "data" extra, and sends that order to the server when confirmed. onCreate reads the runtime
 * type of the extra and fills the screen, the product fields and the text of a success dialog
 * view. submit uses dataType to choose the service call. The request's status then decides between
 * the success dialog, a forced logout or an error alert.
 */
package com.tordelix.k_vision.ui.topupsaldo

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref.Companion.BALANCE
import com.tordelix.k_vision.db.SharedPref.Companion.DATA_USER
import com.tordelix.k_vision.db.SharedPref.Companion.IS_LOGIN
import com.tordelix.k_vision.db.SharedPref.Companion.LATITUDE
import com.tordelix.k_vision.db.SharedPref.Companion.LONGITUDE
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.PackageProduct
import com.tordelix.k_vision.model.TopUpNominal
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.setTextCurrency
import com.tordelix.k_vision.util.toCurrency

import kotlinx.android.synthetic.main.activity_info_pembelian.*
import kotlinx.android.synthetic.main.dialog_topup_info.view.*

class InfoPembelianActivity : AppCompatActivity() {
	private lateinit var service: AppService
	private var tech: Login? = null
	private var pname: String? = ""
	private var productId: String? = null
	private var price: Int = 0
	// Holds "topup" or "packet", set by the matching branch in onCreate; submit reads it to choose
	// topUpSaldo or orderPaket.
	private lateinit var dataType: String
	// The success dialog's view is inflated once and shared. onCreate writes the order message
	// into it, and submit later adds the active period before showing it.
	private lateinit var vDialog: View

	private var customerId: String = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_info_pembelian)
		service = (application as KVisionApp).service
		// This must be inflated before the when block, because both branches write txt_dialog_msg
		// into it.
		vDialog = LayoutInflater.from(this).inflate(R.layout.dialog_topup_info, null)
		tech = getJson(DATA_USER, Login::class.java)
		customerId = intent.getStringExtra("customer_id").toString()
		// The branch is picked by the runtime class of the extra. It sets productId, pname and
		// price, which submit later sends.
		when (val data = intent.getSerializableExtra("data")) {
			is TopUpNominal -> {
				dataType = "topup"
				txt_price.setTextCurrency(data.sellPrice?.toInt() ?: 0, ": ")
				txt_product.text = ": K-Vision Saldo ${toCurrency(data.amount.safeToInt())}"
				txt_subtitle.text = getString(R.string.subtitle_pembelian, "saldo")
				productId = data.productCode
				pname = data.remarks
				price = data.sellPrice.safeToInt()
				vDialog.txt_dialog_msg.text = "Untuk Pengisian Saldo \nID Pelanggan $customerId \nsenilai ${toCurrency(data.amount.safeToInt())}"
			}
			is PackageProduct -> {
				dataType = "packet"
				productId = data.productCode
				pname = data.productName
				// A null package price becomes 0 both here and in the displayed price.
				price = data.price ?: 0
				txt_price.setTextCurrency(data.price ?: 0, ": ")
				txt_product.text = ": ${data.productName}"
				txt_subtitle.text = getString(R.string.subtitle_pembelian, "paket")
				vDialog.txt_dialog_msg.text = "Aktifasi paket ${data.productName} \nsenilai IDR ${toCurrency(data.price)}" +
								 "\ndi Pelanggan $customerId BERHASIL"
			}
		}
		txt_balance.text = "IDR ${toCurrency(getLocalDataInt(BALANCE))}"
		txt_tech_name.text = ": " + tech?.name
		txt_tech_id.text = ": ${tech?.technician?.tCode} | ${tech?.technician?.tNumber}"
		txt_idpelanggan.text = ": " + customerId

		btn_confirm.setOnClickListener { submit() }
		img_back.setOnClickListener { finish() }
		txt_back.setOnClickListener { finish() }
	}

	private fun submit() {
		// The dialog is built before the request but shown only on a "success" status. Its OK
		// button starts MainActivity with CLEAR_TASK and NEW_TASK, so this screen leaves the back
		// stack.
		val dialog = AlertDialog.Builder(this)
			.setView(vDialog)
			.setCancelable(false)
			.setPositiveButton("OK") { _, _ ->
				val intent = Intent(this, MainActivity::class.java)
				intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
				startActivity(intent)
			}.create()
		// Without a product code, submit returns before the progress dialog appears, so no request
		// is made.
		val productId = productId ?: return
		val progressDialog = ProgressDialog(this)
		progressDialog.setMessage("Mohon tunggu . . .")
		// The progress dialog cannot be cancelled, so it blocks input until the success or error
		// callback of await dismisses it.
		progressDialog.setCancelable(false)
		progressDialog.show()

		// Latitude and longitude are sent as "0" when none are stored.
		val call = if (dataType == "topup")
			service.topUpSaldo(tech?.technician?.tCode, customerId, productId,
					getLocalDataString(LATITUDE, "0"),
					getLocalDataString(LONGITUDE, "0"))
		else service.orderPaket(productId, pname, customerId, price,
				tech?.technician?.tCode, getLocalDataString(LATITUDE, "0"),
				getLocalDataString(LONGITUDE, "0"))

		call.await(success = {
			progressDialog.dismiss()
			val res = it.body()
			if (res?.status == "success") {
				vDialog.masa_aktif.text = "Masa aktif paket \n${res?.result?.tglMulai} sampai dengan ${res?.result?.tglAkhir}"
				dialog.show()
			} else {
				Log.e("resoo", res?.status.toString())
				// Status "999" clears IS_LOGIN, opens the welcome screen and finishes this
				// activity.
				if (res?.status == "999") {
					putData(IS_LOGIN, false)
					startActivity(Intent(this, WelcomeScreenActivity::class.java))
					finish()
				} else {
					// Any other status shows the server's message, or a fixed fallback when the
					// message or body is null.
					AlertDialog.Builder(this)
						.setTitle("Order Gagal")
						.setMessage(res?.message ?: "Terjadi Kesalahan!")
						.show()
				}
			}
		}, error = { progressDialog.dismiss() }, context = this)
	}
}
