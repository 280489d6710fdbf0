/*
 * Builds the leave-message or call-back form, picking the title and visible sections from the FLAG
 * intent extra. It also keeps a live count of the characters typed in the message box. initTitle
 * sets the title and the section visibility. init attaches the text watcher that updates the
 * counter.
 */
package com.elvirio.eruiMall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.activity.BaseActivity;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 留言或回电
 */
@ContentView(R.layout.activity_leave_msg_callback)
public class LeaveMesAndCallBackActivity extends BaseActivity {

    @ViewInject(R.id.ed_area_code)
    private EditText ed_area_code; //区码

    @ViewInject(R.id.ed_phone)
    private EditText ed_phone;//电话

    @ViewInject(R.id.et_min_years)
    private TextView et_min_years;//最小年限

    @ViewInject(R.id.et_max_years)
    private TextView et_max_years;//最大年限


    @ViewInject(R.id.rel_ed)
    private RelativeLayout rel_ed;

    @ViewInject(R.id.ll_email)
    private LinearLayout ll_email;

    @ViewInject(R.id.ll_time)
    private LinearLayout ll_time;

    @ViewInject(R.id.ed_name)
    private EditText ed_name; //称呼

    @ViewInject(R.id.ed_enail)
    private EditText ed_enail;//邮箱

    @ViewInject(R.id.ed_text)
    private EditText ed_text;//输入内容

    /**
     * Shows the message length as plain digits, refreshed on every text change.
     */
    @ViewInject(R.id.tv_textnum)
    private TextView tv_textnum; //输入内容的长度





    @Event(R.id.base_layout_right)
    private void click(View view) {
        switch (view.getId()) {
            case R.id.base_layout_right:

                break;
        }
    }

    @Override
    protected String initTitle() {
        String str = null;
        // The flag defaults to 0 when the extra is missing.
        int  flag = getIntent().getIntExtra(BaseIntentFlag.FLAG,0);

        // Flag 1 shows rel_ed and the email row and hides the time row. Flag 2 hides all three.
        // For any other value, such as the default 0, the title stays null and no visibility is
        // changed.
        if (flag == 1){
            str = getString(R.string.title_leave_mesg);
            rel_ed.setVisibility(View.VISIBLE);
            ll_email.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.GONE);

        }else if (flag == 2){
            str = getString(R.string.title_ccall_back);
            rel_ed.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
        }
        return str;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole field rather than the changed range, so the counter always shows
                // the full length; for example, typing "hello" shows 5.
                String ed_content  = ed_text.getText().toString(); //输入的内容

                tv_textnum.setText(""+ed_content.length());//输入内容长度

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
