/*
 * Abstract base activity that reports each lifecycle step to subclasses, tracks connectivity and
 * hides the soft keyboard on outside taps. Every lifecycle override calls super first and then
 * lifeCycle with the step's name. A connectivity receiver lives from onCreate to onDestroy and
 * republishes mobile or Wi-Fi availability as a sticky EventBus event. dispatchTouchEvent checks
 * each touch-down against the focused EditText's bounds before passing the event on.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

@Deprecated
public abstract class BaseActivity extends AppCompatActivity {
    private static final String ON_CREATE = "onCreate";
    private static final String ON_RESTART = "onRestart";
    private static final String ON_START = "onStart";
    private static final String ON_RESUME = "onResume";
    private static final String ON_PAUSE = "onPause";
    private static final String ON_STOP = "onStop";
    private static final String ON_DESTROY = "onDestroy";
    /**
     * Set in onCreate; unregisterNetworkReceiver checks it for null before unregistering.
     */
    NetworkReceiver networkReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeCycle(ON_CREATE);
        PushAgent.getInstance(this).onAppStart();
        registerNetworkReceiver();
    }

    /**
     * Receives one of the ON_* names after the matching super call; in onCreate it runs before the
     * push and receiver setup.
     */
    public abstract void lifeCycle(String lifeCycleName);

    //动态注册网络状态变化广播，在onDestroy中注销
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        // Only CONNECTIVITY_ACTION is in the filter, so onReceive sees no other broadcasts.
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        lifeCycle(ON_RESTART);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifeCycle(ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifeCycle(ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifeCycle(ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifeCycle(ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifeCycle(ON_DESTROY);
        // Unregistered after lifeCycle(ON_DESTROY), so the receiver is still registered while the
        // subclass handles that step.
        unregisterNetworkReceiver();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, so a drag or a lift never hides the keyboard; the event
        // always goes on to super, so the tap still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside it; any
     * other focused view, or none, keeps the keyboard.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Strict comparisons make the edge count as outside: with left 100 and width 200,
            // right is 300, so a touch at x 300 hides the keyboard while x 299, with y inside,
            // keeps it.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left
                            + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // A null token means the focused view has no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard up if it was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Inner class, so it holds the activity; it is registered and unregistered along with the
     * activity's lifetime.
     */
    private class NetworkReceiver extends BroadcastReceiver {

        /**
         * Looked up again on each broadcast; the field only keeps the latest lookup.
         */
        ConnectivityManager manager = null;

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.e("onReceive", "onReceive");
                manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // No active network, or an unavailable one, posts nothing, so subscribers never
                // hear of a lost connection.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    networkInfo.getTypeName();
                    final int type = networkInfo.getType();

                    // Mobile and Wi-Fi post the same thing, the network type as a boxed Integer;
                    // any other type, such as Ethernet, posts nothing.
                    switch (type) {
                        case ConnectivityManager.TYPE_MOBILE:
                            // postSticky keeps this Integer as the last one, so a subscriber that
                            // registers later with registerSticky still gets it; posting from a
                            // new thread means onEvent subscribers run on that thread, not the
                            // main one.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().postSticky(type);
                                }
                            }).start();
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().postSticky(type);
                                }
                            }).start();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
