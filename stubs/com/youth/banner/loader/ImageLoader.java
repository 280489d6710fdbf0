/*
 * Stand-in for the Banner library's com.youth.banner.loader.ImageLoader: how a Banner makes its
 * image views and loads an image into one.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads banner images; subclasses pick the image library. */
public abstract class ImageLoader {

    /** Loads the image at path (URL, file, resource id ...) into the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** A new view for one banner page. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
