/*
 * Shows a count as badge text and hides itself when there is nothing to count.
 */
package com.elvirio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A count badge: shows the number, "99+" above 99, and hides itself at 0 or below.
 */
public class RedPointView extends TextView {

    public RedPointView(Context context) {
        super(context);
    }

    public RedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(long count) {
        // Zero and negative counts use GONE, so the badge also frees its space in the layout.
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            // Caps the text: a count of 7 shows "7" and a count of 150 shows "99+".
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }
}
