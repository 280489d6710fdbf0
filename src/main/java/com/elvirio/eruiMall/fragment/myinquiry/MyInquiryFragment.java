/*
 * Pager host for the inquiry tabs: FragmentFactory.createForData builds the fragment for each
 * position, and the titles come from the my_inquiry_title string array.
 */
package com.elvirio.eruiMall.fragment.myinquiry;

import android.support.v4.app.Fragment;

import com.elvirio.base.activity.BasePagerFragment;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.activity.MySaleInqiryActivity;
import com.elvirio.eruiMall.fragment.FragmentFactory;

/**
 * 询价的页
 */
public class MyInquiryFragment extends BasePagerFragment {

	@Override
	protected Fragment setFragment(int position) {
		return FragmentFactory.createForData(position);
	}

	@Override
	protected String[] setTitles() {
		return getResources().getStringArray(R.array.my_inquiry_title);
	}
    
    
	@Override
	protected void setActionBar() {

		// The cast throws ClassCastException if the host activity is not a MySaleInqiryActivity.
		MySaleInqiryActivity inquiryActivity =(MySaleInqiryActivity)getActivity();
	}

}
