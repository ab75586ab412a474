/*
 * Keeps process-wide state that initialize sets once and every subclass instance reads. initialize
 * fixes the application context, a base URL ending in a slash, a Gson with per-type adapters, and
 * a Retrofit whose OkHttp client adds token, device id and channel query parameters to each
 * request. Constructors copy the shared Retrofit and Gson, and they fail if initialize has not
 * run. The logged-in user lives as JSON in the passport preferences, with its mobile also under a
 * key of its own, and is parsed afresh on each read. The device id and the selected branch sit in
 * their own preference files with defaults.
 */
package com.eldedor.app.model.base;

import android.os.Handler;
import android.os.Looper;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.base.typeadapter.BooleanSafeAdapter;
import com.eldedor.app.model.base.typeadapter.DoubleSafeAdapter;
import com.eldedor.app.model.base.typeadapter.FloatSafeAdapter;
import com.eldedor.app.model.base.typeadapter.IntegerSafeAdapter;
import com.eldedor.app.model.base.typeadapter.ListSafeAdapter;
import com.eldedor.app.model.base.typeadapter.LongSafeAdapter;
import com.eldedor.app.model.base.typeadapter.StringSafeAdapter;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.profile.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of every *Logic and *Repository: holds the application context, the shared Gson and
 * Retrofit, the logged-in user (passport) and the selected branch.
 */
public class BaseLogic {

    /**
     * The passport file and its keys; KEY_MOBILE is read back over the mobile stored inside the
     * JSON.
     */
    private static final String PREF_PASSPORT = "passport";
    private static final String KEY_USER = "user";
    private static final String KEY_MOBILE = "mobile";
    private static final String PREF_BRANCH = "branch";

    /**
     * Set to the application context when one exists, so the static field does not hold an
     * Activity.
     */
    @SuppressLint("StaticFieldLeak")
    protected static Context context;
    private static boolean debug;
    private static String channel;
    private static String baseUrl;
    /**
     * Null until initialize runs; the constructor treats a null sRetrofit as not initialized.
     */
    private static Gson sGson;
    private static Retrofit sRetrofit;

    /**
     * Copied at construction, so an instance keeps these even if initialize runs again later.
     */
    protected final Retrofit mRetrofit;
    protected final Gson mGson;

    protected BaseLogic() {
        if (sRetrofit == null) {
            throw new IllegalStateException("ModelFactory.initialize must be called first");
        }
        mRetrofit = sRetrofit;
        mGson = sGson;
    }

