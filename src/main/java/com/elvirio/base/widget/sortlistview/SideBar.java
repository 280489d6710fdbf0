/*
 * Draws a vertical strip of 27 index letters in equal cells and maps the finger's y position to a
 * cell index. choose holds the highlighted cell; touch handling sets it and onDraw reads it. Every
 * touch event redraws the strip. The listener and the letter bubble are called only when the index
 * changes.
 */
package com.elvirio.base.widget.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvirio.base.R;

/**
 * The A-Z (and #) index beside a sorted list. Touching or sliding over a letter tells the
 * listener and shows the letter in the TextView given to setTextView (hidden again on release).
 */
public class SideBar extends View {
    /**
     * Order matters: a cell's index is the letter's position here, with "#" last.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    /** Told the letter under the finger each time it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.WHITE : getResources().getColor(R.color.base_side_letter));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Baseline that centres the text vertically in cell i. With height 540 each cell is
            // 20px, so with 24px text letter 0 sits at 22 minus half the descent.
            float y = cell * i + (cell + paint.getTextSize()) / 2 - paint.descent() / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a cell: with height 540, y = 100 gives 100/540*27 = 5, which is "F". The cast
        // truncates toward zero, so a finger slightly above the top still gives 0. Values past the
        // bottom are rejected by the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel clears the highlight and hides the bubble.
            choose = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (textDialog != null) {
                textDialog.setVisibility(INVISIBLE);
            }
        } else {
            setBackgroundColor(0x33000000);
            // Skipping an unchanged index stops repeated callbacks while the finger stays in one
            // cell.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                choose = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (textDialog != null) {
                    textDialog.setText(LETTERS[index]);
                    textDialog.setVisibility(VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }
}
