/*
 * Stand-in for ImageSelector's com.jaiky.imagespickers.ImageLoader: how the picker loads an image
 * into a view.
 */
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/** Loads the image at a local path or URL into a view; the app supplies it. */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
