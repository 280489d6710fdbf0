package com.elvirio.eruiMall.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * Alert dialog holding one date picker (spinners under a holo theme). OK reports the picked date;
 * the day column can be hidden to pick a month only.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * Receives the picked date; monthOfYear is 0-based as in DatePicker.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener listener;

    public DoubleDatePickerDialog(Activity activity, int theme, OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth, boolean isDayVisible) {
        super(activity, theme);
        this.listener = listener;
        datePicker = new DatePicker(getContext());
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        if (!isDayVisible) {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : datePicker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        setView(datePicker);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
