/*
 * Shows the account home: avatar, display name, partner-level card and a stack of icon grids whose
 * sections depend on the stored role string. The grids are built by initGridViews, which
 * refreshUserAuthority calls after it saves the role and sets the partner views. Each grid item
 * opens a screen chosen by its section and its position. Tapping the avatar or the user row opens
 * MyInfoActivity with the current user for a result. onActivityResult then takes back the edited
 * user, refreshes the header, preferences and IM cache through refreshUserInfo, and replaces the
 * app-wide MyInfoRes.
 */
package com.elvirio.eruiMall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.UserBasic;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyGridView;
import com.elvirio.eruiMall.MyApplication;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.MyAdapter;
import com.elvirio.eruiMall.util.IMManager;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_new)
public class MyNewActivity extends BaseActivity {

    /**
     * Request code for MyInfoActivity, checked again in onActivityResult.
     */
    public static final int TO_MY_INFO = 1;

    @ViewInject(R.id.img_avatar)
    private ImageView img_avatar;//头像
    @ViewInject(R.id.tv_username)
    private TextView tv_username;//用户名
    @ViewInject(R.id.tv_coins)
    private TextView tv_coins;//油币
    @ViewInject(R.id.tv_sign_in)
    private TextView tv_sign_in;//签到按钮

    @ViewInject(R.id.ll_grid)
    private LinearLayout ll_grid;

    @ViewInject(R.id.rel_prompt)
    private View rel_prompt;//成为合伙人的提示

    @ViewInject(R.id.img_grade_card)
    private ImageView img_grade_card;//会员卡

    @ViewInject(R.id.tv_partner_level)
    private TextView tv_partner_level;//合伙人级别;
    @ViewInject(R.id.ll_sign_in)
    private LinearLayout ll_sign_in;
    /**
     * Must be set before refreshUserAuthority or refreshUserInfo run, since both dereference it;
     * it is replaced by the user returned from MyInfoActivity.
     */
    private UserBasic user;
    private boolean isShowProgress = true;
    private MyGridView gv_my;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void init() {

    }

