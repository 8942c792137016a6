/*
 * Collects a technician's registration details, checks them on the device and submits them with a
 * profile photo through the shared AppService. On start, the address fields are prefilled by
 * reverse-geocoding the latitude and longitude stored in SharedPref. Tapping the photo area checks
 * for storage permission before opening a gallery picker, and the picked image is shown in
 * img_profile. register() later reads that ImageView back, encodes its bitmap as Base64 PNG and
 * sends it in a string map with the form values and the same stored coordinates. A successful
 * response opens TermAndCondition with the returned code and name; otherwise the server message is
 * shown in a dialog.
 */
package com.tordelix.k_vision.ui.register

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.term.TermAndCondition
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isEmailValid
import com.tordelix.k_vision.util.isNotMatch
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.value
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import kotlinx.android.synthetic.main.activity_register.*

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale

class RegisterActivity : AppCompatActivity() {
    /**
     * The spinner shows these two labels, and getTechType() compares the selected text with
     * TECH_PERSONAL, so changing either label changes the code sent to the server.
     */
    private val TECH_PERSONAL: String = "Personal"
    private val TECH_COMPANY: String = "Toko/Perusahaan"
    /**
     * Request codes for the permission dialog and the picker result; onActivityResult checks
     * PICK_IMAGE, while onRequestPermissionsResult does not look at its request code.
     */
    private val PERMISSION_GALERY_REQUEST_CODE: Int = 1
    private val PICK_IMAGE = 2
    private var selectedProv: String? = null
    private var selectedKab: String? = null
    private var selectedKec: String? = null
    private var selectedKel: String? = null
    private var imgPath: String? = null
    /**
     * Taken from the KVisionApp application object in onCreate, so it must not be used before
     * onCreate runs.
     */
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        this.service = (this.application as KVisionApp).service


        val img_back = findViewById<ImageView>(R.id.img_back)
        img_back.setOnClickListener{
            finish()
        }
        val txt_back = findViewById<TextView>(R.id.txt_back)
        txt_back.setOnClickListener{
            finish()
        }
        val btn_register = findViewById<Button>(R.id.btn_register)
        btn_register.setOnClickListener{
            startActivity(Intent(this, MainActivity::class.java))
        }


