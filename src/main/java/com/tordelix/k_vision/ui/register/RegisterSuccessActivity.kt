package com.tordelix.k_vision.ui.register

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.ui.login.LoginActivity
import kotlinx.android.synthetic.main.activity_register_success.*

/**
 * Last screen of registration, opened on a cleared task; the account still waits for the e-mail
 * verification, so the way on is the login screen.
 */
class RegisterSuccessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_success)

        btn_login.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
