/*
 * Draws the switch entirely in onDraw from its checked and enabled state. CompoundButton toggles
 * the state on a tap, and setChecked forces a redraw.
 */
package com.elvirio.base.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.elvirio.base.R;

/**
 * An on/off switch drawn as a rounded track with a round thumb; a tap toggles it and calls the
 * OnCheckedChangeListener (CompoundButton).
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so CompoundButton's click handling toggles the state.
        setClickable(true);
        setFocusable(true);
        // With no background or button drawable, onDraw alone paints the switch.
        setBackgroundDrawable(null);
        setButtonDrawable(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50x30dp (100x60px at density 2) unless the parent's spec limits it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Caps the track height at width/1.6: a 100px width allows 62.5px, so a 60px height is
        // kept.
        float h = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), w / 1.6f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        track.set(left, top, left + w, top + h);
        paint.setColor(getResources().getColor(isChecked() ? R.color.base_switch_on : R.color.base_switch_off));
        if (!isEnabled()) {
            // Set after setColor, which resets alpha from the colour, so that a disabled track is
            // faded.
            paint.setAlpha(120);
        }
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        // The thumb leaves a ring of h/12 inside the track: h = 60 gives radius 25.
        float radius = h / 2 - h / 12;
        float cx = isChecked() ? track.right - h / 2 : track.left + h / 2;
        // setColor resets the alpha, so the thumb stays opaque even when the switch is disabled.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius, paint);
    }
}
