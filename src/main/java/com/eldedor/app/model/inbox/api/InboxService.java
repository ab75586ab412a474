/*
 * Retrofit endpoints for the inbox. The list and unicast calls return Call objects that InboxLogic
 * enqueues with callbacks, and the unread count returns a Single. The form-encoded endpoints send
 * page, id and device_token as form fields.
 */
package com.eldedor.app.model.inbox.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.inbox.bean.EventNotificationBean;
import com.eldedor.app.model.inbox.bean.SystemNotificationBean;
import com.eldedor.app.model.inbox.bean.UnreadBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InboxService {

    @POST("profile/inbox/system/query")
    Call<ServerResponse<List<SystemNotificationBean>>> getSystemInbox();

    @FormUrlEncoded
    @POST("profile/inbox/activity/query")
    Call<ServerResponse<List<EventNotificationBean>>> getEventInbox(@Field("page") int page, @Field("device_token") String deviceToken);

    /**
     * The leading slash resolves this path against the host root, while the other paths resolve
     * relative to the base URL's path.
     */
    @FormUrlEncoded
    @POST("/inbox/home/checkUnicast")
    Call<ServerResponse> checkUnicast(@Field("id") int id, @Field("device_token") String deviceToken);

    /**
     * Returned as a Single so InboxLogic can compose it with the RxComposer transformers.
     */
    @FormUrlEncoded
    @POST("profile/inbox/home/query")
    Single<ServerResponse<UnreadBean>> getUnreadNotificationCount(@Field("device_token") String deviceToken);


}
