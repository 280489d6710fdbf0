/*
 * Shows the user's customers from UserDao and returns the tapped one to the caller as a
 * serializable OBJ extra. A title-bar button switches the list between a selection mode and an
 * edit mode by rebuilding the adapter with a different flag. Results from the add screen reload
 * the list, and edit results replace one row in place. The selectedId passed in lets an edit of
 * the already chosen customer be reported back as the result.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.user.MyCustomer;
import com.elvirio.base.bean.api.user.MyCustomerListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.ClientAdapter;
import com.elvirio.eruiMall.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_select_customer)
public class SelectClientActivity extends BaseActivity {
    public static final int TO_CUSTOMER_EDIT = 1;
    public static final int TO_CUSTOMER_ADD = 2;
    /**
     * Id of the customer the caller already has selected, read in initTitle with 0 when absent,
     * and compared against edited customers in onActivityResult.
     */
    public long selectedId;

    @ViewInject(R.id.lv_client)
    private ListView lv_client;
    @ViewInject(R.id.bt_add_client)
    private Button bt_add_client;

    private ClientAdapter adapter;
    private List<MyCustomer> customerList;
    String title_text;
    List list = new ArrayList();
    //区分列表的右上角是编辑（1）还是取消（2）
    private int select_title_rightBar = 1;

    @Override
    protected String initTitle() {
        selectedId = getIntent().getLongExtra(BaseIntentFlag.ID, 0);
        title_text = getString(R.string.title_select_client);
        getTitleBar().setRightBtnText(getString(R.string.management));
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press rebuilds the adapter over the same customerList instead of changing
                // the existing one; true shows the rows in edit mode and false returns them to
                // selection mode.
                if (select_title_rightBar == 1) {
                    select_title_rightBar = 2;
                    title_text = getString(R.string.title_edit_client);
                    getTitleBar().setRightBtnText(getString(R.string.title_cancle));
                    adapter = new ClientAdapter(SelectClientActivity.this, true, customerList);
                    lv_client.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if (select_title_rightBar == 2) {
                    select_title_rightBar = 1;
                    title_text = getString(R.string.title_select_client);
                    getTitleBar().setRightBtnText(getString(R.string.management));
                    adapter = new ClientAdapter(SelectClientActivity.this, false, customerList);
                    lv_client.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return title_text;
    }

    @Override
    protected void init() {
        bt_add_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectClientActivity.this, AddClientActivity.class);
                startActivityForResult(intent, TO_CUSTOMER_ADD);
            }
        });

        lv_client.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes customerList directly because the adapter was built
                // over that same list.
                Intent intent = new Intent();
                intent.putExtra(BaseIntentFlag.OBJ, customerList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        UserDao.myCustomerList(this, new BaseCallBack<MyCustomerListRes>() {
            @Override
            public void onSuccess(MyCustomerListRes res) {
                // Every load, including the reload after an add, replaces the list and builds a
                // fresh adapter in selection mode.
                customerList = res.getCustomerList();
                adapter = new ClientAdapter(SelectClientActivity.this, false, customerList);
                lv_client.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_CUSTOMER_EDIT:
                    if (data != null) {
                        MyCustomer myCustomer = (MyCustomer) data.getSerializableExtra(BaseIntentFlag.OBJ);
                        // The edited customer replaces the row at the adapter's editPosition. The
                        // list then drops back to selection mode, and the toggle state and button
                        // text are reset to match.
                        customerList.set(adapter.editPosition, myCustomer);
                        adapter = new ClientAdapter(SelectClientActivity.this, false, customerList);
                        lv_client.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        select_title_rightBar = 1;
                        getTitleBar().setRightBtnText(getString(R.string.management));

                        // If the edited customer is the one the caller already holds, the result
                        // is set without finishing, so leaving later still hands the updated
                        // object back.
                        if (selectedId == myCustomer.getCustomerId()) {
                            Intent intent = new Intent();
                            intent.putExtra(BaseIntentFlag.OBJ, myCustomer);
                            setResult(RESULT_OK, intent);
                        }
                    }
                    break;
                case TO_CUSTOMER_ADD:
                    // An added customer appears by refetching the whole list rather than by
                    // inserting it.
                    loadData();
                    break;
                default:
                    break;
            }
        }
    }
}
