/*
 * Picker settings that can only be made through the Builder. The builder starts from defaults,
 * each setter overrides one value and returns the builder for chaining, and build copies the
 * values into a new CityConfig that has only getters. CityPickerView reads it when the dialog is
 * shown, parsing the colour strings and converting the line height from dp to pixels.
 */
package com.lorrovex.radiation.hpsystem.view.cityPicker.citywheel;

/**
 * 城市选择器的配置：标题栏的文字与颜色、是否含港澳台、省一级是否循环滚动、分隔线高度。
 * 颜色为 "#RRGGBB" 形式的字符串。
 */
public class CityConfig {

    /**
     * 显示的级数：省市两级
     */
    public enum WheelType {
        /**
         * The only level choice; the builder's setCityWheelType does not store it.
         */
        PRO_CITY
    }

    private String title;
    private String titleBackgroundColor;
    private String titleTextColor;
    private String confirTextColor;
    private String cancelTextColor;
    private boolean showGAT;
    private boolean provinceCyclic;
    private int lineHeigh;

    /**
     * Copies each value, so later changes to the builder do not reach a config that is already
     * built.
     */
    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.titleBackgroundColor = builder.titleBackgroundColor;
        this.titleTextColor = builder.titleTextColor;
        this.confirTextColor = builder.confirTextColor;
        this.cancelTextColor = builder.cancelTextColor;
        this.showGAT = builder.showGAT;
        this.provinceCyclic = builder.provinceCyclic;
        this.lineHeigh = builder.lineHeigh;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getConfirTextColor() {
        return confirTextColor;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    /**
     * 选中项分隔线的高度(dp)
     */
    public int getLineHeigh() {
        return lineHeigh;
    }

    public static class Builder {
        /**
         * Defaults for any setter left uncalled, and for CityPickerView when setConfig is never
         * called; colour strings must parse with Color.parseColor, or showing the picker throws
         * IllegalArgumentException.
         */
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#585858";
        private String confirTextColor = "#585858";
        private String cancelTextColor = "#585858";
        private boolean showGAT = false;
        /**
         * True by default, so the province wheel wraps unless this is turned off.
         */
        private boolean provinceCyclic = true;
        private int lineHeigh = 2;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /**
         * 是否显示港澳台
         */
        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        /**
         * 省一级是否循环滚动
         */
        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        /**
         * 选中项分隔线的高度(dp)
         */
        public Builder setLineHeigh(int lineHeigh) {
            this.lineHeigh = lineHeigh;
            return this;
        }

        /**
         * 选择器只有省市两级
         */
        public Builder setCityWheelType(WheelType cityWheelType) {
            // Returns the builder unchanged; the picker builds the province and city wheels
            // whatever value is passed.
            return this;
        }

        /**
         * Each call makes a separate config, so one builder can produce several.
         */
        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
