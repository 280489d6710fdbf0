/*
 * Stand-in for ImageSelector's com.jaiky.imagespickers.ImageSelector: opens an image picker. This
 * one opens its picker screen (ImagePickActivity, which asks the system's picker) and shows the
 * already chosen images in the config's container.
 */
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Opens ImagePickActivity with startActivityForResult(intent, config.getRequestCode()), for
 * several images on a multi-select of more than one; it answers with the picked paths under
 * {@link #EXTRA_RESULT}.
 */
public class ImageSelector {

    /** Result extra: ArrayList&lt;String&gt; of the picked image paths. */
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        showChosen(activity, config);
        boolean many = config.isMutiSelect() && config.getMaxSize() > 1;
        activity.startActivityForResult(new Intent(activity, ImagePickActivity.class)
                .putExtra(ImagePickActivity.EXTRA_MANY, many), config.getRequestCode());
    }

    /** Fills the config's container (if any) with the chosen paths, each 1/rowImageCount of its width. */
    private static void showChosen(final Activity activity, final ImageConfig config) {
        final LinearLayout container = config.getContainer();
        if (container == null) {
            return;
        }
        container.removeAllViews();
        int size = container.getWidth() > 0 ? container.getWidth() / Math.max(1, config.getRowImageCount())
                : LinearLayout.LayoutParams.WRAP_CONTENT;
        for (final String path : config.getPathList()) {
            ImageView view = new ImageView(activity);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            config.getImageLoader().displayImage(activity, path, view);
            if (config.isContainerDelete()) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        config.getPathList().remove(path);
                        container.removeView(v);
                    }
                });
            }
            container.addView(view, new LinearLayout.LayoutParams(size, size));
        }
    }
}
