// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), not the library's own code.
package com.jzxiang.pickerview.data;

/**
 * Which columns the picker shows.
 */
public enum Type {
    YEAR_MONTH_DAY,
    YEAR_MONTH,
    YEAR
}
