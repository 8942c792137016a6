/*
 * Shows a technician's point balance, active coupon count and bonus balance, and opens
 * terms-and-conditions dialogs. onCreateView reads the stored user, wires the click listeners and
 * starts the service requests. Their success callbacks write into this fragment's TextViews, into
 * SharedPref and into the sk_ fields. The sk_ fields are read only later by showInfo, so a dialog
 * opened before its terms request has succeeded shows the field's initial value. The coupon
 * request also fills total, which the two reward buttons pass on to RewardActivity.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Coupon
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.bonus.WithdrawActivity
import com.tordelix.k_vision.ui.rewardandinsurance.PointVisionActivity
import com.tordelix.k_vision.ui.rewardandinsurance.RewardActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.toCurrency

class PerformanceFragment : Fragment() {
    /**
     * Root view, assigned in onCreateView; every request callback finds its TextView through it,
     * so it must be set before any load call runs.
     */
    private lateinit var v: View
    private lateinit var service: AppService
    /**
     * Nullable, but loadBonus and loadTechPoint dereference it with !!, so they may only run after
     * onCreateView has assigned it.
     */
    private var sp: SharedPref? = null
    private var tech: Login? = null
    /**
     * Active coupon count as text; stays "0" until couponList succeeds, and a button tapped
     * earlier sends "0" as the "total" extra.
     */
    var total = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_asuransi_home, container, false)
        // context!! throws if the fragment is not attached.
        sp = SharedPref(context!!)
        // The cast throws if there is no activity or its application is not a KVisionApp.
        val app = activity?.application as KVisionApp
        service = app.getService()
        tech = context?.getJson(SharedPref.DATA_USER, Login::class.java)

        v.findViewById<TextView>(R.id.tukar_point).setOnClickListener {
            val intent = Intent(context, RewardActivity::class.java)
            intent.putExtra("fragment", "0")
            intent.putExtra("total", total)
            context?.startActivity(intent)
        }
        // Same target as tukar_point; the two buttons differ only in the "fragment" extra ("0"
        // here versus "1").
        v.findViewById<TextView>(R.id.activate_polis).setOnClickListener {
            val intent = Intent(context, RewardActivity::class.java)
            intent.putExtra("fragment", "1")
            intent.putExtra("total", total)
            context?.startActivity(intent)
        }
        // None of these calls reads state written by another; total is read only when a reward
        // button is clicked.
        loadTechPoint()
        loadRewardPoint()
        getSk()

        loadBonus()

        v.findViewById<TextView>(R.id.point_term).setOnClickListener {
            showInfo("point")
        }
        v.findViewById<TextView>(R.id.reward_term).setOnClickListener {
            showInfo("reward")
        }
        v.findViewById<TextView>(R.id.vision_term).setOnClickListener {
            showInfo("vision")
        }
        v.findViewById<TextView>(R.id.bonus_term).setOnClickListener {
            showInfo("bonus")
        }
        v.findViewById<TextView>(R.id.activate_vision).setOnClickListener {
            val i = Intent(context, PointVisionActivity::class.java)
            i.putExtra("source", "INSTALL")
            context?.startActivity(i)
        }

        v.findViewById<TextView>(R.id.withdraw).setOnClickListener {
            val i = Intent(context, WithdrawActivity::class.java)
            context?.startActivity(i)
        }
        return v
    }

    private fun loadBonus() {
        // Reads the user from sp again instead of the tech field; a missing user or technician
        // sends a null tCode to the service.
        val tech = sp!!.getJson(SharedPref.DATA_USER, Login::class.java)
        service.getSaldoBonus(tech?.technician?.tCode).await({
            it.body()?.result?.let {
                // The shown amount is read back from SharedPref, so it is the safeToInt result
                // formatted by toCurrency, not the raw response text.
                context?.putData(SharedPref.BONUS, safeToInt(it))
                v.findViewById<TextView>(R.id.bonus).text =
                    "IDR ${context?.getLocalDataInt(SharedPref.BONUS)?.toCurrency()}"
            }
        }, {})
    }

    private fun loadTechPoint() {
        val tech = sp!!.getJson(SharedPref.DATA_USER, Login::class.java)
        service.checkPoint(tech?.technician?.tCode).await({
            it.body()?.result?.let {
                // Shows the raw result string, while the stored POINT value is the safeToInt
                // conversion of it.
                v.findViewById<TextView>(R.id.point_balance).text = "Anda memiliki $it point!"
                sp!!.putData(SharedPref.POINT, safeToInt(it))
            }
        }, {})
    }

    private var pointList: List<Coupon> = emptyList()

    private fun loadRewardPoint() {
        val tCode = tech?.technician?.tCode
        val par = mapOf("t_code" to tCode, "periode" to "all")
        Log.e("par", par.toString())
        // The only request here that also passes a context to await.
        service.couponList(par).await({
            pointList = emptyList()
            it.body()?.result?.let {
                // Besides showing the count, stores it as text under ASURANSI for other screens.
                total = it.total.toString()
                context?.putData(SharedPref.ASURANSI, total)
                v.findViewById<TextView>(R.id.active_polis).text = "Anda memilik $total kupon aktif"
            }
        }, {}, context)
    }

    /**
     * Filled only by getSk callbacks whose status is "Success"; any other response leaves the
     * previous value in place.
     */
    var sk_polis: String? = ""
    var sk_reward: String? = ""
    var sk_bonus: String? = ""
    var sk_vplus: String? = ""
    private fun getSk() {
        // "redeem polis" terms go to the coupon dialog, every other type to the point dialog
        service.sk("sk").await({
            if (it.body()?.status == "Success") {
                // Later entries overwrite earlier ones: for types [redeem polis, A, B], sk_polis
                // gets the polis text and sk_reward ends up with B's text.
                it.body()!!.result.forEach {
                    if (it.sk_type == "redeem polis") {
                        sk_polis = it.sk
                    } else {
                        sk_reward = it.sk
                    }
                }
            }
        }, {})

        service.skBonus("sk").await({
            if (it.body()?.status == "Success") {
                sk_bonus = it.body()?.result?.sk
            }
        }, {})

        service.skOrder("tt").await({
            if (it.body()?.status == "Success") {
                sk_vplus = it.body()?.result?.sk_vplus
            }
        }, {})
    }

    /**
     * Maps type to text: "point" uses sk_reward, "vision" sk_vplus, "bonus" sk_bonus; anything
     * else, including the "reward" sent by reward_term, shows sk_polis under the coupon title.
     */
    private fun showInfo(type: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_term, null)
        val builder = AlertDialog.Builder(context).setView(view)
            .setPositiveButton("OK", null)
            .setCancelable(true)

        when (type) {
            "point" -> {
                // The two-argument Html.fromHtml exists only from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_reward, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_reward)
                }
                builder.setTitle("Syarat dan Ketentuan Reedem Point")
            }
            "vision" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_vplus, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_vplus)
                }
                builder.setTitle("Syarat dan Ketentuan Reward Poin Vision+")
            }
            "bonus" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_bonus, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_bonus)
                }
                builder.setTitle("Syarat dan Ketentuan Penarikan Dana Bonus Tunai")
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_polis, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    view.findViewById<TextView>(R.id.text).text =
                        Html.fromHtml(sk_polis)
                }
                builder.setTitle("Syarat dan Ketentuan Kupon")
            }
        }
        // A new dialog is built on each call; OK has no listener and simply closes it, and being
        // cancelable lets back or an outside tap close it too.
        builder.create().show()
    }
}
