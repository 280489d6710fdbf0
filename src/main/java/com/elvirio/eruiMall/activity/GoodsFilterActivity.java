/*
 * Side panel for editing a goods-list filter. It takes a GoodsListReq and a category name from the
 * launching Intent and shows the saved dates and category. It loads brand and country lists
 * through two async callbacks and re-checks the grid items whose ids are already in the request.
 * The user can pick a category through CategoryActivity, multi-select brands and countries, pick
 * min and max production dates, or reset. On confirm, the chosen values are written into that same
 * request object, which is returned with RESULT_OK. Click handlers and load callbacks read
 * receive_req, which initTitle sets from the Intent.
 */
package com.elvirio.eruiMall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.supplydemand.Brand;
import com.elvirio.base.bean.api.supplydemand.BrandListReq;
import com.elvirio.base.bean.api.supplydemand.BrandListRes;
import com.elvirio.base.bean.api.supplydemand.Category;
import com.elvirio.base.bean.api.supplydemand.CountryListReq;
import com.elvirio.base.bean.api.supplydemand.CountryListRes;
import com.elvirio.base.bean.api.supplydemand.GoodsListReq;
import com.elvirio.base.bean.api.supplydemand.OpenCountry;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.widget.MyGridView;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.FilterBrandAdapter;
import com.elvirio.eruiMall.adapter.FilterCountryAdapter;
import com.elvirio.eruiMall.dao.LoginDao;
import com.elvirio.eruiMall.dao.SupplyDemandDao;
import com.elvirio.eruiMall.widget.DoubleDatePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.goods_filter)
public class GoodsFilterActivity extends BaseActivity {
	/**
	 * Request code for CategoryActivity; onActivityResult matches on it.
	 */
	public static final int TO_CLASSIFICATION = 1;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.country_gridview)
	private MyGridView country_gridview;
	@ViewInject(R.id.brand_gridview)
	private MyGridView brand_gridview;
	@ViewInject(R.id.et_min_years)
	private TextView et_min_years;
	@ViewInject(R.id.et_max_years)
	private TextView et_max_years;
	@ViewInject(R.id.tv_empty_brand)
	private TextView tv_empty_brand;
	@ViewInject(R.id.tv_empty_country)
	private TextView tv_empty_country;
	private FilterBrandAdapter brandAdapter;
	private FilterCountryAdapter countryAdapter;
	private List<Brand> brandList = new ArrayList<>();
	private List<OpenCountry> openCountries = new ArrayList<>();
	/**
	 * Request from the caller. It is changed in place and sent back. initTitle does not null-check
	 * it, so the Intent must carry one.
	 */
	private GoodsListReq receive_req;
	/**
	 * Seed values for the date picker. month is zero-based like Calendar, so the text "2020-3-5"
	 * gives month 2.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Category id when the panel opened, with 0 meaning none. Reset restores it.
	 */
	private long categoryId_old;
	/**
	 * Category name when the panel opened, also restored by reset.
	 */
	private String str_category;

	@Event({ R.id.et_min_years, R.id.et_max_years, R.id.classification, R.id.btn_reset, R.id.btn_ok })
	private void click(View view) throws ParseException {
		switch (view.getId()) {
		case R.id.et_min_years: // 最小生产年限
			// The argument picks the target field: 1 writes the min field and 2 writes the max
			// field.
			pickDate(1);
			break;
		case R.id.et_max_years: // 最大生产年限
			pickDate(2);
			break;
		case R.id.classification:
			Intent intent = new Intent(GoodsFilterActivity.this, CategoryActivity.class);
			// The chosen category comes back in onActivityResult under TO_CLASSIFICATION.
			startActivityForResult(intent, TO_CLASSIFICATION);
			// 跳转动画
			GoodsFilterActivity.this.overridePendingTransition(R.anim.in_righttoleft, R.anim.out_lefttoright);
			break;
		case R.id.btn_reset:
			tv_empty_brand.setVisibility(View.GONE);
			tv_empty_country.setVisibility(View.GONE);

			et_min_years.setText("");
			et_max_years.setText("");

			et_min_years.setHint(R.string.ed_min_years);
			et_max_years.setHint(R.string.ed_max_years);

			// Clears the checked positions, then tells the adapter so the grid cells redraw.
			brand_gridview.clearChoices();
			if (brandAdapter != null) {
				brandAdapter.notifyDataSetChanged();
			}
			country_gridview.clearChoices();
			if (countryAdapter != null) {
				countryAdapter.notifyDataSetChanged();
			}

			// A null id is treated as 0 so it compares with categoryId_old.
			long currCategoryId = receive_req.getCategoryId() == null ? 0 : receive_req.getCategoryId();
			// If the category changed since opening, restore the original (0 goes back to null)
			// and its title, then reload. Reloading re-checks items from receive_req's brand and
			// country ids, which reset does not clear.
			if (categoryId_old != currCategoryId) {
				receive_req.setCategoryId(categoryId_old == 0 ? null : categoryId_old);
				tv_name.setText(str_category);
				loadData();
			} else {
				// The lists are not reloaded here, so re-show each empty label hidden above when
				// its list is empty.
				tv_empty_brand.setVisibility(brandList == null || brandList.size() <= 0 ? View.VISIBLE : View.GONE);
				tv_empty_country
						.setVisibility(openCountries == null || openCountries.size() <= 0 ? View.VISIBLE : View.GONE);
			}
			break;
		case R.id.btn_ok:
			selectIntentData();
			break;
		}
	}

	private void selectIntentData() throws ParseException {
		Intent intent_back_goods = new Intent();
		// Entries can hold false after an item is unchecked, so each value is tested, not just
		// counted.
		SparseBooleanArray country_checked = country_gridview.getCheckedItemPositions();
		if (country_checked != null && country_checked.size() > 0) {
			String country = "";
			for (int i = 0; i < country_checked.size(); i++) {
				if (country_checked.valueAt(i)) {
					int position = country_checked.keyAt(i);
					// Checked positions 0 and 2 with country ids 5 and 9 build "5,9,", which the
					// trim below turns into "5,9".
					country += openCountries.get(position).getCountryId() + ",";
				}
			}
			// If every entry was false the string stays empty and is stored as "", not null.
			if (country.endsWith(",")) {
				country = country.substring(0, country.length() - 1);
			}
			receive_req.setCountryId(country);
		} else {
			receive_req.setCountryId(null);
		}

		SparseBooleanArray brand_checked = brand_gridview.getCheckedItemPositions();
		if (brand_checked != null && brand_checked.size() > 0) {
			String brand = "";
			for (int i = 0; i < brand_checked.size(); i++) {
				if (brand_checked.valueAt(i)) {
					int key = brand_checked.keyAt(i);
					// Brand ids are joined as strings. loadData later matches them with equals.
					brand += brandList.get(key).getId() + ",";
				}
			}
			if (brand.endsWith(",")) {
				brand = brand.substring(0, brand.length() - 1);
			}
			receive_req.setBrandId(brand);
		} else {
			receive_req.setBrandId(null);
		}

		String str_min_years = et_min_years.getText().toString();
		if (TextUtils.isEmpty(str_min_years)) {
			receive_req.setMinProduceDate(null);
		} else {
			// dateToStamp turns the field text into a stamp. A ParseException propagates out of
			// click.
			receive_req.setMinProduceDate(BaseUtil.dateToStamp(str_min_years));
		}
		String str_max_years = et_max_years.getText().toString();
		if (TextUtils.isEmpty(str_max_years)) {
			receive_req.setMaxProduceDate(null);
		} else {
			receive_req.setMaxProduceDate(BaseUtil.dateToStamp(str_max_years));
		}

		// Rejects only when both dates are set and max is before min. The panel stays open, but
		// receive_req already holds the new values set above.
		if (!(TextUtils.isEmpty(str_min_years) || TextUtils.isEmpty(str_max_years))
				&& BaseUtil.dateToStamp(str_max_years) - BaseUtil.dateToStamp(str_min_years) < 0) {
			showToast(R.string.data_error);
		} else {
			String category_name = tv_name.getText().toString();
			// The request is returned under OBJ and the displayed category text under NAME.
			intent_back_goods.putExtra(BaseIntentFlag.OBJ, receive_req);
			intent_back_goods.putExtra(BaseIntentFlag.NAME, category_name);
			setResult(RESULT_OK, intent_back_goods);
			GoodsFilterActivity.this.finish();
		}
	}

	@Override
	protected String initTitle() {
		Intent intent = getIntent();
		receive_req = (GoodsListReq) intent.getSerializableExtra(BaseIntentFlag.OBJ);
		// A null category id becomes 0, the same form reset compares against.
		categoryId_old = receive_req.getCategoryId() == null ? 0 : receive_req.getCategoryId();
		str_category = intent.getStringExtra(BaseIntentFlag.NAME);
		// The category label is only set and coloured when a name was passed.
		if (str_category != null) {
			tv_name.setTextColor(getResources().getColor(R.color.main_color));
			tv_name.setText(str_category);
		}
		if (receive_req.getMinProduceDate() != null) {
			// Stored stamps are turned back into text to prefill the date fields.
			et_min_years.setText(BaseUtil.stampToDate(receive_req.getMinProduceDate() + ""));
		}
		if (receive_req.getMaxProduceDate() != null) {
			et_max_years.setText(BaseUtil.stampToDate(receive_req.getMaxProduceDate() + ""));
		}
		return null;
	}

	@Override
	protected void init() {
		// dialog设置大小、位置
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// 85% of the screen width, full height, right gravity, and closing on an outside touch
		// make the window act as a side drawer.
		layoutParams.width = (int) (BaseUtil.getScreenWidth(this) * 0.85); // 设置宽度
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置高度
		layoutParams.gravity = Gravity.RIGHT;
		getWindow().setAttributes(layoutParams);
		setFinishOnTouchOutside(true);

		// Multiple choice mode lets getCheckedItemPositions track several selections.
		brand_gridview.setChoiceMode(MyGridView.CHOICE_MODE_MULTIPLE);
		country_gridview.setChoiceMode(MyGridView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	protected void loadData() {

		// Adapters are rebuilt on each call over the same list instances. This runs again after a
		// category change and from reset.
		countryAdapter = new FilterCountryAdapter(this, country_gridview, openCountries);
		brandAdapter = new FilterBrandAdapter(this, brand_gridview, brandList);

		BrandListReq brandListReq = new BrandListReq();
		SupplyDemandDao.brandList(this, brandListReq, new BaseCallBack<BrandListRes>() {
			@Override
			public void onSuccess(BrandListRes res) {
				// Clearing and refilling keeps the list instance the adapter holds.
				brandList.clear();
				brandList.addAll(res.getBrandList());
				brand_gridview.setAdapter(brandAdapter);
				if (brandList != null && brandList.size() > 0) {
					// 显示已选择品牌
					if (receive_req != null && receive_req.getBrandId() != null) {
						String brandId = receive_req.getBrandId();
						if (!TextUtils.isEmpty(brandId)) {
							String[] split = brandId.split(",");
							for (int i = 0; i < split.length; i++) {
								for (int k = 0; k < brandList.size(); k++) {
									// Each stored id is compared against every brand, and every
									// match is checked.
									boolean flag = brandList.get(k).getId().equals(split[i]);
									if (flag) {
										brand_gridview.setItemChecked(k, true);
									}
								}
							}
						}
					}
				} else {
					// A failed load leaves the label hidden, because only onSuccess is handled.
					tv_empty_brand.setVisibility(View.VISIBLE);
				}
				brandAdapter.notifyDataSetChanged();
			}
		});

		CountryListReq req = new CountryListReq();
		req.setHaveProvinces(0);
		LoginDao.countryList(this, req, new BaseCallBack<CountryListRes>() {
			@Override
			public void onSuccess(CountryListRes res) {
				openCountries.clear();
				openCountries.addAll(res.getCountry());
				country_gridview.setAdapter(countryAdapter);
				if (openCountries.size() > 0 && openCountries != null) {
					// 显示已选择国家地区
					if (receive_req != null && receive_req.getCountryId() != null) {
						String cIdStr = receive_req.getCountryId();
						if (!TextUtils.isEmpty(cIdStr)) {
							String[] cIdArr = cIdStr.split(",");
							for (int i = 0; i < cIdArr.length; i++) {
								for (int k = 0; k < openCountries.size(); k++) {
									// Country ids are parsed as longs. A non-numeric token throws
									// NumberFormatException.
									boolean flag = openCountries.get(k).getCountryId() == Long.parseLong(cIdArr[i]);
									if (flag) {
										country_gridview.setItemChecked(k, true);
									}
								}
							}
						}
					}
				} else {
					tv_empty_country.setVisibility(View.VISIBLE);
				}
				countryAdapter.notifyDataSetChanged();
			}
		});

		brand_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Notifies on each click so cells redraw after the grid toggles the item's checked
				// state.
				brandAdapter.notifyDataSetChanged();
			}
		});

		country_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				countryAdapter.notifyDataSetChanged();
			}
		});

	}

	private void pickDate(final int id) {

		String max_str_et = et_max_years.getText().toString();
		String min_str_et = et_min_years.getText().toString();
		if (id == 1) {
			if (!TextUtils.isEmpty(min_str_et)) {
				// Expects the "y-m-d" text that onDateSet writes. The month is reduced by 1 for
				// the zero-based picker.
				String[] split = min_str_et.split("-");
				year = Integer.parseInt(split[0]);
				month = Integer.parseInt(split[1]) - 1;
				day = Integer.parseInt(split[2]);
			} else {
				// An empty field opens the picker on today's date.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
			}
		} else if (id == 2) {
			if (!TextUtils.isEmpty(max_str_et)) {
				String[] split = max_str_et.split("-");
				year = Integer.parseInt(split[0]);
				month = Integer.parseInt(split[1]) - 1;
				day = Integer.parseInt(split[2]);
			} else {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
			}
		}
		// 显示日期选择器
		DoubleDatePickerDialog datePickerDialog = new DoubleDatePickerDialog(this,
				AlertDialog.THEME_HOLO_LIGHT, new DoubleDatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int startYear, int startMonthOfYear,
							int startDayOfMonth) {
						// Month is shifted back to 1-based with no zero padding, so 2021, 0, 7
						// gives "2021-1-7".
						String textString = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
						if (id == 1) {
							et_min_years.setText(textString);
						} else if (id == 2) {
							et_max_years.setText(textString);
						}
					}
				}, year, month, day, true);
		datePickerDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回码，返回码一正确才进行下一步的数据操作
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TO_CLASSIFICATION:
				// With null data the label and request are left as they were, but the lists still
				// reload.
				if (data != null) {
					Category category = (Category) data.getSerializableExtra(BaseIntentFlag.OBJ);
					tv_name.setText(category.getName());
					tv_name.setTextColor(getResources().getColor(R.color.main_color));
					receive_req.setCategoryId(category.getId());
				}

				// Hides the empty labels; loadData shows them again if a list comes back empty.
				tv_empty_brand.setVisibility(View.GONE);
				tv_empty_country.setVisibility(View.GONE);

				loadData();
				break;
			}
		}
	}

}
