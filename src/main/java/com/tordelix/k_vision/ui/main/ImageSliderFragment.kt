/*
 * Shows one slider image, read from the "img" fragment argument, in the layout's img_slider view
 * through setImageUrl2.
 */
package com.tordelix.k_vision.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.tordelix.k_vision.R
import com.tordelix.k_vision.util.setImageUrl2

class ImageSliderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_image_slider, container, false)
        val arg = arguments
        val image: ImageView = view.findViewById(R.id.img_slider)

        // With no arguments bundle or no "img" key, null is passed and setImageUrl2 decides what
        // the slide shows.
        image.setImageUrl2(arg?.getString("img"))
        return view
    }
}
