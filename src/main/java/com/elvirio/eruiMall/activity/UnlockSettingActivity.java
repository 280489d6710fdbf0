/*
 * Settings screen with two switches, for gesture unlock and fingerprint unlock, backed by
 * preference flags. onResume detaches both listeners, sets the switches from the stored flags,
 * then attaches the listeners again, so restoring the state starts no dialogs or screens.
 * Fingerprint on is saved only after the hardware and enrolled-fingerprint checks pass. Gesture on
 * opens the gesture editor when a password is saved, and gesture off opens the close screen. The
 * change-gesture row shows only while the gesture flag is on, and tapping it opens gesture
 * verification.
 */
package com.elvirio.eruiMall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * << 锁屏 切换设置>>
 */

@ContentView(R.layout.activity_unlock_setting)
public class UnlockSettingActivity extends BaseActivity {

	@ViewInject(R.id.gesture_open)
	private Switch gesture_open;
	@ViewInject(R.id.fingerprint_open)
	private Switch fingerprint_open;
	@ViewInject(R.id.layout_change_gone)
	private RelativeLayout layout_change_gone;

	FingerprintManagerCompat fingerprintManager;


	@Override
	protected String initTitle() {
		return null;
	}

	@Override
	protected void init() {
		BaseUtil.setMessageBarColor(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onResume() {
		super.onResume();

		// Without clearing the listeners first, the setChecked calls below would run them, for
		// example reopening the gesture editor on every return to this screen.
		gesture_open.setOnCheckedChangeListener(null);
		fingerprint_open.setOnCheckedChangeListener(null);

		boolean isCheckOpen = SystemPreferences
				.getBoolean(BaseConstants.IS_SAVE_GESTURE_PWD);
		boolean isFingerOpen = SystemPreferences
				.getBoolean(BaseConstants.FINGERPRINT_CHECKED_STATUS);
		final String savedPassword = SystemPreferences
				.getString(BaseConstants.USER_PASSWORD);
		if (isCheckOpen) {
			layout_change_gone.setVisibility(View.VISIBLE);
			gesture_open.setChecked(true);
		} else {
			layout_change_gone.setVisibility(View.GONE);
			gesture_open.setChecked(false);
		}

		if (isFingerOpen) {
			fingerprint_open.setChecked(true);
		} else {
			fingerprint_open.setChecked(false);
		}

		// The fingerprint manager is fetched again on each resume, before the listener that uses
		// it is attached.
		fingerprintManager =   FingerprintManagerCompat.from(UnlockSettingActivity.this);

		fingerprint_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked){
					if (!fingerprintManager.isHardwareDetected()){
						// Turning the switch back off does not call this listener again (the switch
						// is still calling it); the option stays off.
						fingerprint_open.setChecked(false);
						new AlertDialog.Builder(UnlockSettingActivity.this)
								.setTitle(getString(R.string.system_hint_dialog))
								.setMessage(getString(R.string.hint_fingerprint_device))
								.setPositiveButton(getString(R.string.btn_sure), null)
								.show();
					}else if (!fingerprintManager.hasEnrolledFingerprints()){
						fingerprint_open.setChecked(false);
						new AlertDialog.Builder(UnlockSettingActivity.this)
								.setTitle(getString(R.string.system_hint_dialog))
								.setMessage(getString(R.string.hint_fingerprint_no))
								.setPositiveButton(getString(R.string.btn_sure), null)
								.show();
					}else {
						// The fingerprint flag is set to true only after both checks pass.
						SystemPreferences.save(BaseConstants.FINGERPRINT_CHECKED_STATUS, isChecked);
					}
				}else {
					// Switching fingerprint off saves false at once, with no check.
					SystemPreferences.save(BaseConstants.FINGERPRINT_CHECKED_STATUS, isChecked);
					showToast(getString(R.string.toast_switch_close));
				}
			}
		});

		gesture_open
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
							CompoundButton buttonView, boolean isChecked) {

						// No gesture flag is saved here; the switch is set from the stored flag
						// again on the next onResume.
						if (isChecked) {

							showToast(getString(R.string.gesture_switch_open));

							// Gesture unlock needs a saved password. Unchecking here does not call
							// the listener again (the switch is still calling it), so no close
							// screen opens.
							if (savedPassword == null || "".equals(savedPassword)) {
								showToast(getString(R.string.hint_openfinger_no_pwd));
								gesture_open.setChecked(false);
							} else {
								startActivity(new Intent(
										UnlockSettingActivity.this,
										GestureEditActivity.class));
							}

						} else {
							// The row is hidden at once; onResume shows it again if the stored
							// flag is still on.
							layout_change_gone.setVisibility(View.GONE);
							startActivity(new Intent(UnlockSettingActivity.this, GestureCloseChActivity.class));
						}

					}
				});


	}

	/**
	 * The back arrow only finishes this screen; the row opens gesture verification.
	 */
	@Event(value = {R.id.layout_change_gone, R.id.img_top_back})
	private void click(View v) {
		switch (v.getId()) {
			case R.id.layout_change_gone:
				startActivity(new Intent(UnlockSettingActivity.this, GestureVerifyActivity.class));
				break;
			case R.id.img_top_back:
				finish();
				break;
		}
	}
}
