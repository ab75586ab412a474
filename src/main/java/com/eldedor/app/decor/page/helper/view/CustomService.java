/*
 * Opens the customer-service page through Router and builds a user-info payload as a JSON array of
 * key/value objects. The shorter gotoQiyuService overloads fill in refer as null and take source
 * from the profile service's consult title. All of them reach the same Router.jumpTo call.
 */
package com.eldedor.app.decor.page.helper.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.model.ModelFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七鱼客服相关
 */

public class CustomService {

    public static void gotoQiyuService(Context context) {
        gotoQiyuService(context, null);
    }

    public static void gotoQiyuService(Context context, @Nullable String refer) {
        gotoQiyuService(context, refer, ModelFactory.getProfileService().getConsultServiceTitle());
    }

    public static void gotoQiyuService(Context context, @Nullable String refer, @NonNull String source) {
        Router.jumpTo(context, "https://m.decor.example/pin/activity/service");
    }

    /**
     * Produces two entries in fixed order. A name x gives {"key":"real_name","value":x} first,
     * followed by the mobile_phone entry.
     */
    public static JSONArray userInfoData(String name, String phone) {
        JSONArray data = new JSONArray();
        data.put(userInfoDataItem("real_name", name));
        data.put(userInfoDataItem("mobile_phone", phone));
        return data;
    }

    public static JSONObject userInfoDataItem(String label, Object value) {
        JSONObject item = new JSONObject();
        try {
            item.put("key", label);
            // A null value leaves the "value" key out, because JSONObject.put with null removes
            // the mapping. A JSONException only prints its trace, and the item is still returned.
            item.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
