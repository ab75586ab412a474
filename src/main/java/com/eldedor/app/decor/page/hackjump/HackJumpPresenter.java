/*
 * Supplies the jump page's presenter, whose start does nothing on either first start or resume.
 */
package com.eldedor.app.decor.page.hackjump;

import com.eldedor.app.decor.page.base.BasePresenter;

class HackJumpPresenter extends BasePresenter implements HackJumpContract.Presenter {

    @Override
    protected void start(boolean isResume) {

    }


}
