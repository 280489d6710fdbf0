package com.elvirio.eruiMall.widget.circledialog.params;

/**
 * Look of a CircleDialog button.
 */
public class ButtonParams {
    /** Text colour (ARGB). */
    public int textColor = 0xFF007AFF;
    /** Text size in sp. */
    public int textSize = 18;
}