    /**
     * Rebuilds the grid sections from scratch. Two sections are always shown; a third, the work
     * section, is inserted as the third of them only for the full role combination described
     * below. Section i takes its titles from totalTitles[i] and its icons from totalImgs[i], so
     * the three lists must stay in the same order.
     */
    private void initGridViews(String userRole) {
        String[] my_grid_title = getResources().getStringArray(R.array.my_grid_title);
        ArrayList<String> my_grid_titles = new ArrayList<>();
        my_grid_titles.add(my_grid_title[0]);
        my_grid_titles.add(my_grid_title[1]);
        // Each icon array lines up by index with the matching string array of item titles, so
        // adding an item means adding both.
        int[] mipmap_bussnise = new int[]{R.mipmap.equipment, R.mipmap.requirement, R.mipmap.inquiry, R.mipmap.partner, R.mipmap.reward, R.mipmap.favorites};
        int[] mipmap_dynamic = new int[]{R.mipmap.publish, R.mipmap.participated, R.mipmap.coin, R.mipmap.follow, R.mipmap.fans, R.mipmap.favorites_w};

        int[] mipmap_work = new int[]{R.mipmap.b_equipment, R.mipmap.b_requirement, R.mipmap.b_inquiry};

        List<Integer> totalTitles = new ArrayList<>();
        totalTitles.add(R.array.my_bussnise_title);
        totalTitles.add(R.array.my_dynamic_title);
        if (!TextUtils.isEmpty(userRole)) {
            String[] split = userRole.split(",");
            // The role is four comma-separated flags. "1,1,1,0" gives three sections. "1,0,1,0" or
            // a three-field "1,1,1" keeps two, because all three checks require exactly four
            // fields.
            boolean isBuyer = split.length == 4 && "1".equals(split[0]);
            boolean isSell = split.length == 4 && "1".equals(split[1]);
            boolean isEmployee = split.length == 4 && "1".equals(split[2]);
            if (split.length == 4 && isBuyer && isSell && isEmployee) {
                //显示中间布局
                totalTitles.add(R.array.my_work_title);
                my_grid_titles.add(2, getString(R.string.my_work));
            }
        }
        // The work icon row is only read when the work section was added, since the loop runs over
        // my_grid_titles.size().
        int[][] totalImgs = {mipmap_bussnise, mipmap_dynamic, mipmap_work};

        // Clearing first means a repeated call replaces the sections instead of appending
        // duplicates.
        ll_grid.removeAllViews();

        for (int i = 0; i < my_grid_titles.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_my_grid, null, false);
            //标题
            TextView tv_my_title = view.findViewById(R.id.tv_my_title);
            tv_my_title.setText(my_grid_titles.get(i));
            //gridview等
            MyGridView gv_my = view.findViewById(R.id.gv_my);

            String[] titles = getResources().getStringArray(totalTitles.get(i));
            int[] totalImg = totalImgs[i];
            MyAdapter myAdapter = new MyAdapter(this, totalImg, titles);
            gv_my.setAdapter(myAdapter);
            // The loop index is copied so the click listener knows which section it belongs to.
            int gridIndex = i;

            gv_my.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    String showText = myAdapter.getItem(postion);
                    // In sections 0 and 2, positions 0 to 2 open the supply or demand list with
                    // type 1, 2 or 3; the last argument is 1 for the business section and 2 for
                    // the work section. Section 0 positions 3 to 5 open the partner, reward and
                    // collection screens.
                    switch (gridIndex) {
                        case 0:
                            switch (postion) {
                                case 0://我的设备
                                    JumpUtil.jumpToSupplyDemandActivity(MyNewActivity.this, showText, 1, 1);
                                    break;
                                case 1://我的需求
                                    JumpUtil.jumpToSupplyDemandActivity(MyNewActivity.this, showText, 2, 1);
                                    break;
                                case 2://我的询价
                                    JumpUtil.jumpToSupplyDemandActivity(MyNewActivity.this, showText, 3, 1);
                                    break;
                                case 3://合伙人
                                    startActivity(new Intent(MyNewActivity.this, MyPartnerActivity.class));
                                    break;
                                case 4://悬赏
                                    startActivity(new Intent(MyNewActivity.this, MyRewardActivity.class));
                                    break;
                                case 5://我的收藏
                                    startActivity(new Intent(MyNewActivity.this, MyCollectionActivity.class));
                                    break;
                            }
                            break;
                        case 1://我的动态
                            // Only positions 2, 3 and 4 act here; taps on positions 0, 1 and 5 do
                            // nothing.
                            switch (postion) {
                                case 2://我的油币
                                    Intent intent = new Intent(MyNewActivity.this, MyOilCoinActivity.class);
                                    startActivity(intent);
                                    break;
                                case 3://我的关注
                                    // The grid position itself, 3 or 4, is what JumpUtil receives,
                                    // so it tells the follows list from the fans list.
                                    JumpUtil.jumpToVistorsOrFans(MyNewActivity.this, postion);
                                    break;
                                case 4://我的粉丝
                                    JumpUtil.jumpToVistorsOrFans(MyNewActivity.this, postion);
                                    break;
                            }
                            break;
                        case 2://我的工作
                            switch (postion) {
                                case 0://我的设备
                                    JumpUtil.jumpToSupplyDemandActivity(MyNewActivity.this, showText, 1, 2);
                                    break;
                                case 1://我的需求
                                    JumpUtil.jumpToSupplyDemandActivity(MyNewActivity.this, showText, 2, 2);
                                    break;
                                case 2://我的询价
                                    JumpUtil.jumpToSupplyDemandActivity(MyNewActivity.this, showText, 3, 2);
                                    break;
                            }
                            break;

                    }
                }
            });

            ll_grid.addView(view);

        }

    }

    /**
     * The user row and the avatar both lead to the same edit screen, passing the current user and
     * expecting a result under TO_MY_INFO.
     */
    @Event(value = {R.id.img_avatar, R.id.ll_user, R.id.ll_sign_in})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.ll_user:
            case R.id.img_avatar:
                Intent intent = new Intent(this, MyInfoActivity.class);
                intent.putExtra(BaseIntentFlag.OBJ, user);
                startActivityForResult(intent, TO_MY_INFO);
                break;
            case R.id.ll_sign_in:
                dialogSignIn();
                break;
        }
    }

    private void dialogSignIn() {

    }

    /**
     * 设置签到状态
     */
    private void setStatus(String beforeText, AlertDialog mAlertDialog) {
        // Shows the given coin text and disables the sign-in row so it cannot be tapped again. It
        // also greys both texts and closes the dialog that was passed in.
        tv_coins.setVisibility(View.VISIBLE);
        tv_coins.setText(beforeText);
        ll_sign_in.setEnabled(false);
        tv_sign_in.setText(R.string.signed);
        tv_sign_in.setTextColor(getResources().getColor(R.color.default_third_color));
        tv_coins.setTextColor(getResources().getColor(R.color.default_third_color));
        mAlertDialog.dismiss();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the role string, then shows either the become-a-partner prompt or the partner level
     * and card. A null or non-positive level counts as no partner. Ends by rebuilding the grids
     * for the role.
     */
    private void refreshUserAuthority(MyInfoRes myInfoRes) {
        SystemPreferences.save(BaseConstants.USER_ROLE, myInfoRes.getUserRole());
        Integer userLevel = user.getUserLevel();
        if (user.getUserLevel() == null || userLevel == null || userLevel <= 0) {
            rel_prompt.setVisibility(View.VISIBLE);
            tv_partner_level.setText("");
            img_grade_card.setVisibility(View.GONE);
        } else {
            rel_prompt.setVisibility(View.GONE);

            String[] userLevels = getResources().getStringArray(R.array.user_level_options);

            // Levels are 1-based: level 1 reads index 0 of user_level_options, so a level must not
            // exceed that array's length. Level 2 with partner number 7 would read as the second
            // name, two tabs, then "NO.7".
            String nameUserLevel = userLevels[userLevel - 1];
            String partnerNo = BaseUtil.formatNull(user.getPartnerNo());
            String partner = nameUserLevel + "\t\tNO." + partnerNo;
            tv_partner_level.setText(partner);
            img_grade_card.setVisibility(View.VISIBLE);
            // Level 1 gets one card image and every higher level gets the other.
            img_grade_card.setImageResource(userLevel == 1 ? R.mipmap.wode_yinguan : R.mipmap.wode_huangguan);
        }
        initGridViews(myInfoRes.getUserRole());
    }

    /**
     * @param isRefreshAvatar 是否刷新头像
     * @param avatarPath      本地头像路径
     */
    private void refreshUserInfo(boolean isRefreshAvatar, String avatarPath) {
        SystemPreferences.save(BaseConstants.NICK_NAME, user.getNickName());
        // The nickname is displayed when present, otherwise the user name. Nickname, user name and
        // partner number are written to preferences either way.
        tv_username.setText(TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName());
        SystemPreferences.save(BaseConstants.USER_NAME, user.getUserName());
        SystemPreferences.save(BaseConstants.PARTNER_NO, user.getPartnerNo());

        if (isRefreshAvatar) {
            // A local avatar path, if supplied, is shown in place of the user's stored avatar.
            ImageUtil.showAvatar(img_avatar, TextUtils.isEmpty(avatarPath) ? user.getAvatar() : avatarPath);
        }
        // Keeps the IM layer's cached profile for this account in step with the edited user, keyed
        // by the IM id derived from the user name.
        IMManager.getInstance().refreshUserCache(BaseUtil.getImId(user.getUserName()), user);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from MyInfoActivity with data updates anything; a cancel leaves
        // the current user untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_MY_INFO:
                    if (data != null) {
                        user = (UserBasic) data.getSerializableExtra(BaseIntentFlag.OBJ);
                        String avatarPath = data.getStringExtra(BaseIntentFlag.PATH);
                        refreshUserInfo(true, avatarPath);

                        // A fresh MyInfoRes is built from the returned user. The role held by the
                        // previous app-wide instance, if any, is copied onto it so the role
                        // survives the replacement.
                        MyInfoRes myInfoRes = new MyInfoRes(user);
                        if (MyApplication.getInstance().myInfoRes != null) {
                            myInfoRes.setUserRole(MyApplication.getInstance().myInfoRes.getUserRole());
                        }
                        MyApplication.getInstance().myInfoRes = myInfoRes;
                    }
                    break;
            }
        }
    }
}
