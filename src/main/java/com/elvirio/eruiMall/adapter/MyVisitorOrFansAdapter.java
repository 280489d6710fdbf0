/*
 * Lists UserBasic entries. Each row shows the avatar, the user name and the following and fan
 * counts, each followed by its label. The list is handed to ArrayAdapter, and getView also reads
 * rows from the adapter's own reference to it, so both work on the same list object. Rows are
 * inflated once and reused through a holder kept in the view tag.
 */
package com.elvirio.eruiMall.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.bean.api.UserBasic;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.MyVisitorsOrFansActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyVisitorOrFansAdapter extends ArrayAdapter<UserBasic> {

    /**
     * Held only to resolve the following and fans label strings.
     */
    private MyVisitorsOrFansActivity activity;
    /**
     * The same list given to the superclass; getView reads from this reference rather than through
     * getItem.
     */
    private List<UserBasic> list;

    /**
     * Built once from the activity and used for every new row.
     */
    private final LayoutInflater mInflater;

    public MyVisitorOrFansAdapter(MyVisitorsOrFansActivity activity, List<UserBasic> list) {
        super(activity, 0, list);
        this.activity = activity;
        this.list = list;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_visitors_fans, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes this list directly, so it must stay in step with the list
        // ArrayAdapter counts.
        UserBasic userBasic = list.get(position);

        ImageUtil.showAvatar(holder.img_vf_avater, userBasic.getAvatar());
        holder.tv_name.setText(userBasic.getUserName());
        // Each count is reduced to an int and followed by a space and its label, so an attention
        // count of 12 shows as "12 " plus lay_following; fans are formatted the same way.
        holder.tv_follow.setText(userBasic.getAttentionCount().intValue() + " " + activity.getString(R.string.lay_following));
        holder.tv_fans.setText(userBasic.getFansCount().intValue() + " " + activity.getString(R.string.lay_fans));
        return convertView;
    }

    /**
     * Holder for an item_visitors_fans row; x.view().inject fills each field from the matching
     * view id.
     */
    private class ViewHolder {
        @ViewInject(R.id.img_vf_avater)
        private ImageView img_vf_avater;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_follow)
        private TextView tv_follow;
        @ViewInject(R.id.tv_fans)
        private TextView tv_fans;
        @ViewInject(R.id.img_follow)
        private ImageView img_follow;
    }
}
