/*
 * Settings screen. onCreate binds views and resources through Butter Knife, keeping the Unbinder
 * for onDestroy. It then fills the rows in initView and attaches the right-side handlers in
 * initListener. The cache row shows a size that getDiskCacheSizeTask measures off the main thread
 * and writes back afterwards. The logout text is shown only while UserManager reports a logged-in
 * user. Logging out clears the user, posts LogOutEvent on the default EventBus and closes the
 * screen. The about and cache rows react both to a whole-row click and to a right-side click, and
 * both paths run the same actions.
 */
package com.norvonia.togo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.norvonia.togo.event.LogOutEvent;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.FileUtils;
import com.norvonia.togo.widget.SettingLayout;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.toast.TextToast;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class SettingActivity extends AppCompatActivity {
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.ac_setting_toolbar)
    TogoToolbar togoToolbar;
    @BindView(R.id.ac_setting_view_version)
    SettingLayout viewVersion;
    @BindView(R.id.ac_setting_view_about_us)
    SettingLayout viewAboutUs;
    @BindView(R.id.ac_setting_view_mark)
    SettingLayout viewMark;
    @BindView(R.id.ac_setting_view_clear_ram)
    SettingLayout viewClearRam;
    @BindView(R.id.ac_setting_tv_logout)
    TextView tvLoginOut;


    @BindDrawable(R.drawable.ic_next)
    Drawable drawableNext;
    @BindDrawable(R.drawable.ic_delete)
    Drawable drawableDelete;
    @BindString(R.string.ac_setting_version)
    String strVersion;
    @BindString(R.string.ac_setting_about_us)
    String strAboutAs;
    @BindString(R.string.ac_setting_mark)
    String strMark;
    @BindString(R.string.ac_setting_clear_cache)
    String strClearCache;
    @BindString(R.string.ac_setting_tip_login)
    String strTipLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initView, which dereferences the bound views and resource fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initListener() {
        // Right-side clicks go through SettingLayout's own listener. They are separate from the
        // whole-row @OnClick handlers further down.
        viewAboutUs.setOnRightClickListener(new SettingLayout.onRightClickListener() {
            @Override
            public void onRightClick() {
                ActivityUtils.startActivity(SettingActivity.this, AboutActivity.class);
            }
        });

        viewMark.setOnRightClickListener(new SettingLayout.onRightClickListener() {
            @Override
            public void onRightClick() {
            }
        });

        viewClearRam.setOnRightClickListener(new SettingLayout.onRightClickListener() {
            @Override
            public void onRightClick() {
                // Clears the cache, then shows "0B" without measuring the cache again.
                FileUtils.clearAllCache(SettingActivity.this);
                viewClearRam.setRightText("0B");
            }
        });

        togoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    /**
     * The version_code resource is a format string, and versionCode is substituted into its
     * placeholder.
     */
    private void setVersionCode(String versionCode) {
        String format = getResources().getString(R.string.version_code);
        viewVersion.setRightText(String.format(format, versionCode));
    }

    private void initView() {
        viewVersion.setTitle(strVersion);
        setVersionCode(CommonUtils.getVersionCode(this));
        viewAboutUs.setTitle(strAboutAs);
        viewAboutUs.setRightImageDrawable(drawableNext);
        viewMark.setTitle(strMark);
        viewMark.setRightImageDrawable(drawableNext);


        viewClearRam.setTitle(strClearCache);
        viewClearRam.setRightImageDrawable(drawableDelete);

        // Measures the cache on a background thread. The row's right text is set only when the
        // measurement completes.
        new getDiskCacheSizeTask(viewClearRam).execute();

        //根据登录状态显示退出登录
        if (UserManager.getInstance().isLogin()) {
            tvLoginOut.setVisibility(View.VISIBLE);
        } else {
            tvLoginOut.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.ac_setting_tv_logout)
    void onLoginOut() {
        // Checks login again on the click, since the state may have changed after initView set the
        // visibility.
        if(UserManager.getInstance().isLogin()) {
            //登出
            UserManager.getInstance().clearUser();
            // Posted after clearUser, so subscribers already see the logged-out state.
            EventBus.getDefault().post(new LogOutEvent());
            finish();

        } else {
            //提示未登陆
            TextToast.with().show(strTipLogin);
        }
    }

    @OnClick(R.id.ac_setting_view_about_us)
    void onAboutUs() {
        ActivityUtils.startActivity(this, AboutActivity.class);
    }

    @OnClick(R.id.ac_setting_view_clear_ram)
    void onClearClick() {
        FileUtils.clearAllCache(this);
        viewClearRam.setRightText("0B");
    }

    @OnClick(R.id.ac_setting_view_mark)
    void onMarkClick() {
        // Builds a market: link to this app's own package, so an installed store app can open its
        // page.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open the market link; the tap is ignored.
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and runs after the superclass teardown.
        unbinder.unbind();
    }

    /**
     * Takes no input, and its Long progress type is never published. It returns the cache size as
     * a display string from FileUtils.getCacheSize.
     */
    public class getDiskCacheSizeTask extends AsyncTask<Void, Long, String> {
        /**
         * Held weakly, so onPostExecute writes the size only if the row can still be reached.
         */
        private final WeakReference<SettingLayout> settingLayoutWeakReference;

        public getDiskCacheSizeTask(SettingLayout settingLayout) {
            settingLayoutWeakReference = new WeakReference<SettingLayout>(settingLayout);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread and uses the outer activity as the Context.
            String size = FileUtils.getCacheSize(SettingActivity.this);
            return size;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread. A null reference means the row is gone, and the result is
            // dropped.
            SettingLayout settingLayout = settingLayoutWeakReference.get();
            if (settingLayout != null) {
                settingLayout.setRightText(s);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }
}
