/*
 * Shows the details of one insurance policy identified by the trx_id launch extra. onCreate loads
 * the stored user and the shared AppService, then requests the policy only when the extra is
 * present. The reply fills fixed labelled text views, and the close button just finishes.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_reward_detail.*

class PolisDetailActivity : AppCompatActivity() {
    private lateinit var service: AppService
    private var technician: Login? = null
    var cal: Calendar = Calendar.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_detail)

        service = (application as KVisionApp).service
        technician = getJson(SharedPref.DATA_USER, Login::class.java)

        val trxId = intent.getStringExtra("trx_id")
        // With no trx_id, no request is made and the labels keep their layout text.
        trxId?.let { sendRequest(it) }

        btn_close.setOnClickListener {
            finish()
        }
    }

    private fun sendRequest(trx_id: String) {
        // A failed call or an empty result changes nothing on screen.
        service.polisDetail(trx_id).await({
            val data = it.body()?.result
            data?.let {
                // Kotlin string templates print a null value as "null", so a missing DATA object
                // shows that word after each label below.
                noref.text = "No. Reff  : ${it.NOMOREF}"
                nopolis.text = "No. Polis   : ${it.DATA?.NOPOL}"
                issued.text = "Tgl. Aktifasi : ${it.DATA?.ISSUEDATE}"
                expired.text = "Tgl. Expired : ${it.DATA?.ENDDATE}"
                benefit1.text = "Benefit 1 : ${it.DATA?.BENEFIT1}"
                benefit2.text = "Benefit 2 : ${it.DATA?.BENEFIT2}"
                benefit3.text = "Benefit 3 : ${it.DATA?.BENEFIT3}"
            }
        }, {

        }, this)
    }
}
