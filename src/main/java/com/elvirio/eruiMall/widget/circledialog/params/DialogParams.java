package com.elvirio.eruiMall.widget.circledialog.params;

import android.view.Gravity;

/**
 * Look of the CircleDialog window.
 */
public class DialogParams {
    /** Window animation style resource; 0 keeps the default. */
    public int animStyle;
    /** Where the window sits on the screen. */
    public int gravity = Gravity.BOTTOM;
    /** Close when the outside is touched. */
    public boolean canceledOnTouchOutside = true;
}
