/*
 * Shows the user's total received reward and a list of reward records, using one UserDao request
 * whose response fills both. The total arrives as an integer and is shown with two decimal places.
 * init sets up an underlined total label and an empty-list tip that ends in a link to the
 * agreement page. The title bar's second right button leads to MyPartnerActivity.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.MyRewardRecordRes;
import com.elvirio.base.bean.api.user.RewardInfo;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.T;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.MyRewardAdapter;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.JumpUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_reward)
public class MyRewardActivity extends BaseActivity  {

    @ViewInject(R.id.tv_myreward)//奖励
    private TextView tv_myreward;
    @ViewInject(R.id.tv)//合计
    private TextView tv_total;
    @ViewInject(R.id.lv_reward_record)//奖励记录
    private ListView lv_reward_record;

    @Override
    protected String initTitle() {
        // The second right button of the title bar opens the partner screen.
        getTitleBar().setRightTwoBtn(R.mipmap.wode_hehuoren);
        getTitleBar().setRightTwoBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyRewardActivity.this, MyPartnerActivity.class));
            }
        });
        return getString(R.string.tv_mybonus);
    }

    @Override
    protected void init() {
        // setFlags replaces all paint flags at once. Anti-aliasing is therefore switched back on
        // in the next line; without it the underline flag alone would be left.
        tv_total.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_total.getPaint().setAntiAlias(true);//抗锯齿
        // This builds the same empty-view tip and clickable agreement link as the partner screen.
        // Only the leading tip string differs.
        TextView emptyView = BaseUtil.setEmptyView(lv_reward_record, null);
        emptyView.setText(R.string.empty_tip_my_reward);
        SpannableString ss = new SpannableString(getString(R.string.empty_tip_my_partner_agreement,getString(R.string.my_app_name)));
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_blue)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                JumpUtil.jumpToWebView(MyRewardActivity.this, T.WebUrl.AGREEMENT, 0, 0L, 2);
            }
        }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed so the ClickableSpan receives taps. A transparent highlight
        // keeps the link from staying coloured after a tap.
        emptyView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的颜色为透明，否则会一直出现高亮
        emptyView.setHighlightColor(Color.TRANSPARENT);
        emptyView.append(ss);
    }

    @Override
    protected void loadData() {
        UserDao.myRewardRecord(this, new BaseCallBack<MyRewardRecordRes>() {
            @Override
            public void onSuccess(MyRewardRecordRes myRewardRecordRes) {
                // The reward comes as an integer in hundredths and is divided by 100 as a double.
                // A null value becomes 0.00. With the "0.00" pattern, 1234 shows as 12.34 and 5
                // shows as 0.05.
                Integer receivedReward = myRewardRecordRes.getReceivedReward();
                double reward = 0.00;
                if (null == receivedReward) {
                    reward=0.00;
                } else {
                    reward = (double) receivedReward/100;
                }
                DecimalFormat df = new DecimalFormat("0.00");
                String str_reward = df.format(reward);
                tv_myreward.setText(str_reward);
                // A new adapter is built on every successful load. The record list is passed
                // exactly as the response returns it.
                List<RewardInfo> rewardList = myRewardRecordRes.getRewardList();
                MyRewardAdapter adapter = new MyRewardAdapter(MyRewardActivity.this, rewardList);
                lv_reward_record.setAdapter(adapter);
            }
        });
    }

    /**
     * One handler serves both views. The invite button opens sharing, and the rule image opens the
     * same agreement page as the empty-view link.
     */
    @Event({ R.id.button_inviate_partner,R.id.img_rule})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.button_inviate_partner: // 邀请下级
                JumpUtil.jumpToShare(this);
                break;
            case R.id.img_rule:
                JumpUtil.jumpToWebView(this, T.WebUrl.AGREEMENT, 0, 0L, 2);
                break;
        }
    }


}
