/*
 * Holds the chosen stage and decides which buttons the view shows. start relabels login for
 * logged-in users on first launch and asks the home service whether skipping is allowed, storing
 * the answer in canJump. A stage tap records mStage and reveals login, plus skip when canJump is
 * true. Both buttons save the stage and navigate to Main, and the login button adds a login route
 * for guests.
 */
package com.eldedor.app.decor.page.personaldata;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.profile.ProfileInterface;

class PersonalDataPresenter extends BasePresenter implements PersonalDataContract.Presenter {

    private PersonalDataContract.View mView;
    private final HomeInterface mHomeInterface;
    private final ProfileInterface mProfileInterface;
    private int mStage;
    /**
     * Stays false until isDisplayButton reports true; a failure, or a stage tap before the reply
     * arrives, leaves skip hidden.
     */
    private boolean canJump = false;

    PersonalDataPresenter(PersonalDataContract.View view, int step) {
        this.mView = view;
        mHomeInterface = ModelFactory.getHomeService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    protected void start(boolean firstLaunch) {
        if (firstLaunch) {
            if (mProfileInterface.isUserLogin()) {
                mView.changeLoginText();
            }
        }

        mHomeInterface.isDisplayButton(new HomeInterface.IsDisplayButtonCallback() {
            @Override
            public void onSuccess(boolean is) {
                canJump = is;
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                canJump = false;
            }
        });
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void checkStage(int index) {
        mStage = index;
        if (canJump) {
            mView.showJumpView();
        }
        mView.showLoginView();
    }

    @Override
    public void clickJumpOver() {
        savedStyle();
        mView.jumpTo("native://Main");
        mView.close();
    }

    private void savedStyle() {
        // Saves the chosen stage, which is still 0 if no tile was tapped, with a fixed second
        // argument.
        mHomeInterface.savePersonalData(mStage, "1");
    }

    @Override
    public void clickLogin() {
        savedStyle();

        if (mProfileInterface.isUserLogin()) {
            mView.jumpTo("native://Main");
        } else {
            mView.jumpUrisTo("native://Main", "native://Login?login_source=" + Entry.PERSONAL_DATA.sourceId);
        }

        mView.close();
    }
}
