// Stand-in for the carouselview library (not the library): written from the app's callers only.
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the image of the carousel page at a position. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
