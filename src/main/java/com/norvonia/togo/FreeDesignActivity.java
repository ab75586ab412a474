/*
 * Shows the web page at "api/design/" inside a screen with a toolbar and a bottom bar. onCreate
 * inflates the layout, binds the annotated views, sets up the toolbar as the action bar and calls
 * initView, which fills in the fixed texts and starts the load. One listener switches the img view
 * between a loading drawable while the page starts, nothing once progress passes 80, and a failure
 * drawable that replaces the hidden page on error. The up button finishes the screen, while the
 * back key moves back through the page history before leaving.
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

public class FreeDesignActivity extends AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R.id.toolbar_middle_title)
    TextView tvTitle;
    @BindView(R.id.common_bottom_img_left)
    ImageView imgBottomLeft;
    @BindView(R.id.common_bottom_tv_left)
    TextView tvBottomleft;
    @BindView(R.id.common_bottom_tv_right)
    TextView tvBottomRight;
    @BindView(R.id.activity_webView)
    LxWebContainerView webContainerView;
    @BindView(R.id.ac_webView_img)
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_design);
        // This call needs the layout from setContentView to be in place first, because it finds
        // each annotated view there. The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        initData();
        // The fields initView uses are only filled in by the bind above, so this call must come
        // after it.
        initView();
    }

    private void initData() {

    }

    private void initView() {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            // With the built-in title off, tvTitle is the only title shown. The up arrow is
            // enabled so home taps reach onOptionsItemSelected.
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        tvTitle.setText("\u514d\u8d39\u8bbe\u8ba1\u62a5\u4ef7");

        tvBottomleft.setText("\u54a8\u8be2\u7ba1\u5bb6");//咨询管家

        tvBottomRight.setText("\u7533\u8bf7\u514d\u8d39\u9a8c\u623f");//申请免费验房

        // The interceptor is registered before loadUrl so the first request already passes through
        // it.
        webContainerView.addLoadingInterceptor(new UnsupportedProtcolInterceptor(this));
        webContainerView.loadUrl(CommonUtils.formatLinkUrl("api/design/"));

        webContainerView.addOnWebViewStateListener(new WebViewStateListener() {
            @Override
            public void onProgressChanged(WebView mWebView, int newProgress) {
                // hide the loading image once the page is mostly loaded
                if (newProgress > 80) {
                    // For example, a progress of 80 keeps the image visible and 81 removes it.
                    img.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartLoading(String url, Bitmap favicon) {
                webContainerView.setVisibility(View.VISIBLE);
                img.setVisibility(View.VISIBLE);
                // The load is bound to this activity through Glide.with, so the request follows
                // the activity's lifecycle.
                Glide.with(FreeDesignActivity.this).load(R.drawable.ic_loading_ing).into(img);
            }

            @Override
            public void onFinishLoaded(String url) {

            }

            @Override
            public void onError(int errorCode, String description, String failingUrl) {
                // On failure the page is hidden and the image shows the failure drawable. The next
                // load start makes the page visible again.
                webContainerView.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                Glide.with(FreeDesignActivity.this).load(R.drawable.ic_loading_fail).into(img);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The view fields are cleared before the base class tears down the activity.
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen directly and does not step back through the web history. The
        // base result is still returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back moves one step back in the page history while there is history. Once on the first
        // page, it falls through to the default handling, which closes the screen.
        if (webContainerView.canGoBack()) {
            webContainerView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
