/*
 * Shows one banner at a time in an overlay window: it slides down from above the top edge, plays
 * the default notification sound, and slides back up after three seconds, on a tap, on the close
 * icon or on an upward fling. Callers push packets through prepare into a static stack that every
 * instance shares. tryShowPopup takes only the newest packet and drops the rest. The lock flag
 * blocks a second banner until the dismiss animation ends and calls tryShowPopup again. The single
 * live instance is tracked through a weak reference, and after destroy any later show or dismiss
 * throws.
 */
package com.eldedor.app.decor.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.eldedor.app.core.anim.Interpolators;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 实现类似系统通知的弹窗效果
 */
public class PopupNotification {

    /**
     * Time the banner stays fully shown before the timer finishes and calls dismiss.
     */
    private static final long DURATION_NOTIFICATION = 3000;
    private static final long DURATION_POPUP = 500;
    private static final long DURATION_DISMISS = 420;

    /**
     * Minimum upward travel in pixels, first touch y minus last touch y, for a fling to dismiss.
     * For example, going from y 300 to 240 is 60 and dismisses, while 300 to 260 is 40 and falls
     * through to the default handler.
     */
    private static final float FLIP_DISTANCE = 50;

    /**
     * Locked is true from the start of a popup until its dismiss animation ends, so only one
     * banner runs at a time. Removed is set once by destroy and is checked before any show or
     * dismiss. Animating is true while either slide runs, and the click handlers ignore taps while
     * it is set.
     */
    private boolean mNotificationLocked, mNotificationRemoved, mNotificationAnimating;

    private final View mNotification;
    private final WindowManager mWindowManager;
    private final Interpolator mPopupInterpolator = Interpolators.getACCELERATE_DECELERATE();
    private final Interpolator mDismissInterpolator = new AccelerateInterpolator();
    /**
     * Start offset of the popup slide: 80 dp in pixels, such as 160 px at a display density of
     * 2.0, so the banner begins above the top edge.
     */
    private final int mComputeHeight;
    /**
     * Marks the slide as running, makes the banner visible and plays the default notification
     * sound as it starts; when it ends, the auto-dismiss timer starts unless destroy has already
     * run.
     */
    private final AnimatorListenerAdapter mPopupAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            mNotificationAnimating = true;

            mNotification.setVisibility(View.VISIBLE);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(mNotification.getContext(), notification);
            r.play();
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            mNotificationAnimating = false;

