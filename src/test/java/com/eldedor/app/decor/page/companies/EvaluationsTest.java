package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.decorevaluationlist.DecorEvaluationListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Evaluations: the evaluation articles (native://DecorEvaluationList). */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void evaluationArticlesAreListed() {
        Screen screen = new Screen();
        screen.launch(DecorEvaluationListActivity.class, ReservationsTest.intent(DecorEvaluationListActivity.class));
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("北欧风三居室改造实录"), 5000));
    }
}
