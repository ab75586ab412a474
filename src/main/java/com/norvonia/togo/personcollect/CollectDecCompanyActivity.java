/*
 * Lists the companies the signed-in user has collected. A sticky CollectCompanyEvent received on
 * registration and a server load on each resume both pass their data to setList, which installs a
 * new adapter. Taps open the company's details screen. Deletions remove the row locally before
 * cancelling the collection on the server. A failed load shows the empty placeholder, and the
 * event handler treats both null and empty data as nothing to show.
 */
package com.norvonia.togo.personcollect;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.CompanyDetailsActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.CollectDecCompanyAdapter;
import com.norvonia.togo.bean.CollectCompanyInfo;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.AboutCollectUtils;
import com.norvonia.togo.event.CollectCompanyEvent;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.util.constant.Const2;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;

public class CollectDecCompanyActivity extends AppCompatActivity implements CollectDecCompanyAdapter.IonSlidingViewClickListener {
    public final static String TAG = CollectDecCompanyActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_collect_dec_company_recy)
    RecyclerView ac_collect_dec_company_recy;
    @Bind(R.id.no_collect_info)
    View no_collect_info;

    /**
     * Entries from the sticky event; companyList holds the entries from the server load.
     */
    private List<CollectCompanyInfo.DataEntity> companyInfoList;
    private CollectDecCompanyAdapter collectDecCompanyAdapter;
    private List<CollectCompanyInfo.DataEntity> companyList;

    private String user_id;
    private String skey;
    private String app_name;

    /**
     * Runs on the main thread when a CollectCompanyEvent arrives, including one posted before
     * registerSticky was called.
     */
    public void onEventMainThread(CollectCompanyEvent event){
        companyInfoList = event.getCollectCompanyInfo().getData();
        if (companyInfoList == null || companyInfoList.size() == 0){
            no_collect_info.setVisibility(View.VISIBLE);
        }
        setList(companyInfoList);
    }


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
        toolbar.setMiddleText("收藏的装修公司");
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    private void setList(List<CollectCompanyInfo.DataEntity> companyInfoList) {
        // Each call swaps in a new adapter, so collectDecCompanyAdapter always refers to the one
        // on screen, which the delete callback relies on.
        collectDecCompanyAdapter = new CollectDecCompanyAdapter(this,companyInfoList);
        ac_collect_dec_company_recy.setLayoutManager(new LinearLayoutManager(this));
        ac_collect_dec_company_recy.setAdapter(collectDecCompanyAdapter);
    }

    private void loadCompany(){
        Subscriber<CollectCompanyInfo> collectCompanyInfoSubscriber = new Subscriber<CollectCompanyInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load shows the placeholder; any list already on screen stays in place.
                no_collect_info.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(CollectCompanyInfo collectCompanyInfo) {
                companyList = collectCompanyInfo.getData();
                // Null and empty both show the placeholder; any entries hide it again, for example
                // after an earlier empty result.
                if (companyList == null || companyList.size() == 0){
                    no_collect_info.setVisibility(View.VISIBLE);
                } else {
                    no_collect_info.setVisibility(View.GONE);
                }
                setList(companyList);
            }
        };
        HttpMethods.getInstance().getAllCollectCompany(collectCompanyInfoSubscriber,user_id,skey,app_name,Const2.PROVIDER);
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
        loadCompany();
        MobclickAgent.onPageStart("收藏——装修公司");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收藏——装修公司");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onItemClick(View view, int position,String Company_id) {
        Intent intent_company_details = new Intent(this, CompanyDetailsActivity.class);
        // The company ID reported by the adapter is handed over under
        // CompanyDetailsActivity.EXTRA_NAME.
        intent_company_details.putExtra(CompanyDetailsActivity.EXTRA_NAME,Company_id);
        startActivity(intent_company_details);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position, String collection_id) {
        // The row is removed before the server call, so the list changes at once; with one row
        // left, removing position 0 makes the count 0 and shows the placeholder.
        collectDecCompanyAdapter.removeData(position);
        if (collectDecCompanyAdapter.getItemCount() == 0){
            no_collect_info.setVisibility(View.VISIBLE);
        }
        AboutCollectUtils.CancelCollect(this,user_id,skey,app_name,collection_id);

    }
}
