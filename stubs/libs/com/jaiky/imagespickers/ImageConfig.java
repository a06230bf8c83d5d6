// Stand-in for the ImageSelector library (com.jaiky.imagespickers), not the library's own code.
package com.jaiky.imagespickers;

import android.os.Environment;

import java.util.ArrayList;

/**
 * Settings of one picker session, made with {@link Builder}.
 */
public class ImageConfig {

    private ImageLoader imageLoader;
    private int steepToolBarColor;
    private int titleBgColor;
    private int titleTextColor;
    private ArrayList<String> pathList;
    private String filePath;
    private boolean showCamera;
    private int requestCode;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleTextColor = builder.titleTextColor;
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

    public int getTitleTextColor() {
        return titleTextColor;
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
        private int titleTextColor;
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

        /**
         * The stand-in has no submit button: a tap on an image ends the pick.
         */
        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /**
         * One image per pick, the only mode of the stand-in: a tap on an image ends the picker.
         */
        public Builder singleSelect() {
            return this;
        }

        /**
         * The app passes no container (null): the stand-in shows the picked images nowhere else.
         */
        public Builder setContainer(Object container, int rowImageCount, boolean isDelete) {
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
