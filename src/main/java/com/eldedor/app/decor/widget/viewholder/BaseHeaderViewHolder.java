/*
 * Base for header views that are built lazily: getView calls the overridable createView on first
 * use and returns the cached view after that.
 */
package com.eldedor.app.decor.widget.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public abstract class BaseHeaderViewHolder {

    protected Context mActivity;
    protected View mView;
    protected Unbinder mUnbinder;

    public BaseHeaderViewHolder(Context activity) {
        mActivity = activity;
    }

    public View createView() {
        mView = new View(mActivity);
        return mView;
    }

    public View getView() {
        return mView == null ? createView() : mView;
    }

    /**
     * Does nothing when no binder was stored, as is the case with the base createView.
     */
    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setVisibility(int visibility) {
        getView().setVisibility(visibility);
    }
}
