/*
 * Builds a dialog anchored to the bottom of the screen entirely in code: a title bar with cancel,
 * title and confirm, then a divider, then two NumberPicker columns. The Builder only stores
 * colours, labels and initial selections. build() passes the Builder to the private constructor,
 * which reads it once for the layout and keeps it for later reads of the listener, labels and
 * initial options. setPicker fills both columns and then fillSecond rebuilds the second column
 * from the sub-list at the chosen first index. Each change in the first column rebuilds the second
 * column and resets it to its first entry.
 */
package com.elvirio.eruiMall.widget.pickerView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvirio.base.bean.api.supplydemand.OpenCountry;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column option picker shown as a bottom dialog: the first column lists the options, the
 * second the sub-options of the selected first option. Confirm reports
 * onOptionsSelect(option1, option2, 0, view).
 */
public class OptionsPickerView {

    /**
     * Called on confirm with the first and second column indexes; the third index is always 0 here
     * because the picker has only two columns.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Settings of the picker; build() makes the view.
     */
    public static class Builder {
        /**
         * Kept because the constructor, setPicker and the confirm handler read these after
         * build(); listener may be null, and then confirm only dismisses.
         */
        private final Activity activity;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = Color.LTGRAY;
        /**
         * Initial indexes stay 0 unless setSelectOptions is called; out-of-range values are
         * clamped in setPicker, not here.
         */
        private int option1;
        private int option2;
        private int bgColor = Color.WHITE;
        private int titleBgColor = Color.parseColor("#F5F5F5");
        private int titleColor = Color.BLACK;
        private int cancelColor = Color.parseColor("#057DFF");
        private int submitColor = Color.parseColor("#057DFF");
        private int textColorCenter = Color.BLACK;
        /**
         * Suffixes that withLabel appends to each value; null leaves values unchanged.
         */
        private String label1;
        private String label2;

        public Builder(Activity activity, OnOptionsSelectListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        /** Options selected when the picker opens. */
        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        /** Colour of the values (applied where the platform allows it, API 29+). */
        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /** Labels are always appended to each value, so where they sit needs no setting. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Units appended to the values of each column; null for none. The third is unused. */
        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    /**
     * Kept so setPicker, fillSecond, barText and the confirm handler can read the activity,
     * listener, labels and initial options after construction.
     */
    private final Builder b;
    private final Dialog dialog;
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    /**
     * Both lists start empty, so a confirm before setPicker reports nothing and fillSecond finds
     * no sub-list.
     */
    private List<?> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.b = builder;
        Activity activity = builder.activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Button captions come from the platform's cancel and OK strings, so they follow the
        // device language.
        TextView cancel = barText(activity.getString(android.R.string.cancel), builder.cancelColor);
        TextView title = barText(builder.titleText, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(activity.getString(android.R.string.ok), builder.submitColor);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space left between the two buttons,
        // which pushes confirm to the right edge.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(activity);
        divider.setBackgroundColor(builder.dividerColor);
        // The height of 1 is in pixels, not dp, so the line stays one pixel thick at any density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout columns = new LinearLayout(activity);
        picker1 = new NumberPicker(activity);
        picker2 = new NumberPicker(activity);
        for (NumberPicker p : new NumberPicker[]{picker1, picker2}) {
            // Blocking descendant focus keeps the picker's inner text field from taking focus and
            // opening the keyboard, so values change only by scrolling.
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Without wrapping, scrolling stops at the first and last entry instead of cycling
            // round.
            p.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextColor(builder.textColorCenter);
            }
            columns.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(columns);

        // A new first index rebuilds the second column and selects its first entry, since the old
        // sub-index may not exist in the new sub-list.
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first; the callback is skipped when no options were set,
                // so the listener never receives indexes into an empty list.
                if (b.listener != null && !options1Items.isEmpty()) {
                    b.listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0, v);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity plus full width makes the dialog sit as a sheet along the bottom edge
            // of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the first column (countries) and, per country, the second column's entries.
     */
    public void setPicker(List<OpenCountry> options1Items, List<List<String>> options2Items) {
        // Null lists are replaced by empty ones, so the size checks here and in fillSecond need no
        // null checks.
        this.options1Items = options1Items != null ? options1Items : new ArrayList<OpenCountry>();
        this.options2Items = options2Items != null ? options2Items : new ArrayList<List<String>>();
        // The array has at least one slot because NumberPicker needs max >= min, so with no
        // options the column shows one blank entry. With three countries the length is 3 and the
        // loop overwrites the blank at index 0.
        String[] names = new String[Math.max(1, this.options1Items.size())];
        names[0] = "";
        for (int i = 0; i < this.options1Items.size(); i++) {
            Object item = this.options1Items.get(i);
            // options1Items is typed List<?>, so each element is checked; a null country name
            // becomes an empty string in withLabel.
            String text = item instanceof OpenCountry ? ((OpenCountry) item).getCountryName() : String.valueOf(item);
            names[i] = withLabel(text, b.label1);
        }
        setValues(picker1, names);
        // The initial option is clamped into range, e.g. option1 5 with 3 names gives 2, and that
        // same index picks the sub-list.
        int first = clamp(b.option1, names.length);
        picker1.setValue(first);
        fillSecond(first, b.option2);
    }

    public void show() {
        dialog.show();
    }

    private void fillSecond(int option1, int selected) {
        // A first index past the end of options2Items, or an empty sub-list, leaves the second
        // column with one blank entry.
        List<String> sub = option1 < options2Items.size() ? options2Items.get(option1) : null;
        String[] values = new String[sub == null || sub.isEmpty() ? 1 : sub.size()];
        values[0] = "";
        for (int i = 0; sub != null && i < sub.size(); i++) {
            values[i] = withLabel(sub.get(i), b.label2);
        }
        setValues(picker2, values);
        // The selection is clamped, e.g. 4 with two values gives 1, so the picker never gets a
        // value outside its range.
        picker2.setValue(clamp(selected, values.length));
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // NumberPicker rejects a displayed-values array shorter than its current range. So the old
        // array is cleared first, then the range is set to match the new array, and only then is
        // the new array applied. Setting the array before the range fails when the new list is
        // shorter than the old one.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    private static int clamp(int value, int size) {
        // Pins the value into 0..size-1: -1 gives 0, and 7 with size 3 gives 2. Both callers pass
        // a size of at least 1.
        return Math.max(0, Math.min(value, size - 1));
    }

    private static String withLabel(String text, String label) {
        // Null text becomes empty; e.g. text "A" with label "B" gives "AB", and with a null label
        // just "A".
        String t = text == null ? "" : text;
        return label == null ? t : t + label;
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(b.activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 12 dp to pixels with the screen density; at density 2.0 this gives 24 px on
        // each side.
        int pad = (int) (12 * b.activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
