/*
 * Shows how many items the logged-in user has collected in five categories, and opens a
 * per-category screen when a row is tapped. onCreate binds views, reads credentials, fires the
 * network requests through HttpMethods and wires the toolbar back button. Each subscriber stores
 * its response object in a details field and writes its list size into the matching TextView. The
 * experience count comes from two chained requests, topics then articles, that share one list.
 * Tapping a row starts the category activity and posts the stored details as a sticky EventBus
 * event, and coming back reruns every request.
 */
package com.norvonia.togo;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.activity.decorexperiencefunc.BaseActivity;
import com.norvonia.togo.bean.CollectBuildInfo;
import com.norvonia.togo.bean.CollectCompanyInfo;
import com.norvonia.togo.bean.CollectExperienceInfo;
import com.norvonia.togo.bean.CollectPictureInfo;
import com.norvonia.togo.bean.CollectRealcaseInfo;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.event.BuildEvent;
import com.norvonia.togo.event.CollectCompanyEvent;
import com.norvonia.togo.event.CollectExperienceEvent;
import com.norvonia.togo.event.PictureEvent;
import com.norvonia.togo.event.RealCaseEvent;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.personcollect.CollectBuildActivity;
import com.norvonia.togo.personcollect.CollectDecCompanyActivity;
import com.norvonia.togo.personcollect.CollectExperienceActivity;
import com.norvonia.togo.personcollect.CollectPictureActivity;
import com.norvonia.togo.personcollect.CollectRealCaseActivity;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.util.constant.Const2;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 收藏页面
 * 我的收藏列表
 */
