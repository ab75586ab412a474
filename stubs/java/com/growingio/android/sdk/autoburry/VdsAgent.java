// Stand-in for the GrowingIO SDK's instrumentation hooks; not the real library. Tracking hooks do
// nothing. The show/start hooks perform the action they stand for (the app calls them in place
// of show(), showAtLocation() and startActivity()), and skip it when it was already done.
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

/**
 * The empty hooks record nothing, where the GrowingIO SDK's agent reports the click, page,
 * fragment or url event each is named for.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onOptionsItemSelected(Object activity, MenuItem item) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
    }

    public static void onReceiveLocation(Object listener, Object location) {
    }

    public static void onLocationChanged(Object listener, Object location, int error, String reason) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment,
                                                Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment,
                                                String tag, Object result) {
    }

    public static void onFragmentTransactionReplace(Object transaction, int containerId, Object fragment,
                                                    Object result) {
    }

    public static void onFragmentShow(Object transaction, Object fragment, Object result) {
    }

    public static void showDialogFragment(Object dialogFragment, Object manager, String tag) {
    }

    public static void showDialogFragment(Object dialogFragment, Object transaction, String tag, int result) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadUrl(View webView, String url, Map<String, String> headers) {
    }

    public static CharSequence trackEditTextSilent(TextView textView) {
        return textView.getText();
    }

    public static void showDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        if (!popup.isShowing()) {
            popup.showAtLocation(parent, gravity, x, y);
        }
    }

    public static void showAsDropDown(PopupWindow popup, View anchor) {
        if (!popup.isShowing()) {
            popup.showAsDropDown(anchor);
        }
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
