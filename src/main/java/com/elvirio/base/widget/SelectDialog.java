package com.elvirio.base.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.R;
import com.elvirio.base.activity.BaseActivity;

/**
 * A list of options at the bottom of the screen with a cancel button. show(Object) returns the
 * list, on which the caller sets the item click listener (and dismisses the dialog there).
 */
public class SelectDialog extends Dialog {
    private final ListView listView;
    private final TextView title;

    public SelectDialog(BaseActivity activity, String[] options) {
        super(MyDialog.host(activity), R.style.BaseBottomDialog);
        setContentView(R.layout.base_select_dialog);
        setCanceledOnTouchOutside(true);
        listView = findViewById(R.id.base_select_list);
        title = findViewById(R.id.base_select_title);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.base_select_item,
                options == null ? new String[0] : options));
        findViewById(R.id.base_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Shows the dialog.
     *
     * @param titleText a title above the options, or null for none
     * @return the list of options
     */
    public ListView show(Object titleText) {
        if (titleText != null && titleText.toString().length() > 0) {
            title.setText(titleText.toString());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        show();
        return listView;
    }
}
