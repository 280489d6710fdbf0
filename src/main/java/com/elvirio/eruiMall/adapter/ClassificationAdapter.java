/*
 * Expandable list of categories in which each top-level Category is a group and its
 * getCategoryList entries are the children. Group rows show the name and an up or down arrow that
 * matches the expanded state. Tapping a child row sends back a new Category holding only that
 * child's id and name as RESULT_OK, then finishes CategoryActivity. Rows are recycled through
 * holders that xUtils fills and that are stored in each view's tag.
 */
package com.elvirio.eruiMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.bean.api.supplydemand.Category;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.CategoryActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ClassificationAdapter extends BaseExpandableListAdapter {
    private List<Category> list;
    private LayoutInflater inflater = null;
    private CategoryActivity activity;

    public ClassificationAdapter(CategoryActivity activity, List<Category> list) {
        this.activity = activity;
        this.list = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//用来生成View
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getCategoryList must be non-null, or this call throws when the list asks
        // for child counts.
        return list.get(groupPosition).getCategoryList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Category getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCategoryList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups. hasStableIds returns false,
        // so the list does not rely on these ids staying the same when the data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Category oneList = (Category) getGroup(groupPosition);
        OneItemViewHolder holder;
        if (convertView == null) {
            holder = new OneItemViewHolder();
            convertView = inflater.inflate(R.layout.item_classification_parent, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OneItemViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(oneList.getName());
        // Set on every bind, because a recycled view keeps whatever state its last row left on it.
        holder.img_pull.setVisibility(View.VISIBLE);

        if (isExpanded) {
            holder.img_pull.setBackgroundResource(R.mipmap.selecor_up);
        } else {
            holder.img_pull.setBackgroundResource(R.mipmap.selecor_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Category mTowList = getChild(groupPosition, childPosition);
        TowItemViewHolder mTowItemViewHolder;
        if (convertView == null) {
            mTowItemViewHolder = new TowItemViewHolder();
            convertView = inflater.inflate(R.layout.item_classification_child, null);
            x.view().inject(mTowItemViewHolder, convertView);
            convertView.setTag(mTowItemViewHolder);
        } else {
            mTowItemViewHolder = (TowItemViewHolder) convertView.getTag();
        }
        mTowItemViewHolder.tv_name.setText(mTowList.getName());
        // A new listener is set on each bind, so a recycled row acts on its current group and
        // child positions rather than the ones it was first built for.
        mTowItemViewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child is read from list when the tap happens, using the positions captured
                // at bind time.
                Category child_category = list.get(groupPosition).getCategoryList().get(childPosition);
                Intent intent = new Intent();
                // Only id and name are copied into a fresh Category, so the result carries none of
                // the child's other fields, such as its own category list.
                Category category = new Category();
                category.setId(child_category.getId());
                category.setName(child_category.getName());
                intent.putExtra(BaseIntentFlag.OBJ, category);
                // The caller receives the category under BaseIntentFlag.OBJ; activity.RESULT_OK is
                // Activity.RESULT_OK, reached through an instance.
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report that they are selectable; the tap itself is handled by the click
        // listener on ll.
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * xUtils fills these fields from the ids in item_classification_parent when the row is first
     * inflated.
     */
    private class OneItemViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.img_pull)
        private ImageView img_pull;
    }

    /**
     * Filled by xUtils from item_classification_child; ll is the row area that receives the tap.
     */
    public class TowItemViewHolder {
        @ViewInject(R.id.tv_name)
        public TextView tv_name;
        @ViewInject(R.id.img_checked)
        public ImageView img_checked;
        @ViewInject(R.id.ll)
        public RelativeLayout ll;

    }
}
