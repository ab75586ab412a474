/*
 * Lists the user's collected decoration pictures. The sticky PictureEvent received after
 * registration in onCreate builds a first adapter from the event's data. Every resume replaces it
 * with a new adapter over the list fetched from the server. Tapping a row opens the picture detail
 * screen by id, and deleting a row removes it locally before asking the server to cancel that
 * collection.
 */
package com.norvonia.togo.personcollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.DecorationEffectDetailActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.CollectPictureAdapter;
import com.norvonia.togo.bean.CollectPictureInfo;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.event.PictureEvent;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.util.constant.Const2;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的收藏-效果图
 */
public class CollectPictureActivity extends AppCompatActivity implements CollectPictureAdapter.IonSlidingViewClickListener {
    @Bind(R.id.ac_collect_dec_company_recy)
    RecyclerView ac_collect_dec_company_recy;

    /**
     * List from the latest server response, kept apart from pictureList, which holds the sticky
     * event's data.
     */
    private List<CollectPictureInfo.DataEntity> picList;
    private CollectPictureAdapter collectPictureAdapter;

    /**
     * Read once in initData and sent with the list request and with each cancel.
     */
    private String user_id, skey, app_name;
    @Bind(R.id.no_collect_info)
    FrameLayout no_collect_info;
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_dec_company_activity);
        ButterKnife.bind(this);
        // Sticky registration lets the last posted PictureEvent fill the list at once, before
        // onResume's request returns.
        EventBus.getDefault().registerSticky(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        User.DataBean user = UserManager.getInstance().getUser(this).getData();
        user_id = user.getUser_id();
        skey = user.getSkey();
        app_name = Const.APP_NAME;
    }

    private void initView() {
        toolbar.setMiddleText("收藏的装修效果图");
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                CollectPictureActivity.this.finish();
            }
        });
    }

    /**
     * Event data only; once a server response arrives, the adapter is rebuilt from picList and
     * this list is no longer shown.
     */
    private List<CollectPictureInfo.DataEntity> pictureList;

    //接收EventBus发送的实体类
    public void onEventMainThread(PictureEvent event) {
        pictureList = event.getCollectPictureInfo().getData();
        // Null or empty event data shows the empty view; it stays visible until a non-empty server
        // response hides it.
        if (pictureList == null || pictureList.size() == 0) {
            no_collect_info.setVisibility(View.VISIBLE);
        }

        collectPictureAdapter = new CollectPictureAdapter(CollectPictureActivity.this, pictureList);

        ac_collect_dec_company_recy.setLayoutManager(new LinearLayoutManager(CollectPictureActivity.this));
        ac_collect_dec_company_recy.setAdapter(collectPictureAdapter);

    }

    /**
     * Runs on every resume and replaces the adapter with fresh server data. Null data or an empty
     * list shows the empty view.
     */
    private void loadPicture() {
        TogoSubscriber<CollectPictureInfo> pictureInfoSubscriber = new TogoSubscriber<CollectPictureInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CollectPictureActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CollectPictureInfo collectPictureInfo) {
                picList = collectPictureInfo.getData();
                if (picList == null || picList.size() == 0) {
                    no_collect_info.setVisibility(View.VISIBLE);
                } else {
                    // Hiding is needed because the event handler or an earlier delete may have
                    // left the empty view showing.
                    no_collect_info.setVisibility(View.GONE);
                }
                // A new adapter and layout manager replace the old ones on each response, rather
                // than the existing adapter being refreshed.
                collectPictureAdapter = new CollectPictureAdapter(CollectPictureActivity.this, picList);
                ac_collect_dec_company_recy.setLayoutManager(new LinearLayoutManager(CollectPictureActivity.this));
                ac_collect_dec_company_recy.setAdapter(collectPictureAdapter);
            }
        };
        // The last argument selects the picture type of collection.
        HttpMethods.getInstance().getAllCollectPicture(pictureInfoSubscriber, user_id, skey, app_name, Const2.PICTURE);
    }

    @Override
    public void onItemClick(View view, int position, String _id) {
        // Only the id is passed, under the detail screen's ID key.
        Intent intent = new Intent(this, DecorationEffectDetailActivity.class);
        intent.putExtra(DecorationEffectDetailActivity.ID, _id);
        startActivity(intent);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position, String collection_id) {
        // The row is dropped from the adapter before the count check, so deleting the last one
        // (count 1 to 0) shows the empty view.
        collectPictureAdapter.removeData(position);
        // This path only shows the empty view and never hides it.
        if (collectPictureAdapter.getItemCount() == 0) {
            no_collect_info.setVisibility(View.VISIBLE);
        }

        // Sent after the local removal, with the stored credentials.
        AboutCollectUtils.CancelCollect(CollectPictureActivity.this, user_id, skey, app_name, collection_id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery; the bound view fields are not released here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from the server every time the screen returns to the front.
        loadPicture();
        MobclickAgent.onPageStart("收藏——效果图");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume.
        MobclickAgent.onPageEnd("收藏——效果图");
        MobclickAgent.onPause(this);
    }
}
