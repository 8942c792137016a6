/*
 * Lets the signed-in user change their password. onCreate takes the AppService from the
 * application and loads the stored Login record, and the submit button then runs changePassword.
 * That method checks the three fields, sends the email with the old, new and confirmed passwords
 * to changePass, and closes the screen only on a "success" status. The back image and back text
 * both just finish the activity.
 */
package com.tordelix.k_vision.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isNotMatch
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.value

class ChangePasswordActivity : AppCompatActivity() {

    private lateinit var service: AppService
    /**
     * Stays null when getJson returns null; the request then sends an empty email through orEmpty.
     */
    private var user: Login? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)


        // Both service and user are set here, before any click can reach changePassword, which
        // reads them.
        service = (application as KVisionApp).service
        user = getJson(this@ChangePasswordActivity, SharedPref.DATA_USER, Login::class.java)



        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            changePassword()
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }

    private fun changePassword() {
        val views = arrayOf<View>(findViewById(R.id.edt_pswd_old), findViewById(R.id.edt_password), findViewById(R.id.edt_psws_confirm))
        if (!isValidField(views)) {
            toast("Lengkapi semua data terlebih dahulu!")
            return
        }

        // The match check runs only after every field passes isValidField, so a click shows at
        // most one of the two toasts.
        if (isNotMatch(findViewById(R.id.edt_password), findViewById(R.id.edt_psws_confirm))) {
            toast("Konfirmasi password tidak cocok!")
            return
        }

        // Whatever message the body carries is toasted on success, but the activity finishes only
        // when status is "success"; any other status keeps the form open for another try.
        service.changePass(
            mapOf(
                "email" to user?.email.orEmpty(),
                "old_password" to findViewById<TextInputEditText>(R.id.edt_pswd_old).value(),
                "password" to findViewById<TextInputEditText>(R.id.edt_password).value(),
                "password_confirm" to findViewById<TextInputEditText>(R.id.edt_psws_confirm).value()
            )
        ).await(
            success = {
                toast(it.body()?.message)
                it.body()?.takeIf { it.status == "success" }?.let { finish() }
            },
            error = {
                // failures are ignored
            },
            context = this@ChangePasswordActivity
        )
    }

}
