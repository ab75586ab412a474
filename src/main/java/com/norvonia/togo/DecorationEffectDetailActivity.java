/*
 * Shows a swipeable, zoomable gallery of decoration effect pictures fetched from the server,
 * titled by each picture's category names, with collect, share, chat and free-design actions.
 * onCreate binds views, reads the starting picture id and filter ids from the intent, attaches an
 * adapter to the shared picture list, and then issues two requests: one for category names and one
 * for the pictures. Whichever response arrives last completes the current page's title. Page
 * selection keeps currentPosition and id in step with the visible picture, and the like button,
 * share popup and IsCollectEvent handling all act on that entry.
 */
package com.norvonia.togo;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.norvonia.togo.bean.DecorationEffectCategory;
import com.norvonia.togo.bean.DecorationEffectDetailEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.event.IsCollectEvent;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.ZoomImage.PhotoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The activity is its own page-change, share-popup, chat SDK and like-button listener. Those
 * callbacks all read the same currentPosition and listDecorationEffect.
 */
public class DecorationEffectDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, SharePopupWindow.OnPopupClickListener, XNSDKListener, OnLikeListener {
    @Bind(R.id.ac_decoration_effect_view_root)
    View rootView;
    @Bind(R.id.ac_decoration_effect_detail_view_top)
    View viewTop;
    @Bind(R.id.ac_decoration_effect_detail_tv_title)
    TextView tvTitle;
    @Bind(R.id.ac_decoration_effect_detail_view_bottom)
    View viewBottom;
    @Bind(R.id.ac_decoration_effect_detail_img_back)
    ImageView imgBack;
    @Bind(R.id.ac_decoration_effect_detail_pager)
    ViewPager viewPager;
    @Bind(R.id.lb_collect)
    LikeButton lbCollect;
    @Bind(R.id.common_img_share)
    ImageView imgShare;
    @Bind(R.id.common_img_ask)
    ImageView imgAsk;
    @Bind(R.id.common_tv_free_design)
    TextView tvFreeDesign;
    @Bind(R.id.common_view_ask_red_point)
    View viewRedPoint;

    //用户相关
    private String user_id;//用户id
    private String skey;//用户token
    private String app_name;//Value参数值名称

    /**
     * It is built in initView over the same list object as listDecorationEffect, so it sees any
     * in-place change to that list.
     */
    ImageAdapter adapter;

    private static final String TAG = DecorationEffectDetailActivity.class.getSimpleName();

    /**
     * Starts as the intent's picture id and is used to pick the first page. onPageSelected then
     * replaces it with the visible picture's id, which liked sends when collecting.
     */
    private String id;//图片id
    private String space_id;
    private String part_id;
    private String style_id;
    private String color_id;
    /**
     * It is cleared and refilled in place by loadData and never reassigned after initData. The
     * adapter holds the same reference, and a new list object would leave the pager showing the
     * old one.
     */
    private List<DecorationEffectDetailEntity.DecorationEffect> listDecorationEffect;
    /**
     * Index of the picture on screen. It is checked against the list size before use in most
     * callbacks, because the list is empty until the picture response arrives.
     */
    private int currentPosition;
    public static final String POSITION = "_POSITION";
    /**
     * Intent extra keys read in initData.
     */
    public static final String ID = "_ID";
    public static final String SPACE_ID = "_SPACE_ID";
    public static final String PART_ID = "_PART_ID";
    public static final String STYLE_ID = "_STYLE_ID";
    public static final String COLOR_ID = "_COLOR_ID";

    /**
     * True while the top and bottom bars are visible. Only switchStatus flips it, once its fade
     * reaches the end.
     */
    boolean isShowed;//判断是否已显示)

    /**
     * Created on the first share tap and reused after that.
     */
    private SharePopupWindow sharePopupWindow;
    /**
     * Category name lookup, null until the category response arrives; generateTitle returns early
     * while it is null.
     */
    DecorationEffectCategory.Category item;

