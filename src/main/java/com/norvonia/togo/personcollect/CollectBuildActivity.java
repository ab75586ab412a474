/*
 * Shows the signed-in user's collected live sites in a list, filled from two sources: a sticky
 * BuildEvent delivered through EventBus when the screen is created, and a server request repeated
 * on every resume. Both paths end in setList, which builds a fresh adapter. The adapter reports
 * taps and deletions back through the listener methods at the end. A deletion updates the list
 * locally first and then asks the server to cancel the collection. The user ID and skey read in
 * onCreate are needed by both the load call and the cancel call.
 */
package com.norvonia.togo.personcollect;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.LiveSiteDetailsActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.CollectBuildAdapter;
import com.norvonia.togo.bean.CollectBuildInfo;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.event.BuildEvent;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.util.constant.Const2;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CollectBuildActivity extends AppCompatActivity implements CollectBuildAdapter.IonSlidingViewClickListener {
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_collect_dec_company_recy)
    RecyclerView ac_collect_dec_company_recy;
    @Bind(R.id.no_collect_info)
    View no_collect_info;

    /**
     * Entries from the sticky event; bList below holds the entries from the server load.
     */
    private List<CollectBuildInfo.DataEntity> buildList;
    private CollectBuildAdapter collectBuildAdapter;
    private List<CollectBuildInfo.DataEntity> bList;

    private String user_id;
    private String skey;
    private String app_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_dec_company_activity);
        // Views must be bound before registering, because a sticky event already posted is
        // delivered during registerSticky and its handler touches the list and placeholder views.
        ButterKnife.bind(this);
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
        toolbar.setMiddleText("收藏的直播工地");
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    public void onEventMainThread(BuildEvent event){
        buildList = event.getCollectBuildInfo().getData();
        if (buildList == null){
            no_collect_info.setVisibility(View.VISIBLE);
        }
        setList(buildList);
    }

    private void setList(List<CollectBuildInfo.DataEntity> buildList) {
        // Each call swaps in a new adapter, so collectBuildAdapter always refers to the one on
        // screen, which the delete callback relies on.
        collectBuildAdapter = new CollectBuildAdapter(this,buildList);
        ac_collect_dec_company_recy.setLayoutManager(new LinearLayoutManager(this));
        ac_collect_dec_company_recy.setAdapter(collectBuildAdapter);
    }


    private void loadBuild(){
        TogoSubscriber<CollectBuildInfo> subscriber = new TogoSubscriber<CollectBuildInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CollectBuildActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CollectBuildInfo collectBuildInfo) {
                bList = collectBuildInfo.getData();
                // Null and empty both show the placeholder; any entries hide it again, for example
                // after an earlier empty result.
                if (bList == null || bList.size() == 0){
                    no_collect_info.setVisibility(View.VISIBLE);
                } else {
                    no_collect_info.setVisibility(View.GONE);
                }
                setList(bList);
            }
        };
        HttpMethods.getInstance().getAllCollectBuild(subscriber,user_id,skey,app_name,Const2.BUILD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the first one right after onCreate, may replace the
        // list just shown from the sticky event.
        loadBuild();
        MobclickAgent.onPageStart("收藏——直播工地");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page timing started in onResume, using the same page name.
        MobclickAgent.onPageEnd("收藏——直播工地");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onItemClick(View view, int position, String buildDetails) {
        Intent intent_build_details = new Intent(this, LiveSiteDetailsActivity.class);
        intent_build_details.putExtra(LiveSiteDetailsActivity.LIVE_SITE_DETAILS, buildDetails);
        startActivity(intent_build_details);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position, String collection_id) {
        // The row is removed before the server call, so the list changes at once; with one row
        // left, removing position 0 makes the count 0 and shows the placeholder.
        collectBuildAdapter.removeData(position);
        if (collectBuildAdapter.getItemCount() == 0){
            no_collect_info.setVisibility(View.VISIBLE);
        }
        AboutCollectUtils.CancelCollect(this,user_id,skey,app_name,collection_id);
    }
}
