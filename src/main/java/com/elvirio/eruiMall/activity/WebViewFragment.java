/*
 * Shows a web page inside a fragment and connects it to native screens. A bare page path from the
 * arguments becomes a full site URL with language, terminal, id and type parameters, and that page
 * also gets a JavaScript bridge and an Authorization cookie; a full http or https URL loads as
 * given, with neither. After each page finishes loading in a WebViewActivity, the page's URL picks
 * what the title bar's right button does: it calls a page function such as save, or it deletes the
 * record. The page calls back through DemandInterface to show dialogs, navigate, pick a customer
 * or pick an image. Native results come back through onFragmentResult and reach the page as
 * javascript: URLs; images go from camera or album, to crop, to compression on a worker thread, to
 * upload, and then to the page's setImage.
 */
package com.elvirio.eruiMall.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.activity.BaseFragment;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.Attachment;
import com.elvirio.base.bean.api.common.UploadRes;
import com.elvirio.base.bean.api.supplydemand.OperateVerifyReq;
import com.elvirio.base.bean.api.supplydemand.OperateVerifyRes;
import com.elvirio.base.bean.api.user.MyCustomer;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.base.util.BaseJumpUtil;
import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ImageFactory;
import com.elvirio.base.util.PermissionUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.ServerHost;
import com.elvirio.base.util.T;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.CommonDao;
import com.elvirio.eruiMall.dao.SupplyDemandDao;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.widget.Html5WebView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * web界面
 */
@ContentView(R.layout.fragment_web_view)
public class WebViewFragment extends BaseFragment {
    /**
     * Request code for the customer picker; onFragmentResult matches it and passes the chosen
     * customer to the page's setCustomer.
     */
    public static final int TO_MODIFY_CUSTOMER = 1;
    @ViewInject(R.id.web_layout)
    private LinearLayout web_layout;
    /**
     * Built in init rather than inflated from the layout; onDestroy detaches it, destroys it and
     * sets it to null.
     */
    public Html5WebView mWebView;
    /**
     * Camera output file; toOperate sets it before the camera opens, and onFragmentResult reads it
     * back for REQUEST_CAMERA to build the crop source.
     */
    public File tempFile;
    /**
     * Holds the image through the pick and crop steps; after a crop call it holds the Uri returned
     * by jumpToCropPhoto, which startCompressImg reads.
     */
    private Uri photoUri;
    /**
     * Also serves as the permission request code: selectImg passes the chosen position as the
     * code, and onRequestPermissionsResult acts only when the code equals pos.
     */
    private int pos;    //选择图片操作索引，0拍照，1相册
    public String mUrl = "";
    private long id = 0;//参数，如需求id、
    private String goodsId;//参数，商品id
    private int webType = 0;// 需求类型
    private boolean isEdit;// 是否可编辑
    private String intentTitle;// 标题
    /**
     * Counts upload failures for the image being sent. Starting from 0, the sequence is fail, 1,
     * retry; fail, 2, retry; fail, 2>1 so reset and report. That makes three attempts in all.
     */
    private int failCount;
    /**
     * Sent as the upload request's mate; set from the argument of the page's onSelectImage call.
     */
    private String fileMate;// 文件素材，用于上传图片类别
    /**
     * True when the URL is used as given: no bridge is added, no cookie is synced, and links are
     * not sent out to other apps.
     */
    private boolean isBrowser;// 外部网址，不带js接口

    /**
     * Packs the values into a Bundle through JumpUtil.generateWebViewBundle; init unpacks the same
     * keys.
     */
    public static WebViewFragment newInstance(String path, long id, String goodsId, int webType, boolean isEdit, String title) {
        return newInstance(JumpUtil.generateWebViewBundle(path, id, goodsId, webType, isEdit, title));
    }

