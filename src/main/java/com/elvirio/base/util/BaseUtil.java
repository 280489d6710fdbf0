/*
 * Static helpers for an Android app. They parse and build underscore-separated chat IDs, trim and
 * format strings, dates and area text, and check phone, email and ID-card formats. They also drive
 * paging state for pull-to-refresh lists and run system tasks such as keyboard, clipboard, locale
 * switch, restart, logout and dialogs. No fields are kept, so each method works only on its
 * arguments and the system services reached through the passed Context. The chat-ID readers all
 * split through getImData, and the two AdapterView-based dealPageData overloads cast the
 * refreshable view and forward to the two AbsListView overloads that clear, append and notify.
 */
package com.elvirio.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvirio.base.R;
import com.elvirio.base.widget.MyDialog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class BaseUtil {

    /**
     * 处理从文本框输入的回复的内容
     *
     * @return
     */
    public static String dealMessage(String message) {
        // Removes the first mention token, meaning the text from the first '@' up to and including
        // the next space. Example: "hi @bob thanks" gives info "@bob thanks" and end 4, so "@bob "
        // is removed and "hi thanks" is returned. With no space after the '@', the message comes
        // back unchanged.
        if (!TextUtils.isEmpty(message) && message.contains("@")) {
            int start = message.indexOf("@");
            if (start != -1) {
                String info = message.substring(start);
                if (!TextUtils.isEmpty(info)) {
                    int end = info.indexOf(" ");
                    if (end != -1 && end + 1 <= info.length()) {
                        String subInfo = info.substring(0, end + 1);
                        if (!TextUtils.isEmpty(subInfo)) {
                            // replaceFirst takes a regex, so Pattern.quote keeps names containing
                            // characters such as '.' or '+' literal. The first occurrence of
                            // subInfo is always at start, because subInfo begins with the first
                            // '@' in the message.
                            message = message.replaceFirst(Pattern.quote(subInfo), "");
                        }
                    }
                }
            }
        }
        return message;
    }

    /**
     * 拆分imId，imId有规则，以_分割，<br/>
     * 第一个是eruiMall，第二个是release或test环境，第三个是群组类型，第四个是保姆号(群组一定会有保姆号)<br/>
     * 非群组第五个就是用户昵称名(注册是输入的昵称、非手机号也非邮箱)<br/>
     * 群组如果是加盟店第六个是加盟店昵称，如果是卖家或买家不会有第六个<br/>
     * 第五个或第六个就是我们要的用户昵称<br/>
     * 【目前个人和卖家条件的个人群组、都显示的昵称是userName】：客户用户名(Nanny_userName)<br/>
     * 【加盟店群组显示的昵称是partnerName】：联盟店标识(Partner_partnerName)
     *
     * @param imId
     * @return 还要区分是卖家还是买家的对话
     */
    private static String[] getImData(String imId) {
        // Returns the split fields, or null for null or empty input. String.split drops trailing
        // empty strings, so "___" splits into zero fields and the length check turns that into
        // null. "a_b_" gives two fields.
        if (!TextUtils.isEmpty(imId)) {
            String[] imData = imId.split("_");
            if (imData.length > 0) {
                return imData;
            }
        }
        return null;
    }

    /**
     * 判断是否是客户的群组
     *
     * @param targetId
     * @return
     */
    public static boolean isCustomerGroup(String targetId) {
        String[] imData = getImData(targetId);
        boolean isCustomerGroup = false;
        // The third field holds the group type, compared as text with the string form of
        // T.GroupType.CUSTOME_SERVER. IDs with fewer than three fields, or null ones, give false.
        if (imData != null && imData.length > 2) {
            String type = imData[2];  //第三个字段表示类型
            isCustomerGroup = String.valueOf(T.GroupType.CUSTOME_SERVER).equals(type);
        }
        return isCustomerGroup;
    }

    /**
     * 得到用户名
     *
     * @param imId
     * @return 如果非群组、则返回个人昵称，如果是群组，则返回群组昵称
     */
    public static String getUserName(String imId) {
        // The nickname is the last field, so "x_y_0_n_alice" gives "alice". An ID with no
        // underscore comes back whole, and null or empty input is returned as passed.
        String[] imData = getImData(imId);
        //最后一个才是昵称
        return imData != null ? imData[imData.length - 1] : imId;
    }

    /**
     * 群组昵称才有意义，得到群组对方的保姆名
     *
     * @param groupImId
     * @return
     */
    public static String getCustomerUserName(String groupImId) {
        // Takes the second-to-last field, so "x_y_2_nanny_bob" gives "nanny". Callers must pass an
        // ID with at least two fields, because imData.length - 2 is used as an index. Null or
        // empty input is returned as passed.
        String[] imData = getImData(groupImId);
        //倒数第二个是保姆的，其次才是客户昵称
        return imData != null ? imData[imData.length - 2] : groupImId;
    }

    /**
     * 得到imId
     *
     * @param imId 只传了一个昵称的话使用默认的规则
     * @return
     */
    public static String getImId(String imId) {
        // Uses group type 0 and "0" as the customer-nickname field.
        return getImId(imId, 0, "0");
    }

    /**
     * 得到imId
     *
     * @param userName             昵称
     * @param groupType            群组的类型
     * @param customerUserNickName 该群组下的客户昵称
     * @return
     */
    public static String getImId(String userName, int groupType, String customerUserNickName) {
        // Builds the fixed prefix literal, then "release", the group type, the customer nickname
        // and the user name, joined by '_'. Input that already contains the prefix is returned
        // unchanged, so wrapping twice does not double it. Example: getImId("bob") ends in
        // "_release_0_0_bob", and getUserName on that result gives back "bob".
        if (!TextUtils.isEmpty(userName) && !userName.contains("eruiMall")) {
            return "eruiMall_release_" + groupType + "_" + customerUserNickName + "_" + userName;
        }
        return userName;
    }

    /**
     * 本地图片的格式处理
     *
     * @param uri
     * @return
     */
    public static String formatPortraitUri(Uri uri) {
        // Null-safe conversion: a null Uri gives null, not the string "null".
        return uri == null ? null : uri.toString();
    }

    /**
     * Empty text clears the view but leaves its visibility as it is, while non-empty text also
     * forces VISIBLE. Callers that hide the view elsewhere must show it again themselves for empty
     * input.
     */
    public static void setText(TextView tv, CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            tv.setText("");
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(new SpannableStringBuilder(formatNull(charSequence.toString())));
        }
    }

    public static String formatData(String data) {
        // Collapses any run of two or more newlines to exactly two, so "a\n\n\n\nb" becomes
        // "a\n\nb". Single newlines are kept, and null becomes "".
        return formatNull(data).replaceAll("\\n{2,}", "\n\n");
    }

    public static String formatNull(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static void setTextCount(TextView tv, int count) {
        // Badge rule: zero or negative hides and clears the view, 42 shows "42", and anything
        // above 99, such as 150, shows "99+".
        if (count <= 0) {
            tv.setVisibility(View.GONE);
            tv.setText("");
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * 中文环境中地址按照正向输出，英文环境中地址按照反向输出
     *
     * @param context
     * @param area    逗号分割
     * @param isplit  是否全部输出，true(例如：上海市 松江区)，false(例如：上海市)
     * @return
     */
    public static String formatArea(Context context, String area, boolean isplit) {
        // Input is comma-separated in forward order. The English branch is chosen when the current
        // resources' language code contains "en". Any other language, and empty text, return the
        // text as given, with null becoming "".
        String text = formatNull(area);
        Locale currentLocale = context.getResources().getConfiguration().locale;
        String language = currentLocale.getLanguage();
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(text) && language.toLowerCase().contains("en")) {
            //英文
            String[] split = text.split(",");
            if (isplit) {
                // Full output reverses the first three parts, dropping any later ones; "A,B,C,D"
                // becomes "C,B,A". Two parts swap, and one part is kept.
                if (split.length >= 3) {
                    text = split[2] + "," + split[1] + "," + split[0];
                } else if (split.length >= 2) {
                    text = split[1] + "," + split[0];
                }
            } else {
                // Short output keeps only the first part when there are at least two; a single
                // part is returned unchanged.
                if (split.length >= 2) {
                    text = split[0];
                }
            }
        }
        return text;
    }

    /**
     * 判断是否是主进程，可以多进程也可以不用多进程
     *
     * @param context
     */
    public static boolean isMainProcess(Context context) {
        String currentProcName = "";
        // Looks up this process's pid among the running processes. The main process is the one
        // named exactly after the package, so a ":suffix" process gives false. If the pid is not
        // listed, the name stays "" and the result is false.
        ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext().getSystemService(context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : mActivityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                currentProcName = processInfo.processName;
                break;
            }
        }
        return currentProcName.equals(context.getApplicationInfo().packageName);
    }

    /**
     * 获取本地语言
     */
    public static String getCurrentLanguage(Context context) {
        // Returns entry 1 of BaseConstants.LANGUAGE_VALUE whatever the context.
        return BaseConstants.LANGUAGE_VALUE[1];
    }

    /**
     * 切换语言
     */
    public static void changeAppLanguage(Context context) {
        // Forces US English on this Resources' configuration. updateConfiguration makes later
        // resource lookups through it use the new locale. Views already inflated keep their old
        // strings until they are recreated, which restartApp does.
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale currentLocale = Locale.US;//修改成英文版
        // setLocale exists only from API 17. The legacy locale field is set on all versions, so
        // older devices switch too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(currentLocale);
        }
        config.locale = currentLocale;//设置英文
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 切换语言成功后重启应用
     */
    public static void restartApp(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // NEW_TASK with CLEAR_TASK makes the target the only activity in a fresh task, and the
        // BOOLEAN extra is set to true for it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(BaseIntentFlag.BOOLEAN, true);
        context.startActivity(intent);
        // The process is killed only after startActivity has passed the intent to the system.
        // Reordering these steps would stop the app without relaunching it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 根据原有的图片路径格式化得到缩略图
     *
     * @return
     */
    public static String formatThumbnailUrl(String srcUrl) {
        // Inserts "_200x200" before the last '.' anywhere in the string, so "img/photo.jpg"
        // becomes "img/photo_200x200.jpg". Text with no '.' is returned unchanged, and so is null
        // or empty input.
        String resultUrl = srcUrl;
        if (!TextUtils.isEmpty(srcUrl)) {
            StringBuffer sb = new StringBuffer(srcUrl);
            int index = srcUrl.lastIndexOf(".");
            if (index != -1) {
                sb.insert(index, "_200x200");
                resultUrl = sb.toString();
            }
        }
        return resultUrl;
    }

    /**
     * 适配器中可侧拉PullToRefreshListView的数据分页解析<br/>
     * 注意：如果content是ListView的子容器、那么有可能ListView滑动冲突
     *
     * @param pageIndex          当前的pageid
     * @param toRefreshView      侧拉的容器最上层的view
     * @param adapter            列表的clear
     * @param dataList           清除数值
     * @param subLoadDataListObj 缓存数据
     */
    public static void dealPageData(int pageIndex, PullToRefreshAdapterViewBase toRefreshView, BaseAdapter adapter, List dataList, List subLoadDataListObj) {
        // The refreshable view must be an AbsListView, or this cast throws ClassCastException.
        dealPageData(pageIndex, toRefreshView, (AbsListView) toRefreshView.getRefreshableView(), adapter, dataList, subLoadDataListObj);
    }

    /**
     * 适配器中可侧拉PullToRefreshListView的数据分页解析<br/>
     * 注意：如果content是ListView的子容器、那么有可能ListView滑动冲突<br/>
     * 总页数为1时禁止刷新和加载
     *
     * @param pageIndex          当前的pageid
     * @param toRefreshView      侧拉的容器最上层的view
     * @param adapter            列表的clear
     * @param dataList           清除数值
     * @param subLoadDataListObj 缓存数据
     * @param pageCountSize      总页数，总页数为1时禁止刷新和加载
     */
    public static void dealPageData(int pageIndex, PullToRefreshAdapterViewBase toRefreshView, BaseAdapter adapter, List dataList, List subLoadDataListObj, int pageCountSize) {
        // Same cast requirement as the overload above, passing the total page count on.
        dealPageData(pageIndex, toRefreshView, (AbsListView) toRefreshView.getRefreshableView(), adapter, dataList, subLoadDataListObj, pageCountSize);
    }

    /**
     * 适配器中可侧拉PullToRefreshListView的数据分页解析
     *
     * @param pageIndex          当前的pageid
     * @param toRefreshView      侧拉的容器最上层的view
     * @param listView           侧拉的 listView
     * @param adapter            列表的clear
     * @param dataList           清除数值
     * @param subLoadDataListObj 缓存数据
     */
    public static void dealPageData(int pageIndex, PullToRefreshBase toRefreshView, AbsListView listView, BaseAdapter adapter, List dataList, List subLoadDataListObj) {
        // Stops the refresh indicator first, so it ends even when the page brings no data.
        toRefreshView.onRefreshComplete();
        // Page 1 means a refresh: the old rows are dropped and the adapter is set again so the
        // list rebuilds. dataList must be the list the adapter reads from, or the added rows never
        // show.
        if (pageIndex == 1) {  //刷新
            dataList.clear();
            if (null != listView) {
                listView.setAdapter(adapter);
            }
        }
        // An empty or null page turns off load-more but keeps pull-down refresh; a non-empty page
        // allows both directions.
        if (subLoadDataListObj == null || subLoadDataListObj.isEmpty()) {
            toRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);  //没有数据后不可以再加载更多数据
        } else {
            toRefreshView.setMode(PullToRefreshBase.Mode.BOTH);  //有数据时可以加载更多数据
        }
        if (subLoadDataListObj != null) {
            dataList.addAll(subLoadDataListObj);
        }
        if (null != adapter) {
            // Appended rows appear only after this notify; a null adapter skips it.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 适配器中可侧拉PullToRefreshListView的数据分页解析
     * 总页数为1时禁止刷新和加载
     *
     * @param pageIndex          当前的pageid
     * @param toRefreshView      侧拉的容器最上层的view
     * @param listView           侧拉的 listView
     * @param adapter            列表的clear
     * @param dataList           清除数值
     * @param subLoadDataListObj 缓存数据
     * @param pageCountSize      总页数，总页数为1时禁止刷新和加载
     */
    public static void dealPageData(int pageIndex, PullToRefreshBase toRefreshView, AbsListView listView, BaseAdapter adapter, List dataList, List subLoadDataListObj, int pageCountSize) {
        // Same refresh and append flow as the overload above. The pull mode depends on the total
        // page count instead of the page size.
        toRefreshView.onRefreshComplete();
        if (pageIndex == 1) {  //刷新
            dataList.clear();
            if (null != listView) {
                listView.setAdapter(adapter);
            }
        }
        // A single total page disables pulling in both directions. Every other case sets
        // PULL_FROM_END whether or not rows came back, so pull-down refresh is not offered.
        if (pageCountSize == 1) {//只有一页、没有更多数据，直接不能刷新
            toRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (subLoadDataListObj == null || subLoadDataListObj.isEmpty()) {
            toRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            toRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//允许加载更多
        }
        if (subLoadDataListObj != null) {
            dataList.addAll(subLoadDataListObj);
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 适配器中可侧拉PullToRefreshListView的数据分页解析
     *
     * @param pageIndex     当前的pageid
     * @param toRefreshView 侧拉的容器最上层的view
     */
    public static void dealPageLoadFail(int pageIndex, PullToRefreshBase toRefreshView) {
        // Stops the refresh indicator after a failed page load.
        toRefreshView.onRefreshComplete();
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
    }

    /**
     * 设置自定义的空界面
     *
     * @param emptyTipStr
     */
    public static TextView setEmptyView(AbsListView listView, String emptyTipStr) {
        //可以设置自定义空界面店
        LayoutInflater inflater = LayoutInflater.from(listView.getContext());
        // Inflated with no parent, then added to the list's parent, centered with RelativeLayout
        // params. The parent must be a ViewGroup, since it is cast to one. The TextView is
        // returned so callers can change the tip later, and a null tip keeps the layout's default
        // text.
        View emptyView = inflater.inflate(R.layout.my_empty_view, null);
        TextView tv_my_empty_view = emptyView.findViewById(R.id.tv_my_empty_view);
        if (emptyTipStr != null)
            tv_my_empty_view.setText(emptyTipStr);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((ViewGroup) listView.getParent()).addView(emptyView, lp);
        listView.setEmptyView(emptyView);
        return tv_my_empty_view;
    }

    /**
     * 设置自定义的空界面
     *
     * @param pullToRefreshAdapterViewBase
     */
    public static void setEmptyView(PullToRefreshAdapterViewBase pullToRefreshAdapterViewBase) {
        // Zero means keep the layout's default tip text.
        setEmptyView(pullToRefreshAdapterViewBase, 0);
    }

    /**
     * 设置自定义的空界面
     *
     * @param pullToRefreshAdapterViewBase
     * @param emptyTipStrId
     */
    public static void setEmptyView(PullToRefreshAdapterViewBase pullToRefreshAdapterViewBase, int emptyTipStrId) {
        // A null view is ignored. An id of 0 is treated as "no custom text", since 0 is never a
        // valid Android resource id. Placement is left to the pull-to-refresh view's own
        // setEmptyView.
        if (pullToRefreshAdapterViewBase != null) {
            //可以设置自定义空界面店
            LayoutInflater inflater = LayoutInflater.from(pullToRefreshAdapterViewBase.getContext());
            View emptyView = inflater.inflate(R.layout.my_empty_view, null);
            TextView tv_my_empty_view = emptyView.findViewById(R.id.tv_my_empty_view);
            if (emptyTipStrId != 0)
                tv_my_empty_view.setText(emptyTipStrId);
            pullToRefreshAdapterViewBase.setEmptyView(emptyView);
        }
    }

    /**
     * 复制文本到剪切板
     *
     * @param content
     */
    public static void copyText(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content with a plain-text clip that has a null label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /**
     * 显示软键盘
     *
     * @param activity
     */
    public static void showSoftKeyboard(Activity activity) {
        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Targets the focused view, so the keyboard can only appear for an input that already has
        // focus.
        m.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the window is not already in the hidden soft-input state and a focused
        // view exists to supply the window token. HIDE_NOT_ALWAYS leaves a keyboard the user
        // opened explicitly.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏起始位置
     *
     * @param outSidelayout
     */
    public static void scrollToTop(View outSidelayout) {
        // Pulls focus onto the outer layout and away from any child. Both focusable flags are
        // needed, because requestFocus refuses views that are not focusable, and in touch mode
        // also those not focusable in touch mode.
        outSidelayout.setFocusable(true);
        outSidelayout.setFocusableInTouchMode(true);
        outSidelayout.requestFocus();
    }

    /**
     * 日期格式处理
     *
     * @param timeStr "yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String formatTimeStr(String timeStr) {
        // Cuts at the last ':', dropping the seconds, so "... 10:30:45" becomes "... 10:30". Text
        // without ':' comes back unchanged.
        String formatStr = timeStr;
        if (!TextUtils.isEmpty(timeStr)) {
            int index = timeStr.lastIndexOf(":");
            if (index != -1) {
                formatStr = timeStr.substring(0, index);
            }
        }
        return formatStr;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() checks the whole string, so a country prefix, spaces or dashes make it fail.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            String telRegex = "[1][3578]\\d{9}";// "[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8四个数字之一，"\\d{9}"代表后面是可以是0～9的数字，有9位。
            return mobiles.matches(telRegex);
        }
    }

    /**
     * 验证邮箱格式
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            // Whole-string match: word-character runs joined by '-', '+' or '.', then '@', then a
            // domain with at least one '.' segment.
            String telRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            return email.matches(telRegex);
        }
    }

    /**
     * 验证身份证号码
     */
    public static boolean isIdCard(String card) {
        if (!TextUtils.isEmpty(card)) {
            // Accepts 15 digits, 18 digits, or 17 digits plus a lowercase x; an uppercase X is
            // rejected. Only length and character classes are checked.
            String regx = "[0-9]{17}x";  //现在18位身份证后面会有英文字母x，上面的正则表达式就会出错，因此再加一个判断
            String reg1 = "[0-9]{15}";
            String regex = "[0-9]{18}";
            return card.matches(regx) || card.matches(reg1) || card.matches(regex);
        } else {
            return false;
        }
    }

    /**
     * 删除本地文件
     *
     * @param files
     */
    public static void deleteFile(List<File> files) {
        // Null entries and missing files are skipped, and the result of delete is not checked. The
        // list itself must not be null.
        for (File file : files) {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 时间格式处理
     *
     * @param date "yyyy-MM-dd HH:mm:ss.0"
     * @return
     */
    public static String formatTime(String date) {
        // Cuts at the last '.', so "HH:mm:ss.0" becomes "HH:mm:ss". Text with no '.' comes back
        // unchanged.
        String formatStr = date;
        if (!TextUtils.isEmpty(date)) {
            int index = date.lastIndexOf(".");
            if (index != -1) {
                formatStr = date.substring(0, index);
            }
        }
        return formatStr;
    }

    /**
     * 时间格式处理
     *
     * @param date "yyyy-MM-dd HH:mm:ss.0"
     * @return
     */
    public static String formatDate(String date) {
        String formatStr = date;
        if (!TextUtils.isEmpty(date)) {
            // Keeps the text before the first space, the date part. A string with no space comes
            // back whole, and one starting with a space gives "".
            String[] dates = date.split(" ");
            if (dates != null && dates.length > 0)
                formatStr = dates[0];
        }
        return formatStr;
    }

    //将时间戳转化为字符串 如：2017-11-22
    public static String stampToDate(String s) {
        // The string must be epoch milliseconds, or parsing throws NumberFormatException. The
        // fixed Asia/Shanghai zone makes the day independent of the device's zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    //将字符串转化为时间戳 如：2017-11-22
    public static long dateToStamp(String s) throws ParseException {
        // Empty or null input gives 0. Otherwise the result is midnight of that day in
        // Asia/Shanghai, in epoch milliseconds. Unparseable text throws ParseException to the
        // caller.
        long time = 0;
        if(!TextUtils.isEmpty(s)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            Date date = simpleDateFormat.parse(s);
            time = date.getTime();
        }
        return time;
    }

    /**
     * 调用拨号功能
     *
     * @param phone 电话号码
     */
    public static void toCallPhone(Context context, String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. The catch shows a toast when starting it fails, for example when no app
            // handles the intent.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.no_call_phone, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断网络状态
     */
    public static boolean isNetworkAvailable(Context context) {
        // False when the service is missing or there is no active network; otherwise the active
        // network's isAvailable value is returned.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * 功能：如何将Assets中的文件读取到String中
     */
    public static String getFromAssets(Context context, String fileName) {
        InputStreamReader inputReader = null;
        try {
            // Reads with the platform default charset and joins lines without separators, so
            // "a\nb" becomes "ab". Any failure returns null. The finally block closes the reader,
            // which also closes the asset stream.
            inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuffer result = new StringBuffer();
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取屏幕的宽度.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, read through the deprecated Display getter.
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕的高度.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Height of the default display in pixels, read the same way as the width.
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 将dp值转换为px值<br/>
     * (dip: device independent pixels，设备独立像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. With density
        // 2.75, 10dp gives 27.5 + 0.5, which is 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dp值<br/>
     * (dip: device independent pixels，设备独立像素)
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Reverse of dip2px with the same rounding: 28px / 2.75 is about 10.18, plus 0.5 truncates
        // to 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 显示toast
     *
     * @param context
     * @param resId
     */
    public static void showToast(Context context, int resId) {
        // Short toast from a string resource id.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示toast
     *
     * @param context
     * @param msg
     */
    public static void showToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 从当前进程中获取
     */
    public static String getCurProcessName(Context context) {

        // Same pid lookup as isMainProcess, but returns the name itself, or null when the pid is
        // not listed.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 退出登录
     *
     * @param context
     * @param cls               退出登录后要跳转的界面，如果为null则不跳转
     * @param isMainActivityFlg 跳转的界面是否是主界面
     */
    public static void logout(Context context, Class<?> cls, boolean isMainActivityFlg) {
        // Ends the session in order: signs the analytics profile off, logs out the RongIM client,
        // then removes the stored login keys. A per-login key kept elsewhere survives logout
        // unless it is also removed here.
        Logger.i("退出登录");
        MobclickAgent.onProfileSignOff();  //umeng在退出账号登录的时候加上这句话
        RongIM.getInstance().logout();  //注销融云的会话
        SystemPreferences.remove(BaseConstants.AUTHORIZATION);
        SystemPreferences.remove(BaseConstants.USER_ID);
        SystemPreferences.remove("loginToken");
        SystemPreferences.remove(BaseConstants.NICK_NAME);
        SystemPreferences.remove(BaseConstants.USER_PASSWORD);
        SystemPreferences.remove(BaseConstants.PARTNER_NO);
        SystemPreferences.remove(BaseConstants.USER_ROLE);
        SystemPreferences.remove(BaseConstants.USER_EMAIL);
        SystemPreferences.remove(BaseConstants.USER_TOKEN);
        SystemPreferences.remove(BaseConstants.IS_SAVE_GESTURE_PWD);
        SystemPreferences.remove(BaseConstants.FINGERPRINT_CHECKED_STATUS);
        SystemPreferences.remove(BaseConstants.SELL_TOKEN);
        SystemPreferences.remove(BaseConstants.BUYER_ID);
        SystemPreferences.remove("SALE_INQUIRY");
        SystemPreferences.remove(BaseConstants.INQUIRY_ERUITOKEN);
        SystemPreferences.remove(BaseConstants.INQUIRY_AUTH);
        // Navigation happens only when both the context and the class are given. NEW_TASK with
        // CLEAR_TASK drops the back stack, so Back cannot return to logged-in screens.
        if (context != null && cls != null) {
            Intent intent = new Intent(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(BaseIntentFlag.BOOLEAN, isMainActivityFlg);
            context.startActivity(intent);
        }
    }

    /**
     * 得到jackson解析转换对象
     *
     * @return
     */
    public static ObjectMapper getJacksonMapper() {
        // A fresh mapper is built on each call. Unknown JSON properties are skipped, and an empty
        // string for an object-typed property is read as null.
        ObjectMapper mapper = new ObjectMapper();
        //设置当遇到未知属性去Json时，不抛出错误
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        //设置空对象返回为null
        mapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
        return mapper;
    }

    /**
     * 对象转成json字符串
     *
     * @param src
     * @return
     */
    public static String objectToJson(Object src) {
        // Uses the same mapper settings. A serialization failure is logged and gives null.
        ObjectMapper mapper = getJacksonMapper();
        String json = null;
        try {
            json = mapper.writeValueAsString(src);
        } catch (JsonProcessingException e) {
            Logger.e("json write error");
            e.printStackTrace();
        }
        return json;
    }

    public static String getSimOperator(Context c) {
        // Returns the SIM's country ISO code. Any exception from the telephony call is swallowed
        // and gives null.
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = null;

        try {
            simCountryIso = tm.getSimCountryIso();
        } catch (Exception e) {
            simCountryIso = null;
        }

        return simCountryIso;
    }

    /**
     * 显示确认退出框
     *
     * @param activity
     */
    public static void showConfirmBackDialog(final Activity activity) {
        // With no callback, confirming finishes the activity.
        showConfirmBackDialog(activity, null);
    }

    /**
     * 显示确认退出框
     *
     * @param activity
     */
    public static void showConfirmBackDialog(final Activity activity, final BaseCallBack baseCallBack) {
        // The dialog is shown before the right-button listener is set. Confirming dismisses it,
        // then either calls the callback's onSuccess(null) or finishes the activity, never both.
        // Only the right button is wired here.
        final MyDialog myDialog = new MyDialog(activity);
        myDialog.setMessage(R.string.confirm_back);
        myDialog.show();
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                if (baseCallBack != null) {
                    baseCallBack.onSuccess(null);
                } else {
                    activity.finish();
                }
            }
        });
    }

    /**
     * 设置statusbar的颜色
     *
     * @param activity
     */
    public static void setMessageBarColor(FragmentActivity activity) {
        // Colors the status bar with the base title-bar color through UtilBar.
        UtilBar ultimateBar = new UtilBar(activity);
        ultimateBar.setColorBar(activity.getResources().getColor(R.color.base_title_bar_bg));
    }
}
