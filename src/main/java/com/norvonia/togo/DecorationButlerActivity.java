/*
 * Shows a web page under a toolbar, with a loading or failure image laid over it. onCreate binds
 * the views before the toolbar setup and initView, which both rely on them. initView sets fixed
 * texts, adds an interceptor for unsupported protocols, loads the page and registers a state
 * listener that switches the overlay. Back presses walk the page history before leaving, and
 * onDestroy releases the binding.
 */
package com.norvonia.togo;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.widget.webView.LxWebContainerView;
import com.norvonia.togo.widget.webView.UnsupportedProtcolInterceptor;
import com.norvonia.togo.widget.webView.WebViewStateListener;

public class DecorationButlerActivity extends AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R.id.toolbar_middle_title)
    TextView tvTitle;
    @BindView(R.id.common_bottom_tv_left)
    TextView tvBottomleft;
    @BindView(R.id.common_bottom_img_left)
    ImageView imgBottomLeft;
    @BindView(R.id.common_bottom_tv_right)
    TextView tvBottomRight;
    @BindView(R.id.activity_webView)
    LxWebContainerView webContainerView;
    @BindView(R.id.ac_webView_img)
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_checkhouse);
        // The Unbinder is kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A tap on this icon arrives as android.R.id.home, and onOptionsItemSelected handles it by
        // finishing.
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        initData();
        initView();
    }

    private void initData() {
    }

    private void initView() {
        final ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);//去掉默认标题名称
            actionbar.setDisplayHomeAsUpEnabled(true);//左边是否显示返回按钮
        }
        tvTitle.setText("免费验房");
        tvBottomleft.setText("咨询管家");
        tvBottomRight.setText("申请免费验房");
        webContainerView.addLoadingInterceptor(new UnsupportedProtcolInterceptor(this));
        // The page address is built from the relative path by CommonUtils.formatLinkUrl.
        webContainerView.loadUrl(CommonUtils.formatLinkUrl("api/guanjia/"));
        webContainerView.addOnWebViewStateListener(new WebViewStateListener() {
            @Override
            public void onStartLoading(String url, Bitmap favicon) {
                // Each load start shows the web view and lays the animated loading image over it
                // through Glide.
                webContainerView.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                Glide.with(DecorationButlerActivity.this)
                        .load(R.drawable.ic_loading_ing)
                        .into(img);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay goes once progress passes 80, so a page at 81 shows through before
                // loading ends. onFinishLoaded does nothing, so this is the only place the loading
                // image is hidden.
                if (newProgress > 80) {
                    img.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinishLoaded(String loadedUrl) {
            }

            @Override
            public void onError(int errorCode, String description, String failingUrl) {
                // On error the web view is hidden and img shows the failure image. The next load
                // start makes the web view visible again.
                webContainerView.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                Glide.with(DecorationButlerActivity.this)
                        .load(R.drawable.ic_loading_fail)
                        .into(img);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the activity, and the call still passes to the superclass, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps to the previous page; the activity closes as usual only when there is
        // no earlier page.
        if (webContainerView.canGoBack()) {
            webContainerView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
