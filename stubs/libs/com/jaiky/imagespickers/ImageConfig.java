// Stand-in for the ImageSelector library (com.jaiky.imagespickers), not the library's own code.
package com.jaiky.imagespickers;

import android.os.Environment;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Settings of one picker session, made with {@link Builder}.
 */
public class ImageConfig {

    private ImageLoader imageLoader;
    private int steepToolBarColor;
    private int titleBgColor;
    private int titleSubmitTextColor;
    private int titleTextColor;
    private boolean mutiSelect;
    private LinearLayout container;
    private int rowImageCount;
    private boolean isDelete;
    private ArrayList<String> pathList;
    private String filePath;
    private boolean showCamera;
    private int requestCode;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        mutiSelect = builder.mutiSelect;
        container = builder.container;
        rowImageCount = builder.rowImageCount;
        isDelete = builder.isDelete;
        pathList = builder.pathList;
        filePath = builder.filePath;
        showCamera = builder.showCamera;
        requestCode = builder.requestCode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public LinearLayout getContainer() {
        return container;
    }

    public int getRowImageCount() {
        return rowImageCount;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private int steepToolBarColor;
        private int titleBgColor;
        private int titleSubmitTextColor;
        private int titleTextColor;
        private boolean mutiSelect = true;
        private LinearLayout container;
        private int rowImageCount;
        private boolean isDelete;
        private ArrayList<String> pathList = new ArrayList<>();
        private String filePath;
        private boolean showCamera;
        private int requestCode;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        /**
         * Status bar colour of the picker screen.
         */
        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /**
         * One image per pick: a tap on an image ends the picker.
         */
        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        /**
         * Where the picked images are shown after a pick, rowImageCount to a row; with isDelete a
         * tap on one removes it. A null container shows nothing.
         */
        public Builder setContainer(LinearLayout container, int rowImageCount, boolean isDelete) {
            this.container = container;
            this.rowImageCount = rowImageCount;
            this.isDelete = isDelete;
            return this;
        }

        /**
         * The list that receives the picked paths.
         */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        /**
         * Folder of the app's own pictures, relative to external storage.
         */
        public Builder filePath(String filePath) {
            this.filePath = Environment.getExternalStorageDirectory() + filePath;
            return this;
        }

        /**
         * Also lists the pictures of the folder given by filePath.
         */
        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
