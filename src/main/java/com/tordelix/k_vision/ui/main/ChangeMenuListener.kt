/*
 * Click handler that forwards every click to the activity's changeMenu with the argument 2.
 */
package com.tordelix.k_vision.ui.main

import android.view.View

class ChangeMenuListener(private val act: MainActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        act.changeMenu(2)
    }
}
