/*
 * Settings screen view. It binds its rows with ButterKnife, forwards clicks to the presenter and
 * updates the version, cache, update and logout indicators when the presenter asks. onCreateView
 * also builds the update download dialog, clips the logo to rounded corners on API 21 and above,
 * and sets up the agreement line with two tappable links. A hidden logo gesture, armed by
 * showDebugViews, turns debug mode on; its subscription is kept in a CompositeDisposable that is
 * disposed in onDestroyView.
 */
package com.eldedor.app.decor.page.systemsetting;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.rxview.RxView;
import com.eldedor.app.decor.widget.dialog.NormalDialog;
import com.eldedor.app.decor.widget.layout.HorizontalItemLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SystemSettingFragment extends BaseFragment<SystemSettingContract.Presenter> implements SystemSettingContract.View {

    @BindView(R.id.img_logo)
    AppCompatImageView mImgLogo;
    @BindView(R.id.tv_version)
    TextView mTextVersion;
    @BindView(R.id.ac_setting_toolbar)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.ac_setting_tv_logout)
    TextView mTvLogout;
    @BindView(R.id.layout_mark)
    HorizontalItemLayout mRateLayout;
    @BindView(R.id.layout_clear_ram)
    HorizontalItemLayout mClearCacheLayout;
    @BindView(R.id.layout_check_version)
    HorizontalItemLayout mCheckForUpdateLayout;
    @BindView(R.id.layout_about_us)
    HorizontalItemLayout mAboutUsLayout;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    /**
     * Marker showing that a new version exists; showCheckingForUpdateProgress hides it and
     * showNewUpdate sets it.
     */
    @BindView(R.id.view_tip)
    View mViewTip;
    /**
     * Spinner shown while an update check is running.
     */
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    HorizontalItemLayout mFeedBackLayout;

    /**
     * Built on each view creation and shown by showDownloadDialog; its confirm button calls the
     * presenter's clickUpload.
     */
    NormalDialog mDownLoadDialog;
    /**
     * Created with the fragment, not with the view, and disposed in onDestroyView.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle decorState) {
        Log.d("SystemSettingFragment", "OnCreateView");
        View view = inflater.inflate(R.layout.fragment_system_setting, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Unlike the store address page, back is routed through the presenter instead of calling
        // goBack directly.
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.clickGoBack();
            }
        });


        // Each setter returns the dialog, so the field receives the fully configured instance.
        mDownLoadDialog = new NormalDialog(getActivity(), "当当当~有新版本可供下载啦！", "马上更新", "取消")
                .setDialogWidthAndHeight(0.75f, 0)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setConfirmTextColor(Color.parseColor("#FF7D27"))
                .setTitleColor(Color.parseColor("#1B1D1D"))
                .setConfirmClickListener(new NormalDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        mPresenter.clickUpload();
                    }
                });


        // Outline providers and setClipToOutline exist only from API 21, so on older devices the
        // logo is left unclipped.
        if (Build.VERSION.SDK_INT >= 21) {
            mImgLogo.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                @TargetApi(21)
                public void getOutline(View view, Outline outline) {
                    // The rounded rectangle covers the whole view, with an 8 dp corner radius
                    // converted to pixels.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionKit.dp2px(view.getContext(), 8));
                    // Outline alpha only affects the shadow cast by the view, not how the logo
                    // itself is drawn.
                    outline.setAlpha(0.3f);
                }
            });
            // Without clipping, the outline would only shape the shadow and the image corners
            // would stay square.
            mImgLogo.setClipToOutline(true);
        }
        // Runs after binding because it writes into mTvAgreement.
        setAgreementText();
        return view;
    }

    /**
     * 注册登录即默认同意（用户服务协议）与（隐私政策）
     */
    private void setAgreementText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("注册登录即默认同意");
        sb.append(createClickableText("《用户服务协议》", "https://m.shop.example/app/agreement"));
        sb.append("与");
        sb.append(createClickableText("《隐私政策》", "https://m.shop.example/app/privacy_agreement"));
        mTvAgreement.setText(sb);
        // The ClickableSpans get taps only with LinkMovementMethod set; without it the links are
        // drawn but do nothing.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Covers the whole text with one clickable span that opens url. Text inserted at the start
     * would join the span, but text added at the end would not.
     */
    private SpannableString createClickableText(String text, final String url) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View view) {
                // The click is passed to VdsAgent before the jump.
                VdsAgent.onClick(this, view);
                jumpTo(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the link color and the underline; the next line then removes only
                // the underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void render(String versionPrompted) {
        // The version is placed after a fixed label, so "1.2.0" shows as that label followed by
        // 1.2.0.
        mTextVersion.setText(String.format("当前版本：%s", versionPrompted));
        mTogoToolbar.setOnMiddleTextListener(new TogoToolbar.OnMiddleTextClickListener() {
            @Override
            public void onMiddleTextClick() {
            }
        });
    }

    @Override
    public void showCacheSize(String sizeDesc) {
        mClearCacheLayout.setRightText(sizeDesc);
    }

    @Override
    public void showCheckingForUpdateProgress(boolean show) {
        // When a check starts, the new-version marker and the right-hand text are cleared. When
        // show is false, only the spinner is hidden and the marker and text stay as they were.
        if (show) {
            mViewTip.setVisibility(View.GONE);
            mCheckForUpdateLayout.setRightText("");
        }
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLogout(boolean show) {
        // Hiding uses INVISIBLE rather than GONE, so the logout text keeps its space in the
        // layout.
        if (show) {
            mTvLogout.setVisibility(View.VISIBLE);
        } else {
            mTvLogout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showNewUpdate(boolean show, String version) {
        // The version text is set whether show is true or false, so an empty string clears it.
        mViewTip.setVisibility(show ? View.VISIBLE : View.GONE);
        mCheckForUpdateLayout.setRightText(version);
    }

    @Override
    public void gotoRate() {
        // Asks the store app, through the market scheme, to open the page for this app's own
        // package; if no activity can handle it, the failure is only logged.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("SystemSettingFragment", "No activity to handle rate intent", e);
        }
    }

    @OnClick(R.id.layout_check_version)
    void clickCheckForUpdate() {
        // Each @OnClick row handler passes the click straight to the presenter.
        mPresenter.clickCheckForUpdate();
    }

    @OnClick(R.id.layout_about_us)
    void clickAboutUs() {
        mPresenter.clickAboutUs();
    }

    @OnClick(R.id.layout_mark)
    void clickToRate() {
        mPresenter.clickToRate();
    }

    @OnClick(R.id.layout_clear_ram)
    void clickClearCache() {
        mPresenter.clickClearCache();
    }


    void clickAgreement() {
        jumpTo("https://m.shop.example/app/agreement");
    }

    void clickPrivacy() {
        jumpTo("https://m.shop.example/app/privacy_agreement");
    }

    @OnClick(R.id.ac_setting_tv_logout)
    void clickLogout() {
        mPresenter.clickLogout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here ends the logo click subscription when the view goes away.
        mDisposable.dispose();
    }

    @Override
    public void showDebugViews(boolean showHidden, boolean turnedOn) {
        // The gesture is armed only when hidden views are allowed and debug mode is not already
        // on; otherwise nothing subscribes to logo clicks.
        if (showHidden && !turnedOn) {
            // buffer(3, SECONDS, 5) emits a list when the 3-second period ends or when 5 clicks
            // have been collected, whichever comes first. Five quick taps produce a list of 5.
            // Taps split across periods do not add up: 3 taps at the end of one period and 2 at
            // the start of the next give lists of 3 and 2.
            mDisposable.add(RxView.clicks(mImgLogo)
                    .buffer(3, TimeUnit.SECONDS, 5)
                    .subscribe(new Consumer<List<Integer>>() {
                        @Override
                        public void accept(List<Integer> integers) throws Exception {
                            // Only a full list of 5 counts. Debug mode is turned on first, then
                            // this screen is left and the native lab page is opened.
                            if (integers.size() >= 5) {
                                mPresenter.turnDebugModeOn();
                                goBack();
                                jumpTo("native://EldedorLab");
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void showDownloadDialog() {
        // The dialog is created in onCreateView, so this must not be called before the view
        // exists.
        mDownLoadDialog.show();
    }

    @NonNull
    @Override
    public String getPageName() {
        // The page name handed to the base fragment.
        return "设置";
    }

}
