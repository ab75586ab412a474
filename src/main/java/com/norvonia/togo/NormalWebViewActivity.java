/*
 * Shows a payment page in a WebView with JavaScript enabled, loading the URL given in the PAY_URL
 * extra. Every navigation is routed through matchUrl: one fixed callback address closes the
 * activity, and any other non-empty URL loads in the same view.
 */
package com.norvonia.togo;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvonia.togo.widget.TogoToolbar;

public class NormalWebViewActivity extends TogoBaseActivity {

    public static final String PAY_URL = "pay_url";

    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    @BindView(R.id.bank_pay_wv)
    WebView wvBankPay;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra(PAY_URL);
    }

    @Override
    public void initView() {
        wvBankPay.getSettings().setJavaScriptEnabled(true);
        // Uses the url field, which initData must already have set from the intent.
        wvBankPay.loadUrl(url);
        wvBankPay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                matchUrl(view, url);
                // Returning true means the WebView does no loading of its own. matchUrl either
                // reloads the URL itself or finishes, and an empty URL is dropped.
                return true;
            }
        });

    }

    private void matchUrl(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Close the page once the payment callback page is reached
            if (url.equals("http://www.shop.example/trade/CallbackPayShow/")) {
                finish();
            } else {
                view.loadUrl(url);
            }
        }
    }

    @Override
    public void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
                // This is applied right after finish. The page leaves with a slide to the right,
                // and 0 means the screen underneath gets no enter animation.
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });
    }

}
