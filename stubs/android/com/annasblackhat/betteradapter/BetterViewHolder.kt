// Stand-in for com.annasblackhat:betteradapter (not served here): own code written from the app's callers.
// A row of BetterAdapter: its data binding, and its root view (itemView, also as view).
package com.annasblackhat.betteradapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BetterViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    val view: View get() = itemView
}
