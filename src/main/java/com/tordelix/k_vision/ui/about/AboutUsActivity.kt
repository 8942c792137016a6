/*
 * A static about screen: the back arrow and the back label both finish the activity, returning to
 * the screen that opened it.
 */
package com.tordelix.k_vision.ui.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener { finish() }
    }
}
