package com.elvirio.eruiMall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvirio.base.BaseApplication;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.util.BaseConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;

/**
 * Session helpers (login state, login gate, logout) and small formatting helpers shared by the
 * screens.
 */
public class MyUtils {

    /**
     * Logged in means a login token is stored (LoginActivity saves it as "eruiMallToken").
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SystemPreferences.getString(BaseConstants.USER_TOKEN));
    }

    /**
     * Login gate: true when logged in. Otherwise the application's login screen is opened and
     * false is returned, so the caller stops.
     */
    public static boolean isLoginDeal(Activity activity) {
        if (isLogin()) {
            return true;
        }
        Class<?> loginClass = BaseApplication.getInstance().loginClass;
        if (activity != null && loginClass != null) {
            activity.startActivity(new Intent(activity, loginClass));
        }
        return false;
    }

    /**
     * Clears the session and opens the login screen in a new task.
     */
    public static void logout(Context context, boolean isMainActivityFlg) {
        BaseUtil.logout(context, BaseApplication.getInstance().loginClass, isMainActivityFlg);
    }

    public static void logout(Activity activity) {
        logout(activity, false);
    }

    /**
     * Copies an object through Java serialization, so the copy shares nothing with the original.
     * Returns null when the object cannot be serialized.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCloneObject(T obj) {
        if (obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats a specification map as "key:value;key:value". Any other object gives its text, null
     * gives "".
     */
    public static String getMapToString(Object obj) {
        if (obj == null) {
            return "";
        }
        if (!(obj instanceof Map)) {
            return obj.toString();
        }
        StringBuilder sb = new StringBuilder();
        for (Object e : ((Map<?, ?>) obj).entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) e;
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(entry.getKey()).append(":").append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Display text of an inquiry quote status code. The inquiry tabs compare against "No quotes
     * received" and "Quotation Finished": NOT_QUOTED (or no code) gives the first, QUOTED,
     * QUOTE_SENT, COMPLETED and FINISHED the second, ONGOING/QUOTING "Quoting". Unknown codes are
     * returned as they are; the result is never null.
     */
    public static String getQuoteStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return "No quotes received";
        }
        switch (status.trim().toUpperCase(Locale.US)) {
            case "NOT_QUOTED":
                return "No quotes received";
            case "ONGOING":
            case "QUOTING":
                return "Quoting";
            case "QUOTED":
            case "QUOTE_SENT":
            case "COMPLETED":
            case "FINISHED":
                return "Quotation Finished";
            default:
                return status;
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text; null gives null.
     */
    public static String MD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
