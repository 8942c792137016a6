/*
 * Checks that subject and message are filled in, builds the request from the stored user's code,
 * name and email, and posts it. A success shows a dialog that closes the screen when dismissed;
 * any other answer shows the server's message and keeps the form open.
 */
package com.tordelix.k_vision.ui.about

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.helpers.KVisionDialog
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.value
import kotlinx.android.synthetic.main.activity_contact.*

/**
 * Sends a message to the provider through kontak-kami/send, signed with the stored technician.
 */
class ContactActivity : AppCompatActivity() {
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        // The shared AppService comes from the application object, so this cast needs the app to
        // run as KVisionApp.
        service = (application as KVisionApp).service

        btn_send.setOnClickListener { send() }
        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener { finish() }
    }

    private fun send() {
        // Both fields are required; isValidField marks each empty one and focuses the first.
        if (!arrayOf<View>(edt_subject, edt_message).isValidField()) {
            toast("Lengkapi semua data terlebih dahulu!")
            return
        }
        val user = getJson(this, SharedPref.DATA_USER, Login::class.java)
        // Missing user data becomes empty strings instead of stopping the send.
        val data = mapOf(
            "t_code" to (user?.technician?.tCode ?: ""),
            "name" to (user?.name ?: ""),
            "email" to (user?.email ?: ""),
            "subject" to edt_subject.value(),
            "message" to edt_message.value()
        )
        service.contact(data).await({
            // Only status "success" closes the screen; a failed call does nothing beyond
            // dismissing the wait dialog.
            if (it.body()?.status == "success") KVisionDialog.dialogFinish(this, it.body()?.message)
            else showDialog(it.body()?.message)
        }, {}, this)
    }
}
