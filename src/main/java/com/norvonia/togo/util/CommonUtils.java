/*
 * Static helpers used across screens: parsing typed numbers, completing server urls, making
 * request sign tokens, formatting money and dates, converting Chinese text to pinyin, and
 * adjusting TabLayout tab margins. The methods share no state. getDevice alone reads and writes
 * one stored key. LoginAgain clears the current user before it opens the login screen.
 */
package com.norvonia.togo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldedor.app.model.helper.Formatter;
import com.norvonia.togo.LoginActivity;
import com.norvonia.togo.manager.UserManager;
import com.google.android.material.tabs.TabLayout;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.UUID;

/**
 * 常用工具: 输入的数字转换, 图片地址补全, 接口签名, TabLayout 指示器的边距
 */
public class CommonUtils {

    /**
     * 空或不是数字的输入为 0
     */
    public static float stringToFloat(String text) {
        // Null or empty gives 0 without parsing. Otherwise surrounding spaces are trimmed, so "
        // 12.5 " is 12.5 and "abc" is 0.
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 计算器输入的数值; 空或不是数字的输入为 0
     */
    public static Float stringToInt(String text) {
        // The same value as stringToFloat, boxed, and never null.
        return stringToFloat(text);
    }

    /**
     * 没有这个键或 map 为 null 时为 null
     */
    public static String getValueFromMap(Map<String, String> map, String key) {
        if (map == null) {
            return null;
        }
        // A key that is present with a null value also gives null.
        return map.get(key);
    }

    /**
     * 链接的相对地址补全为服务器上的完整地址, 完整地址原样返回
     */
    public static String formatLinkUrl(String url) {
        // Gives exactly the same result as formatImageUrl, since both call
        // Formatter.formatImageUrl.
        return Formatter.formatImageUrl(url);
    }

    /**
     * 应用的版本名, 读不到时为空串
     */
    public static String getVersionCode(Context context) {
        try {
            // Returns versionName, not the numeric version code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识: 第一次取时生成, 存在 SP 里
     */
    public static String getDevice(Context context) {
        // The stored value defaults to empty, and empty means no id exists yet.
        String uuid = (String) SP.get(context, "SP_DEVICE_UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            // The new random UUID is stored under the same key before it is returned, so later
            // calls get the same id.
            uuid = UUID.randomUUID().toString();
            SP.put(context, "SP_DEVICE_UUID", uuid);
        }
        return uuid;
    }

    /**
     * 登录失效: 清掉本地用户, 去登录页
     */
    public static void LoginAgain(Activity activity) {
        // The user is cleared before the login screen opens; the calling activity is not finished
        // here.
        UserManager.getInstance().clearUser();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 收起输入框的软键盘
     */
    public static void hideInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 评分 (0-5 分) 显示成的星数, 取到半颗星
     */
    public static float getStarCount(double score) {
        // Doubling, rounding and halving snaps to halves: 3.3 gives 3.5 and 3.2 gives 3.0.
        return (float) (Math.round(score * 2) / 2.0);
    }

    /**
     * 相对地址补全为服务器上的完整地址
     */
    public static String formatImageUrl(String url) {
        return Formatter.formatImageUrl(url);
    }

    /**
     * 每次请求的随机数, 与 getSignToken 配对
     */
    /**
     * True when every text is filled in (none null or empty).
     */
    public static boolean isNotTextEmpty(String... texts) {
        // With no arguments, all count as filled and the result is true.
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    public static String getRandom() {
        // nextInt(900000) gives 0 to 899999, so the result is always six digits, from 100000 to
        // 999999.
        return String.valueOf(100000 + new Random().nextInt(900000));
    }

    /**
     * 随机数的 MD5, 作为接口的 sign_token
     */
    public static String getSignToken(String random) {
        // The same MD5 hex as AESUtils.md5. String.valueOf turns a null argument into the text
        // "null" before hashing.
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(String.valueOf(random).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 字符串中的数字, 如 "/topic/jy/123/" 为 "123"
     */
    public static String getNumFromString(String text) {
        if (text == null) {
            return "";
        }
        // Keeps every digit wherever it stands, so "a1b2" gives "12".
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * 评价的修改截止日期: 发表时间 (秒) 之后 15 天, 如 "2024-05-16"; 时间为空或不是数字时为 ""
     */
    public static String getDeadline(String addTime) {
        long seconds;
        try {
            // String.valueOf turns null into the text "null", which fails to parse and gives "".
            seconds = Long.parseLong(String.valueOf(addTime).trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // 15 days is 1,296,000 seconds, and the sum is turned into milliseconds for Date. The date
        // is formatted in the device's default time zone.
        long deadline = (seconds + 15L * 24 * 60 * 60) * 1000;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(deadline));
    }

    /**
     * 把每个 tab 的左右边距设为 marginDp
     */
    public static void setIndicatorMargin(Context context, TabLayout tabLayout, int marginDp) {
        // 10 dp at density 3 gives 30 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                context.getResources().getDisplayMetrics());
        // Expects the first child to be the strip that holds the tab views; anything else leaves
        // the tabs unchanged.
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs share the strip's width equally, and the
            // margins are then taken from each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /** 文本为 null 或空 */
    public static boolean isTextEmpty(String text) {
        // A single argument picks this overload over the varargs one, and both give the same
        // answer.
        return TextUtils.isEmpty(text);
    }

    /** 其中有一个文本为 null 或空 */
    public static boolean isTextEmpty(String... texts) {
        // True as soon as one text is empty; with no arguments the result is false.
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    /** 几个数中最小的 */
    public static int getMinSize(int... sizes) {
        // With no arguments the result is Integer.MAX_VALUE.
        int min = Integer.MAX_VALUE;
        for (int size : sizes) {
            min = Math.min(min, size);
        }
        return min;
    }

    /**
     * 按分隔字符 (delimiters 里的每个字符) 切开, 不含空段: "x=30.2&y=120.1" 按 "x=&y" 得 [30.2, 120.1]
     */
    public static List<String> split(String text, String delimiters) {
        List<String> parts = new ArrayList<>();
        if (text == null) {
            return parts;
        }
        // Each character of delimiters separates on its own, and runs of them give no empty parts,
        // so "a,,b" split by "," gives [a, b].
        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        while (tokenizer.hasMoreTokens()) {
            parts.add(tokenizer.nextToken());
        }
        return parts;
    }

    /**
     * 网站的链接带上来自 app 的标记 (已带时原样返回)
     */
    public static String checkUrl(String url) {
        // from=app anywhere in the url, even inside another parameter, returns the url unchanged.
        if (url == null || url.contains("from=app")) {
            return url;
        }
        // "/p" becomes "/p?from=app", and "/p?id=1" becomes "/p?id=1&from=app".
        return url + (url.contains("?") ? "&" : "?") + "from=app";
    }

    /**
     * 汉字转为不带声调的小写全拼, 其它字符原样保留: "杭州" 为 "hangzhou"
     */
    public static String toAllPinYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 gives "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            // Characters with no pinyin, such as letters and digits, stay as they are. A character
            // with several readings takes the first one listed.
            builder.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0]);
        }
        return builder.toString();
    }

    /** 随机的一个常见姓氏, 给没有用户名的评论作匿名称呼 */
    public static String familyName() {
        String[] names = {"王", "李", "张", "刘", "陈", "杨", "黄", "赵", "吴", "周"};
        // Picks one of ten surnames, each equally likely.
        return names[new Random().nextInt(names.length)];
    }

    /**
     * 汉字拼音的首字母 (小写), 其它字符原样保留: "杭州" 为 "hz"
     */
    public static String toPinYin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text == null ? new char[0] : text.toCharArray()) {
            // Each character is converted on its own and the first letter of the result kept. A
            // non-Chinese character keeps itself, so "a杭" gives "ah", and null gives "".
            builder.append(toAllPinYin(String.valueOf(c)).charAt(0));
        }
        return builder.toString();
    }

    /** 金额保留两位小数: 120 为 "120.00"; 没有金额时为 "0.00" */
    public static String getMoney(Float money) {
        // Locale.CHINA keeps a dot as the decimal separator whatever the device language.
        return String.format(java.util.Locale.CHINA, "%.2f", money == null ? 0f : money);
    }

    /** 秒级时间戳的日期, 如 "2017-05-01" */
    public static String formatData(Long seconds) {
        // Seconds are multiplied by 1000 for Date, and the date is formatted in the device's
        // default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    /** 秒级时间戳的月日, 如 "5月1日" */
    public static String spiltData(long seconds) {
        // Month and day without leading zeros, in the device's default time zone.
        return new java.text.SimpleDateFormat("M月d日", java.util.Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }
}
