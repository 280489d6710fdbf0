/*
 * Sends JSON or multipart HTTP requests through xUtils and turns each reply into a typed response
 * for a BaseCallBack. The GET and POST overloads all lead to request. It checks connectivity when
 * an activity is given, derives the URL and the auth header from the action string, builds
 * RequestParams and registers a local callback class whose onSuccess passes the body to
 * parseResponse. parseResponse reads the callback's generic type argument by reflection,
 * deserializes with the shared Jackson mapper and dispatches on the response code to onSuccess,
 * onTokenExpire or onFailure. When an activity is present, it shows and hides the progress dialog
 * and receives the request's Cancelable.
 */
package com.elvirio.base.util;

import android.text.TextUtils;

import com.elvirio.base.BaseApplication;
import com.elvirio.base.R;
import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.MultiUploadReq;
import com.elvirio.base.bean.api.BaseReq;
import com.elvirio.base.bean.api.BaseRes;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

public class NetUtil {
    private static final String CODE = "code";
    private static final String DATA = "data";
    private static final String MESSAGE = "msg";

    //token失效
    public static final int ERROR_TOKEN_EXPIRE = 1101;
    //该用户不存在
    public static final int ERROR_USER_NOT_EXIST = 1102;

    //原密码错误
    public static final int ERROR_OLD_PASSWORD = -1001;

    //修改密码失败
    public static final int ERROR_CHANGE_PASSWORD = -1002;

    public static final int ERROR_USER_NOT_FIND = 4108;

    //网络未连接
    private static final String ERROR_NET = BaseApplication.getInstance().getString(R.string.error_net);
    //IP无法连接或服务器不响应
    private static final String ERROR_LINK = BaseApplication.getInstance().getString(R.string.error_connect_server);
    //请求未成功，无法访问指定主机
    private static final String ERROR_UNKNOW_HOST = BaseApplication.getInstance().getString(R.string.error_access_fail);
    //数据解析异常
    private static final String ERROR_DATA = BaseApplication.getInstance().getString(R.string.error_parse_data);

//------------ 请求方法

    /**
     * 发送GET请求
     *
     * @param act      传管理器时，请求过程中会自动检查网络通断
     * @param action   .接口
     * @param params   .参数
     * @param callback .回调
     */
    private static <ResObj extends BaseRes> void sendGet(BaseActivity act, String action, BaseReq params,
                                                         BaseCallBack<ResObj> callback) {
        // Defaults to showing the progress dialog.
        sendGet(act, true, action, params, callback);
    }

    /**
     * 发送GET请求
     *
     * @param act            传管理器时，请求过程中会自动检查网络通断
     * @param isShowProgress .是否显示正在加载框
     * @param action         .接口
     * @param params         .参数
     * @param callback       .回调
     */
    private static <ResObj extends BaseRes> void sendGet(BaseActivity act, boolean isShowProgress, String action,
                                                         BaseReq params, BaseCallBack<ResObj> callback) {
        // GET and POST share the same URL, header, body and parsing steps and differ only in the
        // HttpMethod passed on.
        request(HttpMethod.GET, act, isShowProgress, action, params, callback);
    }

    /**
     * post 请求
     *
     * @param act      传管理器时，请求过程中会自动检查网络通断
     * @param action   .请求接口
     * @param reqObj   .请求的实体类对象，空值无参数
     * @param callback .回调
     */
    public static <ResObj extends BaseRes> void sendPost(BaseActivity act, String action, BaseReq reqObj,
                                                         BaseCallBack<ResObj> callback) {
        // Defaults to showing the progress dialog.
        sendPost(act, true, action, reqObj, callback);
    }

    /**
     * Same as the four-argument form but lets the caller turn the progress dialog off; onStarted
     * and parseResponse both check this flag.
     */
    public static <ResObj extends BaseRes> void sendPost(BaseActivity act, boolean isShowProgress, String action,
                                                         BaseReq reqObj, BaseCallBack<ResObj> callback) {
        request(HttpMethod.POST, act, isShowProgress, action, reqObj, callback);
    }

