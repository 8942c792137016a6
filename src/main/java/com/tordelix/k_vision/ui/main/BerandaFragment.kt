/*
 * Builds the home screen for a logged-in technician. It first shows the balance, point and bonus
 * figures cached in shared preferences, then refreshes them from the service and writes the new
 * values back. The balance request leads into the point request, which starts the bonus request; a
 * balance reply can instead log the user out. Menu tiles map by list position to other activities.
 * The balance tile starts a top-up flow: a choice dialog, a pending-invoice check, amount entry, a
 * channel choice, and finally an invoice dialog. The view, service and technician fields are set
 * in onCreateView and read by every later callback.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.DialogCustomBinding
import com.tordelix.k_vision.databinding.DialogTopupBinding
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.MenuHome
import com.tordelix.k_vision.model.PayCode
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.cn.CheckCnActivity
import com.tordelix.k_vision.ui.cn.InfoCnActivity
import com.tordelix.k_vision.ui.packetactivation.PacketActivationActivity
import com.tordelix.k_vision.ui.pestabola.ChooseVenueActivity
import com.tordelix.k_vision.ui.productknowledge.ProductKnowledgeActivity
import com.tordelix.k_vision.ui.stb.RefreshStbActivity
import com.tordelix.k_vision.ui.stb.STBActivationActivity
import com.tordelix.k_vision.ui.topupvoucherfisik.TopUpSaldoVoucherActivity
import com.tordelix.k_vision.ui.topupvoucherfisik.TopUpVoucherActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.fromCurrency
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.setImageUrl2
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.value
import com.tordelix.k_vision.util.Utils
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageListener
import kotlinx.android.synthetic.main.fragment_beranda.view.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.ranges.IntRange
import kotlin.collections.firstOrNull

class BerandaFragment : Fragment() {

    /**
     * Root view of the fragment; the network callbacks find their labels through it, so it must be
     * assigned in onCreateView before any request starts. Dialog methods declare their own local
     * v, which hides this field inside those methods.
     */
    private lateinit var v: View
    private lateinit var service: AppService
    var carouselView: CarouselView? = null
    /**
     * Technician read from the stored user JSON; its tCode is passed to every service call in this
     * class, so a missing record sends a null code.
     */
    private var technician: Login? = null
    private var viewpagerAdapter: ViewPagerAdapter? = null
    /**
     * Filled by initSlider; the image listener indexes into it, so the carousel's page count is
     * set only after the list has been rebuilt.
     */
    var imageList = ArrayList<String>()
    private val imageListener =
        ImageListener { position, imageView ->
            imageView.setImageUrl2(
                imageList[position]
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The service and technician must be set here, before loadBalance, initSlider and
        // loadRewardPoint use them below.
        v = inflater.inflate(R.layout.fragment_beranda, container, false)
        service = (activity?.application as KVisionApp).getService()
        technician = context?.getJson(SharedPref.DATA_USER, Login::class.java)
        context?.getLocalDataString(SharedPref.ASURANSI, "0")

        // Cached values are shown at once so the labels are not blank while the network refresh
        // runs.
        v.findViewById<TextView>(R.id.saldoo).text =
            "IDR " + context?.getLocalDataInt(SharedPref.BALANCE)?.toCurrency()
        v.findViewById<TextView>(R.id.pointtt).text =
            "POINT " + context?.getLocalDataInt(SharedPref.POINT)?.toCurrency()
        v.findViewById<TextView>(R.id.total_bonus).text =
            "IDR " + context?.getLocalDataInt(SharedPref.BONUS)?.toCurrency()

        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException here.
        val act = activity as MainActivity
        v.asuransi.setOnClickListener {
            act.changeMenu(2)
        }

        v.saldo.setOnClickListener {
            topupOption()
        }

        // List order defines the index passed to onMenuChoosen: isi_saldo_pelanggan is 0,
        // replace_stb 1, menu_3 2 and so on up to update_pelanggan 8. For example, tapping menu_2
        // gives index 7, which opens RefreshStbActivity, and replace_stb's index 1 falls through
        // to the development message.
        listOf(
            v.isi_saldo_pelanggan,
            v.replace_stb,
            v.menu_3,
            v.menu_4,
            v.menu_5,
            v.menu_6,
            v.menu_7,
            v.menu_2,
            v.update_pelanggan
        ).forEachIndexed { index, relativeLayout ->
            relativeLayout.setOnClickListener {
                onMenuChoosen(index)
            }
        }

        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val height: Int = dm.heightPixels
        // The carousel height is the screen height divided by 4.45; on a 1920 px tall screen that
        // is 431.46, truncated to 431 px.
        v.findViewById<CarouselView>(R.id.viewpager).layoutParams.height = (height / 4.45).toInt()
        carouselView = v.findViewById(R.id.viewpager)
        carouselView!!.setImageListener(imageListener)
        initSlider()
        loadBalance()
        loadRewardPoint()

        return v
    }

    /**
     * Fetches the balance for the technician's code. Status "999" clears the login flag and sends
     * the user to the welcome screen, finishing the host. Otherwise a non-null result is stored
     * and shown, and only then is loadPoint called, so point and bonus are refreshed only after a
     * balance arrives. The failure callback is empty, so a failed request leaves the cached
     * figures on screen.
     */
    private fun loadBalance() {
        service.getSaldo(technician?.technician?.tCode)
            .await({

                val body = it.body()
                Log.e("resoo",body?.status.toString())
                // status 999 logs the user out
                if (body?.status.equals("999")){
                    // The login flag is written before the welcome screen starts, so the stored
                    // state already reads logged out when it opens.
                    if (activity != null) activity!!.putData(SharedPref.IS_LOGIN, false)
                    activity?.startActivity(Intent(activity, WelcomeScreenActivity::class.java))
                    activity?.finish()
                }else{
                    val balance = body?.result
                    if (balance != null) {
                        context?.putData(SharedPref.BALANCE, balance.safeToInt())
                        // The label reads the value back from preferences, so it always matches
                        // what was just stored.
                        v.findViewById<TextView>(R.id.saldoo).text =
                            "IDR " + context?.getLocalDataInt(SharedPref.BALANCE)?.toCurrency()
                        loadPoint()
                    }
                }

            }, {

            })

    }

    /**
     * Stores and shows the point total from checkPoint. loadBonus is called after the request is
     * started but outside its callback, so the bonus refresh does not wait for or depend on the
     * point result.
     */
    private fun loadPoint() {
        service.checkPoint(technician?.technician?.tCode)
            .await({
                val result = it.body()?.result
                if (result != null) {
                    context?.putData(SharedPref.POINT, result.safeToInt())
                    v.findViewById<TextView>(R.id.pointtt).text =
                        "POINT " + context?.getLocalDataInt(SharedPref.POINT)?.toCurrency()
                }
            }, {

            })
        loadBonus()
    }

    /**
     * Stores and shows the bonus balance; a null result leaves the cached value and label
     * untouched.
     */
    private fun loadBonus() {
        service.getSaldoBonus(technician?.technician?.tCode)
            .await({
                val result = it.body()?.result
                if (result != null) {
                    context?.putData(SharedPref.BONUS, result.safeToInt())
                    v.findViewById<TextView>(R.id.total_bonus).text =
                        "IDR " + context?.getLocalDataInt(SharedPref.BONUS)?.toCurrency()
                }
            }, {

            })

    }

    /**
     * Positions follow the tile list in onCreateView. Position 5 opens venue selection only when
     * the stored VERIFIED string is "1", and otherwise explains how to ask for verification. Any
     * position without a case, such as 1, shows the development notice.
     */
    internal fun onMenuChoosen(position: Int){
        when (position) {
            0 -> {
                startActivity(Intent(context, TopUpVoucherActivity::class.java))
            }
            2 -> {
                startActivity(Intent(context, STBActivationActivity::class.java))
            }
            3 -> {
                startActivity(Intent(context, PacketActivationActivity::class.java))
            }
            4 -> {
                startActivity(Intent(context, ProductKnowledgeActivity::class.java))
            }
            5 -> {
             if(context?.getLocalDataString(SharedPref.VERIFIED, "0")=="1"){
                 startActivity(Intent(context, ChooseVenueActivity::class.java))
             }else{
                dialogUnverified()
             }

            }
            6 -> {
                startActivity(Intent(context, InfoCnActivity::class.java))
            }
            7 -> {
                startActivity(Intent(context, RefreshStbActivity::class.java))
            }
            8 -> {
                startActivity(Intent(context, CheckCnActivity::class.java))
            }
            else -> {
                context?.showDialog("Sedang dalam tahap pengembangan!")
            }
        }
    }

    /**
     * Returns a new list of six label and icon pairs; each "\n" in a label splits it over two
     * lines.
     */
    fun getMenuData(): MutableList<MenuHome> {
        return arrayListOf(
            MenuHome("TOP UP VOUCHER\nFISIK K-VISION", R.drawable.ic_menu_topup_voucher),
            MenuHome("TOP UP\nSALDO K-VISION", R.drawable.ic_menu_topup),
            MenuHome("AKTIVASI\nSTB K-VISION", R.drawable.ic_menu_activation),
            MenuHome("BELI PAKET\nK-VISION", R.drawable.ic_menu_buy_packet),
            MenuHome("REWARD POIN", R.drawable.ic_menu_reward),
            MenuHome("PRODUK KNOWLEDGE", R.drawable.ic_menu_product_knowledge)
        )
    }

    /**
     * Clears imageList first so a repeated call does not duplicate slides. Each slide's thumb is
     * asserted non-null and throws if missing. With a null result the page count becomes 0.
     */
    private fun initSlider() {
        service.getSlider("1", "")
            .await({
                imageList.clear()
                val data = it.body()?.result
                if (data != null) {
                    for (slide in data) {
                        imageList.add(slide.thumb!!)
                    }
                }
                carouselView!!.pageCount = imageList.size
            }, {

            })
    }

    private fun getFragment(
        url: String
    ): ImageSliderFragment? {
        val fragment = ImageSliderFragment()
        val bundle = Bundle()
        bundle.putString("img", url)

        return fragment
    }

    /**
     * Requests the coupon list for all periods and shows its total as text; a null total sets the
     * label to empty.
     */
    private fun loadRewardPoint() {
        val body = mapOf("t_code" to technician?.technician?.tCode, "periode" to "all")
        service.couponList(body)
            .await({
                v.findViewById<TextView>(R.id.total_polis_reward).text =
                    it.body()?.result?.total
            }, {})
    }

    /**
     * The email view's text serves as the recipient, and the mail is opened through a chooser with
     * a preset subject.
     */
    private fun dialogUnverified() {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_unverified, null)
        val email = v.findViewById<TextView>(R.id.email)
        val btnCancel = v.findViewById<Button>(R.id.btn_cancel)

        val alertDialog = AlertDialog.Builder(context)
            .setTitle("Verifikasi Teknisi")
            .setView(v)
            .setCancelable(true)
            .create()

        email.setOnClickListener {
            // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email.
            val uri = Uri.fromParts("mailto", email.text.toString(), null)
            val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Permintaan Verifikasi Teknisi")
            startActivity(Intent.createChooser(emailIntent, "Send email..."))
        }

        btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Offers two top-up routes: the physical-voucher activity, or the electronic flow in
     * topUpSaldo. Each choice dismisses this dialog after starting its route.
     */
    private fun topupOption() {
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_topup_option, null)
        val voucherFisik = v.findViewById<LinearLayout>(R.id.voucher_fisik)
        val voucherElectric = v.findViewById<LinearLayout>(R.id.voucher_elektrik)
        val btnCancel = v.findViewById<Button>(R.id.btn_cancel)

        val alert = AlertDialog.Builder(context)
            .setTitle("Pilihan isi saldo")
            .setView(v)
            .setCancelable(true)
            .create()

        voucherFisik.setOnClickListener {
            startActivity(Intent(context, TopUpSaldoVoucherActivity::class.java))
            alert.dismiss()
        }

        voucherElectric.setOnClickListener {
             topUpSaldo()
            alert.dismiss()
        }

        btnCancel.setOnClickListener {
            alert.dismiss()
        }

        alert.show()

    }

    /**
     * Refuses when the stored login flag is false. Otherwise it asks the server for a pending
     * top-up. A "success" status means a new amount may be entered. Any other status shows a
     * blocking dialog whose button reopens the pending invoice.
     */
    private fun topUpSaldo() {
        if (context!=null && !context!!.getLocalDataBoolean(SharedPref.IS_LOGIN)) {
            context?.showDialog("Silahkan Login Terlebih Dahulu!")
            return
        }

        service.checkPendingTopup(technician?.technician?.tCode)
            .await({
                // An answer arriving after the user has left this screen is dropped.
                if (context == null) return@await
                // The status is lower-cased first, so "SUCCESS" and "Success" match too.
                if (it.body()?.status?.toLowerCase() == "success") {
                    showPopUpDialog()
                } else {
                    // Only the first pending entry is used, and it is null when the result list is
                    // empty or missing.
                    val payCode = it.body()?.result?.firstOrNull()
                    val binding = DataBindingUtil.inflate<DialogTopupBinding>(
                        LayoutInflater.from(context), R.layout.dialog_topup, null, false
                    )
                    binding.txtTitle.text = "Topup tidak memungkinkan!"
                    binding.txtMsg.text =
                        "Anda mempunyai invoice yang sedang aktif. Seilahkan selesaikan atau batalkan invoice anda terlebih dahulu!"
                    val alertDialog = AlertDialog.Builder(context!!).setView(binding.root).create()
                    binding.btnContinue.setOnClickListener {
                        alertDialog.dismiss()
                        // The stored response of the pending pay code is parsed back into a
                        // PayCode so the invoice dialog can show the same payment code as when it
                        // was first generated; with no entry or no stored response it is null.
                        val res =
                            Gson().fromJson<PayCode>(payCode?.response, PayCode::class.java)
                        // A missing nominal becomes 0. The channel digit picks the how-to layout:
                        // trxCode "AB_3XY" has "_" at index 2, so substring(3, 4) is "3" and the
                        // position is 0; any other character, or a null code, gives 3.
                        showDialogInvoice(
                            payCode?.nominal?.safeToInt() ?: 0,
                            mapOf("req_trans_id_merchant" to payCode?.trxCode),
                            // the character after "_" in the transaction code tells the channel
                            (if (payCode?.trxCode?.substring(
                                    payCode.trxCode.indexOf("_") + 1,
                                    payCode.trxCode.indexOf("_") + 2
                                ) == "3"
                            ) 0 else 3),
                            res
                        )
                    }
                    alertDialog.show()
                }

            }, {

            }, context)

    }

    /**
     * Builds the amount dialog in code: a numeric field with currency formatting registered
     * through Utils, and a note on the limits.
     */
    internal fun showPopUpDialog() {
        val linear = LinearLayout(context)
        linear.orientation = LinearLayout.VERTICAL
        // Falls back to 16 px when no context is attached.
        val dimen = context?.resources?.getDimensionPixelSize(R.dimen.minimum_margin) ?: 16
        println("Dimen : $dimen")
        linear.setPadding(
            dimen,
            dimen, dimen, dimen
        )
        val inputLayout = TextInputLayout(context)
        val inputInfo = TextInputEditText(context)
        inputInfo.hint = "Nominal"
        inputInfo.inputType = InputType.TYPE_CLASS_NUMBER
        val txtInfo = TextView(context)
        txtInfo.text =
            "Minimum topup adalah Rp100,000 dan maksimal adalah Rp900,000. Pastikan nominal yang anda masukan benar, kami tidak bertanggung jawab dengan kesalahan pengisian nominal. "
        inputLayout.addView(inputInfo)
        linear.addView(inputLayout)
        linear.addView(txtInfo)
        Utils.registerToCurrency(inputInfo)
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Masukan nominal untuk topup")
                .setView(linear)
                .setNegativeButton("BATALKAN", null)
                .setPositiveButton(
                    "LANJUTKAN",
                    DialogInterface.OnClickListener { dialog, _ ->
                        val nominal = inputInfo.value().fromCurrency()
                        // The range is inclusive at both ends: 100000 and 900000 are accepted,
                        // while 99999 and 900001 show the error. A null amount is not contained,
                        // so the assertion below is reached only with a value.
                        val range = IntRange(100000, 900000)
                        if (range.contains(nominal)) {
                            dialog.dismiss()
                            showTopUpChannel(nominal!!)
                        } else {
                            context?.showDialog(
                                "Minimum topup adalah Rp${range.first.toCurrency()} dan maksimal adalah Rp${range.last.toCurrency()}",
                                "Gagal"
                            )
                        }

                    })
                .show()
        }
    }

    /**
     * The tile order fixes pos: 0 transfer, 1 and 2 the SDK channels, 3 minimarket, 4 TV voucher.
     * Transfer and minimarket request a pay code from the service for the chosen PaymentChannel.
     * The SDK channels hand off to TopupDoku, which receives the entered amount. The voucher tile
     * opens the voucher dialog.
     */
    private fun showTopUpChannel(nominal: Int) {
        context?.let { ctx ->
            val doku = TopupDoku(ctx, service, nominal)
            val v = LayoutInflater.from(ctx).inflate(R.layout.layout_topup_channel, null)
            val alert = AlertDialog.Builder(ctx)
                .setTitle("Topup Channel")
                .setView(v)
                .setNegativeButton("BATALKAN", null)
                .create()
            listOf(
                v.findViewById<LinearLayout>(R.id.layout_pay_transfer),
                v.findViewById<LinearLayout>(R.id.layout_pay_doku),
                v.findViewById<LinearLayout>(R.id.layout_pay_visa),
                v.findViewById<LinearLayout>(R.id.layout_pay_minimarket),
                v.findViewById<LinearLayout>(R.id.layout_pay_tv)
            ).forEachIndexed { pos, layout ->
                Log.e("ini pos", "omo pos" + pos)
                layout.setOnClickListener {
                    when (pos) {
                        0, 3 -> {
                            val map = doku.generatePayCodeReqParam(
                                if (pos == 0) {
                                    PaymentChannel.VIRTUAL_ACCOUNT
                                } else {
                                    PaymentChannel.ALFAMART
                                }
                            )
                            service.generatePayCode(map)
                                .await({
                                    it.body()?.result?.let {
                                        // Only response code "0000" is accepted; any other code
                                        // shows the server's message and keeps the channel dialog
                                        // open. A null result does nothing.
                                        if (it.resResponseCode == "0000") {
                                            alert.dismiss()
                                            showDialogInvoice(nominal, map, pos, it)
                                        } else {
                                            ctx.showDialog(it.resResponseMsg)
                                        }
                                    }
                                }, {}, ctx)
                        }

                        1 -> doku.connectSDK(PaymentChannel.DOKU) {
                            alert.dismiss()
                        }

                        2 -> doku.connectSDK(PaymentChannel.CREDIT_CARD) {
                            alert.dismiss()
                        }

                        4->{
                            showDialogVoucher()
                            alert.dismiss()
                        }

                    }
                }
            }
            alert.show()
        }
    }


    /**
     * Position 0 selects the transfer layout and its prefix; any other position selects the
     * minimarket layout and prefix. The number shown is that prefix followed by the pay code.
     */
    private fun showDialogHowToPay(position: Int, nominal: Int, payCode: PayCode?) {
        context?.let { ctx ->
            val code = if (position == 0) {
                "88560542"
            } else {
                "88888141"
            }
            val layout = LayoutInflater.from(ctx).inflate(
                if (position == 0) {
                    R.layout.layout_dialog_howto_pay
                } else {
                    R.layout.layout_dialog_howto_pay_minimarket
                }, null
            )
            layout.findViewById<TextView>(R.id.txt_nominal).text = nominal.toCurrency()
            layout.findViewById<TextView>(R.id.txt_va).text = code + payCode?.resPayCode
            AlertDialog.Builder(ctx)
                .setTitle("Cara Pembayaran")
                .setView(layout)
                .setPositiveButton("OK", null)
                .show()
        }
    }

    /**
     * Shows the invoice: technician details, the amount as both nominal and total, and the
     * request's req_trans_id_merchant as invoice number. It is valid from now until 24 hours
     * later. Cancel asks for confirmation first, and pay shows the payment steps for the given
     * position.
     */
    internal fun showDialogInvoice(
        nominal: Int,
        payCodeReqParam: Map<String, String?>,
        position: Int,
        payCode: PayCode?
    ) {
        context?.let { ctx ->
            val calendar = Calendar.getInstance()
            // Adding 24 hours rolls into the next day, so an invoice opened at 14:00 shows 14:00
            // the following day as its end.
            calendar.add(Calendar.HOUR_OF_DAY, 24)
            val inflater = LayoutInflater.from(ctx)
            val v = inflater.inflate(R.layout.dialog_invoice, null)
            v.findViewById<TextView>(R.id.txt_tech_name).text = technician?.name
            v.findViewById<TextView>(R.id.txt_phone).text = technician?.technician?.phone
            v.findViewById<TextView>(R.id.txt_email).text = technician?.email
            v.findViewById<TextView>(R.id.txt_nominal).text = nominal.toCurrency()
            v.findViewById<TextView>(R.id.txt_total).text = nominal.toCurrency()
            v.findViewById<TextView>(R.id.txt_invoice_num).text =
                payCodeReqParam["req_trans_id_merchant"]
            v.findViewById<TextView>(R.id.txt_datefrom).text =
                SimpleDateFormat("dd MMM yyyy, HH:mm").format(Date())
            v.findViewById<TextView>(R.id.txt_dateto).text =
                SimpleDateFormat("dd MMM yyyy, HH:mm").format(
                    calendar.time
                )
            val dialog = AlertDialog.Builder(ctx)
                .setView(v).create()
            v.findViewById<Button>(R.id.btn_cancel_inv).setOnClickListener {
                showConfirmCancelDialog(true, dialog, payCodeReqParam["req_trans_id_merchant"])
            }
            v.findViewById<Button>(R.id.btn_pay).setOnClickListener {
                showDialogHowToPay(position, nominal, payCode)
            }
            v.findViewById<Button>(R.id.btn_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }

    }

    /**
     * Shows the TV voucher layout, which only its close view dismisses.
     */
    internal fun showDialogVoucher() {
        context?.let { ctx ->
            val inflater = LayoutInflater.from(ctx)
            val v = inflater.inflate(R.layout.dialog_tv_voucher, null)
            val dialog =  AlertDialog.Builder(ctx)
                .setView(v)
                .create()

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR_OF_DAY, 24)

            v.findViewById<TextView>(R.id.close).setOnClickListener{
                dialog.dismiss()
            }

            dialog.show()


        }
    }

    /**
     * Serves two stages with one layout: with isCancel true it asks whether to cancel the invoice,
     * and continue starts the cancellation. After the cancellation succeeds it is shown again with
     * false, and its OK button then closes both this dialog and the invoice dialog passed as
     * prefDialog.
     */
    internal fun showConfirmCancelDialog(
        isCancel: Boolean,
        prefDialog: AlertDialog,
        invoice: String?
    ) {
        context?.let { ctx ->
            val binding = DataBindingUtil.inflate<DialogCustomBinding>(
                LayoutInflater.from(ctx), R.layout.dialog_custom, null, false
            )
            binding.isCancel = isCancel
            binding.invoice = invoice
            val dialog = AlertDialog.Builder(ctx).setView(binding.root).create()
            binding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            binding.btnContinue.setOnClickListener {
                dialog.dismiss()
                cancelInvoice(prefDialog, invoice)
            }
            binding.btnOk.setOnClickListener {
                prefDialog.dismiss()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * On success it reopens the confirm dialog in its done state; the failure callback is empty,
     * so on failure the invoice dialog stays open.
     */
    internal fun cancelInvoice(prefDialog: AlertDialog, invoice: String?) {
        service.cancelPendingTopup(technician?.technician?.tCode, invoice)
            .await({
                showConfirmCancelDialog(false, prefDialog, invoice)
            }, {

            }, context)
    }

    override fun onResume() {
        super.onResume()
            // Refreshes the balance on every resume, and the chain from loadBalance updates point
            // and bonus too.
            loadBalance()
    }


}
