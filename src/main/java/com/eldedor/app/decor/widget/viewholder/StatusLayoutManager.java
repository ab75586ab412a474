/*
 * Swaps a content view in and out of its parent for an overlay frame that holds loading, network
 * error, network busy and empty pages, so one screen area shows either real content or a status
 * page. Builder resolves the content view from an Activity or a ViewGroup and collects layout ids,
 * retry ids, margins and a retry listener; build() passes them to the private constructor, which
 * inflates the overlay and gives it the content view's layout params. Each show method first moves
 * the overlay into the content's slot through checkStatus, switchStatus and replaceView, inflates
 * its page on first use, then brings that page to the front; showSuccessLayout puts the content
 * back. Retry clicks are throttled and held in one CompositeDisposable that destroy() disposes.
 */
package com.eldedor.app.decor.widget.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.rxview.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * 加载页管理类
 *
 */
public class StatusLayoutManager {

    /**
     * STATUS_REPLACE means mReplaceLayout sits where contentView was. STATUS_NORMAL means
     * contentView is attached. currentStatus starts at STATUS_NORMAL, so the content is assumed
     * to be showing when the manager is built.
     */
    private static int                  STATUS_REPLACE    = 1; //替换布局
    private static int                  STATUS_NORMAL     = 0; //正常
    private        int                  currentStatus     = STATUS_NORMAL; //默认0
    /**
     * The view the overlay stands in for; the same instance is kept while detached so
     * showSuccessLayout can put it back.
     */
    private        View                 contentView;
    private        View                 mEmptyView;
    /**
     * Inflated once in the constructor; every status page is added to it as a child and stays
     * there, and bringToFront decides which page is on top.
     */
    private        FrameLayout          mReplaceLayout;
    /**
     * Holds the retry-click subscriptions of the error, busy and empty pages, so destroy() can
     * dispose all of them in one call.
     */
    private        CompositeDisposable  mCompositeDisposable;
    /**
     * Each page view is null until its show method first runs, then reused on every later call.
     */
    private        View                 mLoadingView;
    private        View                 mNetBusyView;
    private        View                 mNetErrorView;
    private        Context              context;
    /**
     * One listener serves all three retry buttons and receives the clicked retry view as its
     * argument.
     */
    private        View.OnClickListener mOnRetryListener;

    private int netErrorLayoutId;
    private int netBusyLayoutId;
    private int emptyLayoutId;
    private int loadingLayoutId;

    /**
     * A retry id only takes effect when it is above zero and a view with that id exists in the
     * inflated page.
     */
    private int netErrorRetryId;
    private int netBusyRetryId;
    private int emptyRetryId;

    /**
     * Runs only from Builder.build(), which has already rejected a null contentView.
     */
    private StatusLayoutManager(Builder builder) {
        contentView = builder.contentView;
        context = builder.getContext();
        //include的根布局
        mReplaceLayout = (FrameLayout) View.inflate(builder.getContext(), R.layout.layout_status_replace, null);
        // The cast requires the content view's params to be MarginLayoutParams, or a
        // ClassCastException is thrown here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        //高度铺满
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Builder margins are added to the existing ones: a topMargin of 8px plus a builder
        // marginTop of 16px gives 24px.
        layoutParams.topMargin += builder.marginTop;
        layoutParams.bottomMargin += builder.marginBottom;
        mCompositeDisposable = new CompositeDisposable();

        // Giving the overlay these params lets it take the same size and margins in the parent
        // when replaceView inserts it at the content's index.
        mReplaceLayout.setLayoutParams(layoutParams);

        netBusyLayoutId = builder.netBusyLayoutId;
        emptyLayoutId = builder.emptyLayoutId;
        loadingLayoutId = builder.loadingLayoutId;
        netErrorRetryId = builder.netErrorRetryId;
        netErrorLayoutId = builder.netErrorLayoutId;
        netBusyRetryId = builder.netBusyRetryId;
        emptyRetryId = builder.emptyRetryId;

        mOnRetryListener = builder.mOnRetryListener;
    }

