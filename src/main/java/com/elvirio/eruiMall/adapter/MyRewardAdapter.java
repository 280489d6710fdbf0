/*
 * Lists RewardInfo records through an ArrayAdapter. Each row inflates item_reward_record once and
 * is reused through a holder kept in the view tag. A row shows the reward divided by 100 with two
 * decimals, the source nickname followed by a label picked by fromLevel, and the send date
 * formatted by BaseUtil.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elvirio.base.bean.api.user.RewardInfo;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyRewardAdapter extends ArrayAdapter<RewardInfo> {
    /**
     * Held only to resolve the level label strings.
     */
    private Activity activity;

    public MyRewardAdapter(Activity activity, List<RewardInfo> list) {
        // The resource id is 0 because getView below inflates its own layout instead of relying on
        // the ArrayAdapter default.
        super(activity, 0, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_reward_record, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        RewardInfo rewardInfo = getItem(position);
        // The division is done in floating point, so 250 shows as "2.50" and a null reward as
        // "0.00"; no currency sign is added here.
        double reward;
        if (rewardInfo.getReward() == null){
            reward = 0.00;
        } else {
            reward = rewardInfo.getReward()/100.0;
        }
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        holder.tv_get_money.setText(df.format(reward));
        // Levels 0, 1 and 2 each append their own string after the nickname, which passes through
        // formatNull first. For a null or any other level, the text is not set in this call.
        Integer fromLevel = rewardInfo.getFromLevel();
        if (fromLevel != null) {
            if (fromLevel == 0) {
                holder.tv_get_partner.setText(BaseUtil.formatNull(rewardInfo.getFromNickName()) + activity.getString(R.string.tv_my_project));
            } else if (fromLevel == 1){
                holder.tv_get_partner.setText(BaseUtil.formatNull(rewardInfo.getFromNickName())  + activity.getString(R.string.first_partner));
            } else if (fromLevel == 2){
                holder.tv_get_partner.setText(BaseUtil.formatNull(rewardInfo.getFromNickName())  + activity.getString(R.string.second_partner));
            }
        }
        // The send date goes through BaseUtil.formatDate before display.
        holder.tv_get_data.setText(BaseUtil.formatDate(rewardInfo.getSendDate()));
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_get_partner)
        private TextView tv_get_partner;
        @ViewInject(R.id.tv_get_money)
        private TextView tv_get_money;
        @ViewInject(R.id.tv_get_data)
        private TextView tv_get_data;
    }
}
