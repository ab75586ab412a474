/*
 * Splits a flat region list into provinces and per-province city lists, keeps them in memory and
 * writes each as JSON to SP under four keys. Each getter serves the in-memory list when it has
 * items, otherwise reloads from SP, and otherwise appends a single built-in entry. Province lists
 * and nested city lists are index-aligned, so position i in every list refers to the same
 * province. The open-city list is kept separately through CacheManager under SP_OPEN_CITY.
 */
package com.norvonia.togo.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.DemoApplication;
import com.norvonia.togo.bean.CityEntity;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.common.manager.CacheManager;
import com.norvonia.togo.util.SP;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PCityManager {
    private final static String TAG = PCityManager.class.getSimpleName();

    /**
     * Gson needs these TypeTokens because erased generic types would otherwise deserialize nested
     * list elements as maps instead of entities.
     */
    Type typePEntity = new TypeToken<List<ProvinceCityEntity.DataEntity>>() {
    }.getType();
    Type typePName = new TypeToken<ArrayList<String>>() {
    }.getType();

    Type typeCityEntity = new TypeToken<List<List<ProvinceCityEntity.DataEntity>>>() {
    }.getType();
    Type typeCityName = new TypeToken<ArrayList<List<String>>>() {
    }.getType();

    Type typeOpenCity = new TypeToken<List<CityEntity.DataEntity>>() {
    }.getType();

    /**
     * listPName[i] names listPEntity[i], and lListCityEntity[i] and lListCityName[i] hold that
     * province's cities in the same order.
     */
    private List<CityEntity.DataEntity> listOpenCity = new ArrayList<>();
    private List<ProvinceCityEntity.DataEntity> listPEntity = new ArrayList<>();
    private ArrayList<String> listPName = new ArrayList<>();
    private List<List<ProvinceCityEntity.DataEntity>> lListCityEntity = new ArrayList<>();

    private ArrayList<List<String>> lListCityName = new ArrayList<>();

    private PCityManager() {

    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        private static PCityManager instance = new PCityManager();
    }

    public static PCityManager getInstance() {
        return Holder.instance;
    }

    /**
     * Persists before caching in memory, so getListOpenCity can restore the list after the process
     * restarts.
     */
    public void setListOpenCity(List<CityEntity.DataEntity> listOpenCity) {
        CacheManager.getInstance().put(DemoApplication.getContext(),
                "SP_OPEN_CITY", typeOpenCity, listOpenCity);
        this.listOpenCity = listOpenCity;
    }


    //对省市的数据进行筛选
    public void parseProvinceCity(List<ProvinceCityEntity.DataEntity> listProvinceCity) {
        // Collects the indices matched in one pass so they can be removed together once the pass
        // is done.
        List<Integer> listTempPosition = new ArrayList<>();
        listPEntity = new ArrayList<>();
        listPName = new ArrayList<>();
        lListCityEntity = new ArrayList<>();
        lListCityName = new ArrayList<>();
        // Walks backwards so each removal only shifts indices already visited. The caller's list
        // is modified in place, and a null region_type throws NullPointerException.
        for (int i = listProvinceCity.size() - 1; i >= 0; i--) {
            ProvinceCityEntity.DataEntity item = listProvinceCity.get(i);
            if (item.getRegion_type().equals("3")) {
                listProvinceCity.remove(i);
            }
        }
        Log.e(TAG, "" + listProvinceCity.size());
        // Type "1" items are provinces, and their indices are recorded in ascending order, as
        // removePCityData requires.
        for (int i = 0; i < listProvinceCity.size(); i++) {
            if (listProvinceCity.get(i).getRegion_type().equals("1")) {
                listPEntity.add(listProvinceCity.get(i));
                listPName.add(listProvinceCity.get(i).getRegion_name());
                listTempPosition.add(i);
            }
        }

        // Once provinces are removed, the city passes below only scan the remaining items.
        removePCityData(listProvinceCity, listTempPosition);
        for (int i = 0; i < listPEntity.size(); i++) {
            ProvinceCityEntity.DataEntity id = listPEntity.get(i);
            String regionId = id.getRegion_id();
            List<ProvinceCityEntity.DataEntity> listCity = new ArrayList<>();
            List<String> listCityName = new ArrayList<>();
            // Example: a province whose region_id is "10" collects, in list order, every remaining
            // item whose parent_id is "10".
            for (int j = 0; j < listProvinceCity.size(); j++) {
                ProvinceCityEntity.DataEntity item = listProvinceCity.get(j);
                if (regionId.equals(item.getParent_id())) {
                    listCity.add(item);
                    listCityName.add(item.getRegion_name());
                    listTempPosition.add(j);
                }
            }

            // Removing the matched cities assigns each city to one province at most and shortens
            // the scan for later provinces.
            removePCityData(listProvinceCity, listTempPosition);

            // Appended even when empty, so the nested lists stay index-aligned with listPEntity.
            lListCityEntity.add(listCity);
            lListCityName.add(listCityName);

        }
        // The fields are replaced with fresh lists at the start of each call, so a second call
        // replaces the first.
        saveProvinceCity();
        // Logs the count of items that were neither provinces nor children of one.
        Log.e(TAG, "" + listProvinceCity.size());
    }

    /**
     * Each list goes under its own key with one Gson instance; the getters below read these same
     * keys.
     */
    private void saveProvinceCity() {
        Gson jsonEntity = new Gson();

        String jsonPEntity = jsonEntity.toJson(listPEntity, typePEntity);
        SP.put(DemoApplication.getContext(), "SP_PROVINCE", jsonPEntity);
        Log.e(TAG, "jsonPEntity" + jsonPEntity);


        String jsonPName = jsonEntity.toJson(listPName, typePName);
        SP.put(DemoApplication.getContext(), "SP_PROVINCE_NAME", jsonPName);
        Log.e(TAG, "jsonPName" + jsonPName);

        String jsonCityEntity = jsonEntity.toJson(lListCityEntity, typeCityEntity);
        SP.put(DemoApplication.getContext(), "SP_CITY", jsonCityEntity);
        Log.e(TAG, "jsonCityEntity" + jsonCityEntity);

        String jsonCityName = jsonEntity.toJson(lListCityName, typeCityName);
        SP.put(DemoApplication.getContext(), "SP_CITY_NAME", jsonCityName);
        Log.e(TAG, "jsonCityName" + jsonCityName);
    }

    /**
     * Indices must be ascending; removing from the last one back keeps the earlier ones valid.
     * Example: [1, 4] removes index 4, then 1. Unboxing to int selects remove(int), which removes
     * by position, not by value.
     */
    private void removePCityData(List<ProvinceCityEntity.DataEntity> listProvinceCity,
                                 List<Integer> listTempPosition) {
        for (int i = listTempPosition.size() - 1; i >= 0; i--) {
            int index = listTempPosition.get(i);
            listProvinceCity.remove(index);
        }
        listTempPosition.clear();
    }

    /**
     * Reloads only when the in-memory list is null or empty; the current list is passed as the
     * default, so it is returned as-is when nothing is stored.
     */
    public List<CityEntity.DataEntity> getListOpenCity() {
        if (listOpenCity == null || listOpenCity.size() == 0) {
            listOpenCity = CacheManager.getInstance()
                    .get(DemoApplication.getContext(), "SP_OPEN_CITY", typeOpenCity, listOpenCity);
        }
        return listOpenCity;
    }

    /**
     * With an empty list and no SP_PROVINCE entry, one built-in province entry is appended to the
     * existing list rather than a new one.
     */
    public List<ProvinceCityEntity.DataEntity> getListPEntity(Context context) {
        if (listPEntity == null || listPEntity.size() == 0) {
            String jsonString = (String) SP.get(context, "SP_PROVINCE", "");

            if (TextUtils.isEmpty(jsonString)) {
                listPEntity.add(new ProvinceCityEntity.DataEntity("983", "50", "浙江省", "1"));
            } else {
                Gson jsonEntity = new Gson();
                listPEntity = jsonEntity.fromJson(jsonString, typePEntity);
            }
        }
        Log.e(TAG, "listPEntity" + listPEntity.toString());
        return listPEntity;
    }

    /**
     * Same pattern as getListPEntity, falling back to a single built-in province name.
     */
    public ArrayList<String> getListPName(Context context) {
        if (listPName == null || listPName.size() == 0) {
            String jsonString = (String) SP.get(context, "SP_PROVINCE_NAME", "");

            if (TextUtils.isEmpty(jsonString)) {
                listPName.add("浙江");
            } else {
                Gson jsonEntity = new Gson();
                listPName = jsonEntity.fromJson(jsonString, typePName);
            }
        }
        Log.e(TAG, "listPName" + listPName.toString());
        return listPName;
    }

    /**
     * The fallback is one inner list holding one built-in city, matching the single-province
     * fallback in shape.
     */
    public List<List<ProvinceCityEntity.DataEntity>> getlListCityEntity(Context context) {
        if (lListCityEntity == null || lListCityEntity.size() == 0) {
            String jsonString = (String) SP.get(context, "SP_CITY", "");

            if (TextUtils.isEmpty(jsonString)) {
                List<ProvinceCityEntity.DataEntity> listTemp = new ArrayList<>();
                listTemp.add(new ProvinceCityEntity.DataEntity("1", "983", "杭州", "2"));
                lListCityEntity.add(listTemp);
            } else {
                Gson jsonEntity = new Gson();
                lListCityEntity = jsonEntity.fromJson(jsonString, typeCityEntity);
            }
        }
        Log.e(TAG, "lListCityEntity" + lListCityEntity.toString());
        return lListCityEntity;
    }

    /**
     * Same pattern as getlListCityEntity, falling back to one inner list with one built-in city
     * name.
     */
    public ArrayList<List<String>> getlListCityName(Context context) {
        if (lListCityName == null || lListCityName.size() == 0) {
            String jsonString = (String) SP.get(context, "SP_CITY_NAME", "");

            if (TextUtils.isEmpty(jsonString)) {
                List<String> listTemp = new ArrayList<>();
                listTemp.add("杭州");
                lListCityName.add(listTemp);
            } else {
                Gson jsonEntity = new Gson();
                lListCityName = jsonEntity.fromJson(jsonString, typeCityName);
            }
        }
        Log.e(TAG, "lListCityName" + lListCityName.toString());
        return lListCityName;
    }
}
