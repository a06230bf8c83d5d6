// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), not the library's own code.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /**
     * Called when the user confirms, with the picked time in milliseconds.
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
