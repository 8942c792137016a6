/*
 * Shows one order record passed in through the launching intent and lets the user contact its
 * person, cancel it, send its invoice or open its SPK and BAP files. onCreate reads the record
 * into pestaBola, fills the views and wires the click listeners. It then asks for storage
 * permissions and calls loadSk. The SPK and BAP links become active only after skOrder answers
 * with a result. Activity results are passed on to the invoice dialog held in dialogSendInvoice.
 */
package com.tordelix.k_vision.ui.pestabola

import android.Manifest.permission
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.ActivityInvoiceDetailBinding
import com.tordelix.k_vision.model.PestaBola
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.startIntentCall
import com.tordelix.k_vision.util.startIntentSMS
import kotlinx.android.synthetic.main.activity_invoice_detail.*
import java.util.Locale

class InvoiceDetailActivity : AppCompatActivity() {
    val gson: Gson = Gson()
    private lateinit var service: AppService
    private lateinit var binding: ActivityInvoiceDetailBinding
    var pestaBola: PestaBola? = null
    /**
     * Stays null until the finish button is pressed. It is kept as a field so onActivityResult can
     * reach the dialog that is open.
     */
    var dialogSendInvoice: DialogSendInvoice? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_invoice_detail
        )
        service = (application as KVisionApp).service
        // Intent dapetin data dari list sebleumnya
        pestaBola = intent.getSerializableExtra("data") as PestaBola

        // pestaBola came from the "data" extra just above. The cast there throws if that extra is
        // missing, so from here on it holds a value even though its type is nullable.
        textView128.text = pestaBola?.noPo
        textView130.text = pestaBola?.namaVenue
        category_pekerjaan.text = pestaBola?.category_pekerjaan
        type_perangkat.text = pestaBola?.type_perangkat
        // "%.0f" rounds to a whole number, so a biaya of 150000.6 shows as "IDR 150001". If biaya
        // is null, the formatter prints "null".
        biaya.text = "IDR ${String.format("%.0f", pestaBola?.biaya?.toDouble())}"
        type_bayar.text = pestaBola?.type_bayar
        categoryVenue.text = pestaBola?.categoryVenue
        alamat.text = pestaBola?.alamatVenue
        provinsi.text = pestaBola?.provinsi
        kota.text = pestaBola?.kota
        namaPic.text = pestaBola?.namaPic
        titleJabatan.text = pestaBola?.titleJabatan
        noHp.text = pestaBola?.noHp
        tanggal_pickup.text = pestaBola?.tanggal_pickup
        notes_po.text = pestaBola?.notes_po
        // Both icons pass the stored number to the SMS and call helpers, which may receive null.
        imageView21.setOnClickListener { startIntentSMS(pestaBola?.noHp) }
        imageView51.setOnClickListener { startIntentCall(pestaBola?.noHp) }

        btn_cancel.setOnClickListener {
            dialogCancel()
        }
        btn_finish.setOnClickListener {
            // finish is passed in so the dialog can close this screen once it is done. The !!
            // relies on pestaBola having been set in onCreate.
            dialogSendInvoice = DialogSendInvoice(this, pestaBola!!, { finish() })
            dialogSendInvoice?.show()
        }

        img_back.setOnClickListener {
            finish()
        }
        txt_back.setOnClickListener {
            finish()
        }

        // The permission request and the skOrder call both start here, and neither waits for the
        // other.
        requestMultiplePermissions()
        loadSk()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Does nothing when no invoice dialog has been created yet.
        dialogSendInvoice?.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadSk() {
        // The second lambda is empty, so a failed call leaves SPK and BAP without listeners and
        // taps on them do nothing.
        service.skOrder().await({
            if (it.body()?.result != null) {
                // Listeners are attached only when the response body has a non-null result. Inside
                // them, "it" refers to the clicked view and no longer to the response.
                txt_spk.setOnClickListener {
                    // The file URL is WEB_URL plus the stored path, encoded as the viewer's url
                    // parameter.
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            String.format(
                                Locale.ENGLISH,
                                "https://drive.google.com/viewerng/viewer?embedded=false&url=%s",
                                Uri.encode(KVisionApp.WEB_URL + pestaBola?.upload_spk)
                            )
                        )
                    )
                    // The browser package is pinned first, and the catch below clears it if no
                    // such app can take the intent.
                    intent.setPackage("com.android.chrome")
                    // The viewer intent starts only when this notice is dismissed, so the user
                    // always sees the email hint first.
                    showDialog(
                        "Jika gagal download, silahkan cek email anda untuk mendapatkan file SPK dan BAP",
                        "Download SPK",
                        null,
                        DialogInterface.OnDismissListener {
                            try {
                                startActivity(intent)
                            } catch (ex: ActivityNotFoundException) {
                                // Chrome browser presumably not installed so allow user to choose instead
                                intent.setPackage(null)
                                // With no package set, the system picks any app that can handle
                                // the link.
                                startActivity(intent)
                            }
                        })
                }
                // Works the same way as the SPK link above, but uses upload_bap.
                txt_bap.setOnClickListener {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            String.format(
                                Locale.ENGLISH,
                                "https://drive.google.com/viewerng/viewer?embedded=false&url=%s",
                                Uri.encode(KVisionApp.WEB_URL + pestaBola?.upload_bap)
                            )
                        )
                    )
                    intent.setPackage("com.android.chrome")
                    showDialog("Jika gagal download, silahkan cek email anda untuk mendapatkan file SPK dan BAP",
                        "Download BAP",
                        null,
                        DialogInterface.OnDismissListener {
                            try {
                                startActivity(intent)
                            } catch (ex: ActivityNotFoundException) {
                                // Chrome browser presumably not installed so allow user to choose instead
                                intent.setPackage(null)
                                startActivity(intent)
                            }
                        })
                }
            }
        }, { }, this)

    }

    private fun dialogCancel() {
        // Inflated with no parent, and the view becomes the dialog's content through setView
        // below.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel, null)
        val cancelNotes = dialogView.findViewById<EditText>(R.id.notes)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        val dialog = AlertDialog.Builder(this).setTitle("Pembatalan WO").setView(dialogView)
                .setCancelable(true).create()

        btnCancel.setOnClickListener {
            // An empty reason keeps the dialog open and shows a prompt. Any other text dismisses
            // the dialog and sends the request.
            if (cancelNotes.text.toString().isEmpty()) showDialog("Mohon berikan alasan pembatalan")
            else {
                dialog.dismiss()
                // The id is converted with toString, so a null id is sent as the text "null". The
                // status argument is 0.
                service.updatePOStatus(pestaBola?.id.toString(), 0, cancelNotes.text.toString()
                ).await({
                    // Tells the caller the list should refresh.
                    setResult(RESULT_OK)
                    // Closing happens only on success. If the request fails, nothing happens and
                    // the dialog is already gone.
                    finish()
                }, {}, this)
            }
        }
        dialog.show()
    }

    /**
     * Downloads WEB_URL plus url through the system DownloadManager. The file is saved in the
     * public Downloads folder as type plus noPo plus ".pdf", so type "SPK" with noPo "PO12" gives
     * "SPKPO12.pdf".
     */
    fun download(url: String, type: String) {
        val manager =
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(KVisionApp.WEB_URL + url))
        request.setDescription(pestaBola?.noPo)
        request.allowScanningByMediaScanner()
        // The system notification stays visible while the download runs and after it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, "$type${pestaBola?.noPo}" + ".pdf"
        )
        // The download runs in the system service, and the id returned here is not kept.
        manager.enqueue(request)
    }

    private fun requestMultiplePermissions() {
        // Asks for both storage permissions together. The toast appears only when every one of
        // them is granted.
        Dexter.withActivity(this).withPermissions(
            permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) Toast.makeText(
                    applicationContext, "All permissions are granted by user!", Toast.LENGTH_SHORT
                ).show()
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied);
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>,
                token: PermissionToken,
            ) {
                // Goes on to the system prompt without showing any rationale first.
                token.continuePermissionRequest()
            }
        }).withErrorListener {
            // Runs if Dexter itself reports an error. onSameThread below makes the callbacks run
            // on the thread that called check.
            Toast.makeText(
                applicationContext, "Some Error! ", Toast.LENGTH_SHORT
            ).show()
        }.onSameThread().check()
    }
}
