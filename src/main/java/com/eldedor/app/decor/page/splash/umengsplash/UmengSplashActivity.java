/*
 * Acts as the push-aware launch screen: before the superclass's own splash handling, it makes sure
 * runtime permissions are granted, runs the application's post-permission initialization, and then
 * opens a launch deep link or push link if there is one. When permissions are missing they are
 * requested and the pretreatment returns early. When the result arrives, the pretreatment runs
 * again if all were granted; otherwise a dialog leads to the app's settings page. Links go to
 * MainActivity, either by starting it with the link or by routing directly when it is already
 * running, and then this activity finishes.
 */
package com.eldedor.app.decor.page.splash.umengsplash;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelredex.eldedor.kit.app.AppKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UmengSplashActivity extends UmengSplashMessageActivity {
    private final HomeInterface mHomeInterface = ModelFactory.getHomeService();
    private final ProfileInterface mProfileInterface = ModelFactory.getProfileService();
    private final InAppMessageManager mInAppMessageManager = InAppMessageManager.getInstance(this);
    private boolean mUmengPushInterrupt = false;
    public static final String UMENG_KEY = "url";

    @Override
    public boolean onCustomPretreatment() {
        // runs on the main thread , so no time-consuming operations
        // 如果需要在SplashActivity之后启动指定的Activity，请调用下面的方法。
        // 格式为：包名 + "." + 要跳转的Activity类名。
        mInAppMessageManager.setMainActivityPath("com.eldedor.app.decor.page.main.MainActivity");

        // The main page target above is set before this check, so it is in place on every run,
        // including the second run after permissions are granted; a false result means permissions
        // were just requested, and onRequestPermissionsResult calls this method again.
        if (isPermissionGranted()) {
            DecorApplication.INSTANCE.initializeAfterGrantedPermission();
        } else {
            return true;
        }
        ModelFactory.getHomeService().checkLocalInstalledApp();

        checkPersonalData();

        /* 处理Deep Link */
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            // Only the eldedor scheme is handled here; web links in the data URI fall through to
            // the extras check.
            if ("eldedor".equals(uri.getScheme())) {
                openLinkAndClose(uri.toString());
                return true;
            }
        }

        /* Umeng Push 携带的数据*/
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String umengPushLinkUrl = bundle.getString(UMENG_KEY);
            if (Empty.isNotEmpty(umengPushLinkUrl)) {
                StringBuilder sb = new StringBuilder(umengPushLinkUrl);
                Set<String> keySet = bundle.keySet();
                // Keys are appended as they are, while values of any type are turned into strings
                // and encoded, with null giving an empty value: a link without ? plus an int extra
                // id of 5 gives link?id=5.
                for (String key : keySet) {
                    if (UMENG_KEY.equals(key)) {
                        continue;
                    }
                    Object value = bundle.get(key);
                    if (sb.toString().contains("?")) {
                        sb.append("&");
                    } else {
                        sb.append("?");
                    }
                    sb.append(key).append("=").append(Uri.encode(value == null ? "" : String.valueOf(value)));
                }
                openLinkAndClose(sb.toString());
                return true;
            }
        }

        if (mUmengPushInterrupt) {
            Router.jumpTo(this, "native://Main");
        }

        // With no link to open, the superclass decides how the launch continues.
        return super.onCustomPretreatment();
    }

    private void checkPersonalData() {
    }

    private void checkLocal() {
        // 如果需要在SplashActivity之后启动指定的MainActivity，请调用下面的方法。
        // 填入要跳转的MainActivity的"包名路径+类名"
        mInAppMessageManager.setMainActivityPath("com.eldedor.app.decor.page.personaldata.PersonalDataActivity");

    }

    private boolean isPermissionGranted() {
        // Below API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d("Splash", "Build.Version: " + Build.VERSION_CODES.M + " is no need to grant permission");
            return true;
        }

        String[] permissions = { Manifest.permission.READ_PHONE_STATE,
                                 Manifest.permission.READ_EXTERNAL_STORAGE,
                                 Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                 Manifest.permission.ACCESS_FINE_LOCATION,
                                 Manifest.permission.ACCESS_COARSE_LOCATION
        };

        List<String> needGrantedPermission = new ArrayList<>();
        for (String permission : permissions) {
            // Collects only the permissions not yet granted; if, say, just the two location
            // permissions are missing, only those two are requested, with request code 1.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                needGrantedPermission.add(permission);
            }
        }

        if (!needGrantedPermission.isEmpty()) {
            String[] array = new String[needGrantedPermission.size()];
            for (int i = 0; i < needGrantedPermission.size(); i++) {
                array[i] = needGrantedPermission.get(i);
            }
            ActivityCompat.requestPermissions(this, array, 1);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("Splash", String.format("onRequestPermissionsResult: requestCode[%d]", requestCode));
        // Any single denial shows the dialog. An empty result array passes the loop and re-runs
        // the pretreatment, which checks the permissions again and requests any still missing.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                showPermissionDeniedDialog();
                return;
            }
        }
        onCustomPretreatment();
    }

    private void showPermissionDeniedDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("权限不足，请先开启权限后再打开程序。\n点击确定将打开权限设置页")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(final DialogInterface dialog, final int which) {
                        VdsAgent.onClick(this, dialog, which);
                        gotoAppDetailSetting();
                        // Finishes after opening settings, so the app has to be launched again
                        // once permissions are changed.
                        finish();
                    }

                })
                .create();

        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    private void gotoAppDetailSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI points the settings page at this app's own details.
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    public void openLinkAndClose(String umengPushLinkUrl) {
        // When started fresh, MainActivity gets the link in its jumpUrl extra; if it is already
        // running, the router opens the link directly.
        if (!AppKit.isActivityRunning(this, MainActivity.class)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jumpUrl", umengPushLinkUrl);
            startActivity(intent);
            Log.d("UmengPush", "url：" + umengPushLinkUrl);
        } else {
            Router.jumpTo(this, umengPushLinkUrl);
            Log.d("UmengPush", "url：" + umengPushLinkUrl);
        }
        // Finishes on both paths, so this screen is left after any link.
        finish();
    }

}
