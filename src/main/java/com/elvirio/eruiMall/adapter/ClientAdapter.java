/*
 * List adapter for the customer selection screen. Each row shows a MyCustomer's name and formatted
 * area, with delete and edit controls whose visibility is set by isShowBottom. Delete calls
 * UserDao.deleteCustomer and, on success, removes the customer from the shared list and updates
 * the activity's result. Edit records the row position and opens AddClientActivity for a result,
 * using SelectClientActivity.TO_CUSTOMER_EDIT. The same list instance backs both this field and
 * ArrayAdapter, so a removal shows up in getItem and getCount.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.bean.api.user.DeleteCustomerReq;
import com.elvirio.base.bean.api.user.DeleteCustomerRes;
import com.elvirio.base.bean.api.user.MyCustomer;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.AddClientActivity;
import com.elvirio.eruiMall.activity.SelectClientActivity;
import com.elvirio.eruiMall.dao.UserDao;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ClientAdapter extends ArrayAdapter {
    private SelectClientActivity activity;
    private final LayoutInflater inflater;
    private List<MyCustomer> list;
    private boolean isShowBottom;
    /**
     * Position of the row whose edit was started most recently. It is written on each edit tap and
     * is public so it can be read outside the adapter.
     */
    public int editPosition;

    public ClientAdapter(SelectClientActivity activity, boolean isShowBottom, List<MyCustomer> list) {
        super(activity, 0, list);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.list = list;
        this.isShowBottom = isShowBottom;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_client, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The control row and its divider line both follow isShowBottom; GONE removes them from
        // the layout entirely instead of leaving blank space.
        if (isShowBottom) {
            holder.rel.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.rel.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        }
        final MyCustomer item = (MyCustomer) getItem(position);
        holder.tv_customer_infor.setText(BaseUtil.formatNull(item.getCustomerName()));
        holder.tv_order_location.setText(BaseUtil.formatArea(activity, item.getCustomerArea(), true));

        // New listeners are set on each bind and capture this row's item, so a recycled view
        // always acts on the customer it currently shows.
        holder.tv_client_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCustomerReq req = new DeleteCustomerReq();
                req.setCustomerId(item.getCustomerId());
                UserDao.deleteCustomer(activity, req, new BaseCallBack<DeleteCustomerRes>() {
                    @Override
                    public void onSuccess(DeleteCustomerRes deleteCustomerRes) {
                        // The customer is removed by object (equals), not by the bound position,
                        // so the right entry is found even if rows shifted while the request was
                        // in flight.
                        list.remove(item);
                        notifyDataSetChanged();
                        // Once the last customer is gone, the right title button text is cleared
                        // and RESULT_OK is set with no data intent.
                        if (list.isEmpty()) {
                            activity.getTitleBar().setRightBtnText("");
                            activity.setResult(Activity.RESULT_OK);
                        } else {
                            // If the deleted customer was the selected one, the first remaining
                            // customer becomes the result; for example, with A, B and C and A
                            // selected, deleting A returns B. getCustomerId() must be non-null
                            // here for longValue to succeed.
                            if (activity.selectedId == item.getCustomerId().longValue()) {
                                Intent intent = new Intent();
                                intent.putExtra(BaseIntentFlag.OBJ, list.get(0));
                                activity.setResult(Activity.RESULT_OK, intent);
                            }
                        }
                    }
                });
            }
        });

        holder.tv_client_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the editor is launched, so the edited row stays recorded after
                // this handler returns.
                editPosition = position;
                Intent intent = new Intent(activity, AddClientActivity.class);
                intent.putExtra(BaseIntentFlag.OBJ, item);
                activity.startActivityForResult(intent, SelectClientActivity.TO_CUSTOMER_EDIT);
            }
        });
        return convertView;
    }

    /**
     * Filled by xUtils from the item_client ids; line_view is the divider shown together with the
     * bottom controls.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_customer_infor)
        private TextView tv_customer_infor;
        @ViewInject(R.id.tv_order_location)
        private TextView tv_order_location;
        @ViewInject(R.id.tv_client_delet)
        private TextView tv_client_delet;
        @ViewInject(R.id.tv_client_edit)
        private TextView tv_client_edit;
        @ViewInject(R.id.rel)
        private RelativeLayout rel;
        @ViewInject(R.id.line_view)
        private View view;
    }
}