    /**
     * With only two states, any mismatch is settled by one toggle; calling a show method while
     * already in that state leaves the hierarchy untouched.
     */
    private void checkStatus(int status) {
        if (currentStatus != status) {
            switchStatus();
        }
    }

    /**
     * currentStatus flips only when the view being swapped out has a parent, so it stays the
     * same when replaceView would return early.
     */
    private void switchStatus() {
        if (currentStatus == STATUS_NORMAL) {
            if (contentView.getParent() == null) {
                return;
            }
            currentStatus = STATUS_REPLACE;
            replaceView(contentView, mReplaceLayout);
        } else {
            if (mReplaceLayout.getParent() == null) {
                return;
            }
            currentStatus = STATUS_NORMAL;
            replaceView(mReplaceLayout, contentView);
        }
    }


    /**
     * 替换view
     *
     * @param targetView     需要被替换的view
     * @param replacementView 需要替换的view
     */
    private static void replaceView(View targetView, View replacementView) {
        // If the view being swapped out has no parent, nothing is swapped.
        ViewGroup       viewParent = (ViewGroup) targetView.getParent();
        if (viewParent == null) {
            Log.wtf("TEST", "viewParent为null");
            return;
        }
        // The position is recorded before removal so the replacement lands in the same place among
        // its siblings; content at index 2 of 3 children is replaced at index 2.
        int childCount = viewParent.getChildCount();
        int index      = 0;
        for (int i = 0; i < childCount; i++) {
            if (viewParent.getChildAt(i) == targetView) {
                index = i;
                break;
            }
        }
        // Removal comes before the add, so the parent never holds both views at once, and the
        // swapped-out view stays unparented until the next switch.
        viewParent.removeView(targetView);
        //如果是SmartRefresh有自己的setRefreshContent的方法
        if (viewParent instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) viewParent).setRefreshContent(replacementView);
        } else {
            // SmartRefreshLayout takes its content through setRefreshContent, so the recorded
            // index only applies to other parents.
            viewParent.addView(replacementView, index);
        }
    }

    /**
     * 切换成功状态
     */
    public void showSuccessLayout() {
        // Pages already inflated stay inside the detached overlay and are reused the next time a
        // status page is shown.
        checkStatus(STATUS_NORMAL);
    }

    /**
     * 显示加载页
     */
    public void showLoadingLayout() {
        // On the main thread the work runs at once; from other threads it is posted to the main
        // looper, so this can be called from any thread.
        Runnable show = () -> {
            checkStatus(STATUS_REPLACE);
            // Inflated with the overlay as parent so its layout params resolve, but not attached,
            // then added by hand; this happens once per manager.
            if (mLoadingView == null) {
                mLoadingView = LayoutInflater.from(context).inflate(loadingLayoutId, mReplaceLayout, false);
                mReplaceLayout.addView(mLoadingView);
                // The animation starts only when the layout has an img_loading view, and that
                // image's drawable must be an AnimationDrawable for the cast to hold.
                if (mLoadingView.findViewById(R.id.img_loading) != null) {
                    ((AnimationDrawable) ((ImageView) mLoadingView.findViewById(R.id.img_loading)).getDrawable()).start();
                }
            }
            // Earlier pages stay in the overlay, so raising this one is what makes it the visible
            // page.
            mLoadingView.bringToFront();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * 网络错误
     */
    public void showNetErrorLayout() {
        // Unlike showLoadingLayout this touches views on the calling thread with no hop to the
        // main looper, so it must be called on the main thread.
        checkStatus(STATUS_REPLACE);
        if (mNetErrorView == null) {
            mNetErrorView = LayoutInflater.from(context).inflate(netErrorLayoutId, mReplaceLayout, false);
            mReplaceLayout.addView(mNetErrorView);
            // Retry is wired only while inflating, so each page gets at most one subscription.
            if (netErrorRetryId > 0) {
                if (Empty.isNotEmpty(mOnRetryListener, mNetErrorView.findViewById(netErrorRetryId))) {
                    // throttleFirst passes the first click and drops the rest for two seconds:
                    // taps at 0s, 1s and 2.5s trigger retry at 0s and 2.5s; observeOn runs the
                    // listener on the main thread.
                    mCompositeDisposable.add(RxView.clicks(mNetErrorView.findViewById(netErrorRetryId))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> mOnRetryListener.onClick(mNetErrorView.findViewById(netErrorRetryId))));
                }
            }
        }
        mNetErrorView.bringToFront();
    }

    /**
     * 网络繁忙
     */
    public void showNetBusyLayout() {
        // Same flow as the network error page, with the busy layout and its own retry id.
        checkStatus(STATUS_REPLACE);
        if (mNetBusyView == null) {
            mNetBusyView = LayoutInflater.from(context).inflate(netBusyLayoutId, mReplaceLayout, false);
            mReplaceLayout.addView(mNetBusyView);
            if (netBusyRetryId > 0) {
                // Without a listener or without a view carrying that id, the page shows with no
                // retry action.
                if (mOnRetryListener != null && mNetBusyView.findViewById(netBusyRetryId) != null) {
                    mCompositeDisposable.add(RxView.clicks(mNetBusyView.findViewById(netBusyRetryId))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> mOnRetryListener.onClick(mNetBusyView.findViewById(netBusyRetryId))));
                }
            }
        }
        mNetBusyView.bringToFront();
    }


    /**
     * 空页面
     */
    public void showEmptyLayout() {
        // Same flow as the other pages; a retry is wired only if setEmptyLayoutId was given a
        // positive retry id.
        checkStatus(STATUS_REPLACE);
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(context).inflate(emptyLayoutId, mReplaceLayout, false);
            mReplaceLayout.addView(mEmptyView);
            if (emptyRetryId > 0) {
                if (mOnRetryListener != null && mEmptyView.findViewById(emptyRetryId) != null) {
                    mCompositeDisposable.add(RxView.clicks(mEmptyView.findViewById(emptyRetryId))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> mOnRetryListener.onClick(mEmptyView.findViewById(emptyRetryId))));
                }
            }
        }
        if (mEmptyView == null) {
            throw new IllegalArgumentException("没有设置emptyView的布局");
        }
        mEmptyView.bringToFront();
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, so a page first
     * shown after this gets no working retry; clearing context drops the reference to the Activity
     * or view context.
     */
    public void destroy() {
        mCompositeDisposable.dispose();
        context = null;
    }

    /**
     * By default, error and busy pages retry through tv_reload from the com.norvonia.togo resources.
     * The empty page has no retry id.
     */
    public static class Builder {

        private        View                 contentView;
        private        View.OnClickListener mOnRetryListener;
        private        int                  netErrorLayoutId = R.layout.layout_common_error;
        private        int                  netBusyLayoutId  = R.layout.layout_common_busy;
        private        int                  emptyLayoutId    = R.layout.layout_empty_notice;
        private        int                  loadingLayoutId  = R.layout.layout_comment_loading;
        private        int                  netErrorRetryId  = com.norvonia.togo.R.id.tv_reload;
        private        int                  netBusyRetryId   = com.norvonia.togo.R.id.tv_reload;
        private        int                  emptyRetryId     = -1;
        /**
         * Both margins are stored in pixels, converted from dp by their setters.
         */
        private        int                  marginTop;
        private        int                  marginBottom;
        /**
         * Kept so setContentLayout(int) and getContext know whether to look things up through an
         * Activity or a view.
         */
        private        Object               target;

        /**
         * @param target Activity Fragment root view
         */
        public Builder(@NonNull Object target) {
            // For an Activity the content defaults to the view with id content_frame; if the
            // layout lacks it, contentView is null and build() throws.
            if (target instanceof Activity) {
                this.target = target;
                Activity activity = (Activity) target;
                contentView = activity.findViewById(R.id.content_frame);
            } else if (target instanceof ViewGroup) {
                this.target = target;
                contentView = (View) target;
            } else {
                throw new IllegalArgumentException("传入参数出错，只能传入Activity或者Fragment的rootView");
            }
        }


        /**
         * 设置contentView
         *
         * @param contentView contentView
         */
        public Builder setContentLayout(View contentView) {
            // Replaces whichever content view the constructor picked.
            this.contentView = contentView;
            return this;
        }

        /**
         * 设置contentView
         */
        public Builder setContentLayout(int resId) {
            // Searches under the target; a missing id leaves contentView null, which build()
            // rejects.
            if (target instanceof Activity) {
                contentView = ((Activity) target).findViewById(resId);
            } else {
                contentView = ((View) target).findViewById(resId);
            }
            return this;
        }

        /**
         * 设置网络错误页面
         *
         * @param netErrorLayoutId layoutId
         */
        public Builder setNetErrorLayoutId(int netErrorLayoutId) {
            this.netErrorLayoutId = netErrorLayoutId;
            return this;
        }

        /**
         * The second argument is the id of the view inside that layout whose clicks trigger retry.
         */
        public Builder setNetErrorLayoutId(int netErrorLayoutId, int netErrorRetryId) {
            this.netErrorLayoutId = netErrorLayoutId;
            this.netErrorRetryId = netErrorRetryId;
            return this;
        }


        /**
         * 设置网络繁忙布局
         *
         * @param netBusyLayoutId layoutId
         */
        public Builder setNetBusyLayoutId(int netBusyLayoutId) {
            this.netBusyLayoutId = netBusyLayoutId;
            return this;
        }

        /**
         * The second argument is the id of the view inside that layout whose clicks trigger retry.
         */
        public Builder setNetBusyLayoutId(int netBusyLayoutId, int netBusyRetryId) {
            this.netBusyLayoutId = netBusyLayoutId;
            this.netBusyRetryId = netBusyRetryId;
            return this;
        }


        /**
         * 空页面
         *
         * @param emptyLayoutId layoutId
         */
        public Builder setEmptyLayoutId(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        /**
         * Passing a positive retry id here is the only way to give the empty page a retry action.
         */
        public Builder setEmptyLayoutId(int emptyLayoutId, int emptyRetryId) {
            this.emptyLayoutId = emptyLayoutId;
            this.emptyRetryId = emptyRetryId;
            return this;
        }


        /**
         * 设置正在加载页面
         *
         * @param loadingLayoutId layoutId
         */
        public Builder setLoadingLayoutId(int loadingLayoutId) {
            this.loadingLayoutId = loadingLayoutId;
            return this;
        }

        /**
         * 设置margin值 入参单位为dp
         */
        public Builder setMarginTop(float marginTop) {
            // Converted to pixels through the target's Context, and the int cast drops any
            // fraction, so 12.7px becomes 12.
            this.marginTop = (int) DimensionKit.dp2px(getContext(), marginTop);
            return this;
        }

        /**
         * 设置margin值 入参单位为dp
         */
        public Builder setMarginBottom(float marginBottom) {
            this.marginBottom = (int) DimensionKit.dp2px(getContext(), marginBottom);
            return this;
        }

        /**
         * 重试事件
         */
        public Builder setOnRetryListener(View.OnClickListener onRetryListener) {
            this.mOnRetryListener = onRetryListener;
            return this;
        }


        /**
         * contentView is the only required setting; every layout id already has a default.
         */
        public StatusLayoutManager build() {
            if (contentView == null) {
                throw new IllegalStateException("你没有设置contentView，快滚去设置");
            }
            return new StatusLayoutManager(this);
        }

        /**
         * The constructor allows only an Activity or a ViewGroup, so when target is not an
         * Activity the cast to View holds.
         */
        private Context getContext() {
            if (target instanceof Activity)
                return (Activity) target;
            else
                return ((View) target).getContext();
        }

        private ViewGroup getContentViewParent() {
            ViewParent viewParent = contentView.getParent();
            if (viewParent != null) {
                return (ViewGroup) viewParent;
            }
            return null;
        }
    }
}
