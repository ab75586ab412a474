/*
 * Gates first launch: after a one-time user agreement and privacy dialog, it requests phone-state
 * and coarse-location permissions, then installs the splash fragment and lets DecorApplication
 * finish its setup. Acceptance is stored as AGREEMENT_VERSION in the "app" shared preferences, and
 * a stored value of 1 or more skips the dialog. Refusing leads to a second dialog that either
 * closes the screen or accepts. A denied phone-state permission ends in a dialog that opens this
 * app's system settings page and finishes the activity. A denied location permission is ignored.
 */
package com.eldedor.app.decor.page.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.widget.dialog.TwoButtonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends EldedorActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent launchIntent = getIntent();
        // A null intent counts as not launched from the launcher, so such a start is never
        // finished here.
        boolean isMyRoot= launchIntent == null || !(launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(launchIntent.getAction()));

        // Finishes without showing anything only when this is not the task root and it was
        // started by the launcher.
        if (!isTaskRoot() && !isMyRoot) {
            finish();
            return;
        }

        Debug.d("闪屏: Activity 创建");

        setContentView(R.layout.activity_blank);

        Debug.d("闪屏: ContentView 创建");

        // On recreation the agreement dialog and the permission request are skipped, so they run
        // only on a fresh creation.
        if (savedInstanceState != null) {
            return;
        }
        // Turns off the analytics agent's automatic per-activity duration tracking before any
        // dialog shows.
        MobclickAgent.openActivityDurationTrack(false);
        Debug.d("闪屏: 判断权限");
        showAgreementDialog();

    }

    private void showAgreementDialog() {
        // A missing key reads as 0, so a first launch always shows the dialog; onUpdateAgreement
        // is the writer here and stores 1.
        int version = getSharedPreferences("app", MODE_PRIVATE).getInt("AGREEMENT_VERSION", 0);
        if (version >= 1) {
            checkNecessaryPermission();
            return;
        }

        // The message is plain text with two tappable spans, one for the service agreement and one
        // for the privacy policy, each opening its own page.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("欢迎使用示例APP。我们非常重视您的个人信息和隐私保护，在您使用本APP服务之前，请您务必审慎阅读");
        spannable.append(createClickableText("《用户服务协议》", "https://m.decor.example/app/agreement"));
        spannable.append("和");
        spannable.append(createClickableText("《隐私政策》", "https://m.decor.example/app/privacy_agreement"));
        spannable.append("，并充分理解协议条款内容。\n我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");


        // Refusing opens showExitDialog rather than closing the app. Agreeing goes through
        // onUpdateAgreement, so the choice is saved before permissions are asked.
        new TwoButtonDialog.Builder(this)
                .setTitle("用户服务协议和隐私政策")
                .setContent(spannable)
                .setContentGravity(Gravity.START)
                .setNegativeText("不同意", this::showExitDialog)
                .setPositiveText("同意", this::onUpdateAgreement)
                .setCancelable(false)
                .show();

    }

    private SpannableString createClickableText(String original, String url) {
        SpannableString spannable = new SpannableString(original);
        // The span covers the whole label, from 0 to its length, so any tap on it opens the url
        // through jumpTo after VdsAgent records the click.
        spannable.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                jumpTo(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the label in the under_line_orange color without the default link
                // underline.
                ds.setColor(ContextCompat.getColor(SplashActivity.this, R.color.under_line_orange));
                ds.setUnderlineText(false);
            }
        }, 0, original.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void showExitDialog() {
        // Second chance: the negative button finishes the activity, and the positive one records
        // agreement exactly as the first dialog does.
        new TwoButtonDialog.Builder(this)
                .setContent("您需要同意后才能\n继续使用我们的服务哦")
                .setNegativeText("退出应用", this::finish)
                .setPositiveText("同意并继续", this::onUpdateAgreement)
                .setCancelable(false)
                .show();
    }


    private void onUpdateAgreement() {
        // apply writes asynchronously, so checkNecessaryPermission starts at once without waiting
        // for the disk write.
        getSharedPreferences("app", MODE_PRIVATE)
                .edit()
                .putInt("AGREEMENT_VERSION", 1)
                .apply();
        checkNecessaryPermission();
    }

    private void checkNecessaryPermission() {
        String[] permissions;
        permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // requestEach emits one result per permission. A denial other than coarse location throws
        // inside onNext, which RxJava turns into the error path, calling
        // showPermissionDeniedDialog, so start never runs. If every result passes, completion
        // calls start. Example: with phone state granted and location denied there are two
        // results; the second returns quietly, and start follows.
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            return;
                        }
                        throw new IllegalArgumentException("必须权限遭到了拒绝");
                    }
                }, throwable ->
                        showPermissionDeniedDialog(), this::start
                );
    }

    private void start() {
        // Reached only from the subscription's completion, so the application setup below runs
        // only once phone state is granted.
        SplashFragment fragment = new SplashFragment();
        fragment.setPresenter(new SplashPresenter(fragment));
        Debug.d("闪屏: 添加闪屏Fragment");
        replaceFragment(fragment, R.id.content_frame);
        DecorApplication.INSTANCE.initializeAfterGrantedPermission();
    }

    private boolean isPermissionGranted() {

        if (Build.VERSION.SDK_INT < 23) {
            Log.d("Splash", "Build.Version: 23 is no need to grant permission");
            return true;
        }

        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (permissionsToRequest.isEmpty()) {
            return true;
        }

        ActivityCompat.requestPermissions(
                this, permissionsToRequest.toArray(new String[0]),
                1
        );
        return false;
    }

    private void showPermissionDeniedDialog() {
        // The dialog is not cancelable, so the only way out is the confirm button, which opens
        // settings and then finishes this activity. VdsAgent.showDialog reports the shown dialog
        // to the analytics agent.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("权限不足，请先开启权限后再打开程序。\n点击确定将打开权限设置页")
                .setCancelable(false)
                .setPositiveButton("确认", (dialogInterface, which) -> {
                    gotoAppDetailSetting();
                    finish();
                })
                .create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    private void gotoAppDetailSetting() {
        // NEW_TASK starts the settings page outside this task, which is finished right after. The
        // package-scheme Uri built from getPackageName points that page at this app.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    @Override
    protected boolean enableDrawNotch() {
        return true;
    }
}
