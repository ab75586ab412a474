package com.norvonia.togo.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older togo screens that set their own content view; each declares where its
 * listeners are set up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initEvent();
}
