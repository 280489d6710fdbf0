/*
 * Implements the image picker's ImageLoader by binding each path into the given ImageView through
 * x.image(), with default_img shown while loading and when loading fails.
 */
package com.elvirio.eruiMall.util;

import android.content.Context;
import android.widget.ImageView;

import com.elvirio.eruiMall.R;
import com.jaiky.imagespickers.ImageLoader;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class XutlsLoader implements ImageLoader {
	@Override
	public void displayImage(Context context, String path, ImageView imageView) {
		x.image().bind(imageView, path,
				new ImageOptions.Builder()
				.setLoadingDrawableId(R.mipmap.default_img)// 加载中的图片
				.setFailureDrawableId(R.mipmap.default_img)// 失败的图片
				.build());
	}
}
