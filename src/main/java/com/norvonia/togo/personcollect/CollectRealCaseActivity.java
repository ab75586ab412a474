/*
 * Lists the user's collected real-case projects. After onCreate registers for the sticky
 * RealCaseEvent, that event's data builds the first adapter. Each resume requests the collection
 * again and builds a fresh adapter from the response. Both paths go through setList, which
 * replaces the adapter and layout manager rather than updating the existing ones. Taps open the
 * case detail with its id and title; deletes remove the row locally and then cancel the collection
 * on the server.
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

import com.norvonia.togo.R;
import com.norvonia.togo.RealCaseDetailsActivity;
import com.norvonia.togo.adapter.CollectRealCaseAdapter;
import com.norvonia.togo.bean.CollectRealcaseInfo;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.event.RealCaseEvent;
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
 * 收藏-实景案例
 */
public class CollectRealCaseActivity extends AppCompatActivity implements CollectRealCaseAdapter.IonSlidingViewClickListener {

    @Bind(R.id.ac_collect_dec_company_recy)
    RecyclerView ac_collect_dec_company_recy;

    /**
     * Latest server list; realcaseList below holds the sticky event's list.
     */
    private List<CollectRealcaseInfo.DataEntity> collectRealcaseList;
    private List<CollectRealcaseInfo.DataEntity> realcaseList;
    private CollectRealCaseAdapter collectRealCaseAdapter;
    /**
     * Read once in initData and reused by the list request and by each cancel.
     */
    private String app_name, skey, user_id;
    @Bind(R.id.no_collect_info)
    View no_collect_info;
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_dec_company_activity);
        ButterKnife.bind(this);
        // Sticky registration delivers the last posted RealCaseEvent at once, so a list can show
        // before the first request returns.
        EventBus.getDefault().registerSticky(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        User.DataBean user = UserManager.getInstance().getUser(CollectRealCaseActivity.this).getData();
        user_id = user.getUser_id();
        skey = user.getSkey();
        app_name = Const.APP_NAME;
    }

    private void initView() {
        toolbar.setMiddleText("收藏的实景案例");
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                CollectRealCaseActivity.this.finish();
            }
        });
    }

    //接收EventBus发送的实体类
    public void onEventMainThread(RealCaseEvent event) {
        realcaseList = event.getCollectRealcaseInfo().getData();
        // Only a null list shows the empty view here; an empty list leaves its visibility
        // unchanged, unlike in loadRealCase.
        if (realcaseList == null) {
            no_collect_info.setVisibility(View.VISIBLE);
        }
        setList(realcaseList);
    }

    /**
     * Builds a new adapter over the given list and installs it with a new layout manager; both the
     * event handler and loadRealCase use it.
     */
    private void setList(List<CollectRealcaseInfo.DataEntity> collectRealcaseInfo) {
        collectRealCaseAdapter = new CollectRealCaseAdapter(CollectRealCaseActivity.this, collectRealcaseInfo);
        ac_collect_dec_company_recy.setLayoutManager(new LinearLayoutManager(CollectRealCaseActivity.this));
        ac_collect_dec_company_recy.setAdapter(collectRealCaseAdapter);
    }

    private void loadRealCase() {
        TogoSubscriber<CollectRealcaseInfo> collectRealcaseInfoSubscriber = new TogoSubscriber<CollectRealcaseInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CollectRealCaseActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CollectRealcaseInfo collectRealcaseInfo) {
                collectRealcaseList = collectRealcaseInfo.getData();
                if (collectRealcaseList == null || collectRealcaseList.size() == 0) {
                    no_collect_info.setVisibility(View.VISIBLE);
                } else {
                    // Hiding is needed because the event handler or a delete may have made the
                    // empty view visible earlier.
                    no_collect_info.setVisibility(View.GONE);
                }
                setList(collectRealcaseList);
            }
        };
        // The last argument selects real cases for this collection request.
        HttpMethods.getInstance().getAllCollectRealcase(collectRealcaseInfoSubscriber, user_id, skey, app_name, Const2.REALCASE);
    }

    @Override
    public void onItemClick(View view, int position, String id, String caseTitle) {
        Intent intent = new Intent(CollectRealCaseActivity.this,
                RealCaseDetailsActivity.class);
        // The detail screen receives the id under EXTRA_NAME1 and the title under EXTRA_NAME2.
        intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME1, id);
        intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME2, caseTitle);
        startActivity(intent);

    }

    @Override
    public void onDeleteBtnCilck(View view, int position, String collection_id) {
        // The row is removed first so the count below reflects the list after deletion; removing
        // the only row gives 0 and shows the empty view.
        collectRealCaseAdapter
                .removeData(position);
        if (collectRealCaseAdapter.getItemCount() == 0) {
            no_collect_info.setVisibility(View.VISIBLE);
        }

        // The server cancel is sent after the row has already left the list.
        AboutCollectUtils.CancelCollect(CollectRealCaseActivity.this,
                user_id, skey, app_name, collection_id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the event bus is released; the bound view fields are left as they are.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the request on every resume, so the list is rebuilt each time the screen returns to
        // the front.
        loadRealCase();
        MobclickAgent.onPageStart("收藏——实景案例");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page that onResume opened.
        MobclickAgent.onPageEnd("收藏——实景案例");
        MobclickAgent.onPause(this);
    }
}
