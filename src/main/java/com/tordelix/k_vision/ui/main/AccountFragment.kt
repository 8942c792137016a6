/*
 * Shows the technician account screen: profile fields, balance, point and bonus figures, and
 * buttons that open other activities or dialogs. The user record is read once from
 * SharedPref.DATA_USER into tech. The edit dialogs change that object in memory and write it back
 * under the same key. The on/off service status always goes through changeStatus, which redraws
 * the buttons, stores the flag and can also send it to the server. Balance top-up moves from
 * topupOption through topUpSaldo, showPopUpDialog, showTopUpChannel, showDialogInvoice and
 * showDialogHowToPay, and handler and listener objects receive this fragment, which exposes
 * several of these dialog methods publicly.
 */
package com.tordelix.k_vision.ui.main

import android.annotation.SuppressLint
import android.app.AlertDialog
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.GlideApp
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.DialogCustomBinding
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.PayCode
import com.tordelix.k_vision.model.Services
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.bonus.BankActivity
import com.tordelix.k_vision.ui.main.account.ServiceFragment
import com.tordelix.k_vision.ui.main.account.TechProfileFragment
import com.tordelix.k_vision.ui.main.account.TechStatusFragment
import com.tordelix.k_vision.ui.pestabola.HistoryPestaBolaActivity
import com.tordelix.k_vision.ui.topupvoucherfisik.TopUpSaldoVoucherActivity
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.fromCurrency
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.value
import com.tordelix.k_vision.util.Utils
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Every helper looks up its widgets through v, so none of them may run before onCreateView has
 * assigned it.
 */
