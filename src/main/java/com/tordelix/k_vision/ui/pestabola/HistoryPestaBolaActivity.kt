/*
 * Shows three list fragments in a swipeable pager, with three tab views acting as its header. The
 * tab index and the pager page index are the same number: tb1 shows the checklist, tb2 the
 * pending-invoice list and tb3 the invoice list, because that is the order the fragments are
 * added. Tapping a tab scrolls the pager, and the pager's page-selected callback then restyles the
 * tabs. So both taps and swipes end up in one highlighting path that tracks the current tab in
 * selectedTab. An OK result from a launched activity makes the checklist reload.
 */
package com.tordelix.k_vision.ui.pestabola

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tordelix.k_vision.R
import com.tordelix.k_vision.ui.main.ViewPagerAdapter
import com.tordelix.k_vision.util.onPageSelected
import kotlinx.android.synthetic.main.activity_history_pesta_bola.*

class HistoryPestaBolaActivity : AppCompatActivity() {

    // Index of the tab that currently has its overlay cleared; it starts at 0 to match the pager's
    // first page.
    private var selectedTab = 0
    private val tabViews = ArrayList<View>()
    private val invoiceTechFragment = InvoiceTechFragment()
    private val invoiceTechPendingFragment = InvoiceTechPendingFragment()
    private val checkListVenueFragment = CheckListVenueFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_pesta_bola)

        // The order here must match the order of the addFragment calls below, or a tap would open
        // the wrong page.
        tabViews.addAll(arrayOf<View>(tb1, tb2, tb3))
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                viewpager_pestabola.setCurrentItem(index, true)
            }
        }

        viewpager_pestabola.adapter = ViewPagerAdapter(supportFragmentManager).apply {
            addFragment(checkListVenueFragment)
            addFragment(invoiceTechPendingFragment)
            addFragment(invoiceTechFragment)
        }

        // Swipes and tab taps both arrive here, so the highlight follows the pager rather than the
        // click.
        viewpager_pestabola.onPageSelected { changeTabLayout(it) }
        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener { finish() }
    }

    private fun changeTabLayout (position: Int) {
        // The old tab is dimmed before the new one is cleared, so when position equals selectedTab
        // the tab ends up clear. Moving from page 0 to page 2 dims tb1 and clears tb3.
        tabViews[selectedTab].setBackgroundColor(Color.parseColor("#66000000"))
        tabViews[position].setBackgroundColor(Color.parseColor("#00000000"))
        selectedTab = position
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so an OK result from any request reloads the checklist.
        if (resultCode == Activity.RESULT_OK) {
            checkListVenueFragment.loadCheckList()
        }
    }
}
