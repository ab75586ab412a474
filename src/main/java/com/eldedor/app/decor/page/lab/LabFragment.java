/*
 * Shows a debug lab screen with cards for proxy choice, page jumping, a terminal, an auto-login
 * switch and an overview of build and device values, and forwards each card tap to the LabContract
 * presenter. The presenter drives the screen back through render, showProxyAlert and
 * restartApplication. Creating the view also posts a notification that opens HackJumpActivity and
 * shows the UETool menu. The login switch shares two flags, isAutoLoginChecked and isAnimating,
 * which the login card's click handler reads to decide whether to turn on, turn off or ignore a
 * tap.
 */
package com.eldedor.app.decor.page.lab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.growingio.android.sdk.collection.GrowingIO;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.hackjump.HackJumpActivity;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.page.splash.SplashActivity;
import com.eldedor.app.decor.widget.view.LabelView;
import com.eldedor.app.model.system.bean.ProxyType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.uetool.UETool;

/**
 * 实验室页面
 */
public class LabFragment extends BaseFragment<LabContract.Presenter> implements LabContract.View {

    /**
     * These fields are filled by LabFragment_ViewBinding when onCreateView binds the layout, and
     * set back to null on unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.tv_lab_sub_title)         TextView mTvSubTitle;
    @BindView(R.id.tv_card_proxy_sub_title)  TextView mTvCardProxySubTitle;
    @BindView(R.id.switch_card_login_indicator) View mSwitchCardLoginIndicator;
    @BindView(R.id.layout_overview)          View mLayoutOverview;
    @BindView(R.id.label_version)            LabelView mLabelVersion;
    @BindView(R.id.label_device_token)       LabelView mLabelDeviceToken;
    @BindView(R.id.label_channel)            LabelView mLabelChannel;
    @BindView(R.id.label_user_id)            LabelView mLabelUserId;
    @BindView(R.id.label_gio)                LabelView mLabelGIO;
    @BindView(R.id.scroll_view)              ScrollView mScrollView;

    @BindView(R.id.card_proxy)               ConstraintLayout mCardProxy;
    @BindView(R.id.card_router)              ConstraintLayout mCardRouter;
    @BindView(R.id.card_login)               ConstraintLayout mCardLogin;
    @BindView(R.id.card_overview)            ConstraintLayout mCardOverview;
    @BindView(R.id.card_terminal)            ConstraintLayout mCardTerminal;

    /**
     * Stays true from the start to the end of a switch animation, so onCardLoginClicked drops taps
     * and a second slide cannot begin from a mid-animation x.
     */
    private boolean isAnimating = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lab, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Outline providers need API 21; below that the cards get no rounded outline.
        if (Build.VERSION.SDK_INT >= 21) {
            // One provider can serve all five cards because it reads each view's own size: an 8 dp
            // rounded rectangle whose shadow is drawn at 20% opacity.
            ViewOutlineProvider globalOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionKit.dp2px(view.getContext(), 8));
                    outline.setAlpha(0.2f);
                }
            };
            mCardProxy.setOutlineProvider(globalOutlineProvider);
            mCardRouter.setOutlineProvider(globalOutlineProvider);
            mCardLogin.setOutlineProvider(globalOutlineProvider);
            mCardOverview.setOutlineProvider(globalOutlineProvider);
            mCardTerminal.setOutlineProvider(globalOutlineProvider);
        }

        sendJumpNotification();

        //开关显示UETool
        UETool.showUETMenu();
        return view;
    }

    /**
     * 发送跳转所有页面的通知
     */
    private void sendJumpNotification() {
        Intent intent = new Intent(getActivity(), HackJumpActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);

        // Auto cancel is off, so the notification stays after it is tapped and can open the jump
        // page again.
        Notification n  = new Notification.Builder(getActivity())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("点击跳转页面")
                .setContentIntent(pIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false).build();

        NotificationManagerCompat manager = NotificationManagerCompat.from(getActivity());
        // The fixed id 1000 means each new view creation replaces the earlier notification instead
        // of adding another one.
        manager.notify(1000, n);
    }

    /**
     * Holds the switch state. render and turnLoginSwitch set it, and onCardLoginClicked reads it
     * to choose between the turn-on and turn-off paths.
     */
    private boolean isAutoLoginChecked;

    /**
     * Records the new state at once, then over 300 ms slides the indicator 18 dp from its current
     * x and fades its background between grey and orange. The end point is relative to the current
     * x, so on and off calls must alternate to keep the knob between its two spots. For example,
     * at 3x density 18 dp is 54 px, so turning on from x = 100 px ends at x = 154 px.
     */
    private void turnLoginSwitch(boolean turnOn) {
        this.isAutoLoginChecked = turnOn;

        int offsetX  = DimensionKit.dp2px(getActivity(), 18);
        float startX = mSwitchCardLoginIndicator.getX();
        float endX;

        int startColor, endColor;
        if (turnOn) {
            endX = startX + offsetX;
            startColor = Color.parseColor("#CCCCCC");
            endColor = Color.parseColor("#FA992A");
        } else {
            endX = startX - offsetX;
            startColor = Color.parseColor("#FA992A");
            endColor = Color.parseColor("#CCCCCC");
        }

        AnimatorSet animatorSet = new AnimatorSet();

        // ArgbEvaluator blends each colour channel separately. A plain int animator would step
        // through the raw packed integers and pass through unrelated colours.
        ObjectAnimator animator0 = ObjectAnimator.ofInt(mSwitchCardLoginIndicator, "backgroundColor", startColor, endColor);
        animator0.setDuration(300);
        animator0.setEvaluator(new ArgbEvaluator());

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mSwitchCardLoginIndicator, "x", startX, endX);
        animator1.setDuration(300);

        animatorSet.playTogether(animator0, animator1);
        // The start and end callbacks bracket the isAnimating flag that onCardLoginClicked checks.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        animatorSet.start();
    }

    @Override
    public void render(ProxyType type, boolean isAutoLoginChecked, String deviceToken, String userId) {
        // Clips the indicator to an oval of its measured size, so on API 21 and above it draws as
        // a round knob.
        if (Build.VERSION.SDK_INT >= 21) {
            mSwitchCardLoginIndicator.setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(21)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                }
            });
            mSwitchCardLoginIndicator.setClipToOutline(true);
        }
        StylishString str = new StylishString("调试模式下才能进入，请产品推广测试等不明真相的吃瓜同学放心。进入常规设置。");
        // Indices 30 to 36 (end exclusive) cover the six characters of the closing phrase, just
        // before the final full stop. Tapping that phrase leaves this page and opens the native
        // system settings route.
        final int start = 30, end = 36;
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                goBack();
                jumpTo("native://SystemSetting");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#E68D27"));
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what sends taps on the text to the ClickableSpan. Without it the
        // span is coloured and underlined but does nothing when tapped.
        mTvSubTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mTvSubTitle.setText(str);
        mTvCardProxySubTitle.setText(String.format("当前环境: %s", type.description));

        // The flag is stored without any animation. Only the on case moves the knob, since off
        // leaves it where the layout placed it.
        this.isAutoLoginChecked = isAutoLoginChecked;
        if (isAutoLoginChecked) {
            // Posting runs the slide after the current layout pass, so getX reads the indicator's
            // placed position.
            mSwitchCardLoginIndicator.post(new Runnable() {
                @Override
                public void run() {
                    turnLoginSwitch(true);
                }
            });
        }

        // Version and channel show fixed values. Only the device token, the user id and the
        // GrowingIO SDK version come from outside.
        mLabelVersion.setSubLabel(String.format("%s - %s", 113, "6.9.2"));
        mLabelChannel.setSubLabel("three");
        mLabelGIO.setSubLabel(GrowingIO.getVersion());
        mLabelDeviceToken.setSubLabel(deviceToken);
        // When ValidateKit.assertNotEmpty rejects the user id, the row is hidden, so
        // onLabelUserIdClicked can only be reached while a value is shown.
        if (ValidateKit.assertNotEmpty(userId)) {
            mLabelUserId.setVisibility(View.VISIBLE);
            mLabelUserId.setSubLabel(userId);
        } else {
            mLabelUserId.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showProxyAlert(String[] proxyArray, int checkedPos) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Select Proxy")
                .setSingleChoiceItems(proxyArray, checkedPos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.selectProxyAt(which);
                    }
                })
                .create();

        dialog.show();
    }

    @Override
    public void restartApplication() {
        // Schedules SplashActivity 10 ms ahead and then ends the process, so the alarm relaunches
        // the app from the splash screen. FLAG_CANCEL_CURRENT with request code 123456 replaces
        // any earlier pending relaunch. If no AlarmManager is returned, the process still exits
        // but is not relaunched.
        PendingIntent pIntent = PendingIntent.getActivity(getActivity(), 123456, new Intent(getActivity(), SplashActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        if (mgr != null) {
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10, pIntent);
        }
        System.exit(0);
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        goBack();
    }

    @OnClick(R.id.card_proxy)
    public void onCardProxyClicked() {
        mPresenter.clickProxy();
    }
    @OnClick(R.id.card_router)
    public void onCardRouterClicked() {
        mPresenter.clickHackJump();
    }
    @OnClick(R.id.card_terminal)
    public void onCardTerminalClicked() { mPresenter.clickTerminal(); }
    @OnClick(R.id.card_login)
    public void onCardLoginClicked() {
        // Dropping taps during an animation keeps isAutoLoginChecked and the knob position in
        // step.
        if (isAnimating) return;

        if (!isAutoLoginChecked) {
            String[] quickArray = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
            final boolean[] selectedArray = new boolean[]{false, false, false, false, false, false, false, false, false, false};
            // Ten slots, one per digit, all starting empty. A slot holds its digit only while that
            // digit is checked. For example, checking 3 and 7 gives ["", "", "3", "", "", "", "7",
            // "", "", ""], and the presenter receives all ten slots, empty ones included.
            final List<String> quickItems = new ArrayList<>(quickArray.length);
            for (String item : quickArray) {
                quickItems.add("");
            }
            final String quickCodeKey = "quick_code";
            String oldPrefix = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString(quickCodeKey, "");

            // If Empty.isNotEmpty accepts the stored quick_code value, the switch turns on with an
            // empty code list and no dialog is shown.
            if (Empty.isNotEmpty(oldPrefix)){
                mPresenter.turnLoginSwitch(true, Collections.<String>emptyList());
                turnLoginSwitch(true);
                return;
            }

            // There is no cancel button. Closing the dialog any other way leaves the switch off
            // and tells the presenter nothing.
            new AlertDialog.Builder(getActivity())
                    .setTitle("验证通用验证码")
                    .setMultiChoiceItems(quickArray, selectedArray, (dialog, which, isChecked) -> {
                        if (isChecked) {
                            quickItems.set(which, quickArray[which]);
                        } else {
                            quickItems.set(which, "");
                        }
                    })
                    .setPositiveButton("确定", (dialog, which) -> {
                        mPresenter.turnLoginSwitch(true, quickItems);
                        turnLoginSwitch(true);
                    })
                    .show();
        } else {
            // Turning off always sends an empty code list.
            mPresenter.turnLoginSwitch(false, Collections.<String>emptyList());
            turnLoginSwitch(false);
        }
    }

    @OnClick(R.id.card_overview)
    public void onCardOverviewClicked() {
        // Toggles the overview. After showing it, a 300 ms delay lets the new content lay out
        // before the scroll jumps to the bottom to bring it into view.
        if (mLayoutOverview.getVisibility()==View.VISIBLE){
            mLayoutOverview.setVisibility(View.GONE);
        }else{
            mLayoutOverview.setVisibility(View.VISIBLE);
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            },300);
        }
    }

    @OnClick(R.id.label_device_token)
    public void onLabelDeviceTokenClicked() {
        // Copies the text currently shown in the label and reports it with showMessage. Nothing
        // happens when no clipboard service is returned.
        ClipboardManager cmgr = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmgr != null) {
            String deviceToken = mLabelDeviceToken.getSubLabel().toString();
            showMessage(String.format("复制到剪贴板: %s", deviceToken));
            cmgr.setPrimaryClip(ClipData.newPlainText(null, deviceToken));
        }
    }

    @OnClick(R.id.label_user_id)
    public void onLabelUserIdClicked() {
        // Same copy flow as the device token, reading the user id label's shown text.
        ClipboardManager cmgr = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmgr != null) {
            String userId = mLabelUserId.getSubLabel().toString();
            showMessage(String.format("复制到剪贴板: %s", userId));
            cmgr.setPrimaryClip(ClipData.newPlainText(null, userId));
        }
    }

    @OnLongClick(R.id.label_device_token)
    public boolean onLabelDeviceTokenLongClicked() {
        // Returning true consumes the long press, so the copy-on-click handler does not also run
        // for the same touch.
        String deviceToken = mLabelDeviceToken.getSubLabel().toString();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, deviceToken);
        share.setType("text/plain");
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(Intent.createChooser(share, "将 DeviceToken 发送到..."));
        return true;
    }

    @Override
    @NonNull
    public String getPageName() {
        return "兔狗实验室";
    }
}
