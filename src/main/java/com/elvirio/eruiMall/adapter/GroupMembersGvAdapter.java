/*
 * Shows a group's members as a grid of avatar and name cells, followed by an add cell and, for an
 * ownRole of "1" or "2", a further delete cell. getCount sizes the grid from the member list and
 * the role, and getView picks the cell kind by comparing the position with the list size. Tapping
 * a member's avatar opens that user's info page. The add cell's target depends on operateMode, and
 * the delete cell opens member selection with the full member list.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Works from the memberlist field, not from ArrayAdapter's own copy, so getCount and getView
 * follow whatever list updateListView last set.
 */
public class GroupMembersGvAdapter extends ArrayAdapter<Members> {
    private Activity activity;
    private String groupId;
    private List<Members> memberlist;
    /**
     * Compared as the strings "1" and "2" in getCount; only those two roles get the extra delete
     * cell.
     */
    private String ownRole;
    private int operateMode;//0代表显示成员列表；2代表正在添加新成员；3代表删除成员
    /**
     * Handed to the selection screen when the add cell is tapped in mode 2 or 3.
     */
    private List<Members> selectedmembers;//用来控制禁止被选中

    public GroupMembersGvAdapter(BaseActivity activity, List<Members> memberlist, List<Members> selectedmembers, String groupId, String ownRole, int operateMode) {
        // Resource id 0 is passed because getView inflates item_gv_members itself.
        super(activity, 0, memberlist);
        this.activity = activity;
        this.groupId = groupId;
        this.memberlist = memberlist;
        this.ownRole = ownRole;
        this.operateMode = operateMode;
        this.selectedmembers = selectedmembers;
    }

    @Override
    public int getCount() {
        // Example: with 5 members and role "1" the grid has 7 cells: positions 0–4 are members, 5
        // is add and 6 is delete. With any other role it has 6 cells and no delete cell.
        if (String.valueOf(1).equals(ownRole) || String.valueOf(2).equals(ownRole)) {
            return memberlist.size() + 2;
        }
        return memberlist.size() + 1;
    }

    /**
     * Replaces the list that getCount and getView read, then asks the grid to redraw.
     */
    public void updateListView(List<Members> memberlist) {
        this.memberlist = memberlist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell's holder when there is one, so the ids are looked up only on
        // first inflation.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gv_members, null);
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position < memberlist.size()) {
            final Members item = memberlist.get(position);
            ImageUtil.showAvatar(viewHolder.img_member_avater, item.getAvatar());
            viewHolder.tv_member_name.setText(item.getDisplayName());
            // The listener is set again on every bind because a recycled cell may still hold the
            // listener of a different cell kind.
            viewHolder.img_member_avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpToUserInfo(activity,item.getUser());
                }
            });
        } else if (position == memberlist.size()) {
            // Clears the name, since a recycled cell may still show a member's name.
            viewHolder.tv_member_name.setText("");
            viewHolder.img_member_avater.setImageResource(R.mipmap.jy_drltsz_btn_addperson);
            viewHolder.img_member_avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // operateMode values other than 0, 2 or 3 leave the add cell doing nothing
                    // when clicked.
                    if(operateMode==0){
                        JumpUtil.jumpToMasterList(activity, 1,memberlist);
                    }else if(operateMode==2){
                        JumpUtil.jumpToSelectMember(activity, 2,1,selectedmembers);
                    }else if(operateMode==3){
                        JumpUtil.jumpToSelectMember(activity, 3,1,selectedmembers);
                    }
                }
            });
        } else {
            // Only reached for the second extra cell, which getCount adds for roles "1" and "2".
            viewHolder.tv_member_name.setText("");
            viewHolder.img_member_avater.setImageResource(R.mipmap.icon_btn_deleteperson);
            viewHolder.img_member_avater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpToSelectMember(activity, 0,2,memberlist);
                }
            });
        }
        return convertView;
    }

    /**
     * Fields are filled by xUtils injection from the view ids in the annotations.
     */
    private class ViewHolder {
        @ViewInject(R.id.img_member_avater)
        private ImageView img_member_avater;

        @ViewInject(R.id.tv_member_name)
        private TextView tv_member_name;
    }
}
