/*
 * Shows a two-page pager for reward points and insurance, with two tappable tab layouts above it.
 * Tapping a tab moves the pager to that index. Each page selection swaps the tab icons through
 * changeTabLayout and updates selectedTab. The intent extras "fragment" and "total" pick the
 * opening page and supply a total string.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.ui.main.ViewPagerAdapter
import com.tordelix.k_vision.util.onPageSelected
import com.tordelix.k_vision.util.safeToInt
import kotlinx.android.synthetic.main.activity_reward.*

class RewardActivity: AppCompatActivity() {
    lateinit var adapter : ViewPagerAdapter
    // Order must match the pager pages, with reward at index 0 and insurance at 1. The first child
    // of each tab must be an ImageView.
    private val tabViews: ArrayList<LinearLayout> = arrayListOf()
    // Index of the tab whose icon is highlighted. Icon updates reset this tab before marking the
    // new one.
    private var selectedTab = 0

    // onCreate overwrites this with the "total" extra, so it becomes null when the intent lacks
    // that extra.
    var total: String? = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)
        tabViews.addAll(
            listOf(
                findViewById(R.id.reward), findViewById(R.id.insurance)
            )
        )

        tabViews.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                viewpager_order.setCurrentItem(
                    index,
                    true
                )
            }
        }
        // The order of addFragment calls sets the page indices, which must line up with tabViews.
        adapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFragment(BonusPointFragment())
            addFragment(BonusAsuransiFragment())
        }

        val view = tabViews[0].getChildAt(0) as ImageView

        viewpager_order.adapter = adapter
        viewpager_order.onPageSelected {
            changeTabLayout(it)
        }
        val fragment = intent.getStringExtra("fragment")
        total = intent.getStringExtra("total")

        // Applies the same icon swap as changeTabLayout directly to the page the intent requests.
        if (fragment != null) {
            viewpager_order.setCurrentItem(fragment.safeToInt(), true)
            if (fragment.safeToInt() == 0) {
                (tabViews[selectedTab].getChildAt(0) as ImageView).setImageResource(R.drawable.kp_putih)
                (tabViews[fragment.safeToInt()].getChildAt(0) as ImageView).setImageResource(R.drawable.pt_hijau)
            } else {
                (tabViews[selectedTab].getChildAt(0) as ImageView).setImageResource(R.drawable.pt_putih)
                (tabViews[fragment.safeToInt()].getChildAt(0) as ImageView).setImageResource(R.drawable.kp_hijau)
            }
            selectedTab = fragment.safeToInt()
        }

        img_back.setOnClickListener {
            finish()
        }

        txt_back.setOnClickListener {
            finish()
        }
    }

    // Example: with selectedTab 0 and position 1, tab 0 gets pt_putih and tab 1 gets kp_hijau. If
    // position equals selectedTab, the second call overwrites the first on the same ImageView.
    private fun changeTabLayout(position: Int) {
        if(position==0) {
            (tabViews[selectedTab].getChildAt(0) as ImageView).setImageResource(R.drawable.kp_putih)
            (tabViews[position].getChildAt(0) as ImageView).setImageResource(R.drawable.pt_hijau)
        } else{
            (tabViews[selectedTab].getChildAt(0) as ImageView).setImageResource(R.drawable.pt_putih)
            (tabViews[position].getChildAt(0) as ImageView).setImageResource(R.drawable.kp_hijau)
        }
        selectedTab = position
    }
}
