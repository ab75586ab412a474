package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.decorevaluatelist.DecorEvaluateListActivity;
import com.eldedor.app.decor.page.decorevaluationlist.DecorEvaluationListActivity;

import org.junit.Test;

/** Evaluations: orders waiting for one (native://DecorEvaluateList) and the evaluation articles. */
public class EvaluationsTest extends PageTest {

    @Test
    public void evaluationArticlesAreListed() {
        screen.launch(DecorEvaluationListActivity.class, intent(DecorEvaluationListActivity.class));
        assertTrue(screen.texts().toString(), shows("北欧风三居室改造实录"));
    }

    @Test
    public void ordersWaitingForEvaluationAreListed() {
        login("13800001103");
        screen.launch(DecorEvaluateListActivity.class, intent(DecorEvaluateListActivity.class));
        assertTrue(screen.texts().toString(), shows("马可波罗瓷砖"));
        assertTrue(screen.texts().contains("确认竣工"));
    }
}
