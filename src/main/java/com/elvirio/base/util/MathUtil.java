/*
 * Converts prices kept as whole cents into yuan display strings and back, and formats second
 * counts as a minute label or an mm:ss clock. Every method is static and stateless, and both
 * one-argument price formatters go through the two-argument formatCentToYuan.
 */
package com.elvirio.base.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class MathUtil {

    //分单位 转换为 元单位
    public static String formatCentToYuan(long price) {
        return formatCentToYuan(price, true);
    }

    //分单位 转换为 元 单位
    public static String formatCentToYuan(long price, boolean isDealZero) {
        String s;
        // With isDealZero set, a zero price shows the 询价 label instead of ￥0.00.
        if (isDealZero && price == 0) {
            s = "询价";
        } else {
            // Exact division, then two decimals: 12345 cents gives ￥123.45.
            BigDecimal result = new BigDecimal(price).divide(new BigDecimal(100));
            s = "￥" + String.format("%.2f", result);
        }

        return s;
    }

    //分单位 转换为 元 单位
    public static String formatCentToYuanForOld(long currPrice, long oldPrice) {
        // Shown only when the old price is positive and above the current one; otherwise the
        // result is empty.
        if (oldPrice > 0 && currPrice < oldPrice){
         return    formatCentToYuan(oldPrice);
        }else{
            return "";
        }
    }


    //元单位 转换为 分 单位
    public static long formatYuanToCent(String price) {
        long l;
        if (TextUtils.isEmpty(price)) {
            l = 0;
        } else {
            BigDecimal result = new BigDecimal(price).multiply(new BigDecimal(100));
            // longValue drops anything past whole cents: "1.239" gives 123.9, then 123.
            l = result.longValue();
        }
        return l;
    }

    /**
     * 格式化时长
     * 0-59秒 显示 --秒
     * 大于等于60秒 显示 --分钟 （向下取整）
     *
     * @param duration 长度单位秒
     * @return String
     */
    public static String formatDuration(long duration) {
        String s;
        if (duration < 60) {
            s = duration + "秒";
        } else {
            // Floor division: 125 seconds gives 2分钟.
            BigDecimal result = new BigDecimal(duration).divide(new BigDecimal(60), BigDecimal.ROUND_FLOOR);
            s = result + "分钟";
        }
        return s;
    }

    /**
     * 格式化时间 00:00  转换毫秒开始
     * mm:ss
     */
    public static String formatMinuteSecond(long duration) {
        String time = "";

        // The input is seconds: 125 becomes 125000 ms, so minute is 2, the remainder is 5000 and
        // second is 5, giving "02:05".
        long ms = duration * 1000l;
        long minute = ms / 60000;
        long seconds = ms % 60000;
        long second = Math.round((float) seconds / 1000);

        if (minute < 10) time += "0";
        time += minute + ":";
        if (second < 10) time += "0";
        time += second;

        return time;
    }

}
