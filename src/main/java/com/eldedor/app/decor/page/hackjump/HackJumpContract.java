/*
 * Declares an empty view and presenter pair for the jump page that adds nothing to the base types.
 */
package com.eldedor.app.decor.page.hackjump;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface HackJumpContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenterInterface {
    }
}