    /**
     * Called once by ModelFactory.initialize, before any logic is created.
     */
    public static void initialize(@NonNull Context context, boolean debug, String channel, @NonNull String baseUrl) {
        // getApplicationContext can return null for some contexts, and then the given context is
        // kept.
        BaseLogic.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        BaseLogic.debug = debug;
        BaseLogic.channel = channel;
        BaseLogic.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // Gson looks up primitives and their boxed types separately, so each adapter is registered
        // for both. The List adapter is registered by hierarchy, so ArrayList and other List types
        // use it as well.
        sGson = new GsonBuilder()
                .registerTypeAdapter(String.class, new StringSafeAdapter())
                .registerTypeAdapter(int.class, new IntegerSafeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerSafeAdapter())
                .registerTypeAdapter(long.class, new LongSafeAdapter())
                .registerTypeAdapter(Long.class, new LongSafeAdapter())
                .registerTypeAdapter(float.class, new FloatSafeAdapter())
                .registerTypeAdapter(Float.class, new FloatSafeAdapter())
                .registerTypeAdapter(double.class, new DoubleSafeAdapter())
                .registerTypeAdapter(Double.class, new DoubleSafeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanSafeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanSafeAdapter())
                .registerTypeHierarchyAdapter(List.class, new ListSafeAdapter())
                .create();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(withCommonParameters(chain.request())));
        // Logging is added after the common-parameter interceptor, so debug logs show requests
        // with the token, device id and channel already appended.
        if (debug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            client.addInterceptor(logging);
        }
        sRetrofit = new Retrofit.Builder()
                .baseUrl(BaseLogic.baseUrl)
                .client(client.build())
                // Callbacks come on the main thread, as Retrofit does on a device, so pages may
                // touch their views in them.
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create(sGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks on the main thread, as Retrofit does on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    /**
     * Every request carries the login token, the device id and the channel as query parameters.
     */
    private static Request withCommonParameters(Request request) {
        // Edits a copy of the URL and returns a rebuilt request; the incoming request is left
        // unchanged.
        HttpUrl.Builder url = request.url().newBuilder();
        // The stored user is parsed on every request, so a login or logout applies from the next
        // call.
        UserBean user = readPassport();
        // Each parameter is added only when the request lacks it, so a caller's own token=...
        // wins. Example: items?page=2 from a logged-in user goes out as
        // items?page=2&token=...&device_id=...&channel=...
        if (user != null && user.getToken() != null && request.url().queryParameter("token") == null) {
            url.addQueryParameter("token", user.getToken());
        }
        if (request.url().queryParameter("device_id") == null) {
            // readDeviceId never returns null, so every request without its own device_id gets
            // one.
            url.addQueryParameter("device_id", readDeviceId());
        }
        if (channel != null && request.url().queryParameter("channel") == null) {
            url.addQueryParameter("channel", channel);
        }
        return request.newBuilder().url(url.build()).build();
    }

    public static Context getContext() {
        return context;
    }

    public static Gson getDefaultGson() {
        return sGson;
    }

    /**
     * The base URL handed to initialize, always ending with "/".
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    protected static boolean isDebug() {
        return debug;
    }

    protected String getChannel() {
        return channel;
    }

    // ---- passport ----

    @Nullable
    private static UserBean readPassport() {
        // Returns null both when no user was saved and when the stored JSON parses to null.
        SharedPreferences preferences = context.getSharedPreferences(PREF_PASSPORT, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        UserBean user = sGson.fromJson(json, UserBean.class);
        if (user != null) {
            // changeMobile writes the mobile key on its own, so it wins over the stored user.
            user.setMobile(preferences.getString(KEY_MOBILE, user.getMobile()));
        }
        return user;
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    @Nullable
    protected UserBean getLoginUser() {
        // Each call returns a freshly parsed object, so changing it alters nothing stored until
        // savePassport is called.
        return readPassport();
    }

    protected boolean isLogin() {
        // Does the same parse as getLoginUser; true only when the stored JSON yields a user.
        return readPassport() != null;
    }

    protected void savePassport(@NonNull UserBean user) {
        // Both keys are written in one apply, so the JSON and the mobile agree; apply updates
        // memory at once and writes to disk later.
        context.getSharedPreferences(PREF_PASSPORT, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_USER, sGson.toJson(user))
                .putString(KEY_MOBILE, user.getMobile())
                .apply();
    }

    protected void updateMobile(String mobile) {
        // Does nothing when nobody is logged in; otherwise the whole user is saved again with the
        // new mobile.
        UserBean user = readPassport();
        if (user != null) {
            user.setMobile(mobile);
            savePassport(user);
        }
    }

    protected void clearPassport() {
        // Only the two passport keys are removed; the device id, branch and profile files are
        // kept, and isLogin is false from the next read.
        context.getSharedPreferences(PREF_PASSPORT, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_USER)
                .remove(KEY_MOBILE)
                .apply();
    }

    /**
     * Drops what the "profile" preferences remember about the user.
     */
    protected void clearProfile() {
        // clear() empties the whole profile file.
        context.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Drops the web pages' login cookies.
     */
    protected void removeCookie() {
        // Clears every WebView cookie; with a null callback, nothing waits for the removal to
        // finish.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Shown for users who have no avatar of their own.
     */
    protected String getDefaultAvatarURL() {
        return baseUrl + "images/default_avatar.png";
    }

    protected String getConsultServiceName() {
        return "在线客服";
    }

    protected long getConsultServiceGroupId() {
        return 0L;
    }

    // ---- device ----

    private static String readDeviceId() {
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // The id is made once and stored, so later calls return it even if ANDROID_ID changes.
        String id = preferences.getString("device_id", null);
        if (id == null) {
            @SuppressLint("HardwareIds")
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID may be null, and then a random UUID is used; the stored value is never
            // null.
            id = androidId != null ? androidId : UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }

    protected String getDeviceID() {
        return readDeviceId();
    }

    /**
     * The push device token, stored under "DEVICE_TOKEN"/"device_token" once the push service
     * registers; empty until then.
     */
    protected String getDeviceToken() {
        return context.getSharedPreferences("DEVICE_TOKEN", Context.MODE_PRIVATE).getString("device_token", "");
    }

    // ---- branch ----

    /**
     * The branch the user chose; the nationwide entry until one is chosen.
     */
    @NonNull
    protected BranchBean getSelectedBranch() {
        // Each field falls back to its own default, so until setSelectedBranch runs, every call
        // gives the nationwide entry.
        SharedPreferences preferences = context.getSharedPreferences(PREF_BRANCH, Context.MODE_PRIVATE);
        BranchBean branchBean = new BranchBean();
        branchBean.setBranchId(preferences.getInt("id", 3724));
        branchBean.setChineseName(preferences.getString("chinese_name", "全国"));
        branchBean.setFullName(preferences.getString("full_name", "quanguo"));
        branchBean.setShortName(preferences.getString("short_name", "qg"));
        return branchBean;
    }

    protected int getSelectedBranchId() {
        return getSelectedBranch().getBranchId();
    }

    protected void setSelectedBranch(@NonNull BranchBean branchBean) {
        // All four fields are written in one apply; a null name is stored as a removal, so it
        // reads back as its default.
        context.getSharedPreferences(PREF_BRANCH, Context.MODE_PRIVATE)
                .edit()
                .putInt("id", branchBean.getBranchId())
                .putString("chinese_name", branchBean.getChineseName())
                .putString("full_name", branchBean.getFullName())
                .putString("short_name", branchBean.getShortName())
                .apply();
    }
}
