/*
 * Abstract base for the app's fragments that act as the view side of a presenter: onStart calls
 * the presenter's start, onDestroyView calls its destroyView, and onDestroy calls its destroy
 * before dropping it. Along the way it reports page start and end to Statistics from onResume and
 * onPause. On destroy it reports an optional show event built from setEventId, addValue and the
 * time recorded in onCreateView. The activity captured in onCreateView lets getAttachActivity keep
 * serving toasts, dialogs and routing after detach, and most UI helpers return quietly when no
 * activity is known. Empty, error and loading screens go to whatever StatusLayoutManager a
 * subclass supplies.
 */
package com.eldedor.app.decor.page.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.pelredex.eldedor.kit.app.AppKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.eldedor.app.core.foundation.Doge;
import com.eldedor.app.core.foundation.LogoutEvent;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.splash.SplashActivity;
import com.eldedor.app.decor.widget.dialog.ProgressDialog;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the presenter type; it arrives through setPresenter and may be null, so every presenter
 * call below is null-checked.
 */
public abstract class BaseFragment<T extends BasePresenterInterface> extends Fragment implements BaseView<T> {
    protected Unbinder mUnbinder;
    /**
     * Set in onCreateView and passed to Statistics.onShowEvent in onDestroy; it stays 0 if no view
     * was ever created.
     */
    private long mStartTime;
    /**
     * Progress dialog built on the first showLoadingIndicator call and reused after that.
     */
    private Dialog mDialog;
    protected T mPresenter;
    /**
     * When non-empty, onDestroy reports a show event under this id.
     */
    private String mEventId;
    /**
     * Captured in onCreateView so that getAttachActivity still has an activity after detach.
     */
    private Activity mActivity;
    /**
     * Extra attributes for the show event; it stays null until addValue is first called, and in
     * that case null is what gets reported.
     */
    private Map<String, String> mMap;

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    /**
     * A repeated key overwrites the earlier value, since a HashMap keeps one value per key.
     */
    protected void addValue(String key, String value) {
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        mMap.put(key, value);
    }

    /**
     * 标记是否是viewPager复用的fragment，如果是就不需要onRetain了
     */
    private boolean mIsNested = false;
    /**
     * Set true in onAttach and never reset, so isAttach keeps returning true after the fragment
     * detaches.
     */
    private boolean mIsAttach = false;
    private boolean mIsCreate = false;

    /**
     * Must be called before onCreate, because onCreate reads the flag once to decide about
     * retaining; nested fragments also skip the page start and end statistics.
     */
    public void setNested(boolean nested) {
        this.mIsNested = nested;
    }

    /**
     * Replaces only the top padding with the status bar height and keeps the start, end and bottom
     * padding, for layouts drawn under a full-screen status bar.
     */
    public void setViewPaddingTopIsFullScreenStatusHeight(View view) {
        int statusHeight = getStatusHeight();
        view.setPadding(view.getPaddingStart(), statusHeight,
                view.getPaddingEnd(), view.getPaddingBottom());
    }

