/*
 * Pairs the stage screen's view and presenter: the view renders and shows a stage label, and the
 * presenter saves a stage picked by its list index.
 */
package com.eldedor.app.decor.page.mydecorstage;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

class MyDecorStageContract {

    interface View extends BaseView<Presenter> {
        void render();

        void showDecorStage(@NonNull String stageDescription);
    }

    interface Presenter extends BasePresenterInterface {
        void updateDecorStage(int index);
    }
}
