/*
 * Collects bank account details and a photo of the account, sends them to the server, and shows
 * the user's bonus balance. onCreate reads the stored user and bank from local JSON, shows the
 * locally saved bonus and asks for camera and storage permissions. It then starts getBank and
 * loadBonus, whose callbacks may arrive in either order. A photo reaches encodedImg in one of
 * three ways: a camera capture, a gallery pick, or a download of the saved photo in getBank, and
 * each is stored as Base64 PNG. registerBank needs valid name and number fields plus encodedImg;
 * on success it saves the result under BANK and moves to BankActivity.
 */
package com.tordelix.k_vision.ui.bonus

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref.Companion.BONUS
import com.tordelix.k_vision.db.SharedPref.Companion.BANK
import com.tordelix.k_vision.db.SharedPref.Companion.DATA_USER
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Bank
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.setImageUrl2
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.isValidField

import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * Codes 1 and 2 are matched in onActivityResult to tell a camera result from a gallery result; 100
 * and 101 only tag the two permission requests, and this class does not read their answers.
 */
private const val REQUEST_IMAGE_CAPTURE = 1
private const val REQUEST_PICK_IMAGE = 2
private const val REQUEST_PERMISSION = 100
private const val PERMISSION_GALERY_REQUEST_CODE = 101

class BankFormActivity : AppCompatActivity() {
    /** The photo attached in this form (or its saved one); a new form starts without. */
    @Volatile var encodedImg: String? = null

