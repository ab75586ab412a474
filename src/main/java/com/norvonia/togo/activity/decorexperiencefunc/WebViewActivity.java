/*
 * Shows a swipeable set of article pages, one fragment per URL from the intent, opening on the
 * page whose URL matches the intent's URL, and keeps a like button in step with whether the
 * logged-in user has collected the shown article. Each page change asks the server for that
 * article's status, and liking or unliking sends an add or cancel request. The button is set at
 * once and put back if a request fails. The article_id and collectId fields are shared by the
 * status, add and cancel calls, and each callback compares the id it captured with article_id so
 * that late replies for another page are dropped. Each request stores a start time in SP under a
 * fixed key, and its reply reads that time back to record how long the call took.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.orhanobut.logger.Logger;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.experience.ExperienceVPAdapter;
import com.norvonia.togo.bean.CollectStatus;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.fragment.ExperienceFragment;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.DateUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.decor.widget.popupwindow.SharePopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.jingyan.JingYanInterface;
import com.eldedor.app.model.jingyan.bean.ArticleCollectionBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * webview
 */
@Deprecated
public class WebViewActivity extends AppCompatActivity implements SharePopupWindow.OnPopupClickListener
        , OnLikeListener, ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys read in initData. URL_LIST and ID_LIST are parallel lists: index i of each
     * describes the same page, since onPageSelected looks up idList at the page index.
     */
    public static final String URL_LIST = "url_list", ARTICLE_ID = "ARTICLE_ID", NEWURL = "url", TITLE = "TITLE",
            IMGURL = "IMGURL", Add_time = "add_time", ID_LIST = "ID_LIST", URL = "URL";

    /**
     * skey and user_id are read again from the logged-in user before each status or cancel call.
     * collectId is the server's collection id for the shown article; it stays null until a status
     * reply says collected or an add succeeds.
     */
    private String skey, user_id, collectId;
    private String title;
    private String article_id;
    private String add_time;
    private SharePopupWindow sharePopupWindow;
    /**
     * DefaultUrl only picks the starting page; imgUrl is sent with every share, whichever page is
     * shown.
     */
    private String DefaultUrl, imgUrl;
    /**
     * Creation time, handed to DateUtils.calculateTime in onDestroy.
     */
    private long startT;
    private List<ExperienceFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the starting page; it stays 0 when no URL in the list matches DefaultUrl.
     */
    private int position = 0;
    /**
     * Static, so the values are shared by every instance and are set from outside through setTitle
     * and setDescription; they start as a single space.
     */
    private static String experienceTitle = " ", description = " ";
    private List<String> urlList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    /**
     * Holds the status subscriptions so that onDestroy can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.ac_view_pager)
    ViewPager viewPager;
    @BindView(R.id.ac_web_view_root)
    View rootView;
    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    /**
     * Not bound by ButterKnife; initView looks it up, so initView must run before initListener
     * attaches to it.
     */
    LikeButton lbCollect;
    private ImageView imgShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ButterKnife.bind(this);

        // Order matters: initData builds the fragments and the start position that initView hands
        // to the adapter, and initView finds lbCollect before initListener uses it.
        startT = DateUtils.getCurr();
        initData();
        initView();
        initListener();
    }

    private void initData() {
        DefaultUrl = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        imgUrl = getIntent().getStringExtra(IMGURL);
        article_id = getIntent().getStringExtra(ARTICLE_ID);
        add_time = getIntent().getStringExtra(Add_time);
        // Both lists must be in the intent; the loop below reads urlList.size() without a null
        // check.
        urlList = getIntent().getStringArrayListExtra(URL_LIST);
        idList = getIntent().getStringArrayListExtra(ID_LIST);

        for (int i = 0; i < urlList.size(); i++) {
            ExperienceFragment fragment = new ExperienceFragment();
            fragment.setDefaultUrl(urlList.get(i));
            fragmentList.add(fragment);

            // With urlList [a, b, c] and DefaultUrl b, position becomes 1; if a URL appears twice,
            // the last match wins.
            if (urlList.get(i).equals(DefaultUrl)) position = i;
        }

        // The intent's ARTICLE_ID is taken as the id of the starting page.
        attemptCollectStatus(article_id);
    }

    private void initView() {
        // Keeps one page on each side of the shown page alive.
        viewPager.setOffscreenPageLimit(1);
        ExperienceVPAdapter experienceVPAdapter = new ExperienceVPAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(experienceVPAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(position);

        lbCollect = (LikeButton) findViewById(R.id.decor_web_collect);
        imgShare = (ImageView) findViewById(R.id.decor_web_share);
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });

        lbCollect.setOnLikeListener(this);
    }

    /**
     * 判断该文章是否已经收藏过
     */
    private void attemptCollectStatus(String articleId) {
        // The shown page's id is taken at once. Its collection id is unknown until the status
        // response arrives.
        article_id = articleId;
        collectId = null;
        // With no logged-in user no request is made and the button is left as it is. collectId was
        // already cleared, so an unlike on this page sends nothing.
        final ProfileInterface service = ModelFactory.getProfileService();
        if (service.isUserLogin()) {
            UserBean latestLoginUserBean = service.getLoginUserBean();
            user_id = String.valueOf(latestLoginUserBean.getUserId());
            skey = latestLoginUserBean.getToken();

            Observer<CollectStatus> observer = new Observer<CollectStatus>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(CollectStatus collectStatus) {
                    // Reads the start time saved under the same key after the request was sent; if
                    // none is stored, the current time is used and the recorded span is zero.
                    long beginTime = (long) SP.get(WebViewActivity.this, "http://api.eldedor.com/api/IsArticleCollection/"
                            , System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(WebViewActivity.this, "http://api.eldedor.com/api/IsArticleCollection/"
                            , beginTime, System.currentTimeMillis());
                    // Responses for a page that is no longer shown are ignored.
                    if (!TextUtils.equals(articleId, article_id)) return;
                    // Only the string "1" counts as collected; any other value, null included,
                    // clears the button.
                    if ("1".equals(collectStatus.getData().getIs_collection())) {
                        lbCollect.setLiked(true);
                        collectId = collectStatus.getData().getCollection_id();
                    } else {
                        lbCollect.setLiked(false);
                    }
                }

                // On error the shown page's button is shown as not collected.
                @Override
                public void onError(Throwable e) {
                    if (TextUtils.equals(articleId, article_id)) lbCollect.setLiked(false);
                }

                @Override
                public void onComplete() {
                }
            };

            // The start time is stored just after the request is issued, under the key that onNext
            // reads.
            HttpMethods.getInstance().getIsCollect(observer, String.valueOf(user_id), skey, Const.APP_NAME, articleId);
            SP.put(this, "http://api.eldedor.com/api/IsArticleCollection/", System.currentTimeMillis());
        }
    }

    /**
     * 向后台发送取消收藏消息
     */
    private void attemptCancelCollect() {
        final ProfileInterface service = ModelFactory.getProfileService();
        // Cancelling needs a known collectId; without one nothing is sent, though unLiked still
        // clears the button.
        if (service.isUserLogin() && !Empty.isEmpty(collectId)) {
            // Captured so the reply can tell whether the user has since moved to another page.
            final String articleId = article_id;
            UserBean latestLoginUserBean = service.getLoginUserBean();
            user_id = String.valueOf(latestLoginUserBean.getUserId());
            skey = latestLoginUserBean.getToken();

            CollectionInterface collectionInterface = ModelFactory.getCollectionService();
            // collectId must be numeric; Integer.parseInt throws NumberFormatException otherwise.
            collectionInterface.deleteCollection(Integer.parseInt(collectId), new CollectionInterface.DeleteCollectionCallBack() {
                @Override
                public void onSuccess(@android.support.annotation.NonNull String s) {
                    long beginTime = (long) SP.get(WebViewActivity.this, "http://api.eldedor.com/api/CancelCollection/"
                            , System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(WebViewActivity.this, "http://api.eldedor.com/api/CancelCollection/"
                            , beginTime, System.currentTimeMillis());
                }

                @Override
                public void onFailed(int i, @android.support.annotation.NonNull String s) {
                    Logger.e(s);
                    // The cancel failed, so the shown page's button goes back to collected.
                    if (TextUtils.equals(articleId, article_id)) lbCollect.setLiked(true);
                }
            });
            SP.put(this, "http://api.eldedor.com/api/CancelCollection/", System.currentTimeMillis());
        }
    }

    /**
     * 向后台发送添加收藏消息
     */
    private void attemptCollect() {
        final ProfileInterface service = ModelFactory.getProfileService();
        // Adding needs an article id; without one nothing is sent, though liked still sets the
        // button.
        if (service.isUserLogin() && !Empty.isEmpty(article_id)) {
            final String articleId = article_id;
            JingYanInterface jingYanService = ModelFactory.getJingYanService();
            jingYanService.addJyCollection(article_id, new JingYanInterface.AddJyCollectionCallback() {
                @Override
                public void onSuccess(ArticleCollectionBean articleCollectionBean) {
                    // Kept so an unlike on the same page cancels this collection.
                    if (TextUtils.equals(articleId, article_id)) collectId = String.valueOf(articleCollectionBean.getCollectionId());
                    long beginTime = (long) SP.get(WebViewActivity.this, "http://api.eldedor.com/api/AddCollection/"
                            , System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(WebViewActivity.this, "http://api.eldedor.com/api/AddCollection/"
                            , beginTime, System.currentTimeMillis());
                }

                @Override
                public void onFailed(int i, @android.support.annotation.NonNull String s) {
                    Logger.e(s);
                    if (TextUtils.equals(articleId, article_id)) lbCollect.setLiked(false);
                }

                @Override
                public void onAuthFailed() {
                    lbCollect.setLiked(false);
                }
            });
            SP.put(this, "http://api.eldedor.com/api/AddCollection/", System.currentTimeMillis());
        }
    }

    /**
     * 分享showPopup
     */
    @OnClick(R.id.decor_web_share)
    void onShare() {
        // The popup is built once and reused on later taps.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this, rootView, this);
        }
        sharePopupWindow.switchPopup(true);
        MobclickAgent.onEvent(this, "share_exp_article");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so that share flows started from here receive their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPopupClick(int type, SharePopupWindow.Bean bean) {
        // The title comes from the static experienceTitle for types 0 and 1. Type 1 also blanks
        // the description. The shared link is the page currently shown; the image is always the
        // intent's.
        if (type == 0) {
            title = experienceTitle;
        } else if (type == 1) {
            title = experienceTitle;
            description = " ";
        }
        // For other types, title keeps its last value: the intent's TITLE, or experienceTitle from
        // an earlier share of type 0 or 1. description is the static field last set.
        ShareUtils.getInstance().share(this, type,
                ShareUtils.TYPE_DECORATION_EXPERIENCE, title, description,
                urlList.get(viewPager.getCurrentItem()), imgUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the page time is counted per visit.
        MobclickAgent.onPageStart("web_view_activity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("web_view_activity");
    }

    @Override
    public void liked(LikeButton likeButton) {
        // A logged-out user gets the button reset and is sent to login with this entry's source
        // id; no request is made.
        if (!ModelFactory.getProfileService().isUserLogin()) {
            lbCollect.setLiked(false);
            Bundle bundle = new Bundle();
            bundle.putString("login_source", Entry.XUE_EXP_COLLECT.sourceId);
            ActivityUtils.startActivity(this, LoginActivity.class, bundle);
            return;
        }
        attemptCollect();
        // Set immediately, and reverted if the request fails.
        lbCollect.setLiked(true);
        MobclickAgent.onEvent(this, "collect_exp_article");
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // No login check is needed here, because attemptCancelCollect checks login itself and
        // sends nothing when logged out.
        attemptCancelCollect();
        lbCollect.setLiked(false);
    }

    /**
     * Static setters: the values apply to every instance and to the next share.
     */
    public static void setDescription(String mDescription) {
        description = mDescription;
    }

    public static void setTitle(String mTitle) {
        experienceTitle = mTitle;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Fetches the status of the page just shown; ID_LIST must have an entry for every page
        // index.
        attemptCollectStatus(idList.get(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops status observers still waiting, so they do not reach the views after
        // destroy.
        disposables.dispose();

        // Records the time spent since startT under a fixed event name.
        DateUtils.calculateTime(this, startT, "decor_exp_artical_t");
    }
}
