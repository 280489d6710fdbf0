/*
 * Shows a three-level product category browser. The root categories load into the first list.
 * Tapping one fetches its children into the second list, and tapping a child fetches the third
 * level, which is rebuilt with pinyin initials, sorted and indexed by the side letter bar. Each
 * level has its own panel (ll_one, ll_two, ll_third), and the code keeps exactly one of them
 * visible; the title taps switch panels back without refetching. The level lists are shared fields
 * that success callbacks replace and click handlers read by position, and tapping a third-level
 * item opens the goods list for it.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.category.CategoryListBean;
import com.elvirio.base.bean.api.category.CategoryListReq;
import com.elvirio.base.bean.api.category.CategoryListRes;
import com.elvirio.base.bean.api.supplydemand.Category;
import com.elvirio.base.bean.api.supplydemand.GoodsListReq;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.widget.sortlistview.Cn2Spell;
import com.elvirio.base.widget.sortlistview.SideBar;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.CategoryAdapter;
import com.elvirio.eruiMall.adapter.CategoryChildAdapter;
import com.elvirio.eruiMall.adapter.ThirdCategoryAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.elvirio.eruiMall.util.DeviceUtils;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_category)
public class CategoryActivity extends BaseActivity {

    @ViewInject(R.id.dialog)
    private TextView dialog;

    CategoryAdapter categoryAdapter;
    CategoryChildAdapter childAdapter;
    ThirdCategoryAdapter thirdCategoryAdapter;

    private PopupWindow popupWindow;
    private View popupWindow_view;
    private LinearLayout ll;
    private TextView tv_show_category_name;
    /**
     * Stays 0 until the first window-focus callback fills it in; showPup subtracts it when sizing
     * the popup height.
     */
    private int statusBarHeight;
    /**
     * Data source for the child list inside the popup; showPup reads it both for the adapter and
     * for item clicks by position.
     */
    private List<Category> child_categoryList;
    @ViewInject(R.id.sidrbar)
    private SideBar sideBar;

    @ViewInject(R.id.tv_search_value)
    private TextView tv_search_value;

    @ViewInject(R.id.lv_category)
    private ListView lv_category;
    @ViewInject(R.id.lv_category_one)
    private ListView lv_category_one;
    @ViewInject(R.id.lv_category_two)
    private ListView lv_category_two;

    @ViewInject(R.id.tv_second_title)
    private TextView tv_second_title;
    @ViewInject(R.id.tv_third_title)
    private TextView tv_third_title;
    @ViewInject(R.id.ll_one)
    private LinearLayout ll_one;
    @ViewInject(R.id.ll_two)
    private LinearLayout ll_two;
    @ViewInject(R.id.ll_third)
    private LinearLayout ll_third;
    @ViewInject(R.id.img_first_arrow)
    private ImageView img_first_arrow;
    @ViewInject(R.id.img_second_arrow)
    private ImageView img_second_arrow;

    /**
     * Touch coordinates that the popup's touch interceptor stores on ACTION_DOWN (x1, y1) and
     * ACTION_UP (x2, y2) to detect a right swipe.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * Root-level categories shown in lv_category; replaced wholesale by each successful root
     * request, and first-level clicks index into it.
     */
    private List<CategoryListBean> categoryList = new ArrayList<>();
    /**
     * Second-level categories for the last tapped root item; lv_category_one clicks index into
     * this list.
     */
    private List<CategoryListBean> categoryList_second = new ArrayList<>();
    /**
     * Third-level categories, replaced by the sorted output of filledData, so lv_category_two
     * positions and the side bar sections refer to the sorted order.
     */
    private List<CategoryListBean> categoryList_third = new ArrayList<>();

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private Comparator<CategoryListBean> pinyinComparator;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {

        getTitleBar().hideLeft();

        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // thirdCategoryAdapter stays null until a third level has loaded, so letter
                // touches before that do nothing.
                if (thirdCategoryAdapter!=null){
                    //该字母首次出现的位置
                    int position = thirdCategoryAdapter.getPositionForSection(s.charAt(0));
                    // -1 means no item has that initial, and the list is then left where it is.
                    if (position != -1) {
                        lv_category_two.setSelection(position);
                    }
                }
            }
        });

        // 初始化拼音比较器
        pinyinComparator = new Comparator<CategoryListBean>() {
            @Override
            public int compare(CategoryListBean o1, CategoryListBean o2) {
                // Items with a letter initial are ordered by full name, and "#" items go after
                // them. Trace for o1 "#", o2 "A": the first branch is taken and o1 is "#", so it
                // returns 1. For o1 "A", o2 "#": the else branch sees different sorts and returns
                // -1. Two "#" items fall into the else branch and are compared by name.
                if (o1 != null && o2 != null) {
                    if (!o1.getSort().equals("@") && !o2.getSort().equals("#")) {
                        if (o1.getSort().equals("#") || o2.getSort().equals("@")) {
                            return 1;
                        }
                        return o1.getName().compareTo(o2.getName());
                    } else {
                        return o1.getSort().equals(o2.getSort()) ? o1.getName().compareTo(o2.getName()) : -1;
                    }
                }
                // If either item is null, the comparator returns -1.
                return -1;
            }
        };

        //设置监听
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The panel switches before the response arrives, so lv_category_one shows
                // whatever adapter it last had until onSuccess replaces it.
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.VISIBLE);
                ll_third.setVisibility(View.GONE);
                //获取点击的category的子目录
                CategoryListReq req = new CategoryListReq();
                req.setLang("en");
                req.setCountry_bn("Argentina");
                // The clicked item's cat_no is sent as show_cat_no to request that category's
                // children.
                req.setShow_cat_no(categoryList.get(i).getCat_no());
                InquiryDao.categoryList(CategoryActivity.this, req, new BaseCallBack<CategoryListRes>() {

                    @Override
                    public void onSuccess(CategoryListRes res) {
                        tv_second_title.setVisibility(View.VISIBLE);
                        img_first_arrow.setVisibility(View.VISIBLE);
                        img_second_arrow.setVisibility(View.GONE);
                        tv_third_title.setVisibility(View.GONE);
                        // i is captured as final, so the callback reads categoryList at the
                        // clicked position when the response arrives, not when the tap happened.
                        tv_second_title.setText(categoryList.get(i).getName());
                        categoryList_second = res.getData();
                        if (categoryList_second != null) {
                            CategoryAdapter categoryAdapter = new CategoryAdapter(CategoryActivity.this, categoryList_second);
                            lv_category_one.setAdapter(categoryAdapter);
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });


        lv_category_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.GONE);
                ll_third.setVisibility(View.VISIBLE);
                //获取点击的category的子目录
                CategoryListReq req = new CategoryListReq();
                req.setLang("en");
                req.setCountry_bn("Argentina");
                // Indexes categoryList_second, so this handler relies on the second level having
                // been loaded by a first-level click.
                req.setShow_cat_no(categoryList_second.get(i).getCat_no());
                InquiryDao.categoryList(CategoryActivity.this, req, new BaseCallBack<CategoryListRes>() {

                    @Override
                    public void onSuccess(CategoryListRes res) {
                        tv_second_title.setVisibility(View.VISIBLE);
                        tv_third_title.setVisibility(View.VISIBLE);
                        img_first_arrow.setVisibility(View.VISIBLE);
                        img_second_arrow.setVisibility(View.VISIBLE);
                        tv_third_title.setText(categoryList_second.get(i).getName());
                        categoryList_third = res.getData();
                        if (categoryList_third != null) {
                            // filledData reads categoryList_third, so it must run after the
                            // assignment above. The adapter is then built on the sorted list so
                            // its section positions match the rows.
                            categoryList_third = filledData();
                            Collections.sort(categoryList_third, pinyinComparator);
                            thirdCategoryAdapter = new ThirdCategoryAdapter(CategoryActivity.this, categoryList_third);
                            lv_category_two.setAdapter(thirdCategoryAdapter);
                        }
                    }
                });
            }
        });

        lv_category_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //jump to goods list
                GoodsListReq req = new GoodsListReq();
                // filledData copied each item's cat_no into id, so the goods search keyword is the
                // third-level cat_no. The extra "category" marks the goods list as opened from
                // here.
                req.setKeyword(categoryList_third.get(i).getId());
                Intent intent = new Intent(CategoryActivity.this,GoodsListActivity.class);
                intent.putExtra(BaseIntentFlag.OBJ,req);
                intent.putExtra(BaseIntentFlag.NAME,categoryList_third.get(i).getName());
                intent.putExtra("category","category");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The height is measured only once. A frame top of 0 means no status bar offset was found,
        // so the fixed fallback is used.
        if (statusBarHeight == 0) {
            Rect rectangle = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
            if (rectangle.top > 0) {
                statusBarHeight = rectangle.top;
            } else {
                statusBarHeight = DeviceUtils.px2dp(this, 66);
            }
        }
    }

    @Override
    protected void loadData() {

        // The list is emptied first and then replaced by the response data in onSuccess.
        categoryList.clear();

        // Resets the view to the root panel with no second or third title or arrows.
        tv_second_title.setVisibility(View.GONE);
        tv_third_title.setVisibility(View.GONE);
        img_first_arrow.setVisibility(View.GONE);
        img_second_arrow.setVisibility(View.GONE);

        ll_one.setVisibility(View.VISIBLE);
        ll_two.setVisibility(View.GONE);
        ll_third.setVisibility(View.GONE);

        CategoryListReq req = new CategoryListReq();
        req.setLang("en");
        // "0" as show_cat_no requests the root level.
        req.setShow_cat_no("0");
        req.setCountry_bn("Argentina");
        InquiryDao.categoryList(this, req, new BaseCallBack<CategoryListRes>() {

            @Override
            public void onSuccess(CategoryListRes res) {
                categoryList = res.getData();
                if (categoryList != null) {
                    categoryAdapter = new CategoryAdapter(CategoryActivity.this, categoryList);
                    lv_category.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * @param anchorView 可以是任何view,和将显示的widget无关
     */
    private void showPup(View anchorView, boolean isExistEmptyIcon) {
        // Each call inflates a fresh content view and builds a new PopupWindow. It is 80% of the
        // display wide and as tall as the display minus the title bar, the cached statusBarHeight,
        // the parent MainActivity's tab bar and 15dp. So it relies on onWindowFocusChanged having
        // set statusBarHeight, and on being hosted by MainActivity, since getParent is cast to it.
        popupWindow_view = getLayoutInflater().inflate(R.layout.category_popwindow, null,
                false);
        //二级分类list
        final ListView child_list = popupWindow_view.findViewById(R.id.lv_child_category);
        LinearLayout ll = popupWindow_view.findViewById(R.id.ll);
        tv_show_category_name = popupWindow_view.findViewById(R.id.tv_show_category_name);
        ImageView back = popupWindow_view.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (child_list != null) {
            childAdapter = new CategoryChildAdapter(CategoryActivity.this, child_categoryList);
            //设置是否隐藏图标
            childAdapter.isShowIcon = !isExistEmptyIcon;
            child_list.setAdapter(childAdapter);
        }
        //队子分类点击进行监听
        child_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks the tapped child from child_categoryList by position and opens its goods
                // list by category id, then closes the popup.
                Category childCategory = child_categoryList.get(position);
                GoodsListReq req = new GoodsListReq();
                req.setCategoryId(childCategory.getId());
                String name = childCategory.getName();
                JumpUtil.jumpToGoodsList(CategoryActivity.this, req, name, null);
                popupWindow.dismiss();
            }
        });

        //第一个参数：contentView  第二个参数：popupWindow的宽度 第三个参数：popupWindow的高度
        popupWindow = new PopupWindow(popupWindow_view, (int) (getWindowManager()
                .getDefaultDisplay().getWidth() * 0.8),
                getWindowManager().getDefaultDisplay().getHeight()
                        - getResources().getDimensionPixelSize(R.dimen.title_bar_height)
                        - statusBarHeight
                        - ((MainActivity) getParent()).getTabHost().getTabWidget().getMeasuredHeight()
                        - DeviceUtils.dp2px(this, 15));
        //设置popupWindow弹出窗体的动画效果 右向左推出
        popupWindow.setAnimationStyle(R.style.popwin_anim_right_and_left_style);
        // 显示在窗口右侧
        popupWindow.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);

        // On ACTION_UP, a move of more than 10 px to the right with less than 150 px of vertical
        // drift dismisses the popup and consumes the event. Example: down at (100,200) and up at
        // (160,260) gives dx 60 and dy 60, so it dismisses. Any other event returns false and is
        // handled normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    if (x2 - x1 > 10 && Math.abs(y2 - y1) < 150) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Setting currIndex to -1 and notifying clears the first-level adapter's current
                // item. This needs categoryAdapter set, which only happens after a root list has
                // loaded.
                categoryAdapter.currIndex = -1;
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open popup when the activity pauses, so it does not stay shown over another
        // screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Unlike loadData, this request sends country "China" without a show_cat_no and leaves panel
     * visibility unchanged. Like loadData, it replaces categoryList and the root adapter.
     */
    private void getData() {
        CategoryListReq req = new CategoryListReq();
        req.setLang("en");
        req.setCountry_bn("China");
        InquiryDao.categoryList(this, req, new BaseCallBack<CategoryListRes>() {

            @Override
            public void onSuccess(CategoryListRes res) {
                categoryList = res.getData();
                if (categoryList != null) {
                    categoryAdapter = new CategoryAdapter(CategoryActivity.this, categoryList);
                    lv_category.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Event({R.id.tv_show_title,R.id.tv_second_title,R.id.tv_search_value})
    private void click(View v){
        // These branches only toggle visibility. Lists keep their last loaded data, and no request
        // is made.
        switch (v.getId()){
            case R.id.tv_show_title:
                tv_second_title.setVisibility(View.GONE);
                tv_third_title.setVisibility(View.GONE);
                img_first_arrow.setVisibility(View.GONE);
                img_second_arrow.setVisibility(View.GONE);
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.GONE);
                ll_third.setVisibility(View.GONE);
                break;
            case R.id.tv_second_title:
                tv_second_title.setVisibility(View.VISIBLE);
                tv_third_title.setVisibility(View.GONE);
                img_first_arrow.setVisibility(View.VISIBLE);
                img_second_arrow.setVisibility(View.GONE);
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.VISIBLE);
                ll_third.setVisibility(View.GONE);
                break;
            case R.id.tv_search_value:
                JumpUtil.jumpToSearch(this);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 数据源
     */
    private List<CategoryListBean> filledData() {
        // Builds new beans instead of changing the response items. Only name, id (set from cat_no)
        // and sort are copied, so other fields of the response are dropped.
        List<CategoryListBean> mSortList = new ArrayList<>();

        for (int i = 0; i < categoryList_third.size(); i++) {
            CategoryListBean sortModel = new CategoryListBean();
            CategoryListBean item = categoryList_third.get(i);

            sortModel.setName(item.getName());
            sortModel.setId(item.getCat_no());
            //汉字转换成拼音
            String pinyin = Cn2Spell.getPinYinFirstLetter(item.getName());
            // The sort key is the uppercased first pinyin letter. Any initial outside A–Z becomes
            // "#", which the comparator orders after the letters.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSort(sortString.toUpperCase());
            } else {
                sortModel.setSort("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

}
