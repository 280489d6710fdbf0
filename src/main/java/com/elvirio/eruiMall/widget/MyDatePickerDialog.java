package com.elvirio.eruiMall.widget;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

/**
 * Date picker that starts on the given date and does not allow days before today.
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Activity activity, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(activity, listener, year, monthOfYear, dayOfMonth);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        getDatePicker().setMinDate(today.getTimeInMillis());
    }
}
