package com.elvirio.eruiMall.widget.circledialog.params;

/**
 * Look of the CircleDialog item rows.
 */
public class ItemsParams {
    /** Text colour (ARGB). */
    public int textColor = 0xFF007AFF;
    /** Text size in sp. */
    public int textSize = 16;
}
