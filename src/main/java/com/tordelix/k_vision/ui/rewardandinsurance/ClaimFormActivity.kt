/*
 * Collects an insurance-claim form and submits it through AppService.claimPolis. The form holds a
 * birthdate picked from a date dialog, one to three heir names and a camera photo. onCreate loads
 * the service and the stored Login, wires the listeners and asks for storage permissions. The
 * camera result arrives in onActivityResult, which shows the bitmap and stores it Base64-encoded
 * in ktp_img. sendRequest later reads cal's formatted text, the fields and ktp_img. A "success"
 * status shows a dialog and then closes; status "999" clears the login flag and opens the welcome
 * screen; any other status shows the server message.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.value
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ClaimFormActivity : AppCompatActivity() {
    private lateinit var service: AppService
    /**
     * Null when no user is stored; the request then sends a null t_code.
     */
    private var technician: Login? = null
    /**
     * Both the date picker and the formatter read this; it starts at the current time, so the
     * first picker opens on today.
     */
    var cal: Calendar = Calendar.getInstance()
    /**
     * Stays null until a camera result is decoded; sendRequest refuses to submit while it is null.
     */
    var ktp_img : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_form)

        service = (application as KVisionApp).getService()
        technician = getJson(this, SharedPref.DATA_USER, Login::class.java)

        // monthOfYear is zero-based, the same as Calendar.MONTH, so it can be stored without
        // adjustment before the field text is refreshed.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateInView()
        }
        findViewById<TextInputEditText>(R.id.edt_birthdate).setOnClickListener {
            // Reads cal, so the picker reopens on the date last chosen.
            DatePickerDialog(this@ClaimFormActivity,dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)).show()
        }

        findViewById<Button>(R.id.btn_claim).setOnClickListener {
            sendRequest()
        }
        findViewById<View>(R.id.toolbartop).setOnClickListener {
            finish()
        }
        // Runs on every creation, before any tap; the camera button below works whatever the
        // outcome.
        requestMultiplePermissions()
        findViewById<RelativeLayout>(R.id.layout_add_image).setOnClickListener {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The photo comes back through onActivityResult under request code CAMERA.
            startActivityForResult(intent, CAMERA)
        }
    }

    fun convertBase64(bm: Bitmap){
        val baos = ByteArrayOutputStream()
        // JPEG quality 60 of 100 keeps the payload smaller, since the whole image travels as one
        // request field.
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos)
        val byteArray: ByteArray = baos.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks every 76 characters.
        ktp_img = Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Declared after onCreate but initialized in the constructor, so it already holds 1 when the
     * camera intent is started.
     */
    private val CAMERA = 1

    private fun updateDateInView() {
        // For example, 5 March 1990 becomes "1990-03-05"; Locale.US keeps the digits ASCII
        // whatever the device language.
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val textInput = findViewById<TextInputEditText>(R.id.edt_birthdate)
        textInput.setText(sdf.format(cal.time))
    }

    private fun sendRequest() {
        // Only the birthdate and the first heir are required; waris2 and waris3 may be sent empty.
        val inputs = arrayOf<View>(findViewById<TextInputEditText>(R.id.edt_birthdate), findViewById<TextInputEditText>(R.id.edt_waris1))
        if (!inputs.isValidField()) {
            toast("Lengkapi semua data terlebih dahulu, minimal masukkan 1 ahli waris!")
        }
        else {
            // Checked after field validation, so a form missing both shows only the fields toast.
            if (ktp_img != null) {
                val detail = mapOf(
                        "t_code" to technician?.technician?.tCode,
                        "tgllahir" to findViewById<TextInputEditText>(R.id.edt_birthdate).value(),
                        "waris1" to findViewById<TextInputEditText>(R.id.edt_waris1).value(),
                        "waris2" to findViewById<TextInputEditText>(R.id.edt_waris2).value(),
                        "waris3" to findViewById<TextInputEditText>(R.id.edt_waris3).value(),
                        "ktp_img" to ktp_img
                )
                // A failed call shows its error; the form stays open to send again.
                service.claimPolis(detail).await(
                        {
                            val message = it.body()?.message
                            // With a null body, status is null and equals returns false, so the
                            // else branch runs with a null message.
                            if (it.body()?.status.equals("success")) {
                                showDialog(message, "Klaim Polis", null, DialogInterface.OnDismissListener {
                                    finish()
                                })
                            } else {
                                Log.e("resoo", it.body()?.status.toString())
                                // "999" is treated as an ended session: the login flag is cleared,
                                // and finishing keeps Back from returning to this form.
                                if (it.body()?.status.equals("999")) {
                                    putData(this, SharedPref.IS_LOGIN, false)
                                    startActivity(Intent(this, WelcomeScreenActivity::class.java))
                                    finish()
                                } else {
                                    showDialog(message)
                                }
                            }
                        },
                        {
                            showDialog(it.message)
                        }, this
                )
            }
            else {
                toast("Mohon sertakan foto KTP anda!")
            }
        }
    }

    private fun requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    // Only the all-granted case gives feedback.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) { // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            Toast.makeText(applicationContext, "All permissions are granted by user!", Toast.LENGTH_SHORT).show()
                        } // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                        }
                    }


                    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                        // Continues without showing any rationale, so the system prompt appears
                        // again.
                        token.continuePermissionRequest()
                    }
                }).withErrorListener {
                    Toast.makeText(
                            applicationContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                    ).show()
                }
                .onSameThread()
                .check()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked; only a non-null data intent is read.
        if (requestCode == CAMERA && data != null){
            try {
                // A missing "data" extra throws NullPointerException from the !!, and a wrong type
                // throws ClassCastException; both are caught below, leaving ktp_img unchanged.
                val imageBitmap = data.extras!!.get("data") as Bitmap
                findViewById<ImageView>(R.id.images)!!.setImageBitmap(imageBitmap)
                convertBase64(imageBitmap)
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this@ClaimFormActivity, "Failed!", Toast.LENGTH_SHORT).show()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }




}
