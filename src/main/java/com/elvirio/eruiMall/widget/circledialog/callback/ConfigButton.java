package com.elvirio.eruiMall.widget.circledialog.callback;

import com.elvirio.eruiMall.widget.circledialog.params.ButtonParams;

/**
 * Lets the caller adjust a CircleDialog button before the dialog is shown.
 */
public interface ConfigButton {
    void onConfig(ButtonParams params);
}
