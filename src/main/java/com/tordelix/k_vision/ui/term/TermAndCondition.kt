/*
 * Shows the terms and conditions from a bundled raw HTML file in a WebView, with two back controls
 * that close the screen. When it is started with a "name" extra, it also shows an agree button.
 * That button's dialog confirms the registration and, once dismissed, opens the registration
 * success screen in a fresh task.
 */
package com.tordelix.k_vision.ui.term

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.tordelix.k_vision.R
import com.tordelix.k_vision.ui.register.RegisterSuccessActivity
import com.tordelix.k_vision.util.showDialog

class TermAndCondition : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_term_and_condition)

        val name = intent.getStringExtra("name")

        // Without the extra, the agree button is never made visible or given a listener here.
        if (name != null){
            findViewById<Button>(R.id.btn_agree).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_agree).setOnClickListener {
                val message = "Selamat akun kawan K-Vision  \n\n$name\n\nberhasil didaftarkan. Silahkan cek email dan lakukan verifikasi untuk dapat menggunakan akun kawan K-Vision."
                showDialog(message,"Registrasi Berhasil",
                    onDismiss = DialogInterface.OnDismissListener {
                        val intent = Intent(this,RegisterSuccessActivity::class.java).apply {
                            // CLEAR_TASK with NEW_TASK clears the current task, so pressing back
                            // on the success screen cannot return to this or earlier registration
                            // screens.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                    })
            }
        }

        val myWebView = findViewById<WebView>(R.id.webview)

        myWebView.loadUrl("file:///android_res/raw/syarat_dan_ketentuan.html")

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }

}
