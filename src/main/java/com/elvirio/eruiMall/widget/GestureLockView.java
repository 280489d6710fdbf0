/*
 * Draws nine dots on a square grid and records the dots the finger reaches, in touch order and
 * without repeats. onSizeChanged lays out the dot centres. onTouchEvent feeds touch points to hit,
 * which appends to the selected list, and onDraw paints lines between the chosen dots plus a
 * trailing line to the finger. On lift the list becomes a digit string for the listener. The
 * drawing stays until the next touch, clear, or the delayed clear queued by showError.
 */
package com.elvirio.eruiMall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. The user drags across the dots; when the finger lifts, the listener gets the
 * pattern as the dot numbers in drawing order, e.g. "03678" (0 = top left, 8 = bottom right).
 */
public class GestureLockView extends View {

    public interface OnGestureListener {
        void onGestureComplete(String pattern);
    }

    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#057DFF");
    private static final int ERROR_COLOR = Color.parseColor("#FF3B30");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    private float touchX;
    private float touchY;
    private boolean drawing;
    private boolean error;
    private OnGestureListener listener;

    /**
     * Queued by showError; clear removes it, so an old delayed clear cannot wipe a pattern drawn
     * later.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    public GestureLockView(Context context) {
        super(context);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /** Removes the drawn pattern. */
    public void clear() {
        removeCallbacks(clearRunnable);
        selected.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    /** Shows the drawn pattern in red for a moment, then clears it. */
    public void showError() {
        error = true;
        invalidate();
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, 800);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the smaller side, or the width when the height is unspecified, and always measures
        // a square.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 300 px side gives cells of 100, centres at 50, 150 and 250, and a radius of
        // about 16.7. Dot i sits in column i % 3 and row i / 3, so dot 5 is at (250, 150).
        float cell = Math.min(w, h) / 3f;
        radius = cell / 6f;
        for (int i = 0; i < 9; i++) {
            centerX[i] = cell * (i % 3) + cell / 2;
            centerY[i] = cell * (i / 3) + cell / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines are drawn before the circles, so the dots cover the line ends.
        int active = error ? ERROR_COLOR : SELECTED_COLOR;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(active);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], paint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? active : NORMAL_COLOR);
            canvas.drawCircle(centerX[i], centerY[i], radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch first removes the old pattern and any pending error clear.
                clear();
                drawing = true;
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A touch that reached no dot reports nothing. Dot numbers are 0 to 8, one digit
                // each, so the string has one character per dot and at most nine.
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selected) {
                        sb.append(i);
                    }
                    listener.onGestureComplete(sb.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clear();
                break;
        }
        invalidate();
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /** Adds the dot under the finger, if any and not yet used. */
    private void hit(float x, float y) {
        // Hit circles are twice the drawn radius and dot centres are six radii apart, so two hit
        // circles never overlap and at most one dot matches. Only dots the finger reaches are
        // added; a dot lying between two chosen ones is not filled in.
        float touchRadius = radius * 2;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            if (dx * dx + dy * dy <= touchRadius * touchRadius && !selected.contains(i)) {
                selected.add(i);
                return;
            }
        }
    }
}
