/*
 * Shows a materials page: it inflates its layout, starts a city activity request whose result is
 * only logged, and falls back to a cached bean if the request fails. A single static instance is
 * shared across callers of newInstance, which decides whether to reuse it or build a new one based
 * on the current and previous back flag. A Handler refreshes the privilege image or adapters when
 * messages 100 to 102 arrive. The view fields are declared for ButterKnife binding through @Bind
 * and @BindDrawable.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.MaterialBrandAdapter;
import com.norvonia.togo.adapter.MaterialExplosionAdapter;
import com.norvonia.togo.adapter.MaterialFloorAdapter;
import com.norvonia.togo.adapter.MaterialPrivilegeAdapter;
import com.norvonia.togo.adapter.MaterialSceneAdapter;
import com.norvonia.togo.bean.material.MaterialBean;
import com.norvonia.togo.bean.material.MaterialPrivilege;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.manager.CacheManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.AutoAdGallery;
import com.norvonia.togo.widget.AutoScrollViewPager;
import com.norvonia.togo.widget.CirclePageIndicator;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoScrollView;
import com.norvonia.togo.widget.TogoToolbar;

import java.util.List;

public class MaterialsFragment2 extends BaseFragment {

    private static final String TAG = MaterialsFragment.class.getSimpleName();
    /**
     * Holds the last instance returned by newInstance; being static, it is shared by every caller
     * and persists between calls.
     */
    private static Fragment fragment = null;
    /**
     * Private and set by newInstance to the flag of the cached instance. The reuse check in
     * newInstance uses it together with whether fragment is null.
     */
    private static boolean isCanBack;

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    //ScrollView
    @Bind(R.id.f_material_scroller)
    TogoScrollView scrollView;
    //AdView
    @Bind(R.id.f_material_img_banner)
    ImageView imgBanner;
    @Bind(R.id.f_material_tv_address)
    TextView tvAddress;
    @Bind(R.id.f_material_tv_time)
    TextView tvTime;
    @Bind(R.id.f_material_edit_name)
    EditText editName;
    @Bind(R.id.f_material_edit_mobile)
    EditText editMobile;
    @Bind(R.id.f_material_check_decor_company)
    CheckBox checkCompany;
    @Bind(R.id.f_material_check_decor_material)
    CheckBox checkMaterial;
    @Bind(R.id.f_material_btn_apply)
    Button btnApply;
    @Bind(R.id.f_material_img_privilege)
    ImageView imgPrivilege;
    @Bind(R.id.f_material_recycler_privilege)
    RecyclerView recyclerPrivilege;
    @Bind(R.id.f_material_gallery)
    AutoScrollViewPager autoScrollViewPager;
    @Bind(R.id.f_home_view_indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.f_material_recycler_explosion)
    RecyclerView recyclerExplosion;
    @Bind(R.id.f_material_recycler_floor)
    RecyclerView recyclerFloor;
    @Bind(R.id.f_material_btn_more_floor)
    Button buttonMore;
    @Bind(R.id.f_material_recycler_scene)
    RecyclerView recyclerScene;
    @Bind(R.id.f_material_gallery_bottom)
    AutoAdGallery galleryBottom;
    @Bind(R.id.f_home_view_indicator_bottom)
    LinearLayout viewBottomIndicator;
    @Bind(R.id.f_material_view_bottom)
    View viewBottom;
    //BottomBar
    @Bind(R.id.common_bottom_tv_right)
    TextView tvRight;
    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;
    @BindDrawable(R.drawable.ic_share_real)
    Drawable drawShare;
    @BindDrawable(R.drawable.ic_back)
    Drawable drawBack;

    private MaterialBrandAdapter adapterBrand;
    private MaterialPrivilegeAdapter adapterPrivilege;
    private MaterialExplosionAdapter adapterExplosion;
    private MaterialFloorAdapter adapterFloor;
    private MaterialSceneAdapter adapterScene;

    private MaterialBean materialBean;
    private List<MaterialBean.DataBean.CommodityBean.ProductBean> listExplosion;
    private List<MaterialBean.DataBean.CommodityBean.ProductBean> listFloor;
    private List<MaterialBean.DataBean.CommodityBean.ProductBean> listBottom;
    private List<MaterialBean.DataBean.CommodityBean.ProductBean> listMoreFloor;
    private List<String> listBottomImgUrl;
    private List<List<String>> lListImgUrl;
    private List<String> listScene;
    private List<String> listImgUrl;
    private List<MaterialPrivilege> listPrivilege;

    private View rootView;
    private String strName;
    private String strMobile;
    private boolean isDecorCompanyChecked;
    private boolean isMaterialChecked;
    /**
     * Read by the Handler on message 100, so it must be set before that message is sent.
     */
    private String strUrlPrivilege;
    private SharePopupWindow sharePopupWindow;
    private String cityName;
    private String forwardTitle, forwardImg,
            forwardUrl;
    /**
     * Key under which newInstance stores the back flag in the arguments Bundle.
     */
    private static final String ISCANBANK = "ISCANBANK";

    /**
     * Passing true always builds a new instance. Passing false reuses the cached one unless none
     * exists or the previous call passed true. For example, calls with true, false, false give a
     * new, a new, then the same instance as the second call.
     */
    public static Fragment newInstance(boolean mIsCanBack) {
        if (mIsCanBack) {
            fragment = new MaterialsFragment2();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ISCANBANK, mIsCanBack);

            fragment.setArguments(bundle);
        } else {
            // Reuse the cached instance unless none exists yet or the last one allowed going back
            if (fragment == null || isCanBack) {
                fragment = new MaterialsFragment2();
                Bundle bundle = new Bundle();
                bundle.putBoolean(ISCANBANK, mIsCanBack);

                fragment.setArguments(bundle);
            }
        }

        // Recorded after the choice so that the next call sees the flag from this call, not its
        // own.
        isCanBack = mIsCanBack;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view; loadData
        // runs here, so each new view creation starts another request.
        rootView = inflater.inflate(R.layout.fragment_materials, container, false);
        loadData();
        return rootView;
    }

    /**
     * Dispatches on msg.what and ignores codes other than 100, 101 and 102. Code 100 loads
     * strUrlPrivilege into imgPrivilege, using Glide's DATA strategy to cache the original
     * downloaded bytes on disk. Codes 101 and 102 need adapterPrivilege and adapterBrand to be
     * non-null before such messages are posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    Glide.with(MaterialsFragment2.this).load(strUrlPrivilege).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgPrivilege);
                    break;
                case 101:
                    adapterPrivilege.notifyDataSetChanged();
                    break;
                case 102:
                    adapterBrand.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void loadData() {

        // Each call to loadData creates a fresh subscriber, and the network response reaches
        // either onNext or onError.
        TogoSubscriber<MaterialBean> subscriber = new TogoSubscriber<MaterialBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, reads the entry stored under the "SP_GROUP_MATERIAL" key through
                // CacheManager, passing the current materialBean field as the last argument; the
                // returned bean is held only in a local variable.
                MaterialBean bean = CacheManager.getInstance().get(getActivity(), "SP_GROUP_MATERIAL", MaterialBean.class, materialBean);
            }

            @Override
            public void onNext(MaterialBean materialBean) {
                Log.e("materialBean", materialBean.toString());
            }
        };
        // Sends the request with a fixed city string; the subscriber above receives the outcome.
        HttpMethods.getInstance().getCityActivity(subscriber, "\u676d\u5dde");
    }

}