    /**
     * Values go in as fragment arguments, which the framework keeps when it recreates the
     * fragment, so init reads them from getArguments.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment myFragment = new WebViewFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    /**
     * Reads the arguments, builds mUrl and the WebView, and adds the view to the layout; loadData
     * later uses both mUrl and mWebView.
     */
    @Override
    protected void init() {
        String intentUrl = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no bundle or no path, intentUrl stays empty, and the check below treats it as a
            // site page path.
            intentUrl = bundle.getString(BaseIntentFlag.PATH, "");
            id = bundle.getLong(BaseIntentFlag.ID, 0);
            goodsId = bundle.getString(BaseIntentFlag.STR);
            webType = bundle.getInt(BaseIntentFlag.TYPE, 0);
            isEdit = bundle.getBoolean(BaseIntentFlag.BOOLEAN, false);
            intentTitle = bundle.getString(BaseIntentFlag.TITLE);
        }
        isBrowser = false;
        if (TextUtils.isEmpty(intentUrl) || !intentUrl.toLowerCase().startsWith("http://") && !intentUrl.toLowerCase().startsWith("https://")) {
            String langStr = BaseUtil.getCurrentLanguage(activity);
            // Example: path "sendDeinfor", id 5, type 2 and language "en" give ServerHost.of(base)
            // + "sendDeinfor.html?lang=en&terminalType=1&id=5&type=2".
            mUrl = ServerHost.of("https://web.shop.example/") + intentUrl + ".html?lang=" + langStr + "&terminalType=1&id=" + id + "&type=" + webType;
            // goodsId is appended only when it is neither null nor empty.
            if (!TextUtils.isEmpty(goodsId)) {
                mUrl += "&goodsId=" + goodsId;
            }

        } else {
            mUrl = intentUrl;
            isBrowser = true;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 定义布局的样式
        // The third argument is true when mUrl begins with BaseConstants.URL_HEAD_OFFICE, compared
        // without case.
        mWebView = new Html5WebView(activity, intentTitle, mUrl.toLowerCase().startsWith(BaseConstants.URL_HEAD_OFFICE.toLowerCase()));
        mWebView.setLayoutParams(params);
        // The view is added in code to the injected layout, so onDestroy has to remove it from
        // this parent itself.
        web_layout.addView(mWebView);
        // 设置js自定义的方法（只给本站页面）
        if (!isBrowser) {
            // Page script reaches the bridge methods as demand.methodName(...).
            mWebView.addJavascriptInterface(new DemandInterface(), "demand");
        }
        Logger.i("mUrl：" + mUrl);
        if (!isBrowser) {
            // Runs here, before loadData calls loadUrl, so the Authorization cookie is already in
            // place for the first page request.
            syncCookie(mUrl);
        }
    }

    /**
     * 同步cookie
     */
    @SuppressWarnings("deprecation")
    private void syncCookie(String url) {
        try {

            // The sync manager must be created before getInstance().sync() below is called.
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All stored cookies are cleared first. If no authorization value is saved, the page
            // therefore loads with no app cookie at all.
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();

            String authorization = SystemPreferences.getString(BaseConstants.AUTHORIZATION);
            if (!TextUtils.isEmpty(authorization)) {
                cookieManager.setCookie(url, "Authorization=" + authorization);
            }

            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // A failure is only logged; the page still loads, just without the cookie.
            Logger.e(e.getCause(), null);
        }
    }

