/*
 * Shows the terms and conditions for joining an order, whose purchase-order number and the
 * relative paths of its SPK and BAP documents arrive as intent extras. onCreate stores those
 * extras in fields and requests storage permissions. It then fetches the terms text through
 * AppService, and only after that response does loadSk wire the SPK and BAP links that open each
 * document in the Drive web viewer. The confirm button sends the order number with the logged-in
 * technician's code and, on a "success" status, restarts MainActivity as a fresh task. The
 * remaining helpers copy assets or enqueue DownloadManager downloads into the public Downloads
 * folder.
 */
package com.tordelix.k_vision.ui.pestabola

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.copyAsset
import com.tordelix.k_vision.util.showDialog

import kotlinx.android.synthetic.main.activity_term_and_cond.*

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TermAndCondActivity : AppCompatActivity() {

    /**
     * Local file name for downloads, replaced in onCreate with the "no_po_nya" extra plus ".pdf",
     * for example "P1" becomes "P1.pdf".
     */
    var pdfName = "a.pdf"

    var downloadManager: DownloadManager? = null
    var downloadListener: DownloadListener? = null
    /**
     * Declared as a val, so it stays at zero.
     */
    private val downloadReference: Long = 0
    /**
     * Relative paths appended to KVisionApp.WEB_URL when the document links are tapped.
     */
    var upload_bap : String = ""
    var upload_spk: String = ""

    lateinit var service: AppService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_term_and_cond)
        service = (application as KVisionApp).service
        val no_po = intent.getStringExtra("no_po")
        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null, so these fields are never null; a missing "no_po_nya" gives "null.pdf".
        upload_bap = "${intent.getStringExtra("upload_bap")}"
        upload_spk = "${intent.getStringExtra("upload_spk")}"
        pdfName = "${intent.getStringExtra("no_po_nya")}".plus(".pdf")

        btnConfirm.setOnClickListener {
            // loginData can be null, in which case tcode is null and is still sent to the service.
            val loginData = getJson(this@TermAndCondActivity, SharedPref.DATA_USER, Login::class.java)
            val tcode = loginData?.technician?.tCode
            // no_po must have been passed as an extra, because the !! throws when it is absent.
            service.saveJoinPestaBola(no_po!!, tcode).await({
                // Any status other than "success", including a null body, falls through to the
                // error dialog with the server's message.
                if (it.body()?.status == "success") {
                    showDialog("Request anda berhasil ditambahkan. Silahkan cek pada menu Riwayat Pemasangan", title = "Sukses", onDismiss = DialogInterface.OnDismissListener {
                        val intent = Intent(this@TermAndCondActivity, MainActivity::class.java)
                        // Clearing the task means back navigation from MainActivity cannot return
                        // to this screen or the order flow behind it.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    })
                } else {
                    showDialog(it.body()?.message, title = "Error")
                }
            }, {}, this@TermAndCondActivity)
        }


        // The permission request runs before the terms are loaded, and the SPK and BAP links stay
        // inactive until loadSk's response arrives.
        requestMultiplePermissions()
        loadSk()
        img_back.setOnClickListener {
            finish()
        }

        txt_back.setOnClickListener {
            finish()
        }
    }

    @Throws(IOException::class)
    private fun copyFile(assetFileName: String, destinationFileName: String) {
        // The destination gets a minute-resolution timestamp suffix, in the form "<name> -
        // yyyyMMddHHmm.pdf", so repeated copies in different minutes do not overwrite each other.
        val fileName = destinationFileName + " - " +SimpleDateFormat("yyyyMMddHHmm").format(Date()) + ".pdf"
        val fileDestination = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
        // copyAsset reports success as a boolean, and the dialog only appears when it is true.
        val fileIsCopied = copyAsset(this, assetFileName, fileDestination)

        if (fileIsCopied) {
            this.showDialog(message = "File berhasil disimpan di : ${fileDestination.path}", title = destinationFileName,
                    buttonText1 = "TUTUP",
                    buttonText2 = "BUKA FILE", actionButton2 = DialogInterface.OnClickListener { dialogInterface, i ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The authority must match a FileProvider registered under the package name
                    // plus ".provider"; otherwise getUriForFile throws and the catch below shows
                    // the exception text.
                    val uri = FileProvider.getUriForFile(this@TermAndCondActivity, this@TermAndCondActivity.applicationContext.packageName + ".provider", fileDestination)
                    intent.setDataAndType(uri, "application/pdf")
                    // NO_HISTORY keeps the PDF viewer out of the back stack, and the read grant
                    // lets the external viewer open the content URI.
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Checking for a resolving activity first avoids an ActivityNotFoundException
                    // when no PDF viewer is installed.
                    if (intent.resolveActivity(packageManager) != null) {
                        this.startActivity(intent)
                    } else {
                        showDialog("Anda tidak memiliki aplikasi untuk membuka file PDF")
                    }
                } catch (e: Exception) {
                    showDialog("Error : $e")
                }
            })
        }
    }

    private fun loadSk() {
        // The terms text and both link handlers are only set when the response carries a non-null
        // result.
        service.skOrder().await({
            it.body()?.result?.let {
                // The two-argument fromHtml with compact mode exists from API 24; older devices
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    webview.text = Html.fromHtml(it.sk_order, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    webview.text = Html.fromHtml(it.sk_order)
                }
                txt_spk.setOnClickListener {
                    val url2 = "https://drive.google.com/viewerng/viewer?embedded=false&url=%s"
                    // The document path is appended to WEB_URL, and that full URL, encoded as a
                    // query value, is substituted for %s in the viewer address.
                    val pdfUrl = KVisionApp.WEB_URL +upload_spk
                    val googleDocs = String.format(Locale.ENGLISH, url2, Uri.encode(pdfUrl))
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleDocs))
                    // The intent is first pinned to one browser package, and the catch below
                    // clears that pin if the package cannot handle it.
                    browserIntent.setPackage("com.android.chrome");
                    // The browser only opens after the notice dialog is dismissed, so the user
                    // always sees the email fallback message first.
                    showDialog(message = "Jika gagal download, silahkan cek email anda untuk mendapatkan file SPK dan BAP",
                    title = "Download SPK",
                            onDismiss = DialogInterface.OnDismissListener {
                                try{
                                    startActivity(browserIntent)
                                } catch (e: ActivityNotFoundException) {
                                    // Chrome is not installed: let any browser open the file
                                    browserIntent.setPackage(null);
                                    startActivity(browserIntent);
                                }
                    })
                }
                txt_bap.setOnClickListener {
                    val url2 = "https://drive.google.com/viewerng/viewer?embedded=false&url=%s"
                    // Same flow as the SPK link, but it uses upload_bap and a dialog titled for
                    // the BAP.
                    val pdfUrl = KVisionApp.WEB_URL +upload_bap
                    val googleDocs = String.format(Locale.ENGLISH, url2, Uri.encode(pdfUrl))
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(googleDocs))
                    browserIntent.setPackage("com.android.chrome");
                    showDialog(message = "Jika gagal download, silahkan cek email anda untuk mendapatkan file SPK dan BAP",
                            title = "Download BAP",
                            onDismiss = DialogInterface.OnDismissListener {
                                try{
                                    // This first attempt uses the package pinned above.
                                    startActivity(browserIntent)
                                } catch (e: ActivityNotFoundException) {
                                    // Chrome is not installed: let any browser open the file
                                    browserIntent.setPackage(null);
                                    startActivity(browserIntent);
                                }
                            })

                }
            }

        }, {}, this)


    }

    fun startDownload(url: String, name: String) {
        // The url argument is relative to WEB_URL, and the file is saved under pdfName, while
        // name is only the notification description.
        val request = DownloadManager.Request(Uri.parse(KVisionApp.WEB_URL +url))
        request.setDescription(name)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // Every call writes to the same Downloads name, so a second download of the same order
        // targets the same path.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pdfName)
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
    }

    private fun createDownloadListener(downloadPage: String, type: String) {
        Toast.makeText(this, "starting download  3 .. ", Toast.LENGTH_LONG).show()
        // Unlike startDownload, downloadPage is used as a full URL, and type is prefixed to pdfName
        // for the file name, for example "x" and "P1.pdf" give "xP1.pdf".
        val request = DownloadManager.Request(Uri.parse(downloadPage))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // The guessed name is computed but not assigned, so the destination below decides the file
        // name.
        URLUtil.guessFileName(downloadPage, "haha", "application/pdf")
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, type+ pdfName)
        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
    }

    private fun onDownloadComplete() {
        //register receiver for when a download is complete
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Toast.makeText(context, "File downloaded", Toast.LENGTH_LONG).show()
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun requestMultiplePermissions() {
        // Asks for both external-storage permissions together and reports the outcome through the
        // listeners below.
        Dexter.withActivity(this)
            .withPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        Toast.makeText(
                            applicationContext,
                            "All permissions are granted by user!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    report.isAnyPermissionPermanentlyDenied
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continuing immediately goes straight to the system permission dialog without
                    // showing a custom rationale.
                    token.continuePermissionRequest()
                }
            }).withErrorListener(
                object : PermissionRequestErrorListener {
                    override fun onError(error: DexterError) {
                        // Reached when Dexter itself fails to run the request, not when the user
                        // denies a permission.
                        Toast.makeText(
                            applicationContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            .onSameThread()
            .check()
    }
}
