/*
 * Shows a user's profile: the UserBasic passed in the intent is drawn at once, then each time the
 * screen resumes it is fetched again by user name and the view is redrawn from the result. The
 * fetched user also replaces its entry in the IM user cache, and a user-not-found error leaves the
 * screen. Tapping the avatar opens it full size, and tapping the phone number starts a call.
 */
package com.elvirio.eruiMall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.UserBasic;
import com.elvirio.base.bean.api.friendship.GetUserByNameRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseJumpUtil;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.NetUtil;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.util.IMManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {


    @ViewInject(R.id.img_avatar)
    private ImageView img_avatar;

    @ViewInject(R.id.tv_area_text)
    private TextView tv_area_text;
    @ViewInject(R.id.tv_display_name)
    private TextView tv_display_name;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_company_text)
    private TextView tv_company_text;
    @ViewInject(R.id.tv_job_text)
    private TextView tv_job_text;
    @ViewInject(R.id.tv_phone_text)
    private TextView tv_phone_text;
    @ViewInject(R.id.tv_email_text)
    private TextView tv_email_text;


    /**
     * Shared by every method here. init must set it before onResume runs getUserInfo, since its
     * user name is read there, and each successful fetch replaces it.
     */
    private UserBasic user;

    @Event(R.id.img_avatar)
    private void click(View v){
        switch (v.getId()){
            case R.id.img_avatar:
                // An empty avatar means there is no image to enlarge, so the tap does nothing.
                if(!TextUtils.isEmpty(user.getAvatar())) {
                    BaseJumpUtil.jumpToBigImg(UserInfoActivity.this,0,user.getAvatar());
                }
                break;
        }
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_user_info);
    }

    @Override
    protected void init() {
        user = (UserBasic) getIntent().getSerializableExtra(BaseIntentFlag.OBJ);
        refreshUi();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo(){
        // Looks the user up by the name held now, so each resume requests the latest server copy
        // of the same account.
        UserDao.getUserByName(UserInfoActivity.this, false, user.getUserName(), new BaseCallBack<GetUserByNameRes>(){
            @Override
            public void onSuccess(GetUserByNameRes res) {
                // The response user replaces the one from the intent before the view is redrawn,
                // so refreshUi and both click handlers see the fetched values.
                user = res.getUser();
                refreshUi();
                // The cache key comes from the response's user name, not from the old user object.
                IMManager.getInstance().refreshUserCache(BaseUtil.getImId(res.getUserName()),user);
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                // this error code closes the screen
                if (code == NetUtil.ERROR_USER_NOT_FIND) onBackPressed();
            }
        });
    }


    private void refreshUi(){
        // Falls back to the user name when the nickname is null or empty, e.g. nickname "" and
        // name "bob" shows "bob".
        tv_display_name.setText(TextUtils.isEmpty(user.getNickName())?user.getUserName():user.getNickName());
        Integer sex = user.getSex();
        // Only 1 and 2 pick an icon, drawn to the right of the name: 2 gives the girl icon and 1
        // the boy icon, while null, 0 or 3 fall to the else branch.
        if (sex != null && sex <= 2 && sex >= 1){
            tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0,0,sex == 2 ? R.mipmap.girl:R.mipmap.boy,0);
        }else{
            // Clearing is needed because refreshUi runs more than once, and an icon from an
            // earlier draw would otherwise stay.
            tv_display_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        // The label text and the name formatted by BaseUtil are joined with ": ".
        tv_username.setText(getString(R.string.tv_username)+": "+ BaseUtil.getUserName(user.getUserName()));
        ImageUtil.showAvatar(img_avatar,user.getAvatar());

        tv_area_text.setText(BaseUtil.formatArea(this,user.getAddress(),true));
        tv_company_text.setText(user.getOrganization());
        tv_job_text.setText(user.getProfession());
        tv_phone_text.setText(user.getMobile());
        tv_email_text.setText(user.getEmail());
    }

    @Event(R.id.tv_phone_text)
    private void callPhoneClick(View view){
        // Reads the number back from the view, so it dials whatever refreshUi last showed; an
        // empty field does nothing.
        String phone = tv_phone_text.getText().toString();
        if(!TextUtils.isEmpty(phone)) {
            BaseUtil.toCallPhone(this, phone);
        }
    }
}
