/*
 * Data-binding adapters that let layout attributes load images with Glide and set formatted text.
 * The URL image adapters skip null or empty input, while the circle adapter passes its URL
 * straight to Glide with a placeholder. The text adapters leave the view unchanged when the bound
 * value is null. Otherwise they set HTML text, or a grouped number with an optional symbol prefix.
 */
package com.tordelix.k_vision.util

import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.GlideApp
import com.tordelix.k_vision.app.KVisionApp
import de.hdodenhof.circleimageview.CircleImageView
import java.text.NumberFormat

@BindingAdapter("imgDrawable")
fun setImageDrawable(img: ImageView, resource: Int) {
    GlideApp.with(img).load(resource).into(img)
}

@BindingAdapter("imgUrl")
fun ImageView.setImageUrl(imgUrl: String?) {
    if (!imgUrl.isNullOrEmpty()) {
        var url = imgUrl
        // The check looks for "medium" but removes only "-medium", so "a-medium.jpg" becomes
        // "a.jpg" while "medium.jpg" is loaded unchanged.
        if (imgUrl.contains("medium")) {
            url = imgUrl.replace("-medium", "")
        }
        GlideApp.with(context)
            .load(url)
            .into(this)
    }
}

@BindingAdapter("imgUrl")
fun ImageView.setImageUrl2(imgUrl: String?) {
    if (!imgUrl.isNullOrEmpty()) {
        // The bound value is treated as a relative path and prefixed with KVisionApp.WEB_URL, so
        // "img/a.png" loads from that base.
        val url = KVisionApp.WEB_URL + imgUrl
        Log.e("gambar", url)
        GlideApp.with(context)
            .load(url)
            .into(this)
    }
}

@BindingAdapter("imgUrlCirlce", "pref",requireAll = false)
fun setCircleImageUrl(img:CircleImageView,imgUrl:String?,pref:String?){
    GlideApp.with(img.context)
        .load(imgUrl)
        .placeholder(R.drawable.round_yellow)
        .into(img)
}

@SuppressWarnings("deprecated")
@BindingAdapter("html")
fun setTextHtml(txt:TextView,data:String?){
    if(data != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt.text = Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY);
        } else {
            txt.text = Html.fromHtml(data);
        }
    }
}

@BindingAdapter("textCurrency","symbol",requireAll = false)
fun TextView.setTextCurrency(value:Int?,symbol : String?){
    var currencySymbol = symbol ?: ""

    value?.let {
        // Grouping follows the default locale; with symbol "Rp " and 1500000, an English locale
        // gives "Rp 1,500,000".
        text = currencySymbol +
                NumberFormat.getNumberInstance().format(it)
    }
}

@BindingAdapter("textCurrencyStr","symbol",requireAll = false)
fun setTextCurrencyStr(txt : TextView, value:String?,symbol : String?){
    var currencySymbol = symbol ?: ""

    value?.let {
        // The string goes through safeToInt before formatting, so the result uses the same
        // grouping as setTextCurrency.
        val v = it.safeToInt()
        txt.text = currencySymbol +
                NumberFormat.getNumberInstance().format(v)
    }
}