    public int getStatusHeight() {
        // Looks up the platform dimension named status_bar_height and returns it converted to
        // whole pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mIsAttach = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-nested fragments keep their instance across configuration changes, while nested ones
        // are recreated normally.
        if (!mIsNested) {
            setRetainInstance(true);
        }
        mIsCreate = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart; BasePresenter turns the second and later calls into start(false).
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getAttachActivity() == null) {
            return;
        }
        // Hidden and nested fragments are not counted as pages. The name falls back to the host
        // class name: an empty getPageName inside MainActivity is reported as "MainActivity".
        if (!mIsNested && !isHidden()) {
            Statistics.onPageStart(ValidateKit.assertNotEmpty(getPageName()) ? getPageName()
                    : getAttachActivity().getClass().getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mStartTime = System.currentTimeMillis();
        mActivity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getAttachActivity() == null) {
            return;
        }
        // Uses the same conditions and name as onResume, so the end report matches the start
        // report.
        if (!mIsNested && !isHidden()) {
            Statistics.onPageEnd(ValidateKit.assertNotEmpty(getPageName()) ? getPageName()
                    : getAttachActivity().getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        // Uses the view creation time as the start time and the attributes gathered by addValue.
        if (ValidateKit.assertNotEmpty(mEventId)) {
            Statistics.onShowEvent(getAttachActivity(), mEventId, mMap, mStartTime);
        }
        if (getStatusLayoutManager() != null) {
            getStatusLayoutManager().destroy();
        }
        // The presenter is dropped after destroy, so later lifecycle calls such as onStart skip
        // it.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        if (getStatusLayoutManager() != null) {
            getStatusLayoutManager().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Presenter view cleanup runs first, then the view bindings are released; setting
        // mUnbinder to null is what makes noActive report true.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.destroyView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Same as {@link androidx.fragment.app.Fragment#getActivity()}, but falls back to the activity
     * kept in mActivity once the fragment is detached
     */
    public Activity getAttachActivity() {
        if (getActivity() != null) {
            return getActivity();
        }
        return mActivity;
    }

    @Override
    public void setPresenter(@NonNull T presenter) {
        mPresenter = presenter;
    }

    public boolean isAttach() {
        return mIsAttach;
    }

    public boolean isCreate() {
        return mIsCreate;
    }

    @Override
    public void showLoadingIndicator(@NonNull String message) {
        // Any visible dialog is dismissed before it is shown again; the message argument is not
        // displayed, only a common progress dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (getAttachActivity() == null) {
            return;
        }
        if (mDialog == null) {
            mDialog = ProgressDialog.getCommonDialog(getAttachActivity());
        }
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingIndicator("");
    }

    @Override
    public void hideLoadingIndicator() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showDebugMsg(@NonNull String message) {
    }

    @Override
    public void showMessage(@StringRes int resId) {
        if (getAttachActivity() == null) {
            return;
        }
        // An empty resource string is dropped rather than shown.
        String message = getAttachActivity().getResources().getString(resId);

        if (!message.isEmpty()) {
            showMessage(message);
        }
    }

    @Override
    public void showMessage(@Nullable String message) {
        if(getAttachActivity() == null){
            return ;
        }
        // A null or empty message shows nothing; a non-empty one goes out as a short toast through
        // Doge.
        if (ValidateKit.assertNotEmpty(message)) {
            Doge.INSTANCE.bark(getContext(), message, Toast.LENGTH_SHORT);
        }
    }

    public void showError(@NonNull String message) {
        if (getAttachActivity() == null) {
            return;
        }
        // Unlike showMessage, this does not check the text for emptiness.
        Doge.INSTANCE.bark(getContext(), message, Toast.LENGTH_SHORT);
    }

    public void hideKeyboard() {
        // Needs a focused view because its window token tells the input method which window's
        // keyboard to hide; with no focused view nothing happens.
        if (getAttachActivity() != null && getAttachActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getAttachActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getAttachActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns false when no activity is known or no input method service is available, and
     * otherwise whatever showSoftInput reports.
     */
    public boolean showKeyboard(@NonNull View view) {
        if (getAttachActivity() == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) getAttachActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean ret = false;
        if (imm != null) {
            ret = imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        return ret;
    }

    /**
     * Call this after the view tree is built: it walks the tree once, so views added later get no
     * listener. setOnTouchListener replaces any touch listener already set on a view, and
     * returning false lets the touch still reach the view's own handling.
     */
    public void setupHideKeyUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
        //无论是否是EditText都要遍历所有子View
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyUI(innerView);
            }
        }
    }


    @Override
    public void close() {
        // Uses getActivity rather than the cached activity, so it only finishes a host the
        // fragment is still attached to.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @Override
    public void goBack() {
        if (getAttachActivity() == null) {
            return;
        }
        // When neither MainActivity nor SplashActivity is running, a MainActivity is started
        // before the back press is handled. The host must be a BaseActivity, because it is cast to
        // one to call onRealBackPressed.
        if (!AppKit.isActivityRunning(requireActivity(), MainActivity.class) &&
                !AppKit.isActivityRunning(requireActivity(), SplashActivity.class)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
        ((BaseActivity) getAttachActivity()).onRealBackPressed();
    }

    @Override
    public void gotoQiyuService() {
        gotoQiyuService(null);
    }

    @Override
    public void gotoQiyuService(String source) {
        if (getAttachActivity() == null) {
            return;
        }
        CustomService.gotoQiyuService(getAttachActivity(), source);
    }

    @Override
    public void gotoLogin() {
        gotoLogin("");
    }

    @Override
    public void gotoLogin(@NonNull String loginSource) {
        // Opens the login route first, with loginSource appended to the query. The logout steps
        // below run only when a user is logged in.
        jumpTo("native://Login?login_source=" + loginSource);
        ProfileInterface profileService = ModelFactory.getProfileService();
        if (!profileService.isUserLogin()) {
            return;
        }
        profileService.logout();
        //清除设备Token
        profileService.untieDeviceToken(PushAgent.getInstance(DecorApplication.INSTANCE).getRegistrationId());
        //清除方便统计用户Id
        GrowingIO.getInstance().clearUserId();
        // Posted last, after the logout steps above have run.
        EventBus.getDefault().post(LogoutEvent.INSTANCE);
    }


    @Override
    public void jumpTo(@NonNull String route) {
        try {
            // A routing failure thrown as a RuntimeException is shown as a toast with its message
            // instead of propagating; a null or empty message shows nothing.
            Router.jumpTo(this, route);
        } catch (RuntimeException e) {
            showMessage(e.getMessage());
        }
    }

    @Override
    public void jumpUrisTo(@NonNull String route, String... uris) {
        // Unlike jumpTo(String), this does not catch exceptions thrown by the router.
        Router.jumpUrisTo(getAttachActivity(), route, uris);
    }

    public void jumpTo(String route, String bundle) {
        Router.jumpTo(getActivity(), route, bundle);
    }

    @Override
    public void share(int type, String title, String desc, String iconUrl, String target, @Nullable String miniPath) {
        share(type, title, desc, iconUrl, target, miniPath, null);
    }

    @Override
    public void share(int type, String title, String desc, String iconUrl, String target, @Nullable String miniPath, @Nullable UMShareListener umShareListener) {
        // WeChat chat with a mini program path is shared as a mini program
        if (type == ShareUtils.PLATFORM_WECHAT && ValidateKit.assertNotEmpty(miniPath)) {
            ShareUtils.getInstance().shareMiniProgram(getActivity(), title, desc, iconUrl, target, miniPath, "MINI_PROGRAM_ID", umShareListener);
        } else {
            ShareUtils.getInstance().share(getActivity(), type, 5, iconUrl, target, title, desc, umShareListener);
        }
    }

    /**
     * If view is dead, all views inside of this fragment all destroyed on memory
     * So you can do nothing if it is true
     */
    @Override
    public boolean noActive() {
        // Only onDestroyView sets mUnbinder to null here, so a subclass that never assigns
        // mUnbinder is always reported as inactive.
        return mUnbinder == null;
    }

    @NonNull
    @Override
    public abstract String getPageName();

    @Nullable
    protected StatusLayoutManager getStatusLayoutManager() {
        // Returning null by default makes every changeTo method and showEmptyView do nothing; a
        // subclass overrides this to enable them.
        return null;
    }

    @Override
    public void changeToNetBusyView() {
        StatusLayoutManager statusLayoutManager = getStatusLayoutManager();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNetBusyLayout();
        }
    }

    @Override
    public void changeToNetErrorView() {
        StatusLayoutManager statusLayoutManager = getStatusLayoutManager();
        if (statusLayoutManager != null) {
            statusLayoutManager.showNetErrorLayout();
        }
    }

    @Override
    public void changeToNetSuccess() {
        StatusLayoutManager statusLayoutManager = getStatusLayoutManager();
        if (statusLayoutManager != null) {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void showEmptyView() {
        StatusLayoutManager statusLayoutManager = getStatusLayoutManager();
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyLayout();
        }
    }

    @Override
    public void changeToLoadingView() {
        StatusLayoutManager statusLayoutManager = getStatusLayoutManager();
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoadingLayout();
        }
    }

    protected <E> void postEvent(E event) {
        EventBus.getDefault().post(event);
    }
}
