/*
 * Abstract base activity that fixes the setup order for subclasses and logs each lifecycle
 * callback under the subclass's simple name. onCreate inflates getLayoutId(), binds the views, and
 * then calls initData, initView, loadData and initListener in that order. The last two are
 * optional hooks that do nothing by default.
 */
package com.norvonia.togo;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Activity
 */
public abstract class TogoBaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private static final String ON_CREATE = "onCreate";
    private static final String ON_RESTART = "onRestart";
    private static final String ON_START = "onStart";
    private static final String ON_RESUME = "onResume";
    private static final String ON_PAUSE = "onPause";
    private static final String ON_STOP = "onStop";
    private static final String ON_DESTROY = "onDestroy";

    /**
     * Layout resource inflated in onCreate; it must exist before ButterKnife binds the views.
     */
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        lifeCycle(ON_CREATE);
        // Binding follows setContentView because the bound views only exist after inflation;
        // initData and the later hooks can use them.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        loadData();
        initListener();
    }

    /**
     * 用于加载数据
     */
    public void loadData() {

    }

    /**
     * 初始化事件监听器的地方
     */
    public void initListener() {

    }

    private void lifeCycle(String life) {
        // Logs at error level under the concrete subclass's simple name.
        Log.e(getClass().getSimpleName(), life);
    }

    protected void logger(String content) {
        Log.e(getClass().getSimpleName(), content);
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
        // Releases the bindings made in onCreate, after the lifecycle entry is logged.
        lifeCycle(ON_DESTROY);
        //解除butterKnife绑定
        unbinder.unbind();
    }
}
