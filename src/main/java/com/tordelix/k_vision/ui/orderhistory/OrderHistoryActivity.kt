/*
 * Hosts the active and archived order lists as two pages of a ViewPager, with a pair of clickable
 * tab views above them and back controls that close the screen. Tab index, page index and fragment
 * order line up: position 0 is active and position 1 is archive.
 */
package com.tordelix.k_vision.ui.orderhistory

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.tordelix.k_vision.R
import com.tordelix.k_vision.ui.main.ViewPagerAdapter
import com.tordelix.k_vision.util.onPageSelected

class OrderHistoryActivity : AppCompatActivity() {

    private val tabViews = arrayListOf<View>()
    /**
     * Index of the tab currently shown clear; changeTabLayout shades it before moving the
     * selection.
     */
    private var selectedTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history)

        arrayOf(findViewById<View>(R.id.view30), findViewById<View>(R.id.view29)).also {
            tabViews.addAll(it)
            it.forEachIndexed { index, tabView ->
                tabView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewpager_order).setCurrentItem(index, true)
                }
            }
        }

        val pagerAdapter = ViewPagerAdapter(supportFragmentManager).also {
            it.addFragment(ActiveTransactionFragment())
            it.addFragment(ArchiveTransactionFragment())
        }

        findViewById<ViewPager>(R.id.viewpager_order).adapter = pagerAdapter
        findViewById<ViewPager>(R.id.viewpager_order).onPageSelected {
            changeTabLayout(it)
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }

    private fun changeTabLayout(position: Int) {
        // The old tab is shaded before the new one is cleared, so reselecting the same page leaves
        // it clear. For example, moving from 0 to 1 shades tab 0, clears tab 1 and sets
        // selectedTab to 1.
        tabViews[selectedTab].setBackgroundColor(Color.parseColor("#66000000"))
        tabViews[position].setBackgroundColor(Color.parseColor("#00000000"))
        selectedTab = position
    }
}
