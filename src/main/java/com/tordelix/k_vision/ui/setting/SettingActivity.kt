/*
 * Lists the two settings screens, profile and password, and opens the chosen one. Each Setting
 * carries a title, a description and the activity class to start. A tap launches the activity of
 * the row at that position.
 */
package com.tordelix.k_vision.ui.setting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.model.Setting
import com.tordelix.k_vision.util.RecyclerItemClickListener
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        val settings: ArrayList<Setting> = arrayListOf(
            Setting("Ubah Profile", "Ubah foto, nama, email, no hp, alamat, dll", ChangeProfileActivity::class.java),
            Setting("Ubah Password", "Ganti password baru", ChangePasswordActivity::class.java)
        )

        recview_setting.layoutManager = LinearLayoutManager(this)
        recview_setting.adapter = object : BetterAdapter<Setting>(R.layout.list_item_setting, settings, 3) {  }
        // position indexes settings directly, which works because the adapter shows that same list
        // in the same order.
        recview_setting.addOnItemTouchListener(RecyclerItemClickListener(this, RecyclerItemClickListener.OnItemClickListener { view, position ->
            startActivity(Intent(this, settings[position].activity))
        }))

        // Both the back icon and its label close the screen.
        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener { finish() }
    }
}
