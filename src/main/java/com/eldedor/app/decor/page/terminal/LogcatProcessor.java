/*
 * Answers the logcat command by picking an operator from the parsed options and building the
 * matching Single. For o it turns the level and time options into numbers, fetches the matching
 * logs from the system service on the IO scheduler and formats them on the main thread. A
 * malformed level or time value throws while the Single is being built, before anything is
 * subscribed.
 */
package com.eldedor.app.decor.page.terminal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.system.bean.InstantLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class LogcatProcessor implements CommandProcessor {

    private static         LogcatProcessor INSTANCE;
    /**
     * Checked in this order, so when both o and upload are present, o wins.
     */
    private static final   String[]        OPERATORS = new String[]{"o", "upload"};

    private LogcatProcessor() {
    }

    public static CommandProcessor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LogcatProcessor();
        }
        return INSTANCE;
    }

    /**
     * The first operator key present picks the branch and its value is never read, so a bare -o is
     * enough; with no operator key the call goes to processWithNoOperator.
     */
    @Override public Single<String> processWithParams(@NonNull Map<String, String> args) {
        for (String operator : OPERATORS) {
            if (args.keySet().contains(operator)) {
                return processWithOperator(operator, args);
            }
        }
        return processWithNoOperator(args);
    }

    private Single<String> processWithOperator(String operator, Map<String, String> args) {
        switch (operator) {
            case "o":
                String type = args.get("t");
                String message = args.get("m");
                String level = args.get("l");
                // An absent filter becomes null for the text options and -1 for the level; a level
                // that is not an integer makes Integer.valueOf throw NumberFormatException right
                // here.
                int levelValue = level != null ? Integer.valueOf(level) : -1;
                // st and et take 8, 10 or 12 digits; an absent bound becomes -1.
                long startTime = formatTimeOrDefault(args.get("st"), -1);
                long endTime = formatTimeOrDefault(args.get("et"), -1);
                return ModelFactory.getSystemService()
                                   .getInstantLogsWith(levelValue, type, message, startTime, endTime)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .map(new Function<List<InstantLog>, String>() {
                                       // Runs after observeOn, so on the main thread; each log
                                       // becomes a line such as 09:30: message, with hours and
                                       // minutes only, and the lines are joined with newlines.
                                       @Override public String apply(List<InstantLog> instantLogs) {
                                           SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                                           List<String> temp = new ArrayList<>(instantLogs.size());
                                           for (InstantLog log : instantLogs) {
                                               temp.add(sdf.format(new Date(log.getTime())) + ": " + log.getMessage());
                                           }
                                           return Format.join(temp, "\n");
                                       }
                                   });
            case "upload":
                return null;
        }
        return null;
    }

    /**
     * The pattern is chosen by length: 8 digits read as year, month and day at midnight, 10 add
     * the hour and 12 the minute, in the default time zone. Null or empty input returns def; any
     * other length, or text the pattern cannot parse, throws IllegalArgumentException.
     */
    private long formatTimeOrDefault(@Nullable String time, long def) {
        if (Empty.isEmpty(time)) {
            return def;
        }
        SimpleDateFormat sdf;
        switch (time.length()) {
            case 8:
                sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                break;
            case 10:
                sdf = new SimpleDateFormat("yyyyMMddHH", Locale.CHINA);
                break;
            case 12:
                sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
                break;
            default:
                throw new IllegalArgumentException("非法的时间");
        }
        try {
            return sdf.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("非法的时间");
        }
    }

    private Single<String> processWithNoOperator(Map<String, String> args) {
        return null;
    }
}
