package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.branchpicker.BranchPickerActivity;
import com.eldedor.app.decor.page.decorbookshare.DecorBookShareActivity;
import com.eldedor.app.decor.page.mydecorstage.MyDecorStageActivity;
import com.eldedor.app.model.ModelFactory;

import org.junit.Test;

/** Branch picker (native://BranchPicker), decor book share and my decor stage (native://MyDecorStage). */
public class StagesTest extends PageTest {

    @Test
    public void openBranchesArePicked() {
        screen.launch(BranchPickerActivity.class, intent(BranchPickerActivity.class));
        assertTrue(screen.texts().toString(), shows("杭州"));
        screen.tap("杭州");
        assertEquals(3, ModelFactory.getDecorService().getSelectedBranch().getBranchId());
    }

    @Test
    public void savedStageIsShown() {
        ModelFactory.getHomeService().savePersonalData(2, "现代简约");
        screen.launch(MyDecorStageActivity.class, intent(MyDecorStageActivity.class));
        assertTrue(screen.texts().toString(), shows("正在装修"));
    }

    @Test
    public void unknownStageIsReportedAndLeft() {
        // The app keeps its first application's preferences for the whole run, so a stage saved by
        // an earlier test would still be there.
        ModelFactory.getHomeService().savePersonalData(0, "");
        MyDecorStageActivity page = screen.launch(MyDecorStageActivity.class, intent(MyDecorStageActivity.class));
        assertEquals("获取装修阶段出错, 请稍后再试", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void decorBookInvitesFamily() {
        screen.launch(DecorBookShareActivity.class, intent(DecorBookShareActivity.class));
        assertTrue(screen.texts().toString(), shows("邀请家人"));
    }
}
