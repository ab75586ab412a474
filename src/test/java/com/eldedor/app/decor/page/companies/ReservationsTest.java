package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.reserveevaluation.ReserveEvaluationActivity;
import com.eldedor.app.decor.page.reservelist.ReserveListActivity;
import com.eldedor.app.model.ModelFactory;

import org.junit.Test;

/** The user's reservations (native://ReserveList) and their evaluation page. */
public class ReservationsTest extends PageTest {

    @Test
    public void reservationOfTheUserIsListed() {
        login("13800001101");
        ModelFactory.getJuService().applyCompany(3, "340301", "three", "13800001101", 1).subscribe(() -> { }, e -> { });
        screen.settle();

        screen.launch(ReserveListActivity.class, intent(ReserveListActivity.class));

        assertTrue(screen.texts().toString(), shows("已预约"));
        assertTrue(screen.texts().contains("联系客服"));
        // What was reserved: the entry it was sent from.
        assertTrue(screen.texts().toString(), screen.texts().contains("免费量房"));
    }

    @Test
    public void evaluationPageOffersPublish() {
        screen.launch(ReserveEvaluationActivity.class, intent(ReserveEvaluationActivity.class));
        assertNotNull(screen.texts().toString(), screen.find("发布评价"));
    }
}
