/*
 * Shows the user's partner network: the upper promoter, if any, goes in a header row, and the
 * lower partners go in an expandable list. When that list is empty, a tip with a link to the
 * agreement page is shown instead. init prepares the empty view and the one-group-at-a-time expand
 * behaviour. loadData then fetches the partner response through UserDao and fills the header and
 * the adapter. The title-bar icon and the empty-view link open the same agreement web page.
 */
package com.elvirio.eruiMall.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.MyPartnerRes;
import com.elvirio.base.bean.api.user.PartnerInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.T;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.MyPartnerAdapter;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mypartner)
public class MyPartnerActivity extends BaseActivity {

    @ViewInject(R.id.tv_prompt)//上级推广人提示
    private TextView tv_prompt;
    @ViewInject(R.id.expandablistview)//可扩展的listview (下级)
    private ExpandableListView expandablistview;
    @ViewInject(R.id.ll_top)//头部布局
    private LinearLayout ll_top;
    @ViewInject(R.id.tv_invite_subordinate)//邀请下级
    private TextView tv_invite_subordinate;

    private List<PartnerInfo> partnerList; // 我的合伙人的数据
    private MyPartnerAdapter myPartnerAdapter;

    @Override
    protected String initTitle() {
        // The right-side title-bar icon opens the agreement web page with the same arguments the
        // empty-view link uses below.
        getTitleBar().setRightImg(R.mipmap.wodejiangjin_toubu_guize);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.jumpToWebView(MyPartnerActivity.this, T.WebUrl.AGREEMENT, 0, 0L, 2);
            }
        });
        return getString(R.string.tv_mypartner);
    }

    @Override
    protected void init() {
        // BaseUtil.setEmptyView hands back the TextView used as the list's empty view. It first
        // gets the plain tip text and then has the agreement link appended after it.
        TextView emptyView = BaseUtil.setEmptyView(expandablistview, null);
        emptyView.setText(R.string.empty_tip_my_partner);
        // The app name is put into the agreement string resource. Every span covers the whole
        // string, from 0 to its length, so the appended text is blue, italic, underlined and
        // clickable all the way through.
        SpannableString ss = new SpannableString(getString(R.string.empty_tip_my_partner_agreement,getString(R.string.my_app_name)));
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_blue)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is forced here because overriding updateDrawState replaces
                // ClickableSpan's default link styling.
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                JumpUtil.jumpToWebView(MyPartnerActivity.this, T.WebUrl.AGREEMENT, 0, 0L, 2);
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // the link could not be clicked.
        emptyView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的颜色为透明，否则会一直出现高亮
        emptyView.setHighlightColor(Color.TRANSPARENT);
        // append keeps the spans of the SpannableString, so the plain tip set above stays in front
        // of the styled link.
        emptyView.append(ss);
        // This gives accordion behaviour: at most one partner group stays open at a time.
        expandablistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Every group except the one just expanded is collapsed. For example, if group 1
                // is open and the user expands group 3, then groups 0, 1 and 2 are collapsed. The
                // listener only fires once groups exist, which means an adapter has already been
                // set in loadData.
                for (int i = 0; i < myPartnerAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expandablistview.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        UserDao.myPartner(MyPartnerActivity.this, new BaseCallBack<MyPartnerRes>() {
            @Override
            public void onSuccess(MyPartnerRes myPartnerRes) {
                // The upper promoter decides whether the header row is shown. When there is none,
                // the row is removed from layout with GONE rather than left as blank space.
                PartnerInfo upper = myPartnerRes.getUpper();
                if (upper != null) {   // 判断有无上级推广人
                    ll_top.setVisibility(View.VISIBLE);
                    tv_prompt.setText(upper.getNickName());
                } else {
                    ll_top.setVisibility(View.GONE);
                }
                // The adapter is created only for a non-empty list, and only then is the invite
                // label made visible. For a null or empty list the expandable list gets no
                // adapter, so the empty view with the agreement link stays on screen.
                partnerList = myPartnerRes.getPartnerList();
                if(partnerList != null && partnerList.size() != 0){
                    tv_invite_subordinate.setVisibility(View.VISIBLE);
                    myPartnerAdapter = new MyPartnerAdapter(MyPartnerActivity.this, partnerList);
                    expandablistview.setAdapter(myPartnerAdapter);
                }
            }
        });
    }

    /**
     * xUtils binds this handler to the tv_invite view. A click opens the share screen.
     */
    @Event(R.id.tv_invite) // 邀请下级
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_invite:
                JumpUtil.jumpToShare(this);
                break;
        }
    }
}