    /**
     * 网络请求
     *
     * @param httpMethod     请求类型 GET 或 POST
     * @param action         网络请求连接
     * @param reqObj         请求参数封装成的对象
     * @param isShowProgress 是否显示进度框
     * @param callback       请求后的回调
     */
    private static <ResObj extends BaseRes> void request(HttpMethod httpMethod, final BaseActivity activity, final boolean isShowProgress,
                                                         final String action,
                                                         BaseReq reqObj, final BaseCallBack<ResObj> callback) {
        //检查网络是否可用
        if (activity != null && !BaseUtil.isNetworkAvailable(activity)) {
            // The offline check runs only when an activity is given; callback may be null, and
            // then an offline call just returns without building a request.
            if (callback != null) {
                callback.onFailure(activity, ERROR_NET);
            }
            return;
        }

        // Relative actions are joined to the base host with File.separator, which is "/" on
        // Android.
        String url = "http://api.example" + File.separator + action;

        String employeeHost = "https://203.0.113.10";
        // An action that is already a full address on the employee host replaces the joined URL
        // with exactly that address; only the listed paths are recognised, and any other full
        // address stays appended to the base host.
        if (action.equals(employeeHost+"/session/getByBid")) {
            url = "https://203.0.113.10/session/getByBid";
        }else if(action.equals(employeeHost+"/session/register")){
            url = "https://203.0.113.10/session/register";
        } else if(action.equals(employeeHost+"/user/update")){
            url = "https://203.0.113.10/user/update";
        }else if(action.equals(employeeHost+"/user/updateMobile")){
            url = "https://203.0.113.10/user/updateMobile";
        }

        // A separate check with the same effect for the employee/get path.
        if (action.equals(employeeHost+"/employee/get")) {
            url = "https://203.0.113.10/employee/get";
        }
        // Every URL, joined or replaced, passes through ServerHost.of before the request is built.
        url = ServerHost.of(url);

        //创建请求参数
        RequestParams requestParams = new RequestParams(url);

        // A null request object becomes an empty BaseReq, so both the setLang call and the JSON
        // body below always have an object to work on.
        if (reqObj == null) {
            reqObj = new BaseReq();
        }
        final String authorization = SystemPreferences.getString(BaseConstants.USER_TOKEN);
        String sellToken = SystemPreferences.getString(BaseConstants.SELL_TOKEN);
        String inquiryToken = SystemPreferences.getString(BaseConstants.INQUIRY_ERUITOKEN);
        // Headers are added only when a user token is stored and the action does not contain
        // "login/"; without a user token none of the three tokens is sent, even if the sell or
        // inquiry token is stored.
        if (!TextUtils.isEmpty(authorization) && !action.contains("login/")) {
            if (action.equals(employeeHost+"/session/getByBid") ||
                    action.equals(employeeHost+"/session/register") ||
                    action.equals(employeeHost+"/user/update") ||
                    action.equals(employeeHost+"/user/updateMobile") ||
                    action.contains("employee/get")){
                // Employee-host actions send the sell token as Authorization; the contains check
                // matches any action that includes "employee/get", whether or not it is a full
                // address.
                requestParams.addHeader("Authorization", sellToken);
            }else if(action.contains("App/inquiry/getInquiryUserRole")||
                    action.equals("App/buyer/list")||
                    action.equals("App/inquiry/update")||
                    action.equals("App/inquiry/createSerialNo")||
                    action.equals("App/inquiry/list")||
                    action.equals("App/inquiry/sku_list")||action.equals("App/Excelmanager/downQuotation")||
                    action.equals("App/Excelmanager/downFinalQuotation")){
                // The listed inquiry actions send the inquiry token as eruitoken;
                // getInquiryUserRole is matched by contains, the others only by exact equality.
                requestParams.addHeader("eruitoken",inquiryToken);
            }else{
                // All other actions set lang to "en" on the request object and send the user token
                // in a token header; this runs before serialization, so lang reaches the JSON
                // body.
                reqObj.setLang("en");
                requestParams.addHeader("token", authorization);
            }
        }
        // isUpload is effectively final, so the local callback class can read it in onLoading.
        boolean isUpload = reqObj instanceof MultiUploadReq;
        if (isUpload) {
            // Uploads send mate as a header and the file as the upFile part; no JSON body is set
            // on this path.
            requestParams.setMultipart(true);
            MultiUploadReq uploadReq = (MultiUploadReq) reqObj;
            // 传参数方法
            requestParams.addHeader("mate", uploadReq.getMate());
            // 传文件方法
            requestParams.addParameter("upFile",uploadReq.getUpFile());
        } else {
            requestParams.setAsJsonContent(true);
            // Serialized only after the header step, so fields set there are included in the body.
            String reqJson = BaseUtil.objectToJson(reqObj);
            requestParams.setBodyContent(reqJson);
        }

        // The local class captures activity, isShowProgress, isUpload and callback from this call,
        // so each request has its own callback instance.
        class MyRequestCallback implements Callback.ProgressCallback<String>, RequestInterceptListener {
            @Override
            public void beforeRequest(UriRequest request) throws Throwable {
                if (request != null) {
                    RequestParams params = request.getParams();
                    if (params != null) {
                        String bodyContent = params.getBodyContent();
                        // Logs the request URI and then its body content as JSON before sending.
                        Logger.i(request.getRequestUri());
                        Logger.json(bodyContent);
                    }
                }
            }

            @Override
            public void afterRequest(UriRequest request) throws Throwable {

            }

            @Override
            public void onStarted() {
                // Progress is shown only when requested and while the activity is not finishing.
                if (activity != null && isShowProgress && !activity.isFinishing()) {
                    activity.showProgress();
                }
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (isUpload) {
                    if (activity != null && total != 0) {
                        // Percent is computed in long: current 512 of total 2048 gives 25,
                        // appended to the uploading label; a zero total is skipped to avoid
                        // dividing by zero.
                        int i = (int) (current * 100 / total);
                        activity.setProText(BaseApplication.getInstance().getString(R.string.uploading_img) + i + "%", true);
                    }
                    Logger.i("total:" + total);
                }
            }

            @Override
            public void onSuccess(final String result) {
                // parseResponse hides the progress dialog on success, on parse failure and when
                // there is no callback.
                parseResponse(activity, isShowProgress, result, callback);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String message = ex.getMessage();
                // isOnCallback is set by xUtils when the exception came from the success callback,
                // so the error_program text is prefixed; an HttpException (a server error status)
                // maps to ERROR_LINK; anything else maps to ERROR_UNKNOW_HOST.
                if (isOnCallback) {
                    Logger.e(ex, null);
                    message = BaseApplication.getInstance().getString(R.string.error_program) + message;
                } else if (ex instanceof HttpException) {
                    HttpException httpException = (HttpException) ex;
                    Logger.e("code:" + httpException.getCode() + "，" + message);
                    message = ERROR_LINK;
                } else {
                    message = ERROR_UNKNOW_HOST;
                    Logger.e(ex, null);
                }
                if (callback != null) {
                    callback.onFailure(activity, message);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Logger.i("Request cancelled");
            }

            @Override
            public void onFinished() {

            }
        }

        // When an activity is present, the Cancelable returned by xUtils is handed to it.
        Callback.Cancelable request = x.http().request(httpMethod, requestParams, new MyRequestCallback());
        if (activity != null)
            activity.setRequest(request);
    }

    /**
     * 请求后的返回数据处理
     *
     * @param isShowProgress 是否显示进度框
     * @param response       返回的数据
     * @param callback       回调
     */
    @SuppressWarnings("unchecked")
    private static <ResObj extends BaseRes> void parseResponse(BaseActivity baseActivity,
                                                               boolean isShowProgress, String response,
                                                               BaseCallBack<ResObj> callback) {
        Logger.json(response);
        // With no callback the body is only logged and the progress dialog hidden.
        if (callback == null) {
            if (isShowProgress && baseActivity != null && !baseActivity.isFinishing()) {
                baseActivity.hideProgress();
            }
        } else if (!TextUtils.isEmpty(response)) {
            //获得泛型类型
            Type mySuperClass = callback.getClass().getGenericSuperclass();
            //       采用这种方法不考虑基类型是不是父类的情况
            Type[] actualTypeArguments = ((ParameterizedType) mySuperClass).getActualTypeArguments();
            // The type argument comes from the callback's direct superclass, so callbacks must
            // subclass a parameterized BaseCallBack, as in new BaseCallBack<SomeRes>(){}; if the
            // superclass is not parameterized, the cast above throws ClassCastException.
            if (actualTypeArguments.length > 0) {
                //获得第一个泛型
                Type resultType = actualTypeArguments[0];
                if (resultType != null) {
                    ResObj data;
                    try {
                        ObjectMapper mapper = BaseUtil.getJacksonMapper();
                        JavaType javaType = mapper.getTypeFactory().constructType(resultType);
                        // Jackson builds the full generic type, so nested generic responses keep
                        // their element types; any parse exception ends in ERROR_DATA and a
                        // return.
                        data = mapper.readValue(response, javaType);
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                        callback.onFailure(baseActivity, ERROR_DATA);
                        //隐藏加载动画圈
                        if (isShowProgress && baseActivity != null && !baseActivity.isFinishing()) {
                            baseActivity.hideProgress();
                        }
                        return;
                    }
                    // Null here means the body was the JSON literal null, which readValue maps to
                    // null.
                    if (data != null) {
                        int code = data.getCode();
                        // Codes 0 and 1 both count as success; the progress dialog is hidden after
                        // onSuccess returns.
                        if (code == 0 || code == 1) {
                            callback.onSuccess(data);
                            //隐藏加载动画圈
                            if (isShowProgress && baseActivity != null && !baseActivity.isFinishing()) {
                                baseActivity.hideProgress();
                            }
                        } else if (code == ERROR_TOKEN_EXPIRE || code ==ERROR_USER_NOT_EXIST) {
                            // An expired token and a missing user are both sent to onTokenExpire
                            // instead of onFailure.
                            callback.onTokenExpire(baseActivity);
                        } else if (code == ERROR_OLD_PASSWORD) {
                            // The known codes get fixed English messages instead of the server's
                            // msg; codes 353 and 111 pass an empty message.
                            String msg = "The original password is wrong!";
                            callback.onFailure(baseActivity, code, msg);
                        } else if (code == ERROR_CHANGE_PASSWORD) {
                            String msg = "Failed to change password!";
                            callback.onFailure(baseActivity, code, msg);
                        }else if (code == -124) {
                            String msg = "Account or password error!";
                            callback.onFailure(baseActivity, code, msg);
                        }else if (code == -117) {
                            String msg = "Email already exists!";
                            callback.onFailure(baseActivity, code, msg);
                        }else if(code == 353){
                            String msg = "";
                            callback.onFailure(baseActivity, code, msg);
                        }else if(code == 111){
                            String msg = "";
                            callback.onFailure(baseActivity, code, msg);
                        } else {
                            // Any other code passes the server's own message along with the code.
                            String msg = data.getMessage();
                            callback.onFailure(baseActivity, code, msg);
                        }
                    } else {
                        String msg = "Data is null!";
                        Logger.e(msg);
                        callback.onFailure(baseActivity, msg);

                    }
                } else {
                    String msg = "ResultType is null!";
                    Logger.e(msg);
                    callback.onFailure(baseActivity, msg);
                }
            } else {
                String msg = "Reflection type failed!";
                Logger.e(msg);
                callback.onFailure(baseActivity, msg);
            }
        } else {
            String msg = "Response is null!";
            Logger.e(msg);
            callback.onFailure(baseActivity, msg);
        }
    }
}
