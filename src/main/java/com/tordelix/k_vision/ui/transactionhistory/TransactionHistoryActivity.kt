/*
 * Shows the technician's profile header, the stored balance and a ViewPager of balance-history
 * pages. The profile is read from a saved Login in shared preferences, and the header is filled
 * only when both the login and its technician exist. Clicking either of the two tab views moves
 * the pager to that index. Each page change recolors the tabs through selectedTab, which must
 * track the shown page so that the previously highlighted tab can be dimmed.
 */
package com.tordelix.k_vision.ui.transactionhistory

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.GlideApp
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.NotifBody
import com.tordelix.k_vision.ui.main.ViewPagerAdapter
import com.tordelix.k_vision.util.onPageSelected
import com.tordelix.k_vision.util.toCurrency
import kotlinx.android.synthetic.main.activity_transaction_history.*

class TransactionHistoryActivity : AppCompatActivity() {

    // Tab views are kept in page order, so a view's index here is the pager page it selects.
    private val tabViews: ArrayList<View> = ArrayList()
    // This is the index of the highlighted tab, starting at 0 to match the pager's first page.
    private var selectedTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_history)

        // The safe cast gives null rather than throwing when the extra is missing or of another
        // type.
        val notif = intent.getSerializableExtra("notif") as? NotifBody

        tabViews.addAll(listOf(
            view30,
            view29
        ))
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                viewpager_transaction.setCurrentItem(index, true)
            }
        }

        val login = getJson(SharedPref.DATA_USER, Login::class.java)
        if(login !=null && login.technician !=null){
            val tech = login.technician

            //UI - Profile
            println("IMG : "+ KVisionApp.WEB_URL +tech?.profileImg)

            // The image URL is WEB_URL joined with the technician's profileImg path, and the
            // yellow box shows while the image loads.
            GlideApp.with(this)
                .load(KVisionApp.WEB_URL +tech?.profileImg)
                .placeholder(R.drawable.box_yellow)
                .into(img_profile)

            txt_name.text = login.name
            txt_tech_code.text = tech?.tCode
            txt_tech_number.text = tech?.tNumber

            //Verified
            if(getLocalDataString(SharedPref.VERIFIED,"0") == "1"){
                txt_verified.text = "Terverifikasi"

                // The badge drawable is resolved by name at runtime and then loaded through Glide
                // into the verified view.
                var verifiedDrawable =  resources?.getIdentifier(
                    "rsz_verify",
                    "drawable",
                    packageName
                )

                GlideApp.with(this)
                    .load(verifiedDrawable)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(verified)
            }
        }

        //UI - Balance
        txt_balance.text = "IDR " + getLocalDataInt(SharedPref.BALANCE).toCurrency()

        //ViewPager
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // Only the saldo history page is registered, and the tab group is hidden just below.
        adapter.addFragment(HistorySaldoFragment())

        //Tab Layout
        group_tab.visibility = View.GONE

        viewpager_transaction.adapter = adapter
        viewpager_transaction.onPageSelected {
            changeTabLayout(it)
        }
    }

    // This dims the old tab with translucent black and clears the new one to transparent. For
    // example, moving from page 0 to page 1 dims view30 and clears view29. pos must be a valid
    // index in tabViews.
    private fun changeTabLayout(pos: Int) {
        tabViews[selectedTab].setBackgroundColor(Color.parseColor("#66000000"))
        tabViews[pos].setBackgroundColor(Color.parseColor("#00000000"))
        selectedTab = pos
    }
}
