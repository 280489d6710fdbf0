package com.elvirio.eruiMall.widget.circledialog.callback;

import com.elvirio.eruiMall.widget.circledialog.params.ItemsParams;

/**
 * Lets the caller adjust the CircleDialog item rows before the dialog is shown.
 */
public interface ConfigItems {
    void onConfig(ItemsParams params);
}
