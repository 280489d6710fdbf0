/*
 * Stand-in for ImageSelector's com.jaiky.imagespickers.ImageConfig: the options of one image pick,
 * made with ImageConfig.Builder.
 */
package com.jaiky.imagespickers;

import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Options of one pick. The system picker used by the stand-in has no title bar and no camera, so
 * the colours, showCamera and filePath are only kept.
 */
public class ImageConfig {

    private final Builder builder;

    private ImageConfig(Builder builder) {
        this.builder = builder;
    }

    public ImageLoader getImageLoader() {
        return builder.imageLoader;
    }

    public int getRequestCode() {
        return builder.requestCode;
    }

    public boolean isMutiSelect() {
        return builder.mutiSelect;
    }

    public int getMaxSize() {
        return builder.maxSize;
    }

    /** The paths already chosen, shown in the container. */
    public ArrayList<String> getPathList() {
        return builder.pathList;
    }

    public LinearLayout getContainer() {
        return builder.container;
    }

    public int getRowImageCount() {
        return builder.rowImageCount;
    }

    public boolean isContainerDelete() {
        return builder.containerDelete;
    }

    /** Builds an ImageConfig; every option returns the builder. */
    public static class Builder {

        private final ImageLoader imageLoader;
        private int requestCode = 1002;
        private boolean mutiSelect;
        private int maxSize = 9;
        private boolean showCamera;
        private String filePath;
        private ArrayList<String> pathList = new ArrayList<>();
        private LinearLayout container;
        private int rowImageCount = 4;
        private boolean containerDelete;
        private int titleTextColor;
        private int titleSubmitTextColor;
        private int titleBgColor;
        private int steepToolBarColor;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        /**
         * Shows the chosen images in container, each 1/rowImageCount of its width; with delete, a
         * tap on one removes it (from the view and the path list).
         */
        public Builder setContainer(LinearLayout container, int rowImageCount, boolean delete) {
            this.container = container;
            this.rowImageCount = rowImageCount;
            this.containerDelete = delete;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
