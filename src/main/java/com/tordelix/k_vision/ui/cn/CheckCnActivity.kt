/*
 * Lets a technician look up a customer by the number typed into edt_cn, open a web page for that
 * customer, and submit an edited customer record with an ID-card photo. onCreate wires every
 * control and starts the terms fetch, and showInfo later renders whatever that fetch stored in
 * skUpdate. Photos return through onActivityResult, which Base64-encodes them into encodedImg.
 * initLocation fills the address fields by reverse-geocoding the coordinates held in shared
 * preferences. submitUpdate sends everything only while termsAccepted mirrors a checked box, then
 * hands off to OtpCnActivity.
 */
package com.tordelix.k_vision.ui.cn

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toCurrency
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.isValidField

import kotlinx.android.synthetic.main.activity_check_cn.*

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale

class CheckCnActivity : AppCompatActivity() {
    private lateinit var service : AppService
    /**
     * Used only for the camera permission request in checkCameraPermission.
     */
    private val REQUEST_PERMISSION = 100
    /**
     * This code and REQUEST_PICK_IMAGE are how onActivityResult tells a camera result from a
     * gallery result.
     */
    private val REQUEST_IMAGE_CAPTURE = 1
    private val REQUEST_PICK_IMAGE = 2
    /**
     * Stays null until a photo is taken or picked; submitUpdate sends it as "filektp", empty when null.
     */
    var encodedImg : String? = null
    /**
     * Starts empty and is replaced only by a successful getSk response, so showInfo opened before
     * that response renders empty text.
     */
    var skUpdate:String? = ""

    /**
     * Mirrors cb_single (also when the box's state is restored) and gates submitUpdate.
     */
    var termsAccepted = false
    /**
     * The service field must be assigned before getSk runs, because getSk calls it immediately.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_cn)
        txt_balance.text = "IDR "+getLocalDataInt(SharedPref.BALANCE).toCurrency()
        service = (application as KVisionApp).service
        getSk()
        btn_update_data.setOnClickListener { checkCust() }
        img_back.setOnClickListener{finish()}
        txt_back.setOnClickListener { finish() }
        ambil_photo.setOnClickListener { openCamera() }
        pilih_gambar.setOnClickListener { openGallery() }
        location.setOnClickListener{initLocation()}
        submit_data.setOnClickListener{submitUpdate()}
        btn_verifikasi.setOnClickListener{checkCust2()}
        // The flag is copied on every change, so it always holds the box's latest state.
        cb_single.setOnCheckedChangeListener{ _, checked ->
            termsAccepted = checked
        }
        sk.setOnClickListener{showInfo()}
    }

    /**
     * Sends the stored technician's t_code and keeps the returned HTML on success; a non-success
     * status shows the server message, and the empty failure callback leaves skUpdate unchanged.
     */
    private fun getSk(){
        val user = getJson(SharedPref.DATA_USER, Login::class.java)
        val param = mapOf(
            "t_code" to user?.technician?.tCode
        )
        service.skUpdate(param).await({
            if(it.body()?.status?.lowercase()=="success"){
                skUpdate = it.body()?.result?.html
            }else{
                showDialog(it.body()?.message)
            }

        },{

        },this)
    }


