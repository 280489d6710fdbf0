package com.elvirio.eruiMall.widget.circledialog.callback;

import com.elvirio.eruiMall.widget.circledialog.params.DialogParams;

/**
 * Lets the caller adjust the CircleDialog window before it is shown.
 */
public interface ConfigDialog {
    void onConfig(DialogParams params);
}
