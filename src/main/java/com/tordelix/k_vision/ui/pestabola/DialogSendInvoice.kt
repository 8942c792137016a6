/*
 * Collects invoice details for a PestaBola event in a full-screen dialog, attaches two photos (SPK
 * and BAP), and submits everything through AppService. onCreate binds the model and wires the
 * inputs. chooseImage opens a picker through the host activity, which must pass the result on to
 * this dialog's onActivityResult. That method stores each photo as base64 in pathSpk or pathBap,
 * and sendPhoto then swaps that value for the server's result. submit checks the fields, needs
 * both paths, and sends the form; a success closes the dialog, and status "999" logs the user out.
 */
package com.tordelix.k_vision.ui.pestabola

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.DialogSendInvoiceBinding
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.PestaBola
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.Utils
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.convertToBase64
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.setAsDateTimeInput
import com.tordelix.k_vision.util.setImageUrl
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.value
import java.io.File

class DialogSendInvoice(
    val activity: Activity,
    private val pestaBola: PestaBola,
    val onFinish: (Boolean) -> Unit
) : Dialog(activity) {

    /**
     * Request codes tell the two pickers apart in onActivityResult; they match the type numbers 1
     * and 2 used by sendPhoto.
     */
    private val RC_IMG_SPK = 1
    private val RC_IMG_BAP = 2

    private lateinit var service: AppService
    private lateinit var binding: DialogSendInvoiceBinding

    /**
     * Each path first holds the photo's base64 text, then the server result once sendPhoto's
     * upload returns 200.
     */
    private var pathSpk: String? = null
    private var pathBap: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_send_invoice,
            null,
            false
        )

        setContentView(binding.root)
        binding.model = pestaBola

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val app = activity.application as KVisionApp
        service = app.getService()

        // The bank fields appear only when type_bayar contains "k-vision" in any case; for example
        // "K-Vision Transfer" lowercases to a match and shows them; a null type hides them.
        binding.bankdata.visibility =
            if (pestaBola.type_bayar?.toLowerCase()?.contains("k-vision") == true)
                View.VISIBLE
            else View.GONE


        // These three device types are fixed choices; the selected text is sent as-is as the
        // device type in submit.
        val adapter = ArrayAdapter<String>(
            context,
            android.R.layout.simple_dropdown_item_1line,
            arrayOf("Ku-band", "C-band", "GOL")
        )
        binding.spinTipePerangkat.setAdapter(adapter)

        // All three date fields share one pattern, so the values sent to the server are
        // year-month-day plus 24-hour time.
        binding.edtTglSurvey.setAsDateTimeInput(activity, "yyyy-MM-dd HH:mm:ss")
        binding.edtTglInstalasi.setAsDateTimeInput(activity, "yyyy-MM-dd HH:mm:ss")
        binding.edtTglPenyelesaian.setAsDateTimeInput(activity, "yyyy-MM-dd HH:mm:ss")

        binding.edtSpk.setOnClickListener { chooseImage(RC_IMG_SPK) }
        binding.edtBap.setOnClickListener { chooseImage(RC_IMG_BAP) }

        binding.btnSend.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val views = arrayOf(
            binding.spinTipePerangkat,
            binding.edtStb,
            binding.edtNominal,
            binding.edtSerialStb,
            binding.edtTglInstalasi,
            binding.edtTglSurvey,
            binding.edtTglPenyelesaian
        )

        // Only these views are checked, so the bank and smartcard fields can be sent empty.
        if (!isValidField(*views)) return
        // Both photos must have been picked before the invoice can be sent
        val pSpk = pathSpk ?: return
        val pBap = pathBap ?: return

        val user = getJson(activity, SharedPref.DATA_USER, Login::class.java)

        // A photo argument is the server result if its upload has already finished, or still the
        // base64 text if it has not.
        val call = service.submitInvoice(
            pestaBola.id.toString(),
            value(binding.edtBankName),
            value(binding.edtBankAn),
            value(binding.edtBankNo),
            pestaBola.namaVenue,
            pestaBola.alamatVenue,
            pestaBola.namaPic,
            pestaBola.titleJabatan,
            value(binding.edtStb),
            value(binding.edtSmartcard),
            value(binding.edtSerialStb),
            pSpk,
            pBap,
            value(binding.edtTglSurvey),
            value(binding.edtTglInstalasi),
            user?.technician?.tCode,
            context.getLocalDataString(SharedPref.LATITUDE, "0"),
            context.getLocalDataString(SharedPref.LONGITUDE, "0"),
            pestaBola.type_bayar,
            binding.spinTipePerangkat.text.toString(),
            value(binding.edtNominal),
            value(binding.edtTglPenyelesaian)
        )

        call.await({
            // On status "success" the server message is shown, and the dialog closes and reports
            // success only after the user dismisses that message.
            if (it.body()?.status == "success") {
                activity.showDialog(
                    it.body()?.message, onDismiss = DialogInterface.OnDismissListener {
                        dismiss()
                        onFinish(true)
                    }
                )
            } else {
                Log.e("resoo", "${it.body()?.status}")

                // Status "999" means the session is no longer valid
                if (it.body()?.status == "999") {
                    // The login flag is cleared before the welcome screen opens, and the host
                    // activity is finished so the user cannot go back to it.
                    activity.putData(SharedPref.IS_LOGIN, false)
                    activity.startActivity(
                        Intent(activity, WelcomeScreenActivity::class.java)
                    )
                    activity.finish()
                } else {
                    activity.showDialog("Error : ${it.body()?.message}", "GAGAL")
                }
            }
        }, error = { activity.showDialog(it.message) }, context = activity)
    }

    private fun chooseImage(reqId: Int) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), reqId)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick returns here and leaves the earlier photo and path unchanged.
        if (resultCode != Activity.RESULT_OK) return

        val uri = data?.data
        val filePath = Utils.getFilePath(activity, uri)
        // A request code that matches neither picker is ignored.
        if (requestCode == RC_IMG_SPK) {
            binding.edtSpk.setText(File(filePath).name)
            binding.imgSpk.setImageUrl(filePath)
            pathSpk = convertToBase64(filePath)
            // The upload starts only when base64 conversion gave a value, which is why sendPhoto
            // can use !! safely.
            if (pathSpk != null) sendPhoto(RC_IMG_SPK)
        } else if (requestCode == RC_IMG_BAP) {
            binding.edtBap.setText(File(filePath).name)
            binding.imgBap.setImageUrl(filePath)
            pathBap = convertToBase64(filePath)
            if (pathBap != null) sendPhoto(RC_IMG_BAP)
        }
    }

    // Uploads the base64 photo and replaces it with the result the server returns
    fun sendPhoto(type: Int) {
        // type 1 reads the SPK path and any other value reads the BAP path.
        val base64 = if (type == RC_IMG_SPK) pathSpk!! else pathBap!!

        service.invoicePhoto(base64).await({
            if (it.code() == 200)
                // If a 200 response has no body or no result, the path becomes null and submit
                // will then return without sending.
                if (type == RC_IMG_SPK) pathSpk = it.body()?.result
                else pathBap = it.body()?.result

        }, error = {}, context = activity)
    }
}
