/*
 * Binds one RewardPoint to a list row. Merchandise entries show a fixed image and fixed labels.
 * Other entries show a banner image, the amount to two decimals and the point quantity.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.GlideApp
import com.tordelix.k_vision.model.RewardPoint

class RewardHolder(inflater: LayoutInflater, parent: ViewGroup):
    RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_product_reward2, parent,
        false)){

    private val gambar: ImageView? = itemView.findViewById(R.id.imageView39)
    private val amountText: TextView? = itemView.findViewById(R.id.textView50)
    private val pointText: TextView? = itemView.findViewById(R.id.textView51)
    fun bind(data: RewardPoint) {
        // isMerchandise, amount and the image view are force-unwrapped, so a null in any of them
        // throws instead of binding.
        if (data.isMerchandise!!) {
            GlideApp.with(gambar!!.context).load(R.drawable.mer).into(
                gambar
            )
            amountText?.text = "Product & Merchandise"
            pointText?.text = "Tukar Point"
        } else {
            GlideApp.with(gambar!!.context).load(R.drawable.example_banner).into(
                gambar
            )
            // Example: an amount of 12.5 shows as 12.50, and the decimal separator follows the
            // default locale.
            amountText?.text = "%.2f".format(data.amount!!.toFloat())
            pointText?.text = "${data.qtyPoin} Point"
        }

    }
}
