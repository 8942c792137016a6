/*
 * Shows the technician's wallet screen and runs the balance top-up flow through a chain of
 * dialogs. onCreateView loads the stored user and the app service, and fills the balance and last
 * top-up from local storage. It then refreshes the last top-up from the server. A top-up first
 * asks the server about a pending invoice: with none, the amount dialog leads to the channel
 * picker, which either hands off to TopupDoku or requests a pay code and opens the invoice dialog;
 * with one, that pending invoice is reopened instead. From the invoice dialog the user goes on to
 * the how-to-pay dialog or to a confirm-then-cancel loop that calls the server and reuses the
 * confirm dialog to report the result.
 */
package com.tordelix.k_vision.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.DialogCustomBinding
import com.tordelix.k_vision.databinding.DialogTopupBinding
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.PayCode
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.topupvoucherfisik.TopUpSaldoVoucherActivity
import com.tordelix.k_vision.ui.transactionhistory.TransactionDetailActivity
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import com.tordelix.k_vision.util.Utils
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.fromCurrency
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.value

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WalletFragment : Fragment() {
    /**
     * Stored user, read in onCreateView; every later use goes through safe calls, so with no
     * stored user the technician code sent to the server is null.
     */
    private var tech: Login? = null
    /**
     * Root view, assigned in onCreateView before any listener or network callback can read it.
     */
    private lateinit var v: View
    private lateinit var service: AppService


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_wallet, container, false)
        val application = activity?.application as KVisionApp
        service = application.getService()

        // Read once per view creation, so a user saved later is not seen until the view is created
        // again.
        tech = context?.getJson(SharedPref.DATA_USER, Login::class.java)

        v.findViewById<TextView>(R.id.btn_topup).setOnClickListener {
            topUpSaldo()
        }
        v.findViewById<TextView>(R.id.btn_history).setOnClickListener {
            startActivity(Intent(context, TransactionHistoryActivity::class.java))
        }
        v.findViewById<TextView>(R.id.btn_vfisik).setOnClickListener {
            startActivity(Intent(context, TopUpSaldoVoucherActivity::class.java))
        }

        v.findViewById<TextView>(R.id.btn_history_topup).setOnClickListener {
            val intent = Intent(context, TransactionDetailActivity::class.java)
            // Passes 0 under the "data" key; how that value is used is decided by
            // TransactionDetailActivity.
            intent.putExtra("data", 0)
            startActivity(intent)
        }

        // The balance comes only from local storage; nothing in this class writes or refreshes
        // BALANCE.
        v.findViewById<TextView>(R.id.txt_balance).text = "IDR ${
            context?.getLocalDataInt(
                SharedPref.BALANCE
            )?.toCurrency()}"
        // The cached value is shown first so the field is filled before loadLastTopup answers; the
        // default text appears when nothing has been cached yet.
        v.findViewById<TextView>(R.id.lastTopup).text =
            context?.getLocalDataString(SharedPref.LAST_TOPUP, "Belum ada data")

        // Runs on every view creation and again each time the refresh icon is tapped.
        loadLastTopup()
        v.findViewById<ImageView>(R.id.refresh).setOnClickListener { loadLastTopup() }
        return v
    }

    /**
     * Asks the server for this technician's last top-up. A non-null result replaces the shown text
     * and is cached under LAST_TOPUP so the next onCreateView shows it at once. A null result or a
     * failed call leaves the current text as it is.
     */
    private fun loadLastTopup() {
        service.lastTopup(tech?.technician?.tCode).await({ response ->
            response.body()?.result?.let {
                v.findViewById<TextView>(R.id.lastTopup).text = it
                context?.putData(SharedPref.LAST_TOPUP, it)
            }
        }, {})
    }

    private fun topUpSaldo() {
        // Only a stored IS_LOGIN of false stops the flow here; with no context this check is
        // skipped and the pending check still runs.
        if (context != null && context?.getLocalDataBoolean(SharedPref.IS_LOGIN) == false) {
            context?.showDialog("Silahkan Login Terlebih Dahulu!")
            return
        }


        service.checkPendingTopup(tech?.technician?.tCode).await({ response ->
            // An answer arriving after the user has left this screen is dropped.
            if (context == null) return@await

            // The amount dialog opens only when the status is "success", compared
            // case-insensitively; any other status is treated as a pending invoice.
            if (response.body()?.status?.toLowerCase() == "success") {
                showPopUpDialog()
            } else {
                // Only the first pending entry is used; with an empty result it is null, and the
                // invoice then shows 0 and no invoice number.
                val pending = response.body()?.result?.firstOrNull()
                DataBindingUtil.inflate<DialogTopupBinding>(
                    LayoutInflater.from(context),
                    R.layout.dialog_topup,
                    null, false,
                ).apply {

                    txtTitle.text = "Topup tidak memungkinkan!"
                    txtMsg.text =
                        "Anda mempunyai invoice yang sedang aktif. Seilahkan selesaikan atau batalkan invoice anda terlebih dahulu!"
                    // context!! relies on the null check at the top of this callback.
                    val dialog = AlertDialog.Builder(context!!).setView(root).create()

                    btnContinue.setOnClickListener {
                        dialog.dismiss()
                        // The stored response text of the pending entry is parsed again into a
                        // PayCode so the invoice dialog can show the same pay code as when it was
                        // first issued; with no entry or no stored response it is null.
                        val payCode = Gson().fromJson(pending?.response, PayCode::class.java)
                        // The position chooses the how-to-pay layout and prefix later. For a code
                        // like "X_3..." the character after the first underscore is "3", which
                        // gives 0, the transfer layout; any other character, or no transaction
                        // code, gives 3. A code without '_' makes indexOf return -1, so its first
                        // character is the one tested.
                        showDialogInvoice(
                            pending?.nominal?.safeToInt() ?: 0,
                            mapOf("req_trans_id_merchant" to pending?.trxCode),
                            // Position comes from the character right after the first '_' of the transaction code
                            pending?.trxCode?.let { trxCode ->
                                trxCode.substring(
                                    trxCode.indexOf("_") + 1,
                                    trxCode.indexOf("_") + 2
                                )
                            }?.let {
                                if (it == "3") {
                                    0
                                } else {
                                    3
                                }
                            } ?: 3,
                            payCode
                        )
                    }
                    dialog.show()
                }
            }

        }, {}, context)
    }

    fun showPopUpDialog() {
        val linear = LinearLayout(context)
        linear.orientation = LinearLayout.VERTICAL

        // Padding is the minimum_margin dimension in pixels, or 16 when there is no context.
        val px = context?.resources?.let {
            it.getDimensionPixelSize(R.dimen.minimum_margin)
        } ?: 16
        println("Dimen : $px")

        linear.setPadding(px, px, px, px)

        val layout = TextInputLayout(context)
        val edt = TextInputEditText(context)
        edt.hint = "Nominal"
        edt.inputType = InputType.TYPE_CLASS_NUMBER

        val view = TextView(context)
        view.text =
            "Minimum topup adalah Rp100,000 dan maksimal adalah Rp900,000. Pastikan nominal yang anda masukan benar, kami tidak bertanggung jawab dengan kesalahan pengisian nominal. "

        layout.addView(edt)
        linear.addView(layout)
        linear.addView(view)
        // Ties the field to Utils' currency handling; the entered text is read back with
        // fromCurrency in the positive button.
        Utils.registerToCurrency(edt)
        if (context != null) {
            AlertDialog.Builder(context!!)
                .setTitle("Masukan nominal untuk topup")
                .setView(linear)
                .setNegativeButton("BATALKAN", null)
                .setPositiveButton("LANJUTKAN") { di, _ ->
                    val nominal = edt.value().fromCurrency()

                    (100000..900000).let {
                        // The range is inclusive, and the Int? overload of contains returns false
                        // for null, so an entry that fromCurrency turns into null ends in the
                        // error dialog and the !! below only sees a number. For example, 100000
                        // and 900000 pass, while 950000 shows the error with both bounds formatted
                        // by toCurrency.
                        when {
                            it.contains(nominal) -> {
                                di.dismiss()
                                showTopUpChannel(nominal!!)
                            }
                            else -> {
                                context?.showDialog(
                                    "Minimum topup adalah Rp${it.first.toCurrency()} dan maksimal adalah Rp${it.last.toCurrency()}",
                                    "Gagal"
                                )
                            }
                        }
                    }

                }.show()
        }
    }

    /**
     * Offers five channels, and each row's list index decides its action: 1 and 2 hand over to
     * TopupDoku's SDK, 4 opens the voucher dialog, and 0 and 3 request a pay code from the server.
     * The pay-code path closes the picker only on a "0000" response code, so any other code leaves
     * it open behind the message.
     */
    private fun showTopUpChannel(nominal: Int) {
            context?.let { ctxt ->
                val doku = TopupDoku(ctxt, service, nominal)
                val view =
                    LayoutInflater.from(ctxt).inflate(R.layout.layout_topup_channel, null)
                val dialog = AlertDialog.Builder(ctxt)
                    .setTitle("Topup Channel")
                    .setView(view)
                    .setNegativeButton("BATALKAN", null)
                    .create()

                // The order of this list gives the index used in the when below and later as the
                // how-to-pay position, so reordering it changes which action each row triggers.
                listOf(
                    view.findViewById<LinearLayout>(R.id.layout_pay_transfer),
                    view.findViewById<LinearLayout>(R.id.layout_pay_doku),
                    view.findViewById<LinearLayout>(R.id.layout_pay_visa),
                    view.findViewById<LinearLayout>(R.id.layout_pay_minimarket),
                    view.findViewById<LinearLayout>(R.id.layout_pay_tv)
                ).forEachIndexed { i, v ->
                    Log.e("ini pos", "omo pos$i")
                    v.setOnClickListener {
                        when (i) {
                            1 -> {
                                doku.connectSDK(PaymentChannel.DOKU) {
                                    dialog.dismiss()
                                }
                            }
                            2 -> {
                                doku.connectSDK(PaymentChannel.CREDIT_CARD) {
                                    dialog.dismiss()
                                }
                            }
                            4 -> {
                                showDialogVoucher()
                                dialog.dismiss()
                            }
                            else -> {
                                // Index 0 requests a virtual account code and index 3 an Alfamart
                                // one.
                                val payCodeReqParam = doku.generatePayCodeReqParam(
                                    if (i == 0) PaymentChannel.VIRTUAL_ACCOUNT else PaymentChannel.ALFAMART
                                )
                                service.generatePayCode(payCodeReqParam)
                                    .await({ response ->
                                        response.body()?.result?.apply {
                                            // Only response code "0000" opens the invoice; any
                                            // other code shows the server's message, and a null
                                            // result does nothing.
                                            if (resResponseCode == "0000") {
                                                dialog.dismiss()
                                                // i is passed on as the position, so only 0 or 3
                                                // reach showDialogHowToPay from here.
                                                showDialogInvoice(nominal, payCodeReqParam, i, this)
                                            } else {
                                                ctxt.showDialog(resResponseMsg)
                                            }
                                        }
                                    }, {}, ctxt)
                            }
                        }
                    }
                }

                dialog.show()
            }


    }

    /**
     * Builds the payment instructions: position 0 uses the transfer layout and its prefix, and
     * every other position uses the minimarket layout and the other prefix. The shown number is
     * the prefix joined directly to the pay code, so position 3 with pay code "123" shows
     * "88888141123".
     */
    private fun showDialogHowToPay(
        position: Int,
        nominal: Int,
        payCode: PayCode?
    ) {
        if (context != null) {
            val no = when (position) {
                0 -> "88560542"
                else -> "88888141"
            }

            val lay = when (position) {
                0 -> R.layout.layout_dialog_howto_pay
                else -> R.layout.layout_dialog_howto_pay_minimarket
            }

            val v = LayoutInflater.from(context).inflate(lay, null)
            v.findViewById<TextView>(R.id.txt_nominal).text = "${nominal.toCurrency()}"
            v.findViewById<TextView>(R.id.txt_va).text = "${no}${payCode?.resPayCode}"

            AlertDialog.Builder(context!!).setTitle("Cara Pembayaran").setView(v)
                .setPositiveButton("OK", null).show()
        }
    }

    /**
     * Shows the invoice for one top-up. The invoice number is read from the
     * "req_trans_id_merchant" key, which both the channel picker and the pending-invoice path put
     * in the map.
     */
    fun showDialogInvoice(
        nominal: Int,
        payCodeReqParam: Map<String, String?>,
        position: Int,
        payCode: PayCode?
    ) {
        if (context != null) {
            val now = Calendar.getInstance()
            // The due time is 24 hours after now, so an invoice opened at 10:00 shows 10:00 the
            // next day as its end.
            now.add(Calendar.HOUR_OF_DAY, 24)

            val v = LayoutInflater.from(context).inflate(R.layout.dialog_invoice, null)
            v.findViewById<TextView>(R.id.txt_tech_name).text = tech?.name
            v.findViewById<TextView>(R.id.txt_phone).text = tech?.technician?.phone
            v.findViewById<TextView>(R.id.txt_email).text = tech?.email
            v.findViewById<TextView>(R.id.txt_nominal).text = "${nominal.toCurrency()}"
            v.findViewById<TextView>(R.id.txt_total).text = "${nominal.toCurrency()}"
            v.findViewById<TextView>(R.id.txt_invoice_num).text =
                payCodeReqParam["req_trans_id_merchant"]
            v.findViewById<TextView>(R.id.txt_datefrom).text =
                SimpleDateFormat("dd MMM yyyy, HH:mm").format(Date())
            v.findViewById<TextView>(R.id.txt_dateto).text =
                SimpleDateFormat("dd MMM yyyy, HH:mm").format(now.time)

            val dialog = AlertDialog.Builder(context!!).setView(v).create()
            // Cancel goes through a confirm dialog first; the invoice dialog is passed along so it
            // can be closed once the cancel call has returned.
            v.findViewById<Button>(R.id.btn_cancel_inv).setOnClickListener {
                showConfirmCancelDialog(
                    true,
                    dialog,
                    payCodeReqParam["req_trans_id_merchant"]
                )
            }
            v.findViewById<Button>(R.id.btn_pay).setOnClickListener {
                // Pay leaves the invoice open and shows the instructions on top of it.
                showDialogHowToPay(position, nominal, payCode)
            }
            v.findViewById<Button>(R.id.btn_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        }
    }

    /**
     * Shows only a static layout with a close control; nothing is sent to the server from here.
     */
    fun showDialogVoucher() {
        if (context != null) {
            val v = LayoutInflater.from(context).inflate(R.layout.dialog_tv_voucher, null)
            val dialog = AlertDialog.Builder(context!!)
                .setView(v)
                .create()
            val now = Calendar.getInstance()
            now.add(Calendar.HOUR_OF_DAY, 24)

            v.findViewById<TextView>(R.id.close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Serves both steps of cancelling. With isCancel true it asks first, and btnContinue closes it
     * and starts cancelInvoice; cancelInvoice then reopens it with isCancel false, where btnOk
     * closes both it and the invoice dialog. Which buttons show for each value is set by the bound
     * layout.
     */
    fun showConfirmCancelDialog(isCancel: Boolean, prefDialog: AlertDialog, invoice: String?) {
        context?.let { ctxt ->
            DataBindingUtil.inflate<DialogCustomBinding>(
                LayoutInflater.from(ctxt),
                R.layout.dialog_custom,
                null,
                false,
            ).apply {
                setIsCancel(isCancel)
                setInvoice(invoice)

                val dialog = AlertDialog.Builder(ctxt).setView(root).create()
                btnCancel.setOnClickListener {
                    dialog.dismiss()
                }
                btnContinue.setOnClickListener {
                    dialog.dismiss()
                    cancelInvoice(prefDialog, invoice)
                }
                btnOk.setOnClickListener {
                    prefDialog.dismiss()
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Reports the result through the confirm dialog only when the call succeeds, without reading
     * the response body; a failed call shows nothing here.
     */
    fun cancelInvoice(prefDialog: AlertDialog, invoice: String?) {
        service.cancelPendingTopup(tech?.technician?.tCode, invoice)
            .await({
                showConfirmCancelDialog(false, prefDialog, invoice)
            }, {}, context)
    }

    /**
     * Both lifecycle overrides only call through to the superclass.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