    private val current ="";
     /**
      * Created in code in onCreate and shown only while the addBank call of registerBank is
      * pending.
      */
     lateinit var progressBar : ProgressBar
    private lateinit var service : AppService
    /**
     * Holds the stored user; its tCode and tNumber identify the user in every request. If nothing
     * was stored, the request maps carry null values.
     */
    private var technician : Login ? =null
    private var bank : Bank? = null
    /**
     * Set on the first checkCameraPermission call, so later calls return at once.
     */
    private var permissionAsked = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_form)
        // Built in code and added to the root layout with the constraints below, rather than
        // declared in the layout file.
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleLarge)
        // Centred by constraints to all four sides; the size is 100 by 100 pixels, not dp.
        val params = ConstraintLayout.LayoutParams(100, 100)
        params.apply { topToTop = PARENT_ID; bottomToBottom = PARENT_ID; startToStart = PARENT_ID; endToEnd = PARENT_ID }
        findViewById<ConstraintLayout>(R.id.layout).addView(progressBar, params)
        progressBar.visibility = View.GONE
        service = (application as KVisionApp).getService()

        technician = getJson(this,DATA_USER,Login::class.java)
        bank = getJson(this,BANK,Bank::class.java)
        // Shows the locally stored bonus at once; loadBonus replaces it when the server answers.
        findViewById<TextView>(R.id.txt_balance).text = "IDR ${getLocalDataInt(BONUS).toCurrency()}"
        findViewById<TextView>(R.id.ambil_photo).setOnClickListener{
            openCamera()
        }
        findViewById<TextView>(R.id.upload).setOnClickListener{
            openGallery()
        }
        // Asked for once per screen: onResume's call (also after the prompt closes) asks no more.
        checkCameraPermission()
        findViewById<Button>(R.id.btn_edit).setOnClickListener{
            registerBank()

        }
        findViewById<TextView>(R.id.gotoplay).setOnClickListener{
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mnc.mbanking&hl=en&gl=US")
                )
            )

        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener{
            finish()
        }
        findViewById<TextView>(R.id.txt_back).setOnClickListener{
            finish()
        }
        getBank()
        loadBonus()
    }
    /**
     * Replaces the balance text only when the response body has a non-null result, which is parsed
     * with safeToInt. The failure callback is empty, so on error the locally stored bonus stays on
     * screen.
     */
    private fun loadBonus() {
        service.getSaldoBonus(technician?.technician?.tCode).await({response ->
            response.body()?.result?.let {
                findViewById<TextView>(R.id.txt_balance).text = "IDR ${it.safeToInt().toCurrency()}"

            }
        }, {})
    }

    /**
     * Downloads the image, decodes it to a Bitmap, re-encodes it as PNG and returns that as
     * Base64. PNG is lossless, so the quality value 100 has no effect. Any exception returns null,
     * including one thrown when decodeStream cannot decode the data and gives null.
     */
    fun convertUrlToBase64(url: String?): String? {
        try {
            // the image is fetched on the calling thread (getBank calls it from a worker thread)
            val bmp = URL(url).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            val baos = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val b = baos.toByteArray()
            // Base64.DEFAULT wraps the output with line breaks, the same flag used for the camera
            // and gallery images.
            return Base64.encodeToString(b, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Submits the form. It returns without sending if isValidField rejects the holder name or
     * account number, or if no photo is attached. The bank name is not validated and is sent as
     * typed, even if empty.
     */
    fun registerBank(){
        if(!isValidField(findViewById<EditText>(R.id.nama), findViewById<EditText>(R.id.rekening)))
            return

        if (encodedImg == null) {
            progressBar.visibility = View.GONE
            showDialog("Lampirkan foto rekening terlebih dahulu")
            return

        }
        // Every value is sent as the screen shows it at the moment of the tap; encodedImg is read
        // again here after the null check above.
        val data = mapOf(
            "t_code" to technician?.technician?.tCode,
            "t_number" to technician?.technician?.tNumber,
            "nama_bank" to findViewById<EditText>(R.id.nama_bank).text.toString(),
            "nama_rekening" to findViewById<EditText>(R.id.nama).text.toString(),
            "nomor_rekening" to findViewById<EditText>(R.id.rekening).text.toString(),
            "photo_rek" to encodedImg!!

            )
        // Hidden again in both the success and the failure callback.
        progressBar.visibility = View.VISIBLE
        service.addBank(data).await({
            progressBar.visibility = View.GONE
            // A null body makes the status null, so the comparison is false and the else branch
            // shows the body's message, which is then null too.
            if(it.body()?.status.equals("success")){
                // On success the returned bank is saved under BANK. finish() closes this form, so
                // going back from BankActivity does not return to it.
                it.body()?.result?.let{
                    putJson(this,BANK,it)
                    startActivity(Intent(this, BankActivity::class.java))
                    finish()
                }?: kotlin.run{throw  NullPointerException()}

            }else{
                showDialog(it.body()?.message)
            }
        }, {
            progressBar.visibility = View.GONE
            // Transport errors show the error's own message.
            showDialog(it.message)
        })
    }


    /**
     * Loads the saved bank for this user. On success it fills only the holder name, account number
     * and photo preview; the bank name field is left as it is.
     */
    fun getBank(){
        val data = mapOf(
            "t_code" to technician?.technician?.tCode,
            "t_number" to technician?.technician?.tNumber
        )
        service.getBank(data).await({
            if(it.body()?.status.equals("success")){
                findViewById<EditText>(R.id.nama).setText(it.body()?.result?.nama_rekening)
                findViewById<EditText>(R.id.rekening).setText(it.body()?.result?.nomor_rekening)
                findViewById<ImageView>(R.id.picture).setImageUrl2(it.body()?.result?.photo_rek)
                // The fetch runs on a worker thread, not the main one; on any failure
                // convertUrlToBase64 returns null, so encodedImg stays null and registerBank will
                // ask for a photo again.
                val photo = it.body()?.result?.photo_rek
                // photo_rek is joined to WEB_URL to form the download address. The result reaches
                // encodedImg only after the download ends, so a submit before then still finds it
                // null.
                Thread { encodedImg = convertUrlToBase64(KVisionApp.WEB_URL.plus(photo)) }.start()
            }
        }, {})
    }
    /**
     * Sends two separate requests, one for CAMERA and one for READ_EXTERNAL_STORAGE. Each is sent
     * only if that permission is not yet granted, and the whole check runs once per activity
     * instance.
     */
    private fun checkCameraPermission() {
        if (permissionAsked) return
        permissionAsked = true
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_PERMISSION
            )
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                PERMISSION_GALERY_REQUEST_CODE
            )
        }
    }
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle the intent, the tap does nothing.
        if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)

        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT) // Use Intent.ACTION_GET_CONTENT
        intent.type = "image/*" // Set the MIME type to filter only images

        // If no app offers image content, the tap does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so the previous preview and encodedImg stay as
        // they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // Without an output URI, the camera app returns only a small thumbnail Bitmap in
                // the "data" extra, and that thumbnail is what gets encoded.
                val imageBitmap = data?.extras?.get("data") as Bitmap
                // Use the captured image as needed, e.g., display in an ImageView
                findViewById<ImageView>(R.id.picture).setImageBitmap(imageBitmap)
                val baos = ByteArrayOutputStream()
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val b = baos.toByteArray()
                encodedImg = Base64.encodeToString(b, Base64.DEFAULT)

            } else if (requestCode == REQUEST_PICK_IMAGE) {
                val selectedImageUri = data?.data
                // Use the selected image URI as needed, e.g., display in an ImageView
                findViewById<ImageView>(R.id.picture).setImageURI(selectedImageUri)
                // The picked image is read back from the ImageView after setImageURI, so encoding
                // requires the view's drawable to be a BitmapDrawable.
                if(findViewById<ImageView>(R.id.picture) !=null){
                    val tempImageView: ImageView = findViewById<ImageView>(R.id.picture)
                    val drawable = tempImageView.drawable
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    val b = baos.toByteArray()
                    encodedImg = Base64.encodeToString(b, Base64.DEFAULT)

                }


            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Has no effect after the first call, because of permissionAsked.
        checkCameraPermission()

    }
}
