/*
 * Sends the one request whose answer screens read as raw text: the total-apply-number path, called
 * through Retrofit with the RxJava 2 adapter and no Gson converter. The body therefore arrives as
 * a ResponseBody and is turned into a String. A lazily built singleton takes HttpMethods' base
 * address once, when it is constructed. The RxJava 1 overload adapts its Subscriber through
 * HttpMethods.observerOf, so both forms run the call on the io scheduler and deliver on the main
 * thread.
 */
package com.norvonia.togo.network;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.POST;
import rx.Subscriber;

/**
 * 取回答原文 (不经 Gson) 的请求: 页面自己截去 "{" 之前的内容再解析
 */
public class HttpJsonMethods {

    /**
     * volatile makes the double-checked locking in getInstance sound: a thread that reads a
     * non-null instance also sees its fully built service.
     */
    private static volatile HttpJsonMethods instance;
    private final JsonService service;

    interface JsonService {
        @POST("provider/GetTotalApplyNum/")
        Observable<ResponseBody> getAllService();
    }

    /**
     * Sets no client of its own, so it uses Retrofit's default OkHttpClient rather than the
     * 10-second client HttpMethods builds.
     */
    private HttpJsonMethods() {
        service = new Retrofit.Builder()
                .baseUrl(HttpMethods.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(JsonService.class);
    }

    public static HttpJsonMethods getInstance() {
        if (instance == null) {
            synchronized (HttpJsonMethods.class) {
                if (instance == null) {
                    instance = new HttpJsonMethods();
                }
            }
        }
        return instance;
    }

    /** 已申请服务的人数 (回答原文) */
    public void getAllService(Observer<String> observer) {
        // string() reads the whole body on the io thread before observeOn switches threads, so the
        // main thread never waits on the network.
        service.getAllService().map(ResponseBody::string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The older screens' RxJava 1 subscribers get the same answer. */
    public void getAllService(final Subscriber<String> subscriber) {
        getAllService(HttpMethods.observerOf(subscriber));
    }
}
