/*
 * Shows the splash screen: on view creation it binds the layout, asks the presenter to fetch the
 * splash, and fills an agreement line with two tappable links. The presenter calls back into it to
 * load the image, update the skip button's countdown and close the activity. In onStart it checks
 * the launching intent first for a deep link and then for push extras. Either kind of link goes
 * through openUrl, which hands the link toward MainActivity and then has the presenter and the
 * activity close, even if the jump threw.
 */
package com.eldedor.app.decor.page.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.app.AppKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.main.MainActivity;

import java.util.Locale;
import java.util.Set;

public class SplashFragment extends BaseFragment<SplashContract.Presenter> implements SplashContract.View {

    /**
     * Extra key holding the push link; every other extra is appended to that link as a query
     * parameter.
     */
    public static final String UMENG_KEY = "url";

    @BindView(R.id.splash_image)
    ImageView mImgSplash;
    @BindView(R.id.btnSkip)
    Button mBtnSkip;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, /*attachToRoot*/false);
        // Binding must come before onViewCreated, because the presenter's fetch callbacks write
        // into the bound image and skip button.
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter.onViewCreated();
        setAgreementText();
        return view;
    }

    private void setAgreementText(){
        SpannableStringBuilder text = new SpannableStringBuilder("注册登录即默认同意");
        final SpannableString agreementText = createClickableText("《用户服务协议》", "https://m.company.example/app/agreement");
        final SpannableString privacyText = createClickableText("《隐私政策》", "https://m.company.example/app/privacy_agreement");
        text.append(agreementText);
        text.append("与");
        text.append(privacyText);
        mTvAgreement.setText(text);
        // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString createClickableText(String text, String url){
        SpannableString result = new SpannableString(text);
        result.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                jumpTo(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colors the link from a resource and turns off the underline that ClickableSpan
                // draws by default.
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.under_line_orange));
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    @OnClick(R.id.btnSkip)
    public void onSkipClicked() {
        mPresenter.clickSkip();
    }

    @Override
    public void showSplash(@NonNull String splashImageUrl) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized image in Glide's
        // disk cache.
        Glide.with(this).load(splashImageUrl)
            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(mImgSplash);

        mImgSplash.setVisibility(View.VISIBLE);
        mBtnSkip.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void setPageTransition() {
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().overridePendingTransition(R.anim.aliwx_alpha_fade_in, R.anim.aliwx_alpha_fade_out);
        }
    }

    @Override
    public void updateCountdown(long second) {
        // Puts the seconds left after the fixed label text, so 3 shows as the label, a space and
        // 3; Locale.CHINA fixes how the digits are formatted.
        String skip = String.format(Locale.CHINA, "跳过 %d", second);
        mBtnSkip.setText(skip);
    }

    @Override
    public void onStart() {
        super.onStart();
        /* 处理Deep Link */
        if (getActivity().getIntent().getData() != null) {
            Uri uri = getActivity().getIntent().getData();
            // The intent's data URI is opened when its scheme is eldedor or it is an http(s) link
            // on the app's domain; returning here skips the push extras entirely.
            boolean isEldedorAppDeepLink = "eldedor".equals(uri.getScheme());
            if (isEldedorAppDeepLink || isEldedorWebDeepLink(uri)) {
                openUrl(uri.toString());
                return;
            }
        }

        /* Umeng Push 携带的数据*/
        Bundle bundle = getActivity().getIntent().getExtras();

        if (bundle != null) {
            String umengPushLinkUrl = bundle.getString(UMENG_KEY);
            // With no push link nothing is opened, and the splash carries on through the presenter
            // as usual.
            if (Empty.isEmpty(umengPushLinkUrl)) {
                return;
            }
            Uri pushUri = Uri.parse(umengPushLinkUrl);
            boolean isWebLink = "http".equals(pushUri.getScheme()) || "https".equals(pushUri.getScheme());
            // Web links are followed only when they point at the app's own domain; links with
            // other schemes pass this check.
            if (isWebLink && !isEldedorWebDeepLink(pushUri)) {
                return;
            }

            StringBuilder sb = new StringBuilder(umengPushLinkUrl);
            Set<String> keySet = bundle.keySet();

            // Appends each remaining extra as an encoded query parameter, in key-set order: a link
            // without ? and extras a and b gives link?a=…&b=…, while a link that already has ?
            // gets only & separators.
            for (String key : keySet) {
                if (UMENG_KEY.equals(key)) {
                    continue;
                }
                String value = bundle.getString(key);
                if (sb.toString().contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append(Uri.encode(key)).append("=").append(Uri.encode(value));
            }
            openUrl(sb.toString());
        }
    }

    private boolean isEldedorWebDeepLink(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        // Checks the second-to-last host label, case-insensitively: a three-label host whose
        // middle label is eldedor passes because labels[1] is compared, and a single-label host
        // fails the length check.
        String[] labels = host.toLowerCase(Locale.ROOT).split("\\.");
        return (scheme.equals("http") || scheme.equals("https"))
            && labels.length >= 2 && labels[labels.length - 2].equals("eldedor");
    }

    public void openUrl(String umengPushLinkUrl) {
        try {
            // If MainActivity isn't running, it is started with the link in its jumpUrl extra;
            // otherwise the link is routed straight away.
            if (!AppKit.isActivityRunning(getActivity(), MainActivity.class)) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("jumpUrl", umengPushLinkUrl);
                startActivity(intent);
                Log.d("Deep Link", "url：" + umengPushLinkUrl);
            } else {
                jumpTo(umengPushLinkUrl);
                Log.d("Deep Link", "url：" + umengPushLinkUrl);
            }
        } catch (Exception e) {
            Log.e("Deep Link", "Jump to url failed：" + umengPushLinkUrl, e);
        } finally {
            // Runs whether the jump succeeded or threw, so the splash never stays open once a link
            // has been handled.
            mPresenter.justClose();
            close();
        }
    }

    @OnClick(R.id.splash_image)
    public void onClickImage() {
        mPresenter.clickImg();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "闪屏";
    }

}
