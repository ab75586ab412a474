/*
 * Sends collect and uncollect requests for several kinds of items through HttpMethods, building
 * one anonymous TogoSubscriber per call to handle the reply. Each reply carries an error code: "0"
 * means success, and "8001" calls CommonUtils.LoginAgain in every helper that receives an
 * Activity. CancelCollect, DeleteCollect and collectPicture post IsCollectEvent over EventBus so
 * listeners learn the new collected state, while the other helpers post no event. Every collect
 * helper calls isFirstCollect on success, which shows a tip once and records that in SP.
 */
package com.norvonia.togo.common;

import android.app.Activity;
import android.util.Log;

import com.norvonia.togo.DemoApplication;
import com.norvonia.togo.bean.AboutCollectEntity;
import com.norvonia.togo.event.IsCollectEvent;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.toast.TextToast;

import de.greenrobot.event.EventBus;

/**
 * describe： 处理关于收藏逻辑的类
 */

public class AboutCollectUtils {

    /**
     * @param user_id       用户id
     * @param skey          用户的token
     * @param collectio_id  收藏id
     */
    public static void CancelCollect(final Activity activity, String user_id, String skey, String app_name, String collectio_id) {

        // A new subscriber is built for each call, so each request's callbacks see that call's
        // activity and collectio_id.
        TogoSubscriber subscriber = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            // Failures are logged and shown to the user, and IsCollectEvent(collectio_id, true)
            // tells listeners the item is still collected under its id.
            @Override
            public void onError(Throwable e) {
                Log.e("关于取消收藏" , "取消收藏失败", e) ;
                TextToast.with().show("取消收藏失败");
                EventBus.getDefault().post(new IsCollectEvent(collectio_id, true));
            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                //EventBus的使用,将事件发送出去
                if(aboutCollectEntity.getError().equals("0")){
                    // Error "0" means the collect was removed; the one-argument event carries only
                    // the new state, false, and no id.
                    EventBus.getDefault().post(new IsCollectEvent(false));
                }else{
                    // Every other code is a failure: "8001" also calls LoginAgain with the passed
                    // Activity, then the server message is shown whatever the code.
                    if(aboutCollectEntity.getError().equals("8001")){
                        CommonUtils.LoginAgain(activity);
                    }
                    TextToast.with().show(aboutCollectEntity.getMessage());
                    EventBus.getDefault().post(new IsCollectEvent(collectio_id, true));
                }

                // Runs after either branch, so every reply's message is logged.
                Log.e("关于取消收藏",aboutCollectEntity.getMessage());

            }
        };
        // Argument order is user_id, skey, app_name, collectio_id, the same as DeleteCollect but
        // unlike the three Delete helpers below, which pass the item id second.
        HttpMethods.getInstance().doAllCancelCollect(subscriber,user_id,skey,app_name,collectio_id);
    }

    /**
     * @param user_id  用户id
     * @param collectio_id 收藏id
     */

    public static void DeleteCollect(final Activity activity, String user_id, String skey, String app_name, String collectio_id){
        TogoSubscriber subscriber = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            // A failed request is only logged here: unlike CancelCollect, no toast and no
            // IsCollectEvent follow.
            @Override
            public void onError(Throwable e) {
                Log.e("sdfa" , "fas") ;
            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                if(aboutCollectEntity.getError().equals("0")){
                    EventBus.getDefault().post(new IsCollectEvent(false));
                }else{
                    if(aboutCollectEntity.getError().equals("8001")){
                        CommonUtils.LoginAgain(activity);
                    }
                    // Same handling as CancelCollect, except that the event post comes before the
                    // toast here.
                    EventBus.getDefault().post(new IsCollectEvent(collectio_id, true));
                    TextToast.with().show(aboutCollectEntity.getMessage());
                }
                Log.e("关于取消收藏",aboutCollectEntity.getMessage());
            }
        };
        // Same arguments as CancelCollect, sent to doAllDeleteCollect instead.
        HttpMethods.getInstance().doAllDeleteCollect(subscriber,user_id,skey,app_name,collectio_id);
    }

    //关于实景案例的取消收藏

    public static void DeleteRealCaseCollect(final Activity activity, String user_id, String realcase_id, String skey, String app_name){


        // The reply is logged and checked for "8001" only; no toast or IsCollectEvent is produced
        // on success or failure, and request errors reach an empty onError.
        TogoSubscriber subscriber = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {
                Log.e("关于实景案例的取消收藏",aboutCollectEntity.getMessage());

                if(aboutCollectEntity.getError().equals("8001")){
                    CommonUtils.LoginAgain(activity);
                }

            }
        };
        // realcase_id comes second, ahead of skey.
        HttpMethods.getInstance().doAllDeleteRealCaseCollect(subscriber,user_id,realcase_id,skey,app_name);
    }

    public static void DeleteLiveSiteCollect(final Activity activity, String user_id, String build_id, String skey, String app_name){

        // Same handling as DeleteRealCaseCollect: log, "8001" check, nothing else.
        TogoSubscriber subscriber = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {
                Log.e("关于直播工地的取消收藏",aboutCollectEntity.getMessage());
                if(aboutCollectEntity.getError().equals("8001")){
                    CommonUtils.LoginAgain(activity);
                }

            }
        };
        // build_id is passed second, like realcase_id above.
        HttpMethods.getInstance().doAllDeleteLiveSiteCollect(subscriber,user_id,build_id,skey,app_name);
    }

    public static void DeleteDetailsCompany(final Activity activity, String user_id, String id, String skey, String app_name){

        // Same pattern once more, for a company collect removed by id.
        TogoSubscriber subscriber = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                Log.e("关于公司详情",aboutCollectEntity.getMessage());
                if(aboutCollectEntity.getError().equals("8001")){
                    CommonUtils.LoginAgain(activity);
                }

            }
        };
        HttpMethods.getInstance().doAllDeleteDetailCompanyCollect(subscriber,user_id,id,skey,app_name);

    }




    /**
     * 收藏实景案例
     * @param user_id  用户id
     * @param skey     用户token
     * @param realcase_id  实景案例id
     */
    public static void collectRealcase(final Activity activity,String user_id, String skey,String realcase_id, String app_name){

        TogoSubscriber subscriberReal = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity realEntity) {
                // Error "0" gives the first-collect tip and "8001" calls LoginAgain; any other
                // code is only logged, with no toast or event.
                if(realEntity.getError().equals("0")){
                    AboutCollectUtils.isFirstCollect();
                } else if(realEntity.getError().equals("8001")){
                    CommonUtils.LoginAgain(activity);
                }

                Log.e("关于收藏",realEntity.getMessage());

            }
        };

        // Argument order is user_id, skey, item id, app_name, which every collect helper in this
        // file shares.
        HttpMethods.getInstance().doAllRealCaseCollect(subscriberReal ,user_id,skey,realcase_id,app_name);

    }

    /**
     * 收藏单图
     * @param user_id  用户id
     * @param skey     用户的token
     */
    public static void collectPicture(final Activity activity,String user_id, String skey,String realcase_id, String app_name){
        // The only collect helper that posts IsCollectEvent: success sends the collection id from
        // the reply data with state true, and failure sends IsCollectEvent(false) after a toast.
        TogoSubscriber subscriberPicture = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {


                // This log runs for every reply, before the error code is checked.
                Log.e("关于收藏","收藏成功");
                if(aboutCollectEntity.getError().equals("0")){

                    //如果收藏成功,将收藏的ID发送出去.同时将收藏状态置为true
                    EventBus.getDefault().post(new IsCollectEvent(aboutCollectEntity.getData().getCollection_id(),true));
                    AboutCollectUtils.isFirstCollect();
                }else{
                    if(aboutCollectEntity.getError().equals("8001")){
                        CommonUtils.LoginAgain(activity);
                    }
                    TextToast.with().show(aboutCollectEntity.getMessage());
                    // This failure event is the reverse of CancelCollect's: the item goes back to
                    // not collected.
                    EventBus.getDefault().post(new IsCollectEvent(false));
                }


            }
        };
        HttpMethods.getInstance().doAllSinglemapCollect(subscriberPicture,user_id,skey,realcase_id,app_name);
    }

    /**
     * @param user_id  用户id
     * @param skey     用户的token
     * @param jingyan_id 经验ID（文章）
     */
    public static void collectArticle(final Activity activity,String user_id, String skey,String jingyan_id, String app_name){

        TogoSubscriber subscriberCompany = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                // The "8001" and "0" checks are separate ifs; at most one matches a given code,
                // and the log below runs either way.
                if(aboutCollectEntity.getError().equals("8001")){
                    CommonUtils.LoginAgain(activity);
                }

                // As in collectRealcase, the tip appears only on error "0".
                if(aboutCollectEntity.getError().equals("0")){
                    AboutCollectUtils.isFirstCollect();
                }
                Log.e("关于经验文章的收藏",aboutCollectEntity.getMessage());
            }
        };
        HttpMethods.getInstance().doAllArticleCollect(subscriberCompany,user_id,skey,jingyan_id,app_name);
    }

    /**
     * Takes no Activity, so a "8001" response cannot trigger LoginAgain here. Only an error "0"
     * response shows the first-collect tip.
     */
    public static void collectCompany(String user_id, String skey,String realcase_id, String app_name){
        TogoSubscriber subscriberCompany = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                if(aboutCollectEntity.getError().equals("0")){
                    AboutCollectUtils.isFirstCollect();
                }
            }
        };
        HttpMethods.getInstance().doAllCompanyCollect(subscriberCompany,user_id,skey,realcase_id,app_name);
    }

    /**
     * @param user_id  用户id
     * @param skey 用户token
     */

    public static void collectLivesite(String user_id,String skey,String realcase_id,String app_name){
        TogoSubscriber subscriberLivesite = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Like collectCompany: no Activity and no log, and only error "0" acts, by showing the
            // first-collect tip.
            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                if(aboutCollectEntity.getError().equals("0")){
                    AboutCollectUtils.isFirstCollect();
                }

            }
        };
        HttpMethods.getInstance().doAllLivesiteCollect(subscriberLivesite,user_id,skey,realcase_id,app_name);
    }


    /**
     * Like collectCompany and collectLivesite, this has no Activity, and the tip needs error "0".
     */
    public static void collectTopic(String user_id,String skey,String topic_id,String app_name){

        TogoSubscriber subscriberCompany = new TogoSubscriber<AboutCollectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AboutCollectEntity aboutCollectEntity) {

                Log.e("关于专题的收藏",aboutCollectEntity.getMessage());
                if(aboutCollectEntity.getError().equals("0")){
                    AboutCollectUtils.isFirstCollect();
                }

            }
        };
        HttpMethods.getInstance().doAllTopicCollect(subscriberCompany,user_id,skey,topic_id,app_name);

    }

    //第一次收藏时提示一次
    private static void isFirstCollect(){
        // SP_COLLECT_FIRST reads as "0" while the key is absent, so the first successful collect
        // shows the tip and stores "1"; every later call finds "1" and does nothing.
        String isFirst = (String) SP.get(DemoApplication.getContext(), "SP_COLLECT_FIRST", "0");
        if (isFirst.equals("0")) {
            // The application context lets the tip show from the helpers that take no Activity:
            // collectCompany, collectLivesite and collectTopic.
            T.showShort(DemoApplication.getContext(),"已成功添加至“我的收藏” \n可在个人中心中查看详情~");
            // Storing "1" keeps the tip from showing again; any stored value other than "0" would
            // have the same effect.
            SP.put(DemoApplication.getContext(), "SP_COLLECT_FIRST", ("1"));
        }
    }
}