    private int initSDK = 0;
    private int enableDebug = 0;
    /**
     * Holds the result code of the last chat start.
     */
    private int startChat = 0;

    /**
     * The order matters. Views must be bound before initView, initData must create the list before
     * initView hands it to the adapter, and the adapter must exist before loadData's callback
     * notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_effect_detail);
        ButterKnife.bind(this);
        // Registration makes onEventMainThread receive IsCollectEvent posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        //Register xiaoneng sdk listener
        initTalk();
        initData();
        initView();
        loadData();
        initListener();
    }

    private void initTalk() {
        Ntalker.getInstance().setSDKListener(this);

    }

    /**
     * The category request is sent first, but either response may arrive first. The picture
     * callback copies the server list into the shared list and finds the starting page.
     */
    private void loadData() {
        loadDecorEffectCategory();
        TogoSubscriber<DecorationEffectDetailEntity> subscriber = new TogoSubscriber<DecorationEffectDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(DecorationEffectDetailEntity decorationEffectDetailEntity) {
                List<DecorationEffectDetailEntity.DecorationEffect> tempList = decorationEffectDetailEntity.getData();
                listDecorationEffect.clear();

                for (int i = 0; i < tempList.size(); i++) {
                    DecorationEffectDetailEntity.DecorationEffect item = tempList.get(i);
                    // If several entries carry the same id, the last one wins. If none matches,
                    // currentPosition keeps its earlier value, which is 0 on the first load.
                    if (item.getId().equals(id)) {
                        currentPosition = i;
                    }
                    listDecorationEffect.add(tempList.get(i));
                }
                adapter.notifyDataSetChanged();
                // With smoothScroll false, the pager jumps straight to the picture the user opened
                // instead of animating through earlier pages.
                viewPager.setCurrentItem(currentPosition, false);
                // setCurrentItem reports no selection when the page is already current.
                if (currentPosition < listDecorationEffect.size()) onPageSelected(currentPosition);
            }
        };
        HttpMethods.getInstance()
                .getDecorationEffectDetail(subscriber, id, user_id, space_id, part_id, style_id, color_id);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(this);
        lbCollect.setOnLikeListener(this);
    }


    private void initView() {

        //viewpoint是否显示
        String s = (String) SP.get(DecorationEffectDetailActivity.this, "SP_XIAONENG_UNREAD", "1");
        // The stored flag is "0" only after onUnReadMsg reported unread chat messages, and onAsk
        // resets it to "1". With no stored value, the default "1" keeps the dot hidden.
        if (s.equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);

        }

        //初始化数据
        adapter = new ImageAdapter(listDecorationEffect);
        // The list is still empty here, so this passes 0, and ViewPager raises any limit below 1
        // to its default of 1.
        viewPager.setOffscreenPageLimit(listDecorationEffect.size() / 10);
        viewPager.setAdapter(adapter);
    }

    /**
     * Login details are read here and read again in onResume. Without a login, user_id, skey and
     * app_name stay null.
     */
    private void initData() {
        isShowed = true;
        id = getIntent().getStringExtra(ID);
        space_id = getIntent().getStringExtra(SPACE_ID);
        part_id = getIntent().getStringExtra(PART_ID);
        style_id = getIntent().getStringExtra(STYLE_ID);
        color_id = getIntent().getStringExtra(COLOR_ID);
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser(this);
            user_id = user.getData().getUser_id();
            skey = UserManager.getInstance().getUser(this).getData().getSkey();
            app_name = Const.APP_NAME;
        }

        listDecorationEffect = new ArrayList<>();

    }

    /**
     * Clearing the chat listener keeps the SDK from calling back into the destroyed activity.
     * Unbinding nulls the view fields, which onUnReadMsg checks for.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        Ntalker.getInstance().setSDKListener(null);

    }

    /**
     * 开关状态
     *
     * @param isShowed
     */
    private void switchStatus(final boolean isShowed) {
        // Fades both bars together over 500 ms: from 1 to 0 when they are shown, from 0 to 1 when
        // hidden. The parameter shadows the field, so the field flips to the opposite of the value
        // passed in.
        float startValue;
        float endValue;
        if (isShowed) {
            startValue = 1.0f;
            endValue = 0.0f;
        } else {
            startValue = 0.0f;
            endValue = 1.0f;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(500);
        final float finalEndValue = endValue;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                Log.e(TAG, animation.getAnimatedValue() + "");
                viewBottom.setAlpha(currentValue);
                viewTop.setAlpha(currentValue);
                // ValueAnimator delivers exactly the end value on its last frame, so the flip
                // happens once, when the fade finishes. A tap during the fade still sees the old
                // state.
                if (currentValue == finalEndValue) {
                    DecorationEffectDetailActivity.this.isShowed = !isShowed;
                }
            }
        });
        animator.start();
    }


    @OnClick(R.id.ac_decoration_effect_detail_view_top)
    void onTop() {

    }

    @OnClick(R.id.ac_decoration_effect_detail_view_bottom)
    void onBottom() {

    }

    @OnClick(R.id.ac_decoration_effect_detail_img_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.common_view_share)
    void onShare() {
        // The popup is anchored to rootView and reports the chosen platform back through
        // onPopupClick.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this, rootView, this);

        }
        //将popupwindow调起
        sharePopupWindow.switchPopup(true);
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM2, 0);
        MobclickAgent.onEvent(this, "share_pic");


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library completes platform authorization and share callbacks through activity
        // results, so the result must be forwarded to it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.common_view_ask)
    void onAsk() {
        // A zero result and a non-zero result are logged differently, the latter with the code
        // itself.
        startChat = Ntalker.getInstance().startChat(getApplicationContext(), "YOUR_NTALKER_SETTING_ID", "示例客服", null, null, null, false);
        viewRedPoint.setVisibility(View.GONE);
        // Storing "1" keeps the red dot hidden the next time initView runs.
        SP.put(DecorationEffectDetailActivity.this, "SP_XIAONENG_UNREAD", "1");

        if (startChat == 0)
            Log.e("startChat", "打开聊窗成功");
        else
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(this, "online_ask");
    }

    @OnClick(R.id.common_tv_free_design)
    void onFreeDesign() {
        FreeReservationActivity.startActivity(this, "免费预约设计方案", "", "303");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Called by the pager and also directly by loadData. It syncs id, the like button and the
        // title with the picture now on screen.
        currentPosition = position;
        DecorationEffectDetailEntity.DecorationEffect decorationEffect = listDecorationEffect.get(position);
        id = decorationEffect.getId();
        // Any non-zero is_collection shows the button as liked.
        if (decorationEffect.getIs_collection() == 0) {
            lbCollect.setLiked(false);

        } else {
            lbCollect.setLiked(true);
        }

        generateTitle(decorationEffect);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void loadDecorEffectCategory() {
        Subscriber<DecorationEffectCategory> subscriberCategory = new Subscriber<DecorationEffectCategory>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DecorationEffectCategory decorationEffectCategory) {
                // The request start time was stored under this key just before the call. Reading
                // it back here gives the elapsed time for TimeConsumingManager. If nothing was
                // stored, the default is the current time, which makes the duration about 0.
                long lastTimeForApiTime = (Long) SP.get(DecorationEffectDetailActivity.this, "http://api.eldedor.com/meitu/GetPictureAttr/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(DecorationEffectDetailActivity.this, "http://api.eldedor.com/meitu/GetPictureAttr/", lastTimeForApiTime, System.currentTimeMillis());
                item = decorationEffectCategory.getData();
                // The pictures may have come first: their page's title waited for these names.
                if (currentPosition < listDecorationEffect.size()) generateTitle(listDecorationEffect.get(currentPosition));
            }
        };
        // The start time is saved before the request so the response handler can measure how long
        // the request took.
        SP.put(DecorationEffectDetailActivity.this, "http://api.eldedor.com/meitu/GetPictureAttr/", System.currentTimeMillis());
        HttpMethods.getInstance().getDecorationEffectCategory(subscriberCategory);
    }

    /**
     * Builds the title from the space, part, style and color names of a picture, looked up in the
     * category data. A null id is looked up as "0".
     */
    private void generateTitle(DecorationEffectDetailEntity.DecorationEffect item) {
        if (this.item == null) return; // the category names have not come yet
        String title = "";
        String[] arrCategory = {"space_id", "part_id", "style_id", "color_id"};
        String[] arrId = {item.getSpace_id(), item.getPart_id(), item.getStyle_id(), item.getColor_id()};

        // For names "A", "", "C", "D": i=0 gives "A"; i=1 adds no dash because the name is empty,
        // so the title stays "A"; i=2 gives "A-C"; i=3 gives "A-C-D". With an empty first name and
        // "B" second, no dash is added because the title is still empty.
        for (int i = 0; i < 4; i++) {
            if (i != 0) {
                if (!this.item.getValueById(arrCategory[i], arrId[i] == null ? "0" : arrId[i]).equals("")) {
                    if (!title.equals("")) {
                        title += "-";
                    }
                }

                title += this.item.getValueById(arrCategory[i], arrId[i] == null ? "0" : arrId[i]);
            } else {
                title += this.item.getValueById(arrCategory[i], arrId[i] == null ? "0" : arrId[i]);
            }


        }
        tvTitle.setText(title);
    }


    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean bean) {
        // The guard skips sharing while the picture list is still empty.
        if (currentPosition < listDecorationEffect.size()) {
            DecorationEffectDetailEntity.DecorationEffect item = listDecorationEffect.get(currentPosition);

            String urlLink = item.getForward_url();
            String title = item.getForward_title();
            String urlImage = item.getForward_image();
            ShareUtils.getInstance().share(this, position, ShareUtils.TYPE_DECORATION_EFFECT, title, " ", urlLink, urlImage);
        }
    }

    /**
     * greenrobot EventBus delivers events to this method on the main thread. The event updates the
     * cached entry of the current picture so its like state survives paging away and back.
     */
    public void onEventMainThread(IsCollectEvent isCollectEvent) {
        if (isCollectEvent != null) {
            DecorationEffectDetailEntity.DecorationEffect decorationEffect = listDecorationEffect.get(currentPosition);

            if (isCollectEvent.isCollect()) {
                lbCollect.setLiked(true);
                decorationEffect.setIs_collection(1);
                // Storing the collection id lets unLiked cancel this collection later without
                // reloading.
                decorationEffect.setCollection_id(isCollectEvent.getId());

            } else {
                lbCollect.setLiked(false);
                decorationEffect.setIs_collection(0);
            }

            listDecorationEffect.set(currentPosition, decorationEffect);

            // The adapter's override makes every existing page report POSITION_NONE, so the pager
            // recreates those pages.
            adapter.notifyDataSetChanged();


        }
    }


    @Override
    public void onChatMsg(boolean isComingStatus, String id, String name, String msg, String url, long timestamp) {

    }

    @Override
    public void onUnReadMsg(String id, String name, String msg, String url, final int unreadMsgCount) {
        // The chat SDK callback may arrive off the main thread, and the dot's visibility must be
        // changed on the UI thread.
        DecorationEffectDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (unreadMsgCount == 0) {
                    Log.e(TAG, "unread");
                } else {
                    // After onDestroy the field has been nulled by unbind, so a late callback
                    // neither stores the flag nor touches the view.
                    if (viewRedPoint != null) {
                        SP.put(DecorationEffectDetailActivity.this, "SP_XIAONENG_UNREAD", "0");
                        viewRedPoint.setVisibility(View.VISIBLE);
                    }

                }

            }
        });


    }

    @Override
    public void onClickMatchedStr(String content, String urlTxt) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int action, String content) {

    }

    @Override
    public void onClickShowGoods(int type, int id, String goodsId, String goodsTitle, String goodsPrice, String img, String url, String errorMsg) {

    }


    @Override
    public void onError(int status) {
    }


    @Override
    public void liked(LikeButton likeButton) {
        // Without a login the button is set back to unliked and the login screen opens. onResume
        // then picks up the new credentials when the user comes back.
        if (!UserManager.getInstance().isLogin()) {
            lbCollect.setLiked(false);
            ActivityUtils.startActivity(this, LoginActivity.class);
        } else {
            if (currentPosition > listDecorationEffect.size() - 1) {
                Log.e(TAG, "数组越界");
            } else {
                // Sends id, which onPageSelected set to the visible picture's id.
                AboutCollectUtils.collectPicture(this, user_id, skey, id, app_name);
                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM1, 0);
                MobclickAgent.onEvent(this, "collect_decorate_pic");
            }
        }
    }

    @Override
    public void unLiked(LikeButton likeButton) {

        if (currentPosition > listDecorationEffect.size() - 1) return;
        DecorationEffectDetailEntity.DecorationEffect item = listDecorationEffect.get(currentPosition);
        // Comes from the server data or from a collect event handled in onEventMainThread.
        String collectionId = item.getCollection_id();
        AboutCollectUtils.CancelCollect(this, user_id, skey, app_name, collectionId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Credentials are re-read on every resume, so a login finished elsewhere applies to later
        // collect calls.
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser(this);
            user_id = user.getData().getUser_id();
            skey = UserManager.getInstance().getUser(this).getData().getSkey();
            app_name = Const.APP_NAME;
        }
        MobclickAgent.onPageStart("装修效果图详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修效果图详情页");
        MobclickAgent.onPause(this);
    }

    /**
     * Pages are built on demand from the shared list. The size counter forces existing pages to be
     * recreated after a data change.
     */
    class ImageAdapter extends PagerAdapter {
        /**
         * 剩余需要强制刷新的页面数
         */

        private int size;
        List<DecorationEffectDetailEntity.DecorationEffect> listDecorationEffect;

        public ImageAdapter(List<DecorationEffectDetailEntity.DecorationEffect> listDecorationEffect) {
            this.listDecorationEffect = listDecorationEffect;
        }

        @Override
        public int getCount() {
            return listDecorationEffect.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new zoomable PhotoView. Glide loads the image into it and keeps the
            // fetched source data in its disk cache.
            DecorationEffectDetailEntity.DecorationEffect item = listDecorationEffect.get(position);
            PhotoView image = new PhotoView(container.getContext());

            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(DecorationEffectDetailActivity.this).
                    load(item.getImg_url()).
                    placeholder(R.drawable.ic_loading).
                    dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.DATA).
                    into(image);

            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(image);
            // Tapping a picture toggles the top and bottom bars.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchStatus(isShowed);
                }
            });

            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, matching isViewFromObject.
            container.removeView((View) (object));
        }

        @Override
        public int getItemPosition(Object object) {

            int res;
            // ViewPager asks once for each existing page during a data change. With 5 items, size
            // starts at 5, so the first 5 calls return POSITION_NONE and destroy those pages.
            // Later calls fall back to the default answer.
            if (size > 0) {
                size--;
                res = POSITION_NONE;
            } else {
                res = super.getItemPosition(object);
            }
            return res;
        }

        /**
         * 记录页面数，使所有已有页面重新创建
         */
        @Override
        public void notifyDataSetChanged() {
            // size is set before the superclass call, because that call is what makes the pager
            // query getItemPosition.
            size = getCount();
            super.notifyDataSetChanged();
        }
    }
}
