/*
 * Implements the content-list presenter with empty bodies: the constructor keeps no view, and
 * neither clickContent nor start does anything.
 */
package com.eldedor.app.decor.page.authordashboard.contentlist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;

public class ContentListPresenter<T> extends BasePresenter implements ContentListContract.Presenter<T> {

    public ContentListPresenter(@NonNull ContentListContract.View<T> view) {

    }

    @Override
    public void clickContent(int position) {

    }

    @Override
    protected void start(boolean isFirst) {

    }
}
