/*
 * Records how long API calls take. Each entry holds the API name, the elapsed milliseconds as a
 * string, the network type, the app name and the OS, and the whole list is persisted as JSON under
 * KEY_TIME_CONSUMING through CacheManager. get loads the stored list into the in-memory data
 * field. A new entry passed to add is dropped unless data has been set first, and each kept entry
 * causes the full list to be saved again.
 */
package com.norvonia.togo.common.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.util.NetUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录接口调用时长管理类
 */
@Deprecated
public class TimeConsumingManager {
    private static TimeConsumingManager instance;

    /**
     * The static type field is set here together with the instance, so store and get have the list
     * Type only after getInstance has run once.
     */
    public static TimeConsumingManager getInstance() {
        if (instance == null) {
            instance = new TimeConsumingManager();
            type = new TypeToken<List<TimeConsumingModel>>() {}.getType();
        }
        return instance;
    }

    private static final String TAG = CacheManager.class.getSimpleName();

    /**
     * 用于记录时长的模型
     **/
    private class TimeConsumingModel {

        /**
         * Gson serializes these fields by their names, so these names are the JSON keys both in
         * storage and in getJson output.
         */
        private String api_name, time_consuming, networks_type, app_name, os;

        public TimeConsumingModel(String api_name, String time_consuming, String networks_type) {
            this.api_name = api_name;
            this.time_consuming = time_consuming;
            this.networks_type = networks_type;
            this.app_name = Const.APP_NAME;
            this.os = "Android";
        }

        public TimeConsumingModel() {
        }

        public String getApi_name() {
            return api_name;
        }

        public void setApi_name(String api_name) {
            this.api_name = api_name;
        }

        public String getTime_consuming() {
            return time_consuming;
        }

        public void setTime_consuming(String time_consuming) {
            this.time_consuming = time_consuming;
        }

        public String getNetworks_type() {
            return networks_type;
        }

        public void setNetworks_type(String networks_type) {
            this.networks_type = networks_type;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }
    }

    private static Type type;

    public void addMode(Context context, String api_name, long diffTime, long time) {
        // Elapsed time is time minus diffTime; for example, a start stamp of 1000 and an end of
        // 1350 are recorded as "350".
        add(context, new TimeConsumingModel(api_name, String.valueOf(time - diffTime), NetUtils.getNetTypeForApiTime(context)));
    }

    private List<TimeConsumingModel> data;

    public boolean isNull() {
        return data == null;
    }

    public void clear(Context context) {
        if (isNull()) {
            return;
        }
        data.clear();
        // Removes the persisted key as well as emptying the in-memory list; while data is still
        // null, nothing is removed.
        SP.remove(context, "KEY_TIME_CONSUMING");
    }

    private void add(Context context, TimeConsumingModel model) {
        // When data has not been loaded yet, a non-null model is discarded without being stored.
        if (isNull()) {
            if (model != null) {
                return;
            }
        }
        data.add(model);
        store(context);
    }

    public void store(Context context) {
        // Overwrites the persisted value with the whole current data list.
        CacheManager.getInstance().put(context, "KEY_TIME_CONSUMING", type, data);
    }

    public List<TimeConsumingModel> get(Context context) {
        // Replaces data with the stored list, or with a new empty list when the stored string is
        // empty; add keeps entries only after data has been set here.
        data = CacheManager.getInstance().get(context, "KEY_TIME_CONSUMING", type, new ArrayList<TimeConsumingModel>());
        return data;
    }

    public String getJson(Context context) {
        Gson gson = new Gson();
        // Goes through get, so data is reloaded from storage before it is serialized.
        return gson.toJson(get(context));
    }
}
