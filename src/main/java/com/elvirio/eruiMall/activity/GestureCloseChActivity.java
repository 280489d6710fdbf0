package com.elvirio.eruiMall.activity;

import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;

/**
 * Turns the gesture lock off after the saved pattern is drawn: the pattern and
 * BaseConstants.IS_SAVE_GESTURE_PWD are removed and the screen closes. Leaving earlier keeps the
 * lock on.
 */
@ContentView(R.layout.activity_gesture)
public class GestureCloseChActivity extends GestureVerifyActivity {

    @Override
    protected String initTitle() {
        return getString(R.string.title_gesture_close);
    }

    @Override
    protected void onVerified() {
        SystemPreferences.remove(GestureEditActivity.KEY_GESTURE_PWD);
        SystemPreferences.save(BaseConstants.IS_SAVE_GESTURE_PWD, false);
        showToast(getString(R.string.gesture_closed));
        finish();
    }
}
