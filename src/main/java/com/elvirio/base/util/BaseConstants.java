/*
 * Shared values for the app, grouped as app settings, request parameters, SharedPreferences keys,
 * language codes, size limits and paths. Most storage keys join the same literal prefix, the
 * LOG_TAG text, to a suffix. LANGUAGE_VALUE maps index 1 to en and 2 to zh, and any index past 2
 * throws ArrayIndexOutOfBoundsException.
 */
package com.elvirio.base.util;

public class BaseConstants {
    /* ****************************************** 应用常量 START ******************************************* */
    public static final String LOG_TAG = "eruiMall";//日志标签
    /**
     * A document's address is appended after src=, so it lands inside a query parameter, and
     * reserved characters in that address need URL encoding to arrive intact.
     */
    public static final String URL_HEAD_OFFICE = "https://view.officeapps.live.com/op/view.aspx?src=";//office文档预览url
    /* ****************************************** 应用常量 END ******************************************* */


    /* ****************************************** 参数常量 START ******************************************* */
    public static final int TERMINAL_TYPE_VALUE = 1;//终端类型
    /**
     * Digits only, without a leading plus, so code forming an international number must add the
     * plus itself.
     */
    public static final String DEFAULT_PHONE_CODE = "86";//默认手机区号（中国）
    /**
     * Both operands are literals, so the key is joined at compile time. Changing the prefix
     * changes every stored key, and values saved under the old keys are no longer found.
     */
    public static final String COUNTRY_CODE = "eruiMall" + "countryCode";// 选择国家code
    public static final String PHONE_NO = "eruiMall" + "PHONE_NO";//手机号
    public static final String USER_ID = "eruiMall" + "userId";//用户id
    public static final String USER_PASSWORD = "eruiMall" + "userPassword";//用户密码
    public static final String USER_TOKEN = "eruiMall" + "Token";//用户token
    public static final String NICK_NAME = "eruiMall" + "nickName";//昵称
    public static final String PARTNER_NO = "eruiMall" + "partnerNo";//合作伙伴编号
    /**
     * This is the only non-final field here, so any code may reassign it at run time and later
     * reads see the new key.
     */
    public static String IS_SAVE_GESTURE_PWD = "eruiMall" + "isSavaGesturePwd";//是否保存了手势密码
    public static final String LOGIN_BID = "eruiMall" + "bid";//登录方式
    public static final String LOGIN_TYPE = "eruiMall" + "loginType";// 登录类型
    public static final String KEY_SEARCH_HISTORY = "eruiMall" + "KEY_SACE_SEARCH_HISTORY";//搜索的历史记录的key
    public static final String FINGERPRINT_CHECKED_STATUS = "eruiMall" + "FINGERISCHECKED";// 指纹密码的开关状态：开启  关闭
    public static final String SWICHBUTTON_CHECKED_STATUS = "eruiMall" + "ISCHECKED";// 开关按钮的选中状态
    public static final String SELL_TOKEN = "eruiMall" + "SELLTOKEN";//用户seller端token
    public static final String BUYER_NO = "eruiMall" + "BuyerNo";//采购商编号
    public static final String BUYER_EMAIL = "eruiMall" + "BuyerEmail";//邮箱
    public static final String BUYER_ID = "eruiMall" + "BuyerId";//采购商id
    /**
     * Carries no prefix, unlike the keys around it, and equals the standard HTTP Authorization
     * header name.
     */
    public static final String AUTHORIZATION = "Authorization";//inquiry的token
    public static final String USER_AGENT = "eruiMall" + "User_Agent";//ua
    public static final String INQUIRY_AUTH = "eruiMall" + "inquiry_authorization";//inquiry的token
    public static final String INQUIRY_ERUITOKEN = "eruiMall" + "inquiry_eruitoken";//询价的erui_token
    public static final String USER_NAME = "eruiMall" + "userName";//用户名称
    public static final String USER_EMAIL = "eruiMall" + "Email";//用户邮箱
    public static final String USER_ROLE = "eruiMall" + "userRole";//用户角色
    public static final int TIME_SEND_VERIFY_CODE_AGAIN = 60;//获取验证码间隔时间（秒）
    /**
     * Paging starts at 1, not 0; with DEFAULT_PAGE_SIZE 10, page 3 covers items 21 to 30.
     */
    public static final int DEFAULT_PAGE_NO = 1;//分页号
    public static final int DEFAULT_PAGE_SIZE = 10;//分页大小(每次请求后台返回的数据条数)
    public static final int SEARCH_HISTORY_COUNT = 5;//搜索历史纪录上限
    public static final int DEFAULT_GROUP_MEMBERS_SIZE = 31;//默认群成员数
    public static final String AVATAR_HELPER = "http://download.app.example/images/default_kefu.png";//客户帮手
    public static final String AVATAR_SYSTEM_MESSAGE = "http://download.app.example/images/ic_logo.png";//系统消息
    public static final String SYSTEM_MESSAGE_ACCOUNT = "OILUP";//系统号码
    public static final String ADMIN_CUSTOMER_SERVER = "admin01";//客服号码
    public static final String TERMINAL_TYPE = "terminalType";
    public static final String APP_IM_ID = "YOUR_IM_APP_ID";//IM 应用id
    /* ****************************************** 参数常量 END ******************************************* */


