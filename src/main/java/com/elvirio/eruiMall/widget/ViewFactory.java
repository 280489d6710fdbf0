package com.elvirio.eruiMall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import org.xutils.x;

/**
 * Builds the image views shown by CycleViewPager.
 */
public class ViewFactory {

    /**
     * An image view showing the picture at url, or the local drawable resId when url is empty.
     */
    public static ImageView getImageView(Context context, String url, int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(url)) {
            x.image().bind(imageView, url);
        } else if (resId != 0) {
            imageView.setImageResource(resId);
        }
        return imageView;
    }
}