            if (!mNotificationRemoved) {
                mTimer.start();
            }
        }
    };
    private TextView mTvTitle;
    /**
     * After the slide-up ends, the lock is released and the view hidden, then tryShowPopup shows
     * any packet pushed meanwhile; this is skipped once destroy has run, because tryShowPopup
     * would throw.
     */
    private final AnimatorListenerAdapter mDismissAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            mNotificationAnimating = true;
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            mNotificationLocked = false;
            mNotificationAnimating = false;

            mNotification.setVisibility(View.GONE);
            if (!mNotificationRemoved) {
                tryShowPopup();
            }
        }
    };
    /**
     * onTick does nothing, so only onFinish has an effect, dismissing the banner after the full
     * duration.
     */
    private CountDownTimer mTimer = new CountDownTimer(DURATION_NOTIFICATION, DURATION_DISMISS) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    private static final int REQUEST_OVERLAY_PERMISSION = 118;

    /**
     * Static, so packets queue in one stack across instances, and being a stack it yields the
     * newest packet first.
     */
    private static final Stack<Packet> mWaitingNotificationStack = new Stack<>();

    private Packet mCurrPacket;

    /**
     * Held weakly, so this registry does not keep the instance alive; once nothing else references
     * it, isInitialized returns false and newInstance may build another.
     */
    private static WeakReference<PopupNotification> mInstanceReference;

    /**
     * Throws if no window service is available. The view is added to the window hidden and is only
     * shown by the popup animation. If adding fails, the error is only logged, and destroy later
     * skips removal because the view has no parent.
     */
    private PopupNotification(Context context, final OnClickListener clickListener) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager == null) {
            throw new IllegalStateException("无法获得 Window Service.");
        }

        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        mComputeHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, metrics);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY on API 26 and up, TYPE_TOAST on API 19 to 24, TYPE_PHONE otherwise.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N ?
                WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSPARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        LayoutInflater inflater = LayoutInflater.from(context);
        mNotification = inflater.inflate(R.layout.view_notification, null);
        mNotification.setVisibility(View.GONE);

        mTvTitle = (TextView) mNotification.findViewById(R.id.tv_text);
        final ImageView ivIcon = (ImageView) mNotification.findViewById(R.id.img_notification_icon);
        final ImageView ivClose = (ImageView) mNotification.findViewById(R.id.img_close);

        Glide.with(context)
                .load(R.drawable.ic_notification_popup)
                .into(ivIcon);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNotificationAnimating) {
                    return;
                }
                // Emptying the stack before dismiss means the dismiss end finds nothing to show,
                // so closing also drops any queued packets.
                mWaitingNotificationStack.clear();
                dismiss();
            }
        });

        mNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNotificationAnimating) {
                    return;
                }

                // Same as the close icon, but after starting the dismiss it hands the packet that
                // was shown to the caller's listener.
                mWaitingNotificationStack.clear();
                dismiss();
                clickListener.onClick(mCurrPacket);
            }
        });

        try {
            mWindowManager.addView(mNotification, params);
        }catch (Exception e){
            Debug.d("Failed to add notification window: " + e);
        }

        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // 向上滑动
                if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    dismiss();
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });

        // Pressing pauses auto-dismiss, and releasing restarts the full 3000 ms unless a slide is
        // running. Returning false
        // lets the view still see the touch, so the click listener keeps working.
        mNotification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Debug.d("按下, 取消计时");
                        mTimer.cancel();
                        break;

                    case MotionEvent.ACTION_UP:
                        Debug.d("松开, 重新计时");
                        if (!mNotificationAnimating) {
                            mTimer.start();
                        }
                        break;

                    default:
                        break;
                }

                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Pushes onto the shared stack and tries to show at once; if a banner is locked, the packet
     * waits until the current dismiss ends.
     */
    void prepare(@NonNull Packet packet) {
        Debug.d("收到了新通知: " + packet);

        mWaitingNotificationStack.push(packet);
        tryShowPopup();
    }

    public static boolean isInitialized() {
        return mInstanceReference != null && mInstanceReference.get() != null;
    }

    /**
     * Throws while a previous instance is still reachable, so this factory keeps at most one
     * banner window at a time.
     */
    public static PopupNotification newInstance(Context context, OnClickListener clickListener) {
        if (isInitialized()) {
            throw new IllegalStateException("PopupNotification 已经实例化过了");
        }

        PopupNotification notification = new PopupNotification(context, clickListener);
        mInstanceReference = new WeakReference<>(notification);

        return notification;
    }

    /**
     * Returns null, after a wtf log, when no live instance is registered; callers are expected to
     * check isInitialized first.
     */
    @Nullable
    public static PopupNotification getInstance() {
        if (isInitialized()) {
            return mInstanceReference.get();
        }

        Debug.wtf("获取实例前应该判断过 isInitialized() 吧?");
        return null;
    }

    /**
     * Returns quietly while a banner is locked or nothing is waiting, but throws after destroy.
     */
    private void tryShowPopup() {
        if (mNotificationLocked) {
            return;
        }

        checkNotificationState();
        if (Empty.isEmpty(mWaitingNotificationStack)) {
            return;
        }

        // Takes the newest packet and discards the older ones, so three prepare calls made while
        // locked show only the third.
        mCurrPacket = mWaitingNotificationStack.pop();
        mWaitingNotificationStack.clear();

        mTvTitle.setText(mCurrPacket.title);

        mNotificationLocked = true;

        // Slides the view's y from minus the computed height to 0 over 500 ms; the listener makes
        // it visible and later starts the timer.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mNotification, "y", -mComputeHeight, 0);
        animator.setInterpolator(mPopupInterpolator);
        animator.addListener(mPopupAnimListener);
        animator.setDuration(DURATION_POPUP)
                .start();
    }

    private void dismiss() {
        checkNotificationState();

        // Cancelled first so a pending timer cannot trigger a second dismiss while this one runs.
        mTimer.cancel();

        // Ends at minus the view's measured height rather than the 80 dp offset, so the banner
        // leaves fully above the top even if it is taller.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mNotification, "y", mNotification.getY(), -mNotification.getHeight());
        animator.setInterpolator(mDismissInterpolator);
        animator.addListener(mDismissAnimListener);
        animator.setDuration(DURATION_DISMISS)
                .start();
    }

    /**
     * Guard used by both show and dismiss: throws IllegalStateException once destroy has set the
     * removed flag.
     */
    private void checkNotificationState() {
        if (mNotificationRemoved) {
            throw new IllegalStateException("在调用显示/关闭通知前, 通知已经从整个 Window 中移除了.");
        }
    }

    /**
     * Removes the view only if it was attached, cancels the timer and marks the instance removed;
     * pending animation listeners then skip starting the timer or the next banner.
     */
    public void destroy() {
        if (mNotification.getParent() != null) {
            mWindowManager.removeView(mNotification);
        }
        mTimer.cancel();
        mNotificationRemoved = true;
    }

    /**
     * Below API 23 overlay drawing needs no runtime grant, so it returns true; otherwise it asks
     * Settings.canDrawOverlays.
     */
    public static boolean checkCanPopup(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return Settings.canDrawOverlays(context);
    }

    /**
     * Does nothing when the grant is already held; otherwise it opens the system overlay settings
     * page for this package, and the result comes back to the activity under request code 118.
     */
    public static void askForPopupPermission(Activity activity) {
        if (checkCanPopup(activity)) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
    }

    /**
     * Fragment variant: the result returns to the fragment, and getActivity must be non-null
     * because it supplies both the check context and the package name.
     */
    public static void askForPopupPermission(Fragment fragment) {
        if (checkCanPopup(fragment.getActivity())) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + fragment.getActivity().getPackageName()));
        fragment.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
    }

    /**
     * Data for one banner: only title is displayed here, and the whole packet is passed to the
     * click listener.
     */
    static class Packet {

        String title, jumpUrl, event, messageId;

        Packet(String title, String jumpUrl, String event, String messageId) {
            this.title = title;
            this.jumpUrl = jumpUrl;
            this.event = event;
            this.messageId = messageId;
        }

        /**
         * Prints title and jumpUrl only; event and messageId are left out.
         */
        @Override
        public String toString() {
            return "Packet{" +
                    "title='" + title + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    '}';
        }
    }

    /**
     * Receives the packet that was showing when the banner body was tapped, after its dismiss has
     * started.
     */
    public interface OnClickListener {

        void onClick(Packet packet);
    }
}
