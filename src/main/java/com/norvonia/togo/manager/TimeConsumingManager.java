/*
 * Records how long each API call took, together with the network type. Each record is appended to
 * an in-memory list, and the whole list is rewritten to SP under KEY_TIME_CONSUMING through
 * CacheManager. data stays null until get loads it, and records are appended only while data is
 * non-null, so get must run before timing is kept.
 */
package com.norvonia.togo.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.bean.TimeConsumingModel;
import com.norvonia.togo.util.NetUtils;
import com.norvonia.togo.util.SP;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 统计接口的耗时时间，并把耗时记录缓存起来
 */
public class TimeConsumingManager {
    private static final String TAG = CacheManager.class.getSimpleName();

    private static TimeConsumingManager instance;
    /**
     * Created together with the instance in getInstance, so store and get need the instance from
     * getInstance.
     */
    private static Type type;
    /**
     * 储存耗时时间的网络接口
     */
    private List<TimeConsumingModel> data;

    public static TimeConsumingManager getInstance() {

        if (instance == null) {
            instance = new TimeConsumingManager();
            type = new TypeToken<List<TimeConsumingModel>>() {
            }.getType();
        }
        return instance;
    }

    /**
     * The duration is finish minus start, kept as a string. Example: start 1000 and finish 1250
     * give "250".
     */
    public void addMode(Context context, String api, long start, long finish) {
        TimeConsumingModel model = new TimeConsumingModel(api, String.valueOf(finish - start),
                NetUtils.getNetTypeForApiTime(context));
        add(context, model);
    }

    public boolean isNull() {
        return data == null;
    }

    /**
     * Does nothing before get has loaded data; otherwise it empties the list and deletes the SP
     * entry.
     */
    public void clear(Context context) {
        if (!isNull()) {
            data.clear();
            SP.remove(context, "KEY_TIME_CONSUMING");
        }
    }

    private void add(Context context, TimeConsumingModel item) {

        if (!isNull() || item == null) {
            data.add(item);
            store(context);
        }
    }

    public void store(Context context) {
        CacheManager.getInstance().put(context, "KEY_TIME_CONSUMING", type, data);

    }

    /**
     * Each call replaces the in-memory list with the stored one, or with a new empty list when
     * nothing is stored, which makes data non-null.
     */
    public List<TimeConsumingModel> get(Context context) {
        data = CacheManager.getInstance().get(context, "KEY_TIME_CONSUMING", type, new ArrayList<TimeConsumingModel>());
        return data;
    }

    /**
     * Reloads from SP before serializing, so the result is "[]" when nothing has been recorded.
     */
    public String getJson(Context context) {
        Gson jsonEntity = new Gson();
        String json = jsonEntity.toJson(get(context));
        return json;
    }

}
