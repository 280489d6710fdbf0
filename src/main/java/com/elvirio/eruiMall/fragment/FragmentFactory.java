/*
 * Maps a tab position to a fresh inquiry-list fragment: 0 gives all inquiries, 1 unquoted ones and
 * 2 finished quotations. Each call builds a new instance.
 */
package com.elvirio.eruiMall.fragment;

import android.support.v4.app.Fragment;

import com.elvirio.eruiMall.fragment.myinquiry.AllInquiryFragment;
import com.elvirio.eruiMall.fragment.myinquiry.NoQuotesFragment;
import com.elvirio.eruiMall.fragment.myinquiry.QuotationFinishedFragment;

/**
 * fragment工厂
 */
public class FragmentFactory {
	
	public static Fragment createForData(int position) {
        Fragment fragment = null;
        switch (position) {
        case 0:
            fragment = new AllInquiryFragment ();
            break;
        case 1:
        	fragment = new NoQuotesFragment();
            break;
        case 2:
        	fragment = new QuotationFinishedFragment();
            break;
        }
        // Any position outside 0 to 2 matches no case, so the caller receives null.
        return fragment;
    }

}
