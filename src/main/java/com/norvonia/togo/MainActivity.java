/*
 * Hosts one tab Fragment at a time in the content container, chosen by the checked button of the
 * bottom RadioGroup. Each check change builds a new Fragment and replaces the current one. The
 * butler tab fetches data from the server instead and swaps in its Fragment only when the response
 * arrives.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norvonia.togo.fragment.HomeFragment;
import com.norvonia.togo.bean.butler.ButlerModel;
import com.norvonia.togo.fragment.ButlerRecomFragment;
import com.norvonia.togo.fragment.MaterialsFragment;
import com.norvonia.togo.fragment.MyFragment;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;

/**
 * 旧首页: 底部 RadioGroup 切换各 tab 的 Fragment
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    public RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.togo_activity_main);
        radioGroup = (RadioGroup) findViewById(R.id.togo_main_tabs);
        radioGroup.setOnCheckedChangeListener(this);
        // The listener is set before check, so this call fires onCheckedChanged and loads the home
        // tab on start.
        radioGroup.check(R.id.togo_main_tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = tab(checkedId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.togo_main_content, fragment).commit();
        }
    }

    private Fragment tab(int checkedId) {
        if (checkedId == R.id.togo_main_tab_home) {
            return HomeFragment.newInstance();
        }
        if (checkedId == R.id.togo_main_tab_materials) {
            return MaterialsFragment.newInstance(false);
        }
        if (checkedId == R.id.togo_main_tab_butler) {
            // There is no return here, so the butler case falls through to null and the previous
            // tab stays shown until the response replaces it.
            loadButlerRecom();
        }
        if (checkedId == R.id.togo_main_tab_my) {
            return MyFragment.newInstance();
        }
        return null;
    }

    /**
     * 管家 tab: 取回所在城市的管家推荐, 交给 ButlerRecomFragment (仍在此 tab 时); 服务器的错误提示给用户
     */
    private void loadButlerRecom() {
        String cityName = (String) SP.get(this, "CITY_NAME", "杭州");
        HttpMethods.getInstance().getButlerRecommend(new TogoSubscriber<ButlerModel>() {
            @Override
            public void onNext(ButlerModel model) {
                // Any error value other than the string "0" shows the server's message and leaves
                // the content unchanged.
                if (!"0".equals(model.getError())) {
                    T.showShort(MainActivity.this, model.getMessage());
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.togo_main_tab_butler && !isFinishing()) {
                    // Reaching here requires the butler tab to still be checked and the activity
                    // not finishing, so a late response cannot overwrite another tab.
                    ButlerModel.DataBean data = model.getData();
                    // commitAllowingStateLoss avoids an exception when the response arrives after
                    // the activity saved its state.
                    getSupportFragmentManager().beginTransaction().replace(R.id.togo_main_content,
                            ButlerRecomFragment.newInstance(data.getPage_flag(), data.getBaojia(), data.getLoan(), data.getProvider(),
                                    data.getGoodBrandList(), data.getPictureList(), data.getJingyan())).commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                T.showShort(MainActivity.this, R.string.f_butler_recom_error);
            }
        }, cityName);
    }
}
