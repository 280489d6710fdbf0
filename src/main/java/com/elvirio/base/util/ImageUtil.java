package com.elvirio.base.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elvirio.base.R;
import com.orhanobut.logger.Logger;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 加载网络图片框架工具类
 */
public class ImageUtil {
    /**
     * 加载用户头像
     *
     * @param iv
     * @param imgUrl 网络图片的路径
     */
    public static void showAvatar(ImageView iv, String imgUrl) {
        showAvatar(iv, imgUrl, R.mipmap.default_avatar);
    }

    /**
     * 加载用户头像
     *
     * @param iv
     * @param imgUrl     网络图片的路径
     * @param defaultImg 默认的资源图片(可以是加载中的默认图片、也可以是加载失败的默认图片)
     */
    public static void showAvatar(ImageView iv, String imgUrl, int defaultImg) {
        // Avatars are circular, use no loading drawable, and pass size 0 so the view's own size
        // applies.
        showImg(iv, imgUrl, defaultImg, true, 0, 0,null);
    }

    /**
     * 加载一般图片
     *
     * @param iv
     * @param imgUrl 图片的路径
     */
    public static void showImg(ImageView iv, String imgUrl) {
        showImg(iv, imgUrl, R.mipmap.default_img);
    }


    /**
     * 加载一般图片
     *
     * @param iv
     * @param imgUrl 图片的路径
     */
    public static void showImg(ImageView iv, String imgUrl, Drawable loadingDrawable) {
        // default_img serves as the failure image while the given drawable is shown during
        // loading.
        showImg(iv, imgUrl, R.mipmap.default_img, false, 0, 0,loadingDrawable);
    }

    /**
     * 加载一般图片
     *
     * @param iv
     * @param imgUrl     网络图片的路径
     * @param defaultImg 默认的资源图片(可以是加载中的默认图片、也可以是加载失败的默认图片)
     */
    public static void showImg(ImageView iv, String imgUrl, int defaultImg) {
        showImg(iv, imgUrl, defaultImg, false, 0, 0,null);
    }

    /**
     * 加载一般图片
     *
     * @param iv
     * @param imgUrl     网络图片的路径
     * @param defaultImg 默认的资源图片(可以是加载中的默认图片、也可以是加载失败的默认图片)
     */
    public static void showImg(ImageView iv, String imgUrl, int defaultImg, int width, int height) {
        showImg(iv, imgUrl, defaultImg, false, width, height,null);
    }

    /**
     * 加载图片
     *
     * @param iv
     * @param imgUrl      网络图片的路径
     * @param defaultImg  默认的资源图片(可以是加载中的默认图片、也可以是加载失败的默认图片)
     * @param isCircluar  设置是否是圆形
     * @param width       0 默认为显示imageview的宽度
     * @param height      0 默认为显示imageview的高度
     * @param loadingDrawable 图片加载中的显示图片
     */
    public static void showImg(ImageView iv, String imgUrl, int defaultImg, boolean isCircluar, int width, int height, Drawable loadingDrawable) {
        // One resource serves as both the placeholder and the failure image. A null
        // loadingDrawable leaves only the resource id.
        x.image().bind(iv,imgUrl,new ImageOptions.Builder()
                .setLoadingDrawableId(defaultImg).setLoadingDrawable(loadingDrawable)//加载图片等待的动画图
                .setFailureDrawableId(defaultImg)//加载失败默认的显示图片
                .setCircular(isCircluar)  //设置是否设置圆形图片
                .setSize(width,height) //设置图片大小
                .build());
    }

    /**
     * 加载本地图片文件
     *
     * @param iv
     * @param imgUrl 本地图片路径
     */
    public static void showLocalImg(ImageView iv, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("file://")) {
            imgUrl = "file://" + imgUrl;
        }
        showImg(iv, imgUrl);
    }


    /**
     * 下载图片
     *
     * @param imgUrl   图片的链接(全路径)
     * @param savePath 保存到本地的路径
     */
    public static void downloadImg(String imgUrl, String savePath, final BaseCallBack baseCallBack) {
        Logger.i("下载图片：" + imgUrl);
        // The image is saved to savePath. Success passes the saved File, and an error reports code
        // 0 with the exception message. A cancelled download calls neither onSuccess nor
        // onFailure, and the callback may be null.
        RequestParams params = new RequestParams(imgUrl);
        params.setSaveFilePath(savePath);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Logger.i("下载图片成功");
                if (baseCallBack != null) {
                    baseCallBack.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.e("下载图片失败:" + ex.getMessage());
                if (baseCallBack != null) {
                    baseCallBack.onFailure(null, 0, ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
