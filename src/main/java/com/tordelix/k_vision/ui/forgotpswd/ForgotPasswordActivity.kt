/*
 * Lets a user ask for a password reset. The reset button checks the email field, and only if both
 * checks pass does it send the address through the application's shared AppService and show the
 * server's reply in a dialog. The back image and the back text both just close the screen.
 */
package com.tordelix.k_vision.ui.forgotpswd

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isEmailValid
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.value
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : AppCompatActivity() {
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // The service is taken from the KVisionApp application object, so this cast throws if the
        // application class is anything else.
        service = (application as KVisionApp).service

        img_back.setOnClickListener {
            finish()
        }

        txt_back.setOnClickListener {
            finish()
        }

        reset.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // The field check runs before the format check, so each failure shows its own toast and
        // returns before any request is made.
        if (!isValidField(ed_email)) {
            toast("Lengkapi semua data terlebih dahulu!")
            return
        }

        if (!isEmailValid(ed_email)) {
            toast("Email tidak valid")
            return
        }

        // The success callback passes the body's message, which is null when the body is absent,
        // and the failure callback is empty, so a failed request shows nothing.
        await(
            service.forgotPassword(ed_email.value()),
            { res ->
                showDialog(res.body()?.message)
            }, {}, this)

    }

}
