/*
 * Pads an integer with leading zeros to a minimum width; longer numbers are not cut, so
 * formatDigit(123, 2) gives "123".
 */
package com.lorrovex.radiation.hpsystem.util;

import java.util.Locale;

/**
 * 数字格式化
 */
public class TUtils {

    /**
     * 按位数在前面补0，例如 formatDigit(5, 2) 得到 "05"
     */
    public static String formatDigit(int value, int digits) {
        return String.format(Locale.getDefault(), "%0" + digits + "d", value);
    }
}
