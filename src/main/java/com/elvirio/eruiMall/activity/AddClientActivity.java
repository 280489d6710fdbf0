/*
 * Screen for adding a new customer or editing an existing one, using a name field and a
 * country/area picker. initTitle reads an optional MyCustomer from the intent and wires the save
 * button. init then either fills in the fields or creates a blank customer. loadData fetches
 * countries with their provinces and builds the picker from them. Saving sends the name, area and
 * id to the server. On success, the updated customer goes back to the caller with RESULT_OK.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.Area;
import com.elvirio.base.bean.api.supplydemand.CountryListReq;
import com.elvirio.base.bean.api.supplydemand.CountryListRes;
import com.elvirio.base.bean.api.supplydemand.OpenCountry;
import com.elvirio.base.bean.api.user.AddCustomerReq;
import com.elvirio.base.bean.api.user.AddCustomerRes;
import com.elvirio.base.bean.api.user.MyCustomer;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.LoginDao;
import com.elvirio.eruiMall.dao.UserDao;
import com.elvirio.eruiMall.widget.pickerView.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加客户
 */

@ContentView(R.layout.activity_add_client)
public class AddClientActivity extends BaseActivity {

    @ViewInject(R.id.ed_clint_name)
    private EditText ed_clint_name; // 客户名称

    @ViewInject(R.id.ed_clint_location)
    private TextView ed_clint_location; // 客户位置

    private OptionsPickerView pvOptions;
    /**
     * The two lists run in parallel: options2Items at index i holds the area names of the country
     * at options1Items index i.
     */
    private List<OpenCountry> options1Items = new ArrayList<>(); // 国家
    private List<List<String>> options2Items = new ArrayList<>(); // 地址

    /**
     * Either the customer passed in for editing or a blank one created in init. The picker writes
     * its area into it and the save handler writes its name.
     */
    private MyCustomer myCustomer;

    @Override
    protected String initTitle() {
        // Read here rather than in init because the returned title depends on whether a customer
        // was passed.
        myCustomer = (MyCustomer) getIntent().getSerializableExtra(BaseIntentFlag.OBJ);

        getTitleBar().setRightBtnText(R.string.save);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = ed_clint_name.getText().toString();
                // The name is checked first, then the location text. The request is only sent when
                // both are non-empty.
                if (TextUtils.isEmpty(nameStr)) {
                    showToast(getString(R.string.please_ed_client_name));
                } else if (TextUtils.isEmpty(ed_clint_location.getText())) {
                    showToast(getString(R.string.please_ed_client_location));
                } else {
                    // The name is set on the shared customer object, so the copy returned to the
                    // caller carries the edited name and the picked area.
                    myCustomer.setCustomerName(nameStr);

                    AddCustomerReq addCustomerReq = new AddCustomerReq();
                    addCustomerReq.setCustomerName(myCustomer.getCustomerName());
                    addCustomerReq.setCustomerArea(myCustomer.getCustomerArea());
                    addCustomerReq.setCustomerId(myCustomer.getCustomerId());
                    UserDao.addCustomer(AddClientActivity.this, addCustomerReq, new BaseCallBack<AddCustomerRes>() {
                        @Override
                        public void onSuccess(AddCustomerRes addCustomerRes) {
                            // The result holds the locally updated customer, not data from the
                            // server response.
                            Intent intent_back = new Intent();
                            intent_back.putExtra(BaseIntentFlag.OBJ, myCustomer);
                            setResult(RESULT_OK, intent_back);
                            finish();
                        }
                    });
                }
            }
        });
        return myCustomer == null ? getString(R.string.title_add_client) : getString(R.string.title_edit_client);
    }

    @Override
    protected void init() {
        // Expects initTitle to have run first, since that is where myCustomer is read from the
        // intent.
        if (myCustomer != null) {
            ed_clint_name.setText(myCustomer.getCustomerName());
            // Places the cursor after the prefilled name.
            ed_clint_name.setSelection(myCustomer.getCustomerName().length());

            ed_clint_location.setText(BaseUtil.formatArea(this, myCustomer.getCustomerArea(), true));
        } else {
            myCustomer = new MyCustomer();
        }
    }

    @Override
    protected void loadData() {
        CountryListReq listReq = new CountryListReq();
        // Asks for each country's provinces, which fill the second picker column.
        listReq.setHaveProvinces(1);
        LoginDao.countryList(this, listReq, new BaseCallBack<CountryListRes>() {
            @Override
            public void onSuccess(CountryListRes countryListRes) {
                options1Items = countryListRes.getCountry();

                // Builds one list of area names per country in the same order. For example, a
                // country with areas x and y adds the list x, y at that country's index.
                for (int ii = 0; ii < options1Items.size(); ii++) {
                    List<Area> areas = options1Items.get(ii).getAreas();

                    List<String> areaNames = new ArrayList<String>();
                    for (int i = 0; i < areas.size(); i++) {
                        areaNames.add(areas.get(i).getName());
                    }
                    options2Items.add(areaNames);
                }

                // The picker is only built when there is at least one country, so pvOptions stays
                // null if the list comes back empty.
                if (!options1Items.isEmpty() && !options2Items.isEmpty()) {
                    initOptionPicker();
                }
            }
        });
    }

    @Event(value = {R.id.select_customer_country})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.select_customer_country: //　选择地址
                // Hides the keyboard so it does not cover the picker.
                BaseUtil.hideSoftKeyboard(this);
                // 国家列表尚未加载时选择器还不存在
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;

            default:
                break;
        }
    }

    private void initOptionPicker() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // Stores the area as country name, a comma, then area name. For example, option1 =
                // 0 and option2 = 1 take the first country's second area, giving "A,y" for country
                // A with areas x and y.
                myCustomer.setCustomerArea(options1Items.get(option1).getCountryName() + "," + options2Items.get(option1).get(option2));
                ed_clint_location.setText(BaseUtil.formatArea(AddClientActivity.this, myCustomer.getCustomerArea(), true));
            }
        })
                .setTitleText(getString(R.string.title_selected_country))
                .setDividerColor(getResources().getColor(R.color.default_third_color))
                .setSelectOptions(0, 1)
                .setBgColor(getResources().getColor(R.color.base_content_pressed))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .setLabels(null, null, null)
                .build();
        // The country column comes from options1Items and the area column from options2Items.
        pvOptions.setPicker(options1Items, options2Items);
    }
}
