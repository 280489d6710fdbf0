/*
 * Feeds a two-level expandable list. Each group is one PartnerInfo from the supplied list, and its
 * children are that partner's own getPartnerList entries. getGroupView and getChildView inflate a
 * row once, bind its widgets into a holder through xUtils injection and keep the holder in the
 * view tag; a reused row gets its holder back from the tag. Reward values are divided by 100 and
 * shown with two decimals, and a missing reward shows as 0.00. The group row also shows how many
 * children it has and hides its arrow when there are none.
 */
package com.elvirio.eruiMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.bean.api.user.PartnerInfo;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.MyPartnerActivity;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyPartnerAdapter extends BaseExpandableListAdapter {

    /**
     * Typed as Context but holds the activity passed to the constructor; here it is used only to
     * resolve the have_partner string.
     */
    private Context activity;
    private List<PartnerInfo> list;

    /**
     * Taken once in the constructor from the activity's layout inflater service and reused for
     * every group and child row.
     */
    private LayoutInflater inflater = null;

    public MyPartnerAdapter(MyPartnerActivity activity, List<PartnerInfo> list) {
        this.activity = activity;
        this.list = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getGroupCount() {

        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null partner list counts as zero, as in getGroupView.
        return list.get(groupPosition).getPartnerList() == null ? 0 : list.get(groupPosition).getPartnerList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    /**
     * getChildrenCount reports zero for a null partner list, so the list view does not ask for a
     * child of such a group; a null list would fail here.
     */
    @Override
    public PartnerInfo getChild(int groupPosition, int childPosition) {
        PartnerInfo partnerInfo = list.get(groupPosition);
        return partnerInfo.getPartnerList().get(childPosition);
    }

    /**
     * Group ids are just positions, which matches hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final PartnerInfo groupInfo = (PartnerInfo) getGroup(groupPosition);

        // The holder is built and injected only when a fresh row is inflated; a recycled row
        // carries it in its tag, so the findView work happens once per row view.
        OneItemViewHolder holder = null;
        if (convertView == null) {
            holder = new OneItemViewHolder();
            convertView = inflater.inflate(R.layout.father_item, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OneItemViewHolder) convertView.getTag();
        }


        ImageUtil.showAvatar(holder.img_father, groupInfo.getAvatar());

        holder.tv_father_name.setText(groupInfo.getNickName());//设置名字

        // Dividing by 100.0 keeps the division in floating point: a reward of 1234 becomes 12.34
        // and is shown as "($12.34)", while a null reward shows "($0.00)".
        double reward;
        if (groupInfo.getReward() == null) {
            reward = 0.00;
        } else {
            reward = groupInfo.getReward() / 100.0;
        }

        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0

        holder.tv_father_money.setText("($"+df.format(reward) + ")");//设置佣金
        // The have_partner string is formatted with the child count, which is 0 when the partner
        // list is null.
        holder.tv_child_num.setText(activity.getString(R.string.have_partner, (groupInfo.getPartnerList() == null ? 0 : groupInfo.getPartnerList().size())));

        // The expand arrow is shown only when there is at least one child to expand.
        if (groupInfo.getPartnerList() == null || groupInfo.getPartnerList().size() == 0) {
            holder.img_selecor_down.setVisibility(View.GONE);
        } else {
            holder.img_selecor_down.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final PartnerInfo childInfo = getChild(groupPosition, childPosition);

        // Same inflate-once, tag-reuse pattern as the group row, using child_item and its own
        // holder type.
        TowItemViewHolder childHolder = null;
        if (convertView == null) {
            childHolder = new TowItemViewHolder();
            convertView = inflater.inflate(R.layout.child_item, null);
            x.view().inject(childHolder, convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (TowItemViewHolder) convertView.getTag();
        }

        ImageUtil.showAvatar(childHolder.img_child, childInfo.getAvatar());

        childHolder.tv_child_name.setText(childInfo.getNickName());

        if (childInfo.getReward() != null) {
            double reward = childInfo.getReward() / 100;
        }

        // The cast to double comes before the division, so 1234 gives 12.34 and the row shows
        // "$12.34" without the parentheses used on the group row; a null reward shows "$0.00".
        double reward;
        if (childInfo.getReward() == null) {
            reward = 0.00;
        } else {
            reward = (double) childInfo.getReward() / 100;
        }


        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0

        childHolder.tv_child_money.setText("$"+df.format(reward));

        return convertView;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Child rows cannot be selected or clicked.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holder for a father_item row; x.view().inject fills each field from the matching view id.
     */
    private class OneItemViewHolder {
        @ViewInject(R.id.img_father)
        private ImageView img_father;//头像
        @ViewInject(R.id.tv_father_name)
        private TextView tv_father_name;//名字
        @ViewInject(R.id.tv_father_money)
        private TextView tv_father_money;//钱
        @ViewInject(R.id.tv_child_num)
        private TextView tv_child_num;//合伙人数量(下级)
        @ViewInject(R.id.img_selecor_down)
        private ImageView img_selecor_down;//向下箭头
    }

    /**
     * Holder for a child_item row, filled the same way.
     */
    private class TowItemViewHolder {
        @ViewInject(R.id.img_child)
        private ImageView img_child;//头像
        @ViewInject(R.id.tv_child_name)
        private TextView tv_child_name;//名字
        @ViewInject(R.id.tv_child_money)
        private TextView tv_child_money;//钱
    }
}
