/*
 * Stand-in for ImageSelector's com.jaiky.imagespickers.ImageSelector: opens an image picker. This
 * one opens the system's picker and shows the already chosen images in the config's container.
 */
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Opens the picker with startActivityForResult(intent, config.getRequestCode()): ACTION_PICK on
 * MediaStore.Images.Media.EXTERNAL_CONTENT_URI, or ACTION_GET_CONTENT "image/*" (with
 * EXTRA_ALLOW_MULTIPLE) for a multi-select of more than one image. The system picker answers
 * with the picked image's Uri as the result's data; it does not fill {@link #EXTRA_RESULT}, the
 * key the app reads the picked paths from, so a result carrying paths under that key has to come
 * from elsewhere (e.g. a test).
 */
public class ImageSelector {

    /** Result extra: ArrayList&lt;String&gt; of the picked image paths. */
    public static final String EXTRA_RESULT = "select_result";

    public static void open(Activity activity, ImageConfig config) {
        showChosen(activity, config);
        boolean many = config.isMutiSelect() && config.getMaxSize() > 1;
        Intent intent = many
                ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            activity.startActivityForResult(intent, config.getRequestCode());
        } catch (ActivityNotFoundException e) {
            Log.w("ImageSelector", "no image picker on this device", e);
        }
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