    private fun showInfo(){
        val alertDialog = AlertDialog.Builder(this)
        val content = LayoutInflater.from(this).inflate(R.layout.dialog_term, null)
        alertDialog.setView(content).setPositiveButton("OK", null)
            .setCancelable(true)


        // API 24 and above use the overload that takes flags, and older devices fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content.findViewById<TextView>(R.id.text).text = Html.fromHtml(skUpdate, Html.FROM_HTML_MODE_COMPACT)
        } else {
            content.findViewById<TextView>(R.id.text).text =  Html.fromHtml(skUpdate)
        }
        alertDialog.setTitle("Syarat dan Ketentuan Update Data")
        alertDialog.create().show()
    }

    /**
     * Stops early when isValidField rejects edt_cn. On success, opens a view intent whose query
     * carries the customer id from the response, the technician code and the stored coordinates,
     * each coordinate defaulting to "0".
     */
    private fun checkCust(){
        val data = arrayOf<View>(
            edt_cn
        )
        if(!isValidField(data)) return
        val user = getJson(SharedPref.DATA_USER, Login::class.java)
        val param = mapOf(
            "idpelanggan" to edt_cn.text.toString(),
            "t_code" to user?.technician?.tCode
        )
        service.checkCn(param).await(
            {
                if(it.body()?.status?.lowercase()=="success"){
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.tvprovider.example/pro/api?t=update&cst=${it.body()?.result?.Data?.IDPelanggan }&tcd=${user?.technician?.tCode}&lng=${getLocalDataString(SharedPref.LONGITUDE, "0")}&lat=${getLocalDataString(SharedPref.LATITUDE, "0")}"))
                    startActivity(intent)
                }else{
                    showDialog(it.body()?.message)
                }
            },
            {

            },this)
    }

    /**
     * Performs the same lookup as checkCust, but the page it opens carries only the customer id
     * under a different t value.
     */
    private fun checkCust2(){
        val data = arrayOf<View>(
            edt_cn
        )
        if(!isValidField(data)) return
        val user = getJson(SharedPref.DATA_USER, Login::class.java)
        val param = mapOf(
            "idpelanggan" to edt_cn.text.toString(),
            "t_code" to user?.technician?.tCode
        )
        service.checkCn(param).await(
            {
                if(it.body()?.status?.lowercase()=="success"){
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.tvprovider.example/pro/api?t=otp&cst=${it.body()?.result?.Data?.IDPelanggan}"))
                    startActivity(intent)
                }else{
                    showDialog(it.body()?.message)
                }
            },
            {

            },this)
    }
    private fun submitUpdate(){
        // Captured once and reused both as the "nohp" parameter and as the "phone" extra passed to
        // OtpCnActivity.
        val txtphone = phone.text.toString()
        // address, email and ktp are not in this required list, so they may be sent blank.
        val data = arrayOf<View>(
            id_cn,
            serial_stb,
            nama_cn,
            phone,
            provinsi,
            kota,
            kecamatan,
            kelurahan
        )
        if(!isValidField(data)) {
            toast("Lengkapi semua data terlebih dahulu!")
            return
        }
        // When the box is unchecked, a dialog is shown and no request is made.
        if(termsAccepted) {
            val user = getJson(SharedPref.DATA_USER, Login::class.java)
            val param = mapOf(
                "idpelanggan" to id_cn.text.toString(),
                "nama" to nama_cn.text.toString(),
                "provinsi" to provinsi.text.toString(),
                "kota" to kota.text.toString(),
                "kecamatan" to kecamatan.text.toString(),
                "kelurahan" to kelurahan.text.toString(),
                "alamat" to address.text.toString(),
                "long" to getLocalDataString(SharedPref.LONGITUDE, "0"),
                "lat" to getLocalDataString(SharedPref.LATITUDE, "0"),
                "nohp" to txtphone,
                "email" to email.text.toString(),
                "noktp" to ktp.text.toString(),
                "filektp" to (encodedImg ?: ""),
                "user" to user?.technician?.tCode,
            )
            // finish runs before startActivity, so this screen leaves the back stack.
            // OtpCnActivity receives idpel from the response, the captured phone and src "2".
            service.updateCn(param).await(
                {
                    if (it.body()?.status?.lowercase() == "success") {
                        val intent = Intent(this, OtpCnActivity::class.java)
                        intent.putExtra("idpel", it.body()?.result?.data?.IDPelanggan)
                        intent.putExtra("phone", txtphone)
                        intent.putExtra("src", "2")
                        finish()
                        startActivity(intent)
                    } else {
                        showDialog(it.body()?.message)
                    }
                },
                {

                }, this
            )
        }else{
            showDialog("Anda harus menyetujui syarat dan ketentuan untuk melanjutkan")
        }

    }


    /**
     * The permission is requested again on every resume while it remains ungranted.
     */
    override fun onResume() {
        super.onResume()
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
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
    }

    /**
     * Launches only when some app can handle the capture intent. No output URI is given, so the
     * result holds a small bitmap under the "data" extra.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(
            MediaStore.ACTION_IMAGE_CAPTURE
        )
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            @Suppress("DEPRECATION")
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)

        }
    }
    private fun openGallery(){
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        if (intent.resolveActivity(packageManager) != null) {
                @Suppress("DEPRECATION")
            startActivityForResult(intent,REQUEST_PICK_IMAGE)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing, so any earlier picture and encodedImg are kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                val imageBitmap = data?.extras?.get("data") as Bitmap
                picture.setImageBitmap(imageBitmap)

                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT
                // inserts line breaks into the encoded string.
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                val imageBytes: ByteArray = baos.toByteArray()

                encodedImg = Base64.encodeToString(imageBytes, Base64.DEFAULT)

            }else if(requestCode == REQUEST_PICK_IMAGE){
                val selectedImage: Uri? = data?.data
                // The picked image is first shown in the view and then read back from its
                // drawable, so the encoded bytes are exactly what the view decoded. A picture the
                // view cannot open or decode leaves no drawable and keeps encodedImg unchanged.
                picture.setImageURI(selectedImage)
                var bitmap: Bitmap
                if (picture.drawable is BitmapDrawable) {
                    bitmap = (picture.drawable as BitmapDrawable).bitmap
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    val imageBytes: ByteArray = baos.toByteArray()

                    encodedImg = Base64.encodeToString(imageBytes, Base64.DEFAULT)
                }

            }
        }
    }

    /**
     * Parses the stored latitude and longitude strings, each defaulting to "0", asks Geocoder for
     * one result and splits that result's first address line on commas. When Geocoder fails or
     * finds nothing, the fields are left as they are.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun initLocation() {
        try{
            val geocoder = Geocoder(this, Locale.getDefault())
            val alamat = geocoder.getFromLocation(
                getLocalDataString(SharedPref.LATITUDE, "0").toDouble(),
                getLocalDataString(SharedPref.LONGITUDE, "0").toDouble(),
                1
            )
            val stAddress = alamat?.get(0)?.getAddressLine(0)
            val stCity = alamat?.get(0)?.locality
            val st_district = alamat?.get(0)?.subAdminArea
            val st_province = alamat?.get(0)?.adminArea
            // For example, "A, RT 01/RW 02, B, C" splits into four parts; part 1 contains "RT", so
            // kelurahan becomes " B". For "A, B, C", part 1 is taken instead, which is again " B".
            val streetAddress :List<String> = stAddress!!.split(",")
            var kelurahan = ""
            try{
                // The kelurahan follows the RT/RW segment when the address has one
                if(streetAddress[1].contains("RT")){
                    kelurahan = streetAddress[2]
                }else{
                    kelurahan = streetAddress[1]
                }
            }catch (e: IndexOutOfBoundsException ){
                e.printStackTrace()
            }
            // provinsi is filled from adminArea, kota from subAdminArea, kecamatan from locality
            // and address from the whole first line.
            provinsi.setText(st_province)
            kota.setText(st_district)
            kecamatan.setText(stCity)
            this.kelurahan.setText(kelurahan.trim())
            address.setText(stAddress)

        }catch (e: IndexOutOfBoundsException){
            e.printStackTrace()
        }catch (e: RuntimeException){
            e.printStackTrace()
        }catch (e: IOException){
            e.printStackTrace()
        }
    }
}