public class CollectActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;//自定义头部导航栏
    @Bind(R.id.collect_company_text)
    TextView collect_company_text;//装修公司
    @Bind(R.id.collect_picture_text)
    TextView collect_picture_text;//精美图片
    @Bind(R.id.collect_article_text)
    TextView collect_article_text;//装修经验
    @Bind(R.id.collect_realcase_text)
    TextView collect_realcase_text;//真实案例
    @Bind(R.id.collect_build_text)
    TextView collect_build_text;//现场工地

    //分类用户信息
    private String userId,skey;//用户ID、SKEY
    private String appName;//app名称
    /**
     * Each type string below comes from Const2 and is passed as the last request argument to
     * choose which collection category comes back; like userId and skey, they are set only on the
     * logged-in path of initUser.
     */
    private String companyType;//装修公司模块
    private String experienceArticleType;//装修经验列表
    private String experienceTopicType;//装修经验话题
    private String pictureType;//精美图片模块
    private String realcaseType;//真实案例模块
    private String buildType;//现场工地模块

    //装修公司model类
    private CollectCompanyInfo collectCompanyInfoDetails;
    //装修公司列表
    private List<CollectCompanyInfo.DataEntity> collectCompanyList = new ArrayList<>();
    //装修经验
    private CollectExperienceInfo collectExperienceInfoDetails;

    /**
     * This list is shared by the topic and article requests: the topic response clears and refills
     * it, then the article response appends to it, so its final size is the combined experience
     * count.
     */
    private List<CollectExperienceInfo.DataBean> collectExperienceList = new ArrayList<>();
    //精美图片model类
    private CollectPictureInfo collectPictureInfoDetails;
    //精美图片列表
    private List<CollectPictureInfo.DataEntity> collectPictureList = new ArrayList<>();
    //真实案例model类
    private CollectRealcaseInfo collectRealcaseInfoDetails;
    //真实案例列表
    private List<CollectRealcaseInfo.DataEntity> collectRealcaseList = new ArrayList<>();
    //现场工地model类
    private CollectBuildInfo collectBuildInfoDetails;
    //现场工地列表
    private List<CollectBuildInfo.DataEntity> collectBuildList = new ArrayList<>();

    /**
     * Hook required by BaseActivity; it logs the given name as both tag and message at error
     * level.
     */
    @Override
    public void lifeCycle(String lifeCycleName) {
        Log.e(lifeCycleName,lifeCycleName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding has to come before initListener, which uses toolbar, and before any response
        // arrives, since every subscriber writes into a bound TextView.
        ButterKnife.bind(this);

        initUser();//初始化用户信息
        initData();//初始化数据
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // The toolbar's left image acts as a back button and just closes this screen.
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();//销毁当前Activity
            }
        });
    }

    /**
     * 初始化用户信息
     */
    private void initUser() {
        //判断用户是否登录过
        if(!UserManager.getInstance().isLogin()){
            //未登录则跳转到登录页面
            ActivityUtils.startActivity(this, LoginActivity.class);
            //销毁当前Activity
            finish();
        }else{
            //已登录，读取用户信息
            User.DataBean user = UserManager.getInstance().getUser(CollectActivity.this).getData();
            // These credentials, with appName and the type strings below, are the arguments to
            // every request made in initData, which is why initUser runs first in onCreate.
            userId = user.getUser_id();
            skey = user.getSkey();
            appName = Const.APP_NAME;//app名称
            companyType = Const2.PROVIDER;//装修公司模块
            experienceArticleType = Const2.EXPERIENCE_ARTICLE;//收藏文章列表
            experienceTopicType = Const2.EXPERIENCE_TOPIC;//收藏话题
            pictureType = Const2.PICTURE;//精美图片模块
            realcaseType = Const2.REALCASE;//真实案例模块
            buildType = Const2.BUILD;//现场工地模块
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //加载装修公司
        loadCompany();
        //加载精美图片
        loadPicture();
        //加载真实案例
        loadRealCase();
        //加载现场工地
        loadBuild();
        //加载装修经验
        loadExperience();
    }
    /**获取装修经验话题(topic)开始*/
    /**
     * 加载装修经验
     */
    private void loadExperience() {
        //加载装修经验话题
        loadExperienceTopic();
    }
    /**
     * 获取所有装修经验文章(article)
     */
    private  void loadExperienceArticle(){
        //创建订阅
        Subscriber<CollectExperienceInfo> collectExperienceInfoSubscriber = new Subscriber<CollectExperienceInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectExperienceInfo collectExperienceInfo) {
                // The article response replaces the topic response as the details later sent to
                // the experience screen; its data is overwritten with the combined list further
                // down.
                collectExperienceInfoDetails = collectExperienceInfo;
                // Error "0" appends the articles after the topics already in the list, for example
                // 3 topics then 5 articles give a count of 8. Error "8001" calls
                // CommonUtils.LoginAgain and leaves only the topics in the list. Any other code
                // also skips appending but still updates the details and the count.
                if(collectExperienceInfo.getError().equals("0")){
                    for(CollectExperienceInfo.DataBean item : collectExperienceInfo.getData()){
                        collectExperienceList.add(item);
                    }
                }else if (collectExperienceInfo.getError().equals("8001")){
                    //重新登录
                    CommonUtils.LoginAgain(CollectActivity.this);
                }
                //改变collectExperienceInfoDetails值的list值为collectExperienceList
                collectExperienceInfoDetails.setData(collectExperienceList);
                //显示收藏个数
                collect_article_text.setText(collectExperienceList.size() + "");
            }

        };
        //执行获取装修经验列表信息操作
        HttpMethods.getInstance().getAllCollectExperience(collectExperienceInfoSubscriber,userId,skey,appName,experienceArticleType);
    }

    /**
     * 获取所有装修经验话题（topic）
     */
    private void loadExperienceTopic(){
        //创建订阅
        Subscriber<CollectExperienceInfo> collectExperienceInfoSubscriber = new Subscriber<CollectExperienceInfo>() {
            // Under the RxJava contract onCompleted never follows onError, so a failed topic
            // request means the article request is never made and the experience count is not
            // updated.
            @Override
            public void onCompleted() {
                //话题加载完成后加载装修经验文章
                loadExperienceArticle();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectExperienceInfo collectExperienceInfo) {
                collectExperienceInfoDetails = collectExperienceInfo;
                // Clearing here resets the shared list on every load, so reruns from onRestart
                // start from zero instead of adding to the previous count; a non-zero error code
                // leaves it empty for the article step.
                collectExperienceList.clear();
                if(collectExperienceInfo.getError().equals("0")){
                    collectExperienceList.addAll(collectExperienceInfoDetails.getData());
                }
            }

        };
        //执行获取装修经验列表信息操作
        HttpMethods.getInstance().getAllCollectExperience(collectExperienceInfoSubscriber,userId,skey,appName,experienceTopicType);
    }
    /**获取装修经验话题(topic)结束*/
    /**
     * 获取所有现场施工
     */
    private void loadBuild() {
        //创建订阅
        Subscriber<CollectBuildInfo> collectBuildInfoSubscriber = new Subscriber<CollectBuildInfo>() {
            @Override
            public void onCompleted() {
            }

            // Errors are ignored in every loader here, so a failed request leaves that TextView
            // showing whatever it held before.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectBuildInfo collectBuildInfo) {
                collectBuildInfoDetails = collectBuildInfo;
                // The field now points to the response's own list instead of being filled from it;
                // a null data field shows 0 instead of failing on size().
                collectBuildList = collectBuildInfo.getData();
                if (collectBuildList == null) {
                    collect_build_text.setText("0");
                } else {
                    collect_build_text.setText(collectBuildList.size() + "");
                }
            }
        };
        //执行获取现场工地信息操作
        HttpMethods.getInstance().getAllCollectBuild(collectBuildInfoSubscriber, userId, skey, appName, buildType);
    }

    /**
     * 获取所有真实案例
     */
    private void loadRealCase() {
        //创建订阅
        Subscriber<CollectRealcaseInfo> collectRealCaseInfoSubscriber = new Subscriber<CollectRealcaseInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectRealcaseInfo collectRealcaseInfo) {
                collectRealcaseInfoDetails = collectRealcaseInfo;
                // Same handling as the build loader: the field takes the response list, and null
                // data displays 0.
                collectRealcaseList = collectRealcaseInfo.getData();
                if (collectRealcaseList == null) {
                    collect_realcase_text.setText("0");
                } else {
                    collect_realcase_text.setText(collectRealcaseList.size() + "");
                }
            }
        };
        //执行获取真实案例信息操作
        HttpMethods.getInstance().getAllCollectRealcase(collectRealCaseInfoSubscriber, userId, skey, appName, realcaseType);
    }
    /**
     * 获取所有精美图片
     */
    private void loadPicture() {
        //创建订阅
        Subscriber<CollectPictureInfo> collectPictureInfoSubscriber = new Subscriber<CollectPictureInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectPictureInfo collectPictureInfo) {
                collectPictureInfoDetails = collectPictureInfo;
                // Same pattern again; collectPictureInfoDetails keeps the whole response for the
                // picture screen's event.
                collectPictureList = collectPictureInfo.getData();
                if (collectPictureList == null) {
                    collect_picture_text.setText("0");
                } else {
                    collect_picture_text.setText(collectPictureList.size() + "");
                }
            }
        };
        //执行获取精美图片信息操作
        HttpMethods.getInstance().getAllCollectPicture(collectPictureInfoSubscriber, userId, skey, appName, pictureType);
    }

    /**
     * 获取所有装修公司
     */
    private void loadCompany() {
        //创建订阅
        Subscriber<CollectCompanyInfo> collectCompanyInfoSubscriber = new Subscriber<CollectCompanyInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectCompanyInfo collectCompanyInfo) {
                collectCompanyInfoDetails = collectCompanyInfo;
                // Same pattern for companies; the count is the size of the returned data list, or
                // 0 when it is null.
                collectCompanyList = collectCompanyInfo.getData();
                if (collectCompanyList == null) {
                    collect_company_text.setText("0");
                } else {
                    collect_company_text.setText(collectCompanyList.size() + "");
                }
            }
        };
        //执行获取装修公司信息操作
        HttpMethods.getInstance().getAllCollectCompany(collectCompanyInfoSubscriber, userId, skey, appName, companyType);
    }

    /**
     * 分别点击开始****************
     */
    @OnClick(R.id.person_center_company)
    void personCenterCompany() {
        //将收藏数据传递到收藏装修公司
        ActivityUtils.startActivity( CollectActivity.this, CollectDecCompanyActivity.class);
        // The target activity is started before the event is posted. A sticky post keeps the
        // latest CollectCompanyEvent inside EventBus, so a subscriber that registers afterwards
        // still receives it. If the company response has not arrived yet, the event carries null.
        EventBus.getDefault().postSticky(new CollectCompanyEvent(collectCompanyInfoDetails));
    }

    @OnClick(R.id.person_center_image)
    void person_center_image() {
        //将收藏数据传递到精美图片
        ActivityUtils.startActivity( CollectActivity.this, CollectPictureActivity.class);
        // Sends the stored picture response, which is null until loadPicture's onNext has run.
        EventBus.getDefault().postSticky(new PictureEvent(collectPictureInfoDetails));
    }

    @OnClick(R.id.person_center_experience)
    void person_center_experience() {
        //将收藏数据传递到装修经验
        ActivityUtils.startActivity( CollectActivity.this, CollectExperienceActivity.class);
        // Carries the article response whose data now holds the combined topic and article list,
        // or only the topic response if the article request has not returned yet.
        EventBus.getDefault().postSticky(new CollectExperienceEvent(collectExperienceInfoDetails));
    }

    @OnClick(R.id.person_center_case)
    void person_center_case() {
        //将收藏数据传递到真实案例
        ActivityUtils.startActivity( CollectActivity.this, CollectRealCaseActivity.class);
        // Sends the stored real case response, which is null until its request succeeds.
        EventBus.getDefault().postSticky(new RealCaseEvent(collectRealcaseInfoDetails));
    }

    @OnClick(R.id.person_center_livesite)
    void person_center_livesite() {
        //将收藏数据传递到现场工地
        ActivityUtils.startActivity( CollectActivity.this, CollectBuildActivity.class);
        // Sends the stored build response, which is null until its request succeeds.
        EventBus.getDefault().postSticky(new BuildEvent(collectBuildInfoDetails));
    }
    /**
     * 分别点击结束****************
     */
    @Override
    protected void onRestart() {
        // When this screen becomes visible again after being stopped, for example after a category
        // screen closes, every request runs again so the counts are refreshed.
        super.onRestart();
        //返回本页面时重新加载收藏数据
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //MobClick友盟统计开始
        MobclickAgent.onPageStart("收藏");
        // The page name passed to onPageStart must match the one given to onPageEnd in onPause, so
        // Umeng can pair the two calls into one visit to this screen.
        MobclickAgent.onResume(this);
        //MobClick友盟统计结束
    }

    @Override
    protected void onPause() {
        super.onPause();

        //MobClick友盟统计开始
        MobclickAgent.onPageEnd("收藏");
        // Ends the page visit begun in onResume; onPause always follows onResume in the Activity
        // lifecycle, which keeps the start and end calls paired.
        MobclickAgent.onPause(this);
        //MobClick友盟统计结束
    }
}
