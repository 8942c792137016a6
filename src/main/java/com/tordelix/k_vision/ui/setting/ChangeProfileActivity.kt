/*
 * Shows the logged-in user's saved profile for editing and sends the edits, plus an optional new
 * photo, to the server. onCreate loads the Login saved under SharedPref.DATA_USER into tech and
 * binds it to the layout; submit copies the validated fields back into tech and calls
 * updateProfile. Picking a photo runs through chooseImage, then a storage permission request if
 * needed, then the content picker, whose result in onActivityResult sets imgPath and shows the
 * image. A successful reply is written back to shared preferences, while status "999" logs the
 * user out.
 */
package com.tordelix.k_vision.ui.setting

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.ActivityChangeProfileBinding
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.Utils
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.setImageUrl
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.value
import kotlinx.android.synthetic.main.activity_change_profile.*
import java.io.ByteArrayOutputStream

class ChangeProfileActivity : AppCompatActivity() {
    private lateinit var binding : ActivityChangeProfileBinding

    /**
     * Set only when an image is picked; while null, submit sends no photo.
     */
    private var imgPath : String? = null
    /**
     * Working copy of the saved login; edits go here before sending and, on success, are persisted
     * from here.
     */
    private var tech : Login? = null

    /**
     * Request codes for the permission request and the image picker; only PICK_IMAGE is checked
     * when a result comes back.
     */
    private val PERMISSION_GALERY_REQUEST_CODE = 1
    private val PICK_IMAGE = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_profile)
        tech = getJson(this, SharedPref.DATA_USER, Login::class.java)
        // Prefixes the stored relative image path with the web base URL so the binding can load
        // it; with no technician, nothing is assigned.
        tech?.technician?.profileImg = "${KVisionApp.WEB_URL}/${tech?.technician?.profileImg}"
        binding.model = tech

        binding.btnSubmit.setOnClickListener { submit() }

        img_profile.setOnClickListener { chooseImage() }

        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener { finish() }
    }

    private fun submit() {
        val views = arrayOf<View>(binding.edtName, binding.edtEmail, binding.edtNohp, binding.edtStoreName, binding.edtAddress)
        // Nothing is changed or sent unless every listed field passes isValidField.
        if (views.isValidField()) {
            tech?.name = binding.edtName.value()
            tech?.email = binding.edtEmail.value()
            tech?.technician?.phone = binding.edtNohp.value()
            tech?.technician?.storeName = binding.edtStoreName.value()
            tech?.address = binding.edtAddress.value()
            var imgBase64: String? = null
            // The photo is re-encoded from what img_profile currently displays, not read from
            // imgPath, as lossless PNG and then Base64; Base64.DEFAULT wraps the text with line
            // breaks.
            if (imgPath != null) {
                val bitmap = (img_profile.drawable as BitmapDrawable).bitmap
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val imageInByte = baos.toByteArray()
                imgBase64 = Base64.encodeToString(imageInByte, Base64.DEFAULT)
            }
            (application as KVisionApp).service
                .updateProfile(
                    tech?.technician?.tCode.orEmpty(),
                    tech?.name,
                    tech?.technician?.storeName,
                    tech?.technician?.phone,
                    tech?.technician?.altPhone,
                    tech?.email,
                    tech?.technician?.identityId,
                    tech?.address,
                    imgBase64
                )
                    .await({
                        if(it.body()?.status == "success"){
                            tech?.technician?.profileImg = it.body()?.result?.profileImg

                            println("profile from server : ${it.body()?.result?.profileImg}")

                            println("Tech : ${Gson().toJson(tech)}")
                            // Replacing technician with the server result means the saved profile
                            // keeps whatever image path the server returns, not the URL built in
                            // onCreate.
                            tech?.technician = it.body()?.result
                            // Overwrites DATA_USER, so the next onCreate here and other readers of
                            // that key see the new values.
                            tech?.let { putJson(this, SharedPref.DATA_USER, it) }
                            // Closing the dialog finishes the activity.
                            showDialog("Profile Berhasil Diubah", "Status",
                                DialogInterface.OnClickListener { dialog, which ->
                                    finish()
                                }, negativeButton = "")
                        }else{
                            var response = it.body()
                            Log.e("resoo", response?.status.toString())
                            // status "999" means the session is no longer valid
                            if (response?.status.equals("999")) {
                                // Clears IS_LOGIN before opening the welcome screen; finish
                                // removes this screen from the back stack.
                                putData(this, SharedPref.IS_LOGIN, false)
                                startActivity(Intent(this, WelcomeScreenActivity::class.java))
                                finish()
                            } else {
                                // Any other status, including a missing body, shows the server's
                                // message.
                                showDialog(response?.message)
                            }
                        }
                    }, { toast(it.message)}, this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Opens the picker once the permission is granted; a denial is not asked again.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) chooseImage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code is ignored, and imgPath keeps its previous
        // value.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            try {
                val path = Utils.getFilePath(this, data?.data)
                // If the path cannot be resolved, imgPath becomes null and the old image stays
                // shown, so submit sends no photo.
                imgPath = path
                path?.let { img_profile.setImageUrl(it) }
            } catch (ex: Exception) {
                // Any failure while resolving or loading the picked file is reported only by this
                // toast.
                toast("Image not found!")
            }
        }
    }

    private fun chooseImage() {
        // Without storage permission, the answer arrives in onRequestPermissionsResult, which
        // calls this method again once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_GALERY_REQUEST_CODE)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // If no app can handle the image pick, the tap does nothing.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, PICK_IMAGE)
            }
        }
    }
}
