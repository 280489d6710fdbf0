/*
 * Builds a dialog from settings gathered on a Builder: an optional title, a list of text items and
 * an optional cancel button stacked on a white panel. The config methods let callers change the
 * style objects for the dialog, the items and the cancel button in place at call time, and show
 * reads them when it creates the views and window. Each show call creates a new Dialog and view
 * tree from the builder's current state. Both the item rows and the cancel button dismiss the
 * dialog before calling the caller's listener.
 */
package com.elvirio.eruiMall.widget.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.eruiMall.widget.circledialog.callback.ConfigButton;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigDialog;
import com.elvirio.eruiMall.widget.circledialog.callback.ConfigItems;
import com.elvirio.eruiMall.widget.circledialog.params.ButtonParams;
import com.elvirio.eruiMall.widget.circledialog.params.DialogParams;
import com.elvirio.eruiMall.widget.circledialog.params.ItemsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom choice dialog: a title, a list of items and a cancel button. Tapping an item reports it
 * to the item listener and closes the dialog.
 */
public class CircleDialog {

    /**
     * Collects the title, items and button, then shows the dialog.
     */
    public static class Builder {
        private final FragmentActivity activity;
        /**
         * Style holders handed to the config callbacks; their fields are read only in show, so a
         * later config call overwrites what an earlier one set.
         */
        private final DialogParams dialogParams = new DialogParams();
        private final ItemsParams itemsParams = new ItemsParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private String title;
        /**
         * Default used when setTitleColor is never called.
         */
        private int titleColor = Color.BLACK;
        private final List<String> items = new ArrayList<>();
        private AdapterView.OnItemClickListener itemListener;
        private String negativeText;
        private View.OnClickListener negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setItems(List<String> items, AdapterView.OnItemClickListener listener) {
            // The entries are copied into the builder's own list, so a null list leaves no items
            // and later changes to the caller's list are not seen.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            this.itemListener = listener;
            return this;
        }

        public Builder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            // A null array is passed on as null and so also leaves the list empty.
            return setItems(items == null ? null : Arrays.asList(items), listener);
        }

        /**
         * The cancel button; listener may be null (it only closes the dialog then).
         */
        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The callback runs at once on the shared dialog params; a null config is ignored.
         */
        public Builder configDialog(ConfigDialog config) {
            if (config != null) {
                config.onConfig(dialogParams);
            }
            return this;
        }

        public Builder configItems(ConfigItems config) {
            if (config != null) {
                config.onConfig(itemsParams);
            }
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            if (config != null) {
                config.onConfig(negativeParams);
            }
            return this;
        }

        /**
         * Builds and shows the dialog.
         */
        public Dialog show() {
            final Dialog dialog = new Dialog(activity);
            // The title feature has to be removed before content is set, so this comes ahead of
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = dp(12);

            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(activity);
                tvTitle.setText(title);
                tvTitle.setTextColor(titleColor);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(pad, pad, pad, pad);
                root.addView(tvTitle);
            }

            ListView listView = new ListView(activity);
            listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The cast holds because the simple_list_item_1 row layout is a single
                    // TextView; the item colour, size and centring are applied to every row
                    // returned, new or recycled.
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    tv.setTextColor(itemsParams.textColor);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemsParams.textSize);
                    tv.setGravity(Gravity.CENTER);
                    return tv;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is dismissed before the caller's listener runs, and a tap closes
                    // it even when no item listener was set.
                    dialog.dismiss();
                    if (itemListener != null) {
                        itemListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            // With no cancel text the button is left out, and a listener given to setNegative is
            // then never used.
            if (!TextUtils.isEmpty(negativeText)) {
                TextView btn = new TextView(activity);
                btn.setText(negativeText);
                btn.setTextColor(negativeParams.textColor);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, negativeParams.textSize);
                btn.setGravity(Gravity.CENTER);
                btn.setPadding(pad, pad, pad, pad);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as the item rows: close first, then the optional listener, so
                        // a null listener still closes the dialog.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                    }
                });
                root.addView(btn);
            }

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(dialogParams.canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background removes the default dialog frame, so only the
                // white root panel shows. The window spans the screen width and is placed by
                // dialogParams.gravity.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(dialogParams.gravity);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 0 means no animation style was set, and the window keeps its default.
                if (dialogParams.animStyle != 0) {
                    window.setWindowAnimations(dialogParams.animStyle);
                }
            }
            dialog.show();
            return dialog;
        }

        private int dp(int value) {
            // Rounds to the nearest pixel: 12 dp at density 3 gives 36 + 0.5, truncated to 36 px
            // of padding.
            return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
