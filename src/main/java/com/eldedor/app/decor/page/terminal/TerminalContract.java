/*
 * Splits the terminal page into a presenter that interprets key input and a view that appends the
 * results.
 */
package com.eldedor.app.decor.page.terminal;

import android.view.KeyEvent;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface TerminalContract {

    interface Presenter extends BasePresenterInterface {
        /**
         * True when the key was consumed as a command submission.
         */
        boolean handleKey(String command, int keyCode, KeyEvent event);
    }

    interface View extends BaseView<Presenter> {
        void render();

        void showNoCommand();

        void showProcessFailed(String error);

        void showProcessSuccess(String command);
    }
}
