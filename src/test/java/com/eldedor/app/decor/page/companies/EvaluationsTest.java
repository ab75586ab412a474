package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.decorevaluationlist.DecorEvaluationListActivity;

import org.junit.Test;

/** Evaluations: the evaluation articles (native://DecorEvaluationList). */
public class EvaluationsTest extends PageTest {

    @Test
    public void evaluationArticlesAreListed() {
        screen.launch(DecorEvaluationListActivity.class, intent(DecorEvaluationListActivity.class));
        assertTrue(screen.texts().toString(), shows("北欧风三居室改造实录"));
    }
}
