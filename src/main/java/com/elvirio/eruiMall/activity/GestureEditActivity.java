package com.elvirio.eruiMall.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.eruiMall.widget.GestureLockView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Sets the gesture password: the pattern (at least 4 dots) is drawn twice and must match; then
 * its MD5 is saved under KEY_GESTURE_PWD and BaseConstants.IS_SAVE_GESTURE_PWD is set, and the
 * screen closes. Leaving earlier saves nothing.
 */
@ContentView(R.layout.activity_gesture)
public class GestureEditActivity extends BaseActivity {

    /** Preference key of the saved pattern's MD5. */
    public static final String KEY_GESTURE_PWD = "eruiMall" + "gesturePwd";
    /** Fewest dots a pattern must connect. */
    public static final int MIN_POINTS = 4;

    @ViewInject(R.id.tv_gesture_hint)
    private TextView tv_gesture_hint;
    @ViewInject(R.id.gesture_lock_view)
    private GestureLockView gesture_lock_view;

    private String firstPattern;

    /** True when pattern is the saved gesture password. */
    public static boolean checkGesture(String pattern) {
        String saved = SystemPreferences.getString(KEY_GESTURE_PWD);
        return !TextUtils.isEmpty(saved) && pattern != null && saved.equals(MyUtils.MD5(pattern));
    }

    @Override
    protected String initTitle() {
        return getString(R.string.title_gesture_set);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        tv_gesture_hint.setText(R.string.gesture_draw_new);
        gesture_lock_view.setOnGestureListener(new GestureLockView.OnGestureListener() {
            @Override
            public void onGestureComplete(String pattern) {
                onPattern(pattern);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    private void onPattern(String pattern) {
        if (pattern.length() < MIN_POINTS) {
            tv_gesture_hint.setText(R.string.gesture_too_short);
            gesture_lock_view.showError();
            return;
        }
        if (firstPattern == null) {
            firstPattern = pattern;
            tv_gesture_hint.setText(R.string.gesture_draw_again);
            gesture_lock_view.clear();
        } else if (firstPattern.equals(pattern)) {
            SystemPreferences.save(KEY_GESTURE_PWD, MyUtils.MD5(pattern));
            SystemPreferences.save(BaseConstants.IS_SAVE_GESTURE_PWD, true);
            showToast(getString(R.string.gesture_set_success));
            finish();
        } else {
            firstPattern = null;
            tv_gesture_hint.setText(R.string.gesture_not_match);
            gesture_lock_view.showError();
        }
    }
}
