/*
 * The messages screen: a title bar in the main colour with white text and no left button, plus
 * five notification rows. xUtils routes clicks on those rows to one handler, which dispatches by
 * view id.
 */
package com.elvirio.eruiMall.activity;

import android.graphics.Color;
import android.view.View;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * <p/>
 * 消息页面
 */
@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {


    @Override
    protected String initTitle() {
        getTitleBar().hideLeft();
        getTitleBar().setBg(R.color.main_color);
        getTitleBar().setTitleTextColor(Color.WHITE);
        return getString(R.string.title_news);
    }

    @Override
    protected void init() {


    }

    @Override
    protected void loadData() {


    }

    /**
     * xUtils binds clicks on each listed view id to this private method, so a new row must be
     * added both here and as a case.
     */
    @Event({R.id.rl_assistant_agent, R.id.rl_delivery_notice, R.id.rl_refund_notice, R.id.rl_auction_result,R.id.rl_reply_remind})
    private void click(View v) {
        switch (v.getId()) {
            //助手代理通知
            case R.id.rl_assistant_agent:
                break;
            //收货通知
            case R.id.rl_delivery_notice:
                break;
            //退款通知
            case R.id.rl_refund_notice:
                break;
            //拍卖结果通知
            case R.id.rl_auction_result:
                break;
            //文章回复提醒
            case R.id.rl_reply_remind:
                break;
        }
    }

}
