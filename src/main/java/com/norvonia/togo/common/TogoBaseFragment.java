/*
 * Fixes the order in which a fragment's view is built. onCreateView inflates getLayoutId() without
 * attaching it, binds the ButterKnife fields, then runs initView, initData, initListener and
 * loadData in turn. onDestroyView releases the bindings. Subclasses supply only the layout and the
 * two abstract steps, because initListener and loadData are empty by default.
 */
package com.norvonia.togo.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类 Fragment: 子类给布局, 视图绑定后依次 initView, initData, initListener, loadData
 * (initData 可以用 initView 找到的视图)
 */
public abstract class TogoBaseFragment extends Fragment {

    /**
     * A new Unbinder is created on each onCreateView, so a view that is rebuilt, for example after
     * a return from the back stack, binds afresh.
     */
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    protected abstract void initData();

    protected void initListener() {
    }

    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; a view that already has a parent cannot be added again.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before initView, so the @BindView fields are already set when the hooks use
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView, savedInstanceState);
        initData();
        initListener();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view is no longer reachable from the
        // fragment.
        unbinder.unbind();
    }
}
