/*
 * Pages through advert images and appears to loop by reporting many more pages than there are
 * adverts, mapping each page back to an advert by remainder. Each page inflates its own ImageView,
 * optionally stretched with FIT_XY, and adds it to the container. destroyItem removes that same
 * view again. Because the page key is the view itself, isViewFromObject compares by identity.
 */
package com.elvirio.eruiMall.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvirio.base.bean.api.login.AdListRes;
import com.elvirio.base.util.ImageUtil;
import com.elvirio.eruiMall.R;

import java.util.List;

public class LoopImgPageAdapter extends PagerAdapter {
    private Activity activity;
    private List<AdListRes> newsList;
    int mCount;
    private boolean isNeedFitXy = false;

    public LoopImgPageAdapter(Activity context, List<AdListRes> list, boolean isNeedFitXy) {
        this.activity = context;
        this.newsList = list;
        this.isNeedFitXy = isNeedFitXy;
    }

    @Override
    public int getCount() {
        // Example: 3 adverts give 3000 pages. A single advert gives 1 page, so it does not loop.
        return newsList.size() > 1 ? newsList.size() * 1000 : newsList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView itemView = null;
        if (newsList != null && !newsList.isEmpty()) {
            // Example: page 3004 with 3 adverts gives 3004 % 3 = 1. The check below turns a
            // negative remainder into a valid index.
            int mPosition = position % newsList.size();
            if (mPosition < 0) {
                mPosition = mPosition + newsList.size();
            }
            itemView = (ImageView) View.inflate(activity, R.layout.item_img_pager, null);
            if (isNeedFitXy) {
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            final AdListRes advert = newsList.get(mPosition);
            String url = "";
            ImageUtil.showImg(itemView, url);
            // Detaches the view from any parent first, since a view that already has a parent
            // cannot be added to another one.
            ViewGroup parent = (ViewGroup) itemView.getParent();
            if (parent != null) {
                parent.removeView(itemView);
            }
            container.addView(itemView);
            if (!TextUtils.isEmpty(url)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        // Returns null when the list is empty, because no page view is created.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
