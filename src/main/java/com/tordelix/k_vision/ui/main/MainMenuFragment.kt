/*
 * Builds a vertical menu of eleven labelled rows and sends a tapped row's position to the screen
 * that row opens. Labels and icons live in one list in onCreateView, and target activities live in
 * a parallel list in onMenuClicked. Both lists must keep the same order and length, because a tap
 * at position n launches the nth class of the second list. Taps are caught by a touch listener on
 * the RecyclerView, not by the adapter.
 */
package com.tordelix.k_vision.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.model.MenuHome
import com.tordelix.k_vision.ui.about.AboutUsActivity
import com.tordelix.k_vision.ui.about.ContactActivity
import com.tordelix.k_vision.ui.bonus.WithdrawActivity
import com.tordelix.k_vision.ui.orderhistory.OrderHistoryActivity
import com.tordelix.k_vision.ui.pestabola.HistoryPestaBolaActivity
import com.tordelix.k_vision.ui.rewardandinsurance.RewardActivity
import com.tordelix.k_vision.ui.rewardpoint.RewardPointActivity
import com.tordelix.k_vision.ui.setting.SettingActivity
import com.tordelix.k_vision.ui.term.TermAndCondition
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import com.tordelix.k_vision.util.RecyclerItemClickListener

class MainMenuFragment : Fragment(){

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_main_menu, container, false)

        // Row order here sets the position passed to onMenuClicked. Reordering or inserting an
        // entry without the same change to the class list there sends taps to the wrong screen.
        val list = arrayListOf(
            MenuHome(name = "Beranda",icon = R.drawable.ic_menu_bottom_home),
            MenuHome(name = "Riwayat Pemasangan",icon = R.drawable.person),
            MenuHome(name = "Riwayat Order Teknisi",icon = R.drawable.person),
            MenuHome(name = "Riwayat Transaksi",icon = R.drawable.ic_money),
            MenuHome(name = "Reward Point",icon = R.drawable.ic_menu_reward),
            MenuHome(name = "Reward Kupon",icon = R.drawable.ic_kupon_white),
            MenuHome(name = "Bonus Tunai",icon = R.drawable.bonus_icon_light),
            MenuHome(name = "Pengaturan",icon = R.drawable.ic_setting),
            MenuHome(name = "Syarat dan Ketentuan",icon = R.drawable.ic_term_condition),
            MenuHome(name = "Tentang Kami",icon = R.drawable.ic_info),
            MenuHome(name = "Kontak Kami",icon = R.drawable.ic_mail_white)

        )

        view.run {
            // Inside run, this is the inflated view, so the fragment's own context is reached
            // through the qualified this@MainMenuFragment.
            findViewById<RecyclerView>(R.id.recview_menu).layoutManager= LinearLayoutManager(this@MainMenuFragment.context)
            // The anonymous BetterAdapter subclass adds nothing of its own; it binds each MenuHome
            // with list_item_main_menu, and the 3 is passed through unchanged.
            findViewById<RecyclerView>(R.id.recview_menu).adapter= object : BetterAdapter<MenuHome>(R.layout.list_item_main_menu,list,3) {
            }
            // The listener reports the adapter position of the tapped row. For example, tapping
            // "Reward Kupon", the sixth row, gives position 5.
            findViewById<RecyclerView>(R.id.recview_menu).addOnItemTouchListener(RecyclerItemClickListener(this@MainMenuFragment.context,object : RecyclerItemClickListener.OnItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                    onMenuClicked(position)
                }

            }))

        }


        return view
    }

    /**
     * Maps a clicked row to its screen. Position 0 returns to the basic menu instead of starting
     * an activity, so list index 0 is never launched, and position 1 opens the same activity as
     * index 0. The list has 11 entries, so a position outside 0..10 would throw.
     */
    private fun onMenuClicked(position: Int) {
        // Logs every tap position at error level before any screen is opened.
        Log.e("oke :","asdasda"+position.toString())
        // Entry 0 only pads the list so that each index lines up with its menu row.
        val list = arrayListOf(

            HistoryPestaBolaActivity::class.java,
            HistoryPestaBolaActivity::class.java,
            OrderHistoryActivity::class.java,
            TransactionHistoryActivity::class.java,
            RewardPointActivity::class.java,
            RewardActivity::class.java,
            WithdrawActivity::class.java,
            SettingActivity::class.java,
            TermAndCondition::class.java,
            AboutUsActivity::class.java,
            ContactActivity::class.java

        )

        // Positions 0 and 5 need special handling, and every other position starts its activity
        // with no extras.
        when(position){
            // The cast throws ClassCastException if the fragment is hosted by an activity other
            // than MainActivity.
            0-> (activity as MainActivity).backToBasicMenu()
            5->{
                val intent = Intent(context,list.get(position))
                // The coupon row opens RewardActivity with "fragment" set to "1" and "total" set
                // to the stored ASURANSI value, read with "0" as its default.
                intent.putExtra("fragment","1")
                // If the fragment is detached, context is null and the "total" extra is put as
                // null.
                intent.putExtra("total",context?.getLocalDataString(SharedPref.ASURANSI,"0"))
                startActivity(intent)
            }
            else-> startActivity(Intent(context,list.get(position)))
        }

    }

}