class AccountFragment : Fragment() {
    /**
     * Taken from the application in onCreateView; each network call below goes through it with the
     * await extension, which takes a success callback, a failure callback and sometimes a context.
     */
    lateinit var service: AppService
    /**
     * Every read of this record uses safe calls, so a missing record leaves the profile views
     * unfilled and sends a null tCode in the requests.
     */
    private var tech: Login? = null
    private lateinit var v: View
    /**
     * Written only by a successful submitServices, which replaces its contents with the chosen
     * services.
     */
    private val list = ArrayList<Services>()

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_account, container, false)
        // The cast assumes the hosting activity's application is KVisionApp; with no activity
        // attached, the null result cannot be cast and the call fails.
        service = (activity?.application as KVisionApp).getService()
        tech = context?.getJson(SharedPref.DATA_USER, Login::class.java)

        setProfile()
        // The comparison is on a nullable string, so a null storeName counts as "not perorangan"
        // and still shows the store edit button. "Perorangan" in any case hides it, because the
        // name is lowercased first.
        if (!tech?.technician?.storeName?.lowercase(Locale.getDefault()).equals("perorangan")) {
            v.findViewById<TextView>(R.id.btn_edit_profile2).visibility = View.VISIBLE
            // When the store button is shown, txt_id2 is re-anchored so that its top sits directly
            // under the profile image with no margin.
            ConstraintSet().apply {
                clone(v.findViewById<ConstraintLayout>(R.id.contstainn))
                connect(R.id.txt_id2, ConstraintSet.TOP, R.id.img_tech, ConstraintSet.BOTTOM, 0)
                applyTo(v.findViewById<ConstraintLayout>(R.id.contstainn))
            }
        }
        v.findViewById<TextView>(R.id.saldoo).text = "IDR ${context?.getLocalDataInt(SharedPref.BALANCE)?.toCurrency()}"
        v.findViewById<TextView>(R.id.pointtt).text = "POINT ${context?.getLocalDataInt(SharedPref.POINT)?.toCurrency()}"
        context?.getLocalDataString(SharedPref.ASURANSI, "0")
        v.findViewById<RelativeLayout>(R.id.asuransi).setOnClickListener(ChangeMenuListener(activity as MainActivity))
        v.findViewById<RelativeLayout>(R.id.saldo).setOnClickListener {
            topupOption()
        }
        v.findViewById<TextView>(R.id.btn_edit_bank).setOnClickListener {
            startActivity(Intent(context, BankActivity::class.java))
        }
        // btn_off is visible while the service is inactive, so pressing it asks to activate
        // (true). btn_on is visible while active, so pressing it asks to deactivate.
        v.findViewById<Button>(R.id.btn_off).setOnClickListener {
            confirmChangeStatus(true)
        }
        v.findViewById<Button>(R.id.btn_on).setOnClickListener {
            confirmChangeStatus(false)
        }
        v.findViewById<TextView>(R.id.btn_riwayat_trx).setOnClickListener {
            startActivity(Intent(context, TransactionHistoryActivity::class.java))
        }
        v.findViewById<TextView>(R.id.btn_riwayat_order).setOnClickListener {
            startActivity(Intent(context, HistoryPestaBolaActivity::class.java))
        }
        // The cached status is applied first so the buttons show at once. getTechStatus then
        // overwrites it with the server value. Neither is sent back to the server.
        changeStatus(context?.getLocalDataBoolean(SharedPref.TECH_STATUS, true) ?: false, false)
        getTechStatus()
        v.findViewById<TextView>(R.id.btn_edit_profile).setOnClickListener {
            editProfile()
        }
        v.findViewById<TextView>(R.id.btn_edit_profile2).setOnClickListener {
            editStore()
        }
        v.findViewById<TextView>(R.id.btn_edit_jasa).setOnClickListener {
            editService()
        }
        val pagerAdapter = ViewPagerAdapter(childFragmentManager).apply {
            addFragment(TechStatusFragment())
            addFragment(TechProfileFragment())
            addFragment(ServiceFragment())
        }
        v.findViewById<Button>(R.id.btn_signout).setOnClickListener(SignOutClickListener(this))
        loadRewardPoint()
        // The verified flag is stored as the string "1"; any other value, including the "0"
        // default, leaves the badge and its text hidden.
        if (context?.getLocalDataString(SharedPref.VERIFIED, "0") == "1"){
            v.findViewById<ImageView>(R.id.verified).let {
                // The badge drawable is looked up by its name at runtime rather than through R,
                // with the launcher icon as placeholder.
                GlideApp.with(context!!)
                        .load(this.context?.resources?.getIdentifier("rsz_verify", "drawable", this.context?.packageName)) .placeholder(R.mipmap.ic_launcher).into(it)
            }
            v.findViewById<TextView>(R.id.verfiedtext).visibility = View.VISIBLE
        }
        return v
    }

    /**
     * Fills the name, id, number, level and photo from tech; nothing happens when tech is null.
     */
    private fun setProfile() {
        tech?.let { data ->
            v.findViewById<TextView>(R.id.txt_name).text = data.name
            v.findViewById<TextView>(R.id.txt_id).text = data.id
            v.findViewById<TextView>(R.id.txt_id2).text = data.technician?.tNumber
            v.findViewById<TextView>(R.id.txt_level).text = data.technician?.tLevel
            // The photo URL is built by joining KVisionApp.WEB_URL and the technician's profileImg
            // with a slash.
            GlideApp.with(context!!)
                .load("${KVisionApp.WEB_URL}/${data.technician?.profileImg}")
                .placeholder(R.mipmap.ic_launcher)
                .into(v.findViewById<CircleImageView>(R.id.img_tech))
        }
    }

    /**
     * Compares the server status case-insensitively. Only "dis" means inactive, and any other
     * value, such as "ACT", shows the service as active. A missing body or status, or a failed
     * request, leaves the cached state on screen.
     */
    private fun getTechStatus() {
        val tCode = tech?.technician?.tCode
        service.getTechStatus(tCode).await(
            {
                // send is false here, so the server's own value is displayed and cached but never
                // sent back.
                it.body()?.status?.lowercase(Locale.getDefault())?.let { status ->
                    when (status) {
                        "dis" -> changeStatus(false, false)
                        else -> changeStatus(true, false)
                    }
                }
            },
            {}
        )
    }

    /**
     * The wording of the question is chosen from isActive. Only the dialog's confirm action calls
     * changeStatus, which then uses its default send = true and updates the server.
     */
    private fun confirmChangeStatus(isActive: Boolean) {
        val type = if (isActive) "mengaktifkan" else "menonaktifkan"
        context?.showDialog(
            "Apakah anda yakin ingin untuk $type layanan teknisi anda?",
            "Konfirmasi",
            { _, _ -> changeStatus(isActive) }
        )
    }

    /**
     * This flips the on/off buttons and their images as opposites, saves the flag locally, and,
     * when send is true (the user's choice), sends ACT or DIS to the server. If that update fails,
     * the previous state is shown and saved again.
     */
    private fun changeStatus(isActive: Boolean, send: Boolean = true) {
        // The buttons and images are set as opposites. With isActive = true, btn_on and img_off
        // become visible and btn_off and img_on become invisible; false gives the reverse.
        v.findViewById<Button>(R.id.btn_on).visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        v.findViewById<ImageView>(R.id.img_on).visibility = if (isActive) View.INVISIBLE else View.VISIBLE
        v.findViewById<Button>(R.id.btn_off).visibility = if (isActive) View.INVISIBLE else View.VISIBLE
        v.findViewById<ImageView>(R.id.img_off).visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        // The flag is saved before any request, so the cache holds the user's choice while the
        // update is still pending.
        context?.putData(SharedPref.TECH_STATUS, isActive)
        if (!send) return
        val tCode = tech?.technician?.tCode
        val status = if (isActive) "ACT" else "DIS"
        // The failure path calls back with send = false, so restoring the old state never starts
        // another request.
        service.updateStatus(tCode, status).await({}, { changeStatus(!isActive, false) })
    }

    /**
     * Reuses the profile dialog layout, keeps only the name field relabelled as the store name,
     * and hides phone, email and address.
     */
    private fun editStore() {
        val vDialog = LayoutInflater.from(requireContext()).inflate(R.layout.activity_update_profile, null)
        vDialog.findViewById<TextInputEditText>(R.id.edt_name).hint = "Nama Toko"
        vDialog.findViewById<TextInputEditText>(R.id.edt_name).setText(tech?.technician?.storeName)
        vDialog.findViewById<TextInputEditText>(R.id.edt_phone).visibility = View.GONE
        vDialog.findViewById<TextInputEditText>(R.id.edt_email).visibility = View.GONE
        vDialog.findViewById<TextInputEditText>(R.id.edt_address).visibility = View.GONE

        AlertDialog.Builder(context!!)
            .setTitle("Ubah Info Toko")
            .setView(vDialog)
            .setNegativeButton("Batal", null)
            .setPositiveButton("Simpan") { _, _ ->
                tech?.technician?.let {
                    // The new store name is written only to the local DATA_USER record; no request
                    // is made here, and the visibility of the store edit button is not re-checked.
                    it.storeName = vDialog.findViewById<TextInputEditText>(R.id.edt_name).value()
                }
                tech?.let {
                    context?.putJson(SharedPref.DATA_USER, it)
                }
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Prefills the dialog from tech. On save, each field is copied back and the whole record is
     * stored again under DATA_USER, with no server call.
     */
    private fun editProfile() {
        val vDialog = LayoutInflater.from(requireContext()).inflate(R.layout.activity_update_profile, null)
        vDialog.findViewById<TextInputEditText>(R.id.edt_name).setText(tech?.name)
        vDialog.findViewById<TextInputEditText>(R.id.edt_phone).setText(tech?.technician?.phone)
        vDialog.findViewById<TextInputEditText>(R.id.edt_email).setText(tech?.email)
        vDialog.findViewById<TextInputEditText>(R.id.edt_address).setText(tech?.address)

        AlertDialog.Builder(context!!)
            .setTitle("Ubah Profil")
            .setView(vDialog)
            .setNegativeButton("Batal", null)
            .setPositiveButton("Simpan") { _, _ ->
                tech?.name = vDialog.findViewById<TextInputEditText>(R.id.edt_name).value()
                tech?.technician?.let {
                    it.phone = vDialog.findViewById<TextInputEditText>(R.id.edt_phone).value()
                }
                // The email is written both to the login record and to its technician object, so
                // the two stay equal after an edit.
                tech?.email = vDialog.findViewById<TextInputEditText>(R.id.edt_email).value()
                tech?.technician?.let {
                    it.email = vDialog.findViewById<TextInputEditText>(R.id.edt_email).value()
                }
                tech?.address = vDialog.findViewById<TextInputEditText>(R.id.edt_address).value()
                tech?.let {
                    context?.putJson(SharedPref.DATA_USER, it)
                }
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Builds the list shown in the dialog from LIST_SERVICES. Entries whose serviceCode also
     * appears in the DATA_SERVICES list start out ticked. If LIST_SERVICES is empty, the list
     * stays empty and saving only shows the "choose one" toast.
     */
    private fun editService() {
        val serviceList = arrayListOf<Services>()
        val localServicesStr = context?.getLocalDataString(SharedPref.LIST_SERVICES, "")
        // The TypeToken subclasses give Gson the generic List<Services> type, which cannot be
        // passed as a plain class because of type erasure.
        val masterSvcType = ChosenServicesTypeToken().type
        val masterSvc = Gson().fromJson<List<Services>>(context?.getLocalDataString(SharedPref.DATA_SERVICES), masterSvcType)
        if (!localServicesStr.isNullOrEmpty()) {
            val lsServicesType = ServiceListTypeToken().type
            // The stored JSON is trimmed before parsing, so surrounding whitespace in the
            // preference value does not reach Gson.
            val lsServices = Gson().fromJson<List<Services>>(localServicesStr.trim(), lsServicesType)
            // mark the listed services that were already chosen before
            lsServices.filter { l ->
                masterSvc.find { it.serviceCode == l.serviceCode } != null
            }.forEach {
                it.isChoosen = true
            }
            serviceList.addAll(lsServices)
        }
        val vDialog = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_update_service, null)
        vDialog.findViewById<TextView>(R.id.txt_submit).text = "Simpan"
        vDialog.findViewById<RecyclerView>(R.id.recview_services).layoutManager = LinearLayoutManager(requireContext())
        // serviceList is passed to the adapter in both list positions, and the submit handler
        // below reads isChoosen on these same objects.
        vDialog.findViewById<RecyclerView>(R.id.recview_services).adapter = EditServiceAdapter(
            serviceList, vDialog, R.layout.list_item_services, serviceList, 3
        )
        val alert = AlertDialog.Builder(context!!)
            .setView(vDialog)
            .create()

        vDialog.findViewById<TextView>(R.id.txt_submit).setOnClickListener {
            // Saving needs at least one ticked service; otherwise the dialog stays open and a
            // toast asks for a choice.
            if (serviceList.any { it.isChoosen }) {
                submitServices(alert, serviceList)
            } else {
                context?.toast("Pilih salah satu jasa & layanan terlebih dahulu!")
            }
        }
        alert.show()
    }

    private fun submitServices(previousAlert: AlertDialog?, serviceList: ArrayList<Services>) {
        // Only the codes of ticked services are sent, in list order.
        val svcCodes = serviceList.filter { it.isChoosen }.map { it.serviceCode }
        // The technician code is read again from the stored DATA_USER record here, not from the
        // tech field.
        val tCode = context?.getJson(SharedPref.DATA_USER, Login::class.java)?.technician?.tCode
        // DATA_SERVICES is overwritten with the chosen subset once the request has answered; a
        // failed update keeps the old one. Note that editService reads this same key as its master
        // list next time.
        service.updateService(tCode, svcCodes).await(
            {
                context?.putJson(SharedPref.DATA_SERVICES, serviceList.filter { it.isChoosen })
                previousAlert?.dismiss()
                context?.toast("Data berhasil disimpan!")
                // list is refreshed only on success, so a failed request leaves it as it was.
                list.clear()
                list.addAll(serviceList.filter { it.isChoosen })
            },
            { previousAlert?.dismiss() },
            context
        )
    }

    /**
     * Requests the coupon totals for every period, with t_code and periode "all", and writes the
     * returned total into total_polis_reward. A failure leaves the text unchanged.
     */
    private fun loadRewardPoint() {
        val teknisi = context?.getJson(SharedPref.DATA_USER, Login::class.java)
        val t_code = teknisi?.technician?.tCode
        service.couponList(
            mapOf(
                "t_code" to t_code,
                "periode" to "all"
            )
        ).await(
            { v.findViewById<TextView>(R.id.total_polis_reward).text = it.body()?.result?.total },
            {}
        )
        // loadBonus is called right after this request is issued, not from its callback, so the
        // bonus load does not wait on the coupon result.
        loadBonus()
    }

    @SuppressLint("SetTextI18n")
    private fun loadBonus() {
        val teknisi = context?.getJson(SharedPref.DATA_USER, Login::class.java)
        val t_code = teknisi?.technician?.tCode
        service.getSaldoBonus(t_code).await(
            {
                // A missing result returns early, leaving both the stored bonus and the shown text
                // unchanged.
                val bonus = it.body()?.result ?: return@await
                // The bonus is stored first and the label then reads it back, so the screen always
                // shows exactly what was cached.
                context?.putData(SharedPref.BONUS, bonus.safeToInt())
                v.findViewById<TextView>(R.id.total_bonus).text = "IDR ${context?.getLocalDataInt(SharedPref.BONUS)?.toCurrency()}"
            },
            {}
        )
    }

    /**
     * Offers two top-up paths: a physical voucher opens TopUpSaldoVoucherActivity, and the
     * electronic choice runs topUpSaldo. Both close the dialog after starting their path.
     */
    private fun topupOption() {
        val vDialog = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_topup_option, null)
        val fisik = vDialog.findViewById<LinearLayout>(R.id.voucher_fisik)
        val elektrik = vDialog.findViewById<LinearLayout>(R.id.voucher_elektrik)
        val btnCancel = vDialog.findViewById<Button>(R.id.btn_cancel)
        val alert = AlertDialog.Builder(requireContext())
            .setTitle("Pilihan isi saldo")
            .setView(vDialog)
            .setCancelable(true)
            .create()
        fisik.setOnClickListener {
            startActivity(Intent(context , TopUpSaldoVoucherActivity::class.java))
            alert.dismiss()
        }
        elektrik.setOnClickListener {
            topUpSaldo()
            alert.dismiss()
        }
        btnCancel.setOnClickListener(TopupOptionDismissListener(alert))
        alert.show()
    }

    /**
     * Without IS_LOGIN the user is only shown a login prompt. Otherwise the pending-top-up check
     * goes to TopUpSaldoResponseHandler together with this fragment. When context is null, the
     * login check is skipped.
     */
    private fun topUpSaldo() {
        context?.let {
            if (!it.getLocalDataBoolean(SharedPref.IS_LOGIN)) {
                it.showDialog("Silahkan Login Terlebih Dahulu!")
                return
            }
        }
        val tCode = tech?.technician?.tCode
        service.checkPendingTopup(tCode).await(
            TopUpSaldoResponseHandler(this),
            {},
            context
        )
    }

    /**
     * Builds the amount dialog in code: a padded vertical layout holding a number field and a note
     * on the limits.
     */
    @SuppressLint("InflateParams")
    fun showPopUpDialog() {
        val linear = LinearLayout(requireContext())
        linear.orientation = LinearLayout.VERTICAL
        // The padding falls back to 16 pixels only when the fragment has no context.
        val dim = context?.resources?.getDimensionPixelSize(R.dimen.minimum_margin) ?: 16
        println("Dimen : $dim")
        linear.setPadding(dim, dim, dim, dim)
        val lInput = TextInputLayout(requireContext())
        val edt = TextInputEditText(requireContext())
        edt.hint = "Nominal"
        edt.inputType = InputType.TYPE_CLASS_NUMBER
        val textView = TextView(requireContext())
        textView.text = "Minimum topup adalah Rp100,000 dan maksimal adalah Rp900,000. Pastikan nominal yang anda masukan benar, kami tidak bertanggung jawab dengan kesalahan pengisian nominal. "
        lInput.addView(edt)
        linear.addView(lInput)
        linear.addView(textView)
        // Utils.registerToCurrency formats the typed number as a currency string, and fromCurrency
        // turns it back into a number on confirm.
        Utils.registerToCurrency(edt)
        context?.let {
            AlertDialog.Builder(it)
                .setTitle("Masukan nominal untuk topup")
                .setView(linear)
                .setNegativeButton("BATALKAN", null)
                .setPositiveButton("LANJUTKAN") { dialog, _ ->
                    val nominal = edt.value().fromCurrency()
                    // Both bounds are inclusive: 100000 and 900000 pass, while 99999 and 900001
                    // show the error. The text under the field states the same limits and must be
                    // changed along with them.
                    val range = IntRange(100000, 900000)
                    // fromCurrency can return null, for example for an empty field; null is not in
                    // the range, so it takes this error path too.
                    if (nominal !in range) {
                        context?.showDialog("Minimum topup adalah Rp${range.first.toCurrency()} dan maksimal adalah Rp${range.last.toCurrency()}", "Gagal")
                        return@setPositiveButton
                    }
                    dialog.dismiss()
                    // The non-null assertion holds because a null amount has already left through
                    // the range check.
                    showTopUpChannel(nominal!!)
                }
                .show()
        }
    }

    @SuppressLint("InflateParams")
    private fun showTopUpChannel(nominal: Int) {
        context?.let {
            val doku = TopupDoku(it, service, nominal)
            val vDialog = LayoutInflater.from(it).inflate(R.layout.layout_topup_channel, null)
            val alert = AlertDialog.Builder(it)
                .setTitle("Topup Channel")
                .setView(vDialog)
                .setNegativeButton("BATALKAN", null)
                .create()
            val layTransfer = vDialog.findViewById<LinearLayout>(R.id.layout_pay_transfer)
            val layDoku = vDialog.findViewById<LinearLayout>(R.id.layout_pay_doku)
            val layVisa = vDialog.findViewById<LinearLayout>(R.id.layout_pay_visa)
            val layMinimarket = vDialog.findViewById<LinearLayout>(R.id.layout_pay_minimarket)
            val layTv = vDialog.findViewById<LinearLayout>(R.id.layout_pay_tv)
            // Each channel gets its index from the order of the list below: transfer 0, doku 1,
            // visa 2, minimarket 3, tv 4. Reordering the list changes the index each listener
            // receives.
            var i = 0
            listOf(layTransfer, layDoku, layVisa, layMinimarket, layTv).forEach { v ->
                Log.e("ini pos" , "omo pos"+i)
                // i++ is a post-increment, so the first layout receives 0 and the counter then
                // moves on.
                v.setOnClickListener(TopUpChannelListener(i++, it, doku, alert, this, nominal))
            }
            alert.show()
        }
    }

    @SuppressLint("InflateParams")
    private fun showDialogHowToPay(position: Int, nominal: Int, payCode: PayCode?) {
        context?.let {
            val transfer = "88560542"
            val minimarket = "88888141"
            val prefix = if (position == 0) transfer else minimarket
            val layout = if (position == 0) {
                R.layout.layout_dialog_howto_pay
            } else {
                R.layout.layout_dialog_howto_pay_minimarket
            }
            val vDialog = LayoutInflater.from(it).inflate(layout, null)
            vDialog.findViewById<TextView>(R.id.txt_nominal).text = nominal.toCurrency()
            vDialog.findViewById<TextView>(R.id.txt_va).text = prefix + payCode?.resPayCode
            AlertDialog.Builder(it)
                .setTitle("Cara Pembayaran")
                .setView(vDialog)
                .setPositiveButton("OK", null)
                .show()
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    fun showDialogInvoice(
        nominal: Int,
        payCodeReqParam: Map<String, String?>,
        position: Int,
        payCode: PayCode?
    ) {
        context?.let { ctx ->
            val expiredDate = Calendar.getInstance()
            // The expiry is 24 hours after now and is shown next to the current time. Both use
            // SimpleDateFormat with the default locale.
            expiredDate.add(Calendar.HOUR_OF_DAY, 24)
            val vDialog = LayoutInflater.from(ctx).inflate(R.layout.dialog_invoice, null)
            vDialog.findViewById<TextView>(R.id.txt_tech_name).text = tech?.name
            vDialog.findViewById<TextView>(R.id.txt_phone).text = tech?.technician?.phone
            vDialog.findViewById<TextView>(R.id.txt_email).text = tech?.email
            vDialog.findViewById<TextView>(R.id.txt_nominal).text = nominal.toCurrency()
            vDialog.findViewById<TextView>(R.id.txt_total).text = nominal.toCurrency()
            vDialog.findViewById<TextView>(R.id.txt_invoice_num).text = payCodeReqParam["req_trans_id_merchant"]
            vDialog.findViewById<TextView>(R.id.txt_datefrom).text = SimpleDateFormat("dd MMM yyyy, HH:mm").format(Date())
            vDialog.findViewById<TextView>(R.id.txt_dateto).text = SimpleDateFormat(
                "dd MMM yyyy, HH:mm").format(expiredDate.time)
            val alert = AlertDialog.Builder(ctx)
                .setView(vDialog)
                .create()
            // The cancel button hands everything needed to rebuild the invoice to
            // ConfirmInvoiceListener. Pay opens the how-to dialog on top, and close uses its own
            // dismiss listener.
            vDialog.findViewById<Button>(R.id.btn_cancel_inv).setOnClickListener(
                ConfirmInvoiceListener(alert, this, nominal, payCodeReqParam, position, payCode)
            )
            vDialog.findViewById<Button>(R.id.btn_pay).setOnClickListener {
                showDialogHowToPay(position, nominal, payCode)
            }
            vDialog.findViewById<Button>(R.id.btn_close).setOnClickListener(
                DismissInvoiceAlertListener(alert)
            )
            alert.show()
        }
    }

    @SuppressLint("InflateParams")
    fun showDialogVoucher() {
        context?.let { ctx ->
            val vDialog = LayoutInflater.from(ctx).inflate(R.layout.dialog_tv_voucher, null)
            val alert = AlertDialog.Builder(ctx)
                .setView(vDialog)
                .create()
            val expiredDate = Calendar.getInstance()
            expiredDate.add(Calendar.HOUR_OF_DAY, 24)
            vDialog.findViewById<TextView>(R.id.close).setOnClickListener(
                DismissVoucherListener(alert)
            )
            alert.show()
        }
    }

    @SuppressLint("InflateParams")
    fun showConfirmCancelDialog(isCancel: Boolean, prefDialog: AlertDialog?, invoice: String?) {
        context?.let {
            val binding = DataBindingUtil.inflate<DialogCustomBinding>(
                LayoutInflater.from(it), R.layout.dialog_custom, null, false)
            binding.isCancel = isCancel
            binding.invoice = invoice
            val alert = AlertDialog.Builder(it).setView(binding.root).create()
            binding.btnCancel.setOnClickListener(DismissAlertListener(alert))
            binding.btnContinue.setOnClickListener(
                ConfirmCancelListener(alert, this, isCancel, invoice, prefDialog)
            )
            binding.btnOk.setOnClickListener(
                CancelDismissListener(alert, this, isCancel, invoice, prefDialog)
            )
            alert.show()
        }
    }

    /**
     * Sends the cancel request for this invoice. On success the dialog reopens with isCancel =
     * false, carrying the same prefDialog and invoice; a failure has no extra action here.
     */
    fun cancelInvoice(prefDialog: AlertDialog?, invoice: String?) {
        val tCode = tech?.technician?.tCode
        service.cancelPendingTopup(tCode, invoice).await(
            {
                showConfirmCancelDialog(false, prefDialog, invoice)
            },
            {},
            context
        )
    }
}
