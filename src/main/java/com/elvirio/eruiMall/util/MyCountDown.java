/*
 * Runs a resend countdown on a TextView. startCount posts one message, and each handled message
 * either reschedules itself one second later while showing the remaining seconds on a disabled
 * grey view, or, once count reaches 0, calls endCount and restores the enabled view.
 */
package com.elvirio.eruiMall.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.elvirio.base.util.BaseConstants;
import com.elvirio.eruiMall.R;

public class MyCountDown{
	private TextView vertifyView;

	public MyCountDown(TextView vertifyView){
		this.vertifyView = vertifyView;
	}
	
	public static final int WHAT = 1;
	private int count = BaseConstants.TIME_SEND_VERIFY_CODE_AGAIN;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so it
	 * must be created on a Looper thread such as the main thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (count <= 0) {
                endCount();
				vertifyView.setEnabled(true);
				vertifyView.setBackgroundResource(R.drawable.shape_default_btn_bg);
				vertifyView.setText(R.string.verify);
				vertifyView.setTextColor(vertifyView.getResources().getColor(R.color.main_color));
			} else {
				handler.sendEmptyMessageDelayed(WHAT, 1000);
				vertifyView.setEnabled(false);
				vertifyView.setBackgroundResource(R.drawable.shape_default_btn_bg_grey);
				// Shows the value and then decrements it; starting from N, the view shows Ns down
				// to 1s before the reset.
				vertifyView.setText((count--) + "s");
                vertifyView.setTextColor(vertifyView.getResources().getColor(R.color.unenable_gray));
			}
		}
	};
	
	public void startCount() {
		handler.sendEmptyMessage(WHAT);
	}

	public void endCount() {
        // Resetting here makes the next startCount begin again from the full time.
        count = BaseConstants.TIME_SEND_VERIFY_CODE_AGAIN;
		if (handler != null)
			handler.removeMessages(WHAT);
	}
}