    /* ****************************************** SharedPreferences的key常量 START ******************************************* */
    public static final String KEY_IS_LAUNCHED = "eruiMall" + "KEY_IS_LAUNCHED";//应用不是第一次启动的key
    public static final String KEY_IS_OVER_GUIDE = "eruiMall" + "KEY_IS_OVER_GUIDE";//引导页是否阅读过的key
    /**
     * Built from LOG_TAG rather than the repeated literal, so it alone follows any change to the
     * log tag.
     */
    public static final String LANGUAGE_INDEX = LOG_TAG + "langIndex";//语言类型
    /* ****************************************** SharedPreferences的key常量 END ******************************************* */


    /* ****************************************** 状态码和请求code START ******************************************* */
    public static final String[] LANGUAGE_VALUE = {"", "en", "zh"};//0-没有语言 ；1 - 英语；2 中文
    /* ****************************************** 状态码和请求code END ******************************************* */


    /* ****************************************** 基础数据 START ******************************************* */
    public static final double UPLOAD_MAX_SIZE = 1024;//文件大小1024KB
    /**
     * Units differ: UPLOAD_MAX_SIZE is in KB while this and MAX_SELECT_IMG are in MB. A 20 MB
     * limit compares against a KB size as 20 * 1024 = 20480.
     */
    public static final double MAX_SELECT_FILE = 20;//最大选择的文件单位为M 20M内的文件为MAX_SELECT_FILE
    /**
     * Five MB equals 5120 KB, five times UPLOAD_MAX_SIZE. Against a file length in bytes the limit
     * is 5 * 1024 * 1024 = 5242880.
     */
    public static final double MAX_SELECT_IMG = 5;//最大选择的文件单位为M 5M内的文件为MAX_SELECT_IMG
    public static final int THUMPNAIL_SIZE = 200;//缩略图直径
    public static final int MAX_IMAGE_NUM = 9;//选择单文件最大数目
    public static final int TO_MAIN_WAIT_TIME = 2 * 1000;//跳转到主页等待的时间
    /* ****************************************** 基础数据 END ******************************************* */


    /* ****************************************** 路径 START ******************************************* */
    public static final String ERUIMALL_IV_URL = "http://file01.app.example/";//图片的地址
    /**
     * Android resolves this scheme prefix to files bundled in the app's assets folder. Append a
     * relative path with no leading slash, for example ASSET_DIR + "a.html".
     */
    public static final String ASSET_DIR = "file:///android_asset/";//本地文件目录
    /* ****************************************** 路径 END ******************************************* */
}
