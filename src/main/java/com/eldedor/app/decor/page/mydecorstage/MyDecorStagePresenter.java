/*
 * Loads the stored personal data on start, shows its stage and renders the view; updateDecorStage
 * saves a new stage and keeps the stored style. Both paths map a stage id to a DecorStage, and
 * when no stage matches they show a message and close the screen.
 */
package com.eldedor.app.decor.page.mydecorstage;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.home.bean.DecorStage;
import com.eldedor.app.model.home.bean.PersonalData;

class MyDecorStagePresenter extends BasePresenter implements MyDecorStageContract.Presenter {

    private final MyDecorStageContract.View mView;
    private final HomeInterface mHomeInterface;

    /**
     * Set in start; updateDecorStage reads its style, so start must run first.
     */
    private PersonalData mPersonalData;

    MyDecorStagePresenter(MyDecorStageContract.View view) {
        this.mView = view;
        this.mHomeInterface = ModelFactory.getHomeService();
    }

    @Override
    protected void start(boolean isActive) {
        if (isActive) {
            mPersonalData = mHomeInterface.getPersonalData();
            tryShowDecorStage(mPersonalData.getStage());
            mView.render();
        }
    }

    @Override
    public void updateDecorStage(int index) {
        // Sheet rows start at 0 and stage ids start at 1, so row 2 saves stage 3.
        int stageId = index + 1;
        mHomeInterface.savePersonalData(stageId, mPersonalData.getStyle());
        tryShowDecorStage(stageId);
    }

    private void tryShowDecorStage(int stage) {
        DecorStage decorStage = DecorStage.findDecorStageById(stage);
        if (decorStage == null) {
            mView.showMessage("获取装修阶段出错, 请稍后再试");
            mView.goBack();
            return;
        }

        mView.showDecorStage(decorStage.description);
    }
}
