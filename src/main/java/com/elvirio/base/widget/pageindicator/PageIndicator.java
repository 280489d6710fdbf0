package com.elvirio.base.widget.pageindicator;

import android.support.v4.view.ViewPager;

/**
 * Base interface for a ViewPager indicator.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * Bind the indicator to a ViewPager.
	 */
	void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param initialPosition
	 *            start position.
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current item.
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	void notifyDataSetChanged();
}
