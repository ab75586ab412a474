package com.pelredex.eldedor.ui.slice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One part of a page: inflates its layout into a container of the page, binds its views and hands
 * its actions to the delegate. It is removed when its owner is destroyed.
 */
public abstract class ViewSlice<D extends SliceDelegate> {

    @NonNull
    protected final D sliceDelegate;
    @NonNull
    private final LifecycleOwner owner;
    @Nullable
    private View contentView;
    @Nullable
    private Unbinder unbinder;

    public ViewSlice(@NonNull LifecycleOwner owner, @NonNull D sliceDelegate) {
        this.owner = owner;
        this.sliceDelegate = sliceDelegate;
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    onSliceRemoved();
                }
            }
        });
    }

    /** The layout this slice inflates. */
    @LayoutRes
    protected abstract int defSliceLayoutRes();

    /** Called once the layout is inflated, added to its container and its views are bound. */
    protected void onSliceContentCreated(@NonNull View contentView) {
    }

    /** Called when the owner is destroyed; releases the bound views. */
    protected void onSliceRemoved() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Inflates the slice at the end of the container. */
    public void inflateSlice(@NonNull ViewGroup container) {
        inflateSlice(container, null, -1);
    }

    /** Inflates the slice into the container at the index (-1: at the end). */
    public void inflateSlice(@NonNull ViewGroup container, @Nullable ViewGroup.LayoutParams params,
                             int index) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(defSliceLayoutRes(), container, false);
        if (params != null) {
            view.setLayoutParams(params);
        }
        container.addView(view, index);
        contentView = view;
        unbinder = ButterKnife.bind(this, view);
        onSliceContentCreated(view);
    }

    /** The slice's inflated layout, null before {@link #inflateSlice}. */
    @Nullable
    public View getContentView() {
        return contentView;
    }

    @Nullable
    public Context getContext() {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        return contentView == null ? null : contentView.getContext();
    }

    @NonNull
    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Slice " + this + " not attached to a context.");
        }
        return context;
    }
}
