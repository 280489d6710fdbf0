package com.elvirio.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.R;

/**
 * Title bar of BaseActivity: a back button on the left (it calls the activity's onBackPressed
 * until setLeftListener replaces it), the title in the middle, and on the right a button
 * (id base_layout_right) holding an image and/or a text, plus a second image button left of it.
 * The right buttons stay hidden until given an image or a text.
 */
public class TitleBar extends RelativeLayout {
    private ImageView left;
    private TextView title;
    private View right;
    private ImageView rightImg;
    private TextView rightText;
    private ImageView rightTwo;
    /** The left button still shows the default arrow (tinted with the title colour). */
    private boolean defaultLeft = true;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this, true);
        left = findViewById(R.id.base_title_left);
        title = findViewById(R.id.base_title_text);
        right = findViewById(R.id.base_layout_right);
        rightImg = findViewById(R.id.base_title_right_img);
        rightText = findViewById(R.id.base_title_right_text);
        rightTwo = findViewById(R.id.base_title_right_two);
        left.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material));
        left.setColorFilter(title.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void hideLeft() {
        left.setVisibility(GONE);
    }

    public void setLeftListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setLeftImage(int resId) {
        defaultLeft = false;
        left.clearColorFilter();
        left.setImageResource(resId);
        left.setVisibility(VISIBLE);
    }

    /** @param resId a drawable or colour resource for the background */
    public void setBg(int resId) {
        setBackgroundResource(resId);
    }

    /** @param color a colour value; the default back arrow takes it too */
    public void setTitleTextColor(int color) {
        title.setTextColor(color);
        if (defaultLeft) {
            left.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setRightBtnText(int resId) {
        setRightBtnText(getContext().getString(resId));
    }

    public void setRightBtnText(String text) {
        rightText.setText(text);
        rightText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        showRight();
    }

    /** Listener of the right button (its image and its text). */
    public void setRightBtnListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    /** @param resId the image of the right button; 0 removes it */
    public void setRightImg(int resId) {
        if (resId == 0) {
            rightImg.setImageDrawable(null);
            rightImg.setVisibility(GONE);
        } else {
            rightImg.setImageResource(resId);
            rightImg.setVisibility(VISIBLE);
        }
        showRight();
    }

    public void hideRightBtn() {
        right.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /** Shows the second right button with the image resId (0 hides it). */
    public void setRightTwoBtn(int resId) {
        if (resId == 0) {
            rightTwo.setVisibility(GONE);
        } else {
            rightTwo.setImageResource(resId);
            rightTwo.setVisibility(VISIBLE);
        }
    }

    public void setRightTwoBtnListener(OnClickListener listener) {
        rightTwo.setOnClickListener(listener);
    }

    private void showRight() {
        boolean any = rightImg.getVisibility() == VISIBLE || rightText.getVisibility() == VISIBLE;
        right.setVisibility(any ? VISIBLE : GONE);
    }
}