    @Override
    protected void loadData() {
        mWebView.loadUrl(mUrl);
        // The client below decides which links leave the app and resets the title bar after each
        // page.
        mWebView.setMyWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // a page with the js interface opens other sites in the browser, without it
                if (!isBrowser && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title bar changes only when the host is a WebViewActivity; other hosts keep
                // theirs as it is.
                if (activity instanceof WebViewActivity) {
                    String lowerUrl = url.toLowerCase();
                    // Matching is by substring of the lowercased URL, and the first branch that
                    // matches wins. The constants are lowercased too, so mixed-case names such as
                    // "sendDeinfor" still match.
                    if (lowerUrl.contains("sendDeinfor".toLowerCase()) || lowerUrl.contains("needInformation".toLowerCase())) {// 发布需求和器材信息
                        activity.getTitleBar().setRightBtnText(R.string.save);
                        activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadJsMethod("save");
                            }
                        });
                    } else if (isEdit
                            && (lowerUrl.contains(T.WebUrl.DEMAND_INFO.toLowerCase()) || lowerUrl.contains(T.WebUrl.DEVICE_INFO.toLowerCase()))) {// 需求或器材确认页面
                        // The options menu appears only when isEdit was passed as true; without
                        // it, these detail pages fall through to the later branches.
                        activity.getTitleBar().setRightImg(R.mipmap.fabu_gengduo);
                        // The URL is captured so the delete branch can choose between demand and
                        // supply later.
                        final String finalUrl = lowerUrl;
                        activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Option 0 calls the page's edit(); option 1 asks for confirmation
                                // and then deletes the record. Any other index does nothing.
                                String[] data = getResources().getStringArray(R.array.btn_options);
                                final SelectDialog dialog = new SelectDialog(activity, data);
                                dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                                        dialog.dismiss();
                                        if (pos == 0) {
                                            loadJsMethod("edit");
                                        } else if (pos == 1) {
                                            MyDialog confirmDialog = new MyDialog(activity);
                                            confirmDialog.setMessage(R.string.confirm_delete);
                                            confirmDialog.setRightButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    OperateVerifyReq req = new OperateVerifyReq();
                                                    req.setId(id);
                                                    // Sent with the record id from the arguments. The
                                                    // type is DEMAND when the page is a DEMAND_INFO
                                                    // page, and SUPPLY otherwise.
                                                    req.setOperate(4);// 删除
                                                    req.setType(finalUrl.contains(T.WebUrl.DEMAND_INFO.toLowerCase()) ? T.SdType.DEMAND : T.SdType.SUPPLY);// 2需求，1器材信息
                                                    SupplyDemandDao.operateVerify(activity, req, new BaseCallBack<OperateVerifyRes>() {
                                                        @Override
                                                        public void onSuccess(OperateVerifyRes res) {
                                                            // Only a successful response closes the screen with
                                                            // RESULT_OK; failures are left to BaseCallBack's own
                                                            // handling.
                                                            activity.setResult(Activity.RESULT_OK);
                                                            activity.finish();
                                                        }
                                                    });
                                                }
                                            });
                                            confirmDialog.show();
                                        }
                                    }
                                });
                            }
                        });
                    } else if (lowerUrl.contains(T.WebUrl.BECOME_PARTNER.toLowerCase())) {// 加入合作商
                        // On this page the right button closes the screen without setting a
                        // result.
                        activity.getTitleBar().setRightBtnText(R.string.no_join);
                        activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.finish();
                            }
                        });
                    } else if (lowerUrl.contains(T.WebUrl.EDIT_DEMAND.toLowerCase())) {//求购核对需求
                        activity.getTitleBar().setRightBtnText(R.string.save);
                        activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each save button calls a different function name, so the loaded
                                // page has to define that exact function.
                                loadJsMethod("saveRequirement");
                            }
                        });
                    } else if (lowerUrl.contains(T.WebUrl.EDIT_SUPPLY.toLowerCase())) {// 核对页面
                        activity.getTitleBar().setRightBtnText(R.string.save);
                        activity.getTitleBar().setRightBtnListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadJsMethod("saveData");
                            }
                        });
                    } else {
                        // All other pages hide the right button, which clears anything a previous
                        // page set.
                        activity.getTitleBar().hideRightBtn();
                    }
                }

                // 重置系统语言
                BaseUtil.changeAppLanguage(activity);
            }
        });
    }

    /**
     * 显示关闭原因对话框
     *
     * @param type
     * @param isFinish
     */
    private void showCloseReasonDialog(final int type, final boolean isFinish) {
        final MyDialog dialog = new MyDialog(activity);
        dialog.setCustomView(R.layout.layout_ed_dialog);
        final TextView ed_tv_textnum = dialog.findViewById(R.id.tv_textnum);
        final EditText ed_reason = dialog.findViewById(R.id.ed_reason);
        ed_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length of the whole text, recounted on every change.
                String content = ed_reason.getText().toString();
                ed_tv_textnum.setText("" + content.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String reason = ed_reason.getText().toString();
                // An empty reason keeps the dialog open and shows the field's hint as a toast.
                if (TextUtils.isEmpty(reason)) {
                    activity.showToast(ed_reason.getHint());
                    return;
                }

                dialog.dismiss();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinish) {
                            OperateVerifyReq req = new OperateVerifyReq();
                            req.setId(id);
                            // Operate code 2 closes the record with the given reason. On success
                            // the activity finishes with RESULT_OK.
                            req.setOperate(2);// 关闭
                            req.setType(type);
                            req.setReason(reason);
                            SupplyDemandDao.operateVerify(activity, req, new BaseCallBack<OperateVerifyRes>() {
                                @Override
                                public void onSuccess(OperateVerifyRes res) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            });
                        } else {
                            // The two-argument loadJsMethod escapes the reason before placing it
                            // in the script.
                            loadJsMethod("confirmClose", reason);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 调用js方法（无参数）
     *
     * @param method 方法名称
     */
    public void loadJsMethod(String method) {
        // The method name is inserted as is, so it must be a plain function name. Because the call
        // goes through loadUrl, any value the page function returns is dropped.
        mWebView.loadUrl("javascript:" + method + "()");
    }

    /**
     * Bridge methods are called on a WebView background thread, not the UI thread. That is why
     * most of them first check that the activity is still open and then post their work with
     * runOnUiThread.
     */
    public class DemandInterface {
        public void onVerifySuccess() {
            if (activity != null && !activity.isFinishing()) {
                // Only sets the result code; the screen stays open.
                activity.setResult(Activity.RESULT_OK);
            }
        }

        @JavascriptInterface
        public void onGoods(final String goods) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }

        @JavascriptInterface
        public void onBack() {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Steps back through the WebView's own history first, and only hands over
                        // to the activity's back handling when no earlier page is left.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            activity.onBackPressed();
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void onClose() {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showMessageDialog(final String message) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MyDialog dialog = new MyDialog(activity);
                        dialog.setMessage(message);
                        dialog.setOneBtn();
                        // The dialog cannot be cancelled, so the single button must be pressed; it
                        // then goes back in the same way as onBack.
                        dialog.setCancelable(false);
                        dialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (mWebView.canGoBack()) {
                                    mWebView.goBack();
                                } else {
                                    activity.onBackPressed();
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showCloseReason(final String reason) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MyDialog dialog = new MyDialog(activity);
                        dialog.setMessage(reason);
                        dialog.setOneBtn();
                        dialog.show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void showReasonDialog() {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 0 with isFinish false: the reason entered goes to the page's
                        // confirmClose, and no server request is made.
                        showCloseReasonDialog(0, false);
                    }
                });
            }
        }

        /**
         * h5调用，选择客户
         */
        @JavascriptInterface
        public void onSelectCustomer() {
            // The picked customer comes back through onFragmentResult with TO_MODIFY_CUSTOMER and
            // is handed to the page as JSON.
            JumpUtil.jumpToSelectCustomer(activity, TO_MODIFY_CUSTOMER);
        }

        @JavascriptInterface
        public void showBigImage(String imgUrls, int index) {
            // The URLs come as one comma-separated string. For example, "a.jpg,b.jpg" with index 1
            // opens the viewer on b.jpg. A null or empty string does nothing.
            if (!TextUtils.isEmpty(imgUrls)) {
                BaseJumpUtil.jumpToBigImg(activity, index, imgUrls.split(","));
            }
        }

        @JavascriptInterface
        public void openFile(final String fileName, final String fileUrl) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JumpUtil.jumpToOnlineFile(activity, fileName, fileUrl);
                    }
                });
            }
        }

        @JavascriptInterface
        public void onSubmit(final int type) {
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MyDialog dialog = new MyDialog(activity);
                        // Type 1 selects the device message and any other value the demand
                        // message; the same type is then passed to the "my publish" screen.
                        dialog.setMessage(type == 1 ? R.string.success_send_device : R.string.success_send_demand);
                        dialog.setCancelable(false);
                        dialog.setLeftButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                                // The left button opens the user's published list for this type
                                // and closes this screen; the right button reloads the current
                                // page.
                                JumpUtil.jumpToSupplyDemandActivity(activity, getString(R.string.tv_mypublish), type, 1);
                                activity.finish();
                            }
                        });
                        dialog.setRightButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (mWebView != null) {
                                    mWebView.reload();
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void onSelectImage(final String mate) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The material type is stored on the UI thread before the picker opens, and
                    // uploadImg later sends it with the file.
                    fileMate = mate;
                    selectImg();
                }
            });
        }
    }

    private void loadJsMethod(String methodName, String path) {
        // escape the value so it stays inside the JS string literal
        String arg = path == null ? null : path.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        mWebView.loadUrl("javascript:" + methodName + "('" + arg + "')");
    }

    // 图片链接集合
    private ArrayList<String> imgUrlList = new ArrayList<>();

    // 图片操作类型选择
    private void selectImg() {
        imgUrlList.clear();
        String[] data = getResources().getStringArray(R.array.upload_select);
        final SelectDialog dialog = new SelectDialog(activity, data);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means camera and 1 means album; storing it in pos lets the permission
                // callback match its request code.
                pos = position;
                dialog.dismiss();
                // If the permission is already granted, the action runs at once; otherwise it
                // waits for onRequestPermissionsResult.
                boolean isHasPermission = PermissionUtil.applyPermission(activity, position == 0 ? PermissionUtil.PER_CAMERA : PermissionUtil.PER_SELECT_PHOTO, position);
                if (isHasPermission) {
                    toOperate();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Results for any other request code are ignored, for example a camera request (0) whose
        // result arrives after pos has changed to 1.
        if (permsRequestCode == pos) {
            boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(activity, permsRequestCode, permissions, grantResults);
            if (isOpenPermission) {
                toOperate();
            }
        }
    }

    private void toOperate() {
        if (pos == 0) {
            // A new file is created in the image directory for each photo, and tempFile keeps it
            // for the camera result.
            tempFile = new File(BaseSystem.getImgPath(), BaseSystem.getPhotoFileName());
            BaseSystem.jumpToSysCamera(activity, tempFile);
        } else if (pos == 1) {
            BaseSystem.jumpToSysAlbum(activity);
        }
    }

    /**
     * Handles the results of pickers started from this fragment, chosen by request code; any
     * result other than RESULT_OK is ignored. Camera and album results go to crop as 102 and 103,
     * and both crop codes lead to compression.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        Logger.i("onFragmentResult");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_MODIFY_CUSTOMER:
                    if (data != null) {
                        MyCustomer customer = (MyCustomer) data.getSerializableExtra(BaseIntentFlag.OBJ);
                        loadJsMethod("setCustomer", BaseUtil.objectToJson(customer));
                    }
                    break;
                case BaseSystem.REQUEST_CAMERA:// 拍照
                    // The image is read from tempFile, not from the returned Intent.
                    photoUri = Uri.fromFile(tempFile);
                    // The Uri returned by the crop call is kept; startCompressImg later reads its
                    // path for code 102.
                    photoUri = BaseSystem.jumpToCropPhoto(activity, photoUri, 102);
                    break;
                case BaseSystem.REQUEST_ALBUM:// 相册
                    if (data != null) {
                        // Below API 19 the returned Uri is used directly; from 19 on it is turned
                        // into a file path and wrapped as a file Uri.
                        if (Build.VERSION.SDK_INT < 19) {
                            photoUri = data.getData();
                        } else {
                            String path = BaseSystem.getRealPathFromURI(activity, data.getData());
                            photoUri = Uri.fromFile(new File(path));
                        }
                        if (photoUri != null) {
                            photoUri = BaseSystem.jumpToCropPhoto(activity, photoUri, 103);
                        }
                    }
                    break;
                case 102:
                case 103:
                    startCompressImg(requestCode);
                    break;
            }
        }
    }

    /**
     * 启动压缩图片
     */
    private void startCompressImg(final int requestCode) {
        // Code 102 uses the crop Uri's path as is; 103 resolves it through getRealPathFromURI. A
        // path that is empty or does not exist leaves outFile null, which is reported as a
        // compression failure.
        final String path = requestCode == 102 ? photoUri.getPath() : BaseSystem.getRealPathFromURI(activity, photoUri);
        activity.showProgress(getString(R.string.uploading_img), true, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File outFile = null;
                try {
                    if (!TextUtils.isEmpty(path)) {
                        File tempFile = new File(path);
                        if (tempFile.exists()) {
                            // 图片等比缩放大小
                            String outFilePath = BaseSystem.getImgPath() + File.separator + BaseSystem.getPhotoFileName(path);
                            // Writes a compressed copy to a new file in the image directory, named
                            // from the source path; the source file is left as it is.
                            ImageFactory.compressAndGenImage(path, outFilePath, 1536.0, true);
                            outFile = new File(outFilePath);
                            Logger.i(outFilePath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    outFile = null;
                }
                // A final copy is needed so the UI-thread Runnable can capture the result.
                final File finalOutFile = outFile;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideProgress();
                        if (finalOutFile == null) {
                            activity.showToast(R.string.fail_compress_img);
                        } else {
                            uploadImg(finalOutFile);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadImg(final File file) {
        if (file.exists()) {
            activity.showProgress();
            MultiUploadReq req = new MultiUploadReq();
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            req.setMate(fileMate);//文件素材类型
            req.setFileList(fileList);
            CommonDao.upload(activity, req, new BaseCallBack<UploadRes>() {
                @Override
                public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                    // Progress is hidden before each retry, and the retry then shows it again.
                    activity.hideProgress();
                    if (failCount > 1) {
                        failCount = 0;
                        super.onFailure(baseActivity, code, errorMsg);
                    } else {
                        failCount++;
                        uploadImg(file);
                    }
                }

                @Override
                public void onSuccess(final UploadRes res) {
                    if (file.exists()) {
                        // The compressed copy is deleted once the upload succeeds.
                        file.delete();
                    }
                    // After 800 ms, and only if the activity is still open, the first attachment's
                    // URL goes to the page's setImage; any other attachments are ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!activity.isFinishing()) {
                                List<Attachment> attachments = res.getAttachments();
                                if (attachments != null && !attachments.isEmpty()) {
                                    loadJsMethod("setImage", attachments.get(0).getUrl());
                                }
                                // Progress is hidden only inside the check, when the activity is
                                // still open.
                                activity.hideProgress();
                            }
                        }
                    }, 800);
                }
            });
        } else {
            activity.showToast(R.string.fail_file_no_exist);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the page to save its data on every pause, through the same saveData function the
        // supply check page's button calls.
        loadJsMethod("saveData");
        BaseUtil.changeAppLanguage(activity);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loads a blank page and clears history before the view is detached and destroyed.
            // Setting the field to null makes the later null check in onSubmit skip reload.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
