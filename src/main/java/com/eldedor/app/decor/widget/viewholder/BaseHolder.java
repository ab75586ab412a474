/*
 * Base for holders that inflate a layout into a given parent, bind their fields with ButterKnife,
 * and then let subclasses set up the view in onHolderViewCreated. Subclasses can call the attached
 * event handler of type T.
 */
package com.eldedor.app.decor.widget.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseHolder<T extends BaseHolderEventHandler> {

    @Nullable
    protected View mContentView;

    @Nullable
    protected Unbinder mUnbinder;

    protected T mEventHandler;

    public void setEventHandler(@NonNull T eventHandler) {
        mEventHandler = eventHandler;
    }

    public final View createView(@NonNull ViewGroup parent) {
        // Appends at the end, because the child count is the next free index.
        return createView(parent, null, parent.getChildCount());
    }

    public final View createView(@NonNull ViewGroup parent, @Nullable ViewGroup.LayoutParams params) {
        return createView(parent, params, parent.getChildCount());
    }

    public final View createView(@NonNull ViewGroup parent, @Nullable ViewGroup.LayoutParams params, int index) {
        // Inflating with no root drops the layout's own root params, so addView gives the view the
        // parent's default params; any params passed in replace those afterwards.
        mContentView = LayoutInflater.from(parent.getContext()).inflate(getHolderLayoutRes(), null);
        mUnbinder = ButterKnife.bind(this, mContentView);
        parent.addView(mContentView, index);
        if (params != null) {
            mContentView.setLayoutParams(params);
        }
        // Runs last, so the subclass finds its fields bound and the view already attached.
        onHolderViewCreated(mContentView);
        return mContentView;
    }

    @Nullable
    public View getContentView() {
        return mContentView;
    }

    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @LayoutRes
    protected abstract int getHolderLayoutRes();

    protected abstract void onHolderViewCreated(@NonNull View view);
}