        //spinner tipe teknisi
        val list = arrayOf<String>(TECH_PERSONAL, TECH_COMPANY)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list)
        val spin_teknisi = findViewById<MaterialBetterSpinner>(R.id.spin_teknisi)
        // Item order matters: position 0 is TECH_PERSONAL and hides the store name field, and
        // position 1 is TECH_COMPANY and shows it.
        spin_teknisi.setAdapter(adapter)
        // the store name is only needed for the company type
        spin_teknisi.setOnItemClickListener{ _, _, position, _ ->
            if (position == 0) {
                edt_store_name.visibility = View.GONE
            } else {
                edt_store_name.visibility = View.VISIBLE
            }
        }

        // A tap on the register button runs register(), which does all checks before any network
        // call.
        btn_register.setOnClickListener{register() }

        // Tapping the photo area goes through chooseImage(), which first asks for storage
        // permission when it is missing.
        val layout_add_image = findViewById<RelativeLayout>(R.id.layout_add_image)
        layout_add_image.setOnClickListener{
            chooseImage()
        }

        //ngisi otomatis input field addrress dari hasil lokasi
        this.initLocation()
    }


    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and returns. For
     * example, a 17-character ID with a bad email reports only the ID length. The email is saved
     * and the request sent only after every check passes.
     */
    fun register(){
        val inputs: Array<View> = arrayOf(
            findViewById<TextInputEditText>(R.id.edt_name),
            findViewById<MaterialBetterSpinner>(R.id.spin_teknisi),
            findViewById<TextInputEditText>(R.id.edt_store_name),
            findViewById<TextInputEditText>(R.id.spin_prov),
            findViewById<TextInputEditText>(R.id.spin_kab),
            findViewById<TextInputEditText>(R.id.spin_kec),
            findViewById<TextInputEditText>(R.id.spin_kel),
            findViewById<TextInputEditText>(R.id.edt_address),
            findViewById<TextInputEditText>(R.id.edt_postalcode),
            findViewById<TextInputEditText>(R.id.edt_email),
            findViewById<TextInputEditText>(R.id.edt_phone),
            findViewById<TextInputEditText>(R.id.edt_id),
            findViewById<TextInputEditText>(R.id.edt_pswd),
            findViewById<TextInputEditText>(R.id.edt_psws_confirm)
        )
        // isValidField is given every required input, including the store name field and the
        // spinner.
        if (!inputs.isValidField()) {
            toast("Lengkapi semua data terlebih dahulu!")
            return
        }
        // An ID of 16 characters passes; one of 17 is rejected.
        if (edt_id.value().length > 16) {
            toast("KTP/SIM maksimal 16 karakter")
            return
        }
        if (!edt_email.isEmailValid()) {
            toast("Email tidak valid")
            return
        }
        if (edt_pswd.value().length < 6) {
            toast("Password minimal 6 karakter")
            return
        }
        // The confirmation is still sent as pswdRepeat in the request map below.
        if (edt_pswd.isNotMatch(edt_psws_confirm)) {
            toast("Konfirmasi password tidak sesuai!")
            return
        }

        val bitmap: Bitmap
        val drawable = img_profile.drawable

        // Check if is a Bitmap Drawable
        if (drawable is BitmapDrawable) {
            // Only a BitmapDrawable can be encoded here; any other drawable in img_profile leads
            // to the photo-not-found dialog in the else branch.
            bitmap = drawable.bitmap
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            // Base64.DEFAULT wraps the output with line breaks, and that wrapped text is what goes
            // into profileImg.
            val encodedString: String = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)

            // An empty store name, as with the personal type, is sent as "No Store".
            val storeName = if (edt_store_name.value().length > 0) edt_store_name.value()
                                else "No Store"
            // The email is saved locally before the request is sent, so it stays stored even when
            // registration fails.
            putData(this, SharedPref.EMAIL, edt_email.value())


            // Every value is a string; latitude and longitude fall back to "0" when nothing is
            // stored, the same defaults initLocation() reads.
            val map = mapOf(
                    "techName" to edt_name.value(),
                    "techType" to getTechType(),
                    "storeName" to storeName,
                    "address" to edt_address.value(),
                    "province" to spin_prov.value(),
                    "city" to spin_kab.value(),
                    "kecamatan" to spin_kec.value(),
                    "kelurahan" to spin_kel.value(),
                    "postCode" to edt_postalcode.value(),
                    "mobilePhone" to edt_phone.value(),
                    "altPhone" to edt_phone_alt.value(),
                    "email" to edt_email.value(),
                    "password" to edt_pswd.value(),
                    "pswdRepeat" to edt_psws_confirm.value(),
                    "termcond" to "1",
                    "identityId" to edt_id.value(),
                    "profileImg" to encodedString,
                    "latitude" to getLocalDataString(this, SharedPref.LATITUDE, "0"),
                    "longitude" to getLocalDataString(this, SharedPref.LONGITUDE, "0")
            )
            service.registerTechnician(map).await({
              val resp = it.body()
                // Only a non-null body whose status is exactly "success" counts as success. A null
                // body falls through to the error branch, where the shown message is then null.
                if(resp != null && resp.status == "success") {
                    toast("Pendaftaran Berhasil")

                    val intent = Intent(this, TermAndCondition::class.java)
                    // tCode and techName are read through a nullable data object, so either extra
                    // can be null.
                    intent.putExtra("tcode", resp.result.data?.tCode)
                    intent.putExtra("name", resp.result.data?.techName)
                    startActivity(intent)
                } else {
                    val gson = Gson()
                    // Validation details are only logged as JSON; the dialog shows the top-level
                    // message instead.
                    val stringError = gson.toJson(it.body()?.result?.validation)
                    Log.e("error", ":$stringError")
                    val message = it.body()?.message

                    showDialog(message, "Daftar akun kawan K-vision anda gagal")
                }
            }, {
            }, this)
        } else {
            showDialog("File photo tidak ditemukan!")
        }
    }

    private fun getTechType(): String {
        val spin_teknisi = findViewById<MaterialBetterSpinner>(R.id.spin_teknisi)
        // Any text other than exactly TECH_PERSONAL, including an empty selection, maps to "I".
        return if (spin_teknisi.text.toString() == TECH_PERSONAL) "P" else "I"
    }

    /**
     * Opens the picker through chooseImage() once the storage permission is granted; a denial is
     * not asked again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) chooseImage()
    }

    /**
     * Shows the picked image in img_profile; register() reads the picture back from that view, so
     * the selection lives there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code leaves the current image unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            try {
                val imageUri = data?.data
                // If the drawable set here is null or not a BitmapDrawable, the cast below throws
                // and the catch shows the toast.
                findViewById<ImageView>(R.id.img_profile).setImageURI(imageUri)
                if(img_profile != null) {

                    //to get the image from the ImageView
                    val draw = img_profile.drawable as BitmapDrawable
                    val bitmap = draw.bitmap

                    val stream = ByteArrayOutputStream()

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.toByteArray()
                }
            } catch (e: Exception){
                toast("Image not found!")
            }
        }
    }


    private fun chooseImage(){
        // if user has no permission for read_external_storage
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            // The outcome arrives in onRequestPermissionsResult, which calls chooseImage() again
            // on a grant, so the picker opens without a second tap.
            ActivityCompat.requestPermissions(
                    this,
                    kotlin.arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    PERMISSION_GALERY_REQUEST_CODE
            )
        }else {
            // we have permission
            val intent = Intent()
                    .apply {
                        // Asks for any image type; the chooser lets the user pick the app that
                        // supplies it, and the result returns under PICK_IMAGE.
                        type = "image/*"
                        action = Intent.ACTION_GET_CONTENT
                    }
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE)

        }
    }



    /**
     * Prefills province, regency, district, sub-district, postal code and address from a single
     * reverse-geocoded result. A failure before the setText calls leaves every field as it was.
     */
    private fun  initLocation() {
        try {
            // Missing coordinates default to "0", which gives 0.0, 0.0. A stored value that is not
            // a number throws NumberFormatException, a RuntimeException caught below.
            val latitude = getLocalDataString(this, SharedPref.LATITUDE, "0")
            val longitude = getLocalDataString(this, SharedPref.LONGITUDE, "0")

            // reverse geocode the stored latitude and longitude into an address
            val listOfAddresses = Geocoder(this, Locale.getDefault())
                    .getFromLocation(latitude.toDouble(), longitude.toDouble(), 1) as List<Address>

            // An empty result list makes index 0 throw IndexOutOfBoundsException, which the outer
            // handler catches before any field is filled.
            val address = listOfAddresses[0].getAddressLine(0)
            val kecamatan = listOfAddresses[0].locality
            val kabupaten = listOfAddresses[0].subAdminArea
            val province = listOfAddresses[0].adminArea
            val postalCode = listOfAddresses[0].postalCode
            // Splits the first address line on commas. For a line like "Jl. A 1, RT 2/RW 3, B, C",
            // the part at index 1 contains RT, so index 2, " B", is used as kelurahan.
            val splitAddress = address.split(",")
            var domisiliAddressFix = ""
            try {

                // skip the RT/RW part of the address when present
                domisiliAddressFix = if (splitAddress[1].contains("RT"))
                    // A line with too few comma parts throws here and is caught by the inner
                    // handler. Kelurahan then stays the empty string while the other fields are
                    // still filled.
                    splitAddress[2]
                else
                    splitAddress[1]
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

            spin_prov.setText(province)
            spin_kab.setText(kabupaten)
            spin_kec.setText(kecamatan)
            // trim() removes the space left after the comma split.
            spin_kel.setText(domisiliAddressFix.trim())
            edt_postalcode.setText(postalCode)
            edt_address.setText(address)

        } catch (e: IndexOutOfBoundsException) {// This exception will handle the array elements out of index error
            e.printStackTrace()
        } catch (re: RuntimeException) { //This will handle run time exceptions
            re.printStackTrace()
        } catch (e: IOException) { // the geocoder service is unreachable (offline) or failed
            e.printStackTrace()
        }
    }
}
