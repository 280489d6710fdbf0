/*
 * Stand-in for RongCloud IM's io.rong.imkit.widget.adapter.ConversationListAdapter: rows of the
 * conversation list (portrait, title, preview of the last message).
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

/** One row per conversation; a tap on the portrait goes to the OnPortraitItemClick. */
public class ConversationListAdapter extends BaseAdapter<UIConversation> {

    /** Hears taps on a row's portrait. */
    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation data);
    }

    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) {
        super(context);
    }

    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
        onPortraitItemClick = listener;
    }

    /**
     * Rows are built in code with a fixed default icon, a bold title and a one-line preview,
     * whereas the IMKit adapter inflates its own layout and also shows each conversation's
     * portrait, time and unread count.
     */
    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        ImageView portrait = new ImageView(context);
        portrait.setImageResource(android.R.drawable.sym_def_app_icon);
        row.addView(portrait, new LinearLayout.LayoutParams(pad * 6, pad * 6));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView content = new TextView(context);
        content.setSingleLine(true);
        texts.addView(title);
        texts.addView(content);
        row.addView(texts);
        row.setTag(new View[]{portrait, title, content});
        return row;
    }

    @Override
    protected void bindView(View v, int position, final UIConversation data) {
        View[] views = (View[]) v.getTag();
        ((TextView) views[1]).setText(data.getUIConversationTitle());
        ((TextView) views[2]).setText(data.getConversationContent());
        views[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View portrait) {
                if (onPortraitItemClick != null) {
                    onPortraitItemClick.onPortraitItemClick(portrait, data);
                }
            }
        });
    }
}
