/*
 * Feeds a ListView with rows for Master or Members items, each with a name, an avatar and, on the
 * first row of each letter group, a catalog header. getView decides the header through the
 * SectionIndexer methods: a row's section is the first char of its sort string, and the header
 * shows only on the first index getPositionForSection finds for that char. A position-keyed
 * SparseBooleanArray holds the multi-select flags and is rebuilt by the constructor and by
 * updateListView.
 */
package com.elvirio.eruiMall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elvirio.base.bean.api.group.Members;
import com.elvirio.base.bean.api.user.Master;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.eruiMall.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SortAdapter extends BaseAdapter implements SectionIndexer{
	private List list = null;
	private Context mContext;
	public  SparseBooleanArray isSelected;
	private boolean isMultiSelect;

	public SortAdapter(Context mContext, List list,boolean isMultiSelect) {
		this.mContext = mContext;
		this.list = list;
		this.isMultiSelect = isMultiSelect;
		init();
	}
	public SparseBooleanArray getIsSelected(){
		return isSelected;
	}

	/**
	 * Swaps the list without rebuilding isSelected or calling notifyDataSetChanged, so positions
	 * beyond the old size show no checkmark until updateListView is used.
	 */
	public void setData(List data) {
		this.list = data;
	}

	/**从0开始，所有条目未选择*/
	private void init() {
		// Each index from 0 to size-1 gets an explicit false, so size() equals the list length and
		// getView's bounds check passes for every row.
		isSelected = new SparseBooleanArray();
		for(int i=0;i<list.size();i++) {
			isSelected.append(i, false);
		}
	}
    
    public void updateListView(List list){
        this.list = list;
		init();
        notifyDataSetChanged();
    }

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_listview, null);
			// xUtils fills the holder's @ViewInject fields from this view; the holder is kept in
			// the tag so recycled views skip inflation and lookup.
			x.view().inject(viewHolder,view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}
		viewHolder.img_avatar.setVisibility(View.VISIBLE);
		//根据position获取分类的首字母的Char ascii值

		int section = getSectionForPosition(position);

		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if(position == getPositionForSection(section)) {
			// Example: sorts "A", "A", "B" give sections 65, 65, 66; only positions 0 and 2 equal
			// the first match, so only they show the header. An empty sort gives section 0, which
			// the scan normally does not match, so those rows get no header.
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog.setText(getSort(position));
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}
		
		viewHolder.title.setText(this.getDisplayName(position));
		ImageUtil.showAvatar(viewHolder.img_avatar, this.getAvatar(position));
		//多选时显示选中状态
		if(isMultiSelect && position < isSelected.size()) {
			// Multi-select rows show the check icon with its selected state taken from isSelected;
			// positions at or past its size fall through and hide it.
			viewHolder.iv_is_selected.setVisibility(View.VISIBLE);
			viewHolder.iv_is_selected.setSelected(isSelected.get(position));
		} else {
			viewHolder.iv_is_selected.setVisibility(View.GONE);
		}
		return view;
		
	}

	/**
	 * 获取分组名第一个字符
	 */
	private String getSort(int position) {
		Object obj = list.get(position);
		String sort = "";
		if (obj instanceof Master) {
			Master master = (Master) obj;
			 sort = master.getSort();
		} else if (obj instanceof Members) {
			Members members = (Members) obj;
			sort = members.getSort();
		}
		return sort;
	}
	/**
	 * 获取头像
	 */
	private String getAvatar(int position) {
		Object obj = list.get(position);
		String avatar = "";
		if (obj instanceof Master) {
			Master master = (Master) obj;
			avatar = master.getAvatar();
		} else if (obj instanceof Members) {
			Members members = (Members) obj;
			avatar = members.getAvatar();
		}
		return avatar;
	}
	/**
	 * 获取显示名称
	 */
	private String getDisplayName(int position) {
		Object obj = list.get(position);
		String displayName = "";
		if (obj instanceof Master) {
			Master master = (Master) obj;
			displayName = master.getDisplayName();
		} else if (obj instanceof Members) {
			Members members = (Members) obj;
			displayName = members.getDisplayName();
		}
		return displayName;
	}
	/**   
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		String sort = getSort(position);
		// Returns the sort string's first char as it is, not upper-cased, or 0 when the sort is
		// null or empty.
		return !TextUtils.isEmpty(sort) ? sort.charAt(0) : 0;
	}
	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getSort(i);
			if(!TextUtils.isEmpty(sortStr)) {
				// The candidate is upper-cased before comparing, so a section value only matches
				// rows whose sort starts with that char in upper-case form; the first match wins
				// and -1 means none.
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}
		return -1;
	}

	
	private String getAlpha(String str) {
		if(!TextUtils.isEmpty(str)) {
			// Example: " apple" trims to "apple" and returns "A"; a first char that is not A to Z
			// after upper-casing, such as a digit, returns "#".
			String sortStr = str.trim().substring(0, 1).toUpperCase();
			if(TextUtils.isEmpty(sortStr)) {
				return "#";
			} else {
				// 正则表达式，判断首字母是否是英文字母
				if (sortStr.matches("[A-Z]")) {
					return sortStr;
				} else {
					return "#";
				}
			}
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	public static class ViewHolder {
		//标题
		@ViewInject(R.id.title)
		TextView title;
		//字母分组部分
		@ViewInject(R.id.catalog)
		TextView catalog;
		//头像
		@ViewInject(R.id.img_avatar)
		ImageView img_avatar;
		@ViewInject(R.id.iv_is_selected)
		public ImageView iv_is_selected;
	}
}
